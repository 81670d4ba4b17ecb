/*
 * Runs one download on the AsyncTask worker thread. The URL in params[0] is read fully into
 * memory, written over the target file, and the same bytes are then handed to the callback on the
 * main thread by onPostExecute.
 */
package com.ixrotra.utils;

import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 后台下载一个地址到指定文件, 完成后在主线程回调。
 * 下载失败时回调参数为 null, 文件不写。
 */
public class MyDownAsync extends AsyncTask<String, Integer, byte[]> {

    public interface FreedomCallback {
        void finished(byte[] result);
    }

    private final File mFile;

    private final FreedomCallback mCallback;

    public MyDownAsync(File file, FreedomCallback callback) {
        mFile = file;
        mCallback = callback;
    }

    @Override
    protected byte[] doInBackground(String... params) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(params[0]).openConnection();
            // Allows 10 s to connect and 10 s between reads; a timeout is an IOException, so the
            // result is null.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            // Redirects and errors such as 404 return null here, before the file is touched.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int length;
            // The whole body is buffered before writing, so a failed read leaves any existing file
            // untouched.
            while ((length = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, length);
            }
            in.close();
            byte[] result = bytes.toByteArray();

            // The folder may have been cleared (DataCleanManager) since the page made it.
            if (mFile.getParentFile() != null) {
                mFile.getParentFile().mkdirs();
            }
            FileOutputStream out = new FileOutputStream(mFile);
            try {
                out.write(result);
                out.close();
            } catch (IOException e) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
                mFile.delete();
                // Rethrown after cleanup so the outer catch logs it and the callback receives
                // null.
                throw e;
            }
            return result;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // Disconnect runs on every path, including the early null return.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    protected void onPostExecute(byte[] result) {
        if (mCallback != null) {
            mCallback.finished(result);
        }
    }
}
