/*
 * Plays audio through one MediaPlayer as a service that is both started and bound. Start intents
 * carry an integer mode (play or pause), and bound clients call methods directly through
 * PlayerBinder. About one second after a play command, one broadcast carries position and
 * duration; the runnable does not repost. A separate playing flag tracks state; completion and
 * setPlaying change it regardless of the player.
 */
package com.fenredex.gy.gy.accompaniment.service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;

import com.fenredex.gy.gy.wegit.log.Logger;

import java.io.IOException;

public class PlayerService extends Service implements MediaPlayer.OnCompletionListener {

    public static final String ACTION_BROADCAST = "MusicPlayerFragmentMusicBroadCase";
    public static final String EXTRA_PLAY_MODE = "playMode";
    /**
     * Receivers must read the progress with this constant's value as it stands.
     */
    public static final String EXTRA_PROGRESS = "progrees";
    public static final String EXTRA_DURATION = "duration";
    public static final int MODE_PLAY = 0;
    public static final int MODE_PAUSE = 1;
    private MediaPlayer mediaPlayer;
    private boolean paused;
    private boolean playing;
    private String currentUrl;
    private final Binder binder = new PlayerBinder();
    private Handler handler = new Handler();
    /**
     * Broadcasts once per post and never reposts. The position is 0 unless the player is running.
     */
    private Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            Intent intent = new Intent();
            intent.putExtra(EXTRA_PROGRESS, getCurrentPosition());
            intent.putExtra(EXTRA_DURATION, getDuration());
            broadcastIntent(intent);
        }
    };

    public PlayerService() {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(this);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Cancels a progress broadcast still pending. paused stays false, so the next play call
        // reloads.
        handler.removeCallbacks(progressRunnable);
        playing = false;
    }

    /**
     * Lets a client in the same process get the service instance from onBind.
     */
    public class PlayerBinder extends Binder {
        public PlayerService getService() {
            return PlayerService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.debug("PlayerService onCreate >>");
    }

    @Override
    public IBinder onBind(Intent intent) {
        Logger.debug("PlayerService onBind >>" + intent);
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky restart can deliver a null intent, and that case does nothing.
        if (intent == null) {
            return START_STICKY;
        }
        // An intent without the extra is treated as a play command.
        int playMode = intent.getIntExtra(EXTRA_PLAY_MODE, MODE_PLAY);
        switch (playMode) {
            case MODE_PLAY:
                String path = intent.getStringExtra("path");
                play(path);
                handler.postDelayed(progressRunnable, 1000);
                break;
            case MODE_PAUSE:
                pause();
                handler.removeCallbacks(progressRunnable);
                break;

            default:
                break;
        }

        Logger.debug("PlayerService onStartCommand >>" + intent);
        return START_STICKY;
    }

    @Override
    public boolean stopService(Intent name) {
        return super.stopService(name);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(progressRunnable);
        releasePlayer();
    }

    public void releasePlayer(){
        mediaPlayer.reset();
        mediaPlayer.release();
        mediaPlayer = null;
        // After this, mediaPlayer is null.
        super.onDestroy();
    }

    /**
     * Returns true both when resuming and when starting fresh. While paused, a call with no url
     * or the same url resumes; any other url is loaded.
     */
    public boolean play(String url) {
        if (paused && (url == null || url.equals(currentUrl))) {
            paused = false;
            mediaPlayer.start();
            playing = true;
            return true;
        }
        // Cleared before loading, so a failed load can't leave the resume path active.
        paused = false;
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepare();
            mediaPlayer.start();
            // Updated only after start succeeds, so a failed load keeps the previous url for
            // resume matching.
            currentUrl = url;
            playing = true;
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            playing = false;
            return false;
        }
    }

    /**
     * @return true if pause success.
     */
    public boolean pause() {
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            paused = true;
            playing = false;
            return true;
        }
        return false;
    }

    public int getCurrentPosition(){
        // While paused, this returns 0, not the paused position.
        if(mediaPlayer.isPlaying()){
            return mediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    public int getDuration(){
        return mediaPlayer.getDuration();
    }

    /**
     * Reuses the service's own player: reset ends whatever was playing, and on success the player
     * is left prepared on url. Returns -1 if loading fails.
     */
    public int getDurationFromUrl(String url) {
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
            return -1;
        }
        return mediaPlayer.getDuration();
    }

    /**
     * Returns the live player, which is null after releasePlayer.
     */
    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    public boolean isPlaying() {
        // Returns the playing flag, not the player's state. Completion clears it, and
        // setPlaying can override it.
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public void seekTo(int progress) {
        mediaPlayer.seekTo(progress);
    }

    /**
     * Every outgoing broadcast gets ACTION_BROADCAST as its action.
     */
    private void broadcastIntent(Intent intent) {
        intent.setAction(ACTION_BROADCAST);
        sendBroadcast(intent);
    }
}
