/*
 * Plays one fixed video in full screen with the JCVideoPlayer library as soon as the activity is
 * created. While the activity is resumed, an accelerometer listener lets the player follow the
 * device orientation. Calls pair up across the lifecycle: the listener is registered in onResume
 * and removed in onPause, all videos are released in onDestroy, and the player gets the first
 * chance to handle back.
 */
package com.synerel.fargao.project.musicbase.activity;

import android.graphics.PixelFormat;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;

import com.ixrotra.R;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

/** 视频参观介绍 */
public class VideoExplainActivity extends BaseScreenOrientationActivity {

    /** 传感器管理者 */
    private SensorManager mSensorManager;
    /** 视频播放器 */
    private JCVideoPlayerStandard videoPlayer;
    /** 传感器监听者 */
    private JCVideoPlayer.JCAutoFullscreenListener mSensorEventListener;
    /** 视频链接 */
    private String videoUrl = "http://cdn.example/video/musicAppreciation/explain.mp4";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window pixel format is set before super.onCreate and before the content view is
        // attached, so the window is created with a translucent surface format.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_explain);

        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        mSensorEventListener = new JCVideoPlayer.JCAutoFullscreenListener();
        videoPlayer = (JCVideoPlayerStandard) findViewById(R.id.video_player);
        // Full-screen playback is started straight from the URL with an empty title. It does not
        // go through videoPlayer, the view taken from the layout.
        JCVideoPlayerStandard.startFullscreen(this, JCVideoPlayerStandard.class, videoUrl, "");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering here and unregistering in onPause means sensor events arrive only while the
        // activity is in the foreground.
        Sensor mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        mSensorManager.registerListener(mSensorEventListener, mSensor, SensorManager.SENSOR_DELAY_NORMAL);

    }

    @Override
    protected void onPause() {
        super.onPause();
        mSensorManager.unregisterListener(mSensorEventListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // backPress returns true when the player has used the key itself, for example to leave
        // full screen. The activity then stays open.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
        finish();
    }
}
