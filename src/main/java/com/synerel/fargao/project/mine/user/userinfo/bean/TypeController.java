/*
 * One selectable entry from a type list: its name and the numeric type of the list it belongs to,
 * with plain getters and setters.
 */
package com.synerel.fargao.project.mine.user.userinfo.bean;

import java.io.Serializable;

/**
 * typeController/getTypeById：类型列表的一项，type 为所属列表（见 PersonaInformationEnum）
 */
public class TypeController implements Serializable {

    private int type;
    private String name;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
