/*
 * Holds a branch's name, address, picture, type list, three page URLs, id and introduction. Most
 * fields have a getter and setter, but id and introduction have getters only. Those two can be
 * filled only by direct field access such as reflection.
 */
package com.ixrotra.bean;

/**
 * 分校（机构）信息
 */
public class BranchInfo {

    private String name;
    private String address;
    private String pic;
    /**
     * Stored and returned by reference, so changes to the returned array show up here.
     */
    private String[] branchTypeList;
    private String courseUrl;
    private String teacherUrl;
    private String teacherStyleUrl;
    private String id;
    private String introduction;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String[] getBranchTypeList() {
        return branchTypeList;
    }

    public void setBranchTypeList(String[] branchTypeList) {
        this.branchTypeList = branchTypeList;
    }

    public String getCourseUrl() {
        return courseUrl;
    }

    public void setCourseUrl(String courseUrl) {
        this.courseUrl = courseUrl;
    }

    public String getTeacherUrl() {
        return teacherUrl;
    }

    public void setTeacherUrl(String teacherUrl) {
        this.teacherUrl = teacherUrl;
    }

    public String getTeacherStyleUrl() {
        return teacherStyleUrl;
    }

    public void setTeacherStyleUrl(String teacherStyleUrl) {
        this.teacherStyleUrl = teacherStyleUrl;
    }

    /**
     * No setter exists; the value only comes from direct field assignment.
     */
    public String getId() {
        return id;
    }

    public String getIntroduction() {
        return introduction;
    }
}
