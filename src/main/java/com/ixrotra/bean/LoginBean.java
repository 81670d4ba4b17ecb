package com.ixrotra.bean;

/**
 * users/login、users/loginThirdParty：登录返回
 */
public class LoginBean {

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

    public static class ResultBean extends ChangeLogin {

        private String identityType;
        private String majoredInType;

        public String getIdentityType() {
            return identityType;
        }

        public void setIdentityType(String identityType) {
            this.identityType = identityType;
        }

        public String getMajoredInType() {
            return majoredInType;
        }

        public void setMajoredInType(String majoredInType) {
            this.majoredInType = majoredInType;
        }
    }
}
