/*
 * Checks the push entry points after a login. A notification-opened broadcast carrying JSON extras
 * must start MainActivity, which then forwards to the target screen. Intent extras on MainActivity
 * choose which single tab fragment shows and which bottom checkbox is checked. An exam web page
 * must make the push tag helper log the user's tag. Results are read from Robolectric's
 * started-activity queue, the fragment manager, the dialog shadow and the log.
 */
package com.ixrotra.jobs.appwide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.CheckBox;

import cn.jpush.android.api.JPushInterface;

import com.ixrotra.JobTestBase;
import com.ixrotra.R;
import com.ixrotra.activity.AdDetailActivity;
import com.ixrotra.activity.BaseH5Activity;
import com.ixrotra.appliaciton.App;
import com.ixrotra.fragment.MineFragment;
import com.ixrotra.popupwindow.VIPGuaranteedCardBuySuccessDialog;
import com.synerel.fargao.project.information.activity.InformationDetailsActivity;
import com.synerel.fargao.project.main.IntentAllActivityHelper;
import com.synerel.fargao.project.main.home.MainActivity;
import com.synerel.fargao.project.main.home.fragment.HomeFragment;
import com.synerel.fargao.project.wegit.ui.TCFragment;
import com.synerel.fargao.project.musicbase.fragment.MusicBaseInfoFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A tapped push message opens its screen through the home; screens tag the device for pushes. */
public class PushTest extends JobTestBase {

    @Test
    public void aTappedMessageOpensItsScreenThroughTheHome() {
        logIn("13922170005");
        Application app = RuntimeEnvironment.getApplication();
        // what the push SDK sends when the user taps the message's notification
        app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).addCategory(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"action\":\"appInformationDetail=3\"}"));
        // Idling the main looper lets the broadcast receiver run. The activity it starts is
        // recorded on the application and must be the home, not the detail screen itself.
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());

        // The home is built with the forwarded intent so that it reads the action. The value after
        // "=" (3 here) is expected to arrive as the string extra "id" of
        // InformationDetailsActivity.
        MainActivity home = Robolectric.buildActivity(MainActivity.class, opened).setup().get();
        Intent detail = nextScreen(home); // the home first asks for its permissions
        assertEquals(InformationDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("3", detail.getStringExtra("id"));
    }

    /** The push extras that choose a tab, or the guarantee card's dialog: the home shows that tab alone, its box checked alone. */
    @Test
    public void aPushOpensItsTabOrDialogAlone() {
        logIn("13922170007");
        // Each call builds a fresh MainActivity, so a tab chosen by an earlier intent cannot carry
        // over into the next check.
        assertTab(new Intent().putExtra("androidLink", "appUserCenter"), MineFragment.class, R.id.check_box_mine);
        assertTab(new Intent().putExtra("androidLink", "appCourseCenter"), MusicBaseInfoFragment.class, R.id.check_music_base);
        assertTab(new Intent().putExtra("flag", "guaranteed_card"), HomeFragment.class, R.id.check_box_home);
        // The guarantee-card flag keeps the home tab and must also leave its dialog as the latest
        // one, still showing.
        assertTrue(ShadowDialog.getLatestDialog() instanceof VIPGuaranteedCardBuySuccessDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    private static void assertTab(Intent extras, Class<?> tab, int box) {
        MainActivity home = Robolectric.buildActivity(MainActivity.class, extras.setClass(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        List<Class<?>> shown = new ArrayList<>();
        for (Fragment f : home.getSupportFragmentManager().getFragments()) { // the tabs, not Glide's own
            // Only TCFragment instances that are not hidden count. Comparing with a one-element
            // list fails both when no tab shows and when two show.
            if (f instanceof TCFragment && !f.isHidden()) {
                shown.add(f.getClass());
            }
        }
        assertEquals(Collections.singletonList(tab), shown);
        // Each of the four boxes must be checked exactly when it is the expected one, so a stale
        // second check also fails.
        for (int id : new int[] {R.id.check_box_home, R.id.check_music_base, R.id.check_box_art_exam, R.id.check_box_mine}) {
            assertEquals(id == box, ((CheckBox) home.findViewById(id)).isChecked());
        }
    }

    @Test
    public void anExamPageTagsTheDeviceWithTheTagsTheServerGivesTheUser() {
        logIn("13922170006");
        // A plain Activity acts as the caller so that the intent androidLink starts can be taken
        // from its shadow and replayed into BaseH5Activity.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        IntentAllActivityHelper.androidLink(from, "appCustomWebView=" + server.baseUrl() + "examinationNew/index");
        Robolectric.buildActivity(BaseH5Activity.class, shadowOf(from).getNextStartedActivity()).setup();
        // Waits until the JPushTagsHelper log contains "setStr: user_" followed by the user id
        // that the login left in App.
        idleUntil(() -> ShadowLog.getLogsForTag("JPushTagsHelper").stream()
                .anyMatch(l -> l.msg.contains("setStr: user_" + App.user_id)));
    }

    /** A message whose action is the bare web-page key, with nothing after it, still opens the home and then the page. */
    @Test
    public void aBareWebPageActionOpensThePageThroughTheHome() {
        logIn("13922170008");
        Application app = RuntimeEnvironment.getApplication();
        // The action is the web-page key with no "=" and no value after it.
        app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).addCategory(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"action\":\"appWebView\"}"));
        shadowOf(Looper.getMainLooper()).idle();
        MainActivity home = Robolectric.buildActivity(MainActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // nextScreen passes over the permission requests, so the first real screen after the home
        // must be AdDetailActivity.
        assertEquals(AdDetailActivity.class.getName(), nextScreen(home).getComponent().getClassName());
    }
}
