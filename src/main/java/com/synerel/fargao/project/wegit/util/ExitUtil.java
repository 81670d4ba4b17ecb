/*
 * Keeps a static list of weak references to registered activities; removeAllActivity finishes each
 * one still alive and not already finishing, then empties the list.
 */
package com.synerel.fargao.project.wegit.util;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 退出应用：TCActivity 创建时登记, removeAllActivity 关闭所有登记过且仍在的页面。
 */
public class ExitUtil {

    // Weak, since pages are never unregistered when they are destroyed.
    private static List<WeakReference<Activity>> mActivities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        mActivities.add(new WeakReference<>(activity));
    }

    public static void removeAllActivity() {
        for (WeakReference<Activity> reference : mActivities) {
            Activity activity = reference.get();
            // Entries whose activity was already collected give null and are skipped.
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        // Cleared after the loop, so later registrations start a fresh list.
        mActivities.clear();
    }
}
