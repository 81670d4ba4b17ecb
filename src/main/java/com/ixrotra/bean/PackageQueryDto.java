/*
 * Holds one package entry as mutable fields with plain accessors. Ids are boxed Long and status
 * values are boxed Integer, so each may be null and must be checked before unboxing. Prices are
 * BigDecimal, and the flags mix string and number types.
 */
package com.ixrotra.bean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 课程包（课程目录）；isVip 为 "1" 表示会员可用，buyStatus 为 1 表示已购买
 */
public class PackageQueryDto implements Serializable {

    /**
     * Three separate ids are held here, and this class keeps no relation between them.
     */
    private Long pacId;
    private Long claId;
    private Long course_id;
    private String course_name;
    private String course_type;
    private String name;
    private String degreeName;
    private String videoUrl;
    /**
     * BigDecimal keeps prices as exact decimals. Compare them with compareTo, because equals also
     * checks scale: 9.9 and 9.90 are equal by compareTo but not by equals.
     */
    private BigDecimal price;
    /**
     * Held beside price; nothing here chooses which of the two applies.
     */
    private BigDecimal vipPrice;
    /**
     * A string flag, while buyStatus is an Integer, so the two are tested differently: isVip with
     * equals on text, and buyStatus with an int comparison after a null check.
     */
    private String isVip;
    private Integer buyStatus;
    private Integer subClassifyType;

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

    public Long getCourse_id() {
        return course_id;
    }

    public void setCourse_id(Long course_id) {
        this.course_id = course_id;
    }

    public String getCourse_name() {
        return course_name;
    }

    public void setCourse_name(String course_name) {
        this.course_name = course_name;
    }

    public String getCourse_type() {
        return course_type;
    }

    public void setCourse_type(String course_type) {
        this.course_type = course_type;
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

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public BigDecimal getVipPrice() {
        return vipPrice;
    }

    public void setVipPrice(BigDecimal vipPrice) {
        this.vipPrice = vipPrice;
    }

    public String getIsVip() {
        return isVip;
    }

    public void setIsVip(String isVip) {
        this.isVip = isVip;
    }

    public Integer getBuyStatus() {
        return buyStatus;
    }

    public void setBuyStatus(Integer buyStatus) {
        this.buyStatus = buyStatus;
    }

    public Integer getSubClassifyType() {
        return subClassifyType;
    }

    public void setSubClassifyType(Integer subClassifyType) {
        this.subClassifyType = subClassifyType;
    }
}
