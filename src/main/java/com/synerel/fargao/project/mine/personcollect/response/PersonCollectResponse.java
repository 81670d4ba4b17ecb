/*
 * Response wrapper for the favourites list. The common response fields come from TCResponse, and
 * the payload is a single InformationDto held in result, which is null until set.
 */
package com.synerel.fargao.project.mine.personcollect.response;

import com.synerel.fargao.project.appreciate.bean.InformationDto;
import com.synerel.fargao.project.wegit.bean.TCResponse;

import java.io.Serializable;

public class PersonCollectResponse extends TCResponse implements Serializable{
    private InformationDto result;

    public InformationDto getResult() {
        return result;
    }

    public void setResult(InformationDto result) {
        this.result = result;
    }
}
