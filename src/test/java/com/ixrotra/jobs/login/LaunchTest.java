/*
 * Checks the start path of the app, from LaunchActivity through the WelcomeActivity guide to
 * LoginActivity. The first test launches twice: the first launch shows the guide, and after the
 * guide has been passed the second launch goes straight to login. The second test expects the
 * guide again, so each test begins as a first start. The launch helper runs the clock for a second
 * so the launch screen can start its next screen.
 */
package com.ixrotra.jobs.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;

import com.ixrotra.JobTestBase;
import com.ixrotra.R;
import com.ixrotra.activity.LaunchActivity;
import com.ixrotra.activity.LoginActivity;
import com.ixrotra.activity.WelcomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

/** Launch, the welcome guide on the first start, then login. */
public class LaunchTest extends JobTestBase {

    @Test
    public void firstStartShowsTheGuideAndLaterStartsGoStraightToLogin() {
        LaunchActivity launch = launch();
        // The first launch starts the four-page guide, not login.
        Intent guide = nextStarted(launch);
        assertEquals(WelcomeActivity.class.getName(), guide.getComponent().getClassName());

        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, guide).setup().get();
        ViewPager pager = welcome.findViewById(R.id.viewPager);
        assertEquals(4, pager.getAdapter().getCount());
        // The entry button stays hidden until the last page is reached.
        assertEquals(View.GONE, welcome.findViewById(R.id.btn_guide_entry).getVisibility());
        for (int page = 1; page < 4; page++) {
            // The pages are passed one at a time, in order, as a user would, before the entry
            // button is clicked.
            pager.setCurrentItem(page, false);
        }
        click(welcome.findViewById(R.id.btn_guide_entry));
        assertEquals(LoginActivity.class.getName(), nextStarted(welcome).getComponent().getClassName());

        // A second guide screen is built from the same Intent to check the other way out, a swipe
        // on the last page.
        WelcomeActivity swiped = Robolectric.buildActivity(WelcomeActivity.class, guide).setup().get();
        ViewPager lastPage = swiped.findViewById(R.id.viewPager);
        lastPage.setCurrentItem(3, false);
        swipeLeft(lastPage); // a swipe past the last page leaves the guide too
        assertEquals(LoginActivity.class.getName(), nextStarted(swiped).getComponent().getClassName());
        assertTrue(swiped.isFinishing());

        LaunchActivity again = launch();
        // This second launch comes after the guide was passed above, so it goes straight to login
        // and the launch screen finishes.
        assertEquals(LoginActivity.class.getName(), nextStarted(again).getComponent().getClassName());
        assertTrue(again.isFinishing());
    }

    @Test
    public void theLaunchScreenClosesWhenItOpensTheGuide() {
        LaunchActivity launch = launch();
        assertEquals(WelcomeActivity.class.getName(), nextStarted(launch).getComponent().getClassName());
        assertTrue(launch.isFinishing()); // back from the guide does not return to an empty launch screen
    }

    private static LaunchActivity launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class, intent).setup().get();
        // Runs the main looper for one second, so anything the launch screen posts with a delay of
        // up to a second has run before the caller looks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return launch;
    }

    /**
     * Sends a touch down at x 400 and a move to x 200 50 ms later, a 200-pixel drag to the left at
     * the same height. No up event is sent.
     */
    private static void swipeLeft(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 400, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 200, 100, 0));
    }
}
