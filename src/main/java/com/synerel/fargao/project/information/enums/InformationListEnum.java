/*
 * Lists the list-item layout styles, each pairing the integer code that is compared against an
 * item's style with a display label; the codes run 1 through 6 with no gaps.
 */
package com.synerel.fargao.project.information.enums;

/**

 * @Description: 资讯格式类型 枚举
 **/
public enum InformationListEnum {

    BIG(1,"大图"),//大图
    SMALL(2,"小图"),//小图
    TEXT(3,"文本"),//文本
    VIDEO(4,"视频"),//视频
    MORE_IMAGE(5,"3张图"),//3张图


    SMALL_VIDEO(6,"小视频"),//小视频
    ;


    private final int type;
    private final String describe;

    InformationListEnum(int type,String describe) {
        this.type = type;
        this.describe = describe;
    }

    public int getType() {
        return type;
    }

    public String getDescribe() {
        return describe;
    }
}
