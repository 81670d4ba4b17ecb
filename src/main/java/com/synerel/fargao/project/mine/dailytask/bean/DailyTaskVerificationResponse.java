/*
 * Extends TCResponse with a DailyTaskVerification result; it declares Serializable itself, and its
 * result type is Serializable as well.
 */
package com.synerel.fargao.project.mine.dailytask.bean;

import com.synerel.fargao.project.wegit.bean.TCResponse;

import java.io.Serializable;

public class DailyTaskVerificationResponse extends TCResponse implements Serializable {
    private DailyTaskVerification result;

    public DailyTaskVerification getResult() {
        return result;
    }

    public void setResult(DailyTaskVerification result) {
        this.result = result;
    }
}
