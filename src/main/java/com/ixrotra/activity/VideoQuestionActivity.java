/*
 * Plays the video at the "url" extra in a VideoView with standard controls, and closes when
 * playback finishes or the back view is tapped.
 */
package com.ixrotra.activity;

import android.app.Activity;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.MediaController;
import android.widget.VideoView;

import com.umeng.analytics.MobclickAgent;
import com.ixrotra.R;

public class VideoQuestionActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_question);
        findViewById(R.id.back_VideoQuestionActivity).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        String URL = getIntent().getStringExtra("url");

        VideoView videoView = (VideoView) findViewById(R.id.videoVideo);


        MediaController mediaController = new MediaController(this);

        videoView.setVideoURI(Uri.parse(URL));

        // Finishing on completion means the screen closes as soon as the video ends, instead of
        // staying on the last frame.
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                finish();
            }
        });

        videoView.setMediaController(mediaController);

        // The controller is linked both ways: the view shows it, and it drives the view's
        // playback.
        mediaController.setMediaPlayer(videoView);

        videoView.requestFocus();

        videoView.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The analytics page is named after the class, and onPause ends the same name, so each
        // start has a matching end.
        MobclickAgent.onPageStart("VideoQuestionActivity");
        MobclickAgent.onResume(this);
    }


    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("VideoQuestionActivity");
        MobclickAgent.onPause(this);
    }

}
