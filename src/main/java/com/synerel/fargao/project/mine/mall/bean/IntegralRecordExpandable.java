/*
 * Groups IntegralRecord items under one month label, with a total kept as a string. Nothing here
 * checks that count matches the records. Whoever builds a group must set all three fields, and
 * integralRecords must not be null, because the adapter reads its size.
 */
package com.synerel.fargao.project.mine.mall.bean;

import java.util.List;

/**
 * 按月分组的积分记录（历史贡献的可展开列表）
 */
public class IntegralRecordExpandable {

    private String month;
    private String count;
    private List<IntegralRecord> integralRecords;

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public List<IntegralRecord> getIntegralRecords() {
        return integralRecords;
    }

    public void setIntegralRecords(List<IntegralRecord> integralRecords) {
        this.integralRecords = integralRecords;
    }
}
