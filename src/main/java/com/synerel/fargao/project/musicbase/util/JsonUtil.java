/*
 * Turns JSON text into an instance of the given class through one shared Gson.
 */
package com.synerel.fargao.project.musicbase.util;

import com.google.gson.Gson;

/**
 * JSON 转实体
 */
public class JsonUtil {

    private static final Gson GSON = new Gson();

    public static <T> T jsonToBean(String json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }
}
