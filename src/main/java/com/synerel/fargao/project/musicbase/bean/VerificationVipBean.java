/*
 * Returns a VIP type inside the usual envelope of success flag, error code, message and a result
 * object that holds one field.
 */
package com.synerel.fargao.project.musicbase.bean;

/**
 * users/verificationVip/forMy：VIP 类型
 */
public class VerificationVipBean {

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
         * A boxed Integer, so it is null when unset. Unboxing it in that case, for example in a
         * switch or an int comparison, throws NullPointerException.
         */
        private Integer type;

        public Integer getType() {
            return type;
        }

        public void setType(Integer type) {
            this.type = type;
        }
    }
}
