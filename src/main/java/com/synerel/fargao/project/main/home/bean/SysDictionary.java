/*
 * Holds one system dictionary entry as six loosely typed fields. Key identifies the entry, and the
 * other fields carry whatever that entry needs, which is why size stays a string and flag is a
 * boxed Integer. Nothing is validated.
 */
package com.synerel.fargao.project.main.home.bean;

/**
 * sysDictionary/getAllSysDictionary：系统字典的一项，各字段的含义随 key 而定
 */
public class SysDictionary {

    private String key;
    private String value;
    private String name;
    private String describe;
    private String size;
    /**
     * Boxed, so null means unset; comparing it with == or unboxing it needs a null check first.
     */
    private Integer flag;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public Integer getFlag() {
        return flag;
    }

    public void setFlag(Integer flag) {
        this.flag = flag;
    }
}
