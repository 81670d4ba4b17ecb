/*
 * Response whose result is a single MusicAppreciationDto holding the appreciation detail, layered
 * over TCResponse and marked Serializable; the result is null until setResult runs.
 */
package com.synerel.fargao.project.appreciate.bean;

import com.synerel.fargao.project.wegit.bean.TCResponse;

import java.io.Serializable;

public class MusicAppreciationDetailResponse extends TCResponse implements Serializable {
    /**
     * 乐音悦详情
     */
    private MusicAppreciationDto result;


    public MusicAppreciationDto getResult() {
        return result;
    }

    public void setResult(MusicAppreciationDto result) {
        this.result = result;
    }
}
