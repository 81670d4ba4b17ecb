/*
 * Configures and starts the singleton HotFixManager from the application object. init only
 * delegates to initHotfix, which chains the builder setters and ends with initialize(). Each
 * patch-load result the manager reports is passed to updateConsole and logged.
 */
package com.ixrotra.hotfix;

import com.taobao.hotfix.HotFixManager;
import com.taobao.hotfix.PatchLoadStatusListener;
import com.synerel.fargao.project.wegit.TCApp;
import com.synerel.fargao.project.wegit.util.LogUtil;
import com.ixrotra.R;

/**
 * 补丁管理器的初始化.
 */
public class HotFixHelper {
    private static final String TAG = "HotFixHelper";

    /**
     * 初始化补丁管理器
     */
    public static void init(){
        //初始化应用的补丁管理器
        initHotfix();
    }

    /**
     * 初始化热更新配置
     */
    public static void initHotfix() {
        // The app id is read from a string resource through TCApp.get(), so the application object
        // must already be available when this runs.
        HotFixManager.getInstance()
                .setContext(TCApp.get())
                .setAppVersion("2.2")
                .setAppId(TCApp.get().getResources().getString(R.string.hot_fix_app_id))
                .setAesKey(null)
                .setSupportHotpatch(true) // 是否支持热补丁
                .setEnableDebug(TCApp.get().DEBUG_HOTFIX) // 是否支持debug
                .setPatchLoadStatusStub(new PatchLoadStatusListener() {
                    @Override
                    public void onload(final int mode, final int code, final String info,
                                       final int handlePatchVersion) {
                        // Joins the four callback values into one line. For example, mode 1, code
                        // 1, info "ok" and version 3 give "Mode:1 Code:1 Info:ok
                        // HandlePatchVersion:3".
                        updateConsole("Mode:"+mode+" Code:"+code+" Info:"+info+" HandlePatchVersion:"+handlePatchVersion);
                    }
                })
                .initialize();
    }

    /**
     * 打印日志到控制台
     */
    public static void updateConsole(String info) {
        // A newline separates TAG from the message, so the tag sits on its own line in each log
        // entry.
        LogUtil.i(TAG+"\n"+info);
    }

}
