/*
 * Formats a millisecond duration as zero-padded minutes and seconds, with minutes not wrapped into
 * hours.
 */
package com.synerel.fargao.project.accompaniment.utils;

import java.util.Locale;

public class TimeUtils {

    /**
     * Milliseconds as minutes and seconds: 65000 gives "01:05", 3725000 gives "62:05".
     */
    public static String formatDuration(long duration) {
        // Negative input counts as zero, and leftover milliseconds are dropped, so 59999 gives
        // "00:59".
        long seconds = Math.max(0, duration) / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
