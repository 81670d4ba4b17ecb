/*
 * Shows a web page named by a JSON message passed in the "mes" intent extra. onCreate parses the
 * message, turns on JavaScript in the WebView with default clients, and loads the "address" value
 * only when isWebAddress accepts its scheme; onDestroy releases the WebView.
 */
package com.ixrotra.activity;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixrotra.R;

import org.json.JSONException;
import org.json.JSONObject;

public class JupushShowActivity extends Activity {
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_jupush_show);
        String mes=getIntent().getStringExtra("mes");

        try {
            JSONObject jsonObject =new JSONObject(mes);
            // The value is discarded, but getString throws JSONException when "title" is absent,
            // so a message without it loads nothing.
            jsonObject.getString("title");
            String address=jsonObject.getString("address");
            webView=(WebView)findViewById(R.id.jpush_webview);
            WebSettings settings=webView.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setBlockNetworkImage(false);
            webView.setWebViewClient(new WebViewClient());
            webView.setWebChromeClient(new WebChromeClient());
            if (isWebAddress(address)) {
                webView.loadUrl(address);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static boolean isWebAddress(String address) {
        String scheme = Uri.parse(address).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    @Override
    protected void onDestroy() {
        if (webView != null){
            webView.destroy();
        }
        super.onDestroy();
    }
}
