/*
 * Holds one banner: a name, a picture address and a link string, each behind a plain getter and
 * setter with no checks.
 */
package com.ixrotra.bean;

/**
 * 曲谱页的横幅
 */
public class MusicBanner {

    private String name;
    private String pic;
    /**
     * Nothing here checks that this is a well-formed link.
     */
    private String androidLink;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getAndroidLink() {
        return androidLink;
    }

    public void setAndroidLink(String androidLink) {
        this.androidLink = androidLink;
    }
}
