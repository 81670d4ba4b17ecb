/*
 * Holds one user-data response as mutable beans. The outer object carries a success flag, an error
 * code, a message and one ResultBean, whose fields include a nested EnergyBean plus counts, names
 * and link strings. Each field has only a plain getter and setter, so values come back exactly as
 * set, and unset ones read as null, 0 or false.
 */
package com.synerel.fargao.project.musicbase.bean;

public class MusicBaseUserDataBean {

    private boolean success;
    private String errorCode;
    private String message;
    /**
     * Null until set, so getResult().getEnergy() needs a null check at both steps.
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

        private EnergyBean energy;
        /**
         * schoolList and subjectList are Object, not List, so a caller must test the runtime type
         * before iterating.
         */
        private Object schoolList;
        private Object subjectList;
        /**
         * ranking and the cumulative counts are int, so they read 0 when unset, and 0 cannot be
         * told apart from an absent value.
         */
        private int ranking;
        private Object isExamAlert;
        private Object examValue;
        private Object isVip;
        /**
         * A long, so values above 2147483647, which would overflow an int, are kept intact; it
         * reads 0 when unset.
         */
        private long createTime;
        private int cumulativePassCount;
        private int cumulativeDekaronCount;
        private String dailyTastName;
        /**
         * Android and iOS links are separate strings; no method picks one for the platform, so the
         * caller chooses which getter to read.
         */
        private String androidDailyTastLink;
        private String iosDailyTastLink;

        public EnergyBean getEnergy() {
            return energy;
        }

        public void setEnergy(EnergyBean energy) {
            this.energy = energy;
        }

        public Object getSchoolList() {
            return schoolList;
        }

        public void setSchoolList(Object schoolList) {
            this.schoolList = schoolList;
        }

        public Object getSubjectList() {
            return subjectList;
        }

        public void setSubjectList(Object subjectList) {
            this.subjectList = subjectList;
        }

        public int getRanking() {
            return ranking;
        }

        public void setRanking(int ranking) {
            this.ranking = ranking;
        }

        public Object getIsExamAlert() {
            return isExamAlert;
        }

        public void setIsExamAlert(Object isExamAlert) {
            this.isExamAlert = isExamAlert;
        }

        public Object getExamValue() {
            return examValue;
        }

        public void setExamValue(Object examValue) {
            this.examValue = examValue;
        }

        public Object getIsVip() {
            return isVip;
        }

        public void setIsVip(Object isVip) {
            this.isVip = isVip;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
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

        public String getIosDailyTastLink() {
            return iosDailyTastLink;
        }

        public void setIosDailyTastLink(String iosDailyTastLink) {
            this.iosDailyTastLink = iosDailyTastLink;
        }

        /**
         * Static nested, so it is created without a ResultBean and is reached only through the
         * energy field; its three ints all default to 0.
         */
        public static class EnergyBean {
            private int id;
            private int userId;
            /**
             * examinationValue is an int here, while ResultBean.examValue is Object; no code links
             * or copies one to the other.
             */
            private int examinationValue;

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

            public int getExaminationValue() {
                return examinationValue;
            }

            public void setExaminationValue(int examinationValue) {
                this.examinationValue = examinationValue;
            }
        }
    }
}
