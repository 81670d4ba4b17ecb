/*
 * Serializable wrapper for the user's VIP type string; it stays null until set, and the buy list
 * dialog turns null into an empty string.
 */
package com.ixrotra.popupwindow.bean;

import java.io.Serializable;

/**
 * users/verificationVip/forMy：用户的 VIP 状态，type 见 UserVIPStateEnum
 */
public class UserVIPState implements Serializable {

    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
