/*
 * Holds the user data shown in a title bar: an envelope of success flag, error code and message
 * wraps one result. That result has a level, a VIP flag, a rank, a value, a cumulative count and a
 * nested energy object. It matches the person record bean's shape except that it adds isVip and
 * drops cumulativePassCount, so the two cannot be swapped for one another.
 */
package com.synerel.fargao.project.musicbase.bean;

/**
 * examinationNew/getExamUser/forMy：标题栏的用户信息
 */
public class TitleInfoBean {

    private boolean success;
    private String errorCode;
    private String message;
    /**
     * Null unless set, so check it before reading any number.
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

        private int examLevel;
        /**
         * An int, not a boolean, defaulting to 0. Nothing here says which values mean VIP, so
         * callers compare against the numbers they expect.
         */
        private int isVip;
        private int ranking;
        private int examValue;
        private int cumulativeDekaronCount;
        /**
         * A nested object that stays null when unset, so getEnergy().getExaminationValue() needs a
         * null check.
         */
        private EnergyBean energy;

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

        public int getExamValue() {
            return examValue;
        }

        public void setExamValue(int examValue) {
            this.examValue = examValue;
        }

        public int getCumulativeDekaronCount() {
            return cumulativeDekaronCount;
        }

        public void setCumulativeDekaronCount(int cumulativeDekaronCount) {
            this.cumulativeDekaronCount = cumulativeDekaronCount;
        }

        public EnergyBean getEnergy() {
            return energy;
        }

        public void setEnergy(EnergyBean energy) {
            this.energy = energy;
        }

        public static class EnergyBean {

            /**
             * Its only field, an int reading 0 until set.
             */
            private int examinationValue;

            public int getExaminationValue() {
                return examinationValue;
            }

            public void setExaminationValue(int examinationValue) {
                this.examinationValue = examinationValue;
            }
        }
    }
}
