/*
 * Shows a short toast by handing the text to the wegit package's ToastUtil.
 */
package com.synerel.fargao.project.musicbase.util;

import android.content.Context;

public class ToastUtil {

    /**
     * 短时提示
     */
    public static void showShortToast(Context context, String text) {
        com.synerel.fargao.project.wegit.util.ToastUtil.show(context, text);
    }
}
