/*
 * One group in the history list: a label plus the records in it. The month field holds whatever
 * label the fragments set, which is a full last-view time when grouping by day or a month number
 * when grouping by month.
 */
package com.synerel.fargao.project.mine.HistoryRecord.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 历史日志
 */
public class HistoryRecordExpandableGroup implements Serializable {
    private String month;
    private List<HistoryRecord> result;

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public List<HistoryRecord> getResult() {
        return result;
    }

    public void setResult(List<HistoryRecord> result) {
        this.result = result;
    }
}
