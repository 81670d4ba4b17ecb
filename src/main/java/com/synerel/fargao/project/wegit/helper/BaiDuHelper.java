/*
 * Thin static wrappers that start Baidu mobile statistics for a context and toggle its debug
 * logging.
 */
package com.synerel.fargao.project.wegit.helper;

import android.content.Context;

import com.baidu.mobstat.StatService;

public class BaiDuHelper {

    public static void init(Context context) {
        StatService.start(context);
    }

    public static void setDebugOn(boolean on) {
        StatService.setDebugOn(on);
    }
}
