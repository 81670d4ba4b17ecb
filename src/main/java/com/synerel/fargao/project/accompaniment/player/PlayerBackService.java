/*
 * Plays one audio source at a time with a MediaPlayer, driven entirely by intents whose action
 * strings are dispatched in onStartCommand. ACTION_PLAY either resumes or loads the source and
 * starts a loop on the main Handler that broadcasts the position every 300 ms while playing. Pause
 * and stop cancel that loop. Results go back to callers as broadcasts, and the same values are
 * mirrored into public static fields that other classes read. When playback finishes, the current
 * source is replayed in mode 0; in any other mode playback stops and a completion broadcast is
 * sent. startService delivers a STOP first; stopService clears the static state before stopping
 * the service.
 */
package com.synerel.fargao.project.accompaniment.player;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.synerel.fargao.project.accompaniment.wegit.PianoAccAudioAnimationActivity;
import com.synerel.fargao.project.wegit.util.LogUtil;

import java.io.IOException;

public class PlayerBackService extends Service implements MediaPlayer.OnCompletionListener {

    /**
     * 播放
     */
    public static final String ACTION_PLAY = "com.example.gaoyuan.playerdemo.play";

    /**
     * 统一广播
     */
    public static final String AUDIO_ANIMATION_ACTIVITY_ACTION = "com.example.gaoyuan.playerdemo.AudioAnimationActivityAction";

    /**
     * 播放完成
     */
    public static final String ACTION_PLAY_COMPLETION = "com.example.gaoyuan.playerdemo.Completion";

    /**
     * 播放模式
     */
    public static final String ACTION_PLAY_MODE = "com.example.gaoyuan.playerdemo.playMode";

    /**
     * 暂停
     */
    public static final String ACTION_PAUSE = "com.example.gaoyuan.playerdemo.pause";

    /**
     * 停止
     */
    public static final String ACTION_STOP = "com.example.gaoyuan.playerdemo.stop";

    /**
     * callback
     */
    public static final String ACTION_CALLBACKS = "com.example.gaoyuan.playerdemo.handlerCallback";

    /**
     * 进度
     */
    public static final String ACTION_PROGRESS = "com.example.gaoyuan.playerdemo.getProgress";

    /**
     * 总时间
     */
    public static final String ACTION_DURATION = "com.example.gaoyuan.playerdemo.getPlayerDuration";

    /**
     * 是否播放
     */
    public static final String ACTION_IS_PLAY = "com.example.gaoyuan.playerdemo.isPlay";

    /**
     * 播放位置
     */
    public static final String ACTION_SEEK_TO = "com.example.gaoyuan.playerdemo.seekTo";

    private static final String TAG = "PlayerBackService";
    /**
     * A Handler created with no arguments uses the looper of the thread that constructs the
     * service, so the progress loop runs on that thread.
     */
    private Handler mHandler = new Handler();
    /**
     * The progress loop that is currently scheduled, or null when none is; removeCallbacks relies
     * on this.
     */
    private Runnable mRunnable = null;
    /**
     * Tells a pause apart from a stop: after a pause, play only calls start(), while after a stop
     * it resets and reloads the source.
     */
    private boolean isPaused;

    /**
     * Remembered so that onCompletion can replay the same source in mode 0.
     */
    public static String currentPlayMusicDir = ""; //当前播放音频地址

    /**
     * Set by ACTION_PLAY_MODE. Value 0 makes onCompletion replay the source; any other value stops
     * playback and broadcasts completion.
     */
    private int modeIndex = 0; //模式 默认单曲循环 0  播放下一个 1

    private MediaPlayer mPlayer;  //MediaPlayer播放器

    /**
     * 播放地址参数名
     */
    public static final String SERVICE_PARAM_URL = "url";

    /**
     * Static mirrors of the player state, so other classes can read it without a bound connection.
     */
    public static int PLAYER_BACK_SERVICE_DURATION;
    public static boolean PLAYER_BACK_SERVICE_IS_PAUSED;
    public static boolean PLAYER_BACK_SERVICE_IS_PLAY;
    public static int PLAYER_BACK_SERVICE_PROGRESS;


    public PlayerBackService() {
        // The player exists from construction until onDestroy releases it and sets it to null.
        mPlayer = new MediaPlayer();
        mPlayer.setOnCompletionListener(this);
    }

    /**
     * 循环计时器
     */
    private void postDelayed() {
        // Each tick broadcasts the position and schedules itself again 300 ms later. When the
        // player is no longer playing, the tick does nothing, so the loop ends by itself; for
        // example, 3 seconds of playback produce about 10 broadcasts.
        mRunnable = new Runnable() {
            @Override
            public void run() {
                if (isPlaying()) {
                    LogUtil.i("service run getProgress() > " + getProgress());
                    SendBroadcastProgress(null);
                    mHandler.postDelayed(mRunnable, 300);
                    if (getProgress() == getDuration()) {
                        mHandler.removeCallbacks(mRunnable);
                    }
                }
            }
        };
        // A zero delay makes the first tick run at the next turn of the looper.
        mHandler.postDelayed(mRunnable, 0);
    }

    private void removeCallbacks() {
        if (mRunnable == null) {
            return;
        }
        mHandler.removeCallbacks(mRunnable);
        // Nulling the field makes a later call return early instead of removing a runnable that is
        // already gone.
        mRunnable = null;
    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each request is handled according to its action; an action that matches none of the
        // cases is ignored.
        String action = intent.getAction();
        String musicDir;
        LogUtil.e(TAG, "action = " + action);
        switch (action) {
            case ACTION_PLAY:
                musicDir = intent.getStringExtra(SERVICE_PARAM_URL);
                play(musicDir);
                // Saved after play so that completion in mode 0 can reload the same source.
                currentPlayMusicDir = musicDir;
                postDelayed();
                break;
            case ACTION_PAUSE:
                pause();
                removeCallbacks();
                break;
            case ACTION_STOP:
                stop();
                removeCallbacks();
                break;
            case ACTION_PROGRESS:
                SendBroadcastProgress(intent);
                break;
            case ACTION_DURATION:
                SendBroadcastDuration(intent);
                break;
            case ACTION_CALLBACKS:
                handlerCallback(intent);
                break;
            case ACTION_IS_PLAY:
                sendBroadcastIsPlay(intent);
                break;
            case ACTION_SEEK_TO:
                // If the "seekTo" extra is missing, the default of 0 seeks to the start.
                seekTo(intent.getIntExtra("seekTo", 0));
                break;

            case ACTION_PLAY_MODE:
                playMode(intent);
                break;

            default:
                break;
        }
        // START_NOT_STICKY means the system does not recreate the service after killing it;
        // playback resumes only when a new command arrives.
        return Service.START_NOT_STICKY;
    }

    /**
     * 模式
     * 播放位置
     *
     * @param intent
     */
    private void playMode(Intent intent) {
        // The mode travels in the "currentPlayMusic" extra; if it is missing, the mode becomes 0,
        // which means repeat.
        modeIndex = intent.getIntExtra("currentPlayMusic", 0);
    }

    /**
     * 停止
     */
    private void stop() {
        // Checks for null because releasePlayer sets the field to null during onDestroy.
        if (mPlayer != null) mPlayer.stop();
        PLAYER_BACK_SERVICE_DURATION = 0;
        // The static flag reports paused, but isPaused is cleared, so the next play reloads the
        // source from the beginning instead of resuming.
        PLAYER_BACK_SERVICE_IS_PAUSED = true;
        isPaused = false;
        notifyPlayStatusChanged(false);
        PLAYER_BACK_SERVICE_PROGRESS = 0;
    }

    /**
     * 发送当前是否正在播放
     *
     * @param intent
     */
    private void sendBroadcastIsPlay(Intent intent) {
        // Copies the caller's "type" extra into the reply so the receiver can match the answer to
        // its request.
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
        // Removes the loop before releasing, because each tick calls isPlaying on the player.
        mHandler.removeCallbacks(mRunnable);
        releasePlayer();
    }

    /**
     * 根据参数决定
     * 是否需要暂停刷新
     * 是否需要重新刷新时间轴
     *
     * @param intent
     */
    private void handlerCallback(Intent intent) {
        // Checked in this order: onResume restarts the loop; onStopTrackingTouch cancels and
        // restarts it; otherwise a true handleCallback cancels the loop, and a false or missing
        // one starts it.
        if (intent.getBooleanExtra("onResume", false)) {
            postDelayed();
            return;
        }
        if (intent.getBooleanExtra("onStopTrackingTouch", false)) {
            removeCallbacks();
            postDelayed();
            return;
        }
        if (intent.getBooleanExtra("handleCallback", false)) {
            removeCallbacks();
        } else {
            postDelayed();
        }
    }


    /**
     * 取消单曲循环，播放完成
     */
    private void sendBroadCastPlayCompletion() {
        Intent intent = new Intent();
        intent.setAction(ACTION_PLAY_COMPLETION);
        sendBroadcast(intent);
    }


    /**
     * 发送当前播放时间
     *
     * @param intent
     */
    private void SendBroadcastProgress(Intent intent) {
        Intent intent1 = new Intent();
        intent1.setAction(ACTION_PROGRESS);
        intent1.putExtra("progress", getProgress());
        PlayerBackService.PLAYER_BACK_SERVICE_PROGRESS = getProgress();
        sendBroadcast(intent1);
    }

    /**
     * 发送总时间
     *
     * @param intent
     */
    private void SendBroadcastDuration(Intent intent) {
        String url = intent.getStringExtra("url");
        // While playing, the live player's duration is used. Otherwise the url is opened in a
        // separate player just to measure it, and a source that cannot be opened reports 0.
        int duration = isPlaying() ? getDuration() : getPlayerDuration(url);
        Intent intent1 = new Intent();
        intent1.setAction(ACTION_DURATION);
        intent1.putExtra("duration", duration);
        sendBroadcast(intent1);
    }

    /**
     * 播放音乐
     */
    public boolean play(String path) {
        // A null or empty path returns false and leaves all state unchanged.
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        // A paused player resumes from its current position without reloading the source.
        if (isPaused) {
            isPaused = false;
            PLAYER_BACK_SERVICE_IS_PAUSED = false;
            mPlayer.start();
            notifyPlayStatusChanged(true);
            return true;
        }
        try {
             /*
             重置MediaPlayer
             设置播放音频源.
             准备播放.
             开始播放.
             */
            mPlayer.reset();
            mPlayer.setDataSource(path);
            mPlayer.prepare();
            mPlayer.start();
            PLAYER_BACK_SERVICE_IS_PAUSED = false;
            notifyPlayStatusChanged(true);
            // Recorded after prepare, the first point at which the duration is known.
            PLAYER_BACK_SERVICE_DURATION = getDuration();
            return false;
        } catch (IOException e) {
            // A source that cannot be opened is logged and reported as not playing.
            Log.e(TAG, "play: ", e);
            notifyPlayStatusChanged(false);
            return false;
        }
    }

    /**
     * 暂停播放
     */
    public boolean pause() {
        // If the player is not currently playing, nothing changes and false is returned.
        if (mPlayer.isPlaying()) {
            mPlayer.pause();//暂停播放.
            isPaused = true;
            PLAYER_BACK_SERVICE_IS_PAUSED = true;
            notifyPlayStatusChanged(false);
            return true;
        }
        return false;
    }

    /**
     * 释放播放器资源
     * 释放MediaPlayer
     */
    public void releasePlayer() {
        // After this call the field is null; only stop and seekTo check for that.
        mPlayer.reset();  //重置MediaPlayer
        mPlayer.release();  //释放MediaPlayer
        mPlayer = null;  //回收mediaPlayer
    }

    public boolean isPlaying() {
        return mPlayer.isPlaying();
    }

    public int getProgress() {
        return mPlayer.getCurrentPosition();
    }

    public int getDuration() {
        return mPlayer.getDuration();
    }

    /**
     * 设置播放进度
     *
     * @param progress
     */
    public boolean seekTo(int progress) {
        if (mPlayer != null && isPaused) {
            mPlayer.seekTo(progress);
            return true;
        }
        if (mPlayer != null && isPlaying()) {
            mPlayer.seekTo(progress);
        }
        return false;
    }

    /**
     * 获取音频时长
     *
     * @param url
     * @return
     */
    public int getPlayerDuration(String url) {
        int duration = 0;
        MediaPlayer mediaPlayer1 = null;
        try {
            // 重置文件
            mediaPlayer1 = new MediaPlayer();
            mediaPlayer1.reset();
            mediaPlayer1.setDataSource(url);
            mediaPlayer1.prepare();
            duration = mediaPlayer1.getDuration();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (mediaPlayer1 != null) {
                mediaPlayer1.release();
            }
        }
        return duration;
    }

    /**
     * 通知播放状态
     */
    private void notifyPlayStatusChanged(boolean isPlaying) {
        // The static mirrors are updated before the activity is notified, so a receiver that reads
        // them sees the new state.
        PlayerBackService.PLAYER_BACK_SERVICE_PROGRESS = getProgress();
        PlayerBackService.PLAYER_BACK_SERVICE_IS_PLAY = isPlaying;
        PianoAccAudioAnimationActivity.sendBroadcastServiceIsPlaying(this, isPlaying);
    }

    /**
     * 停止播放
     */
    public static void stopService(Context context) {
        // The static state is cleared before stopping, so later checks find no current source.
        currentPlayMusicDir = "";
        PLAYER_BACK_SERVICE_IS_PLAY = false;
        Intent intent = new Intent(context, PlayerBackService.class);
        context.stopService(intent);
    }

    /**
     * 启动服务并停止一遍播放
     *
     * @param context
     */
    public static void startService(Context context) {
        Intent intent = new Intent(context, PlayerBackService.class);
        // Sending ACTION_STOP creates the service if it is not running and leaves the player in a
        // stopped state.
        intent.setAction(PlayerBackService.ACTION_STOP);
        context.startService(intent);
    }

    /**
     * 删除遗留下来的数据信息
     */
    public static void removeCurrentPlayerState() {
        // Resets only the static mirrors; the player and PLAYER_BACK_SERVICE_IS_PLAY are not
        // touched.
        currentPlayMusicDir = "";
        PLAYER_BACK_SERVICE_IS_PAUSED = false;
        PLAYER_BACK_SERVICE_PROGRESS = 0;
        PLAYER_BACK_SERVICE_DURATION = 0;
    }

    /*
       当MediaPlayer播放完一首歌曲，会回调这个方法
    */
    @Override
    public void onCompletion(MediaPlayer mp) {
        // The earlier progress loop ended when playback finished, so the replay restarts the loop
        // alongside the stored source.
        if (modeIndex == 0) {
            play(currentPlayMusicDir);
            postDelayed();
        } else {
            stop();
            sendBroadCastPlayCompletion();
            PianoAccAudioAnimationActivity.sendBroadcastServiceIsPlaying(this, false);
        }

    }
}
