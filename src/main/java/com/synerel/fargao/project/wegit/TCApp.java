/*
 * Keeps a static reference to the running application, then, after the base App setup, calls six
 * helper init methods in sequence. get returns null until onCreate has run.
 */
package com.synerel.fargao.project.wegit;

import com.android.volley.RequestQueue;
import com.ixrotra.appliaciton.App;
import com.ixrotra.hotfix.HotFixHelper;
import com.ixrotra.utils.VolleyUtils;
import com.synerel.fargao.project.wegit.helper.BugLyHelper;
import com.synerel.fargao.project.wegit.helper.GsonHelper;
import com.synerel.fargao.project.wegit.helper.JPushHelper;
import com.synerel.fargao.project.wegit.helper.UMHelper;
import com.synerel.fargao.project.wegit.helper.VolleyHelper;

/**
 * 描述：Application 单例。继承 App, 所以 App 的全局变量与初始化同样生效；
 * 在 onCreate 中初始化推送、统计、崩溃上报、热修复与网络请求队列。
 */
public class TCApp extends App {

    private static final String TAG = "TCApp";

    /** 调试开关, 发布版全部关闭 */
    public static final boolean DEBUG_SERVER = false;
    public static final boolean DEBUG_VOLLEY = false;
    public static final boolean DEBUG_UMENG = false;
    public static final boolean DEBUG_HOTFIX = false;
    public static final boolean DEBUG_BUG_LY = false;
    public static final boolean DEBUG_BAIDU = false;

    private static TCApp sInstance;

    public static TCApp get() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        // Set first: the helpers below and App.onCreate may already call TCApp.get().
        sInstance = this;
        super.onCreate();

        // The Gson and Volley helpers are set up first and take this context; the remaining
        // helpers take no arguments.
        GsonHelper.init(this);
        VolleyHelper.init(this);
        UMHelper.init();
        JPushHelper.init();
        BugLyHelper.init();
        HotFixHelper.init();
    }

    public RequestQueue getRequestQueue() {
        // Each call asks VolleyUtils for the queue with this context, instead of keeping one in a
        // field.
        return VolleyUtils.getQueue(this);
    }
}
