/*
 * Holds one parsed reply: a success flag, an error code and message, and a list of ResultBean
 * entries, one per user. Each entry has an id, head, nickname, exam level, ranking, a cumulative
 * count, a blood amount and a time kept as a String. Every member is a plain get/set pair with no
 * checks, so any field that was never set holds the Java default: false, 0 or null.
 */
package com.synerel.fargao.project.musicbase.bean;

import java.io.Serializable;
import java.util.List;

/**
 * examinationNew/queryDekaronByUserId/forMy：可挑战的对手列表
 */
public class ChallengeListBean {

    private boolean success;
    private String errorCode;
    private String message;
    /**
     * Null unless set, so callers need to check it; an empty list is also a possible value.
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
     * Only the entry type is Serializable, so a single entry can be written to a Bundle or Intent
     * extra without the outer response; all its fields are primitives or Strings.
     */
    public static class ResultBean implements Serializable {

        private int userId;
        private String head;
        private String nickName;
        private int examLevel;
        private int ranking;
        private int cumulativeDekaronCount;
        private int bloodAmount;
        /**
         * Kept as a String; no date parsing happens in this class.
         */
        private String time;

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getHead() {
            return head;
        }

        public void setHead(String head) {
            this.head = head;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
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

        public int getCumulativeDekaronCount() {
            return cumulativeDekaronCount;
        }

        public void setCumulativeDekaronCount(int cumulativeDekaronCount) {
            this.cumulativeDekaronCount = cumulativeDekaronCount;
        }

        public int getBloodAmount() {
            return bloodAmount;
        }

        public void setBloodAmount(int bloodAmount) {
            this.bloodAmount = bloodAmount;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
