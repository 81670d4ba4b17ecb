package com.synerel.fargao.project.musicbase.module;

import android.media.MediaPlayer;

/**
 * 单例播放器: one MediaPlayer shared by the question screens, so a new question's audio stops the
 * last one's.
 */
public class MediaPlayerSingle {

    private static MediaPlayer mediaPlayer;

    public static synchronized MediaPlayer getInstance() {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        return mediaPlayer;
    }
}
