/*
 * get builds a fresh default Gson on every call, with no shared instance or custom adapters; init
 * does nothing.
 */
package com.synerel.fargao.project.wegit.helper;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class GsonHelper {

    private static final String TAG = "GsonHelper";

    public static Gson get() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        return gsonBuilder.create();
    }

    public static void init(Context context) {
    }
}
