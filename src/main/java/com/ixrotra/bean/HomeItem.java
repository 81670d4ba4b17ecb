/*
 * Holds one home module entry: a name, an image address and two link strings, all set through
 * plain accessors. It is Serializable and has only String fields, so it can be serialized as a
 * whole.
 */
package com.ixrotra.bean;

import java.io.Serializable;

/**
 * 首页模块的一项
 */
public class HomeItem implements Serializable {

    private String name;
    private String imgUrl;
    private String link;
    /**
     * Held separately from link; neither one falls back to the other here.
     */
    private String androidLink;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getAndroidLink() {
        return androidLink;
    }

    public void setAndroidLink(String androidLink) {
        this.androidLink = androidLink;
    }
}
