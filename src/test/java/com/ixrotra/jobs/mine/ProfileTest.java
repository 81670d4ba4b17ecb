/*
 * Drives the profile screen of the mine tab and the two avatar paths against the test server. Each
 * test logs in and opens the screen from the mine tab; profile waits until no loading dialog
 * shows. Edits go through dialogs, a popup window and child screens, whose results are handed back
 * with receiveResult, and pressing back saves. Avatar tests write PNG files where the camera, crop
 * step or gallery would, wait for the uploaded address in the config preferences and compare the
 * served bytes with the file on external storage. One test points requests at a port with no
 * listener to check a failed save.
 */
package com.ixrotra.jobs.mine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ixrotra.R;
import com.synerel.fargao.project.main.home.MainActivity;
import com.synerel.fargao.project.mine.user.userinfo.activity.PersonaInformationActivity;
import com.synerel.fargao.project.mine.user.userinfo.activity.PersonaInformationPhoneBindActivity;
import com.synerel.fargao.project.mine.user.userinfo.activity.SelectCityActivity;
import com.synerel.fargao.project.wegit.net.RequestAdapter;
import com.synerel.fargao.project.widget.DefaultProgressDialog;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

/** The profile from tab 3 (nickname, sex, region, identity, phone) and the avatar. */
public class ProfileTest extends MineTestBase {

    @Test
    public void profileChangesAreSavedAndShowWhenTheScreenIsOpenedAgain() throws Exception {
        logIn("13922160006");
        MainActivity home = mineTab();
        PersonaInformationActivity screen = profile(home);

        click(screen.findViewById(R.id.rl_nick_name));
        ((EditText) inDialog(R.id.editText_dialog_edittext)).setText("小提琴手");
        // The edit dialog's positive button applies the typed nickname.
        click(inDialog(R.id.positivebutton_dialog_edittext));
        click(screen.findViewById(R.id.radio_btn_female));

        click(screen.findViewById(R.id.rl_region));
        SelectCityActivity cities = Robolectric.buildActivity(SelectCityActivity.class, nextScreen(screen)).setup().get();
        ListView cityList = cities.findViewById(R.id.list_view_select_city);
        // Picking a city by its adapter index must finish the city screen.
        cityList.performItemClick(null, indexOf(cityList, "杭州"), 0);
        assertTrue(cities.isFinishing());

        click(screen.findViewById(R.id.iv_my_identity));
        // The identity choices live in a popup window, taken as the application's latest one.
        ListView identities = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.list_view_persona_information_popup);
        // row() lays the popup's list out so the click reaches an on-screen row.
        click(row(identities, indexOf(identities, "老师")).findViewById(R.id.tv_content));

        click(screen.findViewById(R.id.rl_phone_bind));
        Intent bindIntent = nextScreen(screen);
        PersonaInformationPhoneBindActivity bind = Robolectric.buildActivity(PersonaInformationPhoneBindActivity.class, bindIntent).setup().get();
        ((TextView) bind.findViewById(R.id.et_phone_number)).setText("13922160007");
        click(bind.findViewById(R.id.tv_get_verification_code));
        // Waits for the server to record the SMS code so the test can type it in.
        idleUntil(() -> server.store().lastSmsCode("13922160007") != null);
        ((TextView) bind.findViewById(R.id.et_verification_code)).setText(server.store().lastSmsCode("13922160007"));
        click(bind.findViewById(R.id.btn_finish));
        idleUntil(bind::isFinishing);
        // Results are not delivered by themselves here; handing the bind screen's result to the
        // profile makes it show the new number.
        shadowOf(screen).receiveResult(bindIntent, Activity.RESULT_OK, shadowOf(bind).getResultIntent());
        assertEquals("13922160007", text(screen, R.id.tv_to_bind));

        screen.onBackPressed(); // saves
        idleUntil(screen::isFinishing);

        // A second profile screen reads the saved values back.
        PersonaInformationActivity again = profile(home);
        assertEquals("小提琴手", text(again, R.id.tv_nick_name));
        assertEquals("杭州", text(again, R.id.tv_region));
        assertEquals("老师", text(again, R.id.tv_my_identity));
        assertTrue(((RadioButton) again.findViewById(R.id.radio_btn_female)).isChecked());

        // what the server keeps shows at the next login
        call(null, "users/sendCodeNew", "username", "13922160007", "mark", "5");
        // Login uses the newly bound number from another device id, so the bind changed the
        // account's login name; the answer is the user record the server kept.
        JSONObject user = (JSONObject) call(null, "users/login", "username", "13922160007",
                "messageCode", server.store().lastSmsCode("13922160007"), "soleId", "other-device");
        assertEquals("小提琴手", user.getString("nickname"));
        assertEquals("杭州", user.getString("city"));
        assertEquals("老师", user.getString("identityType"));
    }

    @Test
    public void anAvatarFromTheCameraIsCroppedAndUploaded() throws Exception {
        logIn("13922160008");
        // Camera permission and mounted storage let the take-photo choice reach the camera
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MainActivity home = mineTab();
        click(home.findViewById(R.id.mime_icon));
        click(inDialog(R.id.head_change_take));
        // startedForResult skips the other requests the home screen queued, such as permission
        // prompts.
        Intent camera = startedForResult(home, MediaStore.ACTION_IMAGE_CAPTURE);

        // the camera writes its picture, the crop app its square
        File photo = new File(Environment.getExternalStorageDirectory(), "IXROTRA/IMGYYEKT.png");
        // A 640 by 480 photo is written where the camera's output is read from.
        write(photo, 640, 480);
        shadowOf(home).receiveResult(camera, Activity.RESULT_OK, null);
        // A successful camera result with no data leads the home screen to ask for a crop.
        Intent crop = startedForResult(home, "com.android.camera.action.CROP");
        File square = new File(RuntimeEnvironment.getApplication().getCacheDir(), "crop.png");
        write(square, 320, 320);
        // The crop answer carries the 320 by 320 square as a file uri.
        shadowOf(home).receiveResult(crop, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(square)));

        String head = waitForHead();
        try (InputStream in = new URL(head).openStream()) {
            // The served bytes are compared with what is now at the camera path, not with the
            // square file.
            assertArrayEquals(Files.readAllBytes(photo.toPath()), in.readAllBytes());
        }
    }

    @Test
    public void anAvatarPickedOnTheProfileIsUploadedWhenTheProfileIsSaved() throws Exception {
        logIn("13922160012");
        PersonaInformationActivity screen = profile(mineTab());
        click(screen.findViewById(R.id.rl_upload_picture));
        click(inDialog(R.id.head_change_phone)); // 从相册选择
        Intent pick = startedForResult(screen, Intent.ACTION_PICK);
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        write(picture, 300, 300);
        // The gallery answer points at the 300 by 300 picture.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        screen.onBackPressed(); // saves: the picture goes up first, then the profile with its address
        idleUntil(screen::isFinishing);
        String head = waitForHead();
        // The uploaded bytes are compared with the same external path the camera test uses.
        File saved = new File(Environment.getExternalStorageDirectory(), "IXROTRA/IMGYYEKT.png");
        try (InputStream in = new URL(head).openStream()) {
            assertArrayEquals(Files.readAllBytes(saved.toPath()), in.readAllBytes());
        }
    }

    /** A save that gets no answer (offline) takes the loading dialog away and leaves the profile open. */
    @Test
    public void aSaveWithNoAnswerLeavesTheProfileOpen() {
        logIn("13922160013");
        PersonaInformationActivity screen = profile(mineTab());
        String host = RequestAdapter.SERVER_HOST;
        // Port 1 on the loopback address has no listener, so the save request fails.
        RequestAdapter.SERVER_HOST = "http://127.0.0.1:1/musicapp-api/"; // nothing answers
        try {
            screen.onBackPressed(); // saves
            // True once no loading dialog is showing, that is, once the failed request has taken
            // it down.
            idleUntil(() -> {
                for (Dialog d : ShadowDialog.getShownDialogs()) {
                    if (d instanceof DefaultProgressDialog && d.isShowing()) {
                        return false;
                    }
                }
                return true;
            });
        } finally {
            // Restored in finally so later tests reach the server even when the wait times out.
            RequestAdapter.SERVER_HOST = host;
        }
        // The failed save leaves the profile open rather than finishing it.
        assertFalse(screen.isFinishing());
    }

    private static PersonaInformationActivity profile(MainActivity home) {
        PersonaInformationActivity screen = open(home, R.id.rl_persona_information, PersonaInformationActivity.class);
        idleUntil(() -> { // both option lists are in
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d instanceof DefaultProgressDialog && d.isShowing()) {
                    return false;
                }
            }
            return true;
        });
        return screen;
    }

    /** The avatar address the upload's answer left in the profile preferences. */
    private static String waitForHead() {
        SharedPreferences config = RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE);
        // Keeps waiting while the value is empty or does not start with http.
        idleUntil(() -> config.getString("head", "").startsWith("http"));
        return config.getString("head", "");
    }

    /** The screen's latest request of that action for a result (the home screen also asks for permissions). */
    private static Intent startedForResult(Activity screen, String action) {
        // Takes queued for-result requests oldest first, dropping those with other actions, and
        // returns the first match; it fails once the queue is empty.
        for (ShadowActivity.IntentForResult i; (i = shadowOf(screen).getNextStartedActivityForResult()) != null; ) {
            if (action.equals(i.intent.getAction())) {
                return i.intent;
            }
        }
        throw new AssertionError("no " + action);
    }

    private static int indexOf(ListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is built fresh and searched for a view with the text; the first matching
            // index is returned.
            if (withText(list.getAdapter().getView(i, null, list), text) != null) {
                return i;
            }
        }
        throw new AssertionError(text + " is not listed");
    }

    private static void write(File file, int width, int height) throws Exception {
        // Creates the parent folders, such as the IXROTRA folder on external storage.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A blank ARGB bitmap of the given size written as PNG; quality 100 is passed though
            // PNG is lossless.
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
