/*
 * Reads the app's distribution channel, either from Umeng's analytics config or from meta-data in
 * the app's own manifest. getChannelFromDebug puts the Umeng lookup behind the DEBUG_UMENG flag on
 * TCApp. Both meta-data readers look up the app's own package with GET_META_DATA and return null
 * when any step along the way is missing.
 */
package com.ixrotra.version;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.umeng.analytics.AnalyticsConfig;
import com.synerel.fargao.project.wegit.TCApp;
import com.synerel.fargao.project.wegit.util.LogUtil;

public class UMengUtil {
    /**
     * Used only as the prefix of getAppMetaData's debug log line.
     */
    private static final String TAG = "UMengUtil";

    /**
     * 获取友盟分析渠道名称
     * @return 渠道名称
     */
    public static String getChannel(Context context) {
        return AnalyticsConfig.getChannel(context);
    }

    /**
     * DEBUG_UMENG 打开时返回友盟渠道名称, 否则返回 debug
     *
     * @return channel
     */
    public static String getChannelFromDebug(Context context) {
        if (TCApp.get().DEBUG_UMENG) {
            return getChannel(context);
        } else {
            return "debug";
        }
    }

    /**
     * 获取Manifest.xml中 meta-data UMENG_CHANNEL的值
     *
     * @param activity  activity
     * @return channel, 如果没有值, 返回null
     */
    public static String getChannelName(Activity activity) {
        // A null activity, PackageManager, ApplicationInfo or metaData ends in null, and
        // Bundle.getString also gives null when the UMENG_CHANNEL key is absent.
        if (activity == null) return null;

        String channelName = null;
        PackageManager packageManager = null;
        ApplicationInfo applicationInfo = null;
        try {
            packageManager = activity.getPackageManager();
            if (packageManager == null) return null;

            applicationInfo = packageManager.getApplicationInfo(
                    activity.getPackageName(),
                    PackageManager.GET_META_DATA);
            if (applicationInfo == null || applicationInfo.metaData == null) return null;

            channelName =
                    applicationInfo.metaData.getString("UMENG_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            // The exception is printed and swallowed, so execution falls through and returns
            // channelName, which is still null at that point.
            e.printStackTrace();
        }
        return channelName;
    }

    /**
     * 获取Manifest.xml中 meta-data的值
     *
     * @param context  activity
     * @param name 对应的key
     * @return metaData, 如果没有值, 返回null
     */
    public static String getAppMetaData(Context context, String name) {
        String metaData = null;
        // A null or empty key returns before any package lookup, so nothing is logged in that
        // case.
        if (context == null || TextUtils.isEmpty(name)) return null;

        PackageManager packageManager = null;
        ApplicationInfo applicationInfo = null;
        try {
            packageManager = context.getPackageManager();
            if (packageManager != null) {
                applicationInfo = packageManager.getApplicationInfo(
                        context.getPackageName(),
                        PackageManager.GET_META_DATA);
                if (applicationInfo != null && applicationInfo.metaData != null) {
                    metaData =
                            applicationInfo.metaData.getString(name);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Logs the key and the result, null included, on every path that gets past the guard, even
        // after a swallowed NameNotFoundException.
        LogUtil.d("\n" + TAG + "-->> " + name + ": " + metaData);
        return metaData;
    }
}
