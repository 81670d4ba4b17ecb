/*
 * Holds one plate entry: an id, a name and a video address, all strings with plain getters and
 * setters and no validation.
 */
package com.ixrotra.bean;

/**
 * 练耳课程的板块（一级目录）
 */
public class SecondLianer {

    private String course_type_plate_id;
    private String course_type_plate_name;
    /**
     * Snake_case like the other fields; the accessors keep the underscore, as in getVideo_url.
     */
    private String video_url;

    public String getCourse_type_plate_id() {
        return course_type_plate_id;
    }

    public void setCourse_type_plate_id(String course_type_plate_id) {
        this.course_type_plate_id = course_type_plate_id;
    }

    public String getCourse_type_plate_name() {
        return course_type_plate_name;
    }

    public void setCourse_type_plate_name(String course_type_plate_name) {
        this.course_type_plate_name = course_type_plate_name;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }
}
