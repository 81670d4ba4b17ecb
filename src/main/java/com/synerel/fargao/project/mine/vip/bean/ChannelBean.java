/*
 * Stores one int image value behind a plain getter and setter.
 */
package com.synerel.fargao.project.mine.vip.bean;

/**
 * 会员专享页轮播的一张图（资源 id）
 */
public class ChannelBean {

    private int img;

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }
}
