package com.ixrotra.bean;

/**
 * 曲谱搜索结果
 */
public class QuPuSearchBean {

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
