/*
 * Lazily creates one shared parser whose ICU transliterator turns Han characters into plain ASCII
 * pinyin. getSelling converts one char at a time and leaves all non-Han characters as they are.
 */
package com.ixrotra.utils;

import android.icu.text.Transliterator;

/**
 * 汉字转拼音, 用于名人列表按首字母排序和检索
 */
public class CharacterParser {

    private static CharacterParser sInstance;

    /** ICU 的汉字转拉丁字母, 再去掉声调 */
    private final Transliterator mTransliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");

    /**
     * Synchronized so two threads cannot each create an instance on first use.
     */
    public static synchronized CharacterParser getInstance() {
        if (sInstance == null) {
            sInstance = new CharacterParser();
        }
        return sInstance;
    }

    /**
     * 把字符串中的汉字换成小写无声调拼音, 其他字符原样保留, 如 "贝多芬" 为 "beiduofen"
     */
    public String getSelling(String chs) {
        if (chs == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < chs.length(); i++) {
            char c = chs.charAt(i);
            if (Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN) {
                // Each character is converted alone, so syllables join with no spaces; trim
                // removes padding.
                builder.append(mTransliterator.transliterate(String.valueOf(c)).trim().toLowerCase());
            } else {
                builder.append(c);
            }
        }
        return builder.toString();
    }
}
