package com.synerel.fargao.project.musicbase.type;

/**
 * 每日练习类型
 */
public class DailyTaskType {
    /**
     * 每日练习初级
     */
    public static final String DAILY_TASK_PRIMARY = "3";
    /**
     * 每日练习中级
     */
    public static final String DAILY_TASK_MEDIUM = "4";
}
