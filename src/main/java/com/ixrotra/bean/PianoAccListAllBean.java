/*
 * Holds an accompaniment's id, name and sound time, all as plain strings read through getters.
 */
package com.ixrotra.bean;

/**
 * 伴奏列表项
 */
public class PianoAccListAllBean {

    private String id;
    private String name;
    private String soundTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getSoundTime() {
        return soundTime;
    }
}
