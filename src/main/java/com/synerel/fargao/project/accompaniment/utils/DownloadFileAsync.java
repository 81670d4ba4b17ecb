/*
 * Downloads one URL to a named file under LRC_DIR on a background thread, and hands the result to
 * a DownLoadCallback on the UI thread. For mp3 downloads it also reports percent progress to a
 * ProgressBar. execute takes the URL and then the file name. The static IS_LOADING flag gates the
 * copy loop for all tasks: callers set it true before starting and clear it to cancel, which
 * deletes the partial file. The callback receives the saved path, an empty string after a cancel
 * or network error, or null if an IOException escapes downloadFile.
 */
package com.synerel.fargao.project.accompaniment.utils;

import android.os.AsyncTask;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import com.synerel.fargao.project.wegit.util.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class DownloadFileAsync extends AsyncTask<String, String, String> {

    public static final String WHAT_MP3 = "mp3";

    public static final String WHAT_LRC = "lrc";

    /**
     * Content-Length from the server; -1 when unknown, which disables progress.
     */
    private int fileOfLength;

    private int totallength;

    private int length;

    private DownLoadCallback downLoadCallback;

    /**
     * Shared by every instance; it must be true for any bytes to be written.
     */
    public static boolean IS_LOADING;

    private ProgressBar progressBar;

    private String what;

    public static final String LRC_DIR =
            Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "ixrotra" + File.separator
                    + "music";

    public void setDownLoadCallback(DownLoadCallback downLoadCallback) {
        this.downLoadCallback = downLoadCallback;
    }

    /**
     * w must not be null; equals is called on it here and in onProgressUpdate.
     */
    public DownloadFileAsync(String w, ProgressBar progressBar) {
        this.what = w;
        this.progressBar = progressBar;
        if (w.equals(WHAT_MP3)) {
            this.progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected String doInBackground(String... params) {
        try {
            return downloadFile(params);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        LogUtil.e("钢琴伴奏下载完成 >> " + s);
        if (downLoadCallback != null) {
            // Any what other than WHAT_LRC, including null or empty, is reported as WHAT_MP3.
            downLoadCallback.downloadComplete(s, !TextUtils.isEmpty(what) && what.equals(WHAT_LRC) ? WHAT_LRC : WHAT_MP3);
        }
    }

    @Override
    protected void onProgressUpdate(String... values) {
        super.onProgressUpdate(values);
        LogUtil.e("onProgressUpdate >> " + values[0]);
        // values[0] is a percent string from downloadFile.
        if (what.equals(WHAT_MP3)) {
            progressBar.setProgress(Integer.parseInt(values[0]));
        }
    }

    private String downloadFile(String... params) throws IOException {  //params[0]为url，params[1]为文件名
        try {
            URL url = new URL(params[0]);    //实例化一个URL对象
            HttpURLConnection connection =
                    (HttpURLConnection) url.openConnection();   //得到URL的连接
            connection.setRequestMethod("GET");          //方法为get
            connection.connect();     //开启链接
            fileOfLength = connection.getContentLength(); //文件的长度
            InputStream is = null;
            FileOutputStream outputStream = null;
            totallength = 0;
            length = 0;
            try {
                is = connection.getInputStream();//得到获取的输入流
                outputStream = new FileOutputStream(getFile(params[1]));
                byte[] data = new byte[1024 * 1024];
                // read runs before IS_LOADING is checked, so when the flag is false one chunk is
                // read and dropped before the loop ends.
                while ((length = is.read(data)) > 0 && IS_LOADING) {
                    totallength += length;
                    if (fileOfLength > 0) {
                        // The math is in long to avoid int overflow on large files; for example
                        // 524288 of 2097152 bytes gives 524288*100/2097152 = 25.
                        int index = (int) (totallength * 100L / fileOfLength);
                        publishProgress(index + "");
                    }
                    //写入SD卡
                    outputStream.write(data, 0, length);
                }
                is.close();               //关闭流
                outputStream.flush();
                outputStream.close();
            } finally {
                // Closing in finally releases the streams even when read or write throws; a second
                // close on the normal path has no effect for these streams.
                connection.disconnect();
                try {
                    if (outputStream != null) {
                        outputStream.close();
                    }
                } finally {
                    if (is != null) {
                        is.close();
                    }
                }
            }
        } catch (MalformedURLException e) {
            IS_LOADING = false;
            e.printStackTrace();

        } catch (IOException e) {
            e.printStackTrace();
            IS_LOADING = false;
        }

        // Covers a cancel and a caught failure alike: the partial file is removed, and the empty
        // string tells the callback that no file was saved.
        if (!IS_LOADING) {
            deleteFile(new File(LRC_DIR, params[1]).getAbsolutePath());
            return "";
        }
        // getFile finds the file already present, so this only rebuilds its path.
        return getFile(params[1]).getAbsolutePath();   //根据加载到SD的内存来得到文件path
    }

    /**
     * Ensures LRC_DIR is a directory, replacing a writable plain file of that name, and creates an
     * empty target file when absent; creation errors are only logged.
     */
    private File getFile(String fileName) {
        File bookDir = new File(LRC_DIR);
        if (!bookDir.exists()) {
            bookDir.mkdirs();
        } else if (!bookDir.isDirectory() && bookDir.canWrite()) {
            bookDir.delete();

            bookDir.mkdirs();
        }
        File file = new File(LRC_DIR, fileName);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return file;
    }

    public interface DownLoadCallback {
        void downloadComplete(String uri, String what);
    }

    /**
     * Returns true only when sPath names an existing regular file that was deleted; directories
     * are left alone.
     */
    public static boolean deleteFile(String sPath) {
        File file = new File(sPath);
        // 路径为文件且存在则进行删除
        if (file.isFile() && file.exists()) {
            return file.delete();
        }
        return false;
    }
}
