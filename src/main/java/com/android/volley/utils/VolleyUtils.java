package com.android.volley.utils;

import android.content.Context;

import com.android.volley.RequestQueue;

/**
 * One Volley request queue for the whole app: the one com.ixrotra.utils.VolleyUtils keeps.
 */
public class VolleyUtils {

    public static RequestQueue getQueue(Context context) {
        return com.ixrotra.utils.VolleyUtils.getQueue(context);
    }
}
