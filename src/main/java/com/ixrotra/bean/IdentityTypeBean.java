/*
 * Wraps a response whose result is a list of identity types, added on top of whatever TCResponse
 * holds.
 */
package com.ixrotra.bean;

import com.synerel.fargao.project.wegit.bean.TCResponse;

import java.util.List;

/**
 * typeController/getTypeById：身份类型列表
 */
public class IdentityTypeBean extends TCResponse {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * Adds no members of its own.
     */
    public static class ResultBean extends IndentityBean {
    }
}
