/*
 * Carries no data; posting it tells listeners to reload their comment lists.
 */
package com.synerel.fargao.project.information.event;

/**
 * @Description: 资讯录制评论列表刷新事件
 **/
public class InformationDetailCommentsEvent {

    public InformationDetailCommentsEvent() {
    }

}
