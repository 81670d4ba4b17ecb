package com.synerel.fargao.project.musicbase.util;

import java.util.Locale;

/**
 * 计时显示
 */
public class TimeUtil {

    /**
     * 秒数显示为 分:秒, 如 75 为 "01:15"
     */
    public static String getStringTime(int seconds) {
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * 播放位置(毫秒)显示为 分:秒, 如 75000 为 "01:15"
     */
    public static String getStringTimeSightSing(int millis) {
        return getStringTime(millis / 1000);
    }
}
