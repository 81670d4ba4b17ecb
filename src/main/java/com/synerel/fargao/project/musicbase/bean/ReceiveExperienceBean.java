/*
 * Carries the result of claiming experience: the usual success flag, error code and message wrap
 * one result holding an experience amount and a login flag. All of these are set and read through
 * plain accessors.
 */
package com.synerel.fargao.project.musicbase.bean;

/**
 * experienceValue/receiveExperienceValue/forMy：领取经验
 */
public class ReceiveExperienceBean {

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

        private int experienceValue;
        /**
         * A boxed Integer, unlike the int fields, so it can be null when unset and must be
         * null-checked before unboxing. Comparing it to an int with == unboxes it and throws
         * NullPointerException on null.
         */
        private Integer isContinuLogin;

        public int getExperienceValue() {
            return experienceValue;
        }

        public void setExperienceValue(int experienceValue) {
            this.experienceValue = experienceValue;
        }

        public Integer getIsContinuLogin() {
            return isContinuLogin;
        }

        public void setIsContinuLogin(Integer isContinuLogin) {
            this.isContinuLogin = isContinuLogin;
        }
    }
}
