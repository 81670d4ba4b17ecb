/*
 * Holder for one category or difficulty entry: an id string and a display name, both settable.
 */
package com.ixrotra.bean;

/**
 * 分类（曲谱搜索的类别 / 难度）
 */
public class TypeList {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
