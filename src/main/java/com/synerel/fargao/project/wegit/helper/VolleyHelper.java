/*
 * Logs that initialization ran, then copies the app's DEBUG_VOLLEY flag into Volley's log switch.
 */
package com.synerel.fargao.project.wegit.helper;

import android.content.Context;

import com.android.volley.VolleyLog;
import com.synerel.fargao.project.wegit.TCApp;
import com.synerel.fargao.project.wegit.util.LogUtil;

public class VolleyHelper {

    private static final String TAG = "VolleyHelper";

    public static void init(Context context) {

        LogUtil.i("初始化数据 -> VolleyHelper");

        // VolleyLog.DEBUG is a static field, so the setting applies to all Volley logging in the
        // process.
        VolleyLog.DEBUG = TCApp.get().DEBUG_VOLLEY;
    }
}
