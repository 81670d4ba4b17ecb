package com.ixrotra;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import backend.BackendServer;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
        return s;
    }

    /** Runs before the Application is created, so that its first read of the setting sees the stand-in. */
    @BeforeClass
    public static void pointAppAtServer() {
        System.setProperty("musicapp.api", server.baseUrl());
    }

    /** Runs the main looper until the condition holds (the app's network answers come back on it). */
    protected static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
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
