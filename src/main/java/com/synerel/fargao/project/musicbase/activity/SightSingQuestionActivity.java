/*
 * Runs one sight-singing question screen. It fetches a question from the server, downloads its
 * three audio clips on a background thread, shows the question picture and a start dialog, then
 * plays the title clip followed by the question clip, and finally enables the teacher demo button.
 * onCreate, onNewIntent and the extract button all follow the same order: read intent and
 * preferences in initParams, show the loading dialog, then call getDataByNetWork, whose response
 * is posted to the main thread and handled by initRecycleView. All clips share one MediaPlayer
 * from MediaPlayerSingle and one Timer/TimerTask pair, which playAudioPronunciation rebuilds for
 * each clip. Every 10 ms the task pushes the playback position into the progress bar and sends an
 * "android.intent.action.progress" broadcast, which ProgressReceiver turns into the duration text.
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

/**
 * 描述：视唱页面
 */
public class SightSingQuestionActivity extends BaseScreenOrientationActivity {
    /**
     * View fields are filled by SightSingQuestionActivity_ViewBinding when ButterKnife.bind runs
     * in onCreate, so no view may be touched before that call.
     */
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
    @BindView(R.id.fl_sight_sing_question)
    FrameLayout flSightSingQuestion;
    /**
     * Replaced with a new instance each time a download thread runs.
     */
    private HttpDownloader httpDownloader;
    /**
     * Kept so the start dialog can refuse to play while this thread is still alive, because the
     * clips may not be on disk yet.
     */
    private downloadMP3Thread downloadThread;

    /**
     * Shared player used for every clip on this screen; it is reset before each new data source is
     * set.
     */
    private MediaPlayer mMediaPlayerPronunciation;
    /**
     * The timer and its task are created together in playAudioPronunciation and cancelled together
     * before the next clip starts.
     */
    private Timer mTimerPronunciation;
    private TimerTask mTimerTaskPronunciation;
    /**
     * While true, a progress tick returns without updating the bar or sending a broadcast.
     */
    private boolean isChanging = false;
    /**
     * Progress value used to reset the bar whenever a question is (re)loaded.
     */
    public static final int PROGRESSBAR_INIT_PROGRESS = 0;
    /**
     * Created when the activity is constructed on the main thread, so runnables that network
     * callbacks post through it run on the UI thread.
     */
    private Handler handler = new Handler();


    /**
     * Built once per instance and reused for every fetch, including the fetches made by
     * onNewIntent and the extract button.
     */
    private String url_sight_sing_question = Constant.SOUND_BASE_SIGHT_SING_QUESTION + RequestAdapter.getForMyParams();

    private SoundPool soundPool;
    /**
     * Maps local keys to SoundPool sound IDs: 1 is the key-press sound and 8 is the dialog sound.
     * onDestroy unloads every value in this map.
     */
    private Map<Integer, Integer> soundPoolMap;
    /**
     * Read from shared preferences in initParams. Together with welcomeLoginFlag, it decides where
     * leaving the screen leads.
     */
    private Boolean dailyTaskFlag;
    private Boolean welcomeLoginFlag;
    private String schoolId;
    private String collegeGrade;
    private String subjectId;
    private String typeId;
    private String title;
    private String titleUrl;
    /**
     * questionId and answerId are also used as the file names of their downloaded clips, and title
     * is used the same way.
     */
    private String questionId;
    private String answerId;
    private String questionUrl;
    private String answerUrl;
    private String picturePath;
    private LoadingDialog loadingDialog;
    private StartSightSingDialog sightSingDialog;
    /**
     * Taken from the intent and returned in the daily-task update broadcast.
     */
    private String position;
    private String name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound before initParams writes to them. initParams must run before
        // getDataByNetWork because the request sends typeId.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sight_sing_question);
        ButterKnife.bind(this);
        soundPoolMap = new HashMap<>();
        if (soundPool == null) {
            // Uses the shared pool from SoundPoolModule rather than creating a new one.
            soundPool = SoundPoolModule.getInstance();
        }
        soundPoolMap.put(1, soundPool.load(this, R.raw.sound_press_key, 1));
        soundPoolMap.put(8, soundPool.load(this, R.raw.sound_dialog, 1));
        initParams();
        initDialog();
        initProgressbarAndDuration(PROGRESSBAR_INIT_PROGRESS);
        initMediaPlayer();
        initLoadingDialog();
        registerBroadcast();
        getDataByNetWork(url_sight_sing_question);
    }

    private void initLoadingDialog() {
        loadingDialog = new LoadingDialog(SightSingQuestionActivity.this);
        loadingDialog.show();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        initProgressbarAndDuration(PROGRESSBAR_INIT_PROGRESS);
        initDialog();
        initParams();
        initLoadingDialog();
        // registerBroadcast unregisters the previous receiver first, so only one ProgressReceiver
        // is registered at a time.
        registerBroadcast();
        getDataByNetWork(url_sight_sing_question);
    }

    /**
     * 是否跳转回CheckpointActivity
     */
    private void isTurnToCheckpointOrActivityQuestionTypeActivity() {
        if (welcomeLoginFlag) {
            SharedPreferenceUtil.saveBoolean("welcomeLoginFlag", false);
            Intent intent = new Intent(SightSingQuestionActivity.this, CheckpointActivity.class);
            intent.putExtra("collegeGrade", collegeGrade);
            intent.putExtra("schoolId", schoolId);
            startActivity(intent);
        } else if (dailyTaskFlag) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.updateDailyTaskList");
            intent.putExtra("position", position);
            sendBroadcast(intent);
        }
        finish();
    }

    @OnClick({R.id.iv_back, R.id.iv_extract_one_question, R.id.rb_teacher_model})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                if (SoundUtil.SOUND_SWITCH == 1) {
                    SoundPoolModule.playSound(soundPoolMap.get(1));
                }
                isTurnToCheckpointOrActivityQuestionTypeActivity();
                break;
            case R.id.iv_extract_one_question://抽题
                // Stops any playing clip and the progress timer, then loads a new question for the
                // same typeId, which resets the bar and disables the teacher button.
                if (mMediaPlayerPronunciation != null && mMediaPlayerPronunciation.isPlaying()) {
                    mMediaPlayerPronunciation.pause();
                    mMediaPlayerPronunciation.stop();
                    mMediaPlayerPronunciation.reset();
                }
                if (mTimerTaskPronunciation != null) {
                    mTimerTaskPronunciation.cancel();
                    mTimerPronunciation.cancel();
                }
                if (SoundUtil.SOUND_SWITCH == 1) {
                    SoundPoolModule.playSound(soundPoolMap.get(1));
                }
                initMediaPlayer();
                initDialog();
                initParams();
                initLoadingDialog();
                getDataByNetWork(url_sight_sing_question);
                break;
            case R.id.rb_teacher_model://老师范唱
                if (SoundUtil.SOUND_SWITCH == 1) {
                    SoundPoolModule.playSound(soundPoolMap.get(1));
                }
                // Plays the answer clip downloaded under answerId. This button only becomes
                // clickable after the question clip has finished.
                playAudioPronunciation(Constant.SD_CARD + "/downloadMusic/" + answerId + ".mp3");
                // The listener is attached after playback starts and replaces the one the question
                // chain left on the shared player. It only stops progress updates.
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
        }
    }

    /**
     * Re-reads the preference flags and intent extras on every load, so a new intent or changed
     * preference takes effect.
     */
    private void initParams() {
        dailyTaskFlag = SharedPreferenceUtil.getBoolean("dailyTaskFlag");
        welcomeLoginFlag = SharedPreferenceUtil.getBoolean("welcomeLoginFlag");
        Intent intent = getIntent();
        schoolId = intent.getStringExtra("schoolId");
        collegeGrade = intent.getStringExtra("collegeGrade");
        subjectId = intent.getStringExtra("subjectId");
        typeId = intent.getStringExtra("typeId");
        name = intent.getStringExtra("name");
        position = intent.getStringExtra("position");

        tvQuestionType.setText(name);
        // Only the two listed grades change the background; any other grade keeps the current
        // background.
        switch (collegeGrade) {
            case "examinationPrimary":
                flSightSingQuestion.setBackgroundResource(R.drawable.icon_bg_yinji_main);
                break;
            case "examinationMedium":
                flSightSingQuestion.setBackgroundResource(R.drawable.icon_bg_music_base_grade_middle);
                break;
        }
    }

    private ProgressReceiver progressReceiver;

    private void registerBroadcast() {
        if (progressReceiver != null) {
            unregisterReceiver(progressReceiver);
        }
        progressReceiver = new ProgressReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.progress");
        registerReceiver(progressReceiver, filter);
    }

    /**
     * Downloads the title, question and answer clips one after another into "/downloadMusic/". The
     * file names are title.mp3, questionId.mp3 and answerId.mp3, matching the paths later passed
     * to playAudioPronunciation.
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
     * Returns the UI to its "listen to the question" state: the teacher button is unclickable and
     * unchecked, the duration text shows 0, and the bar is set to the given progress.
     */
    private void initProgressbarAndDuration(int i) {
        tvTitle.setText("请听题");
        rbTeacherModel.setClickable(false);
        rbTeacherModel.setChecked(false);
        tvDruation.setText(TimeUtil.getStringTimeSightSing(0));
        progressbar.setProgress(i);
    }

    public class ProgressReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            int progress = intent.getExtras().getInt("progress");
            tvDruation.setText(TimeUtil.getStringTimeSightSing(progress));
        }
    }

    private void initMediaPlayer() {
        //初始化 mMediaPlayerPronunciation
        mMediaPlayerPronunciation = MediaPlayerSingle.getInstance();
        mMediaPlayerPronunciation.reset();
    }

    /**
     * 加载视唱页面数据
     *
     * @param url
     */
    private void getDataByNetWork(String url) {
        // Posts examinationTypeId=typeId. parseNetworkResponse returns the raw body string, and
        // both outcomes are posted to the main-thread handler before touching views or dialogs.
        OkHttpUtils.post()
                .url(url)
                .addParams("examinationTypeId", typeId)
                .build().execute(new Callback<String>() {
            @Override
            public String parseNetworkResponse(Response response) throws Exception {
                return response.body().string();
            }

            @Override
            public void onError(Call call, Exception e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        loadingDialog.dismiss();
                        ToastUtil.showShortToast(SightSingQuestionActivity.this, "网络请求失败");
                    }
                });
            }

            @Override
            public void onResponse(Call call, final String response) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        initRecycleView(response);
                    }
                });
            }
        });
    }

    /**
     * Acts only when errorCode is "0". Only the first entry of the answer list supplies the
     * question and answer IDs and the answer audio URL.
     */
    private void initRecycleView(String response) {
        SightSingQuestionBean sightSingQuestionBean = JsonUtil.jsonToBean(response, SightSingQuestionBean.class);
        SightSingQuestionBean.ResultBean result = sightSingQuestionBean.getResult();
        if (sightSingQuestionBean.getErrorCode().equals("0")) {
            initProgressbarAndDuration(PROGRESSBAR_INIT_PROGRESS);
            picturePath = result.getPic();
            title = result.getTitle();
            titleUrl = result.getPronunciation();
            // Appending "" turns the ID into the string used for the clip file name.
            questionId = result.getAnswerList().get(0).getQuestionId() + "";
            questionUrl = result.getAudioPath();
            answerId = result.getAnswerList().get(0).getAnswerId() + "";
            answerUrl = result.getAnswerList().get(0).getAudioPath();
            // Downloads start before the dialog is shown. startSightSing checks isAlive to block
            // playback until they finish.
            downloadThread = new downloadMP3Thread();
            downloadThread.start();
            if (picturePath != null && !"".equals(picturePath)) {
                Picasso.with(getApplicationContext()).load(picturePath).into(ivSightSing);
            } else {
                ToastUtil.showShortToast(SightSingQuestionActivity.this, "图片地址为空！！！");
            }
            // Created once per activity and reused for later questions; its key and button
            // listeners are reassigned on each load.
            if (sightSingDialog == null) {
                sightSingDialog = new StartSightSingDialog(SightSingQuestionActivity.this);
            }
            // 视唱弹窗声音
            if (SoundUtil.SOUND_SWITCH == 1) {
                SoundPoolModule.playSound(soundPoolMap.get(8));
            }
            sightSingDialog.show();
            loadingDialog.dismiss();
            tvTitle.setText("请听题");
            sightSingDialog.setCanceledOnTouchOutside(false);
            sightSingDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // The first back press on the dialog (repeat count 0) closes it and finishes
                    // the activity directly, without the navigation in
                    // isTurnToCheckpointOrActivityQuestionTypeActivity. Returning false leaves the
                    // event unconsumed.
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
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
                        if (downloadThread != null && downloadThread.isAlive()) {
                            ToastUtil.showShortToast(SightSingQuestionActivity.this, "音频加载中，请稍候");
                            return;
                        }
                        sightSingDialog.dismiss();
                        playAudioPronunciation(Constant.SD_CARD + "/downloadMusic/" + title + ".mp3");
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
     * Cancels the previous timer, then runs reset, setDataSource, a synchronous prepare and start.
     * The bar maximum is the duration in milliseconds, so positions map directly: for a 3000 ms
     * clip, a tick at 1500 ms fills half the bar. If opening the file throws an IOException, the
     * error is printed and no new timer starts.
     */
    private void playAudioPronunciation(String url) {
        try {
            cancelPronunciationTimer();
            mMediaPlayerPronunciation.reset();
            mMediaPlayerPronunciation.setDataSource(url);
            mMediaPlayerPronunciation.prepare();
            mMediaPlayerPronunciation.start();
            progressbar.setMax(mMediaPlayerPronunciation.getDuration());
            mTimerPronunciation = new Timer();
            mTimerTaskPronunciation = new TimerTask() {
                @Override
                public void run() {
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
            // Runs immediately and then every 10 ms on the timer's own thread until cancelled.
            mTimerPronunciation.schedule(mTimerTaskPronunciation, 0, 10);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Acts only while a clip is playing. The timer is cancelled before the player is stopped
        // and reset.
        if (mMediaPlayerPronunciation != null && mMediaPlayerPronunciation.isPlaying()) {
            cancelPronunciationTimer();
            mMediaPlayerPronunciation.pause();
            mMediaPlayerPronunciation.stop();
            mMediaPlayerPronunciation.reset();
        }
    }

    /**
     * Checking only the task is enough because playAudioPronunciation always assigns the timer and
     * the task together.
     */
    private void cancelPronunciationTimer() {
        if (mTimerTaskPronunciation != null) {
            mTimerTaskPronunciation.cancel();
            mTimerPronunciation.cancel();
        }
    }

    @Override
    public void onBackPressed() {
        // Navigation runs first, and it already calls finish. Playback and the timer are then
        // stopped before the default back handling.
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
        super.onDestroy();
        // Stops progress ticks, unregisters the receiver, and unloads the two sounds this screen
        // loaded into the shared pool.
        cancelPronunciationTimer();
        if (progressReceiver != null) {
            unregisterReceiver(progressReceiver);
        }
        for (Integer soundId : soundPoolMap.values()) {
            soundPool.unload(soundId);
        }
    }

    private void initDialog() {
    }
}
