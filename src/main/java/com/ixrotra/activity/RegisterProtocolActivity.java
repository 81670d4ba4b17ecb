/*
 * Shows the registration agreement from a bundled HTML asset in a WebView, with a back control
 * that closes the screen and analytics page timing paired across onResume and onPause.
 */
package com.ixrotra.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.umeng.analytics.MobclickAgent;
import com.ixrotra.R;

public class RegisterProtocolActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_register_potocol);
        WebView webView= (WebView) findViewById(R.id.webView_register_protocol);
        // The page is served from the app's assets folder, so it shows without any network
        // request.
        webView.loadUrl("file:///android_asset/IXROTRARegisterProtocol.html");
        findViewById(R.id.back_UserRegisterPotocol_Activity).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("用户注册协议");
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    public void onPause() {
        super.onPause();
        // Must match the page name passed to onPageStart in onResume so the timing pairs up.
        MobclickAgent.onPageEnd("用户注册协议");
        MobclickAgent.onPause(this);
    }
}
