/*
 * Extends TCResponse with a result that holds a list of SysDictionary entries; the list is stored
 * and returned exactly as given.
 */
package com.synerel.fargao.project.main.home.bean;

import com.synerel.fargao.project.wegit.bean.TCResponse;

import java.io.Serializable;
import java.util.List;

public class SysDictionaryResponse extends TCResponse implements Serializable {
    private List<SysDictionary> result;

    public List<SysDictionary> getResult() {
        return result;
    }

    public void setResult(List<SysDictionary> result) {
        this.result = result;
    }
}
