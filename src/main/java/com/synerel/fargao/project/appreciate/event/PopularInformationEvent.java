/*
 * Carries read and comment counts as strings. Either both are passed to the two-argument
 * constructor, or they are set later through setters after the no-argument constructor, which
 * leaves both null. Because the counts are strings, callers format or parse them themselves.
 */
package com.synerel.fargao.project.appreciate.event;

/**
 * 更新阅读与评论的数目
 */
public class PopularInformationEvent {

    private String readNumber;
    private String commentNumber;

    public PopularInformationEvent() {
    }

    public PopularInformationEvent(String readNumber, String commentNumber) {
        this.readNumber = readNumber;
        this.commentNumber = commentNumber;
    }


    public String getReadNumber() {
        return readNumber;
    }

    public void setReadNumber(String readNumber) {
        this.readNumber = readNumber;
    }

    public String getCommentNumber() {
        return commentNumber;
    }

    public void setCommentNumber(String commentNumber) {
        this.commentNumber = commentNumber;
    }
}
