/*
 * Holds one course record as plain mutable fields, each with its own getter and setter. Two naming
 * sets sit side by side: snake_case course_* fields and camelCase fields such as pacId, claId and
 * name. No method derives one field from another, so each getter returns exactly what its setter
 * last stored, or null. toString is the only method that reads more than one field.
 */
package com.ixrotra.bean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * No serialVersionUID is declared, so Java serialization computes one from the class shape.
 * Adding, removing or retyping a field changes that value, and instances serialized before the
 * change no longer deserialize.
 */
public class CommonCourse implements Serializable{
	private String course_id;//(课程Id)
	/**
	 * Held as a String, so a type check must compare text such as "1" with equals rather than
	 * compare a number.
	 */
	private String course_type;//(1 视听,2练习,3答疑)
	/**
	 * This is one of four unrelated difficulty fields, alongside degree, degreeName and
	 * degreeName2. Setting one never updates the others.
	 */
	private Integer course_degree;
	private String course_name;
	private String course_validity;
	/**
	 * Separate from videoUrl further down: getVideoURL and getVideoUrl differ only in letter case
	 * and return different fields.
	 */
	private String videoURL;//（视频路径）
	private String showName;
	private String pacId;
	private Long claId;//课程类型
	private String claName;
	
	/**
	 * Independent of course_name; both can be set on one instance and may hold different text.
	 */
	private String name;//课程名称
	private String overiew;//课程概述
	private String summany;//课程介绍
	private String teachtarget;//教学目标
	private String days;//学习有效期
	
	/**
	 * price and discount are Strings while disPrice is a BigDecimal, and nothing here computes
	 * disPrice from the other two. Whoever fills the object must keep them consistent.
	 */
	private String price;
	private String discount;
	private BigDecimal disPrice;
	
	/**
	 * Plain text, so a check must compare it with "Y" as a string; null counts as neither "Y" nor
	 * "N".
	 */
	private String freevideo;//是否可试听（Y/N）
	private String degreeName2;//课程难度（一般/简单/入门/提高）
	private String slogan;//课程宣传语
	
	/**
	 * Boxed Long, so it is null until set, and unboxing a null into a long throws
	 * NullPointerException.
	 */
	private Long degree;//课程难度（0:入门,1:简单,2:一般,3:提高）
	private String degreeName;//课程难度：入门,简单,一般,提高
	
	private String picture;
	private String videoUrl;
	
	private Long subClassify;//课程子类型ID
	private String subClassifyName;//课程子类型名称
	/**
	 * Boxed Integer with no default, so callers must handle null before comparing it with a status
	 * number.
	 */
	private Integer buyStatus;
	private Integer score;
	
	private String keywords;//关键词
	private String photo;//photo

	public String getCourse_id() {
		return course_id;
	}

	public void setCourse_id(String course_id) {
		this.course_id = course_id;
	}

	public String getCourse_type() {
		return course_type;
	}

	public void setCourse_type(String course_type) {
		this.course_type = course_type;
	}

	public Integer getCourse_degree() {
		return course_degree;
	}

	public void setCourse_degree(Integer course_degree) {
		this.course_degree = course_degree;
	}

	public String getCourse_name() {
		return course_name;
	}

	public void setCourse_name(String course_name) {
		this.course_name = course_name;
	}

	public String getCourse_validity() {
		return course_validity;
	}

	public void setCourse_validity(String course_validity) {
		this.course_validity = course_validity;
	}

	public String getVideoURL() {
		return videoURL;
	}

	public void setVideoURL(String videoURL) {
		this.videoURL = videoURL;
	}

	public String getShowName() {
		return showName;
	}

	public void setShowName(String showName) {
		this.showName = showName;
	}

	public String getPacId() {
		return pacId;
	}

	public void setPacId(String pacId) {
		this.pacId = pacId;
	}

	public Long getClaId() {
		return claId;
	}

	public void setClaId(Long claId) {
		this.claId = claId;
	}

	public String getClaName() {
		return claName;
	}

	public void setClaName(String claName) {
		this.claName = claName;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getOveriew() {
		return overiew;
	}

	public void setOveriew(String overiew) {
		this.overiew = overiew;
	}

	public String getSummany() {
		return summany;
	}

	public void setSummany(String summany) {
		this.summany = summany;
	}

	public String getTeachtarget() {
		return teachtarget;
	}

	public void setTeachtarget(String teachtarget) {
		this.teachtarget = teachtarget;
	}

	public String getDays() {
		return days;
	}

	public void setDays(String days) {
		this.days = days;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getDiscount() {
		return discount;
	}

	public void setDiscount(String discount) {
		this.discount = discount;
	}

	public BigDecimal getDisPrice() {
		return disPrice;
	}

	public void setDisPrice(BigDecimal disPrice) {
		this.disPrice = disPrice;
	}

	public String getFreevideo() {
		return freevideo;
	}

	public void setFreevideo(String freevideo) {
		this.freevideo = freevideo;
	}

	public String getSlogan() {
		return slogan;
	}

	public void setSlogan(String slogan) {
		this.slogan = slogan;
	}

	public Long getSubClassify() {
		return subClassify;
	}

	public void setSubClassify(Long subClassify) {
		this.subClassify = subClassify;
	}

	public String getSubClassifyName() {
		return subClassifyName;
	}

	public void setSubClassifyName(String subClassifyName) {
		this.subClassifyName = subClassifyName;
	}

	public Long getDegree() {
		return degree;
	}

	public void setDegree(Long degree) {
		this.degree = degree;
	}

	public String getDegreeName() {
		return degreeName;
	}

	public void setDegreeName(String degreeName) {
		this.degreeName = degreeName;
	}

	public String getPicture() {
		return picture;
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}

	public Integer getBuyStatus() {
		return buyStatus;
	}

	public void setBuyStatus(Integer buyStatus) {
		this.buyStatus = buyStatus;
	}

	public String getVideoUrl() {
		return videoUrl;
	}

	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}

	public Integer getScore() {
		return score;
	}

	public void setScore(Integer score) {
		this.score = score;
	}

	public String getDegreeName2() {
		return degreeName2;
	}

	public void setDegreeName2(String degreeName2) {
		this.degreeName2 = degreeName2;
	}

	public String getKeywords() {
		return keywords;
	}

	public void setKeywords(String keywords) {
		this.keywords = keywords;
	}

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	@Override
	public String toString() {
		// Builds the text by string concatenation, so a null field prints as null. For example, an
		// unset claId yields "claId=null". String fields are wrapped in single quotes and numeric
		// ones are not. Fields appear in a different order from their declarations.
		return "CommonCourse{" +
				"pacId=" + pacId +
				", claId=" + claId +
				", name='" + name + '\'' +
				", overiew='" + overiew + '\'' +
				", summany='" + summany + '\'' +
				", teachtarget='" + teachtarget + '\'' +
				", days='" + days + '\'' +
				", price='" + price + '\'' +
				", discount='" + discount + '\'' +
				", disPrice=" + disPrice +
				", freevideo='" + freevideo + '\'' +
				", degreeName2='" + degreeName2 + '\'' +
				", slogan='" + slogan + '\'' +
				", degree=" + degree +
				", picture='" + picture + '\'' +
				", videoUrl='" + videoUrl + '\'' +
				", subClassify=" + subClassify +
				", buyStatus=" + buyStatus +
				", claName='" + claName + '\'' +
				", subClassifyName='" + subClassifyName + '\'' +
				", degreeName='" + degreeName + '\'' +
				", score=" + score +
				", keywords='" + keywords + '\'' +
				", photo='" + photo + '\'' +
				", course_id='" + course_id + '\'' +
				", course_type='" + course_type + '\'' +
				", course_degree=" + course_degree +
				", course_name='" + course_name + '\'' +
				", course_validity='" + course_validity + '\'' +
				", videoURL='" + videoURL + '\'' +
				", showName='" + showName + '\'' +
				'}';
	}
}
