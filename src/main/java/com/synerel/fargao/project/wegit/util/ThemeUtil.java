/*
 * Central source of the back-arrow drawable that TCFragment.setTitle puts in the left title area.
 */
package com.synerel.fargao.project.wegit.util;

import com.ixrotra.R;

public class ThemeUtil {

    /**
     * 标题栏返回图标
     */
    public static int getBackIcon() {
        return R.drawable.ic_back_img;
    }
}
