/*
 * Lists six user membership states, each keyed by a one-digit string code from "1" to "6" and
 * labelled with a Chinese description.
 */
package com.ixrotra.popupwindow.enums;

public enum UserVIPStateEnum {
    NORMAL_USER("1", "普通VIP用户"),//普通用户
    VIP_USER("2", "VIP用户(电信SP)"),//艺考VIP用户，电信SP
    VIP_SOUND_BASE_USER("3", "音基VIP用户"),//音基VIP用户
    VIP_SOUND_BASE_AND_SP_USER("4", "音基VIP+电信SP用户"),//音基VIP+电信SP用户
    EXAM_VIP_GUARANTEED_CARD("5", "音基会员+保过卡"),//音基会员+保过卡
    GUARANTEED_CARD("6", "保过卡"),//保过卡
    ;

    /**
     * Kept as a string, so matching a server value means comparing text such as "2", not the
     * number 2.
     */
    private String type;
    private String describe;

    UserVIPStateEnum(String type, String describe) {
        this.type = type;
        this.describe = describe;
    }

    public String getType() {
        return type;
    }

    public String getDescribe() {
        return describe;
    }
}
