/*
 * Lists the push tag categories, each pairing a numeric code with a display label and a string
 * key. The entries are grouped by area: appreciation, information and its subtopics, score
 * library, exam, piano accompaniment and its subtopics, training, daily task, and curriculum with
 * its subtopics. Codes run from 1 to 21 with no gaps. getViewMap() indexes the constants by code
 * for lookup.
 */
package com.synerel.fargao.project.main.JPush;

import java.util.HashMap;
import java.util.Map;

/**
 * DESC: 标签对应的key
 */
public enum TagsKeyEnum {
    TAGS_APPRECIATION(1, "音乐欣赏",
            "tagsAppreciation"),
    TAGS_INFORMATION(2, "音乐资讯",
            "tagsInformation"),
    TAGS_INFORMATION_TOP(3, "头条",
            "tagsInformationTop"),
    TAGS_INFORMATION_PARENTCHILD(4, "亲子",
            "tagsInformationParentChild"),
    TAGS_INFORMATION_TEACHER(5, "师生",
            "tagsInformationTeacher"),
    TAGS_INFORMATION_GRADING_TEST(6, "考级",
            "tagsInformationGradingTest"),

    /**
     * 钢琴普库
     */
    TAGS_SCORE_OPERN(7, "钢琴普库",
            "tagsScoreOpern"),
    TAGS_EXAMINATION(8, "音基考试",
            "tagsExamination"),

    /**
     * 钢琴伴奏
     */
    TAGS_PIANO(9, "钢琴伴奏",
            "tagsPiano"),
    TAGS_PIANO_GRADING_TEST(10, "考级曲目",
            "tagsPianoGradingTest"),
    TAGS_PIANO_ART(11, "艺术歌曲",
            "tagsPianoArt"),
    TAGS_PIANO_POPULAR(12, "流行歌曲",
            "tagsPianoPopular"),
    TAGS_PIANO_ART_TRAINING(13, "艺考歌曲",
            "tagsPianoArtTraining"),
    TAGS_PIANO_NATION(14, "民族音乐",
            "tagsPianoNation"),

    TAGS_TRAINING(15, "艺考集训",
            "tagsTraining"),
    TAGS_DAILY_TASK(16, "每日任务",
            "tagsDailyTask"),
    /**
     * 课程
     */
    TAGS_CURRICULUM(17, "课程",
            "tagsCurriculum"),
    TAGS_CURRICULUM_MUSIC_THEORY(18, "乐理",
            "tagsCurriculumMusicTheory"),
    TAGS_CURRICULUM_SOLFEGGIO(19, "视唱",
            "tagsCurriculumSolfeggio"),
    TAGS_CURRICULUM_RAE_TRAINING(20, "练耳",
            "tagsCurriculumearTraining"),
    TAGS_CURRICULUM_FEATRUE(21, "特色课程",
            "tagsCurriculumearfeature");

    private Integer code;
    private String label;
    private String key;


    private TagsKeyEnum(Integer code, String label, String key) {
        this.code = code;
        this.label = label;
        this.key = key;
    }

    public Integer getCode() {
        return code;
    }

    /**
     * The setters change the single enum constant for the whole process. A changed code therefore
     * also changes the key getViewMap() files that constant under on its next call, and can
     * collide with another constant's code.
     */
    public void setCode(Integer code) {
        this.code = code;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    /**
     * Builds a fresh map on every call, e.g. getViewMap().get(9) returns TAGS_PIANO, while a code
     * with no constant gives null. The codes as declared are unique, so no entry overwrites
     * another.
     */
    public static Map<Integer, TagsKeyEnum> getViewMap() {
        Map<Integer, TagsKeyEnum> viewMap = new HashMap<>();
        for (TagsKeyEnum tke : TagsKeyEnum.values()) {
            viewMap.put(tke.getCode(), tke);
        }
        return viewMap;
    }
}
