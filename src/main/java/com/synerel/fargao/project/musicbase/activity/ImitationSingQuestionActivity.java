/*
 * Runs one imitation-singing question. It posts the exam type id to the server and parses the
 * reply into a picture, a title clip, a question clip and a teacher-answer clip, then downloads
 * the three MP3s on a worker thread while a start dialog is shown. Pressing start waits for the
 * download if needed, plays the title clip, chains into the question clip, and only then enables
 * the teacher-model button that plays the answer clip. One shared MediaPlayer plays every clip,
 * and a 10 ms Timer pushes its position to the progress bar and, by broadcast, to the duration
 * label. The refresh button and a new intent rerun the same load sequence with fresh extras.
 */
package com.synerel.fargao.project.musicbase.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.synerel.fargao.project.musicbase.bean.SightSingQuestionBean;
import com.synerel.fargao.project.musicbase.dialog.LoadingDialog;
import com.synerel.fargao.project.musicbase.dialog.StartSightSingDialog;
import com.synerel.fargao.project.musicbase.download.HttpDownloader;
import com.synerel.fargao.project.musicbase.module.MediaPlayerSingle;
import com.synerel.fargao.project.musicbase.module.SoundPoolModule;
import com.synerel.fargao.project.musicbase.util.Constant;
import com.synerel.fargao.project.musicbase.util.JsonUtil;
import com.synerel.fargao.project.musicbase.util.SoundUtil;
import com.synerel.fargao.project.musicbase.util.TimeUtil;
import com.synerel.fargao.project.musicbase.util.ToastUtil;
import com.synerel.fargao.project.musicbase.view.ArtTextView;
import com.synerel.fargao.project.wegit.net.RequestAdapter;
import com.synerel.fargao.project.wegit.util.SharedPreferenceUtil;
import com.ixrotra.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Response;

public class ImitationSingQuestionActivity extends BaseScreenOrientationActivity {

	/**
	 * Serves both as the starting progress value and as the index of the first entry in the
	 * reply's answer list.
	 */
	public static final int PROGRESSBAR_INIT_PROGRESS = 0;

	@BindView(R.id.iv_back)
	ImageView ivBack;
	@BindView(R.id.tv_question_type)
	ArtTextView tvQuestionType;
	@BindView(R.id.tv_title)
	ArtTextView tvTitle;
	@BindView(R.id.tv_druation)
	ArtTextView tvDruation;
	@BindView(R.id.progressbar)
	ProgressBar progressbar;
	@BindView(R.id.rb_teacher_model)
	RadioButton rbTeacherModel;
	@BindView(R.id.iv_sight_sing)
	ImageView ivSightSing;
	@BindView(R.id.iv_extract_one_question)
	ImageView ivExtractOneQuestion;
	@BindView(R.id.fl_imitate_sing_question)
	FrameLayout flImitateSingQuestion;

	/**
	 * Created anew on each download run and written from the worker thread.
	 */
	private HttpDownloader httpDownloader;
	private String picturePath;
	/**
	 * Built on the main thread when the activity object is constructed, so runnables posted here
	 * run on the main thread.
	 */
	private Handler handler = new Handler();
	private MediaPlayer mMediaPlayerPronunciation;
	/**
	 * Fixed once per instance: the endpoint with the request parameters appended when the activity
	 * object is built.
	 */
	private String url_imitate_sing = Constant.SOUND_BASE_SIGHT_SING_QUESTION + RequestAdapter.getForMyParams();
	/**
	 * Holds intent extras and parsed reply fields. title, questionId and answerId also name the
	 * downloaded MP3 files, so the download and playback paths must use the same values.
	 */
	private String schoolId, collegeGrade, subjectId, typeId, name, position, flag, title, titleUrl, questionId, questionUrl, answerId, answerUrl;
	/**
	 * Read from shared preferences; they decide where the back action leads.
	 */
	private Boolean dailyTaskFlag, welcomeLoginFlag;
	/**
	 * Only read by the progress tick, which skips its update while this is true.
	 */
	private boolean isChanging = false;
	private StartSightSingDialog sightSingDialog;
	private ProgressReceiver progressReceiver;
	private SoundPool soundPool;
	/**
	 * Maps local keys to SoundPool sample ids: key 1 is the key-press sound and key 8 is the
	 * dialog sound.
	 */
	private Map<Integer, Integer> soundPoolMap;
	private LoadingDialog loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_imitate_sing_question);
		ButterKnife.bind(this);
		soundPoolMap = new HashMap<Integer, Integer>();
		// The SoundPool comes from a shared module instance; the samples loaded here are unloaded
		// again in onDestroy.
		if (soundPool == null){
			soundPool = SoundPoolModule.getInstance();
		}
		soundPoolMap.put(1, soundPool.load(this, R.raw.sound_press_key, 1));
		soundPoolMap.put(8, soundPool.load(this, R.raw.sound_dialog, 1));
		// initParams must run before the request, because typeId is sent as a request parameter.
		initParams();
		initDialog();
		initProgressbarAndDuration(PROGRESSBAR_INIT_PROGRESS);
		initMediaPlayer();
		initLoadingDialog();
		registerBroadcast();
		getDataByNetWork(url_imitate_sing);
	}

	/**
	 * Shown at the start of each load and dismissed when the reply is handled or the request
	 * fails.
	 */
	private void initLoadingDialog() {
		loadingDialog = new LoadingDialog(this);
		loadingDialog.show();
	}

	/**
	 * The current progress timer and its task. Both are replaced for every clip and cancelled when
	 * a clip ends or the screen closes.
	 */
	private Timer mTimerPronunciation;
	private TimerTask mTimerTaskPronunciation;

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent comes first so that initParams reads the new extras rather than the launching
		// ones.
		setIntent(intent);
		initProgressbarAndDuration(PROGRESSBAR_INIT_PROGRESS);
		initDialog();
		initParams();
		initLoadingDialog();
		registerBroadcast();
		getDataByNetWork(url_imitate_sing);
	}

	/**
	 * Downloads the title, question and answer audio one after another into /downloadMusic/,
	 * blocking this thread. The start button joins this thread before it plays anything.
	 */
	class downloadMP3Thread extends Thread {

		@Override
		public void run() {
			httpDownloader = new HttpDownloader();
			httpDownloader.downloadFiles(titleUrl, "/downloadMusic/", title + ".mp3");
			httpDownloader.downloadFiles(questionUrl, "/downloadMusic/", questionId + ".mp3");
			httpDownloader.downloadFiles(answerUrl, "/downloadMusic/", answerId + ".mp3");
		}
	}

	/**
	 * Chooses the back destination. After a welcome login it clears that flag and opens the
	 * checkpoint screen with grade and school. From a daily task it broadcasts the position so the
	 * task list updates. Otherwise it just finishes.
	 */
	private void isTurnToCheckpointOrActivityQuestionTypeActivity() {
		if (welcomeLoginFlag) {
			SharedPreferenceUtil.saveBoolean("welcomeLoginFlag", false);
			Intent intent = new Intent(ImitationSingQuestionActivity.this, CheckpointActivity.class);
			intent.putExtra("collegeGrade", collegeGrade);
			intent.putExtra("schoolId", schoolId);
			startActivity(intent);
			finish();
		} else if (dailyTaskFlag) {
			Intent intent = new Intent();
			intent.setAction("android.intent.action.updateDailyTaskList");
			intent.putExtra("position", position);
			sendBroadcast(intent);
			finish();
		} else {
			finish();
		}
	}

	@OnClick({R.id.rb_teacher_model, R.id.iv_extract_one_question, R.id.iv_back})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.rb_teacher_model:
				if (SoundUtil.SOUND_SWITCH==1){
					SoundPoolModule.playSound(soundPoolMap.get(1));//播放声音
				}else if (SoundUtil.SOUND_SWITCH==0){
				}
				// Teacher model replays the answer clip; its completion listener only stops the
				// progress timer.
				playAudioPronunciation(Constant.SD_CARD + "/downloadMusic/" + answerId + ".mp3");
				mMediaPlayerPronunciation.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer mediaPlayer) {
						if (mTimerTaskPronunciation != null) {
							mTimerTaskPronunciation.cancel();
							mTimerPronunciation.cancel();
						}
					}
				});
				break;
			case R.id.iv_extract_one_question:
				// Stops any playing clip and its timer, then resets the player and reruns the full
				// load for a new question.
				if (mMediaPlayerPronunciation!=null&&mMediaPlayerPronunciation.isPlaying()) {
					mMediaPlayerPronunciation.pause();
					mMediaPlayerPronunciation.stop();
					mMediaPlayerPronunciation.reset();
				}
				if (mTimerTaskPronunciation != null){
					mTimerTaskPronunciation.cancel();
					mTimerPronunciation.cancel();
				}
				if (SoundUtil.SOUND_SWITCH==1){
					SoundPoolModule.playSound(soundPoolMap.get(1));//播放声音
				}else if (SoundUtil.SOUND_SWITCH==0){
				}
				initMediaPlayer();
				initDialog();
				initParams();
				initLoadingDialog();
				getDataByNetWork(url_imitate_sing);
				break;
			case R.id.iv_back:
				if (SoundUtil.SOUND_SWITCH==1){
					SoundPoolModule.playSound(soundPoolMap.get(1));//播放声音
				}else if (SoundUtil.SOUND_SWITCH==0){
				}
				isTurnToCheckpointOrActivityQuestionTypeActivity();
				break;
		}
	}

	/**
	 * Refreshes the flags and extras from the current intent. collegeGrade must not be null, since
	 * a string switch on null throws NullPointerException. Grades other than the two listed keep
	 * the current background.
	 */
	private void initParams() {
		dailyTaskFlag = SharedPreferenceUtil.getBoolean("dailyTaskFlag");
		welcomeLoginFlag = SharedPreferenceUtil.getBoolean("welcomeLoginFlag");
		Intent intent = getIntent();
		flag = intent.getStringExtra("flag");
		schoolId = intent.getStringExtra("schoolId");
		collegeGrade = intent.getStringExtra("collegeGrade");
		subjectId = intent.getStringExtra("subjectId");
		typeId = intent.getStringExtra("typeId");
		name = intent.getStringExtra("name");
		position = intent.getStringExtra("position");

		tvQuestionType.setText(name);

		switch (collegeGrade) {
			case "examinationPrimary":
				flImitateSingQuestion.setBackgroundResource(R.drawable.icon_bg_yinji_main);
				break;
			case "examinationMedium":
				flImitateSingQuestion.setBackgroundResource(R.drawable.icon_bg_music_base_grade_middle);
				break;
		}
	}

	/**
	 * Unregisters the previous receiver first, so repeated calls from onNewIntent leave a single
	 * receiver registered.
	 */
	private void registerBroadcast() {
		if (progressReceiver != null) {
			unregisterReceiver(progressReceiver);
		}
		progressReceiver = new ProgressReceiver();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("android.intent.action.progress");
		registerReceiver(progressReceiver, intentFilter);
	}

	/**
	 * Resets the label to zero time and the bar to the given progress. It also disables and
	 * unchecks teacher model until the question clip has played.
	 */
	private void initProgressbarAndDuration(int progress) {
		tvDruation.setText(TimeUtil.getStringTimeSightSing(0));
		rbTeacherModel.setClickable(false);
		rbTeacherModel.setChecked(false);
		progressbar.setProgress(progress);
	}

	/**
	 * The player is a shared singleton, so reset drops whatever state an earlier use left behind.
	 */
	private void initMediaPlayer() {
		mMediaPlayerPronunciation = MediaPlayerSingle.getInstance();
		mMediaPlayerPronunciation.reset();
	}

	/**
	 * Posts examinationTypeId=typeId. Both callbacks hop to the main handler; the success callback
	 * parses the body into the question.
	 */
	private void getDataByNetWork(String url) {
		// On error the loading dialog is closed.
		OkHttpUtils.
				post().
				url(url).
				addParams("examinationTypeId", typeId).
				build().
				execute(new Callback<String>() {
					@Override
					public String parseNetworkResponse(Response response) throws Exception {
						return response.body().string();
					}
					@Override
					public void onResponse(Call call, final String resp) {
						handler.post(new Runnable() {
							@Override
							public void run() {
								initRecycleView(resp);
							}
						});
					}

					@Override
					public void onError(Call call, Exception e) {
						handler.post(new Runnable() {
							@Override
							public void run() {
								loadingDialog.dismiss();
							}
						});
					}
				});
	}

	/**
	 * Only errorCode "0" is handled; any other code leaves the screen as it is, loading dialog
	 * included. answerList must hold at least one entry, and entry 0 supplies both the question
	 * and answer ids.
	 */
	private void initRecycleView(String json) {
		SightSingQuestionBean sightSingQuestionBean = JsonUtil.jsonToBean(json, SightSingQuestionBean.class);
		SightSingQuestionBean.ResultBean resultBean = sightSingQuestionBean.getResult();
		String errorCode = sightSingQuestionBean.getErrorCode();
		if (errorCode.equals("0")) {
			initProgressbarAndDuration(PROGRESSBAR_INIT_PROGRESS);
			//提示片段
			picturePath = resultBean.getPic();
			title = resultBean.getTitle();
			titleUrl = resultBean.getPronunciation();
			//问  题
			questionId = resultBean.getAnswerList().get(PROGRESSBAR_INIT_PROGRESS).getQuestionId() + "";
			questionUrl = resultBean.getAudioPath();
			//教师示唱
			answerId = resultBean.getAnswerList().get(PROGRESSBAR_INIT_PROGRESS).getAnswerId() + "";
			answerUrl = resultBean.getAnswerList().get(PROGRESSBAR_INIT_PROGRESS).getAudioPath();

			//将所有音频下载到本地
			final downloadMP3Thread dT = new downloadMP3Thread();
			dT.start();

			if (picturePath != null && !"".equals(picturePath)) {
				Picasso.with(getApplicationContext()).load(picturePath).into(ivSightSing);
			} else {
				ToastUtil.showShortToast(ImitationSingQuestionActivity.this, "图片地址为空！！！");
			}

			// The dialog is built once and reused across questions; its listeners are set again on
			// each load.
			if (sightSingDialog == null) {
				sightSingDialog = new StartSightSingDialog(this);
			}

			if (SoundUtil.SOUND_SWITCH==1){
				SoundPoolModule.playSound(soundPoolMap.get(8));//播放声音
			}else if (SoundUtil.SOUND_SWITCH==0){
			}

			sightSingDialog.show();
			loadingDialog.dismiss();
			tvTitle.setText("请听题");
			sightSingDialog.setCanceledOnTouchOutside(false);//弹出框不消失

			// Back on the dialog closes both the dialog and the activity. Returning false lets the
			// dialog's default key handling run as well.
			sightSingDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
				@Override
				public boolean onKey(DialogInterface dialog, int keyCode,
									 KeyEvent event) {
					if (keyCode == KeyEvent.KEYCODE_BACK
							&& event.getRepeatCount() == 0) {
						sightSingDialog.dismiss();
						finish();
					}
					return false;
				}
			});

			if (sightSingDialog != null) {
				sightSingDialog.setOnButtonClickListener(new StartSightSingDialog.OnButtonClickListener() {
					@Override
					public void startSightSing() {
						//播放提示音频
						sightSingDialog.dismiss();
						// If files are still downloading, a helper thread joins the download and
						// then reposts this same method to the main thread unless the activity is
						// finishing. Playback therefore starts only after the download thread
						// ends.
						if (dT.isAlive()) {
							new Thread() {
								@Override
								public void run() {
									try {
										dT.join();
									} catch (InterruptedException e) {
										e.printStackTrace();
									}
									handler.post(new Runnable() {
										@Override
										public void run() {
											if (!isFinishing()) {
												startSightSing();
											}
										}
									});
								}
							}.start();
							return;
						}
						//加载文件
						playAudioPronunciation(Constant.SD_CARD + "/downloadMusic/" + title + ".mp3");
						// Chain: when the title clip ends the question clip plays, and when that
						// ends teacher model becomes available. Each step cancels the previous
						// clip's timer.
						mMediaPlayerPronunciation.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
							@Override
							public void onCompletion(MediaPlayer mediaPlayer) {
								tvTitle.setText("提示片段");
								if (mTimerTaskPronunciation != null) {
									mTimerTaskPronunciation.cancel();
									mTimerPronunciation.cancel();
									mMediaPlayerPronunciation.stop();
								}
								playAudioPronunciation(Constant.SD_CARD + "/downloadMusic/" + questionId + ".mp3");
								mMediaPlayerPronunciation.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
									@Override
									public void onCompletion(MediaPlayer mediaPlayer) {
										tvTitle.setText("开始视唱");
										if (mTimerTaskPronunciation != null) {
											mTimerTaskPronunciation.cancel();
											mTimerPronunciation.cancel();
											mMediaPlayerPronunciation.stop();
										}
										rbTeacherModel.setClickable(true);
										rbTeacherModel.setChecked(true);
									}
								});
							}
						});
					}
				});
			}
		}
	}

	/**
	 * Resets the player and plays a local file synchronously, sets the bar maximum to the clip
	 * length, and starts a tick every 10 ms. For example, a 30000 ms clip gives a 0..30000 bar
	 * updated about 3000 times. If the file cannot be opened, the IOException is printed and
	 * nothing plays.
	 */
	private void playAudioPronunciation(String audioPath) {
		try {
			mMediaPlayerPronunciation.reset();
			mMediaPlayerPronunciation.setDataSource(audioPath);
			mMediaPlayerPronunciation.prepare();
			mMediaPlayerPronunciation.start();
			progressbar.setMax(mMediaPlayerPronunciation.getDuration());
			// Cancelling the old timer keeps only one timer running at a time.
			if (mTimerPronunciation != null) {
				mTimerPronunciation.cancel();
			}
			mTimerPronunciation = new Timer();
			mTimerTaskPronunciation = new TimerTask() {
				@Override
				public void run() {
					// Each tick sets the bar directly and broadcasts the position to
					// ProgressReceiver, which updates the time label.
					if (isChanging) {
						return;
					}
					progressbar.setProgress(mMediaPlayerPronunciation.getCurrentPosition());
					Intent intent = new Intent();
					intent.putExtra("progress", mMediaPlayerPronunciation.getCurrentPosition());
					intent.setAction("android.intent.action.progress");
					sendBroadcast(intent);
				}
			};
			mTimerPronunciation.schedule(mTimerTaskPronunciation, 0, 10);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Leaving the screen stops and resets the clip that is playing.
		if (mMediaPlayerPronunciation != null && mMediaPlayerPronunciation.isPlaying()) {
			mMediaPlayerPronunciation.pause();
			mMediaPlayerPronunciation.stop();
			mMediaPlayerPronunciation.reset();
		}
	}

	@Override
	public void onBackPressed() {
		// The navigation decision runs first; then playback and the timer are stopped before the
		// default back handling.
		isTurnToCheckpointOrActivityQuestionTypeActivity();
		if (mMediaPlayerPronunciation != null) {
			if (mTimerTaskPronunciation != null) {
				mTimerTaskPronunciation.cancel();
				mTimerPronunciation.cancel();
			}
			mMediaPlayerPronunciation.stop();
			mMediaPlayerPronunciation.reset();
		}
		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		// Cancels the timer, drops the receiver and unloads this screen's samples from the shared
		// SoundPool.
		super.onDestroy();
		if (mTimerPronunciation != null) {
			mTimerPronunciation.cancel();
		}
		if (progressReceiver != null) {
			unregisterReceiver(progressReceiver);
		}
		for (Integer soundId : soundPoolMap.values()) {
			soundPool.unload(soundId);
		}
	}

	private void initDialog() {

	}

	/**
	 * Receives the timer's position broadcasts; onReceive runs on the main thread and formats the
	 * position through TimeUtil for the label.
	 */
	public class ProgressReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			int progress = intent.getExtras().getInt("progress");
			tvDruation.setText(TimeUtil.getStringTimeSightSing(progress));
		}
	}

}
