/*
 * Data holder for a question-bank list reply: a success flag, an error code, a message and a list
 * of entries, each with an id, a name and an image link.
 */
package com.synerel.fargao.project.questionbank.bean;

import java.util.List;

/**
 * 题库列表
 */
public class QuestionBankListBean {

    private boolean success;
    private String errorCode;
    private String message;
    /**
     * result is null when never set. The getter hands out the list itself, so changes made through
     * it change this bean.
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

    /**
     * Static, so entries can be built on their own. id is a primitive long, so an absent id reads
     * as 0.
     */
    public static class ResultBean {

        private long id;
        private String pName;
        private String imgUrl;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getPName() {
            return pName;
        }

        public void setPName(String pName) {
            this.pName = pName;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }
    }
}
