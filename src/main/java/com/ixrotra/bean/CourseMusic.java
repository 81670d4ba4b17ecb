/*
 * Holds one course list entry as mutable fields with plain accessors. It implements Serializable,
 * and every field type (long, String, int) is serializable too, so an instance survives Java
 * serialization whole.
 */
package com.ixrotra.bean;

import java.io.Serializable;

/**
 * 课程（特色课程、艺考培训等列表项）
 */
public class CourseMusic implements Serializable {

    private long id;
    private String name;
    private String summany;
    private String photo;
    /**
     * Primitive int, so it reads 0 when never set rather than null.
     */
    private int viewCount;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSummany() {
        return summany;
    }

    public void setSummany(String summany) {
        this.summany = summany;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public int getViewCount() {
        return viewCount;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }
}
