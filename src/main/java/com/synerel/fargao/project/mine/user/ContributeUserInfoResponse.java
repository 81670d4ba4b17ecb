/*
 * Typed response whose result holds the ContributeUserInfo payload; UserHelper.UserInfo casts the
 * raw response to this type before handing it to its callback.
 */
package com.synerel.fargao.project.mine.user;

import com.synerel.fargao.project.wegit.bean.TCResponse;

import java.io.Serializable;

public class ContributeUserInfoResponse extends TCResponse implements Serializable{

    private ContributeUserInfo result;

    public ContributeUserInfo getResult() {
        return result;
    }

    public void setResult(ContributeUserInfo result) {
        this.result = result;
    }
}
