/*
 * Serializable holder for one news item: id, list title, thumbnail and its counters, all nullable
 * because every field is boxed or a reference.
 */
package com.synerel.fargao.project.appreciate.bean;

import java.io.Serializable;

/**
 * 热门资讯（乐音悦详情、我的收藏）
 */
public class InformationDto implements Serializable {

    private Long id;
    private String listTitle;
    private String smallPicture;
    /**
     * Two read counts are kept separately, a default one and a real one; this class never combines
     * them.
     */
    private Integer defaultReadCount;
    private Integer realReadCount;
    /**
     * Boxed counters stay null when the server omits them, so check before unboxing.
     */
    private Integer commentCount;
    private Integer likeCount;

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

    public String getSmallPicture() {
        return smallPicture;
    }

    public void setSmallPicture(String smallPicture) {
        this.smallPicture = smallPicture;
    }

    public Integer getDefaultReadCount() {
        return defaultReadCount;
    }

    public void setDefaultReadCount(Integer defaultReadCount) {
        this.defaultReadCount = defaultReadCount;
    }

    public Integer getRealReadCount() {
        return realReadCount;
    }

    public void setRealReadCount(Integer realReadCount) {
        this.realReadCount = realReadCount;
    }

    public Integer getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(Integer commentCount) {
        this.commentCount = commentCount;
    }

    public Integer getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(Integer likeCount) {
        this.likeCount = likeCount;
    }
}
