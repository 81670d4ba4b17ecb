/*
 * Typed getters and setters over the one private "config" preferences file, opened with the
 * TCApp.get() context, plus key-specific helpers for user info and the third-party-login flag.
 * Every write goes through apply, which updates the in-memory values at once and writes to disk in
 * the background.
 */
package com.synerel.fargao.project.wegit.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.synerel.fargao.project.wegit.TCApp;

/**
 * 本地配置读写。所有值存在 "config" 文件里, 与登录时写入的用户信息同一文件,
 * 所以 App.exitApp 清空 config 时登录状态一并清除。
 * 未保存过的键：字符串返回 null, 布尔值返回 false, 整数返回 0。
 */
public class SharedPreferenceUtil {

    private static final String CONFIG = "config";

    private static final String KEY_THIRD_PARTY_LOGIN = "isThirdPartyLogin";

    /**
     * Generic opener; only the helpers below fix the name to "config".
     */
    public static SharedPreferences getSharedPreferences(Context context, String name, int mode) {
        return context.getSharedPreferences(name, mode);
    }

    /**
     * 用户信息所在的配置文件
     */
    public static SharedPreferences getUserSharedPreferences() {
        return getSharedPreferences(TCApp.get(), CONFIG, Context.MODE_PRIVATE);
    }

    public static String getString(String key) {
        return getUserSharedPreferences().getString(key, null);
    }

    public static void saveString(String key, String value) {
        // apply returns before the disk write, so a read right after sees the new value, but a
        // process killed at once may lose it.
        getUserSharedPreferences().edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String key) {
        return getUserSharedPreferences().getBoolean(key, false);
    }

    public static void saveBoolean(String key, boolean value) {
        getUserSharedPreferences().edit().putBoolean(key, value).apply();
    }

    public static int getInt(String key) {
        return getUserSharedPreferences().getInt(key, 0);
    }

    public static void saveInt(String key, int value) {
        getUserSharedPreferences().edit().putInt(key, value).apply();
    }

    public static void saveLong(String key, long value) {
        getUserSharedPreferences().edit().putLong(key, value).apply();
    }

    /**
     * 用户信息, 如 nickname、sex、head、phonenumber、identityType(登录时写入)
     */
    public static String getUserConfig(String key) {
        // Same store and default as getString; only the name marks the key as user info.
        return getString(key);
    }

    public static void saveUserConfig(String key, String value) {
        saveString(key, value);
    }

    /**
     * 是否第三方(QQ、微信)登录, 由登录页写入
     */
    public static boolean isThirdPartyLogin() {
        return getBoolean(KEY_THIRD_PARTY_LOGIN);
    }

    /**
     * 清除第三方登录标记
     */
    public static void clearThirdPartyLogin() {
        // Removing the key makes isThirdPartyLogin return false again, the same as never set.
        getUserSharedPreferences().edit().remove(KEY_THIRD_PARTY_LOGIN).apply();
    }
}
