package com.ixrotra.bean;

/**
 * 考级专辑里的伴奏（显示由 PianoAccGradingSongAdapter 负责）
 */
public class PianoAccGradingSongBean {

    private String id;
    private String name;
    private String soundTime;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSoundTime() {
        return soundTime;
    }
}
