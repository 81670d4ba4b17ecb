package com.ixrotra;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.synerel.fargao.project.main.home.MainActivity;
import com.synerel.fargao.project.wegit.util.SharedPreferenceUtil;

import backend.BackendServer;
import butterknife.internal.DebouncingOnClickListener;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Base of the job tests: runs the app under Robolectric against the backend stand-in, which is
 * started once per test class loader, and points the app's setting (musicapp.api) at it before
 * any app class reads it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTestBase {

    protected static final BackendServer server = startServer();

    private static BackendServer startServer() {
        BackendServer s = BackendServer.start();
        System.setProperty("musicapp.api", s.baseUrl());
        System.setProperty("musicapp.qq", s.baseUrl());
        return s;
    }

    /** Runs before the Application is created, so that its first read of the setting sees the stand-in. */
    @BeforeClass
    public static void pointAppAtServer() {
        System.setProperty("musicapp.api", server.baseUrl());
        System.setProperty("musicapp.qq", server.baseUrl());
    }

    /**
     * ButterKnife's click listeners take clicks again only once the runnable that a click posts has
     * run; a test that ends right after a click would leave them off for the next test.
     */
    @Before
    public void clicksAreTakenAgain() throws ReflectiveOperationException {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /**
     * Logs the user with this phone number in through the real LoginActivity, on an app that is
     * not logged in yet: asks for the SMS code, types the code the stand-in sent and logs in (the
     * first login makes the account); a new account then picks its identity in
     * SelectIdentityActivity. Afterwards the app's session (App statics, the "config" preferences)
     * is that of a logged-in user with a complete profile, and the home screen has been started.
     * The screens are named by string so that the tests compile while they are still off the build.
     */
    protected static void logIn(String phone) {
        Activity login = Robolectric.buildActivity(screen("com.ixrotra.activity.LoginActivity")).setup().get();
        askForCode(login, phone);
        ((TextView) login.findViewById(R.id.et_verification_code)).setText(server.store().lastSmsCode(phone));
        click(login.findViewById(R.id.btn_login));
        Intent next = nextStarted(login);
        if (next.getComponent().getClassName().endsWith(".SelectIdentityActivity")) {
            Activity select = start(next);
            click(select.findViewById(R.id.rb_student));
            nextStarted(select);
        }
    }

    /** Waits for the screen to start another one and returns that one's intent. */
    protected static Intent nextStarted(Activity activity) {
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> screen(String name) {
        try {
            return (Class<? extends Activity>) Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(name + " is not built yet", e);
        }
    }

    /** Runs the main looper until the condition holds (the app's network answers come back on it). */
    protected static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Types the phone number, asks for the SMS code and waits until the countdown shows it was sent. */
    protected static void askForCode(Activity screen, String phone) {
        ((TextView) screen.findViewById(R.id.et_telephone)).setText(phone);
        TextView getCode = screen.findViewById(R.id.btn_get_verification_code);
        click(getCode);
        idleUntil(() -> getCode.getText().toString().endsWith("秒")); // the countdown starts once the code is sent
    }

    /** Builds and shows the screen that the intent names. */
    protected static Activity start(Intent intent) {
        return Robolectric.buildActivity(screen(intent.getComponent().getClassName()), intent).setup().get();
    }

    /** The next screen started, passing over the permission requests the screens make. */
    protected static Intent nextScreen(Activity activity) {
        Intent next = nextStarted(activity);
        while (next.getComponent() == null) {
            next = nextStarted(activity);
        }
        return next;
    }

    /** The home screen, once it has loaded the app's settings (the VIP offers read them). */
    protected static MainActivity openHome() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleUntil(() -> SharedPreferenceUtil.getString("vip_start_time") != null);
        return main;
    }

    /** Runs the main looper's tasks while the app's clock moves on by ms. */
    protected static void runFor(long ms) {
        ShadowPausedLooper looper = (ShadowPausedLooper) shadowOf(Looper.getMainLooper());
        for (long t = 0; t < ms; t++) {
            if (!looper.isIdle()) {
                looper.runOneTask();
            }
            ShadowSystemClock.advanceBy(Duration.ofMillis(1));
        }
    }

    /**
     * Clicks like the user and runs the main looper (ButterKnife takes clicks again once it has run).
     * Fails unless a person could tap the view: shown, with a size and, once its scrolling parents
     * have brought it into view, on the screen; and fails when its window shows a view with a click
     * listener and no size (../shared/SCREENS.md).
     */
    protected static void click(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(FRAME); // the screen is drawn before the user taps
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) {
            throw new AssertionError(name(view) + " is not shown with a size");
        }
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        Rect seen = new Rect();
        DisplayMetrics screen = view.getResources().getDisplayMetrics();
        if (!view.getGlobalVisibleRect(seen) || !seen.intersect(0, 0, screen.widthPixels, screen.heightPixels)) {
            throw new AssertionError(name(view) + " lies off the screen");
        }
        View noSize = clickableWithNoSize(view.getRootView());
        if (noSize != null) {
            throw new AssertionError(name(noSize) + " has a click listener and no size");
        }
        view.performClick();
        // The app answers while time passes, as on a phone: a scroller that posts itself until its time is up ends.
        ShadowPausedLooper looper = (ShadowPausedLooper) shadowOf(Looper.getMainLooper());
        for (int t = 0; t < 1000 && !looper.isIdle(); t++) {
            looper.runOneTask();
            ShadowSystemClock.advanceBy(Duration.ofMillis(1));
        }
    }

    private static final Duration FRAME = Duration.ofMillis(16);

    private static View clickableWithNoSize(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view.hasOnClickListeners() && (view.getWidth() == 0 || view.getHeight() == 0)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = clickableWithNoSize(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String name(View view) {
        return view.getId() == View.NO_ID ? view.toString() : view.getResources().getResourceEntryName(view.getId());
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String text(View in, int id) {
        return ((TextView) in.findViewById(id)).getText().toString();
    }

    protected static View withText(View root, String text) {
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
    protected static Object call(String session, String path, String... params) {
        JSONObject envelope = envelope(session, path, params);
        if (!envelope.optBoolean("success")) {
            throw new AssertionError(path + ": " + envelope);
        }
        return envelope.opt("result");
    }

    /** A call of the stand-in as the session's user (null: as nobody); its whole answer. */
    protected static JSONObject envelope(String session, String path, String... params) {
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
}
