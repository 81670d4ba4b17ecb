/*
 * WebView that applies one fixed set of settings from every constructor. It enables JavaScript,
 * DOM storage, file access, geolocation and the app cache, lays pages out to fit the screen width,
 * and lets media start without a user tap where the API supports it.
 */
package com.synerel.fargao.project.widget;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class CustomWebView extends WebView {
    public CustomWebView(Context context) {
        super(context);
        setParams();
    }

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setParams();
    }

    public CustomWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setParams();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public CustomWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setParams();
    }

    /**
     * Called last in each constructor, after the WebView superclass is set up, so getSettings is
     * available.
     */
    private void setParams() {
        setVerticalScrollBarEnabled(false);
        WebSettings settings = this.getSettings();

        settings.setJavaScriptEnabled(true);

        settings.setBlockNetworkImage(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Wide viewport together with overview mode makes the page use its own viewport width and
        // then zoom out to fit the view.
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setDisplayZoomControls(false);
        settings.setAllowFileAccess(true);
        settings.setDomStorageEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportMultipleWindows(false);
        settings.setAppCacheEnabled(true);//是否使用缓存
        settings.setGeolocationEnabled(true);
        settings.setAppCacheMaxSize(Long.MAX_VALUE);//缓存最多可以有多少MB, 目前设置是最大值
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);//设置Plugin的状态
        settings.setDefaultFontSize(16);

        // setMediaPlaybackRequiresUserGesture exists only from API 17, so older devices skip it.
        if (Build.VERSION.SDK_INT >= 17) {
            settings.setMediaPlaybackRequiresUserGesture(false);//支持自动播放
        }
    }
}
