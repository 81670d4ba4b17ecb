/*
 * Immutable event carrying one message string, set once in the constructor and only read
 * afterwards.
 */
package com.synerel.fargao.project.mine.user.event;

import java.io.Serializable;

/**
 * 微信支付成功
 */
public class WeChatPayEvent implements Serializable {

    private String message;

    public WeChatPayEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
