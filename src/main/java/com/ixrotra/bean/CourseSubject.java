/*
 * Describes a course subject with an id, a category id, a name, an image, text and video
 * overviews, a status and a display flag. The id, status and flag fields are primitive longs, so
 * an unset value reads as 0 rather than null. Callers cannot tell a missing value from an explicit
 * 0.
 */
package com.ixrotra.bean;

import java.io.Serializable;

/**
 * 课程科目实体类
 */
public class CourseSubject implements Serializable {

	private long id; // 课程科目id
	private long claId2; //课程科目分类id
	private String pName; // 课程科目名称
	private long status; // 1在售 2 试听
	private String imgUrl;// 图片
	private String wordoverview;// 课程概述
	private String videooverview;// 课程视频概述地址
	/**
	 * A long rather than a boolean, so "shown" depends on the number stored; 0 is also what an
	 * unset field reads as.
	 */
	private long isshow; // 是否显示

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getClaId2() {
		return claId2;
	}

	public void setClaId2(long claId2) {
		this.claId2 = claId2;
	}

	public String getpName() {
		return pName;
	}

	public void setpName(String pName) {
		this.pName = pName;
	}

	public long getStatus() {
		return status;
	}

	public void setStatus(long status) {
		this.status = status;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getWordoverview() {
		return wordoverview;
	}

	public void setWordoverview(String wordoverview) {
		this.wordoverview = wordoverview;
	}

	public String getVideooverview() {
		return videooverview;
	}

	public void setVideooverview(String videooverview) {
		this.videooverview = videooverview;
	}

	public long getIsshow() {
		return isshow;
	}

	public void setIsshow(long isshow) {
		this.isshow = isshow;
	}

}
