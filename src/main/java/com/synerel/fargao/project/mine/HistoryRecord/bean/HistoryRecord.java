/*
 * A serializable entry for one viewed package in the history list, holding names, ids, a video
 * address and first and last view times, with a plain getter and setter for each field. Every
 * field is an object type, so any value may be null, including the boxed Long and Integer.
 */
package com.synerel.fargao.project.mine.HistoryRecord.bean;

import java.io.Serializable;

/**
 * 历史日志
 */
public class HistoryRecord implements Serializable {
    /**
     * The fragments pass this value to CalendarUtil with the pattern yyyy/MM/dd to sort records
     * into day or month groups.
     */
    private String lastViewTime;  // 末次浏览时间
    private String videoUrl;      // 视频url
    private String packageId;     // 包id
    /**
     * Held as text rather than a boolean, and this class enforces no particular values.
     */
    private String isVideo;       // 是否为视频
    /**
     * Boxed, so an absent id stays null instead of defaulting to 0; packageType below works the
     * same way.
     */
    private Long subjectClassifyId; // 科目分类id
    private String subjectClassifyName; // 科目分类名字
    private String classifyName;  // 包分类
    private String packageName;   // 包名字

    private String firstViewTime; // 首次浏览时间
    private Integer packageType;  // 包类型


    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getPackageId() {
        return packageId;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public String getIsVideo() {
        return isVideo;
    }

    public void setIsVideo(String isVideo) {
        this.isVideo = isVideo;
    }

    public Long getSubjectClassifyId() {
        return subjectClassifyId;
    }

    public void setSubjectClassifyId(Long subjectClassifyId) {
        this.subjectClassifyId = subjectClassifyId;
    }

    public String getSubjectClassifyName() {
        return subjectClassifyName;
    }

    public void setSubjectClassifyName(String subjectClassifyName) {
        this.subjectClassifyName = subjectClassifyName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getClassifyName() {
        return classifyName;
    }

    public void setClassifyName(String classifyName) {
        this.classifyName = classifyName;
    }

    public String getFirstViewTime() {
        return firstViewTime;
    }

    public void setFirstViewTime(String firstViewTime) {
        this.firstViewTime = firstViewTime;
    }

    public String getLastViewTime() {
        return lastViewTime;
    }

    public void setLastViewTime(String lastViewTime) {
        this.lastViewTime = lastViewTime;
    }

    public Integer getPackageType() {
        return packageType;
    }

    public void setPackageType(Integer packageType) {
        this.packageType = packageType;
    }
}
