/*
 * Response body that adds a list of SysInformationDto entries, in result, to the fields TCResponse
 * provides, and is serializable along with them.
 */
package com.ixrotra.popupwindow.bean;

import com.synerel.fargao.project.wegit.bean.TCResponse;

import java.io.Serializable;
import java.util.List;

/**
 * <pre>
 * app : yyekt提示文案response
 * </pre>
 */
public class SysInformationDtoResponse extends TCResponse implements Serializable {
    /**
     * Null until setResult is called; the setter stores the list it is given and makes no copy.
     */
    private List<SysInformationDto> result;

    public List<SysInformationDto> getResult() {
        return result;
    }

    public void setResult(List<SysInformationDto> result) {
        this.result = result;
    }
}
