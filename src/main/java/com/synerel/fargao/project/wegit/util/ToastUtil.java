/*
 * Shows a short toast; each call builds a new Toast, so quick calls queue up one after another.
 */
package com.synerel.fargao.project.wegit.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    /**
     * 短时提示
     */
    public static void show(Context context, CharSequence text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
