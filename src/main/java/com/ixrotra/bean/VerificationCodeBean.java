package com.ixrotra.bean;

/**
 * users/sendCodeNew、users/perfectUserInfo/forMy 的返回
 */
public class VerificationCodeBean {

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
