/*
 * Shows an exercise's speed, name, range and paragraph analysis, and loads its score page straight
 * from the htmlUrl and xmlUrl extras with no download step. onCreate reads the extras, builds the
 * views and WebView settings, then loads htmlUrl with xmlUrl as its query; the back control
 * finishes the activity.
 */
package com.ixrotra.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.ixrotra.R;
import com.ixrotra.bean.FranceAudio;

public class PuLianalysisActivityShow extends BaseActivity implements View.OnClickListener {

	private WebView webview;
	private FranceAudio france;
	private String xmlUrl;
	private String htmlUrl;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pu_lianalysisshow);
		// initData must run first since initView reads france, and initView must run before
		// loadUrl because it assigns webview.
		initData();
		initView();
		// E.g. htmlUrl "page.html" and xmlUrl "song.xml" give "page.html?song.xml&line=none"; a
		// missing extra becomes the text "null".
		String url = htmlUrl + "?" + xmlUrl + "&line=none";
		webview.loadUrl(url);

	}

	private void initData() {
		Intent intent = getIntent();
		// Requires extras holding a serialized "france"; the two URL extras may be absent.
		france = (FranceAudio) intent.getExtras().getSerializable("france");
		xmlUrl = intent.getStringExtra("xmlUrl");
		htmlUrl = intent.getStringExtra("htmlUrl");
	}

	private void initView() {
		RelativeLayout back_BuyProtoclActivity = (RelativeLayout)findViewById(R.id.back_BuyProtoclActivity);
		back_BuyProtoclActivity.setOnClickListener(this);

		TextView spped = (TextView) findViewById(R.id.france_sing_spped);
		// Takes the speed from the first list entry, so the list must be non-empty.
		spped.setText(france.getList().get(0).getSpeed());

		TextView name = (TextView) findViewById(R.id.france_sing_name);
		name.setText(france.getSolfegeName());

		webview = (WebView) findViewById(R.id.france_sing_webview);

		TextView range = (TextView) findViewById(R.id.france_range);
		// The leading spaces indent the text within the view.
		range.setText("                        " + france.getSolfegeRange());

		TextView paragraph_Analy = (TextView) findViewById(R.id.france_paragraph_analy);
		paragraph_Analy.setText("                        "
				+ france.getSolfegeParagraphAnalyze());


		// Adds nothing beyond the default page-finished handling.
		webview.setWebViewClient(new WebViewClient() {
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
			}

		});

		webview.setWebChromeClient(new WebChromeClient());
		WebSettings webSettings = webview.getSettings();
		// 启用支持javascript
		webSettings.setJavaScriptEnabled(true);
		// 设置自适应屏幕，两者合用
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setDomStorageEnabled(true);
		webSettings.setUseWideViewPort(true); // 将图片调整到适合webview的大小

		webSettings.setPluginState(WebSettings.PluginState.ON);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webSettings.setDefaultTextEncodingName("utf-8");
		webSettings.setAllowFileAccess(true);
		webSettings.setAllowContentAccess(true);
		
		// Lets a page loaded from a file URL read other file URLs, while universal access from
		// file pages stays off.
		webSettings.setAllowFileAccessFromFileURLs(true);

		webSettings.setAllowUniversalAccessFromFileURLs(false);
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_BuyProtoclActivity:
			finish();
			break;
		default:
			break;
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		// Uses the same page name as the analysis screen, paired with the end call in onPause.
		MobclickAgent.onPageStart("谱例分析");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("谱例分析");
		MobclickAgent.onPause(this);
	}

}
