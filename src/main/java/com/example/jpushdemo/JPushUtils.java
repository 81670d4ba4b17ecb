package com.example.jpushdemo;

public class JPushUtils {

    /**
     * true for null, "" and text of blanks only.
     */
    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }
}
