/*
 * Holds the unionid value parsed from the QQ OAuth "me" reply, with a plain getter and setter.
 */
package com.synerel.fargao.project.mine.user.bean;

/**
 * graph.qq.com/oauth2.0/me 的返回
 */
public class QQUser {

    private String unionid;

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }
}
