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

    /** The next screen started, passing over the permission requests the screens make. */
    static Intent nextScreen(Activity activity) {
        Intent next = nextStarted(activity);
        while (next.getComponent() == null) {
            next = nextStarted(activity);
        }
        return next;
    }

    /**
     * Clicks like the user and lets the screen settle: ButterKnife's click listeners ignore every
     * click until the runnable that the last one queued has run.
     */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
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

    /** Runs the main looper's tasks while its clock moves on by ms. */
    static void runFor(long ms) {
        ShadowPausedLooper looper = (ShadowPausedLooper) shadowOf(Looper.getMainLooper());
        for (long t = 0; t < ms; t++) {
            if (!looper.isIdle()) {
                looper.runOneTask();
            }
            ShadowSystemClock.advanceBy(Duration.ofMillis(1));
        }
    }

    /**
     * Row i of a list, laid out on the screen. Rows come from the list itself, not from its
     * adapter: ButterKnife's click listeners re-enable themselves through the clicked view's
     * handler, which a view that is not on the screen never runs.
     */
    static View row(AbsListView list, int i) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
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

    static View withText(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A call of the stand-in as the session's user (null: as nobody); the envelope's result, which must succeed. */
    static Object call(String session, String path, String... params) {
        JSONObject envelope = envelope(session, path, params);
        if (!envelope.optBoolean("success")) {
            throw new AssertionError(path + ": " + envelope);
        }
        return envelope.opt("result");
    }

    /** A call of the stand-in as the session's user (null: as nobody); its whole answer. */
    static JSONObject envelope(String session, String path, String... params) {
        try {
            StringBuilder body = new StringBuilder();
            for (int i = 0; i + 1 < params.length; i += 2) {
                body.append(i == 0 ? "" : "&").append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
            }
            String url = server.baseUrl() + path + (session == null ? "" : ";jsessionid=" + session);
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes("UTF-8"));
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (InputStream in = c.getInputStream()) {
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) {
                    bytes.write(buf, 0, n);
                }
            }
            return new JSONObject(bytes.toString("UTF-8"));
        } catch (Exception e) {
            throw new AssertionError(path, e);
        }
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
