package com.ixrotra.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面管理：BaseActivity 创建时登记、销毁时移除, 退出登录时统一关闭。
 */
public class ActivityController {

    private static List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 关闭所有登记的页面
     */
    public static void finishAll() {
        // A copy, since each finish may remove its page from the list through onDestroy.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }

    /**
     * 当前登记的页面数
     */
    public static int getActivitys() {
        return activities.size();
    }
}
