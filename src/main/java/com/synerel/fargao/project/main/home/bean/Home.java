/*
 * Holds one home-module item as three independent strings: a general image URL, an
 * Android-specific image and an Android link. It is Serializable, so instances can go through Java
 * serialization. Every field stays null until set, and none is validated or defaulted.
 */
package com.synerel.fargao.project.main.home.bean;

import java.io.Serializable;

/**
 * 首页模块（轮播、模块一至四、开屏动画）的一项
 */
public class Home implements Serializable {

    private String imgUrl;
    private String androidImg;
    private String androidLink;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getAndroidImg() {
        return androidImg;
    }

    public void setAndroidImg(String androidImg) {
        this.androidImg = androidImg;
    }

    public String getAndroidLink() {
        return androidLink;
    }

    public void setAndroidLink(String androidLink) {
        this.androidLink = androidLink;
    }
}
