/*
 * Plays one audio clip. prepare points a single MediaPlayer at the asset's offset and length,
 * prepares it asynchronously and arranges for playback to start once it is ready. After
 * releasePlayer, no other method may be called.
 */
package com.synerel.fargao.project.music.widget.piano;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.io.IOException;

public class PianoKeyboardMediaPlayer {

    private MediaPlayer mMediaPlayer;

    public PianoKeyboardMediaPlayer() {
        mMediaPlayer = new MediaPlayer();
    }

    /**
     * Only registers the listener; playback starts when preparation completes.
     */
    public void play() {
        mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mMediaPlayer.start();
            }
        });
    }

    public void prepare(AssetFileDescriptor descriptor) {
        try {
            mMediaPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
            mMediaPlayer.prepareAsync();
            play();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void releasePlayer() {
        mMediaPlayer.reset();
        mMediaPlayer.release();
        mMediaPlayer = null;
    }

    public MediaPlayer getMediaPlayer() {
        return mMediaPlayer;
    }

}
