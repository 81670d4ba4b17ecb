package com.synerel.fargao.project.musicbase.type;

/**
 * 视唱练耳类型
 */
public class SightSingType {
    /**
     * 模唱
     */
    public static final String IMITATE_SING = "ImitationPractice";
    /**
     * 视唱
     */
    public static final String SIGHT_SING = "Solfeggio";
    /**
     * 初级模唱
     */
    public static final String IMITATE_SING_PRIMARY = "examinationPrimaryImitationPractice";
    /**
     * 初级视唱
     */
    public static final String SIGHT_SING_PRIMARY = "examinationPrimarySolfeggio";
    /**
     * 中级模唱
     */
    public static final String IMITATE_SING_MEDIUM = "examinationMediumImitationPractice";
    /**
     * 中级视唱
     */
    public static final String SIGHT_SING_MEDIUM = "examinationMediumSolfeggio";
}
