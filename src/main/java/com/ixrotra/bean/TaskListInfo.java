/*
 * Holder for one daily task: a name, total and completed counts as ints, and a link string, each
 * with a getter and setter.
 */
package com.ixrotra.bean;

/**
 * 每日任务
 */
public class TaskListInfo {

    private String name;
    private int taskCount;
    /**
     * Nothing here ties this to taskCount; any int is stored as given.
     */
    private int taskCompleteCount;
    private String androidLink;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public String getAndroidLink() {
        return androidLink;
    }

    public void setAndroidLink(String androidLink) {
        this.androidLink = androidLink;
    }
}
