/*
 * Empty serializable event whose type alone signals that a search was cancelled.
 */
package com.synerel.fargao.project.information.event;

import java.io.Serializable;

/**
 * @Description 资讯录制搜索取消事件
 **/
public class InformationSearchCancelEvent implements Serializable {

    public InformationSearchCancelEvent() {
    }

}
