/*
 * Holds the activity it was built with in a final field.
 */
package com.ixrotra.utils;

import android.app.Activity;

/**
 * 资料修改页的头像背景工具, 页面创建时绑定该页。
 */
public class ImageBacgroundTool {

    private final Activity mActivity;

    public ImageBacgroundTool(Activity activity) {
        mActivity = activity;
    }
}
