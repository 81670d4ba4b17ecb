/*
 * Holds one response for a school's subjects (checkpoints) and the user's status. The outer object
 * is an envelope with a success flag, an error code and a message, around a nested ResultBean.
 * ResultBean carries the user's level, VIP flag and expiry, counts and ranking, an EnergyBean and
 * a list of SubjectListBean entries. Values go in only through the setters and come back unchanged
 * through the getters; no method here checks or derives anything.
 */
package com.synerel.fargao.project.musicbase.bean;

import java.util.List;

/**
 * examinationNew/queryByschoolId/forMy：学院的科目（关卡）与用户状态
 */
public class CheckpointBean {

    /**
     * success starts false until setSuccess is called, so a fresh instance reads as a failed
     * response.
     */
    private boolean success;
    private String errorCode;
    private String message;
    /**
     * result stays null until setResult runs, so any read of a nested field needs that checked
     * first.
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
         * isVip is an int rather than a boolean, so any test against it compares numeric codes
         * that the shown code does not define.
         */
        private int isVip;
        /**
         * vipExpire is the only long in ResultBean, so values above Integer.MAX_VALUE (2147483647)
         * still fit.
         */
        private long vipExpire;
        private int dailyCount;
        private int ranking;
        private int examValue;
        /**
         * Energy sits in its own object holding one int, so reading it goes through
         * result.getEnergy().getExaminationValue() and fails if energy was never set.
         */
        private EnergyBean energy;
        /**
         * subjectList is null, not an empty list, when it was never set.
         */
        private List<SubjectListBean> subjectList;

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

        public long getVipExpire() {
            return vipExpire;
        }

        public void setVipExpire(long vipExpire) {
            this.vipExpire = vipExpire;
        }

        public int getDailyCount() {
            return dailyCount;
        }

        public void setDailyCount(int dailyCount) {
            this.dailyCount = dailyCount;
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

        public EnergyBean getEnergy() {
            return energy;
        }

        public void setEnergy(EnergyBean energy) {
            this.energy = energy;
        }

        public List<SubjectListBean> getSubjectList() {
            return subjectList;
        }

        public void setSubjectList(List<SubjectListBean> subjectList) {
            this.subjectList = subjectList;
        }

        public static class EnergyBean {

            private int examinationValue;

            public int getExaminationValue() {
                return examinationValue;
            }

            public void setExaminationValue(int examinationValue) {
                this.examinationValue = examinationValue;
            }
        }

        /**
         * Each subject entry has the same four fields (id, name, key, status) as CollegeBean's
         * SchoolListBean, but the two are separate types with no shared parent.
         */
        public static class SubjectListBean {

            private int id;
            private String name;
            private String key;
            private int status;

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
        }
    }
}
