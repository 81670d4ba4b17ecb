/*
 * Serializable request wrapper holding one body, which is null until setBody is called.
 */
package com.synerel.fargao.project.wegit.bean;

import java.io.Serializable;

/**
 * 请求外层，包装一个 TCRequestBody。
 */
public class TCRequest implements Serializable {

    private TCRequestBody body;

    public TCRequestBody getBody() {
        return body;
    }

    public void setBody(TCRequestBody body) {
        this.body = body;
    }
}
