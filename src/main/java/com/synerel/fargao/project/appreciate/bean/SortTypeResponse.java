/*
 * Holds the sort-type options as a list of string-to-string maps, one map per option. Nothing here
 * fixes the map keys, so the code that fills the list decides them.
 */
package com.synerel.fargao.project.appreciate.bean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 排序类型集合  Response
 */
public class SortTypeResponse implements Serializable{

    private List<Map<String, String>> sortTypeList;


    public List<Map<String, String>> getSortTypeList() {
        return sortTypeList;
    }

    public void setSortTypeList(List<Map<String, String>> sortTypeList) {
        this.sortTypeList = sortTypeList;
    }
}
