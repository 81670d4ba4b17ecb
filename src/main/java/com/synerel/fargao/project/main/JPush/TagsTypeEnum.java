/*
 * Lists the eight top-level tag types with codes 1 to 8 and display labels. getViewMap() maps each
 * code directly to its label. These codes differ from TagsKeyEnum's, e.g. TAGS_PIANO is 5 here but
 * 9 there.
 */
package com.synerel.fargao.project.main.JPush;

import java.util.HashMap;
import java.util.Map;

public enum TagsTypeEnum {

    TAGS_APPRECIATION(1, "音乐欣赏"),
    TAGS_INFORMATION(2, "音乐资讯"),
    TAGS_SCORE_OPERN(3, "钢琴普库"),
    TAGS_EXAMINATION(4, "音基考试"),
    TAGS_PIANO(5, "钢琴伴奏"),
    TAGS_TRAINING(6, "艺考集训"),
    TAGS_DAILY_TASK(7, "每日任务"),
    TAGS_CURRICULUM(8, "课程");

    private Integer code;
    private String label;

    private TagsTypeEnum(Integer code, String label) {
        this.code = code;
        this.label = label;
    }

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * Returns a new code-to-label map on each call, e.g. get(3) returns TAGS_SCORE_OPERN's label.
     * Codes outside 1 to 8 give null.
     */
    public static Map<Integer, String> getViewMap() {
        Map<Integer, String> viewMap = new HashMap<>();
        for (TagsTypeEnum tte : TagsTypeEnum.values()) {
            viewMap.put(tte.getCode(), tte.getLabel());
        }
        return viewMap;
    }
}
