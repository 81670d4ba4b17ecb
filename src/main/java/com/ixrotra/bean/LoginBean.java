/*
 * Wraps a login response: TCResponse supplies the shared part, and result carries the user data.
 */
package com.ixrotra.bean;

import com.synerel.fargao.project.wegit.bean.TCResponse;

/**
 * users/login、users/loginThirdParty：登录返回
 */
public class LoginBean extends TCResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Extends ChangeLogin with two extra strings, so it holds everything that class does plus the
     * identity type and the major type.
     */
    public static class ResultBean extends ChangeLogin {

        /**
         * A plain string with no set of values enforced here.
         */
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
