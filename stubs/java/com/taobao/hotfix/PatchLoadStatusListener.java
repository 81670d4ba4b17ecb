// A plain stand-in for the Taobao hot-fix SDK (a patch service that can't run here), written for
// this project from its callers.
package com.taobao.hotfix;

/** Told how loading a patch went. */
public interface PatchLoadStatusListener {

    void onload(int mode, int code, String info, int handlePatchVersion);
}
