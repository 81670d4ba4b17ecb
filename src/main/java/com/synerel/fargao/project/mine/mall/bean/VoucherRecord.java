/*
 * Describes one redemption record: id, item name and photo, points cost, a status code and a
 * creation time string. id, cost and status are boxed, so each may be null when absent and must be
 * checked before unboxing. Unlike in MallDto, cost here is an Integer rather than a string.
 */
package com.synerel.fargao.project.mine.mall.bean;

import java.io.Serializable;

/**
 * goods/getGoodRecordByUserId/forMy：兑换记录
 */
public class VoucherRecord implements Serializable {

    private Long id;
    private String name;
    private String photo;
    private Integer cost;
    private Integer status;
    private String createTime;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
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

    public Integer getCost() {
        return cost;
    }

    public void setCost(Integer cost) {
        this.cost = cost;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
