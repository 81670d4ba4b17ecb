/*
 * Holds a single string value with a getter and setter.
 */
package com.ixrotra.bean;

/**
 * 系统字典的一项（sysDictionary/getAllSysDictionary），只读取 value
 */
public class AppModel {

    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
