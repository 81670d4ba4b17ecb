/*
 * Wraps a single QQUser under the field name callback, which is read and written through its
 * getter and setter.
 */
package com.synerel.fargao.project.mine.user.bean;

import java.io.Serializable;

public class QQUserResponse implements Serializable {

    private QQUser callback;

    public QQUser getCallback() {
        return callback;
    }

    public void setCallback(QQUser callback) {
        this.callback = callback;
    }
}
