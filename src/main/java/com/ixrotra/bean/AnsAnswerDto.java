/*
 * Holds one answer: creation time text, content, arrays of picture, video and audio URLs, and the
 * answering user's id, all with plain getters and setters. The arrays are stored and returned as
 * the same references, so editing a returned array changes this object.
 */
package com.ixrotra.bean;

/**
 * 回答者的答案（AnsQuestionDto.answers）
 */
public class AnsAnswerDto {

    private String createtime;
    private String content;
    private String[] picUrls;
    private String[] videoUrls;
    private String[] audioUrls;
    /**
     * Boxed Long, so it stays null when never set, and unboxing it then would throw.
     */
    private Long userId;

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String[] getPicUrls() {
        return picUrls;
    }

    public void setPicUrls(String[] picUrls) {
        this.picUrls = picUrls;
    }

    public String[] getVideoUrls() {
        return videoUrls;
    }

    public void setVideoUrls(String[] videoUrls) {
        this.videoUrls = videoUrls;
    }

    public String[] getAudioUrls() {
        return audioUrls;
    }

    public void setAudioUrls(String[] audioUrls) {
        this.audioUrls = audioUrls;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
