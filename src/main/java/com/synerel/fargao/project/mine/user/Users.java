/*
 * Serializable user profile holding nickname, sex and head as strings, plus GenderEnum, which
 * pairs each sex code with its display label.
 */
package com.synerel.fargao.project.mine.user;

import java.io.Serializable;

/**
 * 用户（评论者等）
 */
public class Users implements Serializable {

    private String nickname;
    private String sex;
    private String head;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    /**
     * 性别：gender 为提交给服务端的代码，genderName 为显示的文字
     */
    public enum GenderEnum {
        /**
         * To match a stored sex string, compare it with getGender; for example "1" matches male,
         * whose label is 男.
         */
        female("0", "女"),
        male("1", "男"),
        secret("2", "保密");

        private final String gender;
        private final String genderName;

        GenderEnum(String gender, String genderName) {
            this.gender = gender;
            this.genderName = genderName;
        }

        public String getGender() {
            return gender;
        }

        public String getGenderName() {
            return genderName;
        }
    }
}
