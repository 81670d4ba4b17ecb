/*
 * Turns counts into short display strings: one method scales by ten thousand with a 万 suffix, the
 * other by a thousand with a K suffix, and each keeps one tenths digit that is cut off, not
 * rounded.
 */
package com.synerel.fargao.project.appreciate.util;

public class Calculate {

    /**
     * 计算阅读数量转换成1.万的数量
     * 算法: 例: 13872数量    13872 % 10000 / 1000
     */
    public static String calculateCountToW(int readCount) {
        //读数大于9999进位成w
        if (readCount > 9999) {
            // 13872 leaves 3872, so the tenths digit is 3 and the result is "1.3万". 20500 leaves
            // 500, the digit is 0, and the result is "2万" with no decimal.
            int a = readCount % 10000;
            int b = a / 1000;
            if (b < 1) {
                return readCount / 10000 + "万";
            } else {
                return readCount / 10000 + "." + b + "万";
            }
        } else {
            return "" + readCount;
        }
    }

    /**
     * 计算阅读数量转换成1.xK的数量
     * 算法: 例: 1000数量    1000 % 1000 / 100
     */
    public static String calculateCountToK(int readCount) {
        //读数大于99999显示99K+
        if (readCount > 99999) {
            return "99K+";
        } else if (readCount > 999) {
            // 1234 gives "1.2K". Unlike the 万 form, an exact 1000 shows "1.0K". Negative counts
            // return an empty string.
            int a = readCount % 1000;
            int b = a / 100;
            String c = "" + (readCount / 1000) + "." + b + "K";
            return c;
        } else if (readCount >= 0) {
            return String.valueOf(readCount);
        } else {
            return "";
        }
    }
}
