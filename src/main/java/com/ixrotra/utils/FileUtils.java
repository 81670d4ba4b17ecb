/*
 * Gives the camera a fixed image file in an app folder on external storage, creating the folder
 * when it is absent, and can wrap that file as a file Uri. Any type other than MEDIA_TYPE_IMAGE
 * makes both methods return null.
 */
package com.ixrotra.utils;

import android.net.Uri;
import android.os.Environment;

import java.io.File;

/**
 * 拍照文件
 */
public class FileUtils {

    public static final int MEDIA_TYPE_IMAGE = 1;

    /**
     * 拍照保存的文件：外部存储 IXROTRA/IMGYYEKT.png。拍照返回后页面从同一路径(getImgFile)读取并裁剪。
     * 其他类型返回 null。
     */
    public static File getOutputMediaFile(int type) {
        if (type != MEDIA_TYPE_IMAGE) {
            return null;
        }
        File dir = new File(Environment.getExternalStorageDirectory(), "IXROTRA");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, "IMGYYEKT.png");
    }

    public static Uri getOutputMediaFileUri(int type) {
        File file = getOutputMediaFile(type);
        return file == null ? null : Uri.fromFile(file);
    }
}
