/*
 * Wraps one MediaPlayer with a Timer that fires every second from construction until stop. Each
 * tick posts mUpdateProgress to the main thread, where the views may be touched, and the update
 * does nothing unless the player is playing. playUrl must run before play. After stop the player
 * is released and set to null, so play, pause and getMusicTime must not be called afterwards.
 */
package com.ixrotra.utils;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.widget.SeekBar;
import android.widget.TextView;

import com.synerel.fargao.project.musicbase.util.TimeUtil;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 伴奏播放：playUrl 载入音频, play / pause / stop 控制播放;
 * 播放中每秒把进度写到进度条, 把当前时间(分:秒)写到 tvCurrentTime。
 */
public class PlayerMusicUtil {

    public MediaPlayer mediaPlayer;

    private final SeekBar mSeekBar;

    private final TextView mTvCurrentTime;

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private Timer mTimer = new Timer();

    public PlayerMusicUtil(SeekBar seekBar, TextView tvCurrentTime) {
        mSeekBar = seekBar;
        mTvCurrentTime = tvCurrentTime;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // Ticks start at once and repeat every 1000 ms on the Timer's own thread, which is why
        // they only post.
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                mHandler.post(mUpdateProgress);
            }
        }, 0, 1000);
    }

    private final Runnable mUpdateProgress = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer == null || !mediaPlayer.isPlaying()) {
                return;
            }
            int position = mediaPlayer.getCurrentPosition();
            int duration = mediaPlayer.getDuration();
            if (duration > 0) {
                // Widened to long so max times position cannot overflow; for example, max 100 at
                // 30,000 of 120,000 ms gives 25. A non-positive duration skips the bar and avoids
                // division by zero, while the time text still updates.
                mSeekBar.setProgress((int) ((long) mSeekBar.getMax() * position / duration));
            }
            mTvCurrentTime.setText(TimeUtil.getStringTimeSightSing(position));
        }
    };

    /**
     * 载入本地路径或网络地址的音频, 载入后由 play 开始播放
     */
    public void playUrl(String url) {
        try {
            // reset returns the player to idle, so a new source can be set even after a previous
            // track.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(url);
            // prepare blocks the calling thread until the audio is ready; any failure is only
            // logged.
            mediaPlayer.prepare();
        } catch (IOException | IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public void play() {
        mediaPlayer.start();
    }

    public void pause() {
        mediaPlayer.pause();
    }

    /**
     * 停止并释放播放器, 之后不能再使用
     */
    public void stop() {
        mTimer.cancel();
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
            } catch (IllegalStateException e) {
                // Nothing was loaded yet; release below still frees the player.
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * 当前音频的总时长, 分:秒
     */
    public String getMusicTime() {
        return TimeUtil.getStringTimeSightSing(mediaPlayer.getDuration());
    }
}
