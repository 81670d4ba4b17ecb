package com.ixrotra.jobs.appwide;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import cn.jpush.android.api.JPushInterface;

import com.ixrotra.JobTestBase;
import com.ixrotra.activity.BaseH5Activity;
import com.ixrotra.appliaciton.App;
import com.synerel.fargao.project.information.activity.InformationDetailsActivity;
import com.synerel.fargao.project.main.IntentAllActivityHelper;
import com.synerel.fargao.project.main.home.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** J30: a tapped push message opens its screen through the home; screens tag the device for pushes. */
public class PushTest extends JobTestBase {

    @Test
    public void aTappedMessageOpensItsScreenThroughTheHome() {
        logIn("13922170005");
        Application app = RuntimeEnvironment.getApplication();
        // what the push SDK sends when the user taps the message's notification
        app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).addCategory(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"action\":\"appInformationDetail=3\"}"));
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());

        MainActivity home = Robolectric.buildActivity(MainActivity.class, opened).setup().get();
        Intent detail = nextScreen(home); // the home first asks for its permissions
        assertEquals(InformationDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("3", detail.getStringExtra("id"));
    }

    @Test
    public void anExamPageTagsTheDeviceWithTheTagsTheServerGivesTheUser() {
        logIn("13922170006");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        IntentAllActivityHelper.androidLink(from, "appCustomWebView=" + server.baseUrl() + "examinationNew/index");
        Robolectric.buildActivity(BaseH5Activity.class, shadowOf(from).getNextStartedActivity()).setup();
        idleUntil(() -> ShadowLog.getLogsForTag("JPushTagsHelper").stream()
                .anyMatch(l -> l.msg.contains("setStr: user_" + App.user_id)));
    }
}
