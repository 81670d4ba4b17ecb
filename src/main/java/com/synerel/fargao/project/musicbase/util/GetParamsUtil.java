/*
 * Reads one query parameter out of a link string by plain splitting, with no URL decoding.
 */
package com.synerel.fargao.project.musicbase.util;

/**
 * 从链接中取参数
 */
public class GetParamsUtil {

    /**
     * 取链接 ? 后面参数 name 的值, 如 "appX?typeId=3&name=a" 中 typeId 为 "3"; 没有这个参数时返回 null
     */
    public static String getValueByName(String url, String name) {
        if (url == null) {
            return null;
        }
        int index = url.indexOf('?');
        if (index < 0) {
            return null;
        }
        for (String pair : url.substring(index + 1).split("&")) {
            int equals = pair.indexOf('=');
            // equals > 0 skips pairs that have no '=' or an empty name. The first match wins, so
            // for "?a=1&a=2" the result is "1".
            if (equals > 0 && pair.substring(0, equals).equals(name)) {
                return pair.substring(equals + 1);
            }
        }
        return null;
    }
}
