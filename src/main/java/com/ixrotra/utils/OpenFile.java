package com.ixrotra.utils;

import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.Locale;

/**
 * 打开本地文件
 */
public class OpenFile {

    /**
     * 按扩展名取 MIME 类型, 如 pdf 为 application/pdf, mp3 为 audio/mpeg; 未知类型为 *&#47;*
     */
    public static String getMIMEType(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        if (dot < 0) {
            return "*/*";
        }
        String extension = name.substring(dot + 1).toLowerCase(Locale.US);
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        return type == null ? "*/*" : type;
    }
}
