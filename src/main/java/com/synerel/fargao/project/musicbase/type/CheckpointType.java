package com.synerel.fargao.project.musicbase.type;

/**
 * 获取练习列表的标识
 */
public class CheckpointType {
    /**
     * 音乐理论
     */
    public static final String MUSIC_THEORY = "music";
    /**
     * 音高听辨
     */
    public static final String EAR_TRAINING = "earTraining";
    /**
     * 基础乐理
     */
    public static final String COMMON_SENSE = "commonSense";
    /**
     * 视唱练耳
     */
    public static final String SIGHT_SING = "sing";
    /**
     * 模拟考试
     */
    public static final String MOCK_EXAM = "examinationTest";
}
