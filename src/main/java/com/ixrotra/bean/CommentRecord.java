/*
 * Holds one comment as plain mutable state: every field is set and read through a getter and
 * setter with no checks, so any field may be null until filled. Counts and flags are kept as
 * strings, and a comment can carry another CommentRecord, so replies nest recursively.
 */
package com.ixrotra.bean;

import com.synerel.fargao.project.mine.user.Users;

/**
 * 资讯评论；type 为 "3" 时是对 comtRecord 的回复，isClick 为 "0" 表示已点赞
 */
public class CommentRecord {

    private String id;
    private String foreignId;
    private String type;
    private String content;
    private String createtime;
    /**
     * Kept as text, so it must be parsed before any arithmetic.
     */
    private String likeCount;
    private String isClick;
    private Users users;
    /**
     * The comment a reply answers; since it is itself a CommentRecord, code that walks this chain
     * must stop at null.
     */
    private CommentRecord comtRecord;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getForeignId() {
        return foreignId;
    }

    public void setForeignId(String foreignId) {
        this.foreignId = foreignId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(String likeCount) {
        this.likeCount = likeCount;
    }

    public String getIsClick() {
        return isClick;
    }

    public void setIsClick(String isClick) {
        this.isClick = isClick;
    }

    public Users getUsers() {
        return users;
    }

    public void setUsers(Users users) {
        this.users = users;
    }

    public CommentRecord getComtRecord() {
        return comtRecord;
    }

    public void setComtRecord(CommentRecord comtRecord) {
        this.comtRecord = comtRecord;
    }
}
