/*
 * Holds the daily task list response: the success, errorCode and message envelope, with result as
 * a list of ResultBean tasks. Each task carries name, key, status, empiricalValue and androidLink,
 * stored and returned without checks.
 */
package com.synerel.fargao.project.musicbase.bean;

import java.util.List;

/**
 * dailyTask/queryTaskListByType/forMy：音基的每日任务
 */
public class DailyTaskBean {

    private boolean success;
    private String errorCode;
    private String message;
    /**
     * Unlike the single-object envelopes in the other beans, result here is a List; it is null,
     * not empty, until setResult runs.
     */
    private List<ResultBean> result;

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

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {

        private String name;
        private String key;
        /**
         * status and empiricalValue are primitive ints, so a task where they were never set reads
         * 0 for both.
         */
        private int status;
        private int empiricalValue;
        /**
         * androidLink is a plain String; nothing here checks its format or whether it is null
         * before callers use it.
         */
        private String androidLink;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getEmpiricalValue() {
            return empiricalValue;
        }

        public void setEmpiricalValue(int empiricalValue) {
            this.empiricalValue = empiricalValue;
        }

        public String getAndroidLink() {
            return androidLink;
        }

        public void setAndroidLink(String androidLink) {
            this.androidLink = androidLink;
        }
    }
}
