/*
 * Builds a fading mirror image of the lower part of a bitmap. The strip is flipped vertically,
 * then masked with a vertical alpha gradient so it fades out. A null or zero-size input, or any
 * exception while building it, yields null.
 */
package com.synerel.fargao.project.mine.vip.indicator;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;

public class BitmapUtils {
    public static Bitmap createReflectedBitmap(Bitmap originalImage,float reflectionGap) {

        if(originalImage == null){
            return null;
        }

        int width = originalImage.getWidth();
        int height = originalImage.getHeight();

        int reflectionWidth = originalImage.getWidth();
        int reflectionHeight;
        // reflectionGap acts as a fraction of height, not a pixel gap, and 0 means a third. For
        // height 300 that gives 100 rows at 0 and 150 at 0.5. A value above 1 makes y negative,
        // createBitmap throws, and the catch returns null.
        if(reflectionGap == 0){
            reflectionHeight = height / 3;
        }else {
            reflectionHeight = (int) (reflectionGap * height);
        }

        if(width == 0 || height == 0){
            return null;
        }

        Matrix matrix = new Matrix();
        matrix.preScale(1, -1);//Y轴翻转
        // This is the first source row of the strip. After the flip, the original's last row
        // becomes the reflection's first row.
        int y = height - reflectionHeight; // 最上坐标

        try {
            Bitmap reflectionImage = Bitmap.createBitmap(originalImage, 0, y,
                    reflectionWidth, reflectionHeight, matrix, false);
            if (reflectionImage == null) {
                return null;
            }
            Canvas canvas = new Canvas(reflectionImage);

            Paint paint = new Paint();
            paint.setAntiAlias(true);
            //将用于绘制的画笔(透明部分为白色,非透明黑色,用于裁切图片的透明部分)与裁切图片(canvas中已有)叠加，最终获得镜像的渐变图片
            paint.setShader(new LinearGradient(0, 0, 0, reflectionImage.getHeight(), 0x70ffffff, 0x00ffffff, Shader.TileMode.MIRROR));
            // DST_IN keeps the flipped pixels, scaled by the gradient's alpha: 0x70 at the top,
            // fading to fully transparent at the bottom.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            canvas.drawRect(0, 0, reflectionImage.getWidth(), reflectionImage.getHeight(), paint);
            return reflectionImage;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

}
