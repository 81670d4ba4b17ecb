/*
 * Immutable carrier of a search keyword. The keyword is set only in the constructor and read back
 * unchanged, with no check for null or empty.
 */
package com.synerel.fargao.project.information.event;

import java.io.Serializable;

/**
 * 以 searchContent 为关键字搜索资讯（点击搜索历史时发出）
 */
public class InformationSearchEvent implements Serializable {

    private String searchContent;

    public InformationSearchEvent(String searchContent) {
        this.searchContent = searchContent;
    }

    public String getSearchContent() {
        return searchContent;
    }
}
