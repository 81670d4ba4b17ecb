/*
 * Hashes the UTF-8 bytes with MD5 and prints each byte as two hex digits, masking with 0xff so a
 * byte of -1 prints as "ff". Java requires MD5 and UTF-8 on every platform, so the rethrow is not
 * expected to happen.
 */
package com.ixrotra.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 摘要
 */
public class MD5Util {

    /**
     * 字符串(UTF-8)的 MD5, 32 位小写十六进制
     */
    public static String getMd5Value(String value) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(value.getBytes("UTF-8"));
            StringBuilder builder = new StringBuilder();
            for (byte b : bytes) {
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
