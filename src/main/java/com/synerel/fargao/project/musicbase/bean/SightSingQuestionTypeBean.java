/*
 * Holds a list of singing question types, each with an id, a name and a daily task key, inside the
 * envelope of success flag, error code and message. The fields are plain accessors with no checks.
 */
package com.synerel.fargao.project.musicbase.bean;

import java.util.List;

/**
 * examinationNew/getSingByTypeId：视唱题型
 */
public class SightSingQuestionTypeBean {

    private boolean success;
    private String errorCode;
    private String message;
    /**
     * Null until set, and the entries keep the order they were given in.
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

        private int id;
        private String name;
        /**
         * A String kept as given, and nothing here checks it against any known key or allows for
         * null.
         */
        private String dailyTaskKey;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDailyTaskKey() {
            return dailyTaskKey;
        }

        public void setDailyTaskKey(String dailyTaskKey) {
            this.dailyTaskKey = dailyTaskKey;
        }
    }
}
