/*
 * Static shortcuts to android.util.Log: e logs at error level, log at info level.
 */
package com.example.gaoyuan.gylibrary.widget.nim.common.util.log;

import android.util.Log;

public class LogUtil {

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }
}
