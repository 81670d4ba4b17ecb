/*
 * Serializable holder for one title search hit, with its id, title and detail text behind plain
 * getters and setters.
 */
package com.synerel.fargao.project.information.bean;

import java.io.Serializable;

/**
 * information/queryInformationByLikeTitle：按标题搜索到的资讯
 */
public class InformationSearch implements Serializable {

    /**
     * Null until set, since the id is boxed.
     */
    private Long id;
    private String title;
    private String detail;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }
}
