/*
 * Carries the VIP result payload on top of the shared TCResponse fields. VipExclusiveFragment
 * casts message 140 to this type.
 */
package com.synerel.fargao.project.mine.vip.bean;

import com.synerel.fargao.project.wegit.bean.TCResponse;

public class VipInfoResponse extends TCResponse {
    private VipResultBean result;

    public VipResultBean getResult() {
        return result;
    }

    public void setResult(VipResultBean result) {
        this.result = result;
    }
}
