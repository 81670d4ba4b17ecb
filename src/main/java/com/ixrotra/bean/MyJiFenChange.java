/*
 * Holds one points exchange record as five string fields with plain getters and setters.
 */
package com.ixrotra.bean;

/**
 * 我的积分兑换记录
 */
public class MyJiFenChange {

    private String voucherId;
    private String name;
    private String photo;
    /**
     * The cost is text, so parse it before any arithmetic; as strings, "90" compares greater than
     * "100".
     */
    private String cost;
    /**
     * Kept as raw text, with no date format applied here.
     */
    private String createTime;

    public String getVoucherId() {
        return voucherId;
    }

    public void setVoucherId(String voucherId) {
        this.voucherId = voucherId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
