/*
 * Holds the response to saving a checkpoint or challenge answer: the success, errorCode and
 * message envelope around a ResultBean with two ints, isWin and examinationValue. Values are
 * stored and returned unchanged.
 */
package com.synerel.fargao.project.musicbase.bean;

/**
 * examinationNew/saveQuestionAnswer/forMy：闯关 / 挑战结果
 */
public class CheckpointSuccessBean {

    private boolean success;
    private String errorCode;
    private String message;
    /**
     * result is null until setResult runs.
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
         * isWin is a numeric flag rather than a boolean; an instance where it was never set reads
         * 0.
         */
        private int isWin;
        private int examinationValue;

        public int getIsWin() {
            return isWin;
        }

        public void setIsWin(int isWin) {
            this.isWin = isWin;
        }

        public int getExaminationValue() {
            return examinationValue;
        }

        public void setExaminationValue(int examinationValue) {
            this.examinationValue = examinationValue;
        }
    }
}
