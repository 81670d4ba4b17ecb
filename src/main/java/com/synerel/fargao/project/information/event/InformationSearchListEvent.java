/*
 * Wraps one search response so it can travel as a single serializable event. The constructor sets
 * the response, and the getter and setter read or replace it.
 */
package com.synerel.fargao.project.information.event;

import com.synerel.fargao.project.information.bean.InformationSearchResponse;

import java.io.Serializable;

/**
 * @Description 搜索结果的list事件
 **/
public class InformationSearchListEvent implements Serializable {

    /**
     * May be null, since the constructor stores whatever it is given without checks.
     */
    private InformationSearchResponse informationSearchResponse;


    public InformationSearchListEvent(InformationSearchResponse informationSearchResponse) {
        this.informationSearchResponse = informationSearchResponse;
    }

    public InformationSearchResponse getInformationSearchResponse() {
        return informationSearchResponse;
    }

    public void setInformationSearchResponse(InformationSearchResponse informationSearchResponse) {
        this.informationSearchResponse = informationSearchResponse;
    }
}
