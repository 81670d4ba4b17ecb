/*
 * Extends TCResponse with a list of draw numbers held as strings rather than numbers. The list is
 * null until set, so callers check it before iterating.
 */
package com.synerel.fargao.project.mine.mall.bean;

import com.synerel.fargao.project.wegit.bean.TCResponse;

import java.io.Serializable;
import java.util.List;

/**
 * goods/getNumList/forMy：抽奖号码
 */
public class LuckyDrawNumberListResponse extends TCResponse implements Serializable {

    private List<String> result;

    public List<String> getResult() {
        return result;
    }

    public void setResult(List<String> result) {
        this.result = result;
    }
}
