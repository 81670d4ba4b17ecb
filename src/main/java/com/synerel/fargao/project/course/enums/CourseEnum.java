/*
 * Two course-package kinds, each tied to a fixed int that getType returns: 4 and 5.
 */
package com.synerel.fargao.project.course.enums;

/**
 * 课程包的分类（claId）
 */
public enum CourseEnum {
    MUSIC_THEORY(4),//乐理
    ON_EAR(5);//练耳

    private final int type;

    CourseEnum(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
