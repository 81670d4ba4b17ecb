/*
 * Lists the daily tasks a user can complete, each carrying a Chinese description of what finishing
 * it requires, such as a number of exercises or one test.
 */
package com.synerel.fargao.project.mine.dailytask.enums;

/**
 * Constant names serve as the name() and valueOf keys, so renaming one changes any stored or sent
 * name; declaration order fixes ordinal().
 */
public enum DailyTaskEnum {
    /**
     * 乐理练习
     */
    musicTheoryExercises("完成20道乐理习题"),
    /**
     * 练耳练习
     */
    musicEarTrainingExercises("完成20道练耳习题"),
    /**
     * 视唱练习
     */
    musicSolfeggioExercises("完成10条视唱谱例"),
    /**
     * 乐理考试
     */
    musicTheoryTest("完成一套乐理综合测试"),
    /**
     * 练耳考试
     */
    musicEarTrainingTest("完成一套练耳综合测试"),
    /**
     * 今日一题
     */
    dailyQuestion("完成每日一题"),
    /**
     * 阅读音乐资讯
     */
    informationRead("阅读1篇音乐资讯"),
    /**
     * 评论音乐资讯
     */
    informationComment("评论1次音乐资讯"),
    /**
     * 点赞音乐资讯
     */
    informationLike("点赞1次音乐资讯"),
    /**
     * 观看音乐欣赏
     */
    musicAppreciationLook("观看1次音乐欣赏"),
    /**
     * 评论音乐欣赏
     */
    musicAppreciationComment("评论1次音乐欣赏"),
    /**
     * 点赞音乐欣赏
     */
    musicAppreciationLike("点赞1次音乐欣赏"),
    /**
     * 完成节奏识别题型
     */
    examinationRhythmRecognition("完成2道节奏识别题型"),
    /**
     * 音高识别题型
     */
    examinationPitchRecognition("完成2道音高识别题型"),
    /**
     * 完成符号识别题型
     */
    examinationSymbolRecognition("完成2道符号识别题型"),
    /**
     * 完成模进填空题型
     */
    examinationTouchRecognition("完成2道模进填空题型"),
    /**
     * 完成音程识别题型
     */
    examinationToneRecognition("完成2道音程识别题型"),
    /**
     * 完成节奏听辨识别题型
     */
    examinationRhythmListening("完成2道节奏听辨题型"),
    /**
     * 符号听辨识别题型
     */
    examinationSymbolListening("完成2道符号听辨题型"),
    /**
     * 旋律听辨识别题型
     */
    examinationMelodyListening("完成2道旋律听辨题型"),
    /**
     * 模拟测试
     */
    examinationSimulationTest("完成1套模拟测试");

    /**
     * The target count exists only inside this text, so changing a count such as 20 exercises
     * means editing the string; no number can be read from the constant.
     */
    private String describe;

    DailyTaskEnum(String describe) {
        this.describe = describe;
    }

    /**
     * Returns the text given to the constructor for this constant, unchanged.
     */
    public String getDescribe() {
        return describe;
    }
}
