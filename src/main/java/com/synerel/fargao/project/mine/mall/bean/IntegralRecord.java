/*
 * Holds one points record. It has a creation time string, a boxed point count that may be null,
 * and an int integralType. HistoricalContributionsFragmentExpandableAdapter reads a type of 1 as a
 * plus sign and any other type as a minus sign, and shows a null count as 0.
 */
package com.synerel.fargao.project.mine.mall.bean;

import java.io.Serializable;

/**
 * integral/getIntegralHistory/forMy：积分记录
 */
public class IntegralRecord implements Serializable {

    private String createTime;
    private Integer integralCount;
    private int integralType;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public Integer getIntegralCount() {
        return integralCount;
    }

    public void setIntegralCount(Integer integralCount) {
        this.integralCount = integralCount;
    }

    public int getIntegralType() {
        return integralType;
    }

    public void setIntegralType(int integralType) {
        this.integralType = integralType;
    }
}
