/*
 * Reply for a random registration nickname, adding one string result to the TCResponse status
 * fields; result stays null if never set.
 */
package com.synerel.fargao.project.mine.user.userinfo.bean;

import com.synerel.fargao.project.wegit.bean.TCResponse;

import java.io.Serializable;

/**
 * users/randomRegisterName：result 为随机昵称
 */
public class RegisterRandomNameResponse extends TCResponse implements Serializable {

    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
