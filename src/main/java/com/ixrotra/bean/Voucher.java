/*
 * Holder for one voucher offered in exchange for points: id, point cost and photo, all strings
 * with getters and setters.
 */
package com.ixrotra.bean;

/**
 * 积分兑换的代金券
 */
public class Voucher {

    private String id;
    private String cost;
    private String photo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }
}
