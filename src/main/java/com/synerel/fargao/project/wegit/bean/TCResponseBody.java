/*
 * Adds a generic result to the TCResponse fields. The caller picks T, which goes unchecked when
 * the reply is parsed from the raw class.
 */
package com.synerel.fargao.project.wegit.bean;

import java.io.Serializable;

/**
 * result 类型由调用方决定的通用返回体（RequestAdapter 以 TCResponseBody.class 解析的接口，
 * result 为字符串、数字或不读取）。
 */
public class TCResponseBody<T> extends TCResponse implements Serializable {

    private T result;

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }
}
