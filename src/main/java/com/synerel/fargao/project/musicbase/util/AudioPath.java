package com.synerel.fargao.project.musicbase.util;

/**
 * 乐器音乐统一模拟考试链接
 */
public class AudioPath {
    /**
     * 第一首音频
     */
    public static String AUDIO_FIRST = "http://media.example/audio/examinationNew/1.mp3";
    /**
     * 第二首音频
     */
    public static String AUDIO_SECOND = "http://media.example/audio/examinationNew/2.mp3";
    /**
     * 第三首音频
     */
    public static String AUDIO_THIRD = "http://media.example/audio/examinationNew/3.mp3";
}
