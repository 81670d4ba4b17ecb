/*
 * Holds an id and a name for one accompaniment file, each behind a plain getter and setter.
 */
package com.ixrotra.bean;

/**
 * 已下载的伴奏文件（文件名为 name-id）
 */
public class PianoAccBianJiBean {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
