/*
 * Shows the bundled FAQ page in a WebView, with a back button that closes the screen, and reports
 * page start and end to analytics on resume and pause.
 */
package com.ixrotra.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.umeng.analytics.MobclickAgent;
import com.ixrotra.R;

public class CommonProblemActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_common_problem);
		WebView webView_CommonProblemActivity;
		webView_CommonProblemActivity = (WebView) findViewById(R.id.webView_CommonProblemActivity);
		// The page is loaded from the app's assets folder, so no network is needed.
		webView_CommonProblemActivity.loadUrl("file:///android_asset/CommonProblem.html");
		findViewById(R.id.back_CommonProblemActivity).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		// The page-name string must match the one passed to onPageEnd in onPause so the analytics
		// session pairs up.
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
