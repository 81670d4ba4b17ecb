/*
 * Plays one of three short raw sound clips chosen by an int code. Each clip gets a fresh
 * MediaPlayer that releases itself when the clip finishes, so calls can overlap. playThreeTimes
 * feeds SOUND_FIRST into playTimesAudio, which maps the code to a clip and starts it at once.
 */
package com.synerel.fargao.project.musicbase.module;

import android.content.Context;
import android.media.MediaPlayer;

import com.ixrotra.R;

/**
 * Description: 音乐循环方法
 */
public class MusicCycleModule {

    private MediaPlayer mediaPlayer;
    private MediaPlayer mediaPlayer1;
    private MediaPlayer mediaPlayer2;
    private MediaPlayer mediaPlayer3;
    private MediaPlayer mediaPlayer4;
    private MediaPlayer mediaPlayer5;
    private MediaPlayer mediaPlayer6;

    /**
     * Codes accepted by playTimesAudio; any other value plays nothing.
     */
    public static final int SOUND_FIRST = 1;
    public static final int SOUND_SECOND = 2;
    public static final int SOUND_THREE = 3;

    public static void playOneTime(int isStartTimes) {
    }

    public static void playTwoTimes(int isStartTimes) {
    }

    public static void playThreeTimes(Context context, int isStartTimes) {
        // Plays the first clip whatever isStartTimes holds.
        playTimesAudio(context, SOUND_FIRST);
    }

    /**
     * 播放背景音效
     *
     * @param times 区分进行播放：次数
     */
    public static void playTimesAudio(Context context, int times) {
        MediaPlayer mp;
        switch (times) {
            case SOUND_FIRST:
                mp = MediaPlayer.create(context, R.raw.sound_play_first);
                break;
            case SOUND_SECOND:
                mp = MediaPlayer.create(context, R.raw.sound_play_second);
                break;
            case SOUND_THREE:
                mp = MediaPlayer.create(context, R.raw.sound_play_third);
                break;
            default:
                mp = null;
        }
        // MediaPlayer.create returns null when the clip cannot be prepared, and that case is
        // skipped here too.
        if (mp != null) {
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer player) {
                    // The player is only held by the local mp, so releasing it on completion is
                    // its only cleanup.
                    player.release();
                }
            });
            mp.start();
        }
    }
}
