package com.synerel.fargao.project.musicbase.type;

/**
 * 乐器音乐 会员特权sp保存的页面的type
 */
public class BaseSoundVipPageType {
    /**
     * 音乐基础 从章节进入
     */
    public static final String SOUND_BASE_VIP_PAGE_CHECKPOINT = "soundBaseVipPageCheckpoint";
    /**
     * 音乐基础 从模拟考试进入
     */
    public static final String SOUND_BASE_VIP_PAGE_MOCK_EXAM = "soundBaseVipPageMockExam";
    /**
     * 音乐基础 从题型进入
     */
    public static final String SOUND_BASE_VIP_PAGE_QUESTION_TYPE = "soundBaseVipPageQuestionType";
    /**
     * 音乐基础 从视唱题型进入
     */
    public static final String SOUND_BASE_VIP_PAGE_SIGHT_TYPE = "soundBaseVipPageSightType";
    /**
     * 音乐基础 从类别页面进入
     */
    public static final String SOUND_BASE_VIP_PAGE_MOCK_EXAM_TYPE = "soundBaseVipPageMockExamType";
    /**
     * 保过班 从列表页面进入
     */
    public static final String GUARANTEED_CARD = "guaranteed_card";
}
