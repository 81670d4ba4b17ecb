/*
 * Pairs one downloaded home-module image with the link it opens. It is a plain mutable holder, so
 * both fields stay null until their setters run, and neither is checked.
 */
package com.synerel.fargao.project.main.home.bean;

import android.graphics.Bitmap;

/**
 * 首页模块的一张图片（已下载的位图）及其跳转链接
 */
public class BitmapLinkBean {

    private Bitmap bitmap;
    private String link;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
