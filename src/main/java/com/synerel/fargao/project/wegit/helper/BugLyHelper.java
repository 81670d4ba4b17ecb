/*
 * Starts Bugly crash reporting with the app id from string resources and the app's debug flag,
 * then tags reports with the manifest's UMENG_CHANNEL value.
 */
package com.synerel.fargao.project.wegit.helper;

import com.google.common.base.Strings;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.crashreport.CrashReport;
import com.synerel.fargao.project.wegit.TCApp;
import com.ixrotra.R;
import com.ixrotra.version.UMengUtil;

public class BugLyHelper {

    public static void init() {
        Bugly.init(TCApp.get(), TCApp.get().getResources().getString(R.string.bug_ly_app_id), TCApp.get().DEBUG_BUG_LY);
        setAppChannel();
    }

    private static void setAppChannel() {
        String appChannel = UMengUtil.getAppMetaData(TCApp.get(), "UMENG_CHANNEL");
        // A missing or empty channel is skipped, leaving the channel unset.
        if (!Strings.isNullOrEmpty(appChannel)) {
            CrashReport.setAppChannel(TCApp.get(), appChannel);
        }
    }
}
