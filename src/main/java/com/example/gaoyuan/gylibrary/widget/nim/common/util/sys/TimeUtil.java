/*
 * Formats the current time. Each call builds a new SimpleDateFormat, so no formatter is shared
 * between threads.
 */
package com.example.gaoyuan.gylibrary.widget.nim.common.util.sys;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {

    /**
     * The current local time, as "yyyy-MM-dd HH:mm:ss".
     */
    public static String getNowDatetime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
