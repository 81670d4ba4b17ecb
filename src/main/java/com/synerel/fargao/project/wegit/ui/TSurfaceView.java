/*
 * A SurfaceView that owns a MediaPlayer and plays video onto its own surface. Every constructor
 * calls init, which creates the player and registers this view for surface callbacks;
 * surfaceCreated then gives the holder to the player as its display. setDataSource prepares the
 * player synchronously, after which start, pause and isPlaying forward straight to it, and
 * fullscreenToggle switches the host Activity between landscape and portrait.
 */
package com.synerel.fargao.project.wegit.ui;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

public class TSurfaceView extends SurfaceView implements SurfaceHolder.Callback, MediaPlayer.OnCompletionListener {

    private MediaPlayer mMediaPlayer;
    private SurfaceView mSurfaceView;
    private Context mContext;
    private boolean mFullscreen;

    public TSurfaceView(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    public TSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }

    public TSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        init();
    }

    private void init() {
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setOnCompletionListener(this);
        getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The player gets the display only once the surface exists, since the holder's surface is
        // not usable before this callback.
        mMediaPlayer.setDisplay(holder);
    }

    public void setDataSource(String path) {
        try {
            mMediaPlayer.setDataSource(path);
            // prepare blocks until the source is ready; an IOException is only printed, leaving
            // the player unprepared, so a later start would act on a player that was never
            // prepared.
            mMediaPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    public MediaPlayer getMediaPlayer() {
        return mMediaPlayer;
    }

    public boolean isPlaying() {
        return mMediaPlayer.isPlaying();
    }

    public void start() {
        mMediaPlayer.start();
    }

    public void pause() {
        mMediaPlayer.pause();
    }

    /**
     * 全屏：宿主页面转为横屏, 再次调用回到竖屏
     */
    public void fullscreenToggle() {
        mFullscreen = !mFullscreen;
        // The flag flips even when the context is not an Activity. Example: the first call sets
        // true and landscape, the second false and portrait.
        if (mContext instanceof Activity) {
            ((Activity) mContext).setRequestedOrientation(mFullscreen
                    ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    public boolean isFullscreen() {
        return mFullscreen;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }

    @Override
    public void onCompletion(MediaPlayer mp) {

    }
}
