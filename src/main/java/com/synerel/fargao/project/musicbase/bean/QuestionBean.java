/*
 * Describes a list of questions: an envelope with a success flag, error code and message wraps a
 * list of question records. Each question carries text, picture, pronunciation and audio strings,
 * three int settings and its own list of answer options. Each answer option implements the adapter
 * library's MultiItemEntity, so a list of them can feed a multi-type RecyclerView adapter that
 * picks a layout from getItemType. Every member is a bare field behind a getter and setter with no
 * validation.
 */
package com.synerel.fargao.project.musicbase.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * examinationNew/queryQuestionByTypeId/forMy：题目
 */
public class QuestionBean {

    private boolean success;
    private String errorCode;
    private String message;
    /**
     * Null until set, and an empty list and a null list are distinct states the caller has to
     * handle separately.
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

    public static class ResultBean {

        private int questionId;
        private String title;
        private String pic;
        private String pronunciation;
        private String audioPath;
        /**
         * cycleCount, stemType and style are plain ints defaulting to 0, and no code here limits
         * their range or gives meaning to particular values.
         */
        private int cycleCount;
        private int stemType;
        private int style;
        /**
         * Answer options for this question, which may be null. Each option also repeats a
         * questionId, and nothing here forces it to match this question's id.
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

        public int getCycleCount() {
            return cycleCount;
        }

        public void setCycleCount(int cycleCount) {
            this.cycleCount = cycleCount;
        }

        public int getStemType() {
            return stemType;
        }

        public void setStemType(int stemType) {
            this.stemType = stemType;
        }

        public int getStyle() {
            return style;
        }

        public void setStyle(int style) {
            this.style = style;
        }

        public List<AnswerListBean> getAnswerList() {
            return answerList;
        }

        public void setAnswerList(List<AnswerListBean> answerList) {
            this.answerList = answerList;
        }

        public static class AnswerListBean implements MultiItemEntity {

            private int id;
            private int answerId;
            private int questionId;
            /**
             * An int rather than a boolean, so any value is accepted, and nothing here says which
             * values mean correct.
             */
            private int isCorrect;
            private String picPath;
            /**
             * Returned by getItemType for MultiItemEntity. An adapter built on that interface uses
             * it to choose the row layout, and it reads 0 unless set.
             */
            private int itemType;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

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

            public int getIsCorrect() {
                return isCorrect;
            }

            public void setIsCorrect(int isCorrect) {
                this.isCorrect = isCorrect;
            }

            public String getPicPath() {
                return picPath;
            }

            public void setPicPath(String picPath) {
                this.picPath = picPath;
            }

            public int getItemType() {
                return itemType;
            }

            public void setItemType(int itemType) {
                this.itemType = itemType;
            }
        }
    }
}
