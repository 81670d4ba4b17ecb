/*
 * Shows one web page chosen by the "from" intent extra. About, protocol, statement and FAQ pages
 * are bundled HTML files in the app's assets, the art-exam guide is a server page that carries the
 * login session when one exists, and each teacher entry loads a fixed remote article. onCreate
 * configures the WebView once, with JavaScript, zoom and a wide viewport, then a switch sets the
 * title and loads the page. onDestroy clears the cache and destroys the WebView, and analytics
 * reports one fixed page name whatever the source.
 */
package com.ixrotra.activitys;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.ixrotra.Constants;
import com.ixrotra.R;
import com.ixrotra.appliaciton.App;

/**
 * 加载网页
 */

public class WebViewActivity extends BaseActivity {
	private WebView webView;
	private TextView title_WebViewActivity;
	
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web_view);
		
		SharedPreferences sp = getSharedPreferences("config", Context.MODE_PRIVATE);
		sp.getString("use_id", "");
		
		findViewById(R.id.back_WebViewActivity).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		title_WebViewActivity = (TextView) findViewById(R.id.title_WebViewActivity);
		webView = (WebView) findViewById(R.id.webView_WebViewActivity);
		webView.setVerticalScrollBarEnabled(false);

		WebSettings webSetting = webView.getSettings();
		// JavaScript is enabled for every page this screen loads, remote ones included, and the
		// SuppressLint on onCreate silences the lint warning for this call.
		webSetting.setJavaScriptEnabled(true);
		webSetting.setBlockNetworkImage(false);
		webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
		// Together with setLoadWithOverviewMode below, a wide page is laid out at its declared
		// width and then zoomed out so the whole width fits on screen.
		webSetting.setUseWideViewPort(true);//具有扩大比例 缩小使页面自动适应
		webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		// Built-in zoom keeps pinch-zoom working while the on-screen zoom buttons stay hidden.
		webSetting.setDisplayZoomControls(false);
		webSetting.setAllowFileAccess(true); // 允许访问文件
		webSetting.setBuiltInZoomControls(true);
		webSetting.setSupportZoom(true);
		webSetting.setLoadWithOverviewMode(true);

		Intent intent = getIntent();
		String from = intent.getStringExtra("from");//从哪跳转过来的固定值


		// Callers must pass "from", because a switch on a null String throws NullPointerException.
		switch (from) {

		// The case labels are fixed strings shared with the launching screens. An unknown value
		// falls to default, which loads nothing and keeps the layout's own title.
		case "aboutEClass":// 关于音乐帮
			title_WebViewActivity.setText("关于音乐帮");
			webView.loadUrl("file:///android_asset/AboutIXROTRA.html");
			
			break;
		case "registerProgocol_UserIntroduction":// 用户注册协议
			title_WebViewActivity.setText("用户注册协议");
			webView.loadUrl("file:///android_asset/IXROTRARegisterProtocol.html");
			
			break;
		case "buyProtocol_UserIntroduction"://用户购买协议
			title_WebViewActivity.setText("用户购买协议");
			webView.loadUrl("file:///android_asset/IXROTRABuyProtocol.html");
			
			break;
		case "copyRightStatement":// 版本声明
			title_WebViewActivity.setText("版本声明");
			webView.loadUrl("file:///android_asset/CopyRightStatement.html");
			
			break;
		case "commonProblem":// 常见问题
			title_WebViewActivity.setText("常见问题");
			webView.loadUrl("file:///android_asset/CommonProblem.html");
			
			break;
		case "artExamGuide":// 艺考指南
			title_WebViewActivity.setText("艺考指南");

			// A null jsessionid means no login yet, so the guide loads without session parameters.
			// Otherwise jsessionid and soleId are appended with "&", which relies on
			// Constants.YKZN already holding a query string.
			if (App.jsessionid == null) {// 判断是否登录过
				webView.loadUrl(Constants.YKZN);
			} else {// 登陆过
				webView.loadUrl(Constants.YKZN + "&jsessionid=" + App.jsessionid + "&soleId=" + App.soleId);
			}
			// Only this case installs a WebViewClient, and its override loads each followed link
			// inside this same WebView.
			webView.setWebViewClient(new WebViewClient() {
				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					view.loadUrl(url);
					return false;
				}
			});
			
			break;
		case "teacher_a":
			// Teacher entries show an empty title and load a fixed remote article.
			title_WebViewActivity.setText("");
			
			webView.loadUrl("http://mp.weixin.qq.com/s?__biz=MzAxNTY3NTMzNA==&mid=402588575&idx=1&sn=fdeea987e6e01410761354ecd5064b35#rd");
			break;
		case "teacher_b1":
			title_WebViewActivity.setText("");
			
			webView.loadUrl("http://mp.weixin.qq.com/s?__biz=MzAxNTY3NTMzNA==&mid=400373553&idx=1&sn=47ea8a919cdf86d897ab098ed0ab4423#wechat_redirect");
			break;
		case "teacher_b2":
			title_WebViewActivity.setText("");
			
			webView.loadUrl("http://mp.weixin.qq.com/s?__biz=MzAxNTY3NTMzNA==&mid=401485505&idx=1&sn=94d63b9af7cba9f072b9f58b4a65577e#rd");
			break;
		case "teacher_c1":
			title_WebViewActivity.setText("");
			
			webView.loadUrl("http://mp.weixin.qq.com/s?__biz=MzAxNTY3NTMzNA==&mid=402298354&idx=1&sn=7c943694fda0b0eb173c9ee402a72ecb#rd");
			break;
		case "teacher_c2":
			title_WebViewActivity.setText("");
			
			webView.loadUrl("http://mp.weixin.qq.com/s?__biz=MzAxNTY3NTMzNA==&mid=402486425&idx=1&sn=00193a313154518638c206ee1094462d#rd");
			break;
		case "teacher_d":
			title_WebViewActivity.setText("");
			
			webView.loadUrl("http://mp.weixin.qq.com/s?__biz=MzAxNTY3NTMzNA==&mid=401002030&idx=1&sn=537083651d38a8167a5038b49588fe88#rd");
			break;
		case "teacher_e":
			title_WebViewActivity.setText("");
			
			webView.loadUrl("http://mp.weixin.qq.com/s?__biz=MzAxNTY3NTMzNA==&mid=402182859&idx=1&sn=beb63b4139ab16752e841ce370ec6bc8#rd");
			break;
		case "teacher_f":
			title_WebViewActivity.setText("");
			
			webView.loadUrl("http://mp.weixin.qq.com/s?__biz=MzAxNTY3NTMzNA==&mid=401127382&idx=1&sn=1ef9f552eea462b261b8a5c3c1acd8e4#rd");
			break;
		case "teacher_g":
			title_WebViewActivity.setText("");
			
			webView.loadUrl("http://mp.weixin.qq.com/s?__biz=MzAxNTY3NTMzNA==&mid=402166204&idx=1&sn=df7bd71c13ada473db6b25f52ef1b9c2#rd");
			break;
		default:
			break;
		}
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// clearCache(true) also removes files in the disk cache, and the field is nulled after
		// destroy so the destroyed instance is not reused.
		webView.clearCache(true);
		webView.destroy();
		webView = null;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Every "from" value reports this same page name, so analytics does not tell these pages
		// apart.
		MobclickAgent.onPageStart("版本声明"); // 统计页面
		MobclickAgent.onResume(this); // 统计时长
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("版本声明");
		MobclickAgent.onPause(this);
	}
}
