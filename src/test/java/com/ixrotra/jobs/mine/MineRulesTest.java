/*
 * Checks the rules of two mine-tab forms by reading the latest toast after each submit. Empty
 * feedback is refused on both feedback screens, which stay open. The change-password screen gets a
 * stored digest of an old password in the config preferences, then one entry per rule that breaks
 * only that rule, and finally a valid change that must close the screen, store the new digest and
 * let the server log the user in with it.
 */
package com.ixrotra.jobs.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.TextView;

import com.ixrotra.R;
import com.ixrotra.activity.LogedChangePassActivity;
import com.ixrotra.activity.SettingActivity;
import com.ixrotra.activity.SuggestionFeedBackActivity;
import com.ixrotra.utils.MD5Util;
import com.synerel.fargao.project.mine.user.userinfo.activity.FeedBackActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The rules the mine tab's forms check before anything is sent. */
public class MineRulesTest extends MineTestBase {

    @Test
    public void emptyFeedbackIsRefusedOnBothFeedbackScreens() {
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        ((TextView) feedback.findViewById(R.id.ed_content)).setText("");
        // The content field is cleared first so the empty check is reached whatever the field
        // started with.
        click(feedback.findViewById(R.id.tv_submit));
        assertEquals("请输入意见", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());

        SuggestionFeedBackActivity suggestion = Robolectric.buildActivity(SuggestionFeedBackActivity.class).setup().get();
        // Submitted untouched, relying on the suggestion field starting empty.
        click(suggestion.findViewById(R.id.submit_SuggestionFeedBack));
        assertEquals("请输入您的意见", ShadowToast.getTextOfLatestToast());
        assertFalse(suggestion.isFinishing());
    }

    @Test
    public void aNewPasswordMustMatchItsRepeatAndTheRulesBeforeItIsSaved() {
        logIn("13922160011");
        // a user who has a password: the screen checks the old one against the stored digest
        RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE).edit()
                .putString("password", digest("oldpass1")).commit();
        // The screen compares the typed old password against the digest written just above.
        SettingActivity settings = open(mineTab(), R.id.settings_fragmentmine, SettingActivity.class);
        click(settings.findViewById(R.id.changePass_setting));
        LogedChangePassActivity screen = Robolectric.buildActivity(LogedChangePassActivity.class, nextScreen(settings)).setup().get();

        assertEquals("请输入原始密码", submit(screen, "", "newpass1", "newpass1"));
        // Each case changes one value from the valid entry: wrong old password, mismatched repeat,
        // a four-character new password below the 6 minimum, and a new password equal to the old
        // one.
        assertEquals("请输入正确的原始密码", submit(screen, "wrongpass", "newpass1", "newpass1"));
        assertEquals("两次密码输入不一致，请重新输入", submit(screen, "oldpass1", "newpass1", "newpass2"));
        assertEquals("密码长度为6-16位", submit(screen, "oldpass1", "new1", "new1"));
        assertEquals("不能设置原来的密码", submit(screen, "oldpass1", "oldpass1", "oldpass1"));
        assertFalse(screen.isFinishing());

        submit(screen, "oldpass1", "newpass1", "newpass1");
        // The valid submit goes to the server; idleUntil runs tasks until its answer closes the
        // screen.
        idleUntil(screen::isFinishing);
        assertEquals(digest("newpass1"), RuntimeEnvironment.getApplication()
                .getSharedPreferences("config", Context.MODE_PRIVATE).getString("password", ""));
        // the new password logs in
        assertTrue(call(null, "users/login", "username", "13922160011", "password", digest("newpass1")) != null);
    }

    /**
     * Fills the old, new and repeat fields, taps submit and returns whatever toast came last.
     */
    private static String submit(LogedChangePassActivity screen, String old, String password, String again) {
        ((TextView) screen.findViewById(R.id.mime_loged_old_pass)).setText(old);
        ((TextView) screen.findViewById(R.id.mime_loged_new_pass)).setText(password);
        ((TextView) screen.findViewById(R.id.mime_loged_again_pass)).setText(again);
        click(screen.findViewById(R.id.mime_logined));
        return ShadowToast.getTextOfLatestToast();
    }

    /** The stored form of a password: the double MD5 of the salted text. */
    private static String digest(String password) {
        // The same digest is used for the stored preference and as the login password sent to the
        // server.
        return MD5Util.getMd5Value(MD5Util.getMd5Value(password + "easyLink" + "0826"));
    }
}
