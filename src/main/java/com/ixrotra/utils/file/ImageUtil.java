/*
 * Shrinks, stores and locates images. Size is limited in two ways: a loop re-encodes a Bitmap as
 * JPEG at falling quality until the bytes fit a KB cap, or a two-pass decode reads only the bounds
 * first and then decodes with an inSampleSize taken from the longer side. The chaining methods run
 * getBitmap or ratio first, then the Bitmap compressor or storeImage, and can delete the source
 * afterwards. takeBigPicture records its output path as an Intent extra, and retrievePath reads
 * that path back or resolves a returned gallery Uri.
 */
package com.ixrotra.utils.file;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.synerel.fargao.project.wegit.TCApp;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImageUtil {

    /**
     * 把图片压缩到100KB以内
     *
     * @param image
     */
    public static Bitmap compressImage(Bitmap image) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);//质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
        int options = 90;
        // Quality goes 90, 80, ..., 0; after the pass at 0, options becomes -10 and the loop ends,
        // so the result can still exceed 100 KB. Because of the integer division, anything under
        // 101 KB counts as fitting.
        while (baos.toByteArray().length / 1024 > 100 && options >= 0) {  //循环判断如果压缩后图片是否大于100kb,大于继续压缩
            baos.reset();//重置baos即清空baos
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options%，把压缩后的数据存放到baos中
            options -= 10;//每次都减少10

        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());//把压缩后的数据baos存放到ByteArrayInputStream中
        // Decoding the JPEG bytes back gives a Bitmap with the original pixel dimensions; only the
        // encoded size was capped.
        Bitmap bm = BitmapFactory.decodeStream(isBm, null, null);//把ByteArrayInputStream数据生成图片

        return bm;
    }


    /**
     * 把原图压缩为1024*1024大小的缩略图
     *
     * @param uri
     * @param targetFilePath 目标文件路径
     */
    public static void compressPicture(Uri uri, String targetFilePath) {
        Bitmap bitmap = null;

        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        // With inJustDecodeBounds set, the first decode only fills outWidth and outHeight and
        // returns no pixels.
        newOpts.inJustDecodeBounds = true;

        try {
            bitmap = decodeUri(uri, newOpts);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        float realWidth = newOpts.outWidth;
        float realHeight = newOpts.outHeight;
        float ww = 1024;
        float hh = 1024;

        float be = 1;
        // A square image is sized by its width, so it is downscaled as well.
        if (realWidth >= realHeight && realWidth > ww) {//如果宽度大的话根据宽度固定大小缩放
            be = realWidth / ww;
        } else if (realWidth < realHeight && realHeight > hh) {//如果高度高的话根据高度固定大小缩放
            be = realHeight / hh;
        }
        if (be <= 0) {
            be = 1;
        }
        // The cast truncates: a 3000x2000 image gives be = 3000/1024 ≈ 2.93 and a sample size of
        // 2, so the decoder returns about 1500x1000.
        newOpts.inSampleSize = (int) be;//设置缩放比例
        newOpts.inJustDecodeBounds = false;
        try {
            // decodeUri opens a fresh stream on each call, so the pixel pass needs a second call.
            bitmap = decodeUri(uri, newOpts);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // Returns without writing when a decode failed or the bounds were never read.
        if (bitmap == null || realWidth <= 0 || realHeight <= 0) {
            return;
        }
        // Dividing by the fractional be brings the longer side to exactly 1024: the 3000x2000 case
        // becomes 1024x682.
        bitmap = Bitmap.createScaledBitmap(bitmap, (int) (realWidth / be), (int) (realHeight / be), true);

        FileOutputStream pictureFile1;

        try {
            pictureFile1 = new FileOutputStream(targetFilePath);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, pictureFile1);
            pictureFile1.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the Uri through the application's ContentResolver and closes the stream in finally,
     * even when decoding throws.
     */
    private static Bitmap decodeUri(Uri uri, BitmapFactory.Options opts) throws FileNotFoundException {
        InputStream in = TCApp.get().getContentResolver().openInputStream(uri);
        try {
            return BitmapFactory.decodeStream(in, null, opts);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public Bitmap getBitmap(String filePath) {
        BitmapFactory.Options option = new BitmapFactory.Options();
        option.inJustDecodeBounds = false;
        // 内存不足时允许回收像素数据
        option.inPurgeable = true;
        // 允许共享输入数据
        option.inInputShareable = true;
        // 采样率
        option.inSampleSize = 1;
        option.inPreferredConfig = Bitmap.Config.RGB_565;

        return BitmapFactory.decodeFile(filePath, option);

    }

    /**
     * pictureFileDir is opened as a file, so it must be a full file path; the stream is closed
     * even if compress throws.
     */
    public void storeImage(Bitmap image, String pictureFileDir) throws FileNotFoundException {

        FileOutputStream fos;
        fos = new FileOutputStream(pictureFileDir);
        try {
            image.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        } finally {
            try {
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    public Bitmap ratio(String imgPath, float pixelW, float pixelH) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;// 只读边,不读内容
        opts.inPreferredConfig = Bitmap.Config.RGB_565;
        BitmapFactory.decodeFile(imgPath, opts);

        opts.inJustDecodeBounds = false;
        float w, h;
        w = opts.outWidth;
        h = opts.outHeight;
        float be = 1;
        if (w >= h && w > pixelW) {// 如果宽度大的话根据宽度固定大小缩放
            be = (opts.outWidth / pixelW);
        }
        else if (w < h && h > pixelH) {// 如果高度高的话根据高度固定大小缩放
            be = (opts.outHeight / pixelH);
        }
        // Width is compared with pixelW for landscape or square images, height with pixelH
        // otherwise; no final scaling follows, so a 3000x2000 file with pixelW 1024 gets sample
        // size 2 and comes back about 1500x1000.
        opts.inSampleSize = (int) be;
        if (opts.inSampleSize <= 0) {
            opts.inSampleSize = 1;
        }

        return BitmapFactory.decodeFile(imgPath, opts);
    }

    /**
     * Encodes the Bitmap to JPEG bytes and runs the same bounds-then-sample decode on them, so the
     * result loses any alpha channel.
     */
    public Bitmap ratio(Bitmap bitmap, float pixelW, float pixelH) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
        if (os.toByteArray().length / 1024 > 1024) {// 判断如果图片大于1M,进行压缩避免在生成图片（BitmapFactory.decodeStream）时溢出
            os.reset();// 重置baos即清空baos
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, os);// 这里压缩50%，把压缩后的数据存放到baos中
        }
        ByteArrayInputStream is = new ByteArrayInputStream(os.toByteArray());
        float w, h;
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        // 只读取图片边界
        newOpts.inJustDecodeBounds = true;
        newOpts.inPreferredConfig = Bitmap.Config.RGB_565;
        bitmap = BitmapFactory.decodeStream(is, null, newOpts);
        newOpts.inJustDecodeBounds = false;
        w = newOpts.outWidth;
        h = newOpts.outHeight;
        float be = 1;// be=1表示不缩放
        if (w >= h && w > pixelW) {// 如果宽度大的话根据宽度固定大小缩放
            be = (w / pixelW);
        }
        else if (w < h && h > pixelH) {// 如果高度高的话根据高度固定大小缩放
            be = (h / pixelH);
        }
        newOpts.inSampleSize = (int) be;// 设置缩放比例
        if (newOpts.inSampleSize <= 0) {
            newOpts.inSampleSize = 1;
        }
        is = new ByteArrayInputStream(os.toByteArray());
        bitmap = BitmapFactory.decodeStream(is, null, newOpts);
        return bitmap;
    }

    public void compressAndGenImage(Bitmap image, String outPath, int maxSize) throws IOException {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // 按质量压缩
        int options = 100;
        image.compress(Bitmap.CompressFormat.JPEG, options, baos);

        // Quality falls by 10 while the JPEG exceeds maxSize KB and stops at 0; the last bytes are
        // written even if still over the cap. Example: maxSize 200 and 500 KB at quality 100 tries
        // 90, 80 and so on until one fits.
        while (baos.toByteArray().length / 1024 > maxSize && options > 0) {
            baos.reset();
            options -= 10;
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);
        }

        FileOutputStream fos = new FileOutputStream(outPath);
        fos.write(baos.toByteArray());
        fos.flush();
        fos.close();
    }

    /**
     * The source is deleted only after the compressed file is written, because an IOException from
     * the Bitmap overload propagates before the delete step.
     */
    public void compressAndGenImage(String imgPath, String outPath, int maxSize, boolean needDelete) throws IOException {

        // 将原始图片从磁盘读到bitmap中
        Bitmap image = getBitmap(imgPath);

        // 将bitmap按照质量进行压缩，并写入输出路径
        compressAndGenImage(image, outPath, maxSize);

        // 删除原图
        if (needDelete) {
            File file = new File(imgPath);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    public void ratioAndGenThumb(Bitmap image, String outPath, float pixelW, float pixelH) throws FileNotFoundException {
        Bitmap tbBitmap = ratio(image, pixelW, pixelH);
        storeImage(tbBitmap, outPath);
    }

    public void ratioAndGenThumb(String imgPath, String outPath, float pixelW, float pixelH, boolean needDelete) throws FileNotFoundException {

        Bitmap tbBitmap = ratio(imgPath, pixelW, pixelH);
        storeImage(tbBitmap, outPath);

        if (needDelete) {
            File file = new File(imgPath);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    /** 拍照保存路径的 extra 名, retrievePath 从发出的 Intent 里取回 */
    private static final String EXTRA_PICTURE_PATH = "ImageUtil.picturePath";

    /**
     * 网页上传图片用的目录
     */
    public static String getDirPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/ixrotra/picture";
    }

    /**
     * 从相册选择图片
     */
    public static Intent choosePicture() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        return Intent.createChooser(intent, null);
    }

    /**
     * 拍照, 原图保存到 getDirPath() 下
     */
    public static Intent takeBigPicture() {
        // The file is named after the current time in milliseconds; mkdirs creates the parent
        // directory before the camera writes.
        File file = new File(getDirPath(), System.currentTimeMillis() + ".jpg");
        file.getParentFile().mkdirs();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // FileProvider needs a provider declared with this package-name-plus-.provider authority;
        // the content Uri and the write grant let the camera app save the full-size picture there.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(TCApp.get(),
                TCApp.get().getPackageName() + ".provider", file));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // The path travels on this same Intent, so the caller must keep it and pass it back to
        // retrievePath as sourceIntent.
        intent.putExtra(EXTRA_PICTURE_PATH, file.getAbsolutePath());
        return intent;
    }

    /**
     * 取选择或拍摄的图片路径: 拍照取发出时的保存路径, 相册取返回的 Uri 对应的文件
     *
     * @param sourceIntent choosePicture() 或 takeBigPicture() 发出的 Intent
     * @param data         返回的 Intent
     */
    public static String retrievePath(Activity activity, Intent sourceIntent, Intent data) {
        // A saved capture path wins over the result data; otherwise the returned Uri is resolved.
        if (sourceIntent != null && sourceIntent.hasExtra(EXTRA_PICTURE_PATH)) {
            return sourceIntent.getStringExtra(EXTRA_PICTURE_PATH);
        }
        Uri uri = data == null ? null : data.getData();
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = activity.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            // Returns the first row's DATA value, or null when there are no rows; the cursor is
            // closed either way.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

}
