/*
 * Runs a timed round of up to ten questions. Each question is fetched from the server one at a
 * time and shown as a picture or audio stem, with its answer options in a RecyclerView.
 * QuestionAdapter reports wrong-answer counts through a listener; that listener drives the health
 * bar and fails the round after a fifth error, and a one-second Timer fails it once the elapsed
 * time passes a limit. On the last question, the submit path reads the local error table, derives
 * health and an energy reward, posts them, and shows a success dialog. The failure dialogs offer a
 * retry through a server energy check, which can restart this activity, ask the user to share for
 * energy, or offer an unlock screen. Network callbacks post back to the main thread through the
 * shared handler. Much of the state lives in fields and the static QuestionAdapter.IS_SELECT, so
 * onNewIntent must reset it all before fetching again.
 */
package com.synerel.fargao.project.musicbase.activity;

import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.synerel.fargao.project.mine.vip.activity.VipExclusiveActivity;
import com.synerel.fargao.project.musicbase.adapter.QuestionAdapter;
import com.synerel.fargao.project.musicbase.bean.CheckpointSuccessBean;
import com.synerel.fargao.project.musicbase.bean.ErrorRecordBean;
import com.synerel.fargao.project.musicbase.bean.QuestionBean;
import com.synerel.fargao.project.musicbase.bean.ShareAddEnergyBean;
import com.synerel.fargao.project.musicbase.bean.VerifyCheckpointEnergyBean;
import com.synerel.fargao.project.musicbase.dialog.CheckPointFailureDialog;
import com.synerel.fargao.project.musicbase.dialog.CheckPointSuccessDialog;
import com.synerel.fargao.project.musicbase.dialog.CheckPointUnlockDialog;
import com.synerel.fargao.project.musicbase.dialog.EnergyRemindDialog;
import com.synerel.fargao.project.musicbase.dialog.LoadingDialog;
import com.synerel.fargao.project.musicbase.dialog.SelectRemindDialog;
import com.synerel.fargao.project.musicbase.module.PlayMusicModule;
import com.synerel.fargao.project.musicbase.module.SoundPoolModule;
import com.synerel.fargao.project.musicbase.type.DatebaseNameType;
import com.synerel.fargao.project.musicbase.type.DownloadMusicSdcardLocationType;
import com.synerel.fargao.project.musicbase.type.EnergyValueType;
import com.synerel.fargao.project.musicbase.util.Constant;
import com.synerel.fargao.project.musicbase.util.JsonUtil;
import com.synerel.fargao.project.accompaniment.ormlite.LiteOrmUtils;
import com.synerel.fargao.project.musicbase.util.SoundUtil;
import com.synerel.fargao.project.musicbase.util.TimeUtil;
import com.synerel.fargao.project.musicbase.util.ToastUtil;
import com.synerel.fargao.project.musicbase.view.ArtTextView;
import com.synerel.fargao.project.wegit.net.RequestAdapter;
import com.synerel.fargao.project.wegit.util.SharedPreferenceUtil;
import com.ixrotra.R;
import com.ixrotra.activity.LoginActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Views are bound by ButterKnife in onCreate, so none of the annotated fields may be touched
 * before ButterKnife.bind runs.
 */
public class CheckpointQuestionActivity extends BaseScreenOrientationActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_count)
    ArtTextView tvCount;
    @BindView(R.id.tv_progress_value)
    ArtTextView tvProgressValue;
    @BindView(R.id.progressbar_playing_count)
    ProgressBar progressbarPlayingCount;
    @BindView(R.id.tv_timer)
    TextView tvTimer;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_number)
    ArtTextView tvNumber;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.progressbar)
    ProgressBar progressbarGreen;
    @BindView(R.id.progressbar_yellow)
    ProgressBar progressbarYellow;
    @BindView(R.id.fl_question)
    FrameLayout flQuestion;
    @BindView(R.id.iv_question_pic)
    ImageView ivQuestionPic;
    @BindView(R.id.iv_next_question)
    ImageView ivNextQuestion;
    @BindView(R.id.iv_submit_question)
    ImageView ivSubmitQuestion;
    @BindView(R.id.tv_question_type)
    ArtTextView tvQuestionType;
    @BindView(R.id.tv_playing_count)
    TextView tvPlayingCount;
    @BindView(R.id.iv_question_picture_common_sense)
    ImageView ivQuestionPictureCommonSense;
    @BindView(R.id.rl_progressbar)
    RelativeLayout rlProgressbar;
    @BindView(R.id.ll_title_image)
    LinearLayout llTitleImage;
    /**
     * Taken from SoundPoolModule.getInstance() rather than created here. The samples loaded into
     * it are unloaded one by one in onDestroy instead of releasing the pool.
     */
    private SoundPool soundPool;
    /**
     * This and dailyTaskFlag are read from SharedPreferenceUtil in initParams and choose where
     * isTurnToCheckpointOrActivityQuestionTypeActivity navigates.
     */
    private Boolean welcomeLoginFlag;
    private Boolean dailyTaskFlag;
    /**
     * Intent extra that is only passed on in the daily-task broadcast sent when leaving.
     */
    private String position;

    /**
     * Maps fixed keys to the sample IDs that SoundPool.load returns: 1 is the key press, 8 the
     * dialog pop-up, 9 success and 10 failure, per the loads in onCreate.
     */
    private Map<Integer, Integer> soundPoolMap;

    // 题干音频地址
    private String audioUrl;
    // 发音音频地址
    private String pronunciationUrl;
    /**
     * Concatenated once when the activity object is constructed, so
     * RequestAdapter.getForMyParams() is read at that moment, not per request; it is used by every
     * retry energy check.
     */
    private String url_verify_checkpoint_energy = Constant.SOUND_BASE_VERIFY_CHEXKPOINT_ENERGY +
            RequestAdapter.getForMyParams();
    /**
     * Set to "1" or "2" in umShareListener.onResult according to the platform, then sent as the
     * shareType parameter.
     */
    private String shareType;
    /**
     * Constant.soleId is read into the URL at construction time, so a later change to it is not
     * seen by this activity instance.
     */
    private String url_add_energy_value = Constant.SOUND_BASE_ADD_ENERGY_VALUE +
            "?soleId=" + Constant.soleId;
    /**
     * The four share fields are filled in onCreate from SharedPreferenceUtil and feed the
     * ShareAction built in initVerifyResult.
     */
    private String shareAddress;
    private String shareTitle;
    private String shareImage;
    private String shareContent;
    /**
     * Question fetch endpoint; getDataByNetwork posts to it for each question number.
     */
    private String url_question_list = Constant.QUERY_SOUND_BASE_QUESTION_LIST +
            RequestAdapter.getForMyParams();
    /**
     * Result submit endpoint, posted to only from the last-question branch of onViewClicked.
     */
    private String url_checkpoint_success = Constant.SAVE_QUESTION_ANSWER +
            RequestAdapter.getForMyParams();
    /**
     * Timer and task are paired: initTimer creates both, stopTimer cancels both, and a cancelled
     * Timer cannot be rescheduled, so each new round needs initTimer again.
     */
    private Timer timer = null;
    private TimerTask timerTask = null;
    // 用时时间
    private int countUp = 0;
    /**
     * The failure dialog is kept in a field because initVerifyResult and umShareListener dismiss
     * and re-show it after the timer or adapter callback created it.
     */
    private CheckPointSuccessDialog checkPointSuccessDialog = null;
    private CheckPointFailureDialog checkPointFailureDialog = null;
    /**
     * Id of the currently shown question, taken from its first answer; getDataByNetwork appends it
     * to questionIds before fetching the next one.
     */
    private String questionId;
    private String name;
    private String typeId;
    private String subjectId;
    private String schoolId;
    private String collegeGrade;
    /**
     * Rows of the local error table, reloaded only when the last question is submitted.
     */
    private List<ErrorRecordBean> list = null;
    // 一共10道题
    private int count = 10;
    /**
     * Only reset to 0 in the shown code, so every download and playback path resolves to a file
     * named "10-1.mp3" and each question overwrites the previous file.
     */
    private int audioOrder = 0;
    private QuestionAdapter questionAdapter;
    // 血量
    private int bloodAmount = 100;
    // 总错题数
    private int errorCount = 0;
    // 体力值
    private int addEnergyValue = 0;
    /**
     * Intent extra; "music", "earTraining" and "commonSense" select the picture view in
     * initRecycleView and the download folder in downloadMP3Thread.
     */
    private String flag;
    /**
     * Assigned from PlayMusicModule.getInstance() only when a question has an audio stem, and set
     * to null again in allPlayOver, so stopPlayMusicModule checks for null first.
     */
    private PlayMusicModule playMusicModule1;
    /**
     * Plays the downloaded pronunciation file; its completion listener, set in playTimesByCount,
     * hands over to playMusicModule1 for the stem audio.
     */
    private MediaPlayer mMediaPlayer;
    /**
     * One-based index of the current question, sent to the server as "number"; it runs from 1 to
     * count.
     */
    private int number = 1;
    /**
     * Comma list of questions already shown, always starting with "0"; after questions with ids 11
     * and 12 it reads "0,11,12".
     */
    private String questionIds = "0";
    private LoadingDialog loadingDialog;
    /**
     * This and checkpointMockScoreFlag are preference flags that decide the exit destination when
     * neither the welcome nor the daily-task flag is set.
     */
    private Boolean mockScoreFlag;
    private Boolean checkpointMockScoreFlag;
    /**
     * Created as a field on the main thread, so it runs on the main looper. Network callbacks post
     * UI work through it, and message 1 is a self-repeating 100 ms poll that moves the playback
     * progress bar until removeMessages(1) stops it.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Position is in milliseconds, matching the max that setOnPlayAttrs sets from
                    // the player's duration.
                    progressbarPlayingCount.setProgress(playMusicModule1.getMediaPlayer().getCurrentPosition());
                    // Reschedules itself, so one sendEmptyMessageDelayed(1, ...) keeps the bar
                    // moving until the message is removed.
                    handler.sendEmptyMessageDelayed(1, 100);
                    break;
                default:
                    super.handleMessage(msg);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before initParams, which sets visibility and background on bound
        // views.
        setContentView(R.layout.activity_question);
        ButterKnife.bind(this);

        soundPoolMap = new HashMap<Integer, Integer>();
        // Only fetched when not yet set; onNewIntent does not reload sounds because this instance
        // keeps its map and pool.
        if (soundPool == null) {
            soundPool = SoundPoolModule.getInstance();
        }
        // The sample ID returned by load is stored under a fixed key so later code can play it
        // with SoundPoolModule.playSound(soundPoolMap.get(key)).
        soundPoolMap.put(1, soundPool.load(this, R.raw.sound_press_key, 1));//进入页面默认load
        soundPoolMap.put(8, soundPool.load(this, R.raw.sound_dialog, 1));//弹窗默认load
        soundPoolMap.put(9, soundPool.load(this, R.raw.sound_dialog_success, 1));//闯关成功默认load
        soundPoolMap.put(10, soundPool.load(this, R.raw.sound_dialog_failure, 1));//闯关失败默认load

        shareAddress = SharedPreferenceUtil.getString("shareAddress");
        shareTitle = SharedPreferenceUtil.getString("shareTitle");
        shareImage = SharedPreferenceUtil.getString("shareImage");
        shareContent = SharedPreferenceUtil.getString("shareContent");

        // initParams must run before getDataByNetwork because the request uses typeId, and
        // initRecycleView switches on collegeGrade and flag read here.
        initParams();
        initLoadingDialog();
        // Wiping the error table at the start means the row count read on submit covers only this
        // round.
        clearErrorData();
        initMediaPlayer();
        initTimer();
        initProgress();
        getDataByNetwork();
    }

    /**
     * Reuses this instance for a new round: every counter returns to its starting value, and the
     * static IS_SELECT is cleared so a stale selection cannot advance the first question.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        //重置一些参数
        QuestionAdapter.IS_SELECT = false;
        list = null;
        number = 1;
        count = 10;
        questionIds = "0";
        audioOrder = 0;
        countUp = 0;
        bloodAmount = 100;
        errorCount = 0;
        addEnergyValue = 0;
        // getIntent() returns the original launch intent unless replaced here, and initParams
        // reads its extras from getIntent().
        setIntent(intent);
        initTimer();
        initParams();
        initLoadingDialog();
        clearErrorData();
        initMediaPlayer();
        initProgress();
        getDataByNetwork();
    }

    /**
     * A new dialog is created each time; it is dismissed either by initRecycleView on a successful
     * parse or by onError of the question request.
     */
    private void initLoadingDialog() {
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
    }

    /**
     * Restores the full green health bar and clears the audio playback bar; the yellow bar only
     * reappears once the adapter reports an error.
     */
    private void initProgress() {
        progressbarGreen.setVisibility(View.VISIBLE);
        progressbarGreen.setProgress(100);
        progressbarYellow.setVisibility(View.GONE);
        tvProgressValue.setText("100/100");
        tvProgressValue.setTextColor(Color.WHITE);
        progressbarPlayingCount.setProgress(0);
        tvPlayingCount.setText("");
    }

    /**
     * Fetches the question for the current number. It excludes earlier questions by sending
     * questionIds, which is reset to "0" for the first question and otherwise extended with the
     * previous questionId. For example, moving to number 2 after a question with id 11 sends
     * "0,11".
     */
    private void getDataByNetwork() {
        if (number == 1) {
            questionIds = "0";
        }
        if (number > 1) {
            questionIds = questionIds.concat(",").concat(questionId);
        }
        OkHttpUtils.post().url(url_question_list)
                .addParams("energyValue", EnergyValueType.ENERGY_VALUE_DECREASE_CHECKPOINT)
                .addParams("examinationNewTypeId", typeId)
                .addParams("number", number + "")
                .addParams("questionIds", questionIds)
                .build().execute(new Callback<String>() {
            @Override
            public String parseNetworkResponse(Response response)
                    throws Exception {
                // Runs on the OkHttp worker thread, so the body is read into a String here and
                // passed to onResponse.
                return response.body().string();
            }

            @Override
            public void onError(Call request, Exception e) {
                // Posted to the main thread because it touches the dialog and views.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        loadingDialog.dismiss();
                        // Undoes the increment done in onViewClicked and restores the next button,
                        // so the user can tap again to re-request the same step.
                        if (number > 1) {
                            number--;
                            ivNextQuestion.setVisibility(View.VISIBLE);
                            ivSubmitQuestion.setVisibility(View.GONE);
                        }
                        Toast.makeText(CheckpointQuestionActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(final Call call, final String response) {
                // initRecycleView changes views and creates dialogs, so it must run on the main
                // thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        initRecycleView(response);
                    }
                });
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes the activity, and the navigation below also calls finish
        // and may start the destination activity.
        super.onBackPressed();
        isTurnToCheckpointOrActivityQuestionTypeActivity();
    }

    /**
     * Chooses the exit destination in priority order. welcomeLoginFlag opens CheckpointActivity,
     * dailyTaskFlag only sends a broadcast, and a set mockScoreFlag opens nothing. Otherwise
     * checkpointMockScoreFlag picks CheckpointActivity over QuestionTypeActivity. finish() runs on
     * every path.
     */
    private void isTurnToCheckpointOrActivityQuestionTypeActivity() {
        stopPlayMusicModule();
        if (welcomeLoginFlag) {
            // The flag is cleared before leaving so that the next exit follows the normal route.
            SharedPreferenceUtil.saveBoolean("welcomeLoginFlag", false);
            Intent intent = new Intent(CheckpointQuestionActivity.this, CheckpointActivity.class);
            intent.putExtra("collegeGrade", collegeGrade);
            intent.putExtra("schoolId", schoolId);
            startActivity(intent);
        } else if (dailyTaskFlag) {
            Intent intent = new Intent();
            // No activity is started on this path; the receiver of this custom action uses
            // position to refresh its list.
            intent.setAction("android.intent.action.updateDailyTaskList");
            intent.putExtra("position", position);
            sendBroadcast(intent);
        } else if (!mockScoreFlag) {
            if (checkpointMockScoreFlag) {
                // Cleared for the same reason as welcomeLoginFlag: it applies to one exit only.
                SharedPreferenceUtil.saveBoolean("checkpointMockScoreFlag", false);
                Intent intent = new Intent(CheckpointQuestionActivity.this, CheckpointActivity.class);
                intent.putExtra("collegeGrade", collegeGrade);
                intent.putExtra("schoolId", schoolId);
                startActivity(intent);
            } else {
                Intent intent = new Intent(CheckpointQuestionActivity.this, QuestionTypeActivity.class);
                intent.putExtra("collegeGrade", collegeGrade);
                intent.putExtra("schoolId", schoolId);
                intent.putExtra("subjectId", subjectId);
                intent.putExtra("flag", flag);
                startActivity(intent);
            }
        }
        finish();
    }

    /**
     * rl_next_question serves as both "next" and "submit", depending on which of ivNextQuestion
     * and ivSubmitQuestion is visible.
     */
    @OnClick({R.id.iv_back, R.id.rl_next_question})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                stopPlayMusicModule();

                // SOUND_SWITCH 1 plays the key-press sample; the branch for 2 is empty, so no
                // sound is played then.
                if (SoundUtil.SOUND_SWITCH == 1) {
                    SoundPoolModule.playSound(soundPoolMap.get(1));
                } else if (SoundUtil.SOUND_SWITCH == 2) {

                }
                isTurnToCheckpointOrActivityQuestionTypeActivity();
                break;
            case R.id.rl_next_question:
                if (SoundUtil.SOUND_SWITCH == 1) {
                    SoundPoolModule.playSound(soundPoolMap.get(1));
                } else if (SoundUtil.SOUND_SWITCH == 2) {

                }
                // The submit image is visible only after number reached count, so this branch
                // handles the last question.
                if (ivSubmitQuestion.getVisibility() == View.VISIBLE) {
                    // IS_SELECT is set by QuestionAdapter when an answer is picked; without it,
                    // the reminder dialog appears and nothing advances.
                    if (!QuestionAdapter.IS_SELECT) {
                        final SelectRemindDialog selectRemindDialog = new SelectRemindDialog(this);
                        selectRemindDialog.show();

                        if (SoundUtil.SOUND_SWITCH == 1) {
                            SoundPoolModule.playSound(soundPoolMap.get(8));
                        } else if (SoundUtil.SOUND_SWITCH == 2) {

                        }

                        selectRemindDialog.setOnButtonClickListener(new SelectRemindDialog.OnButtonClickListener() {
                            @Override
                            public void close() {
                                SoundPoolModule.playSound(soundPoolMap.get(1));
                                selectRemindDialog.dismiss();
                            }
                        });
                    }

                    if (QuestionAdapter.IS_SELECT) {
                        stopPlayMusicModule();
                        // The database must be opened before the query, as clearErrorData does
                        // before deleting.
                        LiteOrmUtils.createDb(getApplicationContext(), DatebaseNameType.DB_NAME_ERROR_LIST);
                        list = LiteOrmUtils.getQueryAll(ErrorRecordBean.class);
                        // && binds tighter than ||, so this reads as (between 1 and 4 error rows)
                        // or (yellow bar progress above 0). With 3 rows it passes and gives
                        // bloodAmount 100 - 75 = 25.
                        if (list.size() < 5 && list.size() > 0 || progressbarYellow.getProgress() > 0) {
                            bloodAmount = 100 - list.size() * 25;
                            // Reward by the adapter's error count: 0 gives 5, 1 or 2 gives 3, and
                            // 3 to 5 gives 1. Any other value leaves the previous addEnergyValue
                            // unchanged.
                            switch (errorCount) {
                                case 0:
                                    addEnergyValue = 5;
                                    break;
                                case 1:
                                    addEnergyValue = 3;
                                    break;
                                case 2:
                                    addEnergyValue = 3;
                                    break;
                                case 3:
                                    addEnergyValue = 1;
                                    break;
                                case 4:
                                    addEnergyValue = 1;
                                    break;
                                case 5:
                                    addEnergyValue = 1;
                                    break;
                            }
                            // Submission only happens once at least one timer tick has run.
                            // Seconds become milliseconds via a string round trip; countUp 95
                            // becomes "95000", parsed to 95000.
                            if (countUp > 0) {
                                String timeStr = countUp * 1000 + "";
                                long time = Long.parseLong(timeStr);
                                OkHttpUtils.post().url(url_checkpoint_success)
                                        .addParams("typeId", typeId)
                                        .addParams("energyValue", addEnergyValue + "")
                                        .addParams("bloodAmount", bloodAmount + "")
                                        .addParams("time", time + "")
                                        .build()
                                        .execute(new Callback<String>() {

                                            @Override
                                            public String parseNetworkResponse(Response response)
                                                    throws Exception {
                                                return response.body().string();
                                            }

                                            @Override
                                            public void onError(Call request, Exception e) {
                                                handler.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        Toast.makeText(CheckpointQuestionActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
                                                    }
                                                });
                                            }

                                            @Override
                                            public void onResponse(final Call call, final String response) {
                                                handler.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        // Reads the fields bloodAmount and addEnergyValue
                                                        // when the response arrives, not when the request
                                                        // was sent.
                                                        initCheckpointSuccess(response, bloodAmount, addEnergyValue + "");
                                                    }
                                                });
                                            }
                                        });
                            }
                        }
                        // Cleared so the next tap needs a fresh answer selection.
                        QuestionAdapter.IS_SELECT = false;
                    }
                } else {
                    if (!QuestionAdapter.IS_SELECT) {
                        final SelectRemindDialog selectRemindDialog = new SelectRemindDialog(this);
                        selectRemindDialog.show();

                        if (SoundUtil.SOUND_SWITCH == 1) {
                            SoundPoolModule.playSound(soundPoolMap.get(8));
                        } else if (SoundUtil.SOUND_SWITCH == 2) {

                        }

                        selectRemindDialog.setOnButtonClickListener(new SelectRemindDialog.OnButtonClickListener() {
                            @Override
                            public void close() {
                                SoundPoolModule.playSound(soundPoolMap.get(1));
                                selectRemindDialog.dismiss();
                            }
                        });
                    }

                    if (QuestionAdapter.IS_SELECT) {
                        stopPlayMusicModule();
                        // Advances only while below count. Going from 9 to 10 fetches question 10
                        // and swaps in the submit button in the same tap.
                        if (number < count) {
                            number = number + 1;
                            getDataByNetwork();
                            if (number == count) {
                                ivNextQuestion.setVisibility(View.GONE);
                                ivSubmitQuestion.setVisibility(View.VISIBLE);
                            }
                        }
                        QuestionAdapter.IS_SELECT = false;
                    }
                }
                break;
        }
    }

    // 计时
    private void initTimer() {
        // A fresh Timer and task every call, because a cancelled Timer cannot accept new tasks.
        // timeCount is a field of the task itself, so it restarts at 0 with each call.
        timer = new Timer();
        timerTask = new TimerTask() {
            int timeCount = 0;

            @Override
            public void run() {
                // timeCount需要定义为成员变量
                CheckpointQuestionActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Text colour follows the grade each tick; grades other than these two
                        // leave the colour as it is.
                        switch (collegeGrade) {
                            case "examinationPrimary":
                                tvTimer.setTextColor(Color.WHITE);
                                break;
                            case "examinationMedium":
                                tvTimer.setTextColor(Color.BLACK);
                                break;
                        }
                        // Shows the current count and then increments it, so after the first tick
                        // (at time 0) countUp is 1.
                        tvTimer.setText(TimeUtil.getStringTime(timeCount++));
                        countUp = timeCount;
                        // 30 * 50 is 1500. With one tick per second from time 0, countUp first
                        // exceeds 1500 on the tick where it becomes 1501, about 1500 seconds in.
                        if (countUp > 30 * 50) {
                            checkPointFailureDialog = new CheckPointFailureDialog(CheckpointQuestionActivity.this, name, TimeUtil.getStringTime(timeCount++));
                            checkPointFailureDialog.show();
                            checkPointFailureDialog.setCancelable(false);
                            // Stopping the timer here prevents later ticks from creating another
                            // failure dialog.
                            stopTimer();
                            stopMediaPlayer();
                            stopPlayMusicModule();
                            stopMediaPlayer();
                            stopPlayMusicModule();
                            if (SoundUtil.SOUND_SWITCH == 1) {
                                SoundPoolModule.playSound(soundPoolMap.get(10));
                            } else if (SoundUtil.SOUND_SWITCH == 2) {

                            }
                            // Retry asks the server whether a new attempt is allowed, and
                            // initVerifyResult acts on the answer. Close leaves through the normal
                            // exit route.
                            checkPointFailureDialog.setOnButtonClickListener(new CheckPointFailureDialog.OnButtonClickListener() {
                                @Override
                                public void checkpointAgain() {
                                    checkPointFailureDialog.dismiss();
                                    OkHttpUtils.post().url(url_verify_checkpoint_energy)
                                            .addParams("energyValue", EnergyValueType.ENERGY_VALUE_DECREASE_CHECKPOINT)
                                            .addParams("examinationNewTypeId", typeId)
                                            .build().execute(new Callback<String>() {
                                        @Override
                                        public String parseNetworkResponse(Response response)
                                                throws Exception {
                                            return response.body().string();
                                        }

                                        // Network errors are ignored here; the failure dialog has
                                        // already been dismissed.
                                        @Override
                                        public void onError(Call request, Exception e) {

                                        }

                                        @Override
                                        public void onResponse(final Call call, final String response) {
                                            handler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    initVerifyResult(response);
                                                }
                                            });
                                        }
                                    });
                                }

                                @Override
                                public void close() {
                                    checkPointFailureDialog.dismiss();
                                    isTurnToCheckpointOrActivityQuestionTypeActivity();
                                }
                            });
                        }
                    }
                });
            }
        };

        // First run without delay, then every 1000 ms.
        timer.schedule(timerTask, 0, 1000);
    }

    /**
     * Handles the retry energy check. "0" restarts this activity with the same extras, "12001"
     * shows the energy dialog with share options, "12002" shows the unlock dialog, and "1003"
     * opens LoginActivity. Any other code does nothing.
     */
    private void initVerifyResult(String response) {
        VerifyCheckpointEnergyBean bean = JsonUtil.jsonToBean(response, VerifyCheckpointEnergyBean.class);
        String errorCode = bean.getErrorCode();
        if (errorCode.equals("0")) {
            // Carries the same grade, school, subject, type, name and flag extras, so the new
            // round loads the same question type.
            Intent intent = new Intent(CheckpointQuestionActivity.this, CheckpointQuestionActivity.class);
            intent.putExtra("collegeGrade", collegeGrade);
            intent.putExtra("schoolId", schoolId);
            intent.putExtra("subjectId", subjectId);
            intent.putExtra("typeId", typeId);
            intent.putExtra("name", name);
            intent.putExtra("flag", flag);
            startActivity(intent);
        } else if (errorCode.equals("12001")) {

            final EnergyRemindDialog energyRemindDialog = new EnergyRemindDialog(CheckpointQuestionActivity.this);
            energyRemindDialog.show();

            if (SoundUtil.SOUND_SWITCH == 1) {
                SoundPoolModule.playSound(soundPoolMap.get(8));
            } else if (SoundUtil.SOUND_SWITCH == 2) {

            }

            // The failure dialog is hidden while the energy dialog is up; its close button shows
            // it again.
            checkPointFailureDialog.dismiss();

            energyRemindDialog.setOnButtonClickListener(new EnergyRemindDialog.OnButtonClickListener() {
                @Override
                public void close() {
                    energyRemindDialog.dismiss();
                    checkPointFailureDialog.show();
                }

                @Override
                public void shareToWX() {
                    energyRemindDialog.dismiss();
                    // shareImage comes from preferences; it is reduced to 100 x 100 before being
                    // attached.
                    UMImage image = new UMImage(CheckpointQuestionActivity.this, shareImage);
                    image.resize(100, 100);
                    // umShareListener re-shows the failure dialog after a successful share and
                    // asks the server to add energy.
                    new ShareAction(CheckpointQuestionActivity.this)
                            .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                            .withTargetUrl(shareAddress)
                            .withText(shareContent)
                            .withTitle(shareTitle)
                            .withMedia(image)
                            .setCallback(umShareListener)
                            .share();
                }

                @Override
                public void shareToQQ() {
                    energyRemindDialog.dismiss();
                    UMImage image = new UMImage(CheckpointQuestionActivity.this, shareImage);
                    image.resize(100, 100);
                    // Same share content as shareToWX, sent to the QZONE platform instead.
                    new ShareAction(CheckpointQuestionActivity.this)
                            .setPlatform(SHARE_MEDIA.QZONE)
                            .withTargetUrl(shareAddress)
                            .withText(shareContent)
                            .withTitle(shareTitle)
                            .withMedia(image)
                            .setCallback(umShareListener)
                            .share();
                }
            });
        } else if (errorCode.equals("12002")) {

            final CheckPointUnlockDialog checkPointUnlockDialog = new CheckPointUnlockDialog(this);
            checkPointUnlockDialog.show();

            if (SoundUtil.SOUND_SWITCH == 1) {
                SoundPoolModule.playSound(soundPoolMap.get(8));
            } else if (SoundUtil.SOUND_SWITCH == 2) {

            }

            // Hidden for the same reason as in the 12001 branch; only close re-shows it.
            checkPointFailureDialog.dismiss();

            checkPointUnlockDialog.setOnButtonClickListener(new CheckPointUnlockDialog.OnButtonClickListener() {
                @Override
                public void openAllCheckpoint() {
                    checkPointUnlockDialog.dismiss();
                    Intent intent = new Intent(CheckpointQuestionActivity.this, VipExclusiveActivity.class);
                    intent.putExtra("collegeGrade", collegeGrade);
                    intent.putExtra("schoolId", schoolId);
                    // Passes a fixed flag so VipExclusiveActivity knows it was opened from a
                    // checkpoint.
                    intent.putExtra("flag", "soundBaseVipPageCheckpoint");
                    startActivity(intent);
                }

                @Override
                public void slowlyCheckpoint() {
                    // Only dismisses; the failure dialog stays hidden.
                    checkPointUnlockDialog.dismiss();
                }

                @Override
                public void close() {
                    checkPointUnlockDialog.dismiss();
                    checkPointFailureDialog.show();
                }
            });
        } else if (errorCode.equals("1003")) {
            // The "loginOther" extra is passed to LoginActivity, matching the other 1003 branches
            // in this class.
            Intent intent = new Intent(CheckpointQuestionActivity.this, LoginActivity.class);
            intent.putExtra("loginOther", "loginOther");
            startActivity(intent);
        }
    }

    /**
     * Opens the error-list database and deletes every ErrorRecordBean row, so only errors recorded
     * in this round are counted on submit.
     */
    private void clearErrorData() {
        LiteOrmUtils.createDb(getApplicationContext(), DatebaseNameType.DB_NAME_ERROR_LIST);
        LiteOrmUtils.deleteAll(ErrorRecordBean.class);
    }

    /**
     * Releases any previous player before replacing it. The reset leaves the new player idle,
     * which playAudio expects before setDataSource.
     */
    private void initMediaPlayer() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
        }
        mMediaPlayer = new MediaPlayer();
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.reset();
        }
    }

    /**
     * Puts back the next button, reads the four preference flags and the intent extras, then sets
     * the question background by grade; other grade values keep the current background.
     */
    private void initParams() {
        ivNextQuestion.setVisibility(View.VISIBLE);
        ivSubmitQuestion.setVisibility(View.GONE);
        Intent intent = getIntent();
        mockScoreFlag = SharedPreferenceUtil.getBoolean("mockScoreFlag");
        checkpointMockScoreFlag = SharedPreferenceUtil.getBoolean("checkpointMockScoreFlag");
        welcomeLoginFlag = SharedPreferenceUtil.getBoolean("welcomeLoginFlag");
        dailyTaskFlag = SharedPreferenceUtil.getBoolean("dailyTaskFlag");
        collegeGrade = intent.getStringExtra("collegeGrade");
        flag = intent.getStringExtra("flag");
        schoolId = intent.getStringExtra("schoolId");
        subjectId = intent.getStringExtra("subjectId");
        typeId = intent.getStringExtra("typeId");
        name = intent.getStringExtra("name");
        position = intent.getStringExtra("position");
        switch (collegeGrade) {
            case "examinationPrimary":
                flQuestion.setBackgroundResource(R.drawable.icon_bg_yinji_main);
                break;
            case "examinationMedium":
                flQuestion.setBackgroundResource(R.drawable.icon_bg_music_base_grade_middle);
                break;
        }

        // Without a name the question-type label keeps its previous text.
        if (name != null) {
            tvQuestionType.setText(name);
        }
    }

    /**
     * The bloodAmount and addEnergyValue parameters shadow the fields of the same names. On "0"
     * the success dialog shows name, formatted time, health and energy, then the timer and all
     * audio are stopped.
     */
    private void initCheckpointSuccess(String response, final int bloodAmount, String addEnergyValue) {
        CheckpointSuccessBean bean = JsonUtil.jsonToBean(response, CheckpointSuccessBean.class);
        String errorCode = bean.getErrorCode();
        if (errorCode.equals("0")) {
            bean.getResult().getExaminationValue();

            checkPointSuccessDialog = new CheckPointSuccessDialog(
                    this, name, TimeUtil.getStringTime(countUp), bloodAmount, addEnergyValue);
            checkPointSuccessDialog.show();
            // Not cancelable, so leaving goes through the close button and the exit route.
            checkPointSuccessDialog.setCancelable(false);
            stopTimer();
            stopMediaPlayer();
            stopPlayMusicModule();

            if (SoundUtil.SOUND_SWITCH == 1) {
                SoundPoolModule.playSound(soundPoolMap.get(9));
            } else if (SoundUtil.SOUND_SWITCH == 2) {

            }

            checkPointSuccessDialog.setOnButtonClickListener(new CheckPointSuccessDialog.OnButtonClickListener() {
                @Override
                public void close() {
                    checkPointSuccessDialog.dismiss();
                    isTurnToCheckpointOrActivityQuestionTypeActivity();
                }
            });
        } else if (errorCode.equals("1003")) {
            Intent intent = new Intent(CheckpointQuestionActivity.this, LoginActivity.class);
            intent.putExtra("loginOther", "loginOther");
            startActivity(intent);
        }
    }

    /**
     * Renders one question from the server reply; only the first item in result is used. On "0",
     * the loading dialog is dismissed even when the result list is empty, while "1003" and other
     * codes leave it showing.
     */
    private void initRecycleView(String response) {
        final QuestionBean bean = JsonUtil.jsonToBean(response, QuestionBean.class);
        String errorCode = bean.getErrorCode();
        if (errorCode.equals("0")) {
            tvCount.setText("题/共10题");
            List<QuestionBean.ResultBean> resultBeanList = bean.getResult();
            if (resultBeanList != null && resultBeanList.size() > 0) {
                final QuestionBean.ResultBean resultBean = resultBeanList.get(0);
                pronunciationUrl = resultBean.getPronunciation();

                // Starts the pronunciation download on its own thread; its FileCallBack plays the
                // file once progress reaches 100%.
                downloadMP3Thread downloadMP3Thread = new downloadMP3Thread();
                downloadMP3Thread.start();

                // tvNumber and tvCount together form the "question N of 10" label.
                tvNumber.setText("第" + number);
                switch (collegeGrade) {
                    case "examinationPrimary":
                        tvCount.setTextColor(Color.WHITE);
                        tvNumber.setTextColor(Color.WHITE);
                        break;
                    case "examinationMedium":
                        tvCount.setTextColor(Color.BLACK);
                        tvNumber.setTextColor(Color.BLACK);
                        break;
                }

                String title = resultBean.getTitle();
                tvTitle.setText(title);
                final String pic = resultBean.getPic();
                List<QuestionBean.ResultBean.AnswerListBean> answerList = resultBean.getAnswerList();

                final int style = resultBean.getStyle();
                // Comes from the first answer because the question id is read from the answer
                // items; an empty answer list would fail here.
                questionId = answerList.get(0).getQuestionId() + "";
                for (int i = 0; i < answerList.size(); i++) {
                    // Every answer gets the question's style as its item type, matching the layout
                    // manager chosen below.
                    answerList.get(i).setItemType(style);
                }

                /*
                * stemType
                * 0 笑脸
                * 1 图片
                * 2 播放音频
                * 3 图片与播放音频
                * */
                int stemType = resultBean.getStemType();
                // Stem type 0 shows a bundled image and hides the playback bar. Type 1 loads pic
                // into a view chosen by flag, with commonSense using its own image view. Types 2
                // and 3 start stem audio through playTimesByCount and show the playback bar.
                if (stemType == 0) {
                    ivQuestionPictureCommonSense.setVisibility(View.GONE);
                    ivQuestionPic.setVisibility(View.VISIBLE);
                    Picasso.with(getApplicationContext()).load(R.drawable.icon_smiling_face).into(ivQuestionPic);
                    rlProgressbar.setVisibility(View.GONE);
                } else if (stemType == 1) {
                    switch (flag) {
                        case "music":
                            ivQuestionPic.setVisibility(View.VISIBLE);
                            Picasso.with(getApplicationContext()).load(pic).into(ivQuestionPic);
                            break;
                        case "earTraining":
                            ivQuestionPic.setVisibility(View.VISIBLE);
                            Picasso.with(getApplicationContext()).load(pic).into(ivQuestionPic);
                            break;
                        case "commonSense":
                            ivQuestionPic.setVisibility(View.GONE);
                            ivQuestionPictureCommonSense.setVisibility(View.VISIBLE);
                            Picasso.with(getApplicationContext()).load(pic).into(ivQuestionPictureCommonSense);
                            break;
                    }
                    rlProgressbar.setVisibility(View.GONE);
                } else if (stemType == 2) {
                    playTimesByCount(resultBean);
                    ivQuestionPic.setVisibility(View.GONE);
                    rlProgressbar.setVisibility(View.VISIBLE);
                } else if (stemType == 3) {
                    playTimesByCount(resultBean);
                    ivQuestionPic.setVisibility(View.VISIBLE);
                    Picasso.with(getApplicationContext()).load(pic).into(ivQuestionPic);
                    rlProgressbar.setVisibility(View.VISIBLE);
                }

                // errorCountValue is the adapter's running count of wrong answers for this round.
                // Errors 1 to 4 step the bar down by 25 from 100, and a fifth error fails the
                // round.
                questionAdapter = new QuestionAdapter(CheckpointQuestionActivity.this, answerList,
                        new QuestionAdapter.ErrorCountListener() {
                            @Override
                            public void errorCount(int errorCountValue) {
                                errorCount = errorCountValue;

                                // The first reported error swaps the green bar for the yellow one,
                                // and it stays that way until initProgress runs again.
                                progressbarGreen.setVisibility(View.GONE);
                                progressbarYellow.setVisibility(View.VISIBLE);
                                if (errorCountValue == 1) {
                                    progressbarYellow.setProgress(75);
                                    tvProgressValue.setText("75/100");
                                    tvProgressValue.setTextColor(Color.BLACK);
                                } else if (errorCountValue == 2) {
                                    progressbarYellow.setProgress(50);
                                    tvProgressValue.setText("50/100");
                                    tvProgressValue.setTextColor(Color.BLACK);
                                } else if (errorCountValue == 3) {
                                    progressbarYellow.setProgress(25);
                                    tvProgressValue.setText("25/100");
                                    tvProgressValue.setTextColor(Color.BLACK);
                                } else if (errorCountValue == 4) {
                                    progressbarYellow.setProgress(0);
                                    tvProgressValue.setText("0/100");
                                    tvProgressValue.setTextColor(Color.BLACK);
                                }
                                // Mirrors the timeout failure in initTimer: the dialog shows
                                // elapsed time, and the timer and audio stop.
                                if (errorCountValue > 4) {
                                    checkPointFailureDialog = new CheckPointFailureDialog(CheckpointQuestionActivity.this, name, TimeUtil.getStringTime(countUp));
                                    checkPointFailureDialog.show();
                                    checkPointFailureDialog.setCancelable(false);
                                    stopTimer();
                                    stopMediaPlayer();
                                    stopPlayMusicModule();
                                    if (SoundUtil.SOUND_SWITCH == 1) {
                                        SoundPoolModule.playSound(soundPoolMap.get(10));
                                    } else if (SoundUtil.SOUND_SWITCH == 2) {

                                    }
                                    checkPointFailureDialog.setOnButtonClickListener(new CheckPointFailureDialog.OnButtonClickListener() {
                                        @Override
                                        public void checkpointAgain() {
                                            checkPointFailureDialog.dismiss();
                                            OkHttpUtils.post().url(url_verify_checkpoint_energy)
                                                    .addParams("energyValue", EnergyValueType.ENERGY_VALUE_DECREASE_CHECKPOINT)
                                                    .addParams("examinationNewTypeId", typeId)
                                                    .build().execute(new Callback<String>() {
                                                @Override
                                                public String parseNetworkResponse(Response response)
                                                        throws Exception {
                                                    return response.body().string();
                                                }

                                                // As in the timer path, a failed energy check gives
                                                // no feedback.
                                                @Override
                                                public void onError(Call call, Exception e) {

                                                }

                                                @Override
                                                public void onResponse(final Call call, final String response) {
                                                    handler.post(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            initVerifyResult(response);
                                                        }
                                                    });
                                                }
                                            });
                                        }

                                        @Override
                                        public void close() {
                                            checkPointFailureDialog.dismiss();
                                            isTurnToCheckpointOrActivityQuestionTypeActivity();
                                        }
                                    });
                                }
                            }
                        });
                // Style 1 shows options in a two-column grid, style 2 in a vertical list. Other
                // values attach no adapter, so the previous question's options stay on screen.
                if (style == 1) {
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
                    recyclerView.setLayoutManager(gridLayoutManager);
                    recyclerView.setAdapter(questionAdapter);
                } else if (style == 2) {
                    LinearLayoutManager llm = new LinearLayoutManager(this);
                    llm.setOrientation(LinearLayoutManager.VERTICAL);
                    recyclerView.setLayoutManager(llm);
                    recyclerView.setAdapter(questionAdapter);
                }
            }
            // Only reached on "0".
            loadingDialog.dismiss();
        } else if (errorCode.equals("1003")) {
            Intent intent = new Intent(CheckpointQuestionActivity.this, LoginActivity.class);
            intent.putExtra("loginOther", "loginOther");
            startActivity(intent);
        } else {
            // For codes other than "0" and "1003", the loading dialog stays open.
            Toast.makeText(this, "解析错误", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Queues spoken cue files by cycleCount: one per pass, up to three; other counts queue none.
     * It also starts downloading the stem audio and, once the pronunciation player finishes, hands
     * the downloaded stem file to playMusicModule1.
     */
    private void playTimesByCount(final QuestionBean.ResultBean resultBean) {
        playMusicModule1 = PlayMusicModule.getInstance();
        audioUrl = resultBean.getAudioPath();
        downloadMP3AudioThread downloadMP3AudioThread = new downloadMP3AudioThread();
        // Downloads to SD_CARD_MUSIC_EAR_COMMON under "10-" + (audioOrder + 1) + ".mp3", the same
        // path setDatas reads below.
        downloadMP3AudioThread.start();

        switch (resultBean.getCycleCount()) {
            case 1:
                playMusicModule1.setMusic_raws(getApplication(),
                        R.raw.sound_play_first);
                break;
            case 2:
                playMusicModule1.setMusic_raws(getApplication(),
                        R.raw.sound_play_first,
                        R.raw.sound_play_second);
                break;
            case 3:
                playMusicModule1.setMusic_raws(getApplication(),
                        R.raw.sound_play_first,
                        R.raw.sound_play_second,
                        R.raw.sound_play_third);
                break;
        }
        // Chains playback: the pronunciation started by downloadMP3Thread plays first, and its
        // completion triggers the stem audio.
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Stem playback is skipped when the question has no audio path or an empty one.
                if (resultBean.getAudioPath() != null) {
                    if (!"".equals(resultBean.getAudioPath())) {
                        playMusicModule1.setDatas(DownloadMusicSdcardLocationType.SD_CARD_MUSIC_EAR_COMMON +
                                "/" + "10-" + (audioOrder + 1) + ".mp3");
                        playMusicModule1.setOnPlayState(new PlayMusicModule.PlayState() {
                            @Override
                            public void setOnPlayAttrs(int currentPosition, int times) {
                                // When times is 4, polling stops and the label names the current
                                // pass from currentPosition 1 to 3. Any other value sets the bar's
                                // max to the player's duration and starts the 100 ms poll.
                                if (times == 4) {
                                    handler.removeMessages(1);
                                    switch (currentPosition) {
                                        case 1:
                                            tvPlayingCount.setText("正在播放第一遍");
                                            break;
                                        case 2:
                                            tvPlayingCount.setText("正在播放第二遍");
                                            break;
                                        case 3:
                                            tvPlayingCount.setText("正在播放第三遍");
                                            break;
                                    }
                                } else {
                                    progressbarPlayingCount.setMax(playMusicModule1.getMediaPlayer().getDuration());
                                    handler.sendEmptyMessageDelayed(1, 100);
                                }
                            }

                            @Override
                            public void allPlayOver() {
                                handler.removeMessages(1);
                                tvPlayingCount.setText("");
                                progressbarPlayingCount.setProgress(0);
                                playMusicModule1 = null;
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Prepares synchronously on the calling thread, which is the UI thread in the download
     * callbacks. IO and state errors are only printed, so a missing or half-written file just
     * plays nothing.
     */
    private void playAudio(String audioUrl) {
        try {
            mMediaPlayer.reset();
            mMediaPlayer.setDataSource(audioUrl);
            mMediaPlayer.prepare();
            mMediaPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops and releases every audio and timer resource this activity holds.
        stopTimer();
        stopMediaPlayer();
        stopPlayMusicModule();
        // The player is released here, after stopMediaPlayer, because stop and reset are invalid
        // on a released player.
        mMediaPlayer.release();
        // Each sample loaded in onCreate is unloaded from the shared pool.
        for (Integer soundId : soundPoolMap.values()) {
            soundPool.unload(soundId);
        }
    }

    private void stopTimer() {
        // Both must be cancelled: cancelling only the task leaves the Timer thread alive.
        timerTask.cancel();
        timer.cancel();
    }

    /**
     * Acts only while playing. stop followed by reset returns the player to idle, ready for the
     * next playAudio.
     */
    private void stopMediaPlayer() {
        if (mMediaPlayer != null) {
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
                mMediaPlayer.reset();
            }
        }
    }

    private void stopPlayMusicModule() {
        if (playMusicModule1 != null) {
            // The handler poll and the bar are reset together with the module, so no stale
            // progress remains.
            playMusicModule1.stopAndReset();
            handler.removeMessages(1);
            progressbarPlayingCount.setProgress(0);
            tvPlayingCount.setText("");
        }
    }

    /**
     * Share callbacks from the Umeng library. A successful share shows the failure dialog again
     * with fresh button handlers, sets shareType by platform, and posts a "firstshare" energy
     * request. Errors and cancels only show a toast.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA media) {
            if (checkPointFailureDialog != null) {
                checkPointFailureDialog.show();
            }
            // Re-registers the same retry and close behaviour that the timer and adapter paths
            // install.
            checkPointFailureDialog.setOnButtonClickListener(new CheckPointFailureDialog.OnButtonClickListener() {
                @Override
                public void checkpointAgain() {
                    checkPointFailureDialog.dismiss();
                    OkHttpUtils.post().url(url_verify_checkpoint_energy)
                            .addParams("energyValue", EnergyValueType.ENERGY_VALUE_DECREASE_CHECKPOINT)
                            .addParams("examinationNewTypeId", typeId)
                            .build().execute(new Callback<String>() {
                        @Override
                        public String parseNetworkResponse(Response response)
                                throws Exception {
                            return response.body().string();
                        }

                        @Override
                        public void onError(Call request, Exception e) {

                        }

                        @Override
                        public void onResponse(final Call call, final String response) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    initVerifyResult(response);
                                }
                            });
                        }
                    });
                }

                @Override
                public void close() {
                    checkPointFailureDialog.dismiss();
                    isTurnToCheckpointOrActivityQuestionTypeActivity();
                }
            });

            // Platforms other than these two leave shareType at its previous value, null on the
            // first share.
            if (media.equals(SHARE_MEDIA.WEIXIN_CIRCLE)) {
                shareType = "1";
                Toast.makeText(CheckpointQuestionActivity.this, "微信 分享成功", Toast.LENGTH_SHORT).show();
            } else if (media.equals(SHARE_MEDIA.QZONE)) {
                shareType = "2";
                Toast.makeText(CheckpointQuestionActivity.this, "QQ 分享成功", Toast.LENGTH_SHORT).show();
            }
            // type "2" and key "firstshare" are sent as fixed values; initShareAddEnergyValue
            // reports the result.
            OkHttpUtils.post().url(url_add_energy_value)
                    .addParams("userId", Constant.userId)
                    .addParams("type", "2")
                    .addParams("shareType", shareType)
                    .addParams("key", "firstshare")
                    .build().execute(new Callback<String>() {
                @Override
                public String parseNetworkResponse(Response response)
                        throws Exception {
                    return response.body().string();
                }

                @Override
                public void onError(Call request, Exception e) {

                }

                @Override
                public void onResponse(final Call call, final String response) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            initShareAddEnergyValue(response);
                        }
                    });
                }
            });
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // The platform enum's string form is included in the toast; the throwable's message is
            // only logged.
            Toast.makeText(CheckpointQuestionActivity.this, platform + " 分享失败", Toast.LENGTH_SHORT).show();
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(CheckpointQuestionActivity.this, platform + " 分享取消", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Downloads pronunciationUrl into the folder chosen by flag and plays it from there. A flag
     * outside the three cases downloads nothing.
     */
    class downloadMP3Thread extends Thread {
        @Override
        public void run() {
            switch (flag) {
                case "music":
                    OkHttpUtils.get().url(pronunciationUrl).build()
                            .execute(new FileCallBack(DownloadMusicSdcardLocationType.SD_CARD_MUSIC_THEORY,
                                    "10-" + (audioOrder + 1) + ".mp3") {
                                @Override
                                public void inProgress(float progress, long total) {
                                    // progress is a fraction; multiplying by 100 and truncating
                                    // means 0.995 gives 99, so playback starts only when the
                                    // fraction reaches 1.0.
                                    int value = (int) (progress * 100);
                                    if (value == 100) {
                                        // FileCallBack progress may arrive off the UI thread, and
                                        // playAudio touches the shared MediaPlayer, so it is run
                                        // through runOnUiThread.
                                        CheckpointQuestionActivity.this.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                playAudio(DownloadMusicSdcardLocationType.SD_CARD_MUSIC_THEORY +
                                                        "/" + "10-" + (audioOrder + 1) + ".mp3");
                                            }
                                        });
                                    }
                                }

                                @Override
                                public void onError(Call call, Exception e) {

                                }

                                // Playback is triggered from inProgress instead of here, so this
                                // stays empty.
                                @Override
                                public void onResponse(Call call, File file) {

                                }
                            });
                    break;
                case "earTraining":
                    OkHttpUtils.get().url(pronunciationUrl).build()
                            .execute(new FileCallBack(DownloadMusicSdcardLocationType.SD_CARD_EAR_TRAINING,
                                    "10-" + (audioOrder + 1) + ".mp3") {
                                @Override
                                public void inProgress(float progress, long total) {
                                    int value = (int) (progress * 100);
                                    if (value == 100) {
                                        CheckpointQuestionActivity.this.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                playAudio(DownloadMusicSdcardLocationType.SD_CARD_EAR_TRAINING +
                                                        "/" + "10-" + (audioOrder + 1) + ".mp3");
                                            }
                                        });
                                    }
                                }

                                @Override
                                public void onError(Call call, Exception e) {

                                }

                                @Override
                                public void onResponse(Call call, File file) {

                                }
                            });
                    break;
                case "commonSense":
                    OkHttpUtils.get().url(pronunciationUrl).build()
                            .execute(new FileCallBack(DownloadMusicSdcardLocationType.SD_CARD_COMMON_SENSE,
                                    "10-" + (audioOrder + 1) + ".mp3") {
                                @Override
                                public void inProgress(float progress, long total) {
                                    int value = (int) (progress * 100);
                                    if (value == 100) {
                                        CheckpointQuestionActivity.this.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                playAudio(DownloadMusicSdcardLocationType.SD_CARD_COMMON_SENSE +
                                                        "/" + "10-" + (audioOrder + 1) + ".mp3");
                                            }
                                        });
                                    }
                                }

                                @Override
                                public void onError(Call call, Exception e) {

                                }

                                @Override
                                public void onResponse(Call call, File file) {

                                }
                            });
                    break;
            }
        }
    }

    /**
     * Downloads the stem audio to the shared folder. Playback happens later, in the completion
     * listener set in playTimesByCount, which reads the same file name.
     */
    class downloadMP3AudioThread extends Thread {
        @Override
        public void run() {
            OkHttpUtils.get().url(audioUrl).build()
                    .execute(new FileCallBack(DownloadMusicSdcardLocationType.SD_CARD_MUSIC_EAR_COMMON,
                            "10-" + (audioOrder + 1) + ".mp3") {
                        @Override
                        public void inProgress(float progress, long total) {
                            int value = (int) (progress * 100);
                            if (value == 100) {
                                // The posted runnable is empty, so reaching 100% has no visible
                                // effect here.
                                CheckpointQuestionActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                    }
                                });
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e) {

                        }

                        @Override
                        public void onResponse(Call call, File file) {

                        }
                    });
        }
    }

    /**
     * On "0" the user is told energy rose by 5; any other code shows a parse-error toast.
     */
    private void initShareAddEnergyValue(String response) {
        ShareAddEnergyBean bean = JsonUtil.jsonToBean(response, ShareAddEnergyBean.class);
        String errorCode = bean.getErrorCode();
        if (errorCode.equals("0")) {
            ToastUtil.showShortToast(this, "体力 +5");
        } else {
            Toast.makeText(this, "解析错误", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Audio stops when the activity leaves the foreground, but the timer keeps counting.
     */
    @Override
    protected void onPause() {
        super.onPause();
        stopMediaPlayer();
        stopPlayMusicModule();
    }
}
