/*
 * Describes one daily points task through four string fields with plain getters and setters.
 */
package com.ixrotra.bean;

/**
 * 每日积分任务；isReceive 为 "1" 表示已领取
 */
public class DayIntegral {

    private String key;
    private String action;
    /**
     * Kept as text, so it must be parsed before any arithmetic; a null or non-numeric value makes
     * Integer.parseInt throw.
     */
    private String count;
    private String isReceive;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getIsReceive() {
        return isReceive;
    }

    public void setIsReceive(String isReceive) {
        this.isReceive = isReceive;
    }
}
