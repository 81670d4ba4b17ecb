/*
 * Holds the VIP check response: success, errorCode and message, plus a nested ResultBean with one
 * int type. Getters return exactly what was set, and result stays null until it is set.
 */
package com.synerel.fargao.project.mine.vip.bean;

/**
 * users/verificationVip/forMy：用户当前的 VIP 类型
 */
public class VerifyVipInfoBean {

    private boolean success;
    private String errorCode;
    private String message;
    private ResultBean result;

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

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * This is a primitive int, so a ResultBean whose type was never set reports 0.
         */
        private int type;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
