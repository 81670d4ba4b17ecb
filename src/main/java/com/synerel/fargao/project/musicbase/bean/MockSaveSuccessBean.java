/*
 * Holds the response to saving a mock exam: the success, errorCode and message envelope, with
 * result as a bare int instead of a nested object.
 */
package com.synerel.fargao.project.musicbase.bean;

/**
 * examinationNew/saveExam/forMy
 */
public class MockSaveSuccessBean {

    private boolean success;
    private String errorCode;
    private String message;
    /**
     * result is primitive, so a response whose result was never set reads 0 and cannot be told
     * apart from a real 0.
     */
    private int result;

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

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
