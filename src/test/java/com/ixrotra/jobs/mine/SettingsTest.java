/*
 * Drives the settings and about screens reached from the mine tab: each test opens its screen with
 * open(mineTab(), ...) and, because Robolectric records started activities rather than launching
 * them, builds every following screen from the intent the previous one started. The first test
 * checks the video flag and logging out through the static fields App.allowDataPlayVideo and
 * App.jsessionid. The second fills the app cache folder with a file and clears it. The third walks
 * the agreement pages and sends feedback with a picture.
 */
package com.ixrotra.jobs.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.ixrotra.R;
import com.ixrotra.activity.AboutUsActivity;
import com.ixrotra.activity.BuyProtocolActivity;
import com.ixrotra.activity.LoginActivity;
import com.ixrotra.activity.SettingActivity;
import com.ixrotra.activity.UserIntroductionActivity;
import com.ixrotra.activity.WebViewActivity;
import com.ixrotra.appliaciton.App;
import com.synerel.fargao.project.main.IntentAllActivityHelper;
import com.synerel.fargao.project.main.home.MainActivity;
import com.synerel.fargao.project.mine.user.userinfo.activity.FeedBackActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/** Settings (mobile-data video, log out) and about (agreements, feedback with a picture) from tab 3. */
public class SettingsTest extends MineTestBase {

    @Test
    public void theVideoSwitchIsKeptAndLoggingOutEndsTheSession() {
        // A phone number used by no other test here gives this test its own account; the session
        // is captured before logging out so it can be replayed afterwards.
        logIn("13922160009");
        String session = session();
        SettingActivity settings = open(mineTab(), R.id.settings_fragmentmine, SettingActivity.class);

        // The first tap must turn the flag on and the second off again, so the toggle is shown to
        // flip App.allowDataPlayVideo both ways, not just set it.
        click(settings.findViewById(R.id.toggleButton_setting));
        assertTrue(App.allowDataPlayVideo);
        click(settings.findViewById(R.id.toggleButton_setting));
        assertFalse(App.allowDataPlayVideo);

        click(settings.findViewById(R.id.logOff_setting));
        click(inDialog(R.id.btn_cart_alert_positive)); // 确认退出吗？ 确定
        Intent login = nextScreen(settings);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The local session field is checked here; the next line sends a request with the session
        // captured before logout, so it checks the server's answer and not only the local field.
        assertEquals("", App.jsessionid);
        assertEquals("1004", envelope(session, "usersInfo/getUserInfo/forMy").optString("errorCode"));
    }

    @Test
    public void clearingTheImageCacheEmptiesTheAppsCacheFolder() throws Exception {
        // A 4096-byte file gives the size label something to show, which the next check expects in
        // KB.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picture.png");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[4096]);
        }
        SettingActivity settings = open(mineTab(), R.id.settings_fragmentmine, SettingActivity.class);
        assertTrue(text(settings, R.id.cacheShowTextView_setting).endsWith("KB"));

        click(settings.findViewById(R.id.clear_setting));
        click(inDialog(R.id.btn_cart_alert_positive)); // 是否清除缓存 确定
        // After confirming, the file itself is gone and the label is emptied rather than showing a
        // size.
        assertFalse(cached.exists());
        assertEquals("", text(settings, R.id.cacheShowTextView_setting));
        // Tapping clear again opens the dialog, whose message carries the size recomputed after
        // clearing.
        click(settings.findViewById(R.id.clear_setting));
        assertEquals("0.0Byte", ((TextView) inDialog(R.id.tv_cart_alert_msg)).getText().toString());
    }

    @Test
    public void aboutUsShowsTheAgreementsAndTakesFeedbackWithAPicture() throws Exception {
        logIn("13922160010");
        MainActivity home = mineTab();
        // home is kept because the purchase agreement is later opened by a link from it, not from
        // the about screen.
        AboutUsActivity about = open(home, R.id.aboutUs_mineFragment, AboutUsActivity.class);

        click(about.findViewById(R.id.userInstruction_AboutUs));
        UserIntroductionActivity help = Robolectric.buildActivity(UserIntroductionActivity.class, nextScreen(about)).setup().get();
        click(help.findViewById(R.id.registerProgocol_UserIntroduction));
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, nextScreen(help)).setup().get();
        assertEquals("用户注册协议", ((TextView) page.findViewById(R.id.title_WebViewActivity)).getText().toString());
        // The WebView shadow reports the last URL it was asked to load, so the bundled asset page
        // is checked without rendering it.
        assertEquals("file:///android_asset/IXROTRARegisterProtocol.html",
                shadowOf((WebView) page.findViewById(R.id.webView_WebViewActivity)).getLastLoadedUrl());

        // The purchase agreement is reached by link name through IntentAllActivityHelper, so its
        // intent is the one started by home.
        IntentAllActivityHelper.androidLink(home, "appAboutReadMeBuyAgreement");
        BuyProtocolActivity buy = Robolectric.buildActivity(BuyProtocolActivity.class, nextScreen(home)).setup().get();
        assertEquals("file:///android_asset/IXROTRABuyProtocol.html",
                shadowOf((WebView) buy.findViewById(R.id.webView_buy_protocol)).getLastLoadedUrl());

        click(about.findViewById(R.id.rl_advice_return));
        Intent feedbackIntent = nextScreen(about);
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class, feedbackIntent).setup().get();
        click(feedback.findViewById(R.id.iv_add_image));
        click(inDialog(R.id.head_change_phone)); // 从相册选择
        // Picking from the album starts an activity for a result; the test answers that request
        // itself.
        Intent pick = shadowOf(feedback).getNextStartedActivityForResult().intent;
        // A real 200 by 100 PNG is written so the screen gets a file it can decode, not just a
        // URI.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // receiveResult hands the picked file back to the request captured above, as the album
        // would.
        shadowOf(feedback).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The delete control appears only once a picture is attached.
        assertEquals(View.VISIBLE, feedback.findViewById(R.id.tv_delete).getVisibility());

        ((TextView) feedback.findViewById(R.id.ed_content)).setText("希望增加更多视唱练习");
        click(feedback.findViewById(R.id.tv_submit));
        // The screen finishes on its own after the submit reply, so the test waits for that before
        // reading the result code.
        idleUntil(feedback::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(feedback).getResultCode());
    }
}
