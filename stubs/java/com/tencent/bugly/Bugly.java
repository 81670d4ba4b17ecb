// A plain stand-in for Bugly (a crash-report and upgrade service), written for this project from
// its callers: the served crashreport_upgrade AAR fails bytecode verification under Robolectric
// here. Nothing is reported.
package com.tencent.bugly;

import android.content.Context;

public class Bugly {

    public static void init(Context context, String appId, boolean isDebug) {
    }
}
