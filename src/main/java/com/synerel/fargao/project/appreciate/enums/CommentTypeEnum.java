/*
 * Enumerates five comment categories, each declared with a code from 1 to 5: show works, news,
 * news replies, music appreciation, and music appreciation replies.
 */
package com.synerel.fargao.project.appreciate.enums;

public enum CommentTypeEnum {
    COMMENT_SHOW(1, "秀场作品评论"),
    COMMENT_INFORMATION(2, "资讯评论"),
    COMMENT_COMMENT(3, "回复资讯评论"),

    /**
     * 音乐欣赏评论类型
     */
    COMMENT_MUSIC_APPERCIATION(4, "音乐欣赏评论"),
    COMMENT_COMMENT_MUSICAPPERCIATION(5, "回复音乐欣赏评论");

    CommentTypeEnum(int code, String description) {

    }

}
