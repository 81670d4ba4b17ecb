package com.synerel.fargao.project.musicbase.type;

import android.os.Environment;

/**
 * music base
 * sd卡中文件存放地址
 */
public class DownloadMusicSdcardLocationType {
    /**
     * sd卡文件路径
     */
    public final static String SD_CARD = Environment.getExternalStorageDirectory().getAbsolutePath();
    /**
     * sd卡中乐器音乐文件总存放路径
     */
    public final static String SD_CARD_IXROTRA_MUSIC_BASE = SD_CARD + "/IXROTRA/MusicBase/";
    /**
     * sd卡中音乐理论存放路径
     */
    public final static String SD_CARD_MUSIC_THEORY = SD_CARD_IXROTRA_MUSIC_BASE + "music";
    /**
     * sd卡中音高听辨存放路径
     */
    public final static String SD_CARD_EAR_TRAINING = SD_CARD_IXROTRA_MUSIC_BASE + "earTraining";
    /**
     * sd卡中基础乐理存放路径
     */
    public final static String SD_CARD_COMMON_SENSE = SD_CARD_IXROTRA_MUSIC_BASE + "commonSense";
    /**
     * sd卡中视唱练耳存放路径
     */
    public final static String SD_CARD_SIGHT_SING = SD_CARD_IXROTRA_MUSIC_BASE + "sing";
    /**
     * sd卡中模拟考试存放路径
     */
    public final static String SD_CARD_MOCK_EXAM = SD_CARD_IXROTRA_MUSIC_BASE + "examinationTest";
    /**
     * sd卡中模拟考试老三版存放路径
     */
    public final static String SD_CARD_MOCK_EXAM_THREE = SD_CARD_IXROTRA_MUSIC_BASE + "examinationTest/Three";
    /**
     * sd卡中音乐理论 音高听辨 基础乐理合并存放路径
     */
    public final static String SD_CARD_MUSIC_EAR_COMMON = SD_CARD_IXROTRA_MUSIC_BASE + "musicear" + "Training" + "common" + "Sense";
}
