/*
 * Event that carries one Song in a public field, set at construction.
 */
package com.synerel.fargao.project.accompaniment.entity;

import com.synerel.fargao.project.accompaniment.model.Song;

public class PlaySongEvent {
    public Song song;
    public PlaySongEvent(Song song) {
        this.song = song;
    }
}
