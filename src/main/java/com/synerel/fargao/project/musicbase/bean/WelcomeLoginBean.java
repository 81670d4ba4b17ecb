/*
 * Holds the data for a welcome page: an envelope of success flag, error code and message wraps one
 * result. That result has a level, a VIP flag, a rank, two cumulative counts, a daily task name
 * and link, and a create time. Every member is a plain field with a getter and setter, with no
 * checks and no derived values.
 */
package com.synerel.fargao.project.musicbase.bean;

/**
 * examinationNew/getExamUser/forMy：欢迎页
 */
public class WelcomeLoginBean {

    private boolean success;
    private String errorCode;
    private String message;
    /**
     * Null unless set, and every read of the result fields goes through it.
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

    /**
     * The result is a flat record: unlike the title bar bean, it has no nested energy object, so
     * nothing here needs a second null check.
     */
    public static class ResultBean {

        private int examLevel;
        /**
         * An int defaulting to 0, and the code gives no meaning to particular values.
         */
        private int isVip;
        private int ranking;
        private int cumulativePassCount;
        private int cumulativeDekaronCount;
        /**
         * dailyTastName and androidDailyTastLink are Strings that stay null until set.
         */
        private String dailyTastName;
        private String androidDailyTastLink;
        /**
         * A long that reads 0 until set. No unit or time zone is fixed by this class, so callers
         * must convert it themselves.
         */
        private long createTime;

        public int getExamLevel() {
            return examLevel;
        }

        public void setExamLevel(int examLevel) {
            this.examLevel = examLevel;
        }

        public int getIsVip() {
            return isVip;
        }

        public void setIsVip(int isVip) {
            this.isVip = isVip;
        }

        public int getRanking() {
            return ranking;
        }

        public void setRanking(int ranking) {
            this.ranking = ranking;
        }

        public int getCumulativePassCount() {
            return cumulativePassCount;
        }

        public void setCumulativePassCount(int cumulativePassCount) {
            this.cumulativePassCount = cumulativePassCount;
        }

        public int getCumulativeDekaronCount() {
            return cumulativeDekaronCount;
        }

        public void setCumulativeDekaronCount(int cumulativeDekaronCount) {
            this.cumulativeDekaronCount = cumulativeDekaronCount;
        }

        public String getDailyTastName() {
            return dailyTastName;
        }

        public void setDailyTastName(String dailyTastName) {
            this.dailyTastName = dailyTastName;
        }

        public String getAndroidDailyTastLink() {
            return androidDailyTastLink;
        }

        public void setAndroidDailyTastLink(String androidDailyTastLink) {
            this.androidDailyTastLink = androidDailyTastLink;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }
    }
}
