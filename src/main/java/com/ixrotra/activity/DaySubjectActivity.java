package com.ixrotra.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.synerel.fargao.project.mine.dailytask.enums.DailyTaskEnum;
import com.synerel.fargao.project.wegit.ui.TCActivity;
import com.ixrotra.Constants;
import com.ixrotra.R;
import com.ixrotra.appliaciton.App;
import com.ixrotra.bean.EveySubject;
import com.ixrotra.utils.MyLog;
import com.ixrotra.utils.VolleyUtils;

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
 * Daily-question screen. It counts down to the next question time, fetches the question, plays
 * stem and option audio, and submits a single-letter answer from A to D.
 */
public class DaySubjectActivity extends TCActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener{


	private RelativeLayout                    day_tigan_rela;
	private ImageView                         day_question_img,day_sound_play_pic_a,day_sound_play_pic_b,day_sound_play_pic_c,day_sound_play_pic_d;
	private TextView                          txt_time, txt_minutes, txt_seconds, day_sound_toatal,day_quest_txt,
	                         				  day_sound_toatalA,day_sound_toatalB,day_sound_toatalC,day_sound_toatalD,day_subject_question_tag;
	private SeekBar                           day_quest_seek,day_sound_seekbarA,day_sound_seekbarB,day_sound_seekbarC,day_sound_seekbarD;
	private RelativeLayout                    day_subject_rela_sound,day_subject_question_picture,day_subject_question_txt;//图片音频答题布局
	private EveySubject                       eveySubjectss;
	private RadioGroup                        putRadioGroup;
	private ImageView                         day_subjce_input_btn;
	private TextView                          day_sound_txtA,day_sound_txtB,day_sound_txtC,day_sound_txtD;
	//RadioButton--------------------
	private RadioButton                       day_subjce_group_btnA,day_subjce_group_btnB,day_subjce_group_btnC,day_subjce_group_btnD;
	//当前类组件------------------------------------
	private int                               hourss, minutess, seconds;
	private Object                            answer;
	private String                            correctAnswer,userRightAnser;
	private String                            sound_tigan,userDailyQuestionId;
	private MediaPlayer                       tiganMedia, timuMedia;
	private int                               questionId;//在点击选项的时候的题目id；
	private RequestQueue                      requestQueue;
	//求时间--------------------------------------------
	Timer timer = new Timer();
	//定时器设置-----------------------------------
	TimerTask task = new TimerTask() {
		// Runs on the Timer thread, so it only posts a message. The handler does all view work on
		// the main thread.
		public void run() {
			Message message = new Message();
			message.what = 1;
			handler.sendMessage(message);
		}
	};
	/**
	 * 答案问题声音播放的定时器时间
	 */
	TimerTask tiganTask=new TimerTask() {
		// Shares one Timer thread with the countdown task and ticks once per second to refresh the
		// audio progress bars.
		@Override
		public void run() {
			Message message=new Message();
			message.what=2;
			handler.sendMessage(message);
		}
	};
	/**
	 * This Handler is built during construction on the main thread, so handleMessage can touch
	 * views directly.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if (tiganMedia == null || timuMedia == null) {
				return;
			}
			switch (msg.what) {
				case 1:
					// One tick equals one second. Borrowing runs seconds, then minutes, then
					// hours, like a manual clock.
					seconds = seconds - 1;
					// 如果秒数少于零 就判断分是否为零 分
					if (seconds < 0) {
						minutess = minutess - 1;
						seconds = 59;
						if (minutess < 0) {
							hourss = hourss - 1;
							minutess = 59;
							// 如果时小于零 就置数为零 然后寻求网络公示液
							if (hourss < 0) {
								// Below 0:00:00 the clock clamps to zero and refetches the
								// question once. The countdown task is then cancelled, so the
								// fetch does not repeat.
								hourss = 0;
								minutess = 0;
								seconds = 0;
								task.cancel();
								// A non-empty session id selects the forMy URL with ";jsessionid="
								// appended to the path. Otherwise the plain URL is used.
								if (App.jsessionid!=null&&!App.jsessionid.equals("")) {
									downData(Constants.USING_LIBRARY+"dailyQuestion/getDailyQuestion/forMy;"+"jsessionid="+App.jsessionid);
								}else{
									downData(Constants.USING_LIBRARY+"dailyQuestion/getDailyQuestion");
								}
							}
						}
					}
					// Redraws after every tick, including the clamped zero case.
					setViewData(hourss, minutess, seconds);
				// Case 1 has no break, so each countdown tick also runs this progress refresh.
				case 2:
					// isPauseing true freezes the stem bar wherever it was last set, or at the 0
					// the option handlers write.
					if(!isPauseing){
						day_quest_seek.setProgress(tiganMedia.getCurrentPosition());
					}
					// 如果ABCD的音频时间在播放，就把其音频时间赋予进度条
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
		}
	};


	/**
	 * Starts true because the stem player is idle until the stem play button is tapped.
	 */
	private boolean isPauseing=true;
	private boolean isPlayingA=false;
	private boolean isPlayingB=false;
	private boolean isPlayingC=false;
	private boolean isPlayingD=false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_day_subject);
		// tiganMedia plays the question stem. The single timuMedia is shared by all four options
		// and is reloaded when a different option is tapped.
		tiganMedia = new MediaPlayer();
		timuMedia = new MediaPlayer();
		// reset() on completion returns the player to idle. It then gets setDataSource and prepare
		// again so it can start.
		tiganMedia.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				if (mp != null) {
					mp.setDisplay(null);
					mp.reset();
					if (sound_tigan != null) {
						try {
							mp.setDataSource(sound_tigan);
							mp.prepare();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
			}
		});
		timuMedia.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				if (mp != null) {
					mp.setDisplay(null);
					mp.reset();
					if (flag != null && eveySubjectss != null) {
						try {
							mp.setDataSource(eveySubjectss.getDailyQuestionOptionList().get(flag.charAt(0) - 'A').getSound());
							mp.prepare();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
			}
		});
		// Seconds from now until DAILY_QUESTION_TIME, split into h/m/s. It expects an "HH:mm:ss"
		// string.
		int[] cutTime  = shouldShowTime(Constants.DAILY_QUESTION_TIME);
		hourss = cutTime[0];
		minutess = cutTime[1];
		seconds = cutTime[2];
		// Views must be looked up before setViewData writes to the countdown TextViews.
		initView();
		setViewData(hourss, minutess, seconds);
		// Both tasks start after 1 s and repeat every 1000 ms on the same Timer thread.
		timer.schedule(task, 1000, 1000);
		timer.schedule(tiganTask, 1000, 1000);
		setTitle("每日一题");
	}
	@Override
	protected void onStart() {
		// Fetching in onStart reloads the question each time the screen becomes visible again, for
		// example after returning from login with a session.
		if (App.jsessionid!=null&&!App.jsessionid.equals("")) {
			downData(Constants.USING_LIBRARY+"dailyQuestion/getDailyQuestion/forMy;"+"jsessionid="+App.jsessionid);
		}else{
			downData(Constants.USING_LIBRARY+"dailyQuestion/getDailyQuestion");
		}

		super.onStart();
	}

	/**
	 * 联网请求数据
	 */
	private void downData(String url) {
		// The queue is kept in a field because infoService posts through it. Since onStart always
		// runs first, it is set before any submit click.
		requestQueue = VolleyUtils.getQueue(getApplicationContext());
		StringRequest request = new StringRequest(StringRequest.Method.POST,
			url,
			new Response.Listener<String>() {
				@Override
				public void onResponse(String response) {
					try {
						MyLog.d("TTT", "每日一题返回的数据===" + response);
						JSONObject json = new JSONObject(response);
						String message = json.getString("message");
						String code = json.getString("errorCode");
						boolean success = json.getBoolean("success");
						// Only a successful response replaces the shown question. Other failures
						// leave the views unchanged.
						if (success) {
							JSONObject result = json.getJSONObject("result");
							TypeToken<EveySubject> typeToken = new TypeToken<EveySubject>() {
							};
							Gson gson = new Gson();
							EveySubject eveySubject = gson.fromJson(result.toString(), typeToken.getType());
							eveySubjectss = eveySubject;
							setViewData(eveySubject);
						} else {
							// errorCode "1003" is passed to App.otherUserLogin. Every other
							// failure code is ignored here.
							if ("1003".equals(code)) {
								App.otherUserLogin(DaySubjectActivity.this);
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			},
			new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError arg0) {
					Toast.makeText(DaySubjectActivity.this, "网络请求失败，请稍后重试", Toast.LENGTH_SHORT).show();

				}
			}) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> params = new HashMap<String, String>();

				// A logged-in user sends soleId and userId. A guest sends only an empty userId.
				if (App.jsessionid!=null&&!App.jsessionid.equals("")) {
					params.put("soleId", App.soleId);

					params.put("userId", App.getUserId(getApplicationContext()));
				}else{
					params.put("userId","");
				}
				return params;
			}
		};
		requestQueue.add(request);
	}

	/**
	 *   比较当前时间和每日一题指定的时间，
	 *   1、相同的话直接返回 0：0：0
	 *   2、如果自定义时间大于当前时间，时间计算的话自定义时间-当前时间
	 *   3、如果自定义时间小于当前时间，时间计算的话86400 - （当前时间 - 自定义时间）
	 *  @param changeTime
	 */
	private int[] shouldShowTime(String changeTime){
		String[] changeData = initChangeData(changeTime);
		String[] currenData = initCurrentData();
		String changeHour = changeData[0];
		String changeMinute = changeData[1];
		String changeSecond = changeData[2];
		String currentHour = currenData[0];
		String currentMinute = currenData[1];
		String currentSecond = currenData[2];
		// Example: target 20:00:00 at 21:30:00 gives 86400 - 5400 = 81000 s, which is 22:30:00. An
		// equal time gives 0:00:00.
		Long allChangeTime = toSeconds(changeData,currenData);
		return toTime(allChangeTime);
	}

	/**
	 * 当前的时分秒转换为秒数进行比较
	 * @param currentData  当前时间
	 * @param changeData   设定之后的时间
	 */
	private Long toSeconds(String[] changeData,String[] currentData){
		String changeHour = changeData[0];
		String changeMinute = changeData[1];
		String changeSecond = changeData[2];
		// Seconds since midnight. For example, 20:00:00 gives 20*3600 = 72000.
		Long changSeconds = Long.parseLong(changeHour) * 3600 + Long.parseLong(changeMinute) * 60 + Long.parseLong(changeSecond);
		String currentHour = currentData[0];
		String currentMinute = currentData[1];
		String currentSecond = currentData[2];
		Long currentSeconds = Long.parseLong(currentHour) * 3600 + Long.parseLong(currentMinute) * 60 + Long.parseLong(currentSecond);
		Long changeTime=0L;
		// A target already passed today wraps to the same time tomorrow. The result stays in
		// 0..86399 when both inputs are valid times of day.
		if (changSeconds < currentSeconds) {
			changeTime = 86400 - (currentSeconds - changSeconds);
			return changeTime;
		}
		changeTime = changSeconds - currentSeconds;
		return changeTime;
	}

	/***
	 * 用秒数反向计算时分秒
	 * @param allSeconds 当前时间和设定时间之后的值
	 */
	private int[] toTime(Long allSeconds){
		int[] timeStr=new int[3];
		// With results in 0..86399, h is at most 23. For example, 81000 gives h = 22, m = 1350 %
		// 60 = 30, s = 0.
		int h = (int) (allSeconds / 3600);
		int m = (int) (allSeconds / 60 % 60);
		int s = (int) (allSeconds % 60);
		timeStr[0]=h;
		timeStr[1]=m;
		timeStr[2]=s;
		return timeStr;
	}

	/**
	 * 初始化数据转换成时分秒
	 * @param changeData
	 *    需要转换的数据
	 * @return
	 */
	private String[] initChangeData(String changeData){
		// Returns null for null input, and the caller then fails on the index. Fewer than three
		// ':' parts fails the same way.
		String[] result = null;
		if (changeData != null){
			result = changeData.split(":");
		}
		return result;
	}
	/**
	 * 初始化当前的几点几分几秒
	 * @return
	 */
	private String[] initCurrentData(){
		String[] result = null;
		// HH is the 24-hour clock in the device's default time zone, so the target time is read as
		// local time.
		SimpleDateFormat formatter   =   new SimpleDateFormat   ("HH:mm:ss");
		Date curDate    =   new Date(System.currentTimeMillis());//获取当前时间
		String str = formatter.format(curDate);
		if (str != null){
			result = str.split(":");
		}
		return result;
	}

	/**
	 * 当进入其他界面时，选项根据选择的字母进行归零；
	 */
	@Override
	protected void onRestart() {
		// clearCheck() fires onCheckedChanged with -1. That call highlights child 0 and keeps the
		// submit button enabled only for an answered question. The loop below then repaints all
		// four children as unselected.
		putRadioGroup.clearCheck();
		int a=1;
		// Maps 'A'..'D' to child index 0..3. The first four children of putRadioGroup must be the
		// option RadioButtons.
		for (char i = 'A'; i <= 'D' ; i++) {
			switch (i) {
				case 'A':
					a=0;
					break;
				case 'B':
					a=1;
					break;
				case 'C':
					a=2;
					break;
				case 'D':
					a=3;
					break;
			}
			Drawable drawtable_day_subject_a = getResources().getDrawable(R.mipmap.daysubjectnosele);
			Drawable drawtable_day_subject_a_value = getResources().getDrawable(R.mipmap.day_suject_radio_btn_bac);
			drawtable_day_subject_a.setBounds(0, 0, drawtable_day_subject_a.getMinimumWidth(), drawtable_day_subject_a.getMinimumHeight());
			drawtable_day_subject_a_value.setBounds(0, 0, drawtable_day_subject_a_value.getMinimumWidth(), drawtable_day_subject_a_value.getMinimumHeight());
			((RadioButton) putRadioGroup.getChildAt(a)).setCompoundDrawables(drawtable_day_subject_a, null, drawtable_day_subject_a_value, null);
		}
		super.onRestart();
	}

	@Override
	public void initView() {
		// 答题的倒计时的时间和分钟
		txt_time = (TextView) findViewById(R.id.day_subject_time);
		txt_minutes = (TextView) findViewById(R.id.day_subject_minuts);
		txt_seconds = (TextView) findViewById(R.id.day_subject_second);
		day_subject_question_tag = (TextView) findViewById(R.id.day_subject_question_tag);//题目类型
		//题干音频

		day_tigan_rela = (RelativeLayout) findViewById(R.id.day_tigan_rela);//题干音频布局
		ImageView day_sound_play = (ImageView) findViewById(R.id.day_sound_play);//整体点击
		day_sound_play.setOnClickListener(this);
		day_quest_seek = (SeekBar) findViewById(R.id.day_quest_seek);//题干播放进度条
		day_sound_toatal = (TextView) findViewById(R.id.day_sound_toatal);//题干音频时间

        day_question_img = (ImageView) findViewById(R.id.day_question_img);//题干图片

		day_quest_txt = (TextView) findViewById(R.id.day_quest_txt);//题干文字

		day_subject_rela_sound = (RelativeLayout) findViewById(R.id.day_subject_question_sound);//选项为音频的四个选项布局
		//播放
		ImageView day_sound_playA = (ImageView) findViewById(R.id.day_sound_playA);
		day_sound_playA.setOnClickListener(this);
		ImageView day_sound_playB = (ImageView) findViewById(R.id.day_sound_playB);
		day_sound_playB.setOnClickListener(this);
		ImageView day_sound_playC = (ImageView) findViewById(R.id.day_sound_playC);
		day_sound_playC.setOnClickListener(this);
		ImageView day_sound_playD = (ImageView) findViewById(R.id.day_sound_playD);
		day_sound_playD.setOnClickListener(this);
		//进度条
		day_sound_seekbarA = (SeekBar) findViewById(R.id.day_sound_seekbarA);
		day_sound_seekbarB = (SeekBar) findViewById(R.id.day_sound_seekbarB);
		day_sound_seekbarC = (SeekBar) findViewById(R.id.day_sound_seekbarC);
		day_sound_seekbarD = (SeekBar) findViewById(R.id.day_sound_seekbarD);
		//时间
		day_sound_toatalA = (TextView) findViewById(R.id.day_sound_toatalA);//时间
		day_sound_toatalB = (TextView) findViewById(R.id.day_sound_toatalB);//时间
		day_sound_toatalC = (TextView) findViewById(R.id.day_sound_toatalC);//时间
		day_sound_toatalD = (TextView) findViewById(R.id.day_sound_toatalD);//时间
		//图片
		day_subject_question_picture = (RelativeLayout) findViewById(R.id.day_subject_question_picture);//选项为图片布局
		day_sound_play_pic_a = (ImageView) findViewById(R.id.day_sound_play_pic_A);
		day_sound_play_pic_b = (ImageView) findViewById(R.id.day_sound_play_pic_B);
		day_sound_play_pic_c = (ImageView) findViewById(R.id.day_sound_play_pic_C);
		day_sound_play_pic_d = (ImageView) findViewById(R.id.day_sound_play_pic_D);

		//文字
		day_subject_question_txt = (RelativeLayout) findViewById(R.id.day_subject_question_txt);//选项为文字布局
		day_sound_txtA = (TextView) findViewById(R.id.day_sound_txtA);//文字
		day_sound_txtB = (TextView) findViewById(R.id.day_sound_txtB);//文字
		day_sound_txtC = (TextView) findViewById(R.id.day_sound_txtC);//文字
		day_sound_txtD = (TextView) findViewById(R.id.day_sound_txtD);//文字
		// 选择题RadioGroup注册监听
		//各选项图片 组
		putRadioGroup = (RadioGroup) findViewById(R.id.day_subjce_radio_group);
		putRadioGroup.setOnCheckedChangeListener(this);
		// 选项
		day_subjce_group_btnA = (RadioButton) findViewById(R.id.day_subjce_group_btn1);
		day_subjce_group_btnB = (RadioButton) findViewById(R.id.day_subjce_group_btn2);
		day_subjce_group_btnC = (RadioButton) findViewById(R.id.day_subjce_group_btn3);
		day_subjce_group_btnD = (RadioButton) findViewById(R.id.day_subjce_group_btn4);
		// 提交按钮
		day_subjce_input_btn = (ImageView) findViewById(R.id.day_subjce_input_btn);
		day_subjce_input_btn.setOnClickListener(this);
	}

	/**
	 * 设置从服务器获取的数据
	 */
	public void setViewData(EveySubject eveySubject) {
		// Submit stays disabled until an earlier answer exists or the user checks an option.
		day_subjce_input_btn.setEnabled(false);
		//usrid题目每日一题id
		userDailyQuestionId=eveySubject.getUserDailyQuestionId();
		questionId=eveySubject.getQuestionId();
		day_subject_question_tag.setText(eveySubject.getTypeName());//题目标签
		day_quest_txt.setText(eveySubject.getContent());
		//题目内容
		String photo=eveySubject.getPhoto();//题干图片
		sound_tigan=eveySubject.getSound();//题干音频
		// With both stem audio and photo present, audio wins and the photo is hidden.
		if(photo==null&&sound_tigan==null){//当题干无音频和图片的时候，音频图片布局隐藏
			day_tigan_rela.setVisibility(View.GONE);
			day_question_img.setVisibility(View.GONE);
		}else{
			if(sound_tigan!=null){//有题干音频的时候，音频布局显示，图片隐藏
				day_tigan_rela.setVisibility(View.VISIBLE);
				day_question_img.setVisibility(View.GONE);
				day_sound_toatal.setText(eveySubject.getSoundTime()+"'");
				try {
					// reset() is needed because the player may still hold a previous source.
					// prepare() is synchronous and returns only once the source is ready.
					tiganMedia.reset();
					tiganMedia.setDataSource(sound_tigan);
					tiganMedia.prepare();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}else{//没有音频，有图片
				day_tigan_rela.setVisibility(View.GONE);
				day_question_img.setVisibility(View.VISIBLE);
				Glide.with(this).
				load(photo)
				.placeholder(R.mipmap.stanceimg).crossFade().into(day_question_img);
			}
		}
		//四个选项类型 1文字  2图片 3音频
		int optionType=eveySubject.getOptionType();
		//判断是第几种
		if(optionType==1){
			day_subject_rela_sound.setVisibility(View.GONE);
			day_subject_question_picture.setVisibility(View.GONE);
			day_subject_question_txt.setVisibility(View.VISIBLE);
			// Text and picture options are filled only when at least four options arrive. With
			// fewer, the previous contents stay.
			if(eveySubject.getDailyQuestionOptionList()!=null && eveySubject.getDailyQuestionOptionList().size()>3){
				day_sound_txtA.setText(eveySubject.getDailyQuestionOptionList().get(0).getContent());
				day_sound_txtB.setText(eveySubject.getDailyQuestionOptionList().get(1).getContent());
				day_sound_txtC.setText(eveySubject.getDailyQuestionOptionList().get(2).getContent());
				day_sound_txtD.setText(eveySubject.getDailyQuestionOptionList().get(3).getContent());
			}
		}else if(optionType==2){
			day_subject_rela_sound.setVisibility(View.GONE);
			day_subject_question_picture.setVisibility(View.VISIBLE);
			day_subject_question_txt.setVisibility(View.GONE);
			if(eveySubject.getDailyQuestionOptionList()!=null && eveySubject.getDailyQuestionOptionList().size()>3){
				Glide.with(this).
				load(eveySubject.getDailyQuestionOptionList().get(0).getPhoto())
				.placeholder(R.mipmap.stanceimg).into(day_sound_play_pic_a);
				Glide.with(this).
				load(eveySubject.getDailyQuestionOptionList().get(1).getPhoto())
				.placeholder(R.mipmap.stanceimg).into(day_sound_play_pic_b);
				Glide.with(this).
				load(eveySubject.getDailyQuestionOptionList().get(2).getPhoto())
				.placeholder(R.mipmap.stanceimg).into(day_sound_play_pic_c);
				Glide.with(this).
				load(eveySubject.getDailyQuestionOptionList().get(3).getPhoto())
				.placeholder(R.mipmap.stanceimg).into(day_sound_play_pic_d);
			}
		}else if(optionType==3){
			day_subject_rela_sound.setVisibility(View.VISIBLE);
			day_subject_question_picture.setVisibility(View.GONE);
			day_subject_question_txt.setVisibility(View.GONE);
			// Audio options index 0..3 without a size check, so the list must hold at least four
			// entries.
			day_sound_toatalA.setText(eveySubject.getDailyQuestionOptionList().get(0).getSoundTime()+"'");
			day_sound_toatalB.setText(eveySubject.getDailyQuestionOptionList().get(1).getSoundTime()+"'");
			day_sound_toatalC.setText(eveySubject.getDailyQuestionOptionList().get(2).getSoundTime()+"'");
			day_sound_toatalD.setText(eveySubject.getDailyQuestionOptionList().get(3).getSoundTime()+"'");
		}

		correctAnswer=eveySubject.getCorrectAnswer();//正确答案
		answer=eveySubject.getAnswer();//用户提交的答案
		//当用户已经作答之后，选项不可用；
		if(answer!=null){//用户已经提交答案
			day_subjce_input_btn.setEnabled(true);
			day_subjce_input_btn.setBackgroundResource(R.mipmap.day_result);
			day_subjce_group_btnA.setEnabled(false);
			day_subjce_group_btnB.setEnabled(false);
			day_subjce_group_btnC.setEnabled(false);
			day_subjce_group_btnD.setEnabled(false);
			// answer and correctAnswer are compared as whole values. The loops below match only
			// their first character against A..D.
			if (answer.equals(correctAnswer)) {
				int a;
				for (char i = 'A'; i <= 'D' ; i++) {
					switch (i) {
						case 'A':
							a=0;
							break;
						case 'B':
							a=1;
							break;
						case 'C':
							a=2;
							break;
						case 'D':
							a=3;
							break;
						default:
							a=3;
							break;
					}
					// Correct answer: the chosen option gets subject_dui and the other three get
					// daysubjectnosele.
					if (((String)answer).charAt(0) ==i)
					{
						Drawable drawtable_day_subject_a = getResources().getDrawable(R.mipmap.subject_dui);
						Drawable drawtable_day_subject_a_value = getResources().getDrawable(R.mipmap.day_suject_radio_btn_bac);
						drawtable_day_subject_a.setBounds(0, 0, drawtable_day_subject_a.getMinimumWidth(), drawtable_day_subject_a.getMinimumHeight());
						drawtable_day_subject_a_value.setBounds(0, 0, drawtable_day_subject_a_value.getMinimumWidth(), drawtable_day_subject_a_value.getMinimumHeight());
						((RadioButton) putRadioGroup.getChildAt(a)).setCompoundDrawables(drawtable_day_subject_a,null,drawtable_day_subject_a_value,null);
					}else{
						Drawable drawtable_day_subject_a = getResources().getDrawable(R.mipmap.daysubjectnosele);
						Drawable drawtable_day_subject_a_value = getResources().getDrawable(R.mipmap.day_suject_radio_btn_bac);
						drawtable_day_subject_a.setBounds(0, 0, drawtable_day_subject_a.getMinimumWidth(), drawtable_day_subject_a.getMinimumHeight());
						drawtable_day_subject_a_value.setBounds(0, 0, drawtable_day_subject_a_value.getMinimumWidth(), drawtable_day_subject_a_value.getMinimumHeight());
						((RadioButton) putRadioGroup.getChildAt(a)).setCompoundDrawables(drawtable_day_subject_a,null,drawtable_day_subject_a_value,null);
					}
				}
			} else {
				int a;
				for (char i = 'A'; i <= 'D' ; i++) {
					switch (i) {
						case 'A':
							a=0;
							break;
						case 'B':
							a=1;
							break;
						case 'C':
							a=2;
							break;
						case 'D':
							a=3;
							break;
						default:
							a=0;
							break;
					}
					// Wrong answer: the user's option gets daysubjectduo, the correct option
					// subject_dui, and the rest daysubjectnosele. The user's choice is checked
					// first.
					if(((String)answer).charAt(0) == i){
						Drawable drawtable_day_subject_a = getResources().getDrawable(R.mipmap.daysubjectduo);
						Drawable drawtable_day_subject_a_value = getResources().getDrawable(R.mipmap.day_suject_radio_btn_bac);
						drawtable_day_subject_a.setBounds(0, 0, drawtable_day_subject_a.getMinimumWidth(), drawtable_day_subject_a.getMinimumHeight());
						drawtable_day_subject_a_value.setBounds(0, 0, drawtable_day_subject_a_value.getMinimumWidth(), drawtable_day_subject_a_value.getMinimumHeight());
						((RadioButton) putRadioGroup.getChildAt(a)).setCompoundDrawables(drawtable_day_subject_a,null,drawtable_day_subject_a_value,null);
					}else if(correctAnswer.charAt(0) ==i){
						Drawable drawtable_day_subject_a = getResources().getDrawable(R.mipmap.subject_dui);
						Drawable drawtable_day_subject_a_value = getResources().getDrawable(R.mipmap.day_suject_radio_btn_bac);
						drawtable_day_subject_a.setBounds(0, 0, drawtable_day_subject_a.getMinimumWidth(), drawtable_day_subject_a.getMinimumHeight());
						drawtable_day_subject_a_value.setBounds(0, 0, drawtable_day_subject_a_value.getMinimumWidth(), drawtable_day_subject_a_value.getMinimumHeight());
						((RadioButton) putRadioGroup.getChildAt(a)).setCompoundDrawables(drawtable_day_subject_a,null,drawtable_day_subject_a_value,null);
					}else{
						Drawable drawtable_day_subject_a = getResources().getDrawable(R.mipmap.daysubjectnosele);
						Drawable drawtable_day_subject_a_value = getResources().getDrawable(R.mipmap.day_suject_radio_btn_bac);
						drawtable_day_subject_a.setBounds(0, 0, drawtable_day_subject_a.getMinimumWidth(), drawtable_day_subject_a.getMinimumHeight());
						drawtable_day_subject_a_value.setBounds(0, 0, drawtable_day_subject_a_value.getMinimumWidth(), drawtable_day_subject_a_value.getMinimumHeight());
						((RadioButton) putRadioGroup.getChildAt(a)).setCompoundDrawables(drawtable_day_subject_a,null,drawtable_day_subject_a_value,null);
					}
				}
			}
		}else{//用户没有提交答案
			// Unanswered: all four options start in the unselected icon state.
			int a;
			for (char i = 'A'; i <= 'D' ; i++) {
				switch (i) {
					case 'A':
						a=0;
						break;
					case 'B':
						a=1;
						break;
					case 'C':
						a=2;
						break;
					case 'D':
						a=3;
						break;
					default:
						a=0;
						break;
				}
				Drawable drawtable_day_subject_a = getResources().getDrawable(R.mipmap.daysubjectnosele);
				Drawable drawtable_day_subject_a_value = getResources().getDrawable(R.mipmap.day_suject_radio_btn_bac);
				drawtable_day_subject_a.setBounds(0, 0, drawtable_day_subject_a.getMinimumWidth(), drawtable_day_subject_a.getMinimumHeight());
				drawtable_day_subject_a_value.setBounds(0, 0, drawtable_day_subject_a_value.getMinimumWidth(), drawtable_day_subject_a_value.getMinimumHeight());
				((RadioButton) putRadioGroup.getChildAt(a)).setCompoundDrawables(drawtable_day_subject_a,null,drawtable_day_subject_a_value,null);
			}
		}
		//有正确答案时显示布局
		if(correctAnswer!=null){
			day_quest_txt.setVisibility(View.VISIBLE);
			putRadioGroup.setVisibility(View.VISIBLE);
			day_subjce_input_btn.setVisibility(View.VISIBLE);
		}
		// The submit background reflects answered or unanswered. Selecting an option later swaps
		// it to day_subject_put.
		if(answer==null){
			day_subjce_input_btn.setBackgroundResource(R.mipmap.day_subject_input_no);
		}else{
			day_subjce_input_btn.setBackgroundResource(R.mipmap.day_result);
		}
	}


    // 设置答题的时间
	private void setViewData(int hours, int minutes, int seconds) {
		txt_time.setText(hours + "");
		txt_minutes.setText(minutes + "");
		txt_seconds.setText(seconds + "");
	}

	@Override
	protected void onStop() {
		// Only pauses, so playback position survives while the activity is hidden.
		if(timuMedia!=null&&timuMedia.isPlaying()){
			timuMedia.pause();
		}
		if(tiganMedia!=null&&tiganMedia.isPlaying()){
			tiganMedia.pause();
		}
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		// The timer is cancelled first so no new ticks are scheduled to read the players released
		// below.
		timer.cancel();
		//定时器本身就停止使用了，所以关其他媒体对象
		if(tiganMedia!=null){
			tiganMedia.stop();
			tiganMedia.release();
			tiganMedia=null;
		}
		if(timuMedia!=null){
			timuMedia.stop();
			timuMedia.release();
			timuMedia=null;
		}
		super.onDestroy();
	}
	/**
	 * Letter whose sound is currently loaded in timuMedia. The same letter toggles pause and
	 * resume, while a different letter reloads the source.
	 */
	private String flag;
	/**
	 * 音频播放的时候进行焦点的准换，1、题干和其他选项，2、当前选项和其他的选项
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.day_sound_play:
				// Playing the stem silences every option: flags and bars are cleared and timuMedia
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
				flag = null;
				try {
					// Toggles the stem. isPauseing mirrors the state so the handler only moves the
					// stem bar while it plays.
					if (tiganMedia.isPlaying()) {
						tiganMedia.pause();
						isPauseing=true;
					} else {
						isPauseing=false;
						tiganMedia.start();
						// The duration is read after start(), once the player is prepared, so the
						// bar's max matches the stem length in ms.
						day_quest_seek.setMax(tiganMedia.getDuration());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case R.id.day_sound_playA:
				isPlayingD = false;
				isPlayingC = false;
				isPlayingB = false;
				day_sound_seekbarB.setProgress(0);
				day_sound_seekbarC.setProgress(0);
				day_sound_seekbarD.setProgress(0);
				// Tapping an option stops the stem bar and rewinds the stem. reset plus prepare
				// leaves it at the start, not playing.
				isPauseing=true;
				day_quest_seek.setProgress(0);
				if(sound_tigan!=null){
					try {
						tiganMedia.reset();
						tiganMedia.setDataSource(sound_tigan);
						tiganMedia.prepare();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}

				try {
					// Re-tapping the loaded option pauses or resumes it without reloading. Its bar
					// keeps its max from the first load.
					if ("A".equals(flag)) {
						if (timuMedia.isPlaying()) {
							timuMedia.pause();
							isPlayingA = false;
						} else {
							timuMedia.start();
							isPlayingA = true;
						}
					}else{
						timuMedia.reset();
						// Option A's sound is entry 0 of the option list. B, C and D use entries
						// 1, 2 and 3.
						timuMedia.setDataSource(eveySubjectss.getDailyQuestionOptionList().get(0).getSound());
						timuMedia.prepare();
						timuMedia.start();
						isPlayingA = true;
						// setMax uses the new source's duration in ms, matching the positions the
						// handler writes.
						day_sound_seekbarA.setMax(timuMedia.getDuration());
					}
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
				if(sound_tigan!=null){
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
					if ("B".equals(flag)) {
						if (timuMedia.isPlaying()) {
							timuMedia.pause();
							isPlayingB = false;
						} else {
							timuMedia.start();
							isPlayingB = true;
						}
					}else{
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
			case  R.id.day_sound_playC:
				isPlayingD = false;
				isPlayingB = false;
				isPlayingA = false;
				day_sound_seekbarA.setProgress(0);
				day_sound_seekbarB.setProgress(0);
				day_sound_seekbarD.setProgress(0);
				if(sound_tigan!=null){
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
					if ("C".equals(flag)) {
						if (timuMedia.isPlaying()) {
							timuMedia.pause();
							isPlayingC = false;
						} else {
							timuMedia.start();
							isPlayingC = true;
						}
					}else{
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
			case  R.id.day_sound_playD:
				isPlayingC = false;
				isPlayingB = false;
				isPlayingA = false;
				day_sound_seekbarA.setProgress(0);
				day_sound_seekbarB.setProgress(0);
				day_sound_seekbarC.setProgress(0);
				if(sound_tigan!=null){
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
					if ("D".equals(flag)) {
						if (timuMedia.isPlaying()) {
							timuMedia.pause();
							isPlayingD = false;
						} else {
							timuMedia.start();
							isPlayingD = true;
						}
					}else{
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
			case R.id.day_subjce_input_btn:

				// Submitting requires a session, and without one the login screen opens. Each
				// logged-in click also records the daily-question task.
				if(App.jsessionid!=null&&!App.jsessionid.equals("")){
                    dailyTaskAddTaskRecordForMy();
                    if(answer==null){
						// A first answer is posted only when the question carries a correct
						// answer. Otherwise the click does nothing more.
						if(correctAnswer!=null){
							infoService(Constants.USING_LIBRARY +"dailyQuestion/saveAnswer/forMy;"+"jsessionid="+App.jsessionid);
						}
					}else{
						// Ids go over as strings. This screen closes so returning lands behind it.
						Intent intent=new Intent(DaySubjectActivity.this,UserAnserResultActivity.class);
						MyLog.d("ttt", "返回的quseitid=="+questionId+"==useid=="+userDailyQuestionId);
						intent.putExtra("userquestionId", userDailyQuestionId);
						intent.putExtra("questionIds", questionId+"");
						startActivity(intent);
						finish();
					}
				}else{
					Intent intent1=new Intent(DaySubjectActivity.this, LoginActivity.class);
					startActivity(intent1);
				}

				break;
			default:
				break;
		}
	}
	/**
	 * Posts the chosen letter. It reuses requestQueue set by downData and does not create its own.
	 */
	private void infoService(String baseUrls){
		StringRequest request = new StringRequest(StringRequest.Method.POST, baseUrls,
			new Response.Listener<String>() {
				@Override
				public void onResponse(String response) {
					MyLog.d("ttt","通知服务器返回的参数=="+response);
					try {
						JSONObject jsonObject = new JSONObject(response);
						String message=jsonObject.getString("message");
						String code=jsonObject.getString("errorCode");
						boolean success=jsonObject.getBoolean("success");
						// The server's success flag is what decides between the "correct" and
						// "wrong" dialog text.
						if(success){
							String result = jsonObject.getString("result");
							showCorrectDialog("回答正确!\n" + "已完成每日一题任务");
						}else{
							showCorrectDialog("回答错误!");
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				Toast.makeText(DaySubjectActivity.this, "提交失败，请检查网络后重试", Toast.LENGTH_SHORT).show();
			}
		}) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> map = new HashMap<String, String>();
				// userRightAnser holds "A".."D", or null when no known option was checked.
				map.put("answer",userRightAnser);
				map.put("dailyQuestionId",questionId+"");
				map.put("soleId", App.soleId);
				return map;
			}
		};

		// 注意这一句很重要，加入队列才能真正请求数据
		requestQueue.add(request);
	}

	/**
	 * 弹出对话框，根据正确与否显示不同的对话框
	 */
	private void showCorrectDialog(String msg) {
		// Both dialog outcomes close this screen when confirmed.
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setTitle("提示");
		builder.setMessage(msg);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				DaySubjectActivity.this.finish();
			}
		});
		builder.show();
	}

	/**
	 * 点击单选框的时候进行当前图片的选中和上次图片的消失，并且把被选中的
	 * 选项存储起来。
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Any check change, including the -1 from clearCheck, sets the put background. The -1
		// enables submit only when the question is already answered.
		day_subjce_input_btn.setBackgroundResource(R.mipmap.day_subject_put);
		day_subjce_input_btn.setEnabled(checkedId != -1 || answer != null);
		// Cleared first so an id outside the four options leaves no stale letter. The position
		// then stays 0.
		userRightAnser=null;
		int positon=0;
		switch (checkedId) {
			case R.id.day_subjce_group_btn1:
				positon=0;
				userRightAnser="A";
				break;
			case R.id.day_subjce_group_btn2:
				positon=1;
				userRightAnser="B";
				break;
			case R.id.day_subjce_group_btn3:
				positon=2;
				userRightAnser="C";
				break;
			case R.id.day_subjce_group_btn4:
				positon=3;
				userRightAnser="D";
				break;

			default:
				break;
		}
		// Exactly one of the four children shows the selected icon, and the other three are reset.
		for (int i = 0; i < 4; i++) {
			if (i == positon) {
				Drawable drawtable_day_subject_a = getResources().getDrawable(R.mipmap.daysubjecrctselects);
				Drawable drawtable_day_subject_a_value = getResources().getDrawable(R.mipmap.day_suject_radio_btn_bac);
				drawtable_day_subject_a.setBounds(0, 0, drawtable_day_subject_a.getMinimumWidth(), drawtable_day_subject_a.getMinimumHeight());
				drawtable_day_subject_a_value.setBounds(0, 0, drawtable_day_subject_a_value.getMinimumWidth(), drawtable_day_subject_a_value.getMinimumHeight());
				((RadioButton) group.getChildAt(i)).setCompoundDrawables(drawtable_day_subject_a,null,drawtable_day_subject_a_value,null);
			} else {
				Drawable drawtable_day_subject_a = getResources().getDrawable(R.mipmap.daysubjectnosele);
				Drawable drawtable_day_subject_a_value = getResources().getDrawable(R.mipmap.day_suject_radio_btn_bac);
				drawtable_day_subject_a.setBounds(0, 0, drawtable_day_subject_a.getMinimumWidth(), drawtable_day_subject_a.getMinimumHeight());
				drawtable_day_subject_a_value.setBounds(0, 0, drawtable_day_subject_a_value.getMinimumWidth(), drawtable_day_subject_a_value.getMinimumHeight());
				((RadioButton) group.getChildAt(i)).setCompoundDrawables(drawtable_day_subject_a,null,drawtable_day_subject_a_value,null);
			}
		}
	}
	/**每日一题
	 */
	private void dailyTaskAddTaskRecordForMy(){
		// The task is recorded under the dailyQuestion key of DailyTaskEnum.
		String key = DailyTaskEnum.dailyQuestion.toString();
		HashMap<String,String> p = new HashMap<>();
		p.put("key", key);
		getRequestAdapter().dailyTaskAddTaskRecordForMy(p);
	}
	@Override
	protected String onPageName() {
		return "每日一题";
	}
}
