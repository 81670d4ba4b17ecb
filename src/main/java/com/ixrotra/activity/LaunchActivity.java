/*
 * Acts as a splash screen that waits one second, then opens either WelcomeActivity or
 * LoginActivity. initView posts this activity as a Runnable on the TCActivity handler. run
 * compares the stored "wsv" value with 40, opens the welcome screen and records 40 whenever they
 * differ, and finishes in both branches.
 */
package com.ixrotra.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.synerel.fargao.project.wegit.TCApp;
import com.synerel.fargao.project.wegit.helper.BaiDuHelper;
import com.synerel.fargao.project.wegit.ui.TCActivity;
import com.ixrotra.R;

public class LaunchActivity extends TCActivity implements Runnable {
    private static final int LAUNCH_SLEEP_TIME = 1000;

    @Override
    public void run() {
        SharedPreferences preferences = getSharedPreferences("app", Context.MODE_PRIVATE);
        // The default -1 never equals 40, so a first launch opens WelcomeActivity; once 40 is
        // stored, later launches go to LoginActivity.
        int wsv = preferences.getInt("wsv", -1);
        int appVersion = 40;
        if (wsv != appVersion) {
            start(WelcomeActivity.class);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt("wsv", appVersion);
            editor.apply();
            this.finish();
        } else {
            start(LoginActivity.class);
            this.finish();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Removing the pending callback stops run from opening the next screen after the user has
        // backed out.
        getHandler().removeCallbacks(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When started from the launcher icon into a task that already holds other activities,
        // this screen closes at once rather than restart the flow on top of them.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            if (intent != null) {
                String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER)
                        && Intent.ACTION_MAIN.equals(action)) {
                    finish();
                    return;
                }
            }
        }
        setContentView(R.layout.activity_launch);
        initView();
        BaiDuHelper.init(mContext);
        BaiDuHelper.setDebugOn(TCApp.get().DEBUG_BAIDU);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void initView() {
        getHandler().postDelayed(this, LAUNCH_SLEEP_TIME);
    }

    @Override
    public boolean getShowToolBar() {
        return false;
    }

    @Override
    public boolean isShowRandomPagePopupWindow() {
        return false;
    }
}
