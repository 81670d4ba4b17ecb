package com.ixrotra.bean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One question with its text, media links and answers. The link arrays and the answer list are
 * handed out and taken in by reference, so editing a returned array or list changes this object.
 */
public class AnsQuestionDto {

	/**
	 * A primitive int, so an unset id reads as 0. userId is a Long and stays null when unset.
	 */
	private int qusId; // 问题id
	private String createtime; // 创建时间
	private String content; // 文字内容
	private String[] picUrls;// 图片地址
	private String[] videoUrls;// 视频地址
	private String[] audioUrls;// 音频地址
	private Long userId ;// 回答者id

	/**
	 * Starts as an empty list, so getAnswers returns non-null until setAnswers is given null.
	 */
	private List<AnsAnswerDto> answers = new ArrayList<AnsAnswerDto>();// 回答者答案列表
	private Integer badgeValue; // 项目承接时，该问题对应的科目班次id

	/**
	 * @return the qusId
	 */
	public int getQusId() {
		return qusId;
	}

	/**
	 * @param qusId
	 *            the qusId to set
	 */
	public void setQusId(int qusId) {
		this.qusId = qusId;
	}

	/**
	 * @return the createtime
	 */
	public String getCreatetime() {
		return createtime;
	}

	/**
	 * @param createtime
	 *            the createtime to set
	 */
	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

	/**
	 * @return the content
	 */
	public String getContent() {
		return content;
	}

	/**
	 * @param content
	 *            the content to set
	 */
	public void setContent(String content) {
		this.content = content;
	}

	/**
	 * @return the picUrls
	 */
	public String[] getPicUrls() {
		return picUrls;
	}

	/**
	 * @param picUrls
	 *            the picUrls to set
	 */
	public void setPicUrls(String[] picUrls) {
		this.picUrls = picUrls;
	}

	/**
	 * @return the videoUrls
	 */
	public String[] getVideoUrls() {
		return videoUrls;
	}

	/**
	 * @param videoUrls
	 *            the videoUrls to set
	 */
	public void setVideoUrls(String[] videoUrls) {
		this.videoUrls = videoUrls;
	}

	/**
	 * @return the audioUrls
	 */
	public String[] getAudioUrls() {
		return audioUrls;
	}

	/**
	 * @param audioUrls
	 *            the audioUrls to set
	 */
	public void setAudioUrls(String[] audioUrls) {
		this.audioUrls = audioUrls;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public Integer getBadgeValue() {
		return badgeValue;
	}

	public void setBadgeValue(Integer badgeValue) {
		this.badgeValue = badgeValue;
	}

	public List<AnsAnswerDto> getAnswers() {
		return answers;
	}

	public void setAnswers(List<AnsAnswerDto> answers) {
		this.answers = answers;
	}

	@Override
	public String toString() {
		// Arrays.toString prints each link array's contents, or the text "null" when the array was
		// never set.
		return "AnsQuestionDto{" +
				"qusId=" + qusId +
				", createtime='" + createtime + '\'' +
				", content='" + content + '\'' +
				", picUrls=" + Arrays.toString(picUrls) +
				", videoUrls=" + Arrays.toString(videoUrls) +
				", audioUrls=" + Arrays.toString(audioUrls) +
				", userId=" + userId +
				", answers=" + answers +
				", badgeValue=" + badgeValue +
				'}';
	}
}
