/*
 * Maps the two selectable profile lists to the type codes, "17" and "18", that are sent to the
 * type list request.
 */
package com.synerel.fargao.project.mine.user.userinfo.enums;

/**
 * 个人资料里可选的类型列表（typeController/getTypeById 的 type）
 */
public enum PersonaInformationEnum {
    MUSIC_PROFESSIONAL_TYPE("17"),//音乐专业
    MY_IDENTITY_TYPE("18");//我的身份

    private final String type;

    PersonaInformationEnum(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
