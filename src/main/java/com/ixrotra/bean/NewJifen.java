package com.ixrotra.bean;

/**
 * 积分商城商品；isPrizeDraw 不为 "0" 且 type 为 "0" 时是抽奖
 */
public class NewJifen {

    private String id;
    private String type;
    private String isPrizeDraw;
    private String name;
    private String photo;
    private String cost;
    private String stock;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIsPrizeDraw() {
        return isPrizeDraw;
    }

    public void setIsPrizeDraw(String isPrizeDraw) {
        this.isPrizeDraw = isPrizeDraw;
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

    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }
}
