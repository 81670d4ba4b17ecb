/*
 * Holds a user's profile fields, every one of them a String, with a getter and setter for each.
 * The class is Serializable and declares no serialVersionUID, so the runtime derives one from the
 * class shape. Adding, removing or retyping members changes it, and copies serialized under the
 * old shape then fail to read.
 */
package com.ixrotra.bean;

import java.io.Serializable;

/**
 * 登录返回的用户信息（旧版登录），传给完善资料页
 */
public class ChangeLogin implements Serializable {

    /**
     * Ids here are text. Compare them with equals, not ==, since two equal strings can be
     * different objects, and "10" sorts before "9" as text.
     */
    private String id;
    /**
     * Kept as plain text; nothing in this class tracks or checks its expiry.
     */
    private String sessionId;
    private String soleId;
    private String username;
    private String nickname;
    private String realname;
    private String head;
    private String password;
    private String sex;
    private String identity;
    private String brithday;
    private String province;
    private String city;
    private String county;
    private String school;
    private String grade;
    private String roleId;
    private String idnumber;
    /**
     * createtime, lastTime and registertime stay as the text received. Nothing here parses them,
     * and comparing them as strings orders correctly only for fixed-width formats.
     */
    private String createtime;
    private String lastTime;
    private String registertime;
    private String groupId;
    /**
     * Status is a string, so a check must match the exact text, such as "1" rather than the number
     * 1.
     */
    private String status;
    private String email;
    private String phonenumber;
    private String headspace2;
    private String headspace3;
    private String headspace4;
    private String headspace5;
    private String wenResult;
    private String setstore;

    /**
     * Each getter returns the field as stored, or null when it was never set.
     */
    public String getId() {
        return id;
    }

    /**
     * Each setter stores whatever it is given, null included, with no validation or trimming.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSoleId() {
        return soleId;
    }

    public void setSoleId(String soleId) {
        this.soleId = soleId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    /**
     * Returns the stored text unchanged; nothing in this class transforms it.
     */
    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public String getBrithday() {
        return brithday;
    }

    public void setBrithday(String brithday) {
        this.brithday = brithday;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    /**
     * roleId and groupId are text like the other ids, so numeric comparisons need an explicit
     * conversion first.
     */
    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getIdnumber() {
        return idnumber;
    }

    public void setIdnumber(String idnumber) {
        this.idnumber = idnumber;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getLastTime() {
        return lastTime;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }

    public String getRegistertime() {
        return registertime;
    }

    public void setRegistertime(String registertime) {
        this.registertime = registertime;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * The phone number is kept as text, so leading zeros and symbols such as "+" are preserved.
     */
    public String getPhonenumber() {
        return phonenumber;
    }

    public void setPhonenumber(String phonenumber) {
        this.phonenumber = phonenumber;
    }

    public String getHeadspace2() {
        return headspace2;
    }

    public void setHeadspace2(String headspace2) {
        this.headspace2 = headspace2;
    }

    public String getHeadspace3() {
        return headspace3;
    }

    public void setHeadspace3(String headspace3) {
        this.headspace3 = headspace3;
    }

    public String getHeadspace4() {
        return headspace4;
    }

    public void setHeadspace4(String headspace4) {
        this.headspace4 = headspace4;
    }

    public String getHeadspace5() {
        return headspace5;
    }

    public void setHeadspace5(String headspace5) {
        this.headspace5 = headspace5;
    }

    public String getWenResult() {
        return wenResult;
    }

    public void setWenResult(String wenResult) {
        this.wenResult = wenResult;
    }

    public String getSetstore() {
        return setstore;
    }

    public void setSetstore(String setstore) {
        this.setstore = setstore;
    }
}
