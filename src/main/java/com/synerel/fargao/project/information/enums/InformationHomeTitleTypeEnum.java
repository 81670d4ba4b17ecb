package com.synerel.fargao.project.information.enums;

/**
 * @Description: (资讯录制分类类型) 枚举
 **/

public enum InformationHomeTitleTypeEnum {

    头条(1),//头条
    亲子(2),//亲子
    师生(3),//师生
    考学(4),//考学
    机构(5);//机构


    /**
     * Codes run 1 to 5, one per constant in declaration order.
     */
    private final int type;

    InformationHomeTitleTypeEnum(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

}
