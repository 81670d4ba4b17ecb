/*
 * Serializable bean for one entry in the list of replies to the user's comments, holding the
 * replier's nickname, head image and sex, two content texts, a creation time and like data.
 */
package com.synerel.fargao.project.mine.user.message.bean;

import java.io.Serializable;

/**
 * commentRecord/queryCommentList/forMy：回复我的评论；isClick 为 1 表示已点赞
 */
public class MessageInformationCommentDto implements Serializable {

    /**
     * Ids and counters are boxed types, so any of them can be null when the reply omits the field;
     * unbox only after a null check.
     */
    private Long id;
    private Long foreignId;
    private String nickname;
    private String userHead;
    private String userSex;
    private String content;
    private String myCommentContent;
    /**
     * createtime is kept as the string that was received; no parsing or format check happens here.
     */
    private String createtime;
    private Integer likeCount;
    /**
     * Compare with Integer.valueOf(1).equals(isClick), or check for null first, because a plain
     * int comparison unboxes and throws on null.
     */
    private Integer isClick;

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

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getUserHead() {
        return userHead;
    }

    public void setUserHead(String userHead) {
        this.userHead = userHead;
    }

    public String getUserSex() {
        return userSex;
    }

    public void setUserSex(String userSex) {
        this.userSex = userSex;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getMyCommentContent() {
        return myCommentContent;
    }

    public void setMyCommentContent(String myCommentContent) {
        this.myCommentContent = myCommentContent;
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
}
