/*
 * Serializable result of a daily-task list call, carrying the sign-in streak flag and the
 * experience earned, both held as Strings.
 */
package com.synerel.fargao.project.mine.dailytask.bean;

import java.io.Serializable;

public class DailyTaskList implements Serializable {
    /**
     * 连续签到
     */
    private String isContinuLogin;
    /**
     * 经验值
     */
    private String experienceValue;

    public String getIsContinuLogin() {
        return isContinuLogin;
    }

    public void setIsContinuLogin(String isContinuLogin) {
        this.isContinuLogin = isContinuLogin;
    }

    /**
     * Experience is kept as text, so callers must parse it before doing any arithmetic.
     */
    public String getExperienceValue() {
        return experienceValue;
    }

    public void setExperienceValue(String experienceValue) {
        this.experienceValue = experienceValue;
    }
}
