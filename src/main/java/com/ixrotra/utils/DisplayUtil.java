/*
 * Converts dp to pixels by screen density; for example, 10dp at density 1.5 gives 15.5, which is
 * truncated to 15.
 */
package com.ixrotra.utils;

import android.content.Context;

/**
 * 尺寸换算
 */
public class DisplayUtil {

    /**
     * dp 转 px, 四舍五入
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
