/*
 * Serializable data holder for one course package, with plain getters and setters for ids, names,
 * course type, video link and an int VIP flag.
 */
package com.synerel.fargao.project.questionbank.bean;

import java.io.Serializable;

/**
 * 题库里的课程包；isVip 为 1 表示可用
 */
public class PackageQueryDto implements Serializable {

    /**
     * The ids are boxed Long, so they are null when unset.
     */
    private Long pacId;
    private Long claId;
    private String name;
    private String degreeName;
    private String course_type;
    private String videoUrl;
    /**
     * An unset isVip stays 0, so a package counts as not usable unless 1 is set.
     */
    private int isVip;

    public Long getPacId() {
        return pacId;
    }

    public void setPacId(Long pacId) {
        this.pacId = pacId;
    }

    public Long getClaId() {
        return claId;
    }

    public void setClaId(Long claId) {
        this.claId = claId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDegreeName() {
        return degreeName;
    }

    public void setDegreeName(String degreeName) {
        this.degreeName = degreeName;
    }

    public String getCourse_type() {
        return course_type;
    }

    public void setCourse_type(String course_type) {
        this.course_type = course_type;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public int getIsVip() {
        return isVip;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }
}
