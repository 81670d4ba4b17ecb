/*
 * Wraps one daily task record, a name and an Android link, inside the usual envelope of success
 * flag, error code, message and result. Every field is set and read through plain accessors with
 * no checks.
 */
package com.synerel.fargao.project.musicbase.bean;

/**
 * dailyTask/randByExamOne/forMy：随机一个每日任务
 */
public class RandomDailyTaskBean {

    private boolean success;
    private String errorCode;
    private String message;
    /**
     * Null unless set, so a caller checks getResult() before reading the name or link.
     */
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

        private String name;
        /**
         * Stored as given, and nothing here checks that it is a well-formed link.
         */
        private String androidLink;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAndroidLink() {
            return androidLink;
        }

        public void setAndroidLink(String androidLink) {
            this.androidLink = androidLink;
        }
    }
}
