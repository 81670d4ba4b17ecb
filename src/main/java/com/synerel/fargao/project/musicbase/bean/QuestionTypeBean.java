/*
 * Carries the levels of a subject: an envelope of success flag, error code and message holds one
 * result object. That object in turn holds a list of level entries, each with an id, a name, a
 * status, a blood amount, a time string and a video URL. All members are plain fields reached
 * through getters and setters, so reading a level takes two null-prone hops: result, then the
 * list.
 */
package com.synerel.fargao.project.musicbase.bean;

import java.util.List;

/**
 * examinationNew/queryTypeBySubjectId/forMy：科目下的关卡
 */
public class QuestionTypeBean {

    private boolean success;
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
     * A wrapper with a single list field, so getResult().getExaminationNewTypeDtoList() can fail
     * at either step when a part was never set.
     */
    public static class ResultBean {

        private List<ExaminationNewTypeDtoListBean> examinationNewTypeDtoList;

        public List<ExaminationNewTypeDtoListBean> getExaminationNewTypeDtoList() {
            return examinationNewTypeDtoList;
        }

        public void setExaminationNewTypeDtoList(List<ExaminationNewTypeDtoListBean> examinationNewTypeDtoList) {
            this.examinationNewTypeDtoList = examinationNewTypeDtoList;
        }

        public static class ExaminationNewTypeDtoListBean {

            private int typeId;
            private String name;
            /**
             * status and bloodAmount default to 0, and the code gives no meaning to their values.
             */
            private int status;
            private int bloodAmount;
            /**
             * Kept as a String and not parsed, so any format the sender uses reaches callers
             * unchanged.
             */
            private String time;
            /**
             * May be null or empty, and nothing here checks that it is a valid URL.
             */
            private String videoUrl;

            public int getTypeId() {
                return typeId;
            }

            public void setTypeId(int typeId) {
                this.typeId = typeId;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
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

            public String getVideoUrl() {
                return videoUrl;
            }

            public void setVideoUrl(String videoUrl) {
                this.videoUrl = videoUrl;
            }
        }
    }
}
