/*
 * Response type whose only addition to TCResponse is one InformationDetailDto result, which stays
 * null until set.
 */
package com.synerel.fargao.project.information.bean;

import com.synerel.fargao.project.wegit.bean.TCResponse;

public class InformationDetailDtoResponse extends TCResponse{

    private InformationDetailDto result;

    public InformationDetailDto getResult() {
        return result;
    }

    public void setResult(InformationDetailDto result) {
        this.result = result;
    }
}
