/*
 * Holds the app's protocol codes as constants, grouped by prefix, and inherits the shared
 * constants of TCParams so callers reach both through Params. Most codes are strings and must be
 * compared with equals rather than parsed. The same value appears in several groups, so a value
 * only has meaning inside its own group.
 */
package com.synerel.fargao.project.wegit;

public class Params extends TCParams {

    public static final int ORIENTATION_HORIZONAL = 0;
    public static final int ORIENTATION_VERTICAL = 1;

    public static final int QUALITY_LOW = 0;
    public static final int QUALITY_STANDARD = 1;
    public static final int QUALITY_HIGH = 2;
    public static final int QUALITY_SUPER = 3;
    /**
     * Login, send and list codes are one-character strings, so "1" here is not equal to
     * QUALITY_STANDARD's int 1.
     */
    public static final String LOGIN_TYPE_ACCOUNT = "1";
    public static final String LOGIN_TYPE_QQ = "2";
    public static final String LOGIN_TYPE_WEIXIN = "3";
    public static final String LOGIN_TYPE_SINA = "4";
    public static final String SEND_TYPE_REGISTER = "1";
    public static final String SEND_TYPE_FORGET_PWD = "2";
    public static final String LIVE_STREAM_LIST_NEW = "1";
    public static final String LIVE_STREAM_LIST_HOT = "2";
    public static final String ATTENTION_FLAG_YES = "0";
    public static final String ATTENTION_FLAG_YET = "1";
    public static final String ATTENTION_FLAG_NO = "2";
    public static final String MANAGE_SET_MANAGER = "1";
    public static final String MANAGE_SET_MUTE = "-2";
    public static final String MANAGE_SET_BLACKLIST = "-1";
    public static final String MANAGE_SET_NORMAL = "2";
    public static final String MANAGE_FLAG_TRUE = "0";
    public static final String MANAGE_FLAG_FALSE = "1";
    public static final String ERROR_CODE_SUCCESS = "0";
    /**
     * Error codes keep a leading zero: parsing "0704" as an int gives 704, which no longer matches
     * the constant, so compare the raw strings.
     */
    public static final String ERROR_CODE_STOP_LIVE = "0704";
    public static final String ERROR_CODE_STOP_STREAM = "0701";
    public static final String ERROR_CODE_STOP_RECORD = "0707";
    public static final String USER_LIST_TYPE_FANS = "1";
    public static final String USER_LIST_TYPE_ATTENTION = "2";
    public static final String RELATED_FLAG_ADD = "0";
    public static final String RELATED_FLAG_DEL = "1";
    public static final String USER_LIST_FLAG_FOLLOWED = "0";
    public static final String USER_LIST_FLAG_FOLLOWING = "1";
    public static final String USER_LIST_FLAG_BOTH = "2";
    /**
     * "00" differs from FOLLOWED's "0" only by length, so string equality keeps the two apart.
     */
    public static final String USER_LIST_FLAG_NO = "00";

}
