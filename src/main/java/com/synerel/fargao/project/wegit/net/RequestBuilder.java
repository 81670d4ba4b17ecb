/*
 * Wraps a Volley queue for one caller. buildAndAddRequest turns each RequestEntity into a
 * GsonRequest tagged with the caller's target. Both parsed replies and errors come back through
 * deliver as a Message whose what is the request code, and cancelAll drops pending requests by
 * that tag.
 */
package com.synerel.fargao.project.wegit.net;

import android.os.Handler;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.synerel.fargao.project.wegit.helper.GsonHelper;
import com.synerel.fargao.project.wegit.util.LogUtil;

import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * 把 RequestEntity 做成 Volley 请求加入队列。服务器的回答用 Gson 解析成指定的类
 * (String.class 时交出原文), 以 Message 交给 handler：what 为请求码, obj 为解析结果;
 * 网络错误或解析失败时 obj 为 null。Volley 在主线程交付, handler 在它所属的线程回调。
 */
public class RequestBuilder {

    private static final String TAG = "RequestBuilder";

    /**
     * Volley matches tags by identity, so cancelAll also drops requests from another builder made
     * with the same target object.
     */
    private final Object mTarget;

    private final RequestQueue mRequestQueue;

    private final Handler mHandler;

    private final Gson mGson;

    /**
     * @param target  请求的标记, cancelAll 按它取消
     * @param handler 接收结果; 为 null 时结果无处交付
     */
    public RequestBuilder(Object target, RequestQueue requestQueue, Handler handler) {
        mTarget = target;
        mRequestQueue = requestQueue;
        mHandler = handler;
        mGson = GsonHelper.get();
    }

    public void buildAndAddRequest(RequestEntity entity, Class<?> responseClass, int requestCode) {
        LogUtil.i(TAG, "request " + requestCode + " -> " + entity.getUrl());
        GsonRequest request = new GsonRequest(entity, responseClass, requestCode);
        request.setTag(mTarget);
        // With caching off, every call goes to the network and no cached reply is delivered.
        request.setShouldCache(false);
        mRequestQueue.add(request);
    }

    /**
     * 取消这个 target 发出的、尚未交付的请求
     */
    public void cancelAll() {
        mRequestQueue.cancelAll(mTarget);
    }

    /**
     * Runs on Volley's delivery thread for both success and error, then posts the result on to the
     * handler's own thread.
     */
    private void deliver(int requestCode, Object response) {
        if (mHandler == null) {
            return;
        }
        // what is the request code and obj is the result or null, so callers tell failure apart
        // only by obj being null.
        mHandler.obtainMessage(requestCode, response).sendToTarget();
    }

    private class GsonRequest extends Request<Object> {

        private final RequestEntity mEntity;

        private final Class<?> mResponseClass;

        private final int mRequestCode;

        GsonRequest(RequestEntity entity, Class<?> responseClass, final int requestCode) {
            // This error listener goes to the Request super constructor, so network failures, HTTP
            // errors and the ParseError from parseNetworkResponse all end in deliver with null.
            super(entity.getMethodCode(), entity.getUrl(), new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    LogUtil.e(TAG, "request " + requestCode + " failed: " + error);
                    deliver(requestCode, null);
                }
            });
            mEntity = entity;
            mResponseClass = responseClass;
            mRequestCode = requestCode;
        }

        @Override
        protected Map<String, String> getParams() {
            // Volley reads these as form fields for POST and PUT bodies, and the entity decides
            // what they are.
            return mEntity.getParams();
        }

        @Override
        protected Response<Object> parseNetworkResponse(NetworkResponse response) {
            try {
                // Decodes the body with the charset named in Content-Type, falling back to UTF-8
                // when the header names none.
                String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
                Object result = mResponseClass == String.class ? json : mGson.fromJson(json, mResponseClass);
                // A null cache entry matches setShouldCache(false), so nothing is written to the
                // cache.
                return Response.success(result, null);
            } catch (UnsupportedEncodingException | JsonParseException e) {
                return Response.error(new ParseError(e));
            }
        }

        @Override
        protected void deliverResponse(Object response) {
            deliver(mRequestCode, response);
        }
    }
}
