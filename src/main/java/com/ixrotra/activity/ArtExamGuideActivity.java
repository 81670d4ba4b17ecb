/*
 * Shows a guide page in a WebView, loading a fixed address from Constants. When a session exists,
 * the session id and device id are added as query parameters. Link taps are loaded inside the same
 * WebView, and JavaScript and network images are enabled on its settings.
 */
package com.ixrotra.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.umeng.analytics.MobclickAgent;
import com.ixrotra.Constants;
import com.ixrotra.R;
import com.ixrotra.appliaciton.App;

public class ArtExamGuideActivity extends BaseActivity {
    private WebView webView_ArtExamGuideActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_art_exam_guide);
        initView();
        SharedPreferences preferences = getSharedPreferences("config", MODE_PRIVATE);
        String  getKey  = preferences.getString("use_id", "");
        // Only null counts as logged out here. An empty session id still takes the second branch
        // and is appended as an empty "jsessionid=" value.
        if(App.jsessionid==null){
            webView_ArtExamGuideActivity.loadUrl(Constants.YKZN);
        }else{
            webView_ArtExamGuideActivity.loadUrl(Constants.YKZN+ "?jsessionid=" + App.jsessionid+ "&soleId=" + App.soleId);
        }
        webView_ArtExamGuideActivity.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, String url) {
                // Loading the tapped address in this same view keeps navigation inside the
                // activity instead of handing links to another app.
                view.loadUrl(url);
                return false;  //返回false
            }
        });
        webView_ArtExamGuideActivity.getSettings().setBlockNetworkImage(false);

        webView_ArtExamGuideActivity.getSettings().setJavaScriptEnabled(true);
    }

    private void initView() {
        webView_ArtExamGuideActivity = (WebView) findViewById(R.id.webView_ArtExamGuideActivity);
        findViewById(R.id.bact_ArtExamGuideActivity).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("艺考指南"); //统计页面
        MobclickAgent.onResume(this);          //统计时长
    }


    @Override
    public void onPause() {
        super.onPause();
        // This must use the same page name as onPageStart in onResume so the analytics page visit
        // is closed.
        MobclickAgent.onPageEnd("艺考指南");
        MobclickAgent.onPause(this);
    }

}
