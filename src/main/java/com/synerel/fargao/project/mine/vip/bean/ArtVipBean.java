package com.synerel.fargao.project.mine.vip.bean;

/**
 * 美术联考 VIP 套餐（VipResultBean.artVip）
 */
public class ArtVipBean extends VipBean {
}
