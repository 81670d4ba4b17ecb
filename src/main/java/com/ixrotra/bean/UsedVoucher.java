/*
 * Holder for one voucher the user can apply: id, price, photo and a selected flag, all strings
 * with getters and setters.
 */
package com.ixrotra.bean;

/**
 * 可用的代金券；ischeck 为 "1" 表示选中
 */
public class UsedVoucher {

    private String id;
    private String price;
    private String photo;
    /**
     * Kept as a string, so callers compare text such as "1" rather than a boolean.
     */
    private String ischeck;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getIscheck() {
        return ischeck;
    }

    public void setIscheck(String ischeck) {
        this.ischeck = ischeck;
    }
}
