/*
 * Reply for the current user's saved items, adding to the TCResponse status fields a result list
 * of Information entries, the same type PersonCollectAdapter shows.
 */
package com.synerel.fargao.project.mine.personcollect.response;

import com.synerel.fargao.project.information.bean.Information;
import com.synerel.fargao.project.wegit.bean.TCResponse;

import java.io.Serializable;
import java.util.List;

/**
 * sysCollection/queryByUser/forMy：我的收藏
 */
public class PersonCollectDtoResponse extends TCResponse implements Serializable {

    private List<Information> result;

    public List<Information> getResult() {
        return result;
    }

    public void setResult(List<Information> result) {
        this.result = result;
    }
}
