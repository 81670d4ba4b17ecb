package com.synerel.fargao.project.appreciate.event;

/**
 * 更新用户会员状态
 */
public class MainActivityUserVIPStateEvent {
}
