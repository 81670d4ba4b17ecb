/*
 * LiteOrm-mapped record for the UserInfo table, holding one user's counters: lottery vouchers,
 * messages, daily quiz streaks, totals and ranking, points and reply counts. It also holds the
 * phone model, channel number and app version. Every value is a boxed type or a String with a
 * plain getter and setter, so a field absent from the source stays null. ContributeUserInfo and
 * UserInfoGroup each embed one as their userInfo.
 */
package com.synerel.fargao.project.mine.user;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;

/**
 * 我的数据
 */
@Table(value = "UserInfo")
public class UserInfo implements Serializable{
    /**
     * Long rather than long, so a missing user id reads as null instead of 0.
     */
    private Long userId;
    private Integer voucherCount;//抽奖券数量
    private Integer messageCount;//消息总数

    /**
     * Null when no answer is recorded; compare it against other epoch-millisecond values, not
     * seconds.
     */
    private Long dailyLastAnswerTime;//最后答题时间 毫秒值
    /**
     * Held as text rather than a number, so whatever format the source sends is kept unchanged.
     */
    private String completeProgress	;

    private Integer dailyContinuDays;//每日问答-持续答对天数
    private Integer dailyHighestDays;//每日问答-最高答对天数
    private Integer dailyTotleAnswerCount;//每日问答-总答对题目数
    /**
     * Separate from dailyTotleAnswerCount; each has its own setter, and neither is derived from
     * the other.
     */
    private Integer dailyTotleCorrectAnswerCount;//每日问答-总答对题目数
    private Integer dailyHighestRanking;//每日问答-最高排名
    /**
     * Stored as a String while the other counts are Integer, so it must be parsed before any
     * arithmetic.
     */
    private String examinationSet;//每日问答人数
    private Integer integralCount;//每日问答提交用到的个人积分
    private Integer integralTotalCount;//每日问答提交累计个人积分
    private Integer replyCount;//个人总回复数
    private Integer	musicAppreReplyCount;//音乐鉴赏回复数
    /**
     * Kept as a Long like dailyLastAnswerTime and null until set.
     */
    private Long sysMessageGettime;//每日消息提示	时间

    private String phoneModel;//手机型号
    private String channelNumber;//应用渠道号
    private String appVersion;//应用版本号
    /**
     * Null until the source supplies a version number.
     */
    private Integer userMessageVersion;//用户消息版本号

    /**
     * Public with no accessor, so the ORM and any caller read and write it directly.
     */
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    public long key;//此属性必须加，不然会报错，是对象的主键

    public String getCompleteProgress() {
        return completeProgress;
    }

    public void setCompleteProgress(String completeProgress) {
        this.completeProgress = completeProgress;
    }

    public Long getSysMessageGettime() {
        return sysMessageGettime;
    }

    public void setSysMessageGettime(Long sysMessageGettime) {
        this.sysMessageGettime = sysMessageGettime;
    }

    /**
     * Returns null when unset, and unboxing that into a long without a check would throw a
     * NullPointerException.
     */
    public Long getDailyLastAnswerTime() {
        return dailyLastAnswerTime;
    }

    public void setDailyLastAnswerTime(Long dailyLastAnswerTime) {
        this.dailyLastAnswerTime = dailyLastAnswerTime;
    }

    public String getPhoneModel() {
        return phoneModel;
    }

    public void setPhoneModel(String phoneModel) {
        this.phoneModel = phoneModel;
    }

    public String getChannelNumber() {
        return channelNumber;
    }

    public void setChannelNumber(String channelNumber) {
        this.channelNumber = channelNumber;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public Integer getVoucherCount() {
        return voucherCount;
    }

    public void setVoucherCount(Integer voucherCount) {
        this.voucherCount = voucherCount;
    }

    public Integer getMessageCount() {
        return messageCount;
    }

    public void setMessageCount(Integer messageCount) {
        this.messageCount = messageCount;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Integer getUserMessageVersion() {
        return userMessageVersion;
    }

    public void setUserMessageVersion(Integer userMessageVersion) {
        this.userMessageVersion = userMessageVersion;
    }

    public Integer getIntegralCount() {
        return integralCount;
    }

    public void setIntegralCount(Integer integralCount) {
        this.integralCount = integralCount;
    }

    public Integer getDailyContinuDays() {
        return dailyContinuDays;
    }

    public void setDailyContinuDays(Integer dailyContinuDays) {
        this.dailyContinuDays = dailyContinuDays;
    }

    public Integer getDailyHighestDays() {
        return dailyHighestDays;
    }

    public void setDailyHighestDays(Integer dailyHighestDays) {
        this.dailyHighestDays = dailyHighestDays;
    }

    public Integer getDailyTotleAnswerCount() {
        return dailyTotleAnswerCount;
    }

    public void setDailyTotleAnswerCount(Integer dailyTotleAnswerCount) {
        this.dailyTotleAnswerCount = dailyTotleAnswerCount;
    }

    public Integer getDailyTotleCorrectAnswerCount() {
        return dailyTotleCorrectAnswerCount;
    }

    public void setDailyTotleCorrectAnswerCount(Integer dailyTotleCorrectAnswerCount) {
        this.dailyTotleCorrectAnswerCount = dailyTotleCorrectAnswerCount;
    }

    public Integer getDailyHighestRanking() {
        return dailyHighestRanking;
    }

    public void setDailyHighestRanking(Integer dailyHighestRanking) {
        this.dailyHighestRanking = dailyHighestRanking;
    }

    public String getExaminationSet() {
        return examinationSet;
    }

    public void setExaminationSet(String examinationSet) {
        this.examinationSet = examinationSet;
    }

    public Integer getReplyCount() {
        return replyCount;
    }

    public void setReplyCount(Integer replyCount) {
        this.replyCount = replyCount;
    }

    public Integer getIntegralTotalCount() {
        return integralTotalCount;
    }

    public void setIntegralTotalCount(Integer integralTotalCount) {
        this.integralTotalCount = integralTotalCount;
    }

    public Integer getMusicAppreReplyCount() {
        return musicAppreReplyCount;
    }

    public void setMusicAppreReplyCount(Integer musicAppreReplyCount) {
        this.musicAppreReplyCount = musicAppreReplyCount;
    }
}
