/*
 * Holds the id, display name and key of one filter option; the class sets no rules on how they
 * relate.
 */
package com.synerel.fargao.project.appreciate.bean;

import java.io.Serializable;

/**
 * 乐音悦的筛选项（类型、发布时间、排序）
 */
public class MusicAppreciationTitleType implements Serializable {

    private Long id;
    private String name;
    private String key;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
