/*
 * Holds one MediaPlayer created from a resource id; play starts it and releasePlayer frees it for
 * good.
 */
package com.synerel.fargao.project.music.widget.util;

import android.content.Context;
import android.media.MediaPlayer;

public class MediaPlayerUtil {
    private MediaPlayer mMediaPlayer;

    public MediaPlayerUtil(Context context, int resId) {
        mMediaPlayer = MediaPlayer.create(context, resId);
    }

    public void play() {
        mMediaPlayer.start();
    }

    public void releasePlayer() {
        mMediaPlayer.reset();
        mMediaPlayer.release();
        // After this, play and releasePlayer throw NullPointerException and getMediaPlayer returns
        // null.
        mMediaPlayer = null;
    }

    public MediaPlayer getMediaPlayer() {
        return mMediaPlayer;
    }
}
