/*
 * Holds a mock exam's score report: the success, errorCode and message envelope around a
 * ResultBean with an overall score and three parallel blocks for music, ear training and common
 * sense. Each block has the same five ints: an id, a value named after the block, a score, a
 * question count and a right count. Each block also has its own detail list. The three detail
 * types share one set of fields by extending MusicDetailListBean.
 */
package com.synerel.fargao.project.musicbase.bean;

import java.util.List;

/**
 * examinationNew/getExamResult/forMy：模拟考试成绩
 */
public class MockScoreListBean {

    private boolean success;
    private String errorCode;
    private String message;
    /**
     * result is null until setResult runs, and reading any block needs that checked first.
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
         * score is stored as given; nothing here sums the three block scores into it, so the two
         * can differ.
         */
        private int score;
        /**
         * The music fields follow a fixed pattern: the prefix, then the prefix with Id, Score,
         * QuestionCount and IsRightCount. The earTraining and commonSense blocks repeat that
         * pattern, so code written for one block carries over to the others by swapping the
         * prefix.
         */
        private int musicId;
        /**
         * music is a separate int from musicScore; the class treats both as opaque values and does
         * not relate them.
         */
        private int music;
        private int musicScore;
        private int musicQuestionCount;
        /**
         * musicIsRightCount is not checked against musicQuestionCount; for example, 12 right out
         * of 10 questions would be stored unchanged.
         */
        private int musicIsRightCount;
        /**
         * The ear training block mirrors the music block field for field, and its ints read 0 when
         * never set.
         */
        private int earTrainingId;
        private int earTraining;
        private int earTrainingScore;
        private int earTrainingQuestionCount;
        private int earTrainingIsRightCount;
        /**
         * The common sense block is the third copy of the same five-field layout.
         */
        private int commonSenseId;
        private int commonSense;
        private int commonSenseScore;
        private int commonSenseQuestionCount;
        private int commonSenseIsRightCount;
        /**
         * Each block keeps its details in a list of its own element type, and all three lists are
         * null, not empty, until set.
         */
        private List<MusicDetailListBean> musicDetailList;
        private List<EarTrainingDetailListBean> earTrainingDetailList;
        private List<CommonSenseDetailListBean> commonSenseDetailList;

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public int getMusicId() {
            return musicId;
        }

        public void setMusicId(int musicId) {
            this.musicId = musicId;
        }

        public int getMusic() {
            return music;
        }

        public void setMusic(int music) {
            this.music = music;
        }

        public int getMusicScore() {
            return musicScore;
        }

        public void setMusicScore(int musicScore) {
            this.musicScore = musicScore;
        }

        public int getMusicQuestionCount() {
            return musicQuestionCount;
        }

        public void setMusicQuestionCount(int musicQuestionCount) {
            this.musicQuestionCount = musicQuestionCount;
        }

        public int getMusicIsRightCount() {
            return musicIsRightCount;
        }

        public void setMusicIsRightCount(int musicIsRightCount) {
            this.musicIsRightCount = musicIsRightCount;
        }

        public int getEarTrainingId() {
            return earTrainingId;
        }

        public void setEarTrainingId(int earTrainingId) {
            this.earTrainingId = earTrainingId;
        }

        public int getEarTraining() {
            return earTraining;
        }

        public void setEarTraining(int earTraining) {
            this.earTraining = earTraining;
        }

        public int getEarTrainingScore() {
            return earTrainingScore;
        }

        public void setEarTrainingScore(int earTrainingScore) {
            this.earTrainingScore = earTrainingScore;
        }

        public int getEarTrainingQuestionCount() {
            return earTrainingQuestionCount;
        }

        public void setEarTrainingQuestionCount(int earTrainingQuestionCount) {
            this.earTrainingQuestionCount = earTrainingQuestionCount;
        }

        public int getEarTrainingIsRightCount() {
            return earTrainingIsRightCount;
        }

        public void setEarTrainingIsRightCount(int earTrainingIsRightCount) {
            this.earTrainingIsRightCount = earTrainingIsRightCount;
        }

        public int getCommonSenseId() {
            return commonSenseId;
        }

        public void setCommonSenseId(int commonSenseId) {
            this.commonSenseId = commonSenseId;
        }

        public int getCommonSense() {
            return commonSense;
        }

        public void setCommonSense(int commonSense) {
            this.commonSense = commonSense;
        }

        public int getCommonSenseScore() {
            return commonSenseScore;
        }

        public void setCommonSenseScore(int commonSenseScore) {
            this.commonSenseScore = commonSenseScore;
        }

        public int getCommonSenseQuestionCount() {
            return commonSenseQuestionCount;
        }

        public void setCommonSenseQuestionCount(int commonSenseQuestionCount) {
            this.commonSenseQuestionCount = commonSenseQuestionCount;
        }

        public int getCommonSenseIsRightCount() {
            return commonSenseIsRightCount;
        }

        public void setCommonSenseIsRightCount(int commonSenseIsRightCount) {
            this.commonSenseIsRightCount = commonSenseIsRightCount;
        }

        public List<MusicDetailListBean> getMusicDetailList() {
            return musicDetailList;
        }

        public void setMusicDetailList(List<MusicDetailListBean> musicDetailList) {
            this.musicDetailList = musicDetailList;
        }

        public List<EarTrainingDetailListBean> getEarTrainingDetailList() {
            return earTrainingDetailList;
        }

        public void setEarTrainingDetailList(List<EarTrainingDetailListBean> earTrainingDetailList) {
            this.earTrainingDetailList = earTrainingDetailList;
        }

        public List<CommonSenseDetailListBean> getCommonSenseDetailList() {
            return commonSenseDetailList;
        }

        public void setCommonSenseDetailList(List<CommonSenseDetailListBean> commonSenseDetailList) {
            this.commonSenseDetailList = commonSenseDetailList;
        }

        /**
         * MusicDetailListBean is the base for all three detail types: one per-type entry with
         * examinationNewTypeId, name, score and totalScore.
         */
        public static class MusicDetailListBean {

            private int examinationNewTypeId;
            private String name;
            private int score;
            /**
             * score and totalScore are both ints, so dividing one by the other in integer
             * arithmetic truncates: 8 / 10 gives 0. The same division throws ArithmeticException
             * when totalScore is 0.
             */
            private int totalScore;

            public int getExaminationNewTypeId() {
                return examinationNewTypeId;
            }

            public void setExaminationNewTypeId(int examinationNewTypeId) {
                this.examinationNewTypeId = examinationNewTypeId;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getScore() {
                return score;
            }

            public void setScore(int score) {
                this.score = score;
            }

            public int getTotalScore() {
                return totalScore;
            }

            public void setTotalScore(int totalScore) {
                this.totalScore = totalScore;
            }
        }

        /**
         * EarTrainingDetailListBean adds nothing to its parent and so has exactly the same four
         * fields; the subclass only gives earTrainingDetailList its own element type.
         */
        public static class EarTrainingDetailListBean extends MusicDetailListBean {
        }

        /**
         * Because both subclasses extend MusicDetailListBean, a method that takes the base type
         * can handle entries from all three detail lists.
         */
        public static class CommonSenseDetailListBean extends MusicDetailListBean {
        }
    }
}
