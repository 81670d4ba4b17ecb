/*
 * Keeps a static list of login-flow activities. finishAll finishes each one that is not already
 * finishing, then empties the list so later registrations start fresh.
 */
package com.ixrotra.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 登录流程页面管理：登录、注册、设置密码页登记在这里, 登录完成后一起关闭。
 */
public class LoginActivityController {

    private static List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void finishAll() {
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
