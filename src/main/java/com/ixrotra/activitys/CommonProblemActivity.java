/*
 * Shows the common-problems page, a bundled HTML file from the app's assets, in a WebView with a
 * back button that closes the activity; onResume and onPause report the page start and end to
 * Umeng analytics.
 */
package com.ixrotra.activitys;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.umeng.analytics.MobclickAgent;
import com.ixrotra.R;

/**
 *常见问题页面
 */
public class CommonProblemActivity extends BaseActivity{


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_problem);
        WebView webView=(WebView)findViewById(R.id.webView_CommonProblemActivity);
        webView.loadUrl("file:///android_asset/CommonProblem.html");

        findViewById(R.id.back_CommonProblemActivity).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
    }
    @Override
    public void onResume() {
        super.onResume();
        // The name matches the onPageEnd string in onPause, so the two calls pair up.
        MobclickAgent.onPageStart("常见问题");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("常见问题");
        MobclickAgent.onPause(this);
    }

}
