/*
 * Holds a city name and its sort key in plain fields, with unchecked getters and setters, so
 * either value may be null.
 */
package com.synerel.fargao.project.mine.user.userinfo.view;

/**
 * 城市列表的一项；sortLetters 为拼音首字母（"@"、"#" 排在两端）
 */
public class CitySortModel {

    private String name;
    private String sortLetters;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
