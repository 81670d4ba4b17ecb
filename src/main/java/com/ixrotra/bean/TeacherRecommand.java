/*
 * Holds one recommended teacher as String fields with setters and getters. It is Serializable, so
 * the whole object can be written out, and its toString prints every field for logs. No field is
 * checked or converted, and numbers such as age stay text. With no declared serialVersionUID, the
 * runtime derives one from the class shape, so adding or removing a field makes earlier serialized
 * copies fail to read back with InvalidClassException.
 */
package com.ixrotra.bean;

import java.io.Serializable;

/**
 * 推薦的老師
 */
public class TeacherRecommand implements Serializable {

    /**
     * Teacher id; separate from parentId below, and nothing here ties the two together.
     */
    private String teachId;
    private String parentId;
    /**
     * name and teachername are separate fields with separate accessors; setting one leaves the
     * other unchanged.
     */
    private String name;
    private String photo;
    private String profession;
    private String school;
    private String city;
    private String level;
    private String overview;
    private String motto;
    /**
     * A flag kept as text; compare its value with equals, since == on Strings compares references.
     */
    private String isclass;
    /**
     * Plural companion to isclass, both free text; nothing here keeps them consistent.
     */
    private String classes;
    private String teachername;
    private String education;
    private String graduateschool;
    private String experience;
    /**
     * Text, so as Strings "9" sorts after "10"; parse before any numeric comparison.
     */
    private String age;

    /**
     * Spelled adress, and toString prints it under that same label.
     */
    private String adress;

    public void setTeachId(String teachId) {
        this.teachId = teachId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setOverview(String overview) {
        this.overview = overview;
    }

    public void setMotto(String motto) {
        this.motto = motto;
    }

    public void setIsclass(String isclass) {
        this.isclass = isclass;
    }

    public void setClasses(String classes) {
        this.classes = classes;
    }

    public void setTeachername(String teachername) {
        this.teachername = teachername;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public void setGraduateschool(String graduateschool) {
        this.graduateschool = graduateschool;
    }

    public void setExperience(String experience) {
        this.experience = experience;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setAdress(String adress) {
        this.adress = adress;
    }

    public String getTeachId() {
        return teachId;
    }

    public String getParentId() {
        return parentId;
    }

    public String getName() {
        return name;
    }

    public String getPhoto() {
        return photo;
    }

    public String getProfession() {
        return profession;
    }

    public String getSchool() {
        return school;
    }

    public String getCity() {
        return city;
    }

    public String getLevel() {
        return level;
    }

    public String getOverview() {
        return overview;
    }

    public String getMotto() {
        return motto;
    }

    public String getIsclass() {
        return isclass;
    }

    public String getClasses() {
        return classes;
    }

    public String getTeachername() {
        return teachername;
    }

    public String getEducation() {
        return education;
    }

    public String getGraduateschool() {
        return graduateschool;
    }

    public String getExperience() {
        return experience;
    }

    public String getAge() {
        return age;
    }

    public String getAdress() {
        return adress;
    }

    @Override
    public String toString() {
        // Prints the fields in declaration order, each in single quotes. An unset field prints as
        // 'null', so an unset name gives name='null', and null and the text null look alike.
        return "TeacherRecommand{" +
                "teachId='" + teachId + '\'' +
                ", parentId='" + parentId + '\'' +
                ", name='" + name + '\'' +
                ", photo='" + photo + '\'' +
                ", profession='" + profession + '\'' +
                ", school='" + school + '\'' +
                ", city='" + city + '\'' +
                ", level='" + level + '\'' +
                ", overview='" + overview + '\'' +
                ", motto='" + motto + '\'' +
                ", isclass='" + isclass + '\'' +
                ", classes='" + classes + '\'' +
                ", teachername='" + teachername + '\'' +
                ", education='" + education + '\'' +
                ", graduateschool='" + graduateschool + '\'' +
                ", experience='" + experience + '\'' +
                ", age='" + age + '\'' +
                ", adress='" + adress + '\'' +
                '}';
    }
}
