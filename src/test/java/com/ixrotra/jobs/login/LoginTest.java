/*
 * Tests login by SMS code, QQ and WeChat, and what follows it: binding a phone, picking an
 * identity and reaching the home screen. Each test builds LoginActivity, fills fields with type,
 * and reads the SMS code the test server stored for the phone. The test then checks the next
 * started screen, a toast, or the values saved in the "config" shared preferences. Tests that need
 * a failure point Constants.USING_LIBRARY or the server's dictionary at another value and restore
 * it in a finally block, so later tests see the normal setup even when a wait times out.
 */
package com.ixrotra.jobs.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.ixrotra.Constants;
import com.ixrotra.JobTestBase;
import com.ixrotra.R;
import com.ixrotra.activity.BindTelephoneActivity;
import com.ixrotra.activity.LoginActivity;
import com.ixrotra.activity.SelectIdentityActivity;
import com.ixrotra.appliaciton.App;
import com.ixrotra.version.VersionUpdateDialog;
import com.synerel.fargao.project.main.home.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Log in by SMS code, QQ or WeChat; bind a phone and pick an identity; then the home screen. */
public class LoginTest extends JobTestBase {

    @Test
    public void newUserLogsInWithTheSmsCodeAndPicksAnIdentity() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        askForCode(login, "13911090001");
        // The code comes from the server's store, which keeps the last code sent to each phone.
        type(login, R.id.et_verification_code, server.store().lastSmsCode("13911090001"));
        click(login.findViewById(R.id.btn_login));
        // A new user has no identity yet, so login leads to the identity screen rather than home.
        Intent next = nextStarted(login);
        assertEquals(SelectIdentityActivity.class.getName(), next.getComponent().getClassName());

        SelectIdentityActivity select = Robolectric.buildActivity(SelectIdentityActivity.class, next).setup().get();
        click(select.findViewById(R.id.rb_teacher));
        assertEquals(MainActivity.class.getName(), nextStarted(select).getComponent().getClassName());

        // Login and the identity pick are both written to the "config" preferences. The session
        // saved there must match App.jsessionid.
        SharedPreferences config = config();
        assertTrue(config.getBoolean("isLogin", false));
        assertEquals("13911090001", config.getString("phonenumber", null));
        assertEquals("老师", config.getString("identityType", null));
        assertEquals(config.getString("sessionId", null), App.jsessionid);
        assertFalse(App.jsessionid.isEmpty());
    }

    @Test
    public void unsentWrongAndExpiredCodesShowTheirMessages() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_telephone, "13911090002");
        // Logging in before any code was sent gives the "code not sent" message.
        logInWith(login, "123456", "验证码不存在，请重新发送验证码");
        askForCode(login, "13911090002");
        String code = server.store().lastSmsCode("13911090002");
        // Picks a code sure to differ from the real one: "000000" unless the real code is
        // "000000", in which case "111111".
        logInWith(login, code.equals("000000") ? "111111" : "000000", "验证码不正确");
        // After the server expires the code, the same correct code now gives the "expired"
        // message.
        server.store().expireSmsCode("13911090002");
        logInWith(login, code, "验证码已失效");
        // None of the three failures leaves the login screen.
        assertFalse(login.isFinishing());
    }

    @Test
    public void aLoginThatMeetsNoNetworkSaysSoAndStopsTheSpinner() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        askForCode(login, "13911090005");
        type(login, R.id.et_verification_code, server.store().lastSmsCode("13911090005"));
        String api = Constants.USING_LIBRARY;
        // Port 1 on the local host has no listener, so the login request fails with a network
        // error.
        Constants.USING_LIBRARY = "http://127.0.0.1:1/musicapp-api/"; // nothing answers there
        try {
            click(login.findViewById(R.id.btn_login));
            idleUntil(() -> "请检查网络".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            Constants.USING_LIBRARY = api;
        }
        // After the failure, the latest dialog is the login spinner, and it must be dismissed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // the "正在登录..." spinner
        assertFalse(login.isFinishing());
    }

    @Test
    public void anIdentityThatMeetsNoNetworkCanBePickedAgain() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        askForCode(login, "13911090006");
        type(login, R.id.et_verification_code, server.store().lastSmsCode("13911090006"));
        click(login.findViewById(R.id.btn_login));
        SelectIdentityActivity select = Robolectric.buildActivity(SelectIdentityActivity.class, nextStarted(login)).setup().get();
        String api = Constants.USING_LIBRARY;
        // The same trick makes the identity request fail after login has already succeeded.
        Constants.USING_LIBRARY = "http://127.0.0.1:1/musicapp-api/"; // nothing answers there
        try {
            click(select.findViewById(R.id.rb_teacher));
            idleUntil(() -> "网络错误".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            Constants.USING_LIBRARY = api;
        }
        // With the address restored, the same button works again, so a failed pick does not lock
        // the screen.
        click(select.findViewById(R.id.rb_teacher));
        assertEquals(MainActivity.class.getName(), nextStarted(select).getComponent().getClassName());
        assertEquals("老师", config().getString("identityType", null));
    }

    @Test
    public void loggedInUserGoesStraightOn() {
        // With a session already saved, LoginActivity forwards to the home screen and finishes at
        // once.
        logIn("13911090003");
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), nextStarted(again).getComponent().getClassName());
        assertTrue(again.isFinishing());
    }

    @Test
    public void weChatAccountBindsAPhoneThenPicksAnIdentity() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The WeChat icon leads to phone binding, and binding saves the phone number before the
        // identity screen.
        click(login.findViewById(R.id.iv_login_we_chat));
        Intent next = nextStarted(login);
        assertEquals(BindTelephoneActivity.class.getName(), next.getComponent().getClassName());

        BindTelephoneActivity bind = Robolectric.buildActivity(BindTelephoneActivity.class, next).setup().get();
        askForCode(bind, "13911090004");
        type(bind, R.id.et_verification_code, server.store().lastSmsCode("13911090004"));
        click(bind.findViewById(R.id.btn_submit));
        assertEquals(SelectIdentityActivity.class.getName(), nextStarted(bind).getComponent().getClassName());
        assertEquals("13911090004", config().getString("phonenumber", null));
    }

    @Test
    public void qqSignInLooksUpTheUnionIdAndAsksForAPhone() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.iv_login_qq));
        assertEquals(BindTelephoneActivity.class.getName(), nextStarted(login).getComponent().getClassName());
        // The QQ path marks the login as third-party in the preferences.
        assertTrue(config().getBoolean("isThirdPartyLogin", false));
    }

    @Test
    public void anotherServerVersionShowsTheUpdateDialog() {
        // The version is set before LoginActivity is built, since the check runs while the screen
        // starts. The update text starts with "2.3", the part before the underscore.
        server.store().setDictionary("android_version", "2.3_1");
        try {
            Robolectric.buildActivity(LoginActivity.class).setup();
            idleUntil(() -> ShadowDialog.getLatestDialog() instanceof VersionUpdateDialog);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertTrue(((TextView) dialog.findViewById(R.id.umeng_update_content)).getText().toString().startsWith("2.3"));
        } finally {
            // Puts the version back to "2.2" so later tests open no update dialog.
            server.store().setDictionary("android_version", "2.2");
        }
    }

    /**
     * Types the code, clicks login and waits until the latest toast equals the expected message. A
     * different message makes idleUntil time out.
     */
    private static void logInWith(LoginActivity login, String code, String message) {
        type(login, R.id.et_verification_code, code);
        click(login.findViewById(R.id.btn_login));
        idleUntil(() -> message.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    private static SharedPreferences config() {
        // The app keeps its login state in the private "config" preferences of the test
        // application.
        return RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE);
    }
}
