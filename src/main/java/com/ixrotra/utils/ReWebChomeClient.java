/*
 * Forwards a page's file-picker requests to the OpenFileChooserCallBack owner. All three
 * openFileChooser overloads lead into the two-argument one, and onShowFileChooser passes the
 * multi-file callback straight through.
 */
package com.ixrotra.utils;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 网页选择文件(上传图片)时交给页面处理
 */
public class ReWebChomeClient extends WebChromeClient {

    public interface OpenFileChooserCallBack {
        /** Android 5.0 以前 */
        void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType);

        /** Android 5.0 及以后 */
        void onShowFileChooserCallBack(ValueCallback<Uri[]> filePathCallback);
    }

    private final OpenFileChooserCallBack mOpenFileChooserCallBack;

    public ReWebChomeClient(OpenFileChooserCallBack openFileChooserCallBack) {
        mOpenFileChooserCallBack = openFileChooserCallBack;
    }

    // Not in the SDK; older WebViews call these by name.
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
        mOpenFileChooserCallBack.openFileChooserCallBack(uploadMsg, acceptType);
    }

    /**
     * Passes an empty accept type when the page gave none.
     */
    public void openFileChooser(ValueCallback<Uri> uploadMsg) {
        openFileChooser(uploadMsg, "");
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        openFileChooser(uploadMsg, acceptType);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        mOpenFileChooserCallBack.onShowFileChooserCallBack(filePathCallback);
        // Returning true tells the WebView the chooser is handled, so the owner must call
        // filePathCallback, with null if the user cancels.
        return true;
    }
}
