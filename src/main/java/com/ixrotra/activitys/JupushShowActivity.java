/*
 * Shows a pushed message in a WebView by parsing the "mes" extra as JSON and loading its address
 * only when that is an http or https URL, with JavaScript on and file access off.
 */
package com.ixrotra.activitys;

import android.app.Activity;
import android.content.Intent;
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
        Intent intent = getIntent();
        String mes = intent.getStringExtra("mes");
        try {
            JSONObject jsonObject = new JSONObject(mes);
            String title = jsonObject.getString("title");
            String address = jsonObject.getString("address");
            // The WebView is looked up inside the try, so bad JSON leaves webView null, which
            // onDestroy checks before destroying it.
            webView = (WebView) findViewById(R.id.jpush_webview);
            WebSettings settings = webView.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setBlockNetworkImage(false);
            settings.setAllowFileAccess(false);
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
        if (address == null) {
            return false;
        }
        String scheme = Uri.parse(address.trim()).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    @Override
    protected void onDestroy() {
        if(webView!=null){
            webView.destroy();
        }
        super.onDestroy();
    }
}
