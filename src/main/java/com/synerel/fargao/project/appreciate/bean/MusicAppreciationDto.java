/*
 * Serializable holder for one music appreciation item. Its scalars describe the item, the share
 * fields carry the text and link for sharing, and three nested lists bring its comments, related
 * news and similar items, built from the other beans in this package. Every field except videoType
 * is a reference, so any of them may be null when the server leaves it out.
 */
package com.synerel.fargao.project.appreciate.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 乐音悦（音乐欣赏）：列表项与详情（musicAppreciation/getAppreciationList、getAppreciationById）
 */
public class MusicAppreciationDto implements Serializable {

    private Long id;
    private String listTitle;
    /**
     * Heading for the detail page, kept separate from listTitle.
     */
    private String detailTitle;
    private String picPath;
    private String introduction;
    private String videoPath;
    /**
     * A primitive int, so it reads 0 when absent, unlike the boxed counters, which stay null.
     */
    private int videoType;
    /**
     * Release time kept as the server's string, not parsed.
     */
    private String releaseTime;
    /**
     * Boxed counters; null when absent, so unboxing needs a null check.
     */
    private Integer readCount;
    private Integer likeCount;
    private Integer commentCount;
    /**
     * Boxed like the counters; compare with equals, since == on Integer compares references
     * outside the small cached range.
     */
    private Integer isClick;
    /**
     * Share texts and link, separate from the titles shown in the app.
     */
    private String shareListTitle;
    private String shareDetailTitle;
    private String shareUrl;
    /**
     * Comments on the item; each may nest the comment it answers.
     */
    private List<CommentRecordDto> commentRecordDtoList;
    private List<InformationDto> informationList;
    /**
     * Similar items as lighter MusicAppreciation records carrying id, title and picture only.
     */
    private List<MusicAppreciation> releaseMusicAppreciation;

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

    public String getDetailTitle() {
        return detailTitle;
    }

    public void setDetailTitle(String detailTitle) {
        this.detailTitle = detailTitle;
    }

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public int getVideoType() {
        return videoType;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    public String getReleaseTime() {
        return releaseTime;
    }

    public void setReleaseTime(String releaseTime) {
        this.releaseTime = releaseTime;
    }

    public Integer getReadCount() {
        return readCount;
    }

    public void setReadCount(Integer readCount) {
        this.readCount = readCount;
    }

    public Integer getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(Integer likeCount) {
        this.likeCount = likeCount;
    }

    public Integer getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(Integer commentCount) {
        this.commentCount = commentCount;
    }

    public Integer getIsClick() {
        return isClick;
    }

    public void setIsClick(Integer isClick) {
        this.isClick = isClick;
    }

    public String getShareListTitle() {
        return shareListTitle;
    }

    public void setShareListTitle(String shareListTitle) {
        this.shareListTitle = shareListTitle;
    }

    public String getShareDetailTitle() {
        return shareDetailTitle;
    }

    public void setShareDetailTitle(String shareDetailTitle) {
        this.shareDetailTitle = shareDetailTitle;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    /**
     * Returns the stored list itself, not a copy, so changes to it change this object; null if the
     * response omitted it.
     */
    public List<CommentRecordDto> getCommentRecordDtoList() {
        return commentRecordDtoList;
    }

    public void setCommentRecordDtoList(List<CommentRecordDto> commentRecordDtoList) {
        this.commentRecordDtoList = commentRecordDtoList;
    }

    public List<InformationDto> getInformationList() {
        return informationList;
    }

    public void setInformationList(List<InformationDto> informationList) {
        this.informationList = informationList;
    }

    public List<MusicAppreciation> getReleaseMusicAppreciation() {
        return releaseMusicAppreciation;
    }

    public void setReleaseMusicAppreciation(List<MusicAppreciation> releaseMusicAppreciation) {
        this.releaseMusicAppreciation = releaseMusicAppreciation;
    }
}
