/*
 * Puts plain text on the system clipboard under the label "text", replacing what was there.
 */
package com.synerel.fargao.project.wegit.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class TextUtil {

    /**
     * 复制文本到剪贴板
     */
    public static void copyText(Context context, String text) {
        // The label is only a description for the clip; pasting reads the text.
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboardManager.setPrimaryClip(ClipData.newPlainText("text", text));
    }
}
