/*
 * Shows a daily multiple-choice question with four options, counts down to the next question
 * change time, plays stem and option audio, and submits the chosen answer. onStart posts a request
 * whose JSON result Gson parses into an EveySubject; the result is kept in eveySubjectss and drawn
 * by setViewData, which picks the stem and option layouts by content and paints the four radio
 * buttons from the stored answer. A single Timer posts messages 1 and 2 each second to the
 * handler, which counts the clock down, fetches the question again at the change time, and moves
 * the seek bars of whichever player is running. One MediaPlayer serves the stem and another is
 * shared by all four options, with flag and the isPlaying fields recording which option owns it. A
 * checked radio button sets userRightAnser, and the submit button either posts it through
 * infoService or, once an answer is on record, opens the result page.
 */
package com.ixrotra.activitys;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.VolleyError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;
import com.ixrotra.Constants;
import com.ixrotra.R;
import com.ixrotra.appliaciton.App;
import com.ixrotra.bean.EveySubject;
import com.ixrotra.utils.MyLog;
import com.ixrotra.utils.VolleyUtils;
import com.ixrotra.activity.AnswerSheetActivity;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 每日一题
 */
public class DaySubjectActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

	/**
	 * txt_time, txt_minutes and txt_seconds hold the countdown's hours, minutes and seconds; the
	 * toatal fields show each option's audio length followed by an apostrophe.
	 */
	private TextView txt_time, txt_minutes, txt_seconds,day_sound_toatalA,day_sound_toatalB,day_sound_toatalC,day_sound_toatalD;
	private TextView day_subject_question_tag, day_quest_txt;

	
	/**
	 * Progress bars for options A to D; each bar's max is set to its option's duration in
	 * milliseconds when that option starts, and the handler then sets progress from timuMedia's
	 * position.
	 */
	private SeekBar day_sound_seekbarA,day_sound_seekbarB,day_sound_seekbarC,day_sound_seekbarD;
	/**
	 * Radio buttons for options A to D; they are disabled once an answer is on record, so that
	 * answer can no longer be changed here.
	 */
	private RadioButton day_subjce_group_btnA, day_subjce_group_btnB, day_subjce_group_btnC, day_subjce_group_btnD;
	/** 提干音频与时间 **/
	private RelativeLayout day_tigan_rela;
	/**
	 * Image views for the four options, filled by Glide when optionType is 2.
	 */
	private ImageView day_sound_play_pic_a,day_sound_play_pic_b,day_sound_play_pic_c,day_sound_play_pic_d;
	private SeekBar day_quest_seek;
	private TextView day_sound_toatal;
	/** 题干图片 **/
	private ImageView day_question_img;

	/** 选项布局 **/
	private RelativeLayout day_subject_rela_sound;
	private RelativeLayout day_subject_question_picture, // 选项的布局
	day_subject_question_txt; // 选项文字的布局
	
	/**
	 * Holds the four option buttons; the code indexes its children 0 to 3 as A to D, so the
	 * buttons must be its first four children in that order.
	 */
	private RadioGroup putRadioGroup;

	/** 播放影音 **/
	private MediaPlayer tiganMedia, timuMedia;
	/**
	 * Letter of the option whose audio is loaded in timuMedia, or null when none is; a click on
	 * the same letter toggles pause and play, and any other letter reloads the player.
	 */
	private String flag;
	private ImageView day_subjce_input_btn;
	private TextView day_sound_txtA,day_sound_txtB,day_sound_txtC,day_sound_txtD;
	/**
	 * Queue from VolleyUtils, set in downData and reused by infoService, so a submit relies on
	 * downData having run first, which onStart ensures.
	 */
	private RequestQueue requestQueue;
	/**
	 * Last question parsed from the server; the option audio clicks read their sound URLs from it,
	 * so it is null until the first response arrives.
	 */
	private EveySubject eveySubjectss;
	/**
	 * Time left until the change time, lowered by one second for each handler message 1.
	 */
	private int hourss, minutess, seconds;

	/** 正确答案 **/
	private String correctAnswer;
	/** 上送答案 **/
	private String userRightAnser;
	/**
	 * Stem audio URL from the last question; it is null when the stem has no audio, and then the
	 * option clicks skip the stem reset.
	 */
	private String sound_tigan;
	/**
	 * Answer already on record for this user, as returned by the server; when it is non-null the
	 * options are locked and the button becomes a link to the result page. It is cast to String
	 * where it is used.
	 */
	private Object answer;
	/**
	 * Record id from the server, passed to the result page as userquestionId.
	 */
	private String userDailyQuestionId;
	/**
	 * Question id, sent as dailyQuestionId on submit and passed to the result page as questionIds.
	 */
	private int questionId;

	// 记数器定时器
	Timer timer = new Timer();

	/** 倒计时计时器 **/
	TimerTask task = new TimerTask() {
		@Override
		public void run() {
			// TimerTask.run executes on the Timer's background thread, so it only posts what=1 to
			// the handler, which updates the countdown views on the thread that created it.
			Message message = new Message();
			message.what = 1;
			handler.sendMessage(message);
		}
	};
	/** 题干的声音播放实时时间 **/
	TimerTask tiganTask = new TimerTask() {
		@Override
		public void run() {
			// Posts what=2 each second so the handler can refresh the seek bars from the players'
			// positions.
			Message message = new Message();
			message.what = 2;
			handler.sendMessage(message);
		}
	};

	/** 定时任务处理 **/
	Handler handler = new Handler() {
		// Runs on the main thread the activity was built on, so the timer's ticks touch views and
		// players only from here.
		public void handleMessage(Message msg) {
			switch (msg.what) {
			/** 倒计时操作 **/
			case 1:
				// Seconds borrow from minutes and minutes borrow from hours. When hours would go
				// below zero, the change time has been reached: the countdown restarts from the
				// next change time and the question is fetched again.
				seconds = seconds - 1;
				// Example: at 1:00:00 the next tick makes seconds -1, so minutes becomes -1 and
				// seconds 59, then hours becomes 0 and minutes 59, giving 0:59:59.
				if (seconds < 0) {
					minutess = minutess - 1;
					seconds = 59;
					if (minutess < 0) {
						hourss = hourss - 1;
						minutess = 59;
						if (hourss < 0) {
							// At 0:00:00 the tick drives hours to -1; the clock is then recomputed
							// from the wall time rather than set to a fixed 24 hours, so it lines
							// up with the real change time again.
							int[] next = shouldShowTime(Constants.DAILY_QUESTION_TIME);
							hourss = next[0];
							minutess = next[1];
							seconds = next[2];
							// Logged-in users get the session-bound endpoint with the jsessionid
							// appended to the path, and others get the anonymous one, the same
							// choice onStart makes.
							if (App.jsessionid != null && !App.jsessionid.equals("")) {
								downData(Constants.USING_LIBRARY + "dailyQuestion/getDailyQuestion/forMy;jsessionid="
										+ App.jsessionid);
							} else {
								downData(Constants.USING_LIBRARY + "dailyQuestion/getDailyQuestion");
							}
						}
					}
				}
				setViewData(hourss, minutess, seconds);
			/** 题干计时 **/
			case 2:
				// isPauseing is true until the stem is started, so the stem bar is not read from a
				// player that has not been started.
				if (!isPauseing) {
					day_quest_seek.setProgress(tiganMedia.getCurrentPosition());
				}
				/** 选项计时 **/
				if(isPlayingA){
					day_sound_seekbarA.setProgress(timuMedia.getCurrentPosition());
				}
				if(isPlayingB){
					day_sound_seekbarB.setProgress(timuMedia.getCurrentPosition());
				}
				if(isPlayingC){
					day_sound_seekbarC.setProgress(timuMedia.getCurrentPosition());
				}
				if(isPlayingD){
					day_sound_seekbarD.setProgress(timuMedia.getCurrentPosition());
				}
				break;

			}
		};
	};
	/**
	 * True while the stem audio is not playing; it starts true, and every option click sets it so
	 * the stem bar stops moving.
	 */
	private boolean isPauseing = true;
	/** 是否正在播放A选项的音频 **/
	private boolean isPlayingA = false;
	/** 是否正在播放B选项的音频 **/
	private boolean isPlayingB = false;
	/** 是否正在播放C选项的音频 **/
	private boolean isPlayingC = false;
	/** 是否正在播放D选项的音频 **/
	private boolean isPlayingD = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_day_subject);
		// Both players are created before the timer is scheduled, because message 2 reads their
		// positions.
		tiganMedia = new MediaPlayer();
		timuMedia = new MediaPlayer();
		// The countdown is computed from the device clock and shown before the first tick, so the
		// digits are not blank during the first second.
		int[] is = shouldShowTime(Constants.DAILY_QUESTION_TIME);
		hourss = is[0];
		minutess = is[1];
		seconds = is[2];
		initView();
		setViewData(hourss, minutess, seconds);

		// 倒计时器定时操作
		timer.schedule(task, 1000, 1000);
		/** 提干定时操作 **/
		timer.schedule(tiganTask, 1000, 1000);
	}

	@Override
	protected void onStart() {
		// Fetching in onStart rather than onCreate loads the question again each time the screen
		// becomes visible, for example after returning from the login page.
		if (App.jsessionid != null && !App.jsessionid.equals("")) {
			downData(Constants.USING_LIBRARY + "dailyQuestion/getDailyQuestion/forMy;jsessionid=" + App.jsessionid);
		} else {
			downData(Constants.USING_LIBRARY + "dailyQuestion/getDailyQuestion");
		}
		super.onStart();
	}

	/**
	 * 请求网络数据
	 */
	private void downData(String url) {
		requestQueue = VolleyUtils.getQueue(getApplicationContext());
		// Method 1 is Volley's POST, so the map from getParams is sent as a form body.
		StringRequest stringRequest = new StringRequest(1, url, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				try {
					MyLog.d("TTT", "每日一题返回的数据===" + response);
					// The message and errorCode reads only require those keys to exist; getString
					// throws JSONException if one is missing, the catch below prints it, and
					// nothing is drawn.
					JSONObject jsonObjects = new JSONObject(response);
					jsonObjects.getString("message");
					jsonObjects.getString("errorCode");
					// Only a true success flag draws the question; otherwise the screen keeps what
					// it showed.
					if (jsonObjects.getBoolean("success")) {
						JSONObject result = jsonObjects.getJSONObject("result");
						TypeToken<EveySubject> token = new TypeToken<EveySubject>() {
						};
						Gson gson = new Gson();
						// The result object is turned back into a JSON string for Gson, and the
						// field copy made next is what the option clicks use later.
						EveySubject eveySubjects = gson.fromJson(result.toString(), token.getType());
						eveySubjectss = eveySubjects;
						setViewData(eveySubjects);
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// A failed request leaves the old question and countdown on screen and only shows
				// a toast.
				Toast.makeText(DaySubjectActivity.this, "网络请求失败，请稍后重试", Toast.LENGTH_SHORT).show();
			}
		}) {

			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> params = new HashMap<String, String>();
				// Logged-in requests carry soleId and the user id from App; anonymous ones send an
				// empty userId.
				if (App.jsessionid != null && !App.jsessionid.equals("")) {
					params.put("soleId", App.soleId);
					String userId = App.getUserId(getApplicationContext());
					params.put("userId", userId);
				} else {
					params.put("userId", "");
				}
				return params;
			}
		};
		requestQueue.add(stringRequest);
	}

	/**
	 * 计算距离换题时间还剩的时分秒
	 * 
	 * @param times
	 */
	private int[] shouldShowTime(String times) {
		// Example: for a change time of 08:00:00 at 20:30:15, toSeconds gives 41385 seconds and
		// toTime splits that into 11:29:45.
		String[] changeTime = initChangeData(times);
		String[] initCurrentData = initCurrentData();
		String changehor = changeTime[0];
		String changemin = changeTime[1];
		String changsen = changeTime[2];
		String nowhor = initCurrentData[0];
		String nowmin = initCurrentData[1];
		String nowsen = initCurrentData[2];
		Long logTime = toSeconds(changeTime, initCurrentData);
		return toTime(logTime);
	}

	/**
	 * 获取换题时间与当前时间的差值秒数
	 * 
	 * @param changeTime
	 *            换题时间
	 * @param initCurrentData
	 *            当前时间
	 * @return
	 */
	private Long toSeconds(String[] changeTime, String[] initCurrentData) {
		String changehor = changeTime[0];
		String changemin = changeTime[1];
		String changsen = changeTime[2];
		// Both times become seconds since midnight; for example, 08:00:00 is 8*3600 = 28800.
		long logT = Long.parseLong(changehor) * 60 * 60 + Long.parseLong(changemin) * 60 + Long.parseLong(changsen);
		String nowhor = initCurrentData[0];
		String nowmin = initCurrentData[1];
		String nowsen = initCurrentData[2];
		long nowT = Long.parseLong(nowhor) * 60 * 60 + Long.parseLong(nowmin) * 60 + Long.parseLong(nowsen);
		// If the change time is still ahead today, the difference is used directly, and equal
		// times give 0, so the clock shows 0:0:0 and the next tick wraps and fetches again.
		// Otherwise the change time falls tomorrow: 20:30:15 is 73815, so 86400 - (73815 - 28800)
		// = 41385.
		if (logT >= nowT) {
			/** 换算成时间 **/
			return logT - nowT;
		} else {
			// 一天有86400秒
			return 86400L - (nowT - logT);
		}
	}

	/**
	 * 将秒数换算时间
	 * 
	 * @return
	 */
	private int[] toTime(Long time) {
		// Example: 41385 s gives 41385/60 = 689 whole minutes and 689 % 60 = 29, 41385/3600 = 11
		// hours, and 41385 % 60 = 45 seconds. Inputs stay below 86400, so hours stay under 24.
		Long minutes = (time / 60) % 60;
		Long hours = time / 3600; // 一小时有3600秒
		Long second = time % 60;
		// The boxed Longs are unboxed before the int casts; the values are below 86400, so the
		// casts cannot overflow.
		return new int[] { (int) ((long) hours), (int) ((long) minutes), (int) ((long) second) };
	}

	/**
	 * 将字符串时间换转成时分秒
	 * 
	 * @param times
	 * @return
	 */

	private String[] initChangeData(String times) {
		// Expects three colon-separated numeric fields, hour first; toSeconds parses them with
		// Long.parseLong, which throws on anything else.
		return times.split(":");
	}

	/**
	 * 当前的时分秒
	 * 
	 * @return
	 */
	private String[] initCurrentData() {
		// HH gives a 24-hour hour, so afternoon times compare correctly with the change time in
		// toSeconds.
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
		Date date = new Date(System.currentTimeMillis());
		String format = sdf.format(date);
		return format.split(":");
	}

	@Override
	protected void onRestart() {
		// clearCheck calls onCheckedChanged with -1, which leaves userRightAnser null and paints
		// index 0 as selected; the loop below then repaints all four buttons as unselected, so it
		// has to run after clearCheck.
		putRadioGroup.clearCheck();
		for (char i = 'A'; i <= 'D'; i++) {
			// The chain maps 'A' to 'D' onto child indexes 0 to 3, the same as i - 'A'.
			int radioId = 0;
			if (i == 'A') {
				radioId = 0;
			} else if (i == 'B') {
				radioId = 1;
			} else if (i == 'C') {
				radioId = 2;
			} else if (i == 'D') {
				radioId = 3;
			}
			/** 设置默认的选项 **/
			Resources res = getResources();
			// The left drawable is the unselected marker and the right one is the shared button
			// background; setBounds is needed because setCompoundDrawables, unlike its
			// WithIntrinsicBounds variant, uses the bounds already set on each drawable.
			Drawable nsd = res.getDrawable(R.mipmap.daysubjectnosele);
			Drawable btn = res.getDrawable(R.mipmap.day_suject_radio_btn_bac);
			nsd.setBounds(0, 0, nsd.getMinimumWidth(), nsd.getMinimumHeight());
			btn.setBounds(0, 0, btn.getMinimumWidth(), btn.getMinimumHeight());
			RadioButton radioButton = (RadioButton) putRadioGroup.getChildAt(radioId);
			radioButton.setCompoundDrawables(nsd, null, btn, null);
		}
		super.onRestart();
	}

	/**
	 * 初始化所有控件
	 */
	private void initView() {
		/** 时间控制 **/
		txt_time = (TextView) findViewById(R.id.day_subject_time);
		txt_minutes = (TextView) findViewById(R.id.day_subject_minuts);
		txt_seconds = (TextView) findViewById(R.id.day_subject_second);
		/** 标题栏 **/
		RelativeLayout finish_button = (RelativeLayout) findViewById(R.id.mime_myshopping_back);
		// The back layout and the answer-sheet link both go to onClick, which tells them apart by
		// view id.
		finish_button.setOnClickListener(this);
		/** 答题卡 **/
		TextView day_subject_answer_sheet = (TextView) findViewById(R.id.day_subject_answer_sheet);
		day_subject_answer_sheet.setOnClickListener(this);

		day_subject_question_tag = (TextView) findViewById(R.id.day_subject_question_tag);

		// =============提干===============
		/** 有音频时布局 **/
		day_tigan_rela = (RelativeLayout) findViewById(R.id.day_tigan_rela);
		ImageView day_sound_play = (ImageView) findViewById(R.id.day_sound_play);
		// Stem play button; onClick toggles tiganMedia with it.
		day_sound_play.setOnClickListener(this);
		// 播放进度
		day_quest_seek = (SeekBar) findViewById(R.id.day_quest_seek);
		day_sound_toatal = (TextView) findViewById(R.id.day_sound_toatal);

		/** 有图片时布局 **/
		day_question_img = (ImageView) findViewById(R.id.day_question_img);

		/** 没有音频和图片的布局 **/
		day_quest_txt = (TextView) findViewById(R.id.day_quest_txt);

		// Container that is shown only when optionType is 3.
		day_subject_rela_sound = (RelativeLayout) findViewById(R.id.day_subject_question_sound);
		ImageView day_sound_playA = (ImageView) findViewById(R.id.day_sound_playA);
		// All four option play buttons share timuMedia; onClick reloads it when a different letter
		// is pressed.
		day_sound_playA.setOnClickListener(this);
		ImageView day_sound_playB = (ImageView) findViewById(R.id.day_sound_playB);
		day_sound_playB.setOnClickListener(this);
		ImageView day_sound_playC = (ImageView) findViewById(R.id.day_sound_playC);
		day_sound_playC.setOnClickListener(this);
		ImageView day_sound_playD = (ImageView) findViewById(R.id.day_sound_playD);
		day_sound_playD.setOnClickListener(this);
		
		day_sound_seekbarA = (SeekBar) findViewById(R.id.day_sound_seekbarA);
		day_sound_seekbarB = (SeekBar) findViewById(R.id.day_sound_seekbarB);
		day_sound_seekbarC = (SeekBar) findViewById(R.id.day_sound_seekbarC);
		day_sound_seekbarD = (SeekBar) findViewById(R.id.day_sound_seekbarD);
		
		day_sound_toatalA = (TextView) findViewById(R.id.day_sound_toatalA);
		day_sound_toatalB = (TextView) findViewById(R.id.day_sound_toatalB);
		day_sound_toatalC = (TextView) findViewById(R.id.day_sound_toatalC);
		day_sound_toatalD = (TextView) findViewById(R.id.day_sound_toatalD);
		
		/** 选项有图片时 **/
		day_subject_question_picture = (RelativeLayout) findViewById(R.id.day_subject_question_picture);
		day_sound_play_pic_a = (ImageView) findViewById(R.id.day_sound_play_pic_A);
		day_sound_play_pic_b = (ImageView) findViewById(R.id.day_sound_play_pic_B);
		day_sound_play_pic_c = (ImageView) findViewById(R.id.day_sound_play_pic_C);
		day_sound_play_pic_d = (ImageView) findViewById(R.id.day_sound_play_pic_D);
		
		/** 选项 没有图片时 **/
		day_subject_question_txt = (RelativeLayout) findViewById(R.id.day_subject_question_txt);
		day_sound_txtA = (TextView) findViewById(R.id.day_sound_txtA);
		day_sound_txtB = (TextView) findViewById(R.id.day_sound_txtB);
		day_sound_txtC = (TextView) findViewById(R.id.day_sound_txtC);
		day_sound_txtD = (TextView) findViewById(R.id.day_sound_txtD);
		/** 选项按钮位置 **/
		putRadioGroup = (RadioGroup) findViewById(R.id.day_subjce_radio_group);
		// Registered here so every check change, including the one from clearCheck, runs
		// onCheckedChanged.
		putRadioGroup.setOnCheckedChangeListener(this);
		day_subjce_group_btnA = (RadioButton) findViewById(R.id.day_subjce_group_btn1);
		day_subjce_group_btnB = (RadioButton) findViewById(R.id.day_subjce_group_btn2);
		day_subjce_group_btnC = (RadioButton) findViewById(R.id.day_subjce_group_btn3);
		day_subjce_group_btnD = (RadioButton) findViewById(R.id.day_subjce_group_btn4);
		day_subjce_input_btn = (ImageView) findViewById(R.id.day_subjce_input_btn);
		// The submit button also serves as the link to the result page once an answer exists.
		day_subjce_input_btn.setOnClickListener(this);

	}

	/**
	 * 根据不同的样式，设置布局样式
	 *
	 */
	public void setViewData(EveySubject eveySubjects) {
		// Stays disabled until onCheckedChanged or the answer branch below enables it.
		day_subjce_input_btn.setEnabled(false); // 设置按钮不可用
		/** 记录下的id **/
		userDailyQuestionId = eveySubjects.getUserDailyQuestionId();
		/** 题目id **/
		questionId = eveySubjects.getQuestionId();
		day_subject_question_tag.setText(eveySubjects.getTypeName());
		day_quest_txt.setText(eveySubjects.getContent());
		String photo = eveySubjects.getPhoto();
		sound_tigan = eveySubjects.getSound();
		// Audio takes precedence over a picture: when both are present, only the audio row is
		// shown.
		if (photo == null && sound_tigan == null) { // 什么都没有
			day_tigan_rela.setVisibility(View.GONE);
			day_question_img.setVisibility(View.GONE);
		} else if (sound_tigan != null) { // 有音频
			day_tigan_rela.setVisibility(View.VISIBLE);
			day_question_img.setVisibility(View.GONE);
			day_sound_toatal.setText(eveySubjects.getSoundTime() + "'");
			try {
				// reset returns the player to idle so a new source can be set even if it held the
				// previous question's stem; prepare is synchronous and blocks until the source is
				// ready.
				tiganMedia.reset();
				tiganMedia.setDataSource(sound_tigan);
				tiganMedia.prepare();
					
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else { // 有图片
			day_tigan_rela.setVisibility(View.GONE);
			day_question_img.setVisibility(View.VISIBLE);
			/** 设置图片 **/
			Glide.with(this).load(photo).placeholder(R.mipmap.stanceimg).crossFade().into(day_question_img);
		}
		// =============选项=============
		int optionType = eveySubjects.getOptionType();
		// Types 1 to 3 each read items 0 to 3 of the option list, so the server must send at least
		// four options; any other type leaves all three option layouts as they were.
		if (optionType == 1) { // 文字
			day_subject_rela_sound.setVisibility(View.GONE);
			day_subject_question_picture.setVisibility(View.GONE);
			day_subject_question_txt.setVisibility(View.VISIBLE);
			
			day_sound_txtA.setText(eveySubjects.getDailyQuestionOptionList().get(0).getContent());
			day_sound_txtB.setText(eveySubjects.getDailyQuestionOptionList().get(1).getContent());
			day_sound_txtC.setText(eveySubjects.getDailyQuestionOptionList().get(2).getContent());
			day_sound_txtD.setText(eveySubjects.getDailyQuestionOptionList().get(3).getContent());
		} else if (optionType == 2) { // 图片
			day_subject_rela_sound.setVisibility(View.GONE);
			day_subject_question_picture.setVisibility(View.VISIBLE);
			day_subject_question_txt.setVisibility(View.GONE);
			// Each option picture goes to its own view, with the same placeholder shown while it
			// loads.
			Glide.with(this).load(eveySubjects.getDailyQuestionOptionList().get(0).getPhoto()).placeholder(R.mipmap.stanceimg)
					.into(day_sound_play_pic_a);

			Glide.with(this).load(eveySubjects.getDailyQuestionOptionList().get(1).getPhoto()).placeholder(R.mipmap.stanceimg)
					.into(day_sound_play_pic_b);

			Glide.with(this).load(eveySubjects.getDailyQuestionOptionList().get(2).getPhoto()).placeholder(R.mipmap.stanceimg)
					.into(day_sound_play_pic_c);

			Glide.with(this).load(eveySubjects.getDailyQuestionOptionList().get(3).getPhoto()).placeholder(R.mipmap.stanceimg)
					.into(day_sound_play_pic_d);
			
		} else if (optionType == 3) { // 音频
			day_subject_rela_sound.setVisibility(View.VISIBLE);
			day_subject_question_picture.setVisibility(View.GONE);
			day_subject_question_txt.setVisibility(View.GONE);
			
			// Only the durations are set here; the option audio itself is loaded on click from
			// eveySubjectss.
			day_sound_toatalA.setText(eveySubjects.getDailyQuestionOptionList().get(0).getSoundTime()+"'");
			day_sound_toatalB.setText(eveySubjects.getDailyQuestionOptionList().get(1).getSoundTime()+"'");
			day_sound_toatalC.setText(eveySubjects.getDailyQuestionOptionList().get(2).getSoundTime()+"'");
			day_sound_toatalD.setText(eveySubjects.getDailyQuestionOptionList().get(3).getSoundTime()+"'");
			
		}
		// The correct answer arrives with the question and is compared here with the stored
		// answer.
		correctAnswer = eveySubjects.getCorrectAnswer();
		answer = eveySubjects.getAnswer();
		// An answer on record switches the screen to review mode: the button is enabled to open
		// the result page, and the four options are disabled.
		if (answer != null) {
			day_subjce_input_btn.setEnabled(true);
			day_subjce_input_btn.setBackgroundResource(R.mipmap.day_result);
			day_subjce_group_btnA.setEnabled(false);
			day_subjce_group_btnB.setEnabled(false);
			day_subjce_group_btnC.setEnabled(false);
			day_subjce_group_btnD.setEnabled(false);
			String str = (String) answer;
			// 判断
			if (str.equals(correctAnswer)) { // 相同
				for (char i = 'A'; i <= 'D'; i++) {
					int radioId = 0;
					if (i == 'A') {
						radioId = 0;
					} else if (i == 'B') {
						radioId = 1;
					} else if (i == 'C') {
						radioId = 2;
					} else if (i == 'D') {
						radioId = 3;
					}
					if (str.charAt(0) == i) {
						/** 设置默认的选项 **/
						Resources res = getResources();
						Drawable nsd = res.getDrawable(R.mipmap.subject_dui);
						Drawable btn = res.getDrawable(R.mipmap.day_suject_radio_btn_bac);
						nsd.setBounds(0, 0, nsd.getMinimumWidth(), nsd.getMinimumHeight());
						btn.setBounds(0, 0, btn.getMinimumWidth(), btn.getMinimumHeight());
						RadioButton radioButton = (RadioButton) putRadioGroup.getChildAt(radioId);
						radioButton.setCompoundDrawables(nsd, null, btn, null);
					} else {
						/** 设置默认的选项 **/
						Resources res = getResources();
						Drawable nsd = res.getDrawable(R.mipmap.daysubjectnosele);
						Drawable btn = res.getDrawable(R.mipmap.day_suject_radio_btn_bac);
						nsd.setBounds(0, 0, nsd.getMinimumWidth(), nsd.getMinimumHeight());
						btn.setBounds(0, 0, btn.getMinimumWidth(), btn.getMinimumHeight());
						RadioButton radioButton = (RadioButton) putRadioGroup.getChildAt(radioId);
						radioButton.setCompoundDrawables(nsd, null, btn, null);
					}
				}

			} else { // 不同
				// Wrong: the chosen letter gets the wrong marker, the correct letter the right
				// marker, and the other two the plain one; for example, answer B with correct C
				// marks index 1 wrong and index 2 right.
				for (char i = 'A'; i <= 'D'; i++) {
					int radioId = 0;
					if (i == 'A') {
						radioId = 0;
					} else if (i == 'B') {
						radioId = 1;
					} else if (i == 'C') {
						radioId = 2;
					} else if (i == 'D') {
						radioId = 3;
					}
					if (str.charAt(0) == i) {
						/** 设置默认的选项 **/
						Resources res = getResources();
						Drawable nsd = res.getDrawable(R.mipmap.daysubjectduo);
						Drawable btn = res.getDrawable(R.mipmap.day_suject_radio_btn_bac);
						nsd.setBounds(0, 0, nsd.getMinimumWidth(), nsd.getMinimumHeight());
						btn.setBounds(0, 0, btn.getMinimumWidth(), btn.getMinimumHeight());
						RadioButton radioButton = (RadioButton) putRadioGroup.getChildAt(radioId);
						radioButton.setCompoundDrawables(nsd, null, btn, null);
					} else if (correctAnswer.charAt(0) == i) {
						/** 设置默认的选项 **/
						Resources res = getResources();
						Drawable nsd = res.getDrawable(R.mipmap.subject_dui);
						Drawable btn = res.getDrawable(R.mipmap.day_suject_radio_btn_bac);
						nsd.setBounds(0, 0, nsd.getMinimumWidth(), nsd.getMinimumHeight());
						btn.setBounds(0, 0, btn.getMinimumWidth(), btn.getMinimumHeight());
						RadioButton radioButton = (RadioButton) putRadioGroup.getChildAt(radioId);
						radioButton.setCompoundDrawables(nsd, null, btn, null);
					} else {
						/** 设置默认的选项 **/
						Resources res = getResources();
						Drawable nsd = res.getDrawable(R.mipmap.daysubjectnosele);
						Drawable btn = res.getDrawable(R.mipmap.day_suject_radio_btn_bac);
						nsd.setBounds(0, 0, nsd.getMinimumWidth(), nsd.getMinimumHeight());
						btn.setBounds(0, 0, btn.getMinimumWidth(), btn.getMinimumHeight());
						RadioButton radioButton = (RadioButton) putRadioGroup.getChildAt(radioId);
						radioButton.setCompoundDrawables(nsd, null, btn, null);
					}
				}
			}

		} else {
			// 重新设置原图
			for (char i = 'A'; i <= 'D'; i++) {
				// With no answer yet, all four markers are reset to plain, which clears marks left
				// from a previously shown question.
				int radioId = 0;
				if (i == 'A') {
					radioId = 0;
				} else if (i == 'B') {
					radioId = 1;
				} else if (i == 'C') {
					radioId = 2;
				} else if (i == 'D') {
					radioId = 3;
				}
				/** 设置默认的选项 **/
				Resources res = getResources();
				Drawable nsd = res.getDrawable(R.mipmap.daysubjectnosele);
				Drawable btn = res.getDrawable(R.mipmap.day_suject_radio_btn_bac);
				nsd.setBounds(0, 0, nsd.getMinimumWidth(), nsd.getMinimumHeight());
				btn.setBounds(0, 0, btn.getMinimumWidth(), btn.getMinimumHeight());
				RadioButton radioButton = (RadioButton) putRadioGroup.getChildAt(radioId);
				radioButton.setCompoundDrawables(nsd, null, btn, null);
			}
		}

		// Question text, options and button are set visible when a correct answer is present;
		// nothing here hides them otherwise.
		if (correctAnswer != null) {
			day_quest_txt.setVisibility(View.VISIBLE);
			putRadioGroup.setVisibility(View.VISIBLE);
			day_subjce_input_btn.setVisibility(View.VISIBLE);

		}

		// The background shows whether the button submits or shows the result; onCheckedChanged
		// later swaps in the submit image.
		if (answer == null) {
			day_subjce_input_btn.setBackgroundResource(R.mipmap.day_subject_input_no);
		} else {
			day_subjce_input_btn.setBackgroundResource(R.mipmap.day_result);
		}
	}

	/**
	 * 设置倒计时显示
	 * 
	 * @param hourss
	 * @param minutess
	 * @param seconds
	 *
	 */
	private void setViewData(int hourss, int minutess, int seconds) {
		// Values are shown as plain integers without padding, so 5 minutes appears as 5.
		txt_time.setText(hourss + "");
		txt_minutes.setText(minutess + "");
		txt_seconds.setText(seconds + "");
	}

	/**
	 * 暂停正在播放的音频
	 */
	@Override
	protected void onStop() {
		// Only pauses, so playback can resume from the same source; the players are released in
		// onDestroy.
		if (timuMedia != null && timuMedia.isPlaying()) {
			timuMedia.pause();
		}
		if (tiganMedia != null && tiganMedia.isPlaying()) {
			tiganMedia.pause();
		}
		super.onStop();
	}

	/**
	 * When you exit
	 */
	@Override
	protected void onDestroy() {
		// Order matters: the timer is stopped and queued messages are dropped before the players
		// are released and nulled, since message 2 calls getCurrentPosition on them.
		timer.cancel();
		handler.removeCallbacksAndMessages(null);
		if (tiganMedia != null) {
			tiganMedia.stop();
			tiganMedia.release();
			tiganMedia = null;
		}
		
		if(timuMedia!=null){
			timuMedia.stop();
			timuMedia.release();
			timuMedia = null;
		}

		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		/** 退出 **/
		case R.id.mime_myshopping_back:
			finish();
			break;
		/** 用户答题卡 **/
		case R.id.day_subject_answer_sheet:
			// The answer sheet needs a session; without one, the login page opens instead.
			if (App.jsessionid != null && !App.jsessionid.equals("")) {
				startActivity(new Intent(DaySubjectActivity.this, AnswerSheetActivity.class));
			} else {
				startActivity(new Intent(DaySubjectActivity.this, LogActivity.class));
			}
			break;
		/** 提干的播放按钮 **/
		case R.id.day_sound_play:
			// Starting the stem silences the options: their flags and bars are reset and timuMedia
			// is stopped.
			isPlayingA = false;
			isPlayingD = false;
			isPlayingC = false;
			isPlayingB = false;
			day_sound_seekbarB.setProgress(0);
			day_sound_seekbarC.setProgress(0);
			day_sound_seekbarD.setProgress(0);
			day_sound_seekbarA.setProgress(0);
			timuMedia.stop();
			// Clearing flag makes the next option click take the reload branch, which resets and
			// prepares the stopped player before starting it.
			flag = null;

			try {
				// The bar max is set only when starting; getDuration is in milliseconds, matching
				// getCurrentPosition in the handler.
				if (tiganMedia.isPlaying()) {
					tiganMedia.pause();
					isPauseing = true;
				} else {
					isPauseing = false;
					tiganMedia.start();
					day_quest_seek.setMax(tiganMedia.getDuration());
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		/** 提交或者显示结果 **/
		case R.id.day_subjce_input_btn:
			// Both submitting and viewing results need a session; otherwise the login page opens.
			if (App.jsessionid != null && !App.jsessionid.equals("")) {
				if (answer == null) { // null时是没有提交
					// Nothing is posted until both a correct answer and a checked choice exist.
					if (correctAnswer != null && userRightAnser != null) {
						// 访问网络
						infoService(
								Constants.USING_LIBRARY + "dailyQuestion/saveAnswer/forMy;jsessionid=" + App.jsessionid);
					}
				} else { // 不为null是提交了答案，答案不对或者对，跳转到显示结果页面
					// The record id and question id go to the result page so it can load this
					// attempt, and finish removes this screen from the back stack.
					Intent answr = new Intent(DaySubjectActivity.this, UserAnserResultActivity.class);
					MyLog.d("ttt", "返回的quseitid==" + questionId + "==useid==" + userDailyQuestionId);
					answr.putExtra("userquestionId", userDailyQuestionId);
					answr.putExtra("questionIds", "" + questionId);
					
					startActivity(answr);
					finish();
				}
			} else {
				startActivity(new Intent(DaySubjectActivity.this, LogActivity.class));
			}
			break;
		case R.id.day_sound_playA:
			// Pressing an option stops tracking the other options and the stem: their bars go to
			// 0, and the stem player is reloaded so it will start again from the beginning.
			isPlayingD = false;
			isPlayingC = false;
			isPlayingB = false;
			day_sound_seekbarB.setProgress(0);
			day_sound_seekbarC.setProgress(0);
			day_sound_seekbarD.setProgress(0);		
			isPauseing=true;
			day_quest_seek.setProgress(0);
			
			if (sound_tigan!=null) {
				// 重置题干音频
				try {
					tiganMedia.reset();
					tiganMedia.setDataSource(sound_tigan);
					tiganMedia.prepare();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			
			try {
				// The same letter toggles pause and resume without reloading; a new letter resets
				// timuMedia, loads that option's sound from eveySubjectss, starts it, and sets the
				// bar max to its duration.
				if ("A".equals(flag)) {   
					if(timuMedia.isPlaying()){
						timuMedia.pause();
						isPlayingA = false;
					}else{
						timuMedia.start();
						isPlayingA = true;
					}
				} else {
					timuMedia.reset();
					timuMedia.setDataSource(eveySubjectss.getDailyQuestionOptionList().get(0).getSound());
					timuMedia.prepare();
					timuMedia.start();
					isPlayingA = true;
					day_sound_seekbarA.setMax(timuMedia.getDuration());
				}
				// Set only after a successful toggle or start; if prepare throws, flag keeps its
				// previous value.
				flag = "A";

			} catch (IOException e) {
				e.printStackTrace();
			}
			break;
		case R.id.day_sound_playB:
			isPlayingD = false;
			isPlayingC = false;
			isPlayingA = false;	
			day_sound_seekbarA.setProgress(0);
			day_sound_seekbarC.setProgress(0);
			day_sound_seekbarD.setProgress(0);	
			if (sound_tigan!=null) {
				// 重置题干音频
				try {
					tiganMedia.reset();
					tiganMedia.setDataSource(sound_tigan);
					tiganMedia.prepare();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}		
			isPauseing=true;
			day_quest_seek.setProgress(0);
			try {
				// Same toggle-or-reload scheme as option A, using list index 1.
				if ("B".equals(flag)) {
					if(timuMedia.isPlaying()){
						timuMedia.pause();
						isPlayingB = false;
					}else{
						timuMedia.start();
						isPlayingB = true;
					}
				} else {
					isPlayingB = true;
					timuMedia.stop();
					timuMedia.reset();
					timuMedia.setDataSource(eveySubjectss.getDailyQuestionOptionList().get(1).getSound());
					timuMedia.prepare();
					timuMedia.start();
					day_sound_seekbarB.setMax(timuMedia.getDuration());
				}
				flag = "B";

			} catch (IOException e) {
				e.printStackTrace();
			}
			break;
		case R.id.day_sound_playC:
			isPlayingD = false;
			isPlayingB = false;
			isPlayingA = false;
			day_sound_seekbarA.setProgress(0);
			day_sound_seekbarB.setProgress(0);
			day_sound_seekbarD.setProgress(0);
			if (sound_tigan!=null) {
				// 重置题干音频
				try {
					tiganMedia.reset();
					tiganMedia.setDataSource(sound_tigan);
					tiganMedia.prepare();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			isPauseing=true;
			day_quest_seek.setProgress(0);
			try {
				// Same toggle-or-reload scheme as option A, using list index 2.
				if ("C".equals(flag)) {
					if(timuMedia.isPlaying()){
						timuMedia.pause();
						isPlayingC = false;
					}else{
						timuMedia.start();
						isPlayingC = true;
					}

				} else {
					isPlayingC = true;
					timuMedia.reset();
					timuMedia.setDataSource(eveySubjectss.getDailyQuestionOptionList().get(2).getSound());
					timuMedia.prepare();
					timuMedia.start();
					day_sound_seekbarC.setMax(timuMedia.getDuration());
				}
				flag = "C";
			} catch (IOException e) {
				e.printStackTrace();
			}
			break;
		case R.id.day_sound_playD:
			isPlayingC = false;
			isPlayingB = false;
			isPlayingA = false;
			day_sound_seekbarA.setProgress(0);
			day_sound_seekbarB.setProgress(0);
			day_sound_seekbarC.setProgress(0);
			
			if (sound_tigan!=null) {
				// 重置题干音频
				try {
					tiganMedia.reset();
					tiganMedia.setDataSource(sound_tigan);
					tiganMedia.prepare();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			
			isPauseing=true;
			day_quest_seek.setProgress(0);
			try {
				// Same toggle-or-reload scheme as option A, using list index 3.
				if ("D".equals(flag)) {
					if(timuMedia.isPlaying()){
						timuMedia.pause();
						isPlayingD = false;
					}else{
						timuMedia.start();
						isPlayingD = true;
					}
				} else {
					isPlayingD = true;
					timuMedia.reset();
					timuMedia.setDataSource(eveySubjectss.getDailyQuestionOptionList().get(3).getSound());
					timuMedia.prepare();
					timuMedia.start();
					day_sound_seekbarD.setMax(timuMedia.getDuration());
				}

				flag = "D";
			} catch (IOException e) {
				e.printStackTrace();
			}
			break;

		}
	}

	/**
	 * 访问网络
	 */
	private void infoService(String url) {
		// Posts the chosen letter; on success the server's result string is the new record id,
		// which goes to the result page with the question id.
		StringRequest stringRequest2 = new StringRequest(1, url, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				MyLog.d("ttt", "通知服务器返回的参数==" + response);
				try {
					JSONObject jsonObject = new JSONObject(response);
					jsonObject.getString("message");
					jsonObject.getString("errorCode");
					if (jsonObject.getBoolean("success")) {
						String result = jsonObject.getString("result");
						Intent intent = new Intent(DaySubjectActivity.this, UserAnserResultActivity.class);
						intent.putExtra("userquestionId", result);
						intent.putExtra("questionIds", questionId + "");
						startActivity(intent);
						finish();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// On failure the screen stays as it is, so the user can submit again.
				Toast.makeText(DaySubjectActivity.this, "提交失败，请稍后重试", Toast.LENGTH_SHORT).show();
			}
		}) {

			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> params = new HashMap<String, String>();
				// onClick calls this only when userRightAnser and correctAnswer are both non-null.
				params.put("answer", userRightAnser);
				params.put("dailyQuestionId", questionId + "");
				params.put("soleId", App.soleId);
				return params;
			}
		};
		requestQueue.add(stringRequest2);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Any check change enables submit and clears the choice before the switch sets it.
		day_subjce_input_btn.setBackgroundResource(R.mipmap.day_subject_put);
		day_subjce_input_btn.setEnabled(true); // 设置为可以用，可点击提交
		userRightAnser = null;
		// chids defaults to 0 and userRightAnser stays null for ids outside the switch, such as -1
		// from clearCheck.
		int chids = 0;
		switch (checkedId) {
		case R.id.day_subjce_group_btn1:
			chids = 0;
			userRightAnser = "A";
			break;
		case R.id.day_subjce_group_btn2:
			userRightAnser = "B";
			chids = 1;
			break;
		case R.id.day_subjce_group_btn3:
			userRightAnser = "C";
			chids = 2;
			break;
		case R.id.day_subjce_group_btn4:
			userRightAnser = "D";
			chids = 3;
			break;
		}
		// Repaints all four buttons so only the chosen one shows the selected marker; for example,
		// checking btn3 sets C and highlights index 2.
		for (int i = 0; i < 4; i++) {
			if (i == chids) {
				Resources res = getResources();
				Drawable nsd = res.getDrawable(R.mipmap.daysubjecrctselects);
				Drawable btn = res.getDrawable(R.mipmap.day_suject_radio_btn_bac);
				nsd.setBounds(0, 0, nsd.getMinimumWidth(), nsd.getMinimumHeight());
				btn.setBounds(0, 0, btn.getMinimumWidth(), btn.getMinimumHeight());
				RadioButton radioButton = (RadioButton) group.getChildAt(i);
				radioButton.setCompoundDrawables(nsd, null, btn, null);
			} else {
				Resources res = getResources();
				Drawable nsd = res.getDrawable(R.mipmap.daysubjectnosele);
				Drawable btn = res.getDrawable(R.mipmap.day_suject_radio_btn_bac);
				nsd.setBounds(0, 0, nsd.getMinimumWidth(), nsd.getMinimumHeight());
				btn.setBounds(0, 0, btn.getMinimumWidth(), btn.getMinimumHeight());
				RadioButton radioButton = (RadioButton) group.getChildAt(i);
				radioButton.setCompoundDrawables(nsd, null, btn, null);
			}
		}

	}
	@Override
	public void onResume() {
		super.onResume();
		// MobclickAgent calls are paired: onPageStart and onResume here, and onPageEnd and onPause
		// in onPause.
		MobclickAgent.onPageStart("每日一题");
		MobclickAgent.onResume(this);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("每日一题");
		MobclickAgent.onPause(this);
	}

}
