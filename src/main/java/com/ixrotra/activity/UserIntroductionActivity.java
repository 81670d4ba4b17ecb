/*
 * Shows a user-notice page with a back button and two agreement links; each link opens
 * WebViewActivity with a different "from" extra, and the back button finishes the activity.
 */
package com.ixrotra.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.synerel.fargao.project.wegit.ui.TCActivity;
import com.ixrotra.R;

public class UserIntroductionActivity extends TCActivity implements View.OnClickListener {


    /**
     * The TCActivity base receives this page name through the override.
     */
    @Override
    protected String onPageName() {
        return "用户须知";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_introduction);
        initView();
    }

    @Override
    public void initView() {
        findViewById(R.id.back_UserIntroductionActicity).setOnClickListener(this);
        findViewById(R.id.registerProgocol_UserIntroduction).setOnClickListener(this);// 注册协议
        findViewById(R.id.buyProtocol_UserIntroduction).setOnClickListener(this);//购买协议
    }

    /**
     * Returning false asks the base class not to show its toolbar, since this layout has its own
     * back view.
     */
    @Override
    public boolean getShowToolBar() {
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_UserIntroductionActicity:
                finish();
                break;
            // The two links differ only in the "from" value, which repeats the clicked view's id
            // name; it is the only data WebViewActivity receives from here.
            case R.id.registerProgocol_UserIntroduction:
                // 注册协议
                Intent intent = new Intent(UserIntroductionActivity.this, WebViewActivity.class);
                intent.putExtra("from", "registerProgocol_UserIntroduction");
                startActivity(intent);
                break;
            case R.id.buyProtocol_UserIntroduction://购买协议
                Intent intent1 = new Intent(UserIntroductionActivity.this, WebViewActivity.class);
                intent1.putExtra("from", "buyProtocol_UserIntroduction");
                startActivity(intent1);
                break;
        }
    }
}
