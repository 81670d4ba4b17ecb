package com.ixrotra.bean;

/**
 * 伴奏列表项
 */
public class PianoAccListAllBean {

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
