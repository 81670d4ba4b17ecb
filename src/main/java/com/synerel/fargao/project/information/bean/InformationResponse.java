/*
 * Response wrapper that adds the list of news entries as result on top of what TCResponse carries.
 * The result is null until it is set.
 */
package com.synerel.fargao.project.information.bean;

import com.synerel.fargao.project.wegit.bean.TCResponse;

import java.io.Serializable;
import java.util.List;

/**
 * information/queryInformationList
 */
public class InformationResponse extends TCResponse implements Serializable {

    private List<Information> result;

    public List<Information> getResult() {
        return result;
    }

    public void setResult(List<Information> result) {
        this.result = result;
    }
}
