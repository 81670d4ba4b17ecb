/*
 * Reply for the identity type list: TCResponse supplies the status fields and result carries the
 * IndentityBean entries, or null if never set.
 */
package com.synerel.fargao.project.mine.user.userinfo.bean;

import com.ixrotra.bean.IndentityBean;
import com.synerel.fargao.project.wegit.bean.TCResponse;

import java.io.Serializable;
import java.util.List;

/**
 * typeController/getTypeById：身份类型列表
 */
public class IdentityTypeControllerResponse extends TCResponse implements Serializable {

    private List<IndentityBean> result;

    public List<IndentityBean> getResult() {
        return result;
    }

    public void setResult(List<IndentityBean> result) {
        this.result = result;
    }
}
