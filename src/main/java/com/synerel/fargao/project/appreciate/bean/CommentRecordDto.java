/*
 * Serializable holder for one comment as the server sends it. It nests the commenting user and,
 * for a reply, another CommentRecordDto, so a reply chain can nest to any depth and readers must
 * stop at null.
 */
package com.synerel.fargao.project.appreciate.bean;

import com.synerel.fargao.project.mine.user.Users;

import java.io.Serializable;

/**
 * 评论；comtRecord 为被回复的评论，isClick 为 1 表示已点赞
 */
public class CommentRecordDto implements Serializable {

    private Long id;
    /**
     * Id of the item the comment belongs to; the type field tells what kind of item that is.
     */
    private Long foreignId;
    /**
     * CommentTypeEnum code: 2 or 3 on news, 4 or 5 on a music appreciation.
     */
    private String type;
    private String content;
    /**
     * Creation time kept as the server's string, not parsed.
     */
    private String createtime;
    /**
     * Boxed, so an absent count stays null; unboxing it without a check throws
     * NullPointerException.
     */
    private Integer likeCount;
    /**
     * Boxed like likeCount; compare it with equals, because == on Integer values outside the
     * cached range compares references.
     */
    private Integer isClick;
    private Users users;
    private CommentRecordDto comtRecord;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getForeignId() {
        return foreignId;
    }

    public void setForeignId(Long foreignId) {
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

    public Integer getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(Integer likeCount) {
        this.likeCount = likeCount;
    }

    public Integer getIsClick() {
        return isClick;
    }

    public void setIsClick(Integer isClick) {
        this.isClick = isClick;
    }

    public Users getUsers() {
        return users;
    }

    public void setUsers(Users users) {
        this.users = users;
    }

    public CommentRecordDto getComtRecord() {
        return comtRecord;
    }

    public void setComtRecord(CommentRecordDto comtRecord) {
        this.comtRecord = comtRecord;
    }
}
