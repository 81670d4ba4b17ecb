/*
 * Keeps ActivityController's list to live activities: each subclass adds itself in onCreate and
 * removes itself in onDestroy.
 */
package com.ixrotra.activity;

import android.app.Activity;
import android.os.Bundle;

import com.ixrotra.utils.ActivityController;

/**
 * 页面基类：创建时登记到 ActivityController, 销毁时移除, 退出登录时由它统一关闭。
 */
public class BaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityController.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityController.removeActivity(this);
    }
}
