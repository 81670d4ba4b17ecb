/*
 * Static bitmap helpers that build a fading mirror strip from the bottom of a picture, fetch
 * images over HTTP as a Bitmap or a byte array, pick a bundled badge for a course level, and save
 * a Bitmap as PNG. The methods share no state, and the network ones block the calling thread.
 * createReflectedBitmap, url2Bitmap and getBitmap(String) catch exceptions, print them and return
 * null. readImage and readStream pass exceptions on to the caller.
 */
package com.synerel.fargao.project.musicbase.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;

import com.ixrotra.R;
import com.ixrotra.utils.FileUtils;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

/**
 * Bitmap 工具类
 */

public class BitmapUtils {


    /**
     * @功能:根据原图生成倒影
     * @param originalImage   原图
     * @param percent         所调节的高度比例
     * @return                倒影图
     */
    public static Bitmap createReflectedBitmap( Bitmap originalImage, float percent ) {
        if (null == originalImage)  return null;
        int w = originalImage.getWidth();
        int h = originalImage.getHeight();
        int imageWidth = originalImage.getWidth();
        // A percent of 0 selects the default of one third. For h = 300, a percent of 0 gives 100
        // rows and 0.5 gives 150; the strip is taken from the bottom rows of the picture.
        int reflectionHeight = (0 == percent) ?  h/3 : (int)( percent * h ) ;

        // An empty source yields null rather than a zero-size bitmap.
        if( 0 != w && 0 != h ){

            Matrix matrix = new Matrix();
            // Scaling y by -1 flips the cropped strip, so the row at the picture's bottom edge
            // becomes the strip's top row.
            matrix.preScale(1, -1);
            // This is the first row of the strip: with h = 300 and 100 rows it is 200. A percent
            // above 1 makes it negative, createBitmap rejects those bounds, and the catch below
            // returns null.
            int endHeightIntwo = h - reflectionHeight;
            try {
                Bitmap bmWithReflRep1 ;

                // 抽取原图底部的一部分并垂直翻转 生成倒影图
                bmWithReflRep1 = Bitmap.createBitmap(originalImage, 0, endHeightIntwo, imageWidth, reflectionHeight, matrix, false);

                // 若截取图为空
                if(  null == bmWithReflRep1 )  return  null;

                // 建立画布
                Canvas canvas = new Canvas(bmWithReflRep1);
                Paint paint2 = new Paint();
                paint2.setAntiAlias(true);//去锯齿

                // 渐变色
                LinearGradient shader = new LinearGradient(0, 0, 0, bmWithReflRep1.getHeight(),
                        0x70ffffff, 0x00ffffff, Shader.TileMode.MIRROR);

                // 视图渲染
                paint2.setShader(shader);
                // DST_IN keeps the flipped pixels scaled by the gradient's alpha. That alpha runs
                // from 0x70 at the top to fully transparent at the bottom, so the mirror image
                // fades away from the original.
                paint2.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
                // 重新渲染指定区域
                canvas.drawRect(0, 0, bmWithReflRep1.getWidth(), bmWithReflRep1.getHeight(), paint2);

                return bmWithReflRep1;

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }else {
            return null;
        }

    }


    /**
     * Opens an HTTP connection and decodes the response body directly. A malformed URL or an I/O
     * error returns null, and so does a body that BitmapFactory cannot decode.
     */
    public static Bitmap returnBitmap(String url) {
        URL fileUrl = null;
        Bitmap bitmap = null;

        try {
            fileUrl = new URL(url);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return null;
        }

        try {
            HttpURLConnection conn = (HttpURLConnection) fileUrl
                    .openConnection();
            conn.setDoInput(true);
            conn.connect();
            InputStream is = conn.getInputStream();
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Unlike returnBitmap, this waits at most 5 seconds to connect and buffers the whole body in
     * memory before decoding. The finally block closes the stream and disconnects whether or not
     * decoding succeeded, and any exception yields null.
     */
    public static Bitmap url2Bitmap(String urlpath) {
        URL url;
        HttpURLConnection connection = null;
        InputStream stream = null;
        Bitmap bitmap = null;
        try {
            url = new URL(urlpath);
            connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(5000);
            connection.getContentLength();
            stream = connection.getInputStream();

            ByteArrayOutputStream outstream = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len = 0;
            // Copies 1024 bytes at a time until read returns -1 at the end of the stream.
            while ((len = stream.read(buffer)) != -1) {
                outstream.write(buffer, 0, len);
            }
            byte[] byteArray = outstream.toByteArray();
            bitmap = BitmapFactory.decodeByteArray(byteArray, 0,
                    byteArray.length);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
        return bitmap;
    }




    /**
     * 获得网络的Bitmap，最简单的方法
     */
    public static Bitmap getBitmap(String value) {
        Bitmap bitmap = null;
        try {
            URL url1 = new URL(value);
            URLConnection conn = url1.openConnection();
            // Asking for the length opens the connection, so the connect() call below has no
            // further effect. The server may send no length, in which case this is -1.
            int file_length = ((HttpURLConnection) conn).getContentLength();
            conn.connect();
            InputStream is = conn.getInputStream();
            // 长度未知时使用默认缓冲区大小
            BufferedInputStream bis = file_length > 0 ? new BufferedInputStream(is, file_length) : new BufferedInputStream(is);
            // A body that is not an image leaves bitmap null, just as a caught exception does.
            bitmap = BitmapFactory.decodeStream(bis);
            bis.close();
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * 课程级别的图片：初级、中级、高级；其他级别返回 null
     */
    public static Bitmap getBitmap(String level, Context context) {
        // Only the three exact level strings map to a bundled image. Any other value, including
        // null, returns null before resources are touched.
        int resId;
        if ("初级".equals(level)) {
            resId = R.mipmap.chuji;
        } else if ("中级".equals(level)) {
            resId = R.mipmap.zhongji;
        } else if ("高级".equals(level)) {
            resId = R.mipmap.gaoji;
        } else {
            return null;
        }
        return BitmapFactory.decodeResource(context.getResources(), resId);
    }

    /**
     * Sends a GET with a 5-second connect timeout and returns the whole body as bytes. Any
     * failure, including a malformed URL, propagates to the caller.
     */
    public static byte[] readImage(String value) throws Exception {
        URL url = new URL(value);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setRequestMethod("GET");
        conn.setConnectTimeout(5000);
        InputStream inputStream = conn.getInputStream();
        byte[] data = readStream(inputStream);
        return data;
    }

    /**
     * Reads the stream to its end in 1024-byte chunks and then closes it, so the caller must not
     * reuse it. An empty stream gives an empty array.
     */
    public static byte[] readStream(InputStream inputStream) throws Exception {
        byte[] buffer = new byte[1024];
        int len = -1;
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        while((len = inputStream.read(buffer)) != -1) {
            bos.write(buffer, 0, len);
        }
        bos.close();
        inputStream.close();
        return bos.toByteArray();
    }

    /**
     * 把头像保存到外部存储 IXROTRA/IMGYYEKT.png（拍照与上传头像读的同一个文件）, 覆盖上一次的图片
     */
    public static void saveImage(Bitmap bitmap) throws FileNotFoundException {
        // The target file comes from FileUtils. If it cannot be opened, FileNotFoundException is
        // thrown before anything is written.
        FileOutputStream out = new FileOutputStream(FileUtils.getOutputMediaFile(FileUtils.MEDIA_TYPE_IMAGE));
        // PNG is lossless, so the quality argument of 100 does not change the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        try {
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
