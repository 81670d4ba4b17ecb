/*
 * Converts dp to whole pixels using the system display density, read once at class load; at
 * density 2.75, 10 dp rounds to 28 px.
 */
package com.synerel.fargao.project.musicbase.animation;

import android.content.res.Resources;

public class ScreenUtil {
    public static final float DENSITY =
            Resources.getSystem().getDisplayMetrics().density;

    public static int dp2px(int dp) {
        return Math.round(dp * DENSITY);
    }
}
