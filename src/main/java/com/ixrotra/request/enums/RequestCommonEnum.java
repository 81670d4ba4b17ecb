/*
 * Each constant carries its flag as a string, read through getType, so callers compare text rather
 * than ordinals.
 */
package com.ixrotra.request.enums;

/**
 * 接口里常用的 "0" / "1" 标记
 */
public enum RequestCommonEnum {
    ZERO("0"),
    ONE("1");

    private final String type;

    RequestCommonEnum(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
