package com.ixrotra.jobs.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixrotra.JobTestBase;
import com.ixrotra.R;
import com.ixrotra.utils.VolleyUtils;
import com.synerel.fargao.project.wegit.TCApp;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedLooper;

import java.util.function.BooleanSupplier;

/** Helpers of the home, news and music-appreciation tests. */
abstract class HomeTestBase extends JobTestBase {

    /** Lets no answer of this test's requests reach the next test's screens. */
    @After
    public void settle() {
        idleUntil(() -> OkHttpUtils.getClient().dispatcher().runningCallsCount() == 0);
        VolleyUtils.getQueue(RuntimeEnvironment.getApplication()).cancelAll(request -> true);
        TCApp.get().getRequestQueue().cancelAll(request -> true);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Like idleUntil, but the app's clock runs along a task at a time, so that what the screens
     * post with a delay happens too (the pull-to-refresh header's scroller posts itself until its
     * time has passed, which would keep idle() busy for ever). When the condition holds the clock
     * runs on for a second and a half, so that the header is closed before the next screen starts.
     */
    static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            runFor(50);
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        runFor(1500);
    }

    /** The next screen the activity started (permission requests passed over), or null. */
    protected static Intent nextScreen(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        while (next != null && next.getComponent() == null) {
            next = shadowOf(activity).getNextStartedActivity();
        }
        return next;
    }

    /** The class name of the next screen the activity started. */
    static String next(Activity activity) {
        Intent next = nextScreen(activity);
        return next == null ? null : next.getComponent().getClassName();
    }

    /** Lays the view out tall enough that all its rows are on screen. */
    static void showAll(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
    }

    /**
     * Clicks the view and lets the clock run a little, as a user's next tap comes later (the
     * ButterKnife click handlers drop a second tap until the main looper has run).
     */
    static void tap(View view) {
        click(view);
        runFor(50);
    }

    /** The first view under root that shows exactly this text, or null. */
    static TextView findText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static boolean shows(Activity activity, String text) {
        return findText(activity.getWindow().getDecorView(), text) != null;
    }

    /** Taps the last menu icon of the title bar (the send icon of the comment screens). */
    static void tapRightMenu(Activity activity) {
        ViewGroup right = activity.findViewById(R.id.layout_right_container);
        click(right.getChildAt(right.getChildCount() - 1));
    }
}
