package com.synerel.fargao.project.musicbase.type;

/**
 * 能量值常量
 */
public class EnergyValueType {
    /**
     * 章节扣除能量值
     */
    public static final String ENERGY_VALUE_DECREASE_CHECKPOINT = "5";
    /**
     * 挑战赛扣除能量值
     */
    public static final String ENERGY_VALUE_DECREASE_CHALLENGE = "10";
    /**
     * 模拟考试扣除能量值
     */
    public static final String ENERGY_VALUE_DECREASE_CHECKPOINT_MOCK_EXAM = "10";
    /**
     * 视唱题 扣除能量值
     */
    public static final String ENERGY_VALUE_DECREASE_CHECKPOINT_SING = "0";
}
