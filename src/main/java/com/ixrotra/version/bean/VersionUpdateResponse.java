/*
 * Response whose result is one string, the package address, on top of the TCResponse fields.
 */
package com.ixrotra.version.bean;

import com.synerel.fargao.project.wegit.bean.TCResponse;

import java.io.Serializable;

/**
 * sysAndroidMarket/getUpdatePathByKey：result 为安装包地址
 */
public class VersionUpdateResponse extends TCResponse implements Serializable {

    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
