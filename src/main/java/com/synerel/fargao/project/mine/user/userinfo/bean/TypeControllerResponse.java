/*
 * Reply wrapping a list of TypeController entries under result, alongside the shared TCResponse
 * status fields; callers should check result for null.
 */
package com.synerel.fargao.project.mine.user.userinfo.bean;

import com.synerel.fargao.project.wegit.bean.TCResponse;

import java.io.Serializable;
import java.util.List;

/**
 * typeController/getTypeById
 */
public class TypeControllerResponse extends TCResponse implements Serializable {

    private List<TypeController> result;

    public List<TypeController> getResult() {
        return result;
    }

    public void setResult(List<TypeController> result) {
        this.result = result;
    }
}
