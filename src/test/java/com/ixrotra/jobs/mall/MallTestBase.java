package com.ixrotra.jobs.mall;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ixrotra.JobTestBase;
import com.ixrotra.utils.VolleyUtils;
import com.synerel.fargao.project.main.home.MainActivity;
import com.synerel.fargao.project.wegit.TCApp;
import com.synerel.fargao.project.wegit.util.SharedPreferenceUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The jobs of the daily question, tasks, mall and VIP purchase: shared steps. */
abstract class MallTestBase extends JobTestBase {

    /** Logs in; the home screen it leads to loads the app's settings (VIP offers, agreement, hotline). */
    static void logInHome(String phone) {
        logIn(phone);
        openHome();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities(); // its permission request
    }

    /**
     * The stand-in's audio files play as 5-second clips; no "lucky visitor" points (a screen that
     * opens gives them by chance), so that the points are the jobs' own.
     */
    @Before
    public void setUpApp() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));
        server.store().setDictionary("random_chance", "");
    }

    /** Lets no answer of this test's requests reach the next test's screens. */
    @After
    public void settle() {
        waitUntil(() -> OkHttpUtils.getClient().dispatcher().runningCallsCount() == 0);
        VolleyUtils.getQueue(RuntimeEnvironment.getApplication()).cancelAll(request -> true);
        TCApp.get().getRequestQueue().cancelAll(request -> true);
        runFor(50);
        server.store().setDictionary("random_chance", "5");
    }

    /**
     * Like idleUntil, but the app's clock runs along, a task at a time, so that what the screens
     * post with a delay happens too (auto-refresh; the refresh header's scroller, which posts
     * itself until its time has passed, would keep idle() busy for ever).
     */
    static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        do { // at least once: a click's queued work (ButterKnife ignores clicks until it has run)
            runFor(50);
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            Thread.yield();
        } while (!condition.getAsBoolean());
    }

    /** Waits for the screen to start another one and returns that one's intent. */
    static Intent started(android.content.ContextWrapper activity) {
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Lays the list out tall enough that all its rows are on screen. */
    static void showAll(View list) {
        list.requestLayout();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
    }

    /** The dialog of that kind that is showing, or null. */
    static Dialog shown(Class<? extends Dialog> kind) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (kind.isInstance(dialog) && dialog.isShowing()) {
                return dialog;
            }
        }
        return null;
    }

    /** The showing dialog that holds the view, or null. */
    static Dialog shownWith(int viewId) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(viewId) != null) {
                return dialog;
            }
        }
        return null;
    }

    /** The messages of the dialogs that are showing. */
    static List<String> shownMessages() {
        List<String> messages = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                messages.add(message(dialog));
            }
        }
        return messages;
    }

    static String message(Dialog dialog) {
        TextView text = dialog == null ? null : dialog.findViewById(android.R.id.message);
        return text == null ? "" : text.getText().toString();
    }
}
