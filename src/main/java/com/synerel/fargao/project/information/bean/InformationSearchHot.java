/*
 * Serializable holder for a single hot search term, behind one getter and setter pair.
 */
package com.synerel.fargao.project.information.bean;

import java.io.Serializable;

/**
 * information/hostInformationSearch：热门搜索词
 */
public class InformationSearchHot implements Serializable {

    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
