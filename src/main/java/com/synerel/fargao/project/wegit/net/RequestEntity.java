/*
 * Holds one request's URL, method code and form parameters; callers fill it through addParam or
 * setParams and read it back through the getters, and the method stays POST unless setMethodCode
 * changes it.
 */
package com.synerel.fargao.project.wegit.net;

import com.android.volley.Request;

import java.util.HashMap;
import java.util.Map;

/**
 * 一次请求的内容：地址、请求方式(默认 POST)和表单参数
 */
public class RequestEntity {

    private final String mUrl;

    private int mMethodCode = Request.Method.POST;

    /**
     * Final and never replaced; getParams hands out this same map, so changes made through it show
     * up in later reads.
     */
    private final HashMap<String, String> mParams = new HashMap<>();

    public RequestEntity(String url) {
        mUrl = url;
    }

    public String getUrl() {
        return mUrl;
    }

    public int getMethodCode() {
        return mMethodCode;
    }

    /**
     * com.android.volley.Request.Method 中的值
     */
    public void setMethodCode(int methodCode) {
        mMethodCode = methodCode;
    }

    public HashMap<String, String> getParams() {
        return mParams;
    }

    public void addParam(String key, String value) {
        // A repeated key replaces the earlier value.
        mParams.put(key, value);
    }

    /**
     * 加入全部表单参数, null 表示没有参数
     */
    public void setParams(Map<String, String> params) {
        if (params != null) {
            mParams.putAll(params);
        }
    }
}
