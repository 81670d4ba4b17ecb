package com.synerel.fargao.project.musicbase.download;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a URL into a file under the external storage root. Call it off the main thread.
 */
public class HttpDownloader {

    private static final String TAG = "HttpDownloader";

    /**
     * Saves urlStr as external storage + dir + fileName, for example "/downloadMusic/" and
     * "12.mp3", replacing a file of that name. Returns 0 when the file is written and -1 when the
     * download or the write fails.
     */
    public int downloadFiles(String urlStr, String dir, String fileName) {
        File folder = new File(Environment.getExternalStorageDirectory(), dir);
        if (!folder.exists() && !folder.mkdirs()) {
            Log.e(TAG, "cannot create " + folder);
            return -1;
        }
        File file = new File(folder, fileName);
        File part = new File(folder, fileName + ".part");
        HttpURLConnection connection = null;
        InputStream input = null;
        OutputStream output = null;
        try {
            connection = (HttpURLConnection) new URL(urlStr).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(20000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                Log.e(TAG, urlStr + " answered " + connection.getResponseCode());
                return -1;
            }
            input = connection.getInputStream();
            output = new FileOutputStream(part);
            byte[] buffer = new byte[8192];
            int read;
            while ((read = input.read(buffer)) != -1) {
                output.write(buffer, 0, read);
            }
            output.close();
            output = null;
            if (file.exists() && !file.delete()) {
                return -1;
            }
            return part.renameTo(file) ? 0 : -1;
        } catch (IOException e) {
            Log.e(TAG, "download failed: " + urlStr, e);
            return -1;
        } finally {
            close(input);
            close(output);
            if (part.exists()) {
                part.delete();
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static void close(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
