/*
 * Holds mock-exam ranking constants: four int levels, 1 to 4, and four display-name strings,
 * matched only by their ONE to FOUR suffixes.
 */
package com.synerel.fargao.project.musicbase.type;

/**
 * 模拟考试排名类型
 */
public class RankType {

    public static final int EXAM_LEVEL_ONE = 1;

    public static final int EXAM_LEVEL_TWO = 2;

    public static final int EXAM_LEVEL_THREE = 3;

    public static final int EXAM_LEVEL_FOUR = 4;

    public static final String EXAM_NAME_ONE = "勇者灌木";

    public static final String EXAM_NAME_TWO = "无畏玄铁";

    public static final String EXAM_NAME_THREE = "智者白银";

    public static final String EXAM_NAME_FOUR = "超神黄金";
}
