/*
 * Fetches content over HTTP with HttpURLConnection. download reads a whole response into one
 * string, one line per newline; downloadFile streams a response into a file through FileUtil
 * unless the target already exists. Both paths assign the shared url field before connecting.
 */
package com.synerel.fargao.project.musicbase.download;

import android.util.Log;

import com.synerel.fargao.project.musicbase.util.FileUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class AudioDownloader
{
    /**
     * Overwritten by every download or getInputStearmFormUrl call, so it holds only the most
     * recent address.
     */
    private URL url = null;

    private final String TAG = "TAG";

    public AudioDownloader()
    {

    }

    /**
     * 下载txt文件
     */
    public String download(String urlStr)
    {
        // readLine strips line terminators, so a newline is appended after each line read.
        // An IOException is only printed, so the caller gets whatever was read,
        // possibly an empty string.
        StringBuffer sb = new StringBuffer();
        String line = null;
        BufferedReader buffer = null;
        try
        {
            url = new URL(urlStr);
            //生成一个http链接
            HttpURLConnection urlConn = (HttpURLConnection) url.openConnection();
            //读取网页内容
            buffer = new BufferedReader(new InputStreamReader(urlConn.getInputStream()));
            while ((line = buffer.readLine()) != null)
            {
                sb.append(line).append('\n');
            }
        } catch (IOException e)
        {
            e.printStackTrace();
        } finally
        {
            try
            {
                if (buffer != null)
                {
                    buffer.close();
                }
            } catch (IOException e)
            {
                e.printStackTrace();
            }
        }

        Log.e(TAG, "下载txt文件");
        Log.e(TAG, sb.toString());

        return sb.toString();
    }

    /**
     * Returns 1 when savePath + fileName already exists, without any request; 0 when the file was
     * written; and -1 when FileUtil returns null or an IOException occurs.
     */
    public int downloadFile(String urlPath, String savePath, String fileName)
    {
        InputStream is = null;
        try
        {
            File file = null;
            FileUtil fileUtil = new FileUtil();
            // The path is plain concatenation: savePath "a/" and fileName "b.mp3" check "a/b.mp3",
            // so savePath needs its trailing separator.
            if (fileUtil.isFileExist(savePath + fileName))
            {
                return 1;
            } else
            {
                is = getInputStearmFormUrl(urlPath);
                file = fileUtil.write2SDFromInput(savePath, fileName, is);
                if (file == null)
                {
                    return -1;
                } else
                {
                    return 0;
                }
            }
        } catch (IOException e)
        {
            e.printStackTrace();
            return -1;
        } finally
        {
            // Runs on every return, including the early one where is is still null, which
            // closeStream ignores.
            closeStream(is);
        }
    }


    private void closeStream(InputStream is)
    {
        if (is != null)
        {
            try
            {
                is.close();
            } catch (IOException e)
            {
                e.printStackTrace();
            }
        }
    }


    /**
     * The caller owns the returned stream and must close it, as downloadFile does in its finally
     * block.
     */
    public InputStream getInputStearmFormUrl(String urlStr) throws IOException
    {
        url = new URL(urlStr);
        HttpURLConnection urlConn = (HttpURLConnection) url.openConnection();
        InputStream is = urlConn.getInputStream();
        return is;
    }

}
