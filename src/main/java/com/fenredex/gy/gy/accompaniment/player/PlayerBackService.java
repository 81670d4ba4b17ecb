/*
 * Runs a started-only service that plays one audio source at a time through a single MediaPlayer.
 * Each command arrives as an intent action. Queries are answered by broadcasts that reuse the
 * request's action string. While playing, a Handler loop broadcasts the position every 300 ms and
 * ends itself once playback stops. When a track ends, currentIndex decides the next step: 0
 * replays currentUrl, and any other value stops playback and broadcasts ACTION_COMPLETION.
 */
package com.fenredex.gy.gy.accompaniment.player;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.fenredex.gy.gy.wegit.log.Logger;

import java.io.IOException;

public class PlayerBackService extends Service implements MediaPlayer.OnCompletionListener {
    private static final String TAG = "PlayerBackService";

    public final static String ACTION_PLAY = "com.example.demodev.playerdemo.play";
    public final static String ACTION_PAUSE = "com.example.demodev.playerdemo.pause";
    public final static String ACTION_STOP = "com.example.demodev.playerdemo.stop";
    public final static String ACTION_GET_DURATION =
            "com.example.demodev.playerdemo.getPlayerDuration";
    public final static String ACTION_GET_PROGRESS = "com.example.demodev.playerdemo.getProgress";
    public final static String ACTION_HANDLER_CALLBACK = "com.example.demodev.playerdemo.handlerCallback";
    public final static String ACTION_IS_PLAY = "com.example.demodev.playerdemo.isPlay";
    public final static String ACTION_SEEK_TO = "com.example.demodev.playerdemo.seekTo";
    public final static String ACTION_PLAY_MODE = "com.example.demodev.playerdemo.playMode";
    public final static String ACTION_COMPLETION = "com.example.demodev.playerdemo.Completion";

    /**
     * Created in the constructor and set to null by release in onDestroy.
     */
    private MediaPlayer mediaPlayer;
    /**
     * When true, the next play call resumes the loaded track and ignores its url argument.
     */
    private boolean paused;

    public final static String EXTRA_URL = "url";

    /**
     * Set only through ACTION_PLAY_MODE and read only by onCompletion.
     */
    private int currentIndex = 0;
    /**
     * Being static, it can be read without a service reference. It is set after each ACTION_PLAY
     * and reused by onCompletion to replay.
     */
    public static String currentUrl = "";

    /**
     * Bound to the looper of the thread that constructs the service, so the progress runnable runs
     * on that thread.
     */
    private Handler handler = new Handler();
    private Runnable progressRunnable = null;

    public PlayerBackService() {
        mediaPlayer = new MediaPlayer();
        // Routes the end of every track to onCompletion.
        mediaPlayer.setOnCompletionListener(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is refused, so clients can drive this service only with startService intents.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String action = intent.getAction();
        Logger.e(TAG, "action = " + action);
        // An action that matches no case does nothing, and the service is still kept started.
        switch (action) {
            case ACTION_PLAY:
                String path = intent.getStringExtra(EXTRA_URL);
                play(path);
                // Set after play, so a later replay uses the url from the latest ACTION_PLAY, even
                // when play only resumed.
                currentUrl = path;
                startProgressUpdates();
                break;
            case ACTION_PAUSE:
                pause();
                stopProgressUpdates();
                break;
            case ACTION_STOP:
                // Progress updates are not cancelled here. The runnable ends on its next tick
                // because isPlaying is then false.
                stopPlayback();
                break;
            case ACTION_GET_PROGRESS:
                replyProgress(intent);
                break;
            case ACTION_GET_DURATION:
                replyDuration(intent);
                break;
            case ACTION_HANDLER_CALLBACK:
                handleProgressCallback(intent);
                break;
            case ACTION_IS_PLAY:
                replyIsPlaying(intent);
                break;
            case ACTION_SEEK_TO:
                // The position is in milliseconds. A missing extra seeks to 0, the start of the
                // track.
                seekTo(intent.getIntExtra("seekTo", 0));
                break;
            case ACTION_PLAY_MODE:
                setCurrentIndex(intent);
                break;
        }

        return START_REDELIVER_INTENT;// 杀死后会重启，并且把intent重新传给它
    }

    private void setCurrentIndex(Intent intent) {
        currentIndex = intent.getIntExtra("currentPlayMusic", 0);
    }

    /**
     * Clearing paused makes the next play reset and reload, which a stopped MediaPlayer needs
     * before it can start again.
     */
    private void stopPlayback() {
        mediaPlayer.stop();
        paused = false;
    }

    /**
     * The reply echoes the request's "type" extra so a receiver can match the answer to its own
     * question.
     */
    private void replyIsPlaying(Intent intent) {
        String type = intent.getStringExtra("type");

        Intent intent1 = new Intent();
        intent1.setAction(ACTION_IS_PLAY);
        intent1.putExtra("isPlay", isPlaying());
        intent1.putExtra("type", type);
        sendBroadcast(intent1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        release();
    }

    /**
     * Flags are checked in order: onResume restarts, onStopTrackingTouch restarts, and
     * handleCallback=true stops. An intent with none of them also starts updates, while
     * handleCallback=true alone stops them.
     */
    private void handleProgressCallback(Intent intent) {
        if (intent.getBooleanExtra("onResume", false)) {
            startProgressUpdates();
        } else {
            if (intent.getBooleanExtra("onStopTrackingTouch", false)) {
                stopProgressUpdates();
                // Stopping first removes the pending old runnable, so two loops don't both post
                // broadcasts.
                startProgressUpdates();
            } else {
                if (intent.getBooleanExtra("handleCallback", false)) {
                    stopProgressUpdates();
                } else {
                    startProgressUpdates();
                }
            }
        }
    }

    /**
     * Builds the same polling runnable that startProgressUpdates uses, but does not post it.
     */
    private void initProgressRunnable() {
        progressRunnable = new Runnable() {
            public void run() {
                if (isPlaying()) {
                    Logger.debug("service run getProgress() > " + getProgress2());
                    replyProgress(null);
                    handler.postDelayed(progressRunnable, 300);

                    if (getProgress2() == getDuration()) {
                        handler.removeCallbacks(progressRunnable);
                    }
                }
            }
        };
    }

    // Broadcasts the playback position every 300 ms while playing
    private void startProgressUpdates() {
        // run posts the field progressRunnable, not itself, so whichever runnable is current gets
        // scheduled next.
        progressRunnable = new Runnable() {
            public void run() {
                // When nothing is playing (paused, stopped or completed), run returns without
                // reposting, which ends the loop.
                if (isPlaying()) {
                    Logger.debug("service run getProgress() > " + getProgress2());
                    replyProgress(null);
                    handler.postDelayed(progressRunnable, 300);

                    // When the position equals the duration, the callback just posted is removed.
                    // A position that falls short of the duration is instead caught when isPlaying
                    // turns false.
                    if (getProgress2() == getDuration()) {
                        handler.removeCallbacks(progressRunnable);
                    }
                }
            }
        };
        // A delay of 0 sends the first broadcast on the next pass of the looper.
        handler.postDelayed(progressRunnable, 0);
    }

    /**
     * The null check makes repeated calls do nothing.
     */
    private void stopProgressUpdates() {
        if (progressRunnable != null) {
            handler.removeCallbacks(progressRunnable);
            progressRunnable = null;
        }
    }

    private void broadcastCompletion() {
        Intent intent1 = new Intent();
        intent1.setAction(ACTION_COMPLETION);
        sendBroadcast(intent1);
    }

    /**
     * The argument is ignored. The progress is the player's current position in milliseconds.
     */
    private void replyProgress(Intent intent) {
        Intent intent1 = new Intent();
        intent1.setAction(ACTION_GET_PROGRESS);
        intent1.putExtra("progress", getProgress2());
        sendBroadcast(intent1);
    }

    private void replyDuration(Intent intent) {
        String url = intent.getStringExtra(EXTRA_URL);
        // While playing, the duration comes from the loaded track. Otherwise the request's url is
        // probed with a temporary player, which gives 0 if loading fails. A paused track is
        // therefore measured from the url in the request.
        int duration = isPlaying() ? getDuration() : getDurationFromUrl(url);

        Intent intent1 = new Intent();
        intent1.setAction(ACTION_GET_DURATION);
        intent1.putExtra("duration", duration);
        sendBroadcast(intent1);
    }

    /**
     * Returns true only when resuming from pause. A fresh start and an IOException both return
     * false. paused is cleared by stopPlayback and when resuming here.
     */
    public boolean play(String url) {
        // Resuming skips reset and reload, so playback continues from the paused position.
        if (paused) {
            paused = false;
            mediaPlayer.start();
            onPlayStateChanged(true);
            return true;
        }
        try {
            // reset returns the player to the idle state, so setDataSource is valid after a stop,
            // a completion or an error.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(url);
            // prepare is synchronous and blocks the calling thread until the source is loaded.
            mediaPlayer.prepare();
            mediaPlayer.start();
            onPlayStateChanged(true);
            return false;
        } catch (IOException e) {
            Log.e(TAG, "play: ", e);
            onPlayStateChanged(false);
            return false;
        }
    }

    /**
     * @return true if pause success.
     */
    public boolean pause() {
        // Returns false without changing paused if the player is not running, for example when it
        // is already paused.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            paused = true;
            onPlayStateChanged(false);
            return true;
        }
        return false;
    }

    public void release() {
        // After this, isPlaying returns false because the field is null.
        mediaPlayer.reset();
        mediaPlayer.release();
        mediaPlayer = null;
    }

    public boolean isPlaying() {
        return mediaPlayer == null ? false : mediaPlayer.isPlaying();
    }

    public int getProgress2() {
        return mediaPlayer.getCurrentPosition();
    }

    public int getDuration() {
        return mediaPlayer.getDuration();
    }

    /**
     * Returns false in every case.
     */
    public boolean seekTo(int duration) {
        mediaPlayer.seekTo(duration);
        return false;
    }

    /**
     * A temporary player is used so the playing track is not touched. The finally block releases
     * it on success and on failure. The result is in milliseconds, or 0 if loading fails.
     */
    public int getDurationFromUrl(String url) {
        int duration = 0;
        MediaPlayer mediaplayer = null;
        try {
            mediaplayer = new MediaPlayer();
            mediaplayer.reset();
            mediaplayer.setDataSource(url);
            mediaplayer.prepare();
            duration = mediaplayer.getDuration();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (mediaplayer != null) {
                mediaplayer.release();
            }
        }

        return duration;
    }

    private void onPlayStateChanged(boolean isPlaying) {
    }

    /**
     * stopService leads to onDestroy, which releases the player.
     */
    public static void stop(Context context) {
        Intent intent = new Intent(context, PlayerBackService.class);
        context.stopService(intent);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // The player has completed and paused is false, so play reloads currentUrl from the start.
        // Updates are restarted because the runnable stopped once playback ended.
        if (currentIndex == 0) {
            play(currentUrl);
            startProgressUpdates();
        } else {
            stopPlayback();
            broadcastCompletion();
        }
    }
}
