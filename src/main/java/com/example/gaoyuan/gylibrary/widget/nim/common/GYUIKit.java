package com.example.gaoyuan.gylibrary.widget.nim.common;

import android.content.Context;

import com.example.gaoyuan.gylibrary.widget.nim.common.util.sys.ScreenUtil;

/**
 * Library set-up, called once from the Application: keeps the application context and reads the
 * screen size.
 */
public class GYUIKit {

    public static Context mContext;

    public static void init(Context context) {
        mContext = context.getApplicationContext();
        ScreenUtil.init(mContext);
    }
}
