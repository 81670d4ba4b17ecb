/*
 * Reply fields shared by the typed responses: a success flag, a string error code and a message,
 * each with a plain getter and setter.
 */
package com.synerel.fargao.project.wegit.bean;

import java.io.Serializable;

/**
 * 服务端统一返回的外层：{"success":true,"errorCode":"0","message":"...","result":...}
 * 各 *Response 继承它，并各自声明带类型的 result。
 */
public class TCResponse implements Serializable {

    /**
     * success defaults to false, so a reply that lacks the field reads as failed.
     */
    private boolean success;
    private String errorCode;
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
