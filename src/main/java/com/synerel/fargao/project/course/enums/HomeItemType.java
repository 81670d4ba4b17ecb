package com.synerel.fargao.project.course.enums;

/**
 * Holds the string keys for home-screen entries as public constants. Each has a trailing note
 * naming its feature, such as art training, sign-in, information, the piano entries or the daily
 * task.
 */
public class HomeItemType {
    public final static String ART_TRAINING="appArtTraining";//艺术培训
    public final static String APP_SIGN_IN="appSignIn";//签到
    public final static String APP_INFORMATION="appInformation";//信息
    public final static String APP_SOLFEGGIO_TEST="appSolfeggioTest";//视唱练耳
    public final static String APP_MUSIC_APPRECIATION="appMusicAppreciation";//音乐鉴赏
    public final static String APP_ORDER="appOrder";//私教
    public final static String APP_PIANO_ACCOMPANIMENT="appPianoAccompaniment";//钢琴伴奏
    public final static String APP_PIANO_SCORE="appPianoScore";//钢琴谱
    public final static String APP_PIANO_PROMOTION="appPianoPromotion";//钢琴升级
    public final static String APP_DAILY_TASK="appDailyTask";//每日任务
    public final static String APP_RECOMMENDED="appRecommended";//推荐


    public final static String app_Music_Theory_Test="appMusicTheoryTest";//乐理测试
    public final static String app_Daily_Test="appDailyTest";//每日测试
}
