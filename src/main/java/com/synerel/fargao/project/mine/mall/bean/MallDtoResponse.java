/*
 * Response type that carries a list of MallDto in result on top of TCResponse; the getter and
 * setter share one reference, and the field starts as null.
 */
package com.synerel.fargao.project.mine.mall.bean;

import com.synerel.fargao.project.wegit.bean.TCResponse;

import java.io.Serializable;
import java.util.List;

/**
 *  商城
 */

public class MallDtoResponse extends TCResponse implements Serializable {

    private List<MallDto> result;

    public List<MallDto> getResult() {
        return result;
    }

    public void setResult(List<MallDto> result) {
        this.result = result;
    }
}
