package com.synerel.fargao.project.wegit.util;

import android.app.Activity;
import android.view.WindowManager;

import com.ixrotra.R;
import com.readystatesoftware.systembartint.SystemBarTintManager;

public class StatusBarUtil {

    /**
     * 沉浸式状态栏：状态栏透明, 由其下方的着色层显示 statusbar_bg 颜色, 页面内容从状态栏下方开始
     *
     * @param tint 是否着色
     */
    public static void setStatusBar(boolean tint, Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        SystemBarTintManager tintManager = new SystemBarTintManager(activity);
        tintManager.setStatusBarTintEnabled(tint);
        tintManager.setStatusBarTintResource(R.color.statusbar_bg);
        // The content starts below the strip: the window's own content frame is padded, through its decor,
        // which the tint manager has installed (Activity.findViewById would install AppCompat's content
        // already, and a window feature that a screen requests after its onCreate would then be refused).
        activity.getWindow().getDecorView().findViewById(android.R.id.content)
                .setPadding(0, tintManager.getConfig().getStatusBarHeight(), 0, 0);
    }
}
