/*
 * Both methods share one Gson instance and return what fromJson gives, so malformed JSON throws,
 * and null input yields null.
 */
package com.ixrotra.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

/**
 * JSON 解析
 */
public class GsonUtil {

    private static final Gson GSON = new Gson();

    public static <T> T parseJsonToBean(String json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }

    /**
     * @param type 列表类型, 如 new TypeToken&lt;List&lt;X&gt;&gt;(){}.getType()
     */
    public static List<?> parseJsonToList(String json, Type type) {
        return GSON.fromJson(json, type);
    }
}
