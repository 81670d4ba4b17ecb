/*
 * Holds one theme's id and name. Unlike the other beans here, it has only a two-argument
 * constructor, so callers must supply both values at creation.
 */
package com.ixrotra.bean;

/**
 * 练耳课程的主题（二级目录）
 */
public class SecondContent {

    private String course_type_theme_id;
    private String course_type_theme_name;

    /**
     * Declaring this constructor removes the implicit no-argument one, so any creation that relies
     * on a no-argument constructor fails for this class.
     */
    public SecondContent(String course_type_theme_id, String course_type_theme_name) {
        this.course_type_theme_id = course_type_theme_id;
        this.course_type_theme_name = course_type_theme_name;
    }

    public String getCourse_type_theme_id() {
        return course_type_theme_id;
    }

    public void setCourse_type_theme_id(String course_type_theme_id) {
        this.course_type_theme_id = course_type_theme_id;
    }

    public String getCourse_type_theme_name() {
        return course_type_theme_name;
    }

    public void setCourse_type_theme_name(String course_type_theme_name) {
        this.course_type_theme_name = course_type_theme_name;
    }
}
