package com.synerel.fargao.project.mine.vip.bean;

/**
 * 音基 VIP 套餐（VipResultBean.examVip）
 */
public class ExamVipBean extends VipBean {
}
