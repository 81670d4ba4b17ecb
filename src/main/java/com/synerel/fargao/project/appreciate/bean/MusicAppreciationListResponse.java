/*
 * Response whose result is a list of MusicAppreciationDto entries, added to what TCResponse
 * provides and marked Serializable; the list stays null until setResult runs.
 */
package com.synerel.fargao.project.appreciate.bean;

import com.synerel.fargao.project.wegit.bean.TCResponse;

import java.io.Serializable;
import java.util.List;

public class MusicAppreciationListResponse extends TCResponse implements Serializable {
    private List<MusicAppreciationDto> result;

    public List<MusicAppreciationDto> getResult() {
        return result;
    }

    public void setResult(List<MusicAppreciationDto> result) {
        this.result = result;
    }
}
