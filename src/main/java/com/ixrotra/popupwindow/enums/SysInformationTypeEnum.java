/*
 * Enumerates the kinds of system text and image entries; each constant pairs a numeric type code
 * with a string key and a Chinese description, and none of these can change after the constant is
 * built.
 */
package com.ixrotra.popupwindow.enums;

import java.io.Serializable;

public enum SysInformationTypeEnum implements Serializable {
    FIRST_LOGIN_APP(1, "appsign", "首次登录文案"),//首次登录APP
    FIRST_SHARE(2, "firstshare", "首次分享文案"),//首次分享
    RANDOM_PAGE(3, "randompage", "随机页面访问文案"),//随机页面
    /**
     * From here through type 12 the key is the empty string, so these nine entries can be told
     * apart only by type or by constant.
     */
    RANDOM_SHARE(4, "", "第多少名分享文案"),//随机第多少名分享
    RANDOM_LOGIN(5, "", "第多少名登录文案"),//随机第多少名登录
    DAILY_TASK_ART_EXAMINATION_NUMBER(6, "", "艺考任务开启人数"),//艺考任务开启人数
    DAILY_TASK_MUSICIANSHIP_NUMBER(7, "", "音乐素养任务开启人数"),//音乐素养任务开启人数
    DAILY_TASK_MUSIC_EXAMINATION_NUMBER(8, "", "音基任务开启人数"),//音基任务开启人数
    INFORMATION_SEARCH(9, "", "资讯热搜关键词"),//资讯热搜关键词
    DAILY_TASK_ART_EXAM_LEVEL_PIC(10, "", "艺考任务级别图片"),//艺考任务级别图片
    DAILY_TASK_MUSICIANSHIP_LEVEL_PIC(11, "", "音乐素养级别图片"),//音乐素养级别图片
    DAILY_TASK_MUSIC_EXAMINATION_LEVEL_PIC(12, "", "音基任务级别图片"),//音基任务级别图片
    APP_UPDATE(13, "appupdate", "更新app文案"),//更新app文案
    EVALUATION_ADOPT(14, "evaluationAdopt", "意见被采纳文案"),//意见被采纳文案
    EVALUATION_SUBMIT(15, "evaluationSubmit", "意见提交成功文案"),//意见提交成功文案
    COMPLETE_PROGRESS(16, "completeProgress", "完成进度文案"),//完成进度文案
    HIGH_PRAISE(17, "highPraise", "五星好评文案"),//五星好评文案
    ;

    SysInformationTypeEnum(int type, String key, String describe) {
        this.type = type;
        this.key = key;
        this.describe = describe;
    }

    /**
     * Runs from 1 to 17 in declaration order with no gaps or repeats, so for every constant it
     * equals ordinal() plus one.
     */
    private int type;
    /**
     * Empty for types 4 through 12; the other constants each use a single lower-case or camel-case
     * word.
     */
    private String key;
    private String describe;

    public int getType() {
        return type;
    }

    public String getKey() {
        return key;
    }

    public String getDescribe() {
        return describe;
    }
}
