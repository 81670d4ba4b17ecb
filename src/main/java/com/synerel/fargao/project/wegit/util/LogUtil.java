/*
 * Thin wrappers over android.util.Log; each message goes through String.valueOf, so a null message
 * is logged as the text "null" instead of failing.
 */
package com.synerel.fargao.project.wegit.util;

import android.util.Log;

/**
 * 日志工具, 不带 tag 的方法使用默认 tag
 */
public class LogUtil {

    private static final String TAG = "LogUtil";

    public static void v(String tag, String msg) {
        Log.v(tag, String.valueOf(msg));
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String msg, Throwable tr) {
        Log.e(TAG, String.valueOf(msg), tr);
    }

    /**
     * Logs under the default tag with the throwable's message (or "null") and its stack trace; a
     * null throwable throws NullPointerException.
     */
    public static void printStackTrace(Throwable tr) {
        Log.e(TAG, String.valueOf(tr.getMessage()), tr);
    }
}
