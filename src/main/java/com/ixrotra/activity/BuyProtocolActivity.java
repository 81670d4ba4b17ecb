/*
 * Shows the purchase agreement HTML from the app's assets in a WebView, with a back control that
 * finishes the activity. It reports the page to Umeng analytics while it is in the foreground.
 */
package com.ixrotra.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.umeng.analytics.MobclickAgent;
import com.ixrotra.R;

/**
 * 用户购买协议：显示随应用附带的 IXROTRABuyProtocol.html，返回键关闭。
 */
public class BuyProtocolActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_protocol);
        WebView webView = (WebView) findViewById(R.id.webView_buy_protocol);
        webView.loadUrl("file:///android_asset/IXROTRABuyProtocol.html");
        findViewById(R.id.back_BuyProtocolActivity).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd and onPause below, so the tracked time covers only the foreground
        // span. The page name must match in both places.
        MobclickAgent.onPageStart("用户购买协议");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("用户购买协议");
        MobclickAgent.onPause(this);
    }
}
