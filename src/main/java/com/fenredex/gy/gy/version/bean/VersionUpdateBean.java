/*
 * Serializable holder for one update path string, read and written only through its getter and
 * setter.
 */
package com.fenredex.gy.gy.version.bean;

import java.io.Serializable;

/**
 * 为根更新动作写的Bean
 */

public class VersionUpdateBean implements Serializable {
    private String updatePath;

    public String getUpdatePath() {
        return updatePath;
    }

    public void setUpdatePath(String updatePath) {
        this.updatePath = updatePath;
    }
}
