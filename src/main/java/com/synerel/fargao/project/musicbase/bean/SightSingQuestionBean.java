/*
 * Describes one singing question: an envelope of success flag, error code and message holds a
 * single result rather than a list. That result has a question id, title, picture, pronunciation
 * and audio path, plus a list of answers. Each answer keeps its own id, the question id it belongs
 * to and its own audio path. All members are bare fields behind getters and setters with no
 * validation.
 */
package com.synerel.fargao.project.musicbase.bean;

import java.util.List;

/**
 * examinationNew/getSingByExaminationTypeId/forMy：视唱 / 模唱题目
 */
public class SightSingQuestionBean {

    private boolean success;
    private String errorCode;
    private String message;
    /**
     * Null unless set, so check it before reaching the question fields.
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

        private int questionId;
        private String title;
        private String pic;
        private String pronunciation;
        private String audioPath;
        /**
         * Null until set, and the number of answers is whatever was stored, with no minimum.
         */
        private List<AnswerListBean> answerList;

        public int getQuestionId() {
            return questionId;
        }

        public void setQuestionId(int questionId) {
            this.questionId = questionId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getPronunciation() {
            return pronunciation;
        }

        public void setPronunciation(String pronunciation) {
            this.pronunciation = pronunciation;
        }

        public String getAudioPath() {
            return audioPath;
        }

        public void setAudioPath(String audioPath) {
            this.audioPath = audioPath;
        }

        public List<AnswerListBean> getAnswerList() {
            return answerList;
        }

        public void setAnswerList(List<AnswerListBean> answerList) {
            this.answerList = answerList;
        }

        /**
         * Unlike the answer type in the question list bean, this one has no item type or
         * correctness field and does not implement MultiItemEntity, so it cannot feed a multi-type
         * adapter directly.
         */
        public static class AnswerListBean {

            private int answerId;
            private int questionId;
            /**
             * Separate from the question's audioPath: each answer carries its own, and either can
             * be null.
             */
            private String audioPath;

            public int getAnswerId() {
                return answerId;
            }

            public void setAnswerId(int answerId) {
                this.answerId = answerId;
            }

            public int getQuestionId() {
                return questionId;
            }

            public void setQuestionId(int questionId) {
                this.questionId = questionId;
            }

            public String getAudioPath() {
                return audioPath;
            }

            public void setAudioPath(String audioPath) {
                this.audioPath = audioPath;
            }
        }
    }
}
