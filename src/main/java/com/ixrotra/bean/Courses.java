/*
 * Describes one course listing entry, holding every field, including ids, type, degree and
 * progress, as a String. Getters return exactly what the setters stored, with no parsing or
 * defaults, so each one is null until set. toString prints only course_name.
 */
package com.ixrotra.bean;

public class Courses {
    private String course_id;
    private String  course_name;
    private String  course_url;
    private String  course_type;// 科目二级分类ID
    private String  course_degree;
    /**
     * Progress is text, so any percentage or count inside it has to be parsed by the caller.
     */
    private String  course_progress;
    private String  course_validity;
    private String  course_property;
    /**
     * Named pac_id here, while other course classes name the same kind of value pacId; mapping
     * between them needs both names.
     */
    private String pac_id;
    private String videoURL;
    private String showName;

    public void setCourse_id(String course_id) {
        this.course_id = course_id;
    }

    public void setCourse_name(String course_name) {
        this.course_name = course_name;
    }

    public void setCourse_url(String course_url) {
        this.course_url = course_url;
    }

    public void setCourse_type(String course_type) {
        this.course_type = course_type;
    }

    public void setCourse_degree(String course_degree) {
        this.course_degree = course_degree;
    }

    public void setCourse_progress(String course_progress) {
        this.course_progress = course_progress;
    }

    public void setCourse_validity(String course_validity) {
        this.course_validity = course_validity;
    }

    public void setCourse_property(String course_property) {
        this.course_property = course_property;
    }

    public void setPac_id(String pac_id) {
        this.pac_id = pac_id;
    }

    public void setVideoURL(String videoURL) {
        this.videoURL = videoURL;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public String getCourse_id() {

        return course_id;
    }

    public String getCourse_name() {
        return course_name;
    }

    public String getCourse_url() {
        return course_url;
    }

    public String getCourse_type() {
        return course_type;
    }

    public String getCourse_degree() {
        return course_degree;
    }

    public String getCourse_progress() {
        return course_progress;
    }

    public String getCourse_validity() {
        return course_validity;
    }

    public String getCourse_property() {
        return course_property;
    }

    public String getPac_id() {
        return pac_id;
    }

    public String getVideoURL() {
        return videoURL;
    }

    public String getShowName() {
        return showName;
    }

    /**
     * Prints only course_name, so log lines from this method do not show the id, type or package
     * of the course.
     */
    @Override
    public String toString() {
        return "Courses{" +
                "course_name='" + course_name + '\'' +
                '}';
    }
}
