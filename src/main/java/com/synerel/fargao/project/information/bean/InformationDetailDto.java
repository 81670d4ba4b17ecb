/*
 * Data holder for one information item's detail screen. It carries the title, counters, release
 * time, cover picture, introduction, web view flag and URL, type id and name, and share address,
 * plus four lists: detail entries, dislike options, comment records and recommended Information
 * items. It has no logic: every field is read and written through a plain getter and setter. It is
 * Serializable, so every object held in its fields, including the list elements, must itself be
 * serializable for Java serialization of an instance to succeed.
 */
package com.synerel.fargao.project.information.bean;

import com.synerel.fargao.project.appreciate.bean.CommentRecordDto;
import com.synerel.fargao.project.mine.user.userinfo.bean.TypeController;
import com.ixrotra.bean.InformationDetail;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class InformationDetailDto implements Serializable{
    /**
     * Boxed Long, as are all the Long fields here, so it is null until set, and unboxing it into a
     * primitive before then throws NullPointerException.
     */
    private Long id;
    /**
     * type索引的实体资讯
     */
    private List<InformationDetail> informationDetailList = new ArrayList<>();
    /**
     * 点击对资讯进行反馈标签
     */
    private List<TypeController> disLike = new ArrayList<>();
    /**
     * 评价实体
     */
    private List<CommentRecordDto> commentRecordList = new ArrayList<>();
    /**
     * 资讯好文推荐实体
     */
    private List<Information> informationDtoList = new ArrayList<>();
    /**
     * 资讯名称
     */
    private String title;
    /**
     * 评论数量
     */
    private Integer commentCount;

    /**
     * 发布时间
     */
    private String releaseTime;
    /**
     * 阅读人数
     */
    private Integer readCount;
    /**
     * 资讯封面图
     */
    private String smallPicture;
    /**
     * 介绍
     */
    private String introduction;
    /**
     * 输入反馈
     */
    private Integer isClick;
    /**
     * Integer flag with no default, so it stays null until set; a test such as getIsWebView() == 1
     * unboxes it and throws if it was never assigned.
     */
    private Integer isWebView;
    /**
     * Stored independently of isWebView; nothing here ties the two together, so either can be set
     * without the other.
     */
    private String webViewUrl;

    private Long informationType;

    private String informationTypeName;

    /**
     * Held as Long while commentCount and readCount are Integer, so code that moves values between
     * these counters must convert the type.
     */
    private Long lickCount;

    /**
     * Same null rule as isWebView: an unset flag is null, not 0, so callers should null-check
     * before comparing it with a number.
     */
    private Integer isDisLikeClick;

    /**
     * Nullable Integer like isDisLikeClick; comparing it with == against another Integer compares
     * references, so use equals or unbox after a null check.
     */
    private Integer isCollection;

    private String shareAddress;
    public String getShareAddress() {
        return shareAddress;
    }

    public void setShareAddress(String shareAddress) {
        this.shareAddress = shareAddress;
    }

    public Integer getIsCollection() {
        return isCollection;
    }

    public void setIsCollection(Integer isCollection) {
        this.isCollection = isCollection;
    }

    public Integer getIsDisLikeClick() {
        return isDisLikeClick;
    }

    public void setIsDisLikeClick(Integer isDisLikeClick) {
        this.isDisLikeClick = isDisLikeClick;
    }

    public Long getLickCount() {
        return lickCount;
    }

    public void setLickCount(Long lickCount) {
        this.lickCount = lickCount;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Returns the live list, not a copy; it starts as an empty ArrayList, so it is non-null until
     * a setter passes null, and edits made through the returned list change this object.
     */
    public List<InformationDetail> getInformationDetailList() {
        return informationDetailList;
    }

    /**
     * Stores the given reference as is, null included, so after setInformationDetailList(null) the
     * getter returns null instead of an empty list; the other three list setters behave the same
     * way.
     */
    public void setInformationDetailList(List<InformationDetail> informationDetailList) {
        this.informationDetailList = informationDetailList;
    }

    public List<TypeController> getDisLike() {
        return disLike;
    }

    public void setDisLike(List<TypeController> disLike) {
        this.disLike = disLike;
    }

    public List<CommentRecordDto> getCommentRecordList() {
        return commentRecordList;
    }

    public void setCommentRecordList(List<CommentRecordDto> commentRecordList) {
        this.commentRecordList = commentRecordList;
    }

    public List<Information> getInformationDtoList() {
        return informationDtoList;
    }

    public void setInformationDtoList(List<Information> informationDtoList) {
        this.informationDtoList = informationDtoList;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Unboxing into an int before the value is set throws NullPointerException; the same applies
     * to readCount and isClick.
     */
    public Integer getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(Integer commentCount) {
        this.commentCount = commentCount;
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

    public String getSmallPicture() {
        return smallPicture;
    }

    public void setSmallPicture(String smallPicture) {
        this.smallPicture = smallPicture;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public Integer getIsClick() {
        return isClick;
    }

    public void setIsClick(Integer isClick) {
        this.isClick = isClick;
    }

    public Integer getIsWebView() {
        return isWebView;
    }

    public void setIsWebView(Integer isWebView) {
        this.isWebView = isWebView;
    }

    public String getWebViewUrl() {
        return webViewUrl;
    }

    public void setWebViewUrl(String webViewUrl) {
        this.webViewUrl = webViewUrl;
    }

    public Long getInformationType() {
        return informationType;
    }

    public void setInformationType(Long informationType) {
        this.informationType = informationType;
    }

    public String getInformationTypeName() {
        return informationTypeName;
    }

    public void setInformationTypeName(String informationTypeName) {
        this.informationTypeName = informationTypeName;
    }
}
