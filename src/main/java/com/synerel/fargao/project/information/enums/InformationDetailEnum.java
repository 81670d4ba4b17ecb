/*
 * Maps each detail content kind to its string type code; the codes are "1", "2" and "4", with no
 * "3".
 */
package com.synerel.fargao.project.information.enums;

public enum InformationDetailEnum {
    text("1"),//类型1 文本
    image("2"),//类型2 图片
    video("4");//类型4:视频


    private final String type;

    InformationDetailEnum(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

}
