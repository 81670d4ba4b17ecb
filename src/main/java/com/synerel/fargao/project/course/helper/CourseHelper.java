/*
 * Integer codes that CourseDirectoryViewHolder compares with an item's claId and subClassifyType
 * to pick a study screen; COURSE_FEATURE and COURSE_FRANCE_SOLFEGGIO share 16, so both name the
 * same claId.
 */
package com.synerel.fargao.project.course.helper;

public class CourseHelper {
    /**
     * 课程类型--练耳
     */
    public static final int COURSE_AURAL = 5;
    /**
     * 课程类型--乐理
     */
    public static final int COURSE_MUSIC_THEORY = 4;
    /**
     * 课程类型--视唱
     */
    public static final int COURSE_SOLFEGGIO = 6;


    /**
     * 课程类型--即兴钢琴
     */
    public static final int COURSE_FEATURE = 16;


    /**
     * 课程类型--France视唱
     */
    public static final int COURSE_FRANCE_SOLFEGGIO = 16;

    /**
     * 播放视频类型--视唱
     */
    public static final int SUBCLASSIFYTYPE_SOLFEGGIO = 1;

    /**
     * 播放视频类型--France视唱
     */
    public static final int SUBCLASSIFYTYPE_FRANCE_SOLFEGGIO = 2;
}
