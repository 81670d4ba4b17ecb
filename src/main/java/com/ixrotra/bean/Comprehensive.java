/*
 * Carries one theme row as four string fields, each read and written through a plain getter and
 * setter without validation. The accessors keep the snake_case field names verbatim, as in
 * getCourse_type_theme_id, so anything that maps these properties by name must use the underscored
 * forms.
 */
package com.ixrotra.bean;

/**
 * 综合测试的主题
 */
public class Comprehensive {

    private String course_type_theme_id;
    private String course_type_theme_name;
    private String course_type_theme_evaluation;
    /**
     * Stored as a string, not a boolean, so callers compare text values, and null means unset.
     */
    private String course_type_theme_enabled;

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

    public String getCourse_type_theme_evaluation() {
        return course_type_theme_evaluation;
    }

    public void setCourse_type_theme_evaluation(String course_type_theme_evaluation) {
        this.course_type_theme_evaluation = course_type_theme_evaluation;
    }

    public String getCourse_type_theme_enabled() {
        return course_type_theme_enabled;
    }

    public void setCourse_type_theme_enabled(String course_type_theme_enabled) {
        this.course_type_theme_enabled = course_type_theme_enabled;
    }
}
