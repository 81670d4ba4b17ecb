/*
 * Shared constants for sex, loading style and request keys, inherited by Params.
 */
package com.synerel.fargao.project.wegit;

public class TCParams {

    private static final String TAG = "TCParams";

    public static final int SEX_FEMALE = 0;
    public static final int SEX_MALE = 1;
    public static final int SEX_UNKNOWN = -1;

    public static final int LOADING_STYLE_DEFAULT_PROGRESS = 0;
    public static final int LOADING_STYLE_TC_PROGRESS = 1;
    public static final int LOADING_STYLE_TC_LOADING = 2;

    /**
     * KEY_PLATFORM and VALUE_PLATFORM form one key-value pair, giving platform=android in a
     * request map.
     */
    public static final String VALUE_PLATFORM = "android";
    public static final String KEY_PLATFORM = "platform";
    public static final String KEY_CONTENT = "pcontent";
    public static final String KEY_TIME = "time";

}
