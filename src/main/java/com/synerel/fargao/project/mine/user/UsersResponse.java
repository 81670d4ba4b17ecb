/*
 * Login response whose result carries the Users payload; the common response fields come from
 * TCResponse, and result stays null until set.
 */
package com.synerel.fargao.project.mine.user;

import com.synerel.fargao.project.wegit.bean.TCResponse;

import java.io.Serializable;

/**
 * 描述:用户登录
 */
public class UsersResponse extends TCResponse implements Serializable {

    private Users result;

    public Users getResult() {
        return result;
    }

    public void setResult(Users result) {
        this.result = result;
    }
}
