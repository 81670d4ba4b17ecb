/*
 * Debounces taps with one static timestamp shared by every caller in the process, so a tap
 * anywhere counts against the next.
 */
package com.synerel.fargao.project.wegit.util;

import android.os.SystemClock;

public class ClickUtil {

    private static final long MIN_CLICK_DELAY_TIME = 500;

    private static long lastClickTime;

    /**
     * 是否快速重复点击：距上次点击不到 500 毫秒返回 true
     */
    public static boolean isFastClick() {
        long time = SystemClock.elapsedRealtime();
        // The first call is never fast; calls at 1000 and 1300 ms give false then true, and
        // because the time is stored even on fast taps, taps every 400 ms stay blocked.
        boolean fast = lastClickTime != 0 && time - lastClickTime < MIN_CLICK_DELAY_TIME;
        lastClickTime = time;
        return fast;
    }
}
