/*
 * Pairs a type code with its content string. The content holds whatever the type calls for, and
 * nothing here checks that the two match.
 */
package com.ixrotra.bean;

/**
 * 资讯详情的一段内容；type 见 InformationDetailEnum（文本 / 图片 / 视频）
 */
public class InformationDetail {

    private String type;
    private String content;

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
}
