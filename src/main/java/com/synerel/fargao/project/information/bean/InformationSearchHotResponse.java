/*
 * Response type that adds a list of InformationSearchHot entries to TCResponse; the list is null,
 * not empty, until set.
 */
package com.synerel.fargao.project.information.bean;

import com.synerel.fargao.project.wegit.bean.TCResponse;

import java.io.Serializable;
import java.util.List;

public class InformationSearchHotResponse  extends TCResponse implements Serializable{

    private List<InformationSearchHot> result;

    public List<InformationSearchHot> getResult() {
        return result;
    }

    public void setResult(List<InformationSearchHot> result) {
        this.result = result;
    }
}
