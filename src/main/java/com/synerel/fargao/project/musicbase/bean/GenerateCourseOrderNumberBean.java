/*
 * Holds the response to committing a course order: the success, errorCode and message envelope
 * around a ResultBean with the order id and the order sum, both kept as Strings.
 */
package com.synerel.fargao.project.musicbase.bean;

/**
 * order/commitOrder/forMy：生成课程订单
 */
public class GenerateCourseOrderNumberBean {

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

    public static class ResultBean {

        private String orderId;
        /**
         * orderSum is a String, not a number, so arithmetic on it needs parsing first, and a null
         * or non-numeric value fails at that parse.
         */
        private String orderSum;

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getOrderSum() {
            return orderSum;
        }

        public void setOrderSum(String orderSum) {
            this.orderSum = orderSum;
        }
    }
}
