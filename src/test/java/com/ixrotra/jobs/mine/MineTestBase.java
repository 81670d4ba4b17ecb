package com.ixrotra.jobs.mine;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.ixrotra.JobTestBase;
import com.ixrotra.R;
import com.ixrotra.appliaciton.App;
import com.synerel.fargao.project.main.home.MainActivity;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The mine tab's tests: the home screen on tab 3, views by their text, the stand-in called directly for test data. */
abstract class MineTestBase extends JobTestBase {

    /** The home screen with the mine tab (3) chosen. */
    static MainActivity mineTab() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(home.findViewById(R.id.check_box_mine));
        idleUntil(() -> home.findViewById(R.id.rl_study_communication) != null);
        return home;
    }

    /** Clicks a view of the mine tab and builds the screen it starts. */
    static <T extends Activity> T open(MainActivity home, int viewId, Class<T> screen) {
        click(home.findViewById(viewId));
        return Robolectric.buildActivity(screen, nextScreen(home)).setup().get();
    }

    /**
     * Waits for the condition while the app's clock runs, a task at a time: the pull-to-refresh
     * header's scroller posts itself until its time has passed, which idle() never lets happen.
     */
    static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            runFor(50);
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
        }
    }

    /**
     * Row i of a list, laid out on the screen in the list's own place. Rows come from the list
     * itself, not from its adapter: ButterKnife's click listeners re-enable themselves through the
     * clicked view's handler, which a view that is not on the screen never runs.
     */
    static View row(AbsListView list, int i) {
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        return list.getChildAt(i - list.getFirstVisiblePosition());
    }

    /** The dialog on screen that holds the view (the home screen may show its own popups meanwhile). */
    static View inDialog(int viewId) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(viewId) != null) {
                return d.findViewById(viewId);
            }
        }
        throw new AssertionError("no dialog on screen with that view");
    }

    /** Logs another user in behind the app's back and answers that user's session. */
    static String otherUser(String phone) {
        call(null, "users/sendCodeNew", "username", phone, "mark", "5");
        JSONObject user = (JSONObject) call(null, "users/login", "username", phone,
                "messageCode", server.store().lastSmsCode(phone), "soleId", "other-" + phone);
        return user.optString("sessionId");
    }

    static String session() {
        return App.jsessionid;
    }
}
