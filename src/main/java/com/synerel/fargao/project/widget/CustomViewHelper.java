package com.synerel.fargao.project.widget;

import android.view.View;

/**
 * 自定义 View 测量
 */
public class CustomViewHelper {

    /**
     * 按测量规格决定宽高：EXACTLY 取规格大小, AT_MOST 取期望值与规格大小的较小者, 其余取期望值
     *
     * @return {宽, 高}
     */
    public static int[] onMeasure(int widthMeasureSpec, int heightMeasureSpec, int desiredWidth, int desiredHeight) {
        return new int[]{View.resolveSize(desiredWidth, widthMeasureSpec), View.resolveSize(desiredHeight, heightMeasureSpec)};
    }
}
