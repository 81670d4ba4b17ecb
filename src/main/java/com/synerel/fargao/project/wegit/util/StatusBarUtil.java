package com.synerel.fargao.project.wegit.util;

import android.app.Activity;
import android.view.WindowManager;

import com.ixrotra.R;
import com.readystatesoftware.systembartint.SystemBarTintManager;

public class StatusBarUtil {

    /**
     * 沉浸式状态栏：状态栏透明, 由其下方的着色层显示 statusbar_bg 颜色
     *
     * @param tint 是否着色
     */
    public static void setStatusBar(boolean tint, Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        SystemBarTintManager tintManager = new SystemBarTintManager(activity);
        tintManager.setStatusBarTintEnabled(tint);
        tintManager.setStatusBarTintResource(R.color.statusbar_bg);
    }
}
