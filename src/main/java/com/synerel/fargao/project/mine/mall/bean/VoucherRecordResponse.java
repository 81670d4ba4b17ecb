/*
 * Holds a list of VoucherRecord in result alongside TCResponse's fields; unlike its sibling
 * responses, it does not itself declare Serializable.
 */
package com.synerel.fargao.project.mine.mall.bean;

import com.synerel.fargao.project.wegit.bean.TCResponse;

import java.util.List;

/**
 * 奖励response
 */
public class VoucherRecordResponse extends TCResponse {
    private List<VoucherRecord> result;

    public List<VoucherRecord> getResult() {
        return result;
    }

    public void setResult(List<VoucherRecord> result) {
        this.result = result;
    }
}
