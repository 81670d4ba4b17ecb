/*
 * Extends TCResponse with a typed result field, so a parsed response exposes its DailyTaskList
 * through getResult.
 */
package com.synerel.fargao.project.mine.dailytask.bean;

import com.synerel.fargao.project.wegit.bean.TCResponse;

public class DailyTaskListResponse extends TCResponse {
    private DailyTaskList result;

    public DailyTaskList getResult() {
        return result;
    }

    public void setResult(DailyTaskList result) {
        this.result = result;
    }
}
