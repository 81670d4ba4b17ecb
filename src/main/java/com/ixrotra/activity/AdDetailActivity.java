/*
 * Opens a web page in a WebView set up for JavaScript, a wide viewport and no caching, taking the
 * URL and an optional fixed title from the launching intent. The static start helpers build that
 * intent: one from a caller-supplied URL and title, the other from a Constants address carrying
 * the session id and soleId. onCreate reads the extras before initView installs the clients, then
 * loads the URL and shows a loading indicator that onPageFinished hides. Link clicks load in the
 * same WebView, and the back key walks its history before leaving.
 */
package com.ixrotra.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.synerel.fargao.project.wegit.ui.TCActivity;
import com.ixrotra.Constants;
import com.ixrotra.R;
import com.ixrotra.appliaciton.App;

public class AdDetailActivity extends TCActivity {

    private WebView webView_AdDetailActivity;
    private String url;
    /**
     * This field is replaced by the intent's title extra, which can be null. TextUtils.isEmpty
     * treats null and empty alike, so the page's own title is used in either case.
     */
    private String titleText="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad_detail);
        initData();
        initView();
        // loadUrl runs after initView, so the clients that set the title and hide the loading
        // indicator are already in place for this first load.
        webView_AdDetailActivity.loadUrl(url);
        WebSettings webSettings = webView_AdDetailActivity.getSettings();
        webSettings.setBlockNetworkImage(false);
        webSettings.setJavaScriptEnabled(true);
        showLoading(true);
    }


    @Override
    public void initView() {
        webView_AdDetailActivity = (WebView) findViewById(R.id.webView_AdDetailActivity);
        //设置webview帮助类对应属性
        WebSettings settings = webView_AdDetailActivity.getSettings();
        //启用JS
        settings.setJavaScriptEnabled(true);
        settings.setBlockNetworkImage(false);
        //设置在JS中是否打开window弹窗
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setUseWideViewPort(true);

        //设置网页布局类型：
        // 1、LayoutAlgorithm.NARROW_COLUMNS ： 适应内容大小
        // 2、LayoutAlgorithm.SINGLE_COLUMN：适应屏幕，内容将自动缩放
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //隐藏缩放控件
        settings.setDisplayZoomControls(false);

        //设置加载进来的页面自适应手机屏幕
        settings.setAllowFileAccess(true);
        settings.setLoadWithOverviewMode(true);

        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        
        WebChromeClient webChromeClient = new WebChromeClient() {
            //当加载的网页需要重新定义标题的时候其调用。
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A non-empty title extra wins over the title the page reports. For example,
                // start(context) passes 我的号码, so every page shows that title.
                setTitle(TextUtils.isEmpty(titleText)?title:titleText);
            }
        };
        webView_AdDetailActivity.setWebChromeClient(webChromeClient);
        WebViewClient webViewClient = new WebViewClient(){
            //当在页面上有超链接的时候，我们需要自己使用网络请求来加载新的地址
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                webView_AdDetailActivity.loadUrl(url);
                return true;
            }

            //网页信息加载完成的时候，会调用这个方法
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                showLoading(false);
                setTitle(TextUtils.isEmpty(titleText)?view.getTitle():titleText);
            }
        };
        webView_AdDetailActivity.setWebViewClient(webViewClient);
    }

    public static void start(Context context,String url,String title){
        Intent intent = new Intent(context,AdDetailActivity.class);
        intent.putExtra("url",url);
        intent.putExtra("title",title);
        intent.putExtra("type","1");
        context.startActivity(intent);
    }
    public static void start(Context context){
        Intent intent = new Intent(context,AdDetailActivity.class);
        // The URL is Constants.USING_LIBRARY plus Constants.MY_PHONE, then ;jsessionid= with
        // App.jsessionid, then ?soleId= with App.soleId. The values are read at the moment start
        // is called.
        intent.putExtra("url", Constants.USING_LIBRARY+ Constants.MY_PHONE + ";jsessionid=" + App.jsessionid+"?soleId="+App.soleId);
        intent.putExtra("title","我的号码");
        intent.putExtra("flag","1");
        intent.putExtra("type","1");
        context.startActivity(intent);
    }
    public void initData(){
        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        titleText = intent.getStringExtra("title");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the WebView history first. Only when there is nothing to go back to
        // does the default handling close the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView_AdDetailActivity.canGoBack()) {

            webView_AdDetailActivity.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        hidePagePopupWindow();
    }

    @Override
    public String onPageName() {
        return "webView页面";
    }

}
