/*
 * Response body for the by-id request. MusicPlayerActivity.callback casts the message object to
 * this type and reads the single music bean from result.
 */
package com.synerel.fargao.project.accompaniment.bean;

import com.synerel.fargao.project.wegit.bean.TCResponse;
import com.ixrotra.bean.PianoAccMusicListBean;

import java.io.Serializable;

public class PianoAccMusicListResponse extends TCResponse implements Serializable{

    private PianoAccMusicListBean result;

    public PianoAccMusicListBean getResult() {
        return result;
    }

    public void setResult(PianoAccMusicListBean result) {
        this.result = result;
    }
}
