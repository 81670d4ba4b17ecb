/*
 * Immutable event holding one selected identity name, set in the constructor and read with
 * getName.
 */
package com.synerel.fargao.project.mine.user.userinfo.event;

/**
 * 完善资料时选中的身份
 */
public class PerfectLoginInformationEvent {

    private String name;

    public PerfectLoginInformationEvent(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
