/*
 * Response type carrying a list of InformationSearch results on top of TCResponse; result stays
 * null until set.
 */
package com.synerel.fargao.project.information.bean;

import com.synerel.fargao.project.wegit.bean.TCResponse;

import java.io.Serializable;
import java.util.List;

public class InformationSearchResponse  extends TCResponse implements Serializable{

    private List<InformationSearch> result;

    public List<InformationSearch> getResult() {
        return result;
    }

    public void setResult(List<InformationSearch> result) {
        this.result = result;
    }
}
