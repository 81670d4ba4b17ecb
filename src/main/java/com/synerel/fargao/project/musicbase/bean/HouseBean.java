/*
 * Holds three resource ids for one house item: a background image, a text image and that text's
 * background, with plain getters and setters.
 */
package com.synerel.fargao.project.musicbase.bean;

public class HouseBean {
    private int imageBgResourceId;
    private int imageTextResourceId;
    private int imageTextBgResourceId;

    /**
     * Parameters run background, text background, text, which differs from the field order, so the
     * text background goes second.
     */
    public HouseBean(int imageBgResourceId, int imageTextBgResourceId, int imageTextResourceId) {
        this.imageBgResourceId = imageBgResourceId;
        this.imageTextResourceId = imageTextResourceId;
        this.imageTextBgResourceId = imageTextBgResourceId;
    }

    public int getImageBgResourceId() {
        return imageBgResourceId;
    }

    public void setImageBgResourceId(int imageBgResourceId) {
        this.imageBgResourceId = imageBgResourceId;
    }

    public int getImageTextResourceId() {
        return imageTextResourceId;
    }

    public void setImageTextResourceId(int imageTextResourceId) {
        this.imageTextResourceId = imageTextResourceId;
    }

    public int getImageTextBgResourceId() {
        return imageTextBgResourceId;
    }

    public void setImageTextBgResourceId(int imageTextBgResourceId) {
        this.imageTextBgResourceId = imageTextBgResourceId;
    }
}
