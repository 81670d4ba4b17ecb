/*
 * Holds one VIP package's id, name, price and discounted price, with no checks on any of them. The
 * id is an Integer and may be null. ArtVipBean and ExamVipBean in this package extend this class
 * without adding fields.
 */
package com.synerel.fargao.project.mine.vip.bean;

import java.math.BigDecimal;

/**
 * 普通 VIP 套餐（VipResultBean.vip）
 */
public class VipBean {

    private Integer id;
    private String name;
    private BigDecimal price;
    private BigDecimal discountPrice;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public BigDecimal getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(BigDecimal discountPrice) {
        this.discountPrice = discountPrice;
    }
}
