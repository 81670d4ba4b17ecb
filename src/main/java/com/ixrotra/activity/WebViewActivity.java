/*
 * Displays one page in a WebView, chosen by the "from" intent extra. onCreate configures the
 * WebView, maps the extra string to an integer choice, and then a second switch loads the page for
 * that choice and sets the header title. Choices 0 to 4 load bundled HTML files from the assets
 * folder. Choice 5 loads a server page with optional session parameters, and choices 6 to 14 load
 * fixed remote article addresses with an empty title. onDestroy clears the cache and destroys the
 * WebView.
 */
package com.ixrotra.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.synerel.fargao.project.wegit.ui.TCActivity;
import com.ixrotra.Constants;
import com.ixrotra.R;
import com.ixrotra.appliaciton.App;

public class WebViewActivity extends TCActivity {

	private WebView webView;
	private TextView title_WebViewActivity;
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web_view);

		getSharedPreferences("config", MODE_PRIVATE).getString("use_id", "");
		findViewById(R.id.back_WebViewActivity).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});
		title_WebViewActivity = (TextView) findViewById(R.id.title_WebViewActivity);
		webView = (WebView) findViewById(R.id.webView_WebViewActivity);
		webView.setVerticalScrollBarEnabled(false);
		WebSettings webSettings = webView.getSettings();
		// JavaScript and file access are enabled. Wide viewport with overview mode fits the page
		// to the screen width, and zoom works through gestures while the on-screen zoom buttons
		// stay hidden.
		webSettings.setJavaScriptEnabled(true);
		webSettings.setBlockNetworkImage(false);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webSettings.setDisplayZoomControls(false);
		webSettings.setAllowFileAccess(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setSupportZoom(true);
		webSettings.setLoadWithOverviewMode(true);

		String URL=getIntent().getStringExtra("from");
		// choice starts at -1; an extra that matches no case keeps it there, and the second switch
		// then loads nothing and leaves the title as laid out.
		int choice=-1;
		switch (URL) {
		case "registerProgocol_UserIntroduction":
			choice=1;
			break;
		case "buyProtocol_UserIntroduction":
			choice=2;
			break;
		case "copyRightStatement":
			choice=3;
			break;
		case "commonProblem":
			choice=4;
			break;
		case "artExamGuide":
			choice=5;
			break;
		case "teacherOne":
			choice=6;
			break;
		case "teacherTwo1":
			choice=7;
			break;
		case "teacherTwo2":
			choice=8;
			break;
		case "teacherThree1":
			choice=9;
			break;
		case "teacherThree2":
			choice=10;
			break;
		case "teacherFour":
			choice=11;
			break;
		case "teacherFive":
			choice=12;
			break;
		case "teacherSix":
			choice=13;
			break;
		case "teacherSeven":
			choice=14;
			break;
		// As the last case, this needs no break, since nothing follows it.
		case "aboutEClass":
			choice=0;
		};
		// The numbers only link the two switches, so a new page needs a case in both with the same
		// number.
		switch (choice) {
		case 0:
			webView.loadUrl("file:///android_asset/AboutIXROTRA.html");
			title_WebViewActivity.setText("了解我们");
			break;
		case 1:
			webView.loadUrl("file:///android_asset/IXROTRARegisterProtocol.html");
			title_WebViewActivity.setText("用户注册协议");
			break;
		case 2:
			webView.loadUrl("file:///android_asset/IXROTRABuyProtocol.html");
			title_WebViewActivity.setText("用户购买协议");
			break;
		case 3:
			webView.loadUrl("file:///android_asset/CopyRightStatement.html");
			title_WebViewActivity.setText("版本声明");
			break;
		case 4:
			webView.loadUrl("file:///android_asset/CommonProblem.html");
			title_WebViewActivity.setText("常见问题");
			break;
		case 5:
			title_WebViewActivity.setText("艺考指南");
			// Without a session id the bare address is loaded; otherwise jsessionid and soleId
			// from App are appended as extra "&" parameters.
			if (App.jsessionid==null) {
				webView.loadUrl(Constants.YKZN);
			}else {
				webView.loadUrl(Constants.YKZN+"&jsessionid="+App.jsessionid+"&soleId="+App.soleId);
			}
			// Only this choice sets a WebViewClient, so link clicks on this page are loaded back
			// into this same WebView; the other choices set no client.
			webView.setWebViewClient(new WebViewClient(){
			    @Override
			    public boolean shouldOverrideUrlLoading(WebView view, String url) {
			        view.loadUrl(url);
			        return false;
			    }
			});
			break;
			
        // Remote article pages clear the title and load their address as is.
        case 6:
			title_WebViewActivity.setText("");
			webView.loadUrl("http://mp.weixin.qq.com/s?__biz=MzAxNTY3NTMzNA==&mid=402588575&idx=1&sn=fdeea987e6e01410761354ecd5064b35#rd");
			break;
			
	    case 7:
			title_WebViewActivity.setText("");
	    	webView.loadUrl("http://mp.weixin.qq.com/s?__biz=MzAxNTY3NTMzNA==&mid=400373553&idx=1&sn=47ea8a919cdf86d897ab098ed0ab4423#wechat_redirect");
			break;
			
	    case 8:
			title_WebViewActivity.setText("");
	    	webView.loadUrl("http://mp.weixin.qq.com/s?__biz=MzAxNTY3NTMzNA==&mid=401485505&idx=1&sn=94d63b9af7cba9f072b9f58b4a65577e#rd");
			break;
	    case 9:
			title_WebViewActivity.setText("");
	    	webView.loadUrl("http://mp.weixin.qq.com/s?__biz=MzAxNTY3NTMzNA==&mid=402298354&idx=1&sn=7c943694fda0b0eb173c9ee402a72ecb#rd");
			break;
	    case 10:
			title_WebViewActivity.setText("");
	    	webView.loadUrl("http://mp.weixin.qq.com/s?__biz=MzAxNTY3NTMzNA==&mid=402486425&idx=1&sn=00193a313154518638c206ee1094462d#rd");
			break;
	    case 11:
			title_WebViewActivity.setText("");
	    	webView.loadUrl("http://mp.weixin.qq.com/s?__biz=MzAxNTY3NTMzNA==&mid=401002030&idx=1&sn=537083651d38a8167a5038b49588fe88#rd");
			break;
	    case 12:
			title_WebViewActivity.setText("");
	    	webView.loadUrl("http://mp.weixin.qq.com/s?__biz=MzAxNTY3NTMzNA==&mid=402182859&idx=1&sn=beb63b4139ab16752e841ce370ec6bc8#rd");
			break;
	    case 13:
			title_WebViewActivity.setText("");
	    	webView.loadUrl("http://mp.weixin.qq.com/s?__biz=MzAxNTY3NTMzNA==&mid=401127382&idx=1&sn=1ef9f552eea462b261b8a5c3c1acd8e4#rd");
			break;
	    case 14:
			title_WebViewActivity.setText("");
	    	webView.loadUrl("http://mp.weixin.qq.com/s?__biz=MzAxNTY3NTMzNA==&mid=402166204&idx=1&sn=df7bd71c13ada473db6b25f52ef1b9c2#rd");
			break;
	    };
	}

	@Override
	public boolean getShowToolBar() {
		return false;
	}

	@Override
	protected String onPageName() {
		return "了解我们";
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Runs after super.onDestroy. clearCache(true) also deletes cached files on disk. The
		// WebView is then destroyed and the field nulled.
		webView.clearCache(true);
		webView.destroy();
		webView = null;
	};
}
