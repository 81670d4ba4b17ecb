/*
 * Mutable holder for one course section: an id, a name, an enabled flag and a finished flag, each
 * a plain string with its own getter and setter.
 */
package com.ixrotra.bean;

/**
 * 课程的小节；course_type_section_finished 表示是否学完
 */
public class SpecificContent {

    /**
     * Field names keep the snake_case spelling, which Gson's default naming matches to JSON keys
     * spelled the same way.
     */
    private String course_type_section_id;
    private String course_type_section_name;
    /**
     * Both flags stay as strings here, so any check on them compares text and nothing in this
     * class parses them.
     */
    private String course_type_section_enabled;
    private String course_type_section_finished;

    public String getCourse_type_section_id() {
        return course_type_section_id;
    }

    public void setCourse_type_section_id(String course_type_section_id) {
        this.course_type_section_id = course_type_section_id;
    }

    public String getCourse_type_section_name() {
        return course_type_section_name;
    }

    public void setCourse_type_section_name(String course_type_section_name) {
        this.course_type_section_name = course_type_section_name;
    }

    public String getCourse_type_section_enabled() {
        return course_type_section_enabled;
    }

    public void setCourse_type_section_enabled(String course_type_section_enabled) {
        this.course_type_section_enabled = course_type_section_enabled;
    }

    public String getCourse_type_section_finished() {
        return course_type_section_finished;
    }

    public void setCourse_type_section_finished(String course_type_section_finished) {
        this.course_type_section_finished = course_type_section_finished;
    }
}
