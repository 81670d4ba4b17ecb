package com.synerel.fargao.project.musicbase.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    /**
     * 短时提示
     */
    public static void showShortToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
