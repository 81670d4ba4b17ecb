/*
 * Reply listing the study exchange contacts; StudyCommunicationActivity reads isSuccess,
 * getMessage and this result list, and treats a null list as a failure.
 */
package com.synerel.fargao.project.mine.user.userinfo.bean;

import com.synerel.fargao.project.wegit.bean.TCResponse;

import java.io.Serializable;
import java.util.List;

/**
 * learningExchange/getAll
 */
public class StudyCommunicationResponse extends TCResponse implements Serializable {

    private List<StudyCommunication> result;

    public List<StudyCommunication> getResult() {
        return result;
    }

    public void setResult(List<StudyCommunication> result) {
        this.result = result;
    }
}
