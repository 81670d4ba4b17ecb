/*
 * Describes one points-mall item with every field held as a string, cost and stock included.
 * Callers therefore parse numbers themselves and must cope with null or non-numeric text.
 * isPrizeDraw is text too, so a check such as "1".equals(getIsPrizeDraw()) compares strings and
 * also tolerates null.
 */
package com.synerel.fargao.project.mine.mall.bean;

import java.io.Serializable;

/**
 * goods/getGoodsList：积分商城商品；isPrizeDraw 为 "1" 表示抽奖
 */
public class MallDto implements Serializable {

    private String id;
    private String name;
    private String photo;
    private String cost;
    private String stock;
    private String isPrizeDraw;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getIsPrizeDraw() {
        return isPrizeDraw;
    }

    public void setIsPrizeDraw(String isPrizeDraw) {
        this.isPrizeDraw = isPrizeDraw;
    }
}
