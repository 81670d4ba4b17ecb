/*
 * Reads the current display width in pixels from the given context's resource metrics.
 */
package com.synerel.fargao.project.wegit.util;

import android.content.Context;

public class DeviceUtil {

    /**
     * 屏幕宽度, 像素
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
