/*
 * Holds the response to claiming a free VIP trial as a success flag, error code, message and a
 * single long result.
 */
package com.synerel.fargao.project.musicbase.bean;

/**
 * usersVip/receiveFreeVip/forMy：领取免费试用 VIP，result 为到期时间（毫秒）
 */
public class ReceiveFreeVipBean {

    private boolean success;
    private String errorCode;
    private String message;
    /**
     * A primitive long that reads 0 until set, so a zero cannot be told from a missing value
     * before it is used as a time.
     */
    private long result;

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

    public long getResult() {
        return result;
    }

    public void setResult(long result) {
        this.result = result;
    }
}
