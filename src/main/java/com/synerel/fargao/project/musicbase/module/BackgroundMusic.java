package com.synerel.fargao.project.musicbase.module;

import android.content.Context;
import android.media.MediaPlayer;

import com.ixrotra.R;

/**
 * 背景音乐: one player for the music-basics screens, so leaving one screen and entering the next
 * carries the same music on instead of starting it twice.
 */
public class BackgroundMusic {

    private static BackgroundMusic instance;

    private final Context mContext;
    private MediaPlayer mMediaPlayer;

    private BackgroundMusic(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized BackgroundMusic getInstance(Context context) {
        if (instance == null) {
            instance = new BackgroundMusic(context);
        }
        return instance;
    }

    /**
     * Starts the music, or carries on from where it was paused. Does nothing while it plays.
     */
    public void playBackgroundMusic(boolean isLoop) {
        if (mMediaPlayer == null) {
            // create returns null when the sound cannot be opened; the screens then stay silent
            mMediaPlayer = MediaPlayer.create(mContext, R.raw.sound_background_music);
            if (mMediaPlayer == null) {
                return;
            }
        }
        mMediaPlayer.setLooping(isLoop);
        if (!mMediaPlayer.isPlaying()) {
            mMediaPlayer.start();
        }
    }

    public void pauseBackgroundMusic() {
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
        }
    }
}
