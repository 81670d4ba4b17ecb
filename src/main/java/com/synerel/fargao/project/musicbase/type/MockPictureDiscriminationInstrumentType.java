package com.synerel.fargao.project.musicbase.type;

/**
 * 图片预览 乐器类型
 */
public class MockPictureDiscriminationInstrumentType {
    /**
     * 钢琴
     */
    public static final String MOCK_COMMON_TYPE_ID_2 = "92";
    /**
     * 打击乐器
     */
    public static final String MOCK_COMMON_TYPE_ID_3 = "94";
    /**
     * 弦乐器
     */
    public static final String MOCK_COMMON_TYPE_ID_4 = "115";
    /**
     * 木管乐器
     */
    public static final String MOCK_COMMON_TYPE_ID_5 = "130";
    /**
     * 铜管乐器
     */
    public static final String MOCK_COMMON_TYPE_ID_6 = "131";
    /**
     * 民族乐器
     */
    public static final String MOCK_COMMON_TYPE_ID_7 = "132";
}
