// A plain stand-in for Bugly's crash report (a crash-report service), written for this project
// from its callers; see com.tencent.bugly.Bugly. Nothing is reported.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {

    public static void setAppChannel(Context context, String appChannel) {
    }
}
