/*
 * Models a server response envelope: a success flag, error code and message wrapped around one
 * result record. The result record carries ids, a blood amount, a time string and a creation time
 * as concrete types. The fields the sample response leaves null are typed Object, so readers must
 * check for null and cast before using them. Only getters and setters are present; nothing here
 * parses or validates.
 */
package com.synerel.fargao.project.musicbase.bean;

public class MockTypeBean {


    /**
     * success : true
     * errorCode :
     * message : 操作成功。
     * result : {"id":223,"userId":897,"examinationTypeId":4,"time":"2018-05-12T00:00:00","bloodAmount":7,"dekaronUserId":null,"isWin":null,"createTime":1526088091,"head":null,"nickName":null,"cumulativeDekaronCount":null,"ranking":null,"examLevel":null}
     */

    private boolean success;
    /**
     * errorCode, message and result are references and stay null until set; success is a
     * primitive, so it reads false when never set.
     */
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

    /**
     * Nothing in this class creates a ResultBean, so getResult returns null until setResult is
     * called.
     */
    public static class ResultBean {
        /**
         * id : 223
         * userId : 897
         * examinationTypeId : 4
         * time : 2018-05-12T00:00:00
         * bloodAmount : 7
         * dekaronUserId : null
         * isWin : null
         * createTime : 1526088091
         * head : null
         * nickName : null
         * cumulativeDekaronCount : null
         * ranking : null
         * examLevel : null
         */

        private int id;
        /**
         * The int and long fields read as 0 when never set, so a 0 id cannot be told apart from a
         * missing one.
         */
        private int userId;
        private int examinationTypeId;
        /**
         * time stays the raw string from the response; nothing here converts it to a date type.
         */
        private String time;
        private int bloodAmount;
        /**
         * These seven Object fields hold whatever value the JSON layer assigns, or null as in the
         * sample; this class does not fix their runtime type, so getRanking and getExamLevel need
         * an instanceof check and a cast before numeric use.
         */
        private Object dekaronUserId;
        private Object isWin;
        private long createTime;
        private Object head;
        private Object nickName;
        private Object cumulativeDekaronCount;
        private Object ranking;
        private Object examLevel;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public int getExaminationTypeId() {
            return examinationTypeId;
        }

        public void setExaminationTypeId(int examinationTypeId) {
            this.examinationTypeId = examinationTypeId;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public int getBloodAmount() {
            return bloodAmount;
        }

        public void setBloodAmount(int bloodAmount) {
            this.bloodAmount = bloodAmount;
        }

        public Object getDekaronUserId() {
            return dekaronUserId;
        }

        public void setDekaronUserId(Object dekaronUserId) {
            this.dekaronUserId = dekaronUserId;
        }

        public Object getIsWin() {
            return isWin;
        }

        public void setIsWin(Object isWin) {
            this.isWin = isWin;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public Object getHead() {
            return head;
        }

        public void setHead(Object head) {
            this.head = head;
        }

        public Object getNickName() {
            return nickName;
        }

        public void setNickName(Object nickName) {
            this.nickName = nickName;
        }

        public Object getCumulativeDekaronCount() {
            return cumulativeDekaronCount;
        }

        public void setCumulativeDekaronCount(Object cumulativeDekaronCount) {
            this.cumulativeDekaronCount = cumulativeDekaronCount;
        }

        public Object getRanking() {
            return ranking;
        }

        public void setRanking(Object ranking) {
            this.ranking = ranking;
        }

        public Object getExamLevel() {
            return examLevel;
        }

        public void setExamLevel(Object examLevel) {
            this.examLevel = examLevel;
        }
    }
}
