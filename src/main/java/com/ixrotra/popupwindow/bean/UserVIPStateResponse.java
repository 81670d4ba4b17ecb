/*
 * Response body that adds a single UserVIPState, in result, to what TCResponse provides, and is
 * serializable along with it.
 */
package com.ixrotra.popupwindow.bean;

import com.synerel.fargao.project.wegit.bean.TCResponse;

import java.io.Serializable;

/**
 * <pre>
 * app : 用户vip状态
 * </pre>
 */
public class UserVIPStateResponse extends TCResponse implements Serializable {
    /**
     * Stays null until setResult is called.
     */
    private UserVIPState result;

    public UserVIPState getResult() {
        return result;
    }

    public void setResult(UserVIPState result) {
        this.result = result;
    }
}
