/*
 * Holds one message as nine mutable fields with plain accessors. Only id is a primitive; every
 * other field is a string that may stay null until it is set.
 */
package com.ixrotra.bean;

/**
 * 我的消息；status 为 "0" 表示未读
 */
public class Message {

    /**
     * Primitive int, so it reads 0 when never set, and that cannot be told apart from a real id of
     * 0.
     */
    private int id;
    private String type;
    private String title;
    private String content;
    private String photo;
    private String link;
    /**
     * Stored separately from link; this class picks neither one over the other.
     */
    private String androidAction;
    private String status;
    /**
     * Kept as raw text, with no date format applied here.
     */
    private String createTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getAndroidAction() {
        return androidAction;
    }

    public void setAndroidAction(String androidAction) {
        this.androidAction = androidAction;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
