/*
 * Read-only holder for one purchase record: pay time, amount paid and valid days, all kept as
 * strings, with getters and no setters.
 */
package com.ixrotra.bean;

/**
 * 课程包的购买历史（显示由 ShoppingRecordAdapter 负责）：一次付款的时间、金额和有效天数
 */
public class ShoppingRecord {

    private String payTime;
    private String orderPrice;
    private String days;

    public String getPayTime() {
        return payTime;
    }

    public String getOrderPrice() {
        return orderPrice;
    }

    public String getDays() {
        return days;
    }
}
