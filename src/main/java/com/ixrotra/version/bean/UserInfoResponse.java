/*
 * Response for the user info call: the TCResponse fields plus a result holding the user's
 * UserInfoGroup, read and written through getResult and setResult.
 */
package com.ixrotra.version.bean;

import com.synerel.fargao.project.mine.user.UserInfoGroup;
import com.synerel.fargao.project.wegit.bean.TCResponse;

import java.io.Serializable;

/**
 * usersInfo/getUserInfo/forMy：用户信息
 */
public class UserInfoResponse extends TCResponse implements Serializable {

    private UserInfoGroup result;

    public UserInfoGroup getResult() {
        return result;
    }

    public void setResult(UserInfoGroup result) {
        this.result = result;
    }
}
