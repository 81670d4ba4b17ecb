package com.synerel.fargao.project.musicbase.type;

/**
 * 考级类型
 */
public class CollegeType {
    /**
     * 初级
     */
    public static final String COLLEGE_PRIMARY = "examinationPrimary";
    /**
     * 中级
     */
    public static final String COLLEGE_MEDIUM = "examinationMedium";
}
