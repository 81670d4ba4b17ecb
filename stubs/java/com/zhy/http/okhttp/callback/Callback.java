// Part of the small okhttputils replacement written for this project from its callers.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * What a request does with its answer. parseNetworkResponse runs on the network thread;
 * onResponse, onError and inProgress run on the main thread.
 */
public abstract class Callback<T> {

    public abstract T parseNetworkResponse(Response response) throws Exception;

    public abstract void onError(Call call, Exception e);

    public abstract void onResponse(Call call, T response);

    /** Download progress: progress runs from 0 to 1, total is the length in bytes. */
    public void inProgress(float progress, long total) {
    }
}
