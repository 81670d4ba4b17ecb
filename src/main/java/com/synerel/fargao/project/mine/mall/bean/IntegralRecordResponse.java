/*
 * Response wrapper that adds a list of IntegralRecord entries in result to TCResponse; getResult
 * returns the stored reference, which is null until it is set.
 */
package com.synerel.fargao.project.mine.mall.bean;

import com.synerel.fargao.project.wegit.bean.TCResponse;

import java.io.Serializable;
import java.util.List;

/**
 * 贡献值历史Response
 */
public class IntegralRecordResponse extends TCResponse implements Serializable {
    private List<IntegralRecord> result;

    public List<IntegralRecord> getResult() {
        return result;
    }

    public void setResult(List<IntegralRecord> result) {
        this.result = result;
    }
}
