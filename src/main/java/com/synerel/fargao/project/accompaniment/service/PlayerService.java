/*
 * Wraps one MediaPlayer in an Android service that plays an accompaniment track from a path and
 * pauses it. It is driven either by start intents carrying a play mode or by direct calls through
 * LocalBinder. play and pause keep two flags in step: isPaused marks a source that can be resumed,
 * and isPlay reports playback to callers. A Handler runnable sends one broadcast with position and
 * duration a second after a play command, and pause, completion and destruction cancel it. The
 * player is released in onDestroy, after which no player method may be called.
 */
package com.synerel.fargao.project.accompaniment.service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;

import com.synerel.fargao.project.wegit.util.LogUtil;

import java.io.IOException;

/**
 * @类描述：伴奏播放器服务
 */
public class PlayerService extends Service implements MediaPlayer.OnCompletionListener {


    /**
     * Action of the progress broadcast; receivers read the position and length in milliseconds
     * from the PROGREES and DURATION extras.
     */
    public static final String MUSIC_ACTION = "MusicPlayerFragmentMusicBroadCase";
    public static final String DURATION = "duration";
    public static final String PROGREES = "progrees";
    /**
     * Values of the PLAY_MODE extra; SERVICE_PLAY is 0, so an intent without the extra counts as a
     * play command.
     */
    public static final int SERVICE_PAUSE = 1;
    public static final int SERVICE_PLAY = 0;
    public static final String PLAY_MODE = "playMode";

    private MediaPlayer mPlayer;
    /**
     * True from a successful play or resume until pause, completion or a failed load; read through
     * getPlaying.
     */
    private boolean isPlay;
    private final Binder mBinder = new LocalBinder();
    /**
     * Set only by a successful pause, so play can resume the loaded source instead of reloading
     * it.
     */
    private boolean isPaused;
    private String mPath;
    private Handler handler = new Handler();

    public PlayerService() {
        // The player exists from construction, before onCreate, so binder clients can use it at
        // any time until releasePlayer.
        this.mPlayer = new MediaPlayer();
        this.mPlayer.setOnCompletionListener(this);
    }


    /**
     * Runs once per posting and does not post itself again, so each play command yields a single
     * progress broadcast.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            Intent intent = new Intent();
            intent.putExtra(PROGREES, getProgrees());
            intent.putExtra(DURATION, getPlayerDuration());
            sendBradCase(intent);
        }
    };


    @Override
    public void onCompletion(MediaPlayer mp) {
        // Drops a pending broadcast so none is sent about a finished track.
        handler.removeCallbacks(runnable);
        isPlay = false;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtil.i("PlayerService onCreate >>");
    }

    @Override
    public IBinder onBind(Intent intent) {
        LogUtil.i("PlayerService onBind >>" + intent);
        return mBinder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent comes when the system restarts the sticky service; there is nothing to
        // play, so it only stays alive.
        if (intent == null) {
            return START_STICKY;
        }
        switch (intent.getIntExtra(PLAY_MODE, 0)) {
            case SERVICE_PLAY:
                play(intent.getStringExtra("path"));
                // The first progress report comes one second after the play call.
                handler.postDelayed(runnable, 1000);
                break;
            case SERVICE_PAUSE:
                pause();
                handler.removeCallbacks(runnable);
                break;
        }
        LogUtil.i("PlayerService onStartCommand >>" + intent);
        return START_STICKY;
    }

    @Override
    public boolean stopService(Intent name) {
        return super.stopService(name);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(runnable);
        releasePlayer();
    }

    /**
     * Leaves mPlayer null, so it must be the last call on this service; onDestroy calls it after
     * cancelling the broadcast.
     */
    public void releasePlayer() {
        mPlayer.reset();
        mPlayer.release();
        mPlayer = null;
        super.onDestroy();
    }

    /**
     * Returned from onBind so clients in the same process get this service instance and call play,
     * pause and seek directly.
     */
    public class LocalBinder extends Binder {
        public PlayerService getService() {
            return PlayerService.this;
        }
    }

    public boolean play(String path) {
        // A paused player resumes its current source when path is null or the same; any other
        // path is loaded.
        if (isPaused == true && (path == null || path.equals(mPath))) {
            isPaused = false;
            mPlayer.start();
            isPlay = true;
            return true;
        }
        // Every other case reloads: reset, set source, prepare synchronously, then start; mPath
        // changes only once start has been reached.
        isPaused = false;
        try {
            mPlayer.reset();// 重置音乐播放器状态
            mPlayer.setDataSource(path);
            mPlayer.prepare();
            mPlayer.start();
            mPath = path;
            isPlay = true;
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached only when loading throws IOException; isPaused is already cleared, so a later
        // play(null) will not try to resume.
        isPlay = false;
        return false;
    }

    /**
     * 暂停音乐
     *
     * @return 暂停是否成功
     */
    public boolean pause() {
        // When nothing is playing it returns false and leaves both flags unchanged.
        if (mPlayer.isPlaying()) {
            mPlayer.pause();
            isPaused = true;
            isPlay = false;
            return true;
        }
        return false;
    }


    public int getProgrees() {
        // A paused player reports 0 too, not its paused position.
        if (mPlayer.isPlaying()) {
            return mPlayer.getCurrentPosition();
        }
        return 0;
    }

    public int getPlayerDuration() {
        return mPlayer.getDuration();
    }

    /**
     * Loads path into the shared player to read its length, which replaces and stops whatever
     * source is current; returns -1 when loading throws IOException.
     */
    public int getPlayerDuration(String path) {
        try {
            mPlayer.reset();// 重置音乐播放器状态
            mPlayer.setDataSource(path);
            mPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
            return -1;
        }
        return mPlayer.getDuration();
    }

    public MediaPlayer getmPlayer() {
        return mPlayer;
    }

    public boolean getPlaying() {
        return isPlay;
    }

    public void setPlaying(boolean play) {
        isPlay = play;
    }

    /**
     * seek is a position in milliseconds, as MediaPlayer.seekTo expects.
     */
    public void updateSeekBar(int seek) {
        mPlayer.seekTo(seek);
    }

    private void sendBradCase(Intent intent) {
        intent.setAction(MUSIC_ACTION);
        sendBroadcast(intent);
    }
}
