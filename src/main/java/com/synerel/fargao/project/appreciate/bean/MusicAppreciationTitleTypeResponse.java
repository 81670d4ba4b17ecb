/*
 * Wraps a list of MusicAppreciationTitleType entries as its result; unlike the TCResponse-based
 * responses, it extends no base response.
 */
package com.synerel.fargao.project.appreciate.bean;

import java.io.Serializable;
import java.util.List;

public class MusicAppreciationTitleTypeResponse implements Serializable{

    private List<MusicAppreciationTitleType> result;

    public List<MusicAppreciationTitleType> getResult() {
        return result;
    }

    public void setResult(List<MusicAppreciationTitleType> result) {
        this.result = result;
    }
}
