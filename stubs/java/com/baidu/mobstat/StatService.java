// A plain stand-in for Baidu Mobile Statistics (an analytics service), written for this project
// from its callers: the served mtj-sdk jar fails bytecode verification under Robolectric here.
// Nothing is recorded or sent.
package com.baidu.mobstat;

import android.content.Context;

public class StatService {

    public static void start(Context context) {
    }

    public static void setDebugOn(boolean debugOn) {
    }

    public static void onPageStart(Context context, String pageName) {
    }

    public static void onPageEnd(Context context, String pageName) {
    }
}
