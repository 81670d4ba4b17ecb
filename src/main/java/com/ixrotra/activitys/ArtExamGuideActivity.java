/*
 * Loads the page at Constants.YKZN in a WebView, adding session parameters when a session id
 * exists, and keeps followed links inside the same view. Page start and end are reported to
 * MobclickAgent as the activity resumes and pauses.
 */
package com.ixrotra.activitys;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.umeng.analytics.MobclickAgent;
import com.ixrotra.Constants;
import com.ixrotra.R;
import com.ixrotra.appliaciton.App;

public class ArtExamGuideActivity extends BaseActivity{
	private WebView webView_ArtExamGuideActivity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_art_exam_guide);
		initView();
		SharedPreferences sp = getSharedPreferences("config",Context.MODE_PRIVATE);
		String user_id = sp.getString("use_id","");
		// With no session the bare URL loads. With one, the URL gains
		// "?jsessionid=<id>&soleId=<soleId>", which assumes Constants.YKZN has no query string of
		// its own.
		if (App.jsessionid == null) {
			webView_ArtExamGuideActivity.loadUrl(Constants.YKZN);
		}else {
			webView_ArtExamGuideActivity.loadUrl(Constants.YKZN + "?jsessionid=" + App.jsessionid + "&soleId=" + App.soleId);
		}
		webView_ArtExamGuideActivity.setWebViewClient(new WebViewClient(){
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Loads the clicked URL in this same WebView instead of handing it to another app,
				// so navigation stays inside the activity.
				view.loadUrl(url);
                return false;
			}
		});
		webView_ArtExamGuideActivity.getSettings().setBlockNetworkImage(false);
		webView_ArtExamGuideActivity.getSettings().setJavaScriptEnabled(true);
	}

	private void initView(){
		webView_ArtExamGuideActivity = (WebView) findViewById(R.id.webView_ArtExamGuideActivity);
		findViewById(R.id.bact_ArtExamGuideActivity).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	public void onResume() {
		super.onResume();
		// This page name must match the one in onPause so that MobclickAgent can pair the start
		// and end events.
		MobclickAgent.onPageStart("艺考指南");
		MobclickAgent.onResume(this);
    }
    public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("艺考指南");
		MobclickAgent.onPause(this);
	}
}
