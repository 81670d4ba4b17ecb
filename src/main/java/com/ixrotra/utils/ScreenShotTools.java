/*
 * Draws the window's decor view into an ARGB_8888 bitmap and writes it as a PNG under a public
 * Pictures subfolder. Each file is named with the current time in milliseconds, and any failure
 * returns false.
 */
package com.ixrotra.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 截屏
 */
public class ScreenShotTools {

    /**
     * 截取当前页面, 存为外部存储 Pictures/IXROTRA 下的 png
     *
     * @return 是否保存成功
     */
    public static boolean shotBitmap(Activity activity) {
        View view = activity.getWindow().getDecorView();
        // A view not yet laid out has zero size, and createBitmap would throw, so the method
        // returns false early.
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return false;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));

        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "IXROTRA");
        if (!dir.exists() && !dir.mkdirs()) {
            return false;
        }
        File file = new File(dir, "screenshot_" + System.currentTimeMillis() + ".png");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // The quality of 100 is ignored for PNG, which is lossless.
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            // Recycled on every path, since it holds a full-screen pixel buffer.
            bitmap.recycle();
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
