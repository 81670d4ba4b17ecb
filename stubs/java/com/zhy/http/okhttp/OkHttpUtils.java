// A small replacement for the okhttputils library (com.zhy.http.okhttp), written for this project
// from its callers; no registry serves the library. It runs on the real OkHttp 3.
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.builder.RequestBuilder;

import okhttp3.OkHttpClient;

/**
 * Starts GET and POST requests. The calls run on OkHttp's threads; the callbacks are handed to
 * the main thread.
 */
public class OkHttpUtils {

    private static OkHttpClient sClient;
    private static Handler sMainHandler;

    public static RequestBuilder get() {
        return new RequestBuilder(false);
    }

    /** A POST that sends its parameters as an HTML form (application/x-www-form-urlencoded). */
    public static RequestBuilder post() {
        return new RequestBuilder(true);
    }

    public static synchronized OkHttpClient getClient() {
        if (sClient == null) {
            sClient = new OkHttpClient();
        }
        return sClient;
    }

    public static synchronized Handler getMainHandler() {
        if (sMainHandler == null) {
            sMainHandler = new Handler(Looper.getMainLooper());
        }
        return sMainHandler;
    }
}
