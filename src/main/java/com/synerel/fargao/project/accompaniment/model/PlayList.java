/*
 * Plain holder for a playlist's display name and a favourite flag, with no logic beyond getters
 * and setters.
 */
package com.synerel.fargao.project.accompaniment.model;

/**
 * 播放列表
 */
public class PlayList {

    private String name;
    /**
     * A primitive, so false until it is set.
     */
    private boolean favorite;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }
}
