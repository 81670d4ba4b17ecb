/*
 * Adds one type string on top of every field MallDto already holds, with a plain getter and
 * setter.
 */
package com.ixrotra.bean;

import com.synerel.fargao.project.mine.mall.bean.MallDto;

/**
 * 积分商城商品；isPrizeDraw 不为 "0" 且 type 为 "0" 时是抽奖
 */
public class NewJifen extends MallDto {

    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
