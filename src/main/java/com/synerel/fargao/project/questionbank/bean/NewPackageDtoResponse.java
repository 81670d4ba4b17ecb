/*
 * Response body whose result is a list of NewPackageDto groups, on top of the fields inherited
 * from TCResponse.
 */
package com.synerel.fargao.project.questionbank.bean;

import com.synerel.fargao.project.wegit.bean.TCResponse;

import java.util.List;

public class NewPackageDtoResponse extends TCResponse {
    private List<NewPackageDto> result;

    public List<NewPackageDto> getResult() {
        return result;
    }

    public void setResult(List<NewPackageDto> result) {
        this.result = result;
    }
}
