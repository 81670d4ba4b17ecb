/*
 * Holds the parsed reply of the record query: a success flag, an error code and a message wrap a
 * single ResultBean, which splits the user's challenges into winRecords and failRecords lists.
 * Entries in both lists have the same shape, since FailRecordsBean adds nothing to WinRecordsBean.
 * Each entry gives the other user's dekaronUserId, head and nickname, an isWin int, exam level,
 * ranking, a count, blood amount and a time String. No member checks its input, and unset fields
 * keep Java defaults.
 */
package com.synerel.fargao.project.musicbase.bean;

import java.util.List;

/**
 * examinationNew/queryRecordByUserId/forMy：挑战记录（胜 / 负）
 */
public class ChallengeRecordListBean {

    private boolean success;
    private String errorCode;
    private String message;
    /**
     * A single object here, unlike the list in ChallengeListBean, so reaching either record list
     * takes two null checks: first result, then the list itself.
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

        private List<WinRecordsBean> winRecords;
        private List<FailRecordsBean> failRecords;

        public List<WinRecordsBean> getWinRecords() {
            return winRecords;
        }

        public void setWinRecords(List<WinRecordsBean> winRecords) {
            this.winRecords = winRecords;
        }

        public List<FailRecordsBean> getFailRecords() {
            return failRecords;
        }

        public void setFailRecords(List<FailRecordsBean> failRecords) {
            this.failRecords = failRecords;
        }

        /**
         * Unlike ChallengeListBean.ResultBean, this entry type is not Serializable, and its id
         * field is dekaronUserId rather than userId.
         */
        public static class WinRecordsBean {

            private int dekaronUserId;
            private String head;
            private String nickName;
            /**
             * An int, not a boolean; its values are whatever the filler of the bean sets,
             * independent of which of the two lists the entry sits in.
             */
            private int isWin;
            private int examLevel;
            private int ranking;
            private int cumulativeDekaronCount;
            private int bloodAmount;
            private String time;

            public int getDekaronUserId() {
                return dekaronUserId;
            }

            public void setDekaronUserId(int dekaronUserId) {
                this.dekaronUserId = dekaronUserId;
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

            public int getIsWin() {
                return isWin;
            }

            public void setIsWin(int isWin) {
                this.isWin = isWin;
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

        /**
         * Empty subclass: a fail entry has every field and accessor of a win entry, including
         * isWin, and can be used wherever a WinRecordsBean is expected; the separate type only
         * distinguishes the element types of the two lists.
         */
        public static class FailRecordsBean extends WinRecordsBean {
        }
    }
}
