// A plain stand-in for the Taobao hot-fix SDK (a patch service that can't run here), written for
// this project from its callers. No patch server is asked, so no patch is ever loaded.
package com.taobao.hotfix;

import android.app.Application;

public class HotFixManager {

    private static final HotFixManager sInstance = new HotFixManager();

    public static HotFixManager getInstance() {
        return sInstance;
    }

    public HotFixManager setContext(Application application) {
        return this;
    }

    public HotFixManager setAppVersion(String appVersion) {
        return this;
    }

    public HotFixManager setAppId(String appId) {
        return this;
    }

    public HotFixManager setAesKey(String aesKey) {
        return this;
    }

    public HotFixManager setSupportHotpatch(boolean supportHotpatch) {
        return this;
    }

    public HotFixManager setEnableDebug(boolean enableDebug) {
        return this;
    }

    public HotFixManager setPatchLoadStatusStub(PatchLoadStatusListener listener) {
        return this;
    }

    public void initialize() {
    }
}
