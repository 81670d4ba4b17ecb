/*
 * Serializable holder for one news list entry as returned by the list query. Every field has a
 * plain getter and setter with no checks and no copying, so lists and nulls pass through exactly
 * as given.
 */
package com.synerel.fargao.project.information.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 资讯列表项（information/queryInformationList）；style 见 InformationListEnum
 */
public class Information implements Serializable {

    /**
     * Boxed, so the id reads as null until it is set, whereas style defaults to 0.
     */
    private Long id;
    private String listTitle;
    private String detailTitle;
    private String introduction;
    /**
     * Primitive, so a missing style reads as 0 rather than null.
     */
    private int style;
    /**
     * A single image string, kept apart from the picture list below.
     */
    private String smallPicture;
    /**
     * The getter returns this same list, so changes made through it show up in the entry.
     */
    private List<String> picture;
    private String videoUrl;
    /**
     * A boxed type code. Its display text is kept separately in informationTypeName.
     */
    private Integer informationType;
    private String informationTypeName;
    /**
     * Boxed, so callers that unbox the count must handle null when it was not supplied.
     */
    private Integer commentCount;
    /**
     * Returned as stored, with no check on its format.
     */
    private String shareAddress;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getListTitle() {
        return listTitle;
    }

    public void setListTitle(String listTitle) {
        this.listTitle = listTitle;
    }

    public String getDetailTitle() {
        return detailTitle;
    }

    public void setDetailTitle(String detailTitle) {
        this.detailTitle = detailTitle;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public String getSmallPicture() {
        return smallPicture;
    }

    public void setSmallPicture(String smallPicture) {
        this.smallPicture = smallPicture;
    }

    public List<String> getPicture() {
        return picture;
    }

    public void setPicture(List<String> picture) {
        this.picture = picture;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public Integer getInformationType() {
        return informationType;
    }

    public void setInformationType(Integer informationType) {
        this.informationType = informationType;
    }

    public String getInformationTypeName() {
        return informationTypeName;
    }

    public void setInformationTypeName(String informationTypeName) {
        this.informationTypeName = informationTypeName;
    }

    public Integer getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(Integer commentCount) {
        this.commentCount = commentCount;
    }

    public String getShareAddress() {
        return shareAddress;
    }

    public void setShareAddress(String shareAddress) {
        this.shareAddress = shareAddress;
    }
}
