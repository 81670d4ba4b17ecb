package com.ixrotra;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

/**
 * The start command (README, "Start"): runs the app from its launcher, LaunchActivity, under
 * Robolectric against the backend stand-in, and prints what each screen shows as the launch flow
 * moves on: launch, the welcome guide on the first start, login (asking for an SMS code, which the
 * stand-in prints, and logging in with it), picking an identity, the home screen; then a second
 * start, which skips the guide. Its name does not end in Test, so the test run leaves it out:
 * {@code mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false}.
 */
public class StartApp extends JobTestBase {

    private static final String PHONE = System.getProperty("phone", "13800000000");

    @Test
    public void start() {
        System.out.println("backend stand-in at " + server.baseUrl());
        Activity launch = startLauncher();
        Activity welcome = open(nextStarted(launch));
        ViewPager pager = welcome.findViewById(R.id.viewPager);
        for (int page = 0; page < pager.getAdapter().getCount(); page++) {
            pager.setCurrentItem(page, false);
            System.out.println("  (guide page " + (page + 1) + " of " + pager.getAdapter().getCount() + ")");
        }
        System.out.println("> taps 进入 on the last guide page");
        click(welcome.findViewById(R.id.btn_guide_entry));

        Activity login = open(nextStarted(welcome));
        System.out.println("> types " + PHONE + " and taps 获取验证码");
        askForCode(login, PHONE);
        String code = server.store().lastSmsCode(PHONE);
        System.out.println("> types the code " + code + " and taps 登录");
        ((TextView) login.findViewById(R.id.et_verification_code)).setText(code);
        click(login.findViewById(R.id.btn_login));

        Activity next = open(nextStarted(login));
        if (next.getClass().getSimpleName().equals("SelectIdentityActivity")) {
            System.out.println("> picks 学生");
            click(next.findViewById(R.id.rb_student));
            open(nextStarted(next));
        }

        System.out.println();
        System.out.println("> starts the app again");
        Activity again = open(nextStarted(startLauncher()));
        if (again.isFinishing()) { // the logged-in user goes straight on
            open(nextStarted(again));
        }
    }

    private static Activity startLauncher() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.ixrotra", "com.ixrotra.activity.LaunchActivity");
        Activity launch = open(intent);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return launch;
    }

    /** Starts the screen the intent names, lets its first answers arrive, and prints it. */
    @SuppressWarnings("unchecked")
    private static Activity open(Intent intent) {
        Activity screen = start(intent);
        long end = System.currentTimeMillis() + 500;
        idleUntil(() -> System.currentTimeMillis() > end);
        System.out.println();
        System.out.println("== " + screen.getClass().getSimpleName());
        print(screen.getWindow().getDecorView(), screen);
        return screen;
    }

    private static void print(View view, Activity screen) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = view.getId() > 0 && (view.getId() >>> 24) == 0x7f
                ? screen.getResources().getResourceEntryName(view.getId()) : null;
        String shows = null;
        if (view instanceof EditText) {
            shows = "[" + ((EditText) view).getText() + "]";
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            shows = ((TextView) view).getText().toString().replace('\n', ' ');
        } else if (view instanceof ImageView && id != null) {
            shows = "(image" + (view.getContentDescription() != null ? " " + view.getContentDescription() : "") + ")";
        }
        if (shows != null) {
            System.out.println("  " + (id != null ? id + ": " : "") + shows);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), screen);
            }
        }
    }
}
