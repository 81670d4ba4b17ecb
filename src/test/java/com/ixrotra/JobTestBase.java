package com.ixrotra;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import backend.BackendServer;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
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
        ((TextView) login.findViewById(R.id.et_telephone)).setText(phone);
        TextView getCode = login.findViewById(R.id.btn_get_verification_code);
        getCode.performClick();
        idleUntil(() -> getCode.getText().toString().endsWith("秒")); // the countdown starts once the code is sent
        ((TextView) login.findViewById(R.id.et_verification_code)).setText(server.store().lastSmsCode(phone));
        login.findViewById(R.id.btn_login).performClick();
        Intent next = nextStarted(login);
        if (next.getComponent().getClassName().endsWith(".SelectIdentityActivity")) {
            Activity select = Robolectric.buildActivity(screen(next.getComponent().getClassName()), next).setup().get();
            select.findViewById(R.id.rb_student).performClick();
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
}
