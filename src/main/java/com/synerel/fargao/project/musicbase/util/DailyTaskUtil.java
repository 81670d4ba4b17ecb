package com.synerel.fargao.project.musicbase.util;

/**
 * 每日任务常量
 */
public class DailyTaskUtil {
    /**
     * 视唱
     */
    public static final String KEY_SIGHT_SING = "KEY_SIGHT_SING";
    /**
     * 模唱
     */
    public static final String KEY_IMITATE_SING = "KEY_IMITATE_SING";
    /**
     * 节奏识别
     */
    public static final String KEY_RHYTHM_RECOGNITION = "examinationRhythmRecognition";
    /**
     * 音准识别
     */
    public static final String KEY_PITCH_RECOGNITION = "examinationPitchRecognition";
    /**
     * 音高识别
     */
    public static final String KEY_TONE_RECOGNITION = "examinationToneRecognition";
    /**
     * 触键识别
     */
    public static final String KEY_TOUCH_RECOGNITION = "examinationTouchRecognition";
    /**
     * 记号识别
     */
    public static final String KEY_SYMBOL_RECOGNITION = "examinationSymbolRecognition";
    /**
     * 节奏听辨
     */
    public static final String KEY_RHYTHM_LISTENING = "examinationRhythmListening";
    /**
     * 音准听辨
     */
    public static final String KEY_PITCH_LISTENING = "examinationPitchListening";
    /**
     * 音高听辨
     */
    public static final String KEY_TONE_LISTENING = "examinationToneListening";
    /**
     * 记号听辨
     */
    public static final String KEY_SYMBOL_LISTENING = "examinationSymbolListening";
    /**
     * 旋律听辨
     */
    public static final String KEY_MELODY_LISTENING = "examinationMelodyListening";
    /**
     * 模拟考试
     */
    public static final String KEY_MOCK_TEST = "examinationSimulationTest";
    /**
     * 基础乐理——节奏  1
     */
    public static final String KEY_RHYTHM_COMMON_SENSE = "1";
    /**
     * 基础乐理——音准  2
     */
    public static final String KEY_PITCH_COMMON_SENSE = "2";
    /**
     * 基础乐理——记号  3
     */
    public static final String KEY_SYMBOL_COMMON_SENSE = "3";
    /**
     * 基础乐理——调性  4
     */
    public static final String KEY_TONE_COMMON_SENSE = "4";
}
