/*
 * Serializable holder for one similar-recommendation entry: just its id, list title and picture
 * path, a lighter record than MusicAppreciationDto.
 */
package com.synerel.fargao.project.appreciate.bean;

import java.io.Serializable;

/**
 * 相似推荐的乐音悦
 */
public class MusicAppreciation implements Serializable {

    private Long id;
    private String listTitle;
    private String picPath;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getListTitle() {
        return listTitle;
    }

    public void setListTitle(String listTitle) {
        this.listTitle = listTitle;
    }

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }
}
