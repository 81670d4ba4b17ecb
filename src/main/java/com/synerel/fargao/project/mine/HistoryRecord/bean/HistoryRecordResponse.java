/*
 * The body of the history response: the base TCResponse carries the error code the fragments
 * check, and result holds the records, null until set.
 */
package com.synerel.fargao.project.mine.HistoryRecord.bean;

import com.synerel.fargao.project.wegit.bean.TCResponse;

import java.io.Serializable;
import java.util.List;

public class HistoryRecordResponse extends TCResponse implements Serializable {

    private List<HistoryRecord> result;

    public List<HistoryRecord> getResult() {
        return result;
    }

    public void setResult(List<HistoryRecord> result) {
        this.result = result;
    }

}
