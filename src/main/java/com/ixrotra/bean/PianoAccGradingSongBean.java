package com.ixrotra.bean;

/**
 * 考级专辑里的伴奏（显示由 PianoAccGradingSongAdapter 负责）
 */
public class PianoAccGradingSongBean extends PianoAccListAllBean {
}
