/*
 * Holds the response listing colleges: the success, errorCode and message envelope around a
 * ResultBean. ResultBean pairs an isExamAlert int with a list of SchoolListBean entries, each
 * carrying id, name, key and status. The class only stores what its setters receive and returns it
 * through the getters.
 */
package com.synerel.fargao.project.musicbase.bean;

import java.util.List;

/**
 * examinationNew/getExamUser/forMy：学院列表
 */
public class CollegeBean {

    private boolean success;
    private String errorCode;
    private String message;
    /**
     * result is null until setResult runs, so reaching the school list needs a null check on both
     * result and the list itself.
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

        /**
         * isExamAlert is an int flag rather than a boolean, and its codes are not defined here.
         */
        private int isExamAlert;
        private List<SchoolListBean> schoolList;

        public int getIsExamAlert() {
            return isExamAlert;
        }

        public void setIsExamAlert(int isExamAlert) {
            this.isExamAlert = isExamAlert;
        }

        public List<SchoolListBean> getSchoolList() {
            return schoolList;
        }

        public void setSchoolList(List<SchoolListBean> schoolList) {
            this.schoolList = schoolList;
        }

        /**
         * id is a primitive int, so a school whose id was never set reads 0 rather than null.
         */
        public static class SchoolListBean {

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
