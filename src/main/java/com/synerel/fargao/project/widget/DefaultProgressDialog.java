/*
 * Factory for the spinner dialog that TCFragment.showLoading uses; createDialog sets style, text
 * and cancel rules and returns the dialog without showing it.
 */
package com.synerel.fargao.project.widget;

import android.app.ProgressDialog;
import android.content.Context;

import com.synerel.fargao.project.wegit.TCParams;

/**
 * 默认加载框：转圈加提示文字, 返回键可取消, 点外部不取消
 */
public class DefaultProgressDialog extends ProgressDialog {

    public static final int LOADING_STYLE = TCParams.LOADING_STYLE_DEFAULT_PROGRESS;

    public DefaultProgressDialog(Context context) {
        super(context);
    }

    public static DefaultProgressDialog createDialog(Context context) {
        DefaultProgressDialog dialog = new DefaultProgressDialog(context);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setMessage("加载中...");
        // Being cancelable is what lets TCFragment's cancel listener run when back is pressed.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
