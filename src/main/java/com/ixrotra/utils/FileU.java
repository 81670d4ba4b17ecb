/*
 * Thin wrappers over java.io.File for checking existence, deleting, and overwriting a file with
 * UTF-8 text. writeFile reports an I/O failure as false instead of throwing.
 */
package com.ixrotra.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 文件读写
 */
public class FileU {

    /**
     * 文件是否存在
     */
    public static boolean isExist(String path) {
        return new File(path).exists();
    }

    /**
     * 删除文件, 返回是否删除
     */
    public static boolean delete(String path) {
        return new File(path).delete();
    }

    /**
     * 把文本写入文件(覆盖), 返回是否写成功
     */
    public static boolean writeFile(String content, String path) {
        File file = new File(path);
        // A bare file name has no parent, so no folders are made.
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(content.getBytes("UTF-8"));
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            // Runs after both success and failure; a close error is swallowed and leaves the
            // result unchanged.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
