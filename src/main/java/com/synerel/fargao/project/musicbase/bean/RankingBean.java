/*
 * Holds a ranking list: an envelope with success flag, error code and message wraps a list of
 * entries. Each entry has a name, a head string, a level, a rank, a login streak count, a success
 * count and a VIP name. The list keeps whatever order it is given, and nothing here sorts it by
 * the ranking field.
 */
package com.synerel.fargao.project.musicbase.bean;

import java.util.List;

/**
 * examinationNew/ranking：排行榜
 */
public class RankingBean {

    private boolean success;
    private String errorCode;
    private String message;
    /**
     * Null until set, so callers need to handle both null and empty before drawing the list.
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
        /**
         * Stored as a raw String with no format check.
         */
        private String head;
        private int examLevel;
        /**
         * An int stored as given, with no check that it matches the entry's position in the list
         * or is unique.
         */
        private int ranking;
        private int continuousLogin;
        private int successDekaron;
        /**
         * Null unless set.
         */
        private String vipName;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getHead() {
            return head;
        }

        public void setHead(String head) {
            this.head = head;
        }

        public int getExamLevel() {
            return examLevel;
        }

        public void setExamLevel(int examLevel) {
            this.examLevel = examLevel;
        }

        public int getRanking() {
            return ranking;
        }

        public void setRanking(int ranking) {
            this.ranking = ranking;
        }

        public int getContinuousLogin() {
            return continuousLogin;
        }

        public void setContinuousLogin(int continuousLogin) {
            this.continuousLogin = continuousLogin;
        }

        public int getSuccessDekaron() {
            return successDekaron;
        }

        public void setSuccessDekaron(int successDekaron) {
            this.successDekaron = successDekaron;
        }

        public String getVipName() {
            return vipName;
        }

        public void setVipName(String vipName) {
            this.vipName = vipName;
        }
    }
}
