/*
 * Carries one daily task for the current user: key, name, status, the task's total count and
 * completed count, empiricalValue and an Android link. The counters are primitive ints, so any
 * value the source omits reads as 0, which for status means not completed.
 */
package com.synerel.fargao.project.mine.dailytask.bean;

/**
 * dailyTask/queryTaskListByType/forMy：每日任务；status 0 未完成、1 已完成
 */
public class DailyTaskListDto {

    private String key;
    private String name;
    private int status;
    private int taskCount;
    /**
     * Nothing here ties this to taskCount or to status. A progress display such as 2 of 3 should
     * not assume this value never exceeds taskCount, or that status is 1 exactly when the two are
     * equal.
     */
    private int taskCompleteCount;
    private int empiricalValue;
    private String androidLink;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getTaskCount() {
        return taskCount;
    }

    public void setTaskCount(int taskCount) {
        this.taskCount = taskCount;
    }

    public int getTaskCompleteCount() {
        return taskCompleteCount;
    }

    public void setTaskCompleteCount(int taskCompleteCount) {
        this.taskCompleteCount = taskCompleteCount;
    }

    public int getEmpiricalValue() {
        return empiricalValue;
    }

    public void setEmpiricalValue(int empiricalValue) {
        this.empiricalValue = empiricalValue;
    }

    public String getAndroidLink() {
        return androidLink;
    }

    public void setAndroidLink(String androidLink) {
        this.androidLink = androidLink;
    }
}
