/*
 * Holds a single name string behind a plain getter and setter, and can be serialized because
 * String is.
 */
package com.ixrotra.bean;

import java.io.Serializable;

/**
 * 身份类型（IdentityTypeControllerResponse.result）
 */
public class IndentityBean implements Serializable {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
