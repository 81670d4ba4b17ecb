/*
 * Plays one video whose address comes in the "url" intent extra, in a VideoView with a
 * MediaController, and starts playback as soon as the screen is created. The screen closes when
 * the video ends or the back control is tapped, and MobclickAgent page and session calls wrap the
 * visible period.
 */
package com.ixrotra.activitys;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.MediaController;
import android.widget.VideoView;

import com.umeng.analytics.MobclickAgent;
import com.ixrotra.R;

/*
 * 视频答疑
 */
public class VideoQuestionActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video_question);
		
		findViewById(R.id.back_VideoQuestionActivity).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		Intent i=getIntent();
		// Uri.parse needs a non-null string, so launchers must supply the "url" extra.
		String pathName=i.getStringExtra("url");
		
		VideoView vv=(VideoView) findViewById(R.id.videoVideo);
		MediaController mc=new MediaController(this);
		vv.setVideoURI(Uri.parse(pathName));
		
		vv.setOnCompletionListener(new OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) { 
				finish();
			}
		});
		
		// The controller and the view are linked both ways, so its play, pause and seek buttons
		// drive this VideoView.
		vv.setMediaController(mc);
		mc.setMediaPlayer(vv);
		vv.requestFocus();
		vv.start();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("VideoQuestionActivity"); // 统计页面
		MobclickAgent.onResume(this); // 统计时长
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("VideoQuestionActivity");
		MobclickAgent.onPause(this);
	}
}
