/*
 * Single lookup point for the title font that TCFragment.setTitle asks for when no typeface is
 * passed.
 */
package com.synerel.fargao.project.wegit.util;

import android.content.Context;
import android.graphics.Typeface;

public class AssetUtil {

    /**
     * 标题字体。应用没有附带标题字体文件, 返回 null, 标题沿用系统字体。
     */
    public static Typeface getTypeface(Context context) {
        return null;
    }
}
