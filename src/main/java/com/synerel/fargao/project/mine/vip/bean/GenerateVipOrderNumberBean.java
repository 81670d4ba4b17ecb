/*
 * Mirrors the order-creation response in four fields: success, errorCode, message and the result
 * string. The bean only stores these values, so callers decide how to read result. Because success
 * is a primitive, it reads as false until set.
 */
package com.synerel.fargao.project.mine.vip.bean;

/**
 * usersVipOrder/addVipOrder/forMy：result 为订单号，"1" 表示已完成（积分全额抵扣）
 */
public class GenerateVipOrderNumberBean {

    private boolean success;
    private String errorCode;
    private String message;
    private String result;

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

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
