/*
 * Holds one news list entry as mutable fields with plain accessors. Most counts are strings, but
 * likeCount is an Integer, so the two groups must be handled differently by any code that shows or
 * adds them.
 */
package com.ixrotra.bean;

/**
 * 资讯列表项；style 为 "1" 时显示大图
 */
public class Information {

    private String id;
    private String listTitle;
    private String style;
    private String smallPicture;
    private String bigPicture;
    private String commentCount;
    /**
     * The two read counts are stored separately and nothing here combines them. A caller that
     * wants a total must parse and add them itself: "100" and "5" give 105, not the "1005" that
     * string concatenation would produce.
     */
    private String defaultReadCount;
    private String realReadCount;
    /**
     * Boxed, so it is null when unset; unboxing that null into an int throws NullPointerException.
     */
    private Integer likeCount;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getListTitle() {
        return listTitle;
    }

    public void setListTitle(String listTitle) {
        this.listTitle = listTitle;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public String getSmallPicture() {
        return smallPicture;
    }

    public void setSmallPicture(String smallPicture) {
        this.smallPicture = smallPicture;
    }

    public String getBigPicture() {
        return bigPicture;
    }

    public void setBigPicture(String bigPicture) {
        this.bigPicture = bigPicture;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public String getDefaultReadCount() {
        return defaultReadCount;
    }

    public void setDefaultReadCount(String defaultReadCount) {
        this.defaultReadCount = defaultReadCount;
    }

    public String getRealReadCount() {
        return realReadCount;
    }

    public void setRealReadCount(String realReadCount) {
        this.realReadCount = realReadCount;
    }

    public Integer getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(Integer likeCount) {
        this.likeCount = likeCount;
    }
}
