/*
 * Holds a boxed Long id, which may be null, and a display name.
 */
package com.synerel.fargao.project.course.bean;

/**
 * 课程筛选项（科目或级别）
 */
public class CourseType {

    private Long id;
    private String name;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
