/*
 * Runs one timed quiz challenge: an intro dialog shows the profile passed in the intent (photo,
 * nickname, rank), and when its animation ends a once-per-second timer starts and questions are
 * fetched one at a time by number, each reply driving the answer list, pictures and audio. Shared
 * fields carry the run: number and questionIds decide the next fetch, countUp holds elapsed
 * seconds, and a local ErrorRecordBean table, wiped at each run's start, is counted to derive the
 * 'blood' sent with the result. A result is posted when the last question is submitted, when the
 * answer adapter reports more than four errors, or when the clock passes 1500 seconds, and the
 * server's isWin picks the success or failure dialog. A retry first checks energy on the server
 * and relaunches this activity, whose onNewIntent resets the run and repeats the onCreate setup;
 * sharing from the low-energy dialog requests extra energy.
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
import com.synerel.fargao.project.musicbase.dialog.ChallengeFailureDialog;
import com.synerel.fargao.project.musicbase.dialog.ChallengeOtherDialog;
import com.synerel.fargao.project.musicbase.dialog.ChallengeSuccessDialog;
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
 * 挑战赛 - 答题页面
 */
public class ChallengeQuestionActivity extends BaseScreenOrientationActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_timer)
    TextView tvTimer;
    @BindView(R.id.iv_next_question)
    ImageView ivNextQuestion;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.iv_question_pic)
    ImageView ivQuestionPic;
    @BindView(R.id.progressbar_playing_count)
    ProgressBar progressbarPlayingCount;
    @BindView(R.id.tv_playing_count)
    TextView tvPlayingCount;
    @BindView(R.id.rl_progressbar)
    RelativeLayout rlProgressbar;
    @BindView(R.id.tv_progress_value)
    ArtTextView tvProgressValue;
    @BindView(R.id.progressbar)
    ProgressBar progressbarGreen;
    @BindView(R.id.progressbar_yellow)
    ProgressBar progressbarYellow;
    @BindView(R.id.iv_submit_question)
    ImageView ivSubmitQuestion;
    @BindView(R.id.iv_question_picture_common_sense)
    ImageView ivQuestionPictureCommonSense;
    @BindView(R.id.tv_question_type)
    ArtTextView tvQuestionType;
    @BindView(R.id.fl_question)
    FrameLayout flQuestion;
    @BindView(R.id.tv_number)
    ArtTextView tvNumber;
    @BindView(R.id.tv_count)
    ArtTextView tvCount;
    /**
     * Rebuilt for every question in initRecycleView, each time with a fresh error-count callback
     * bound to that question.
     */
    private QuestionAdapter questionAdapter;
    /**
     * collegeGrade picks the background and text colours ('examinationPrimary' white,
     * 'examinationMedium' black); flag picks the picture view and the download folder for the
     * pronunciation clip.
     */
    private String collegeGrade, flag;
    private String schoolId;
    /**
     * Sent with every question fetch, every result post and every energy check.
     */
    private String typeId;
    private String name;
    private SoundPool soundPool;
    /**
     * Maps the fixed keys used by every playSound call in this class to the ids returned by
     * SoundPool.load in onCreate.
     */
    private Map<Integer, Integer> soundPoolMap;
    /**
     * Copied from the intent in initParams and forwarded unchanged when a retry relaunches this
     * activity; isWinFlag '0' or '1' selects an energy reward of 10 or 5.
     */
    private String photo, dekaronUserId, nickName, rank, isWinFlag, challengeSuccessCount, examLevel;
    private String subjectId;
    //校验挑战赛答题时的精力
    private String url_verify_checkpoint_energy = Constant.SOUND_BASE_VERIFY_CHEXKPOINT_ENERGY + RequestAdapter.getForMyParams();
    //分享后添加体力值
    private String url_add_energy_value = Constant.SOUND_BASE_ADD_ENERGY_VALUE + "?soleId=" + Constant.soleId;
    //提交挑战结果
    private String url_checkpoint_success = Constant.SAVE_QUESTION_ANSWER + RequestAdapter.getForMyParams();
    //根据素材类型获取试题列表
    private String url1 = Constant.QUERY_SOUND_BASE_QUESTION_LIST + RequestAdapter.getForMyParams();
    /**
     * Created by initTimer once the intro animation ends and null until then, which onDestroy
     * checks before calling stopTimer.
     */
    private Timer timer = null;
    private TimerTask timerTask = null;
    /**
     * Elapsed seconds, written by each timer tick one ahead of the shown time and bumped further
     * by the countUp++ reads in the result paths.
     */
    private int countUp = 0000;//记录答题时长
    private LoadingDialog loadingDialog = null;
    /**
     * Reassigned each time a failure dialog is built (timeout, server loss, successful share);
     * dismiss and show calls elsewhere act on the latest one.
     */
    private ChallengeFailureDialog challengeFailureDialog = null;
    private ChallengeSuccessDialog challengeSuccessDialog = null;
    private ChallengeOtherDialog challengeOtherDialog = null;
    /**
     * Snapshot of the ErrorRecordBean table, re-read from the database each time a result is
     * computed; its size drives bloodAmount.
     */
    private List<ErrorRecordBean> errorList = null;
    /**
     * Questions per run; tvCount's text in initRecycleView hard-codes the same total of 10, so
     * both must change together.
     */
    private int count = 10;
    /**
     * Only ever 0 in this class, so every download and playback path uses the file name 10-1.mp3
     * and each question overwrites the previous one.
     */
    private int audioOrder = 0;
    /**
     * Recomputed from the error-record count just before each result post, 25 points per record;
     * the 100 here only holds until then.
     */
    private int bloodAmount = 100;
    /**
     * Last value reported by the adapter's ErrorCountListener; it is only stored, the result math
     * counts database rows instead.
     */
    private int errorCount = 0;
    /**
     * Energy reward sent with the result and shown in the success dialog; 0 until isWinFlag sets
     * it to 10 or 5.
     */
    private int addEnergyValue = 0;
    /**
     * 1-based index of the question on screen; sent as 'number' with each fetch and kept at or
     * below count.
     */
    private int number = 1;//记录答题的次数
    /**
     * Comma-separated ids of questions already fetched in this run, always starting with '0'.
     */
    private String questionIds = "0";
    /**
     * Id of the question on screen, taken from its first answer; getDataByNetwork appends it on
     * the next fetch.
     */
    private String questionId;
    /**
     * Set per question from the reply and read by downloadMP3Thread on its own thread.
     */
    private String pronunciationUrl;
    /**
     * Set only for audio questions (stem types 2 and 3) and set to null by allPlayOver, so most
     * uses check it for null first.
     */
    private PlayMusicModule playMusicModule1;
    /**
     * Question audio URL read by downloadMP3AudioThread.
     */
    private String audioUrl;
    /**
     * Read once from SharedPreferenceUtil in onCreate; onNewIntent does not read them again.
     */
    private String shareTitle, shareImage, shareContent, shareAddress;
    /**
     * '1' or '2' depending on the share platform, sent with the add-energy request.
     */
    private String shareType;
    private String explodeComplete;

    /**
     * Loads five feedback sounds under fixed keys (1 key press, 8 dialog, 9 success, 10 failure,
     * 11 challenge start), reads the share texts, then runs the run setup.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question);
        ButterKnife.bind(this);
        soundPoolMap = new HashMap<>();
        if (soundPool == null) {
            soundPool = SoundPoolModule.getInstance();
        }
        soundPoolMap.put(1, soundPool.load(this, R.raw.sound_press_key, 1));
        soundPoolMap.put(8, soundPool.load(this, R.raw.sound_dialog, 1));
        soundPoolMap.put(9, soundPool.load(this, R.raw.sound_dialog_success, 1));
        soundPoolMap.put(10, soundPool.load(this, R.raw.sound_dialog_failure, 1));
        soundPoolMap.put(11, soundPool.load(this, R.raw.sound_start_challenge, 1));
        shareAddress = SharedPreferenceUtil.getString("shareAddress");
        shareTitle = SharedPreferenceUtil.getString("shareTitle");
        shareImage = SharedPreferenceUtil.getString("shareImage");
        shareContent = SharedPreferenceUtil.getString("shareContent");
        // The same four setup calls, in the same order, are repeated by onNewIntent when a retry
        // arrives.
        initParams();
        clearErrorData();
        initMediaPlayer();
        initProgress();
    }

    /**
     * Receives the retry launch built in initVerifyResult when the intent reaches this instance;
     * every per-run counter goes back to its starting value so question 1 is fetched with
     * questionIds '0' and the clock starts again from zero.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Cleared first so an answer picked in the previous run cannot count as a selection for
        // the new question 1.
        QuestionAdapter.IS_SELECT = false;
        errorList = null;
        number = 1;
        questionIds = "0";
        audioOrder = 0;
        countUp = 0000;//记录答题时长
        count = 10;
        bloodAmount = 100;
        errorCount = 0;
        addEnergyValue = 0;
        // setIntent must come before initParams, which reads all extras through getIntent();
        // without it the old run's extras would be used again.
        setIntent(intent);
        initParams();
        clearErrorData();
        initMediaPlayer();
        initProgress();

    }

    private void initLoadingDialog() {
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
    }

    /**
     * Puts the blood display back to a full 100/100 (green bar shown, yellow hidden, white label)
     * and clears the audio progress bar and pass label.
     */
    private void initProgress() {
        progressbarGreen.setVisibility(View.VISIBLE);
        progressbarGreen.setProgress(100);
        progressbarYellow.setVisibility(View.GONE);
        tvProgressValue.setText(100 + "/" + 100);
        tvProgressValue.setTextColor(Color.WHITE);
        progressbarPlayingCount.setProgress(0);
        tvPlayingCount.setText("");
    }

    /**
     * Requests question `number` for typeId, along with the ids already seen. Example: question 1
     * had id 57 and number is now 2, so questionIds becomes '0,57'; after id 63 the third fetch
     * sends '0,57,63'.
     */
    private void getDataByNetwork() {
        // Question 1 starts the list afresh, dropping ids left from an earlier run.
        if (number == 1) {
            questionIds = "0";
        }
        // questionId still holds the previous question's id here, because initRecycleView replaces
        // it only when the new reply arrives.
        if (number > 1) {
            questionIds = questionIds.concat(",").concat(questionId);
        }
        OkHttpUtils.post()
                .url(url1)
                .addParams("energyValue", EnergyValueType.ENERGY_VALUE_DECREASE_CHALLENGE)
                .addParams("examinationNewTypeId", typeId)
                .addParams("number", number + "")
                .addParams("questionIds", questionIds)
                .build()
                .execute(new Callback<String>() {
                    @Override
                    public String parseNetworkResponse(Response response) throws Exception {
                        return response.body().string();
                    }

                    @Override
                    public void onResponse(Call call, final String response) {
                        // The parsed body is posted to the main-thread handler because
                        // initRecycleView touches views. On a network error the current question
                        // stays on screen, and a later question's counter is set back.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                initRecycleView(response);
                            }
                        });
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        // The intro dialog is dismissed here as well, since a failed first fetch
                        // gets no successful reply that would close it.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                challengeOtherDialog.dismiss();
                                // Also puts Next back in place of Submit, which matters when
                                // question 10 failed to load: pressing Next then bumps number to
                                // 10 again and retries that fetch.
                                if (number > 1) {
                                    number--;
                                    ivNextQuestion.setVisibility(View.VISIBLE);
                                    ivSubmitQuestion.setVisibility(View.GONE);
                                }
                                Toast.makeText(ChallengeQuestionActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
    }

    /**
     * super.onBackPressed runs first, then the audio module is stopped and the question-type
     * screen is opened with the four extras this run came with; the back arrow in onViewClicked
     * does the same.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        stopPlayMusicModule();
        Intent intent = new Intent(this, QuestionTypeActivity.class);
        intent.putExtra("collegeGrade", collegeGrade);
        intent.putExtra("schoolId", schoolId);
        intent.putExtra("subjectId", subjectId);
        intent.putExtra("flag", flag);
        startActivity(intent);
        finish();
    }

    /**
     * Handles the back arrow and the Next/Submit area. What the area does depends on which image
     * is visible, and Submit shows only once number reaches count. Nothing advances until the
     * static QuestionAdapter.IS_SELECT is true; this class only reads that flag and clears it
     * after acting on it.
     */
    @OnClick({R.id.iv_back, R.id.rl_next_question})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // The key-press sound plays only when SoundUtil.SOUND_SWITCH is 1.
                if (SoundUtil.SOUND_SWITCH == 1) {
                    SoundPoolModule.playSound(soundPoolMap.get(1));
                } else {
                    int SOUND_SWITCH = SoundUtil.SOUND_SWITCH;
                }
                stopPlayMusicModule();
                Intent intent = new Intent(this, QuestionTypeActivity.class);
                intent.putExtra("collegeGrade", collegeGrade);
                intent.putExtra("schoolId", schoolId);
                intent.putExtra("subjectId", subjectId);
                intent.putExtra("flag", flag);
                startActivity(intent);
                finish();
                break;
            case R.id.rl_next_question:
                if (SoundUtil.SOUND_SWITCH == 1) {
                    SoundPoolModule.playSound(soundPoolMap.get(1));
                } else {
                    int SOUND_SWITCH = SoundUtil.SOUND_SWITCH;
                }
                // Submit visible means the last question is on screen, so a press with a selection
                // ends the run.
                if (ivSubmitQuestion.getVisibility() == View.VISIBLE) {
                    // With no answer picked, only a reminder dialog appears and the run does not
                    // move.
                    if (!QuestionAdapter.IS_SELECT) {
                        final SelectRemindDialog selectRemindDialog = new SelectRemindDialog(this);
                        selectRemindDialog.show();
                        if (SoundUtil.SOUND_SWITCH == 1) {
                            SoundPoolModule.playSound(soundPoolMap.get(8));
                        } else {
                            int SOUND_SWITCH = SoundUtil.SOUND_SWITCH;
                        }
                        selectRemindDialog.setOnButtonClickListener(new SelectRemindDialog.OnButtonClickListener() {
                            @Override
                            public void close() {
                                if (SoundUtil.SOUND_SWITCH == 1) {
                                    SoundPoolModule.playSound(soundPoolMap.get(8));
                                } else {
                                    int SOUND_SWITCH = SoundUtil.SOUND_SWITCH;
                                }
                                selectRemindDialog.dismiss();
                            }
                        });
                    }
                    if (QuestionAdapter.IS_SELECT) {
                        stopPlayMusicModule();
                        // bloodAmount below is derived from the rows in this table, not from
                        // errorCount.
                        LiteOrmUtils.createDb(getApplicationContext(), DatebaseNameType.DB_NAME_ERROR_LIST);
                        errorList = LiteOrmUtils.getQueryAll(ErrorRecordBean.class);
                        // && binds tighter than ||, so a result is posted when one to four error
                        // rows exist or the yellow bar's progress is above zero; otherwise the
                        // press only clears the flag below.
                        if (errorList.size() < 5 && errorList.size() > 0 || progressbarYellow.getProgress() > 0) {
                            // countUp is in seconds and is sent multiplied by 1000: 95 seconds is
                            // sent as '95000'.
                            String time = countUp * 1000 + "";
                            // 25 points per recorded error: 1 row gives 75, 4 rows give 0.
                            bloodAmount = 100 - errorList.size() * 25;
                            // isWinFlag '0' gives 10 and '1' gives 5; any other non-null value
                            // leaves addEnergyValue as it was, which is 0 after a fresh run.
                            switch (isWinFlag) {
                                case "0":
                                    addEnergyValue = 10;
                                    break;
                                case "1":
                                    addEnergyValue = 5;
                                    break;
                            }
                            // The server's reply decides the outcome; initChallengeSuccess shows
                            // success or failure from its isWin field.
                            OkHttpUtils.post()
                                    .url(url_checkpoint_success)
                                    .addParams("typeId", typeId)
                                    .addParams("energyValue", addEnergyValue + "")
                                    .addParams("bloodAmount", bloodAmount + "")
                                    .addParams("time", time + "")
                                    .addParams("dekaronUserId", dekaronUserId)
                                    .build()
                                    .execute(new Callback<String>() {
                                        @Override
                                        public String parseNetworkResponse(Response response) throws Exception {
                                            return response.body().string();
                                        }

                                        @Override
                                        public void onResponse(Call call, final String response) {
                                            handler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    initChallengeSuccess(response);
                                                }
                                            });
                                        }

                                        @Override
                                        public void onError(Call call, Exception e) {
                                            handler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    Toast.makeText(ChallengeQuestionActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
                                                }
                                            });
                                        }
                                    });
                        }
                        QuestionAdapter.IS_SELECT = false;
                    }
                } else {
                    // Same reminder as the Submit branch; closing it plays the key-press sound.
                    if (!QuestionAdapter.IS_SELECT) {
                        final SelectRemindDialog selectRemindDialog = new SelectRemindDialog(this);
                        selectRemindDialog.show();
                        SoundPoolModule.playSound(soundPoolMap.get(8));
                        selectRemindDialog.setOnButtonClickListener(new SelectRemindDialog.OnButtonClickListener() {
                            @Override
                            public void close() {
                                SoundPoolModule.playSound(soundPoolMap.get(1));
                                selectRemindDialog.dismiss();
                            }
                        });
                    }
                    if (QuestionAdapter.IS_SELECT) {
                        // Audio of the current question is stopped before the next one is
                        // requested.
                        stopPlayMusicModule();
                        // number is bumped before the fetch so getDataByNetwork sends the new
                        // index. With count 10, a press on question 9 makes number 10, fetches it
                        // and swaps Next for Submit; from then on presses go to the Submit branch.
                        if (number < count) {
                            number++;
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

    /**
     * Builds a new Timer and task on each call; the task fires at once and then every 1000 ms, and
     * each tick hops to the UI thread to draw the clock and check the 1500-second limit. timeCount
     * lives inside the task, so each new run counts from 0.
     */
    private void initTimer() {
        timer = new Timer();
        timerTask = new TimerTask() {
            int timeCount = 0;

            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only the two known grades set a clock colour; any other grade keeps the
                        // current one.
                        switch (collegeGrade) {
                            case "examinationPrimary":
                                tvTimer.setTextColor(Color.WHITE);
                                break;
                            case "examinationMedium":
                                tvTimer.setTextColor(Color.BLACK);
                                break;
                        }
                        // Shows timeCount and then increments it, so countUp ends one ahead of the
                        // shown time: the first tick shows 0 and sets countUp to 1.
                        tvTimer.setText(TimeUtil.getStringTime(timeCount++));
                        countUp = timeCount;
                        // Past 1500 seconds (the 1501st tick, about 25 minutes) the run ends as a
                        // timeout: a result is posted and the failure dialog is shown at once,
                        // without waiting for the reply.
                        if (countUp > 1500) {
                            LiteOrmUtils.createDb(getApplicationContext(), DatebaseNameType.DB_NAME_ERROR_LIST);
                            errorList = LiteOrmUtils.getQueryAll(ErrorRecordBean.class);
                            // Both statements bump countUp: with countUp at 1501 the first yields
                            // '1501', the second overwrites it with '1502000', and countUp ends at
                            // 1503.
                            String time = countUp++ + "";
                            time = (countUp++ * 1000) + "";
                            // One row fewer is subtracted than in the Submit path: 2 rows give 75,
                            // 5 rows give 0, and an empty table gives 125.
                            bloodAmount = 100 - (errorList.size() - 1) * 25;
                            switch (isWinFlag) {
                                case "0":
                                    addEnergyValue = 10;
                                    break;
                                case "1":
                                    addEnergyValue = 5;
                                    break;
                            }
                            // The reply still goes to initChallengeSuccess, which can build
                            // another dialog over the failure dialog shown below and replace the
                            // challengeFailureDialog field.
                            OkHttpUtils.post()
                                    .url(url_checkpoint_success)
                                    .addParams("typeId", typeId)
                                    .addParams("energyValue", addEnergyValue + "")
                                    .addParams("bloodAmount", bloodAmount + "")
                                    .addParams("time", time)
                                    .addParams("dekaronUserId", dekaronUserId)
                                    .build()
                                    .execute(new Callback<String>() {
                                        @Override
                                        public String parseNetworkResponse(Response response) throws Exception {
                                            return response.body().string();
                                        }

                                        @Override
                                        public void onResponse(Call call, final String response) {
                                            handler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    initChallengeSuccess(response);
                                                }
                                            });
                                        }

                                        @Override
                                        public void onError(Call call, Exception e) {

                                        }
                                    });

                            // Given the values above, the dialog shows 1503 and countUp is left at
                            // 1504.
                            challengeFailureDialog = new ChallengeFailureDialog(ChallengeQuestionActivity.this, name, TimeUtil.getStringTime(countUp++));
                            challengeFailureDialog.show();
                            // Not cancelable, so the user must choose retry or close.
                            challengeFailureDialog.setCancelable(false);
                            // Cancelling from inside the task's own UI callback stops further
                            // ticks, so the 1500-second check does not fire again.
                            stopTimer();
                            stopMediaPlayer();
                            stopPlayMusicModule();
                            if (SoundUtil.SOUND_SWITCH == 1) {
                                SoundPoolModule.playSound(soundPoolMap.get(10));
                            } else {
                                int SOUND_SWITCH = SoundUtil.SOUND_SWITCH;
                            }
                            challengeFailureDialog.setOnButtonClickListener(new ChallengeFailureDialog.OnButtonClickListener() {
                                @Override
                                public void challengeAgain() {
                                    challengeFailureDialog.dismiss();
                                    OkHttpUtils.post()
                                            .url(url_verify_checkpoint_energy)
                                            .addParams("energyValue", EnergyValueType.ENERGY_VALUE_DECREASE_CHALLENGE)
                                            .addParams("examinationNewTypeId", typeId)
                                            .build()
                                            .execute(new Callback<String>() {
                                                @Override
                                                public String parseNetworkResponse(Response response) throws Exception {
                                                    return response.body().string();
                                                }

                                                @Override
                                                public void onResponse(Call call, final String response) {
                                                    handler.post(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            initVerifyResult(response, collegeGrade, schoolId);
                                                        }
                                                    });
                                                }

                                                @Override
                                                public void onError(Call call, Exception e) {

                                                }
                                            });
                                }

                                // Opens the question-type screen without finishing this activity.
                                @Override
                                public void close() {
                                    if (playMusicModule1 != null)
                                        playMusicModule1.stopAndReset();
                                    challengeFailureDialog.dismiss();
                                    Intent intent = new Intent(ChallengeQuestionActivity.this, QuestionTypeActivity.class);
                                    intent.putExtra("collegeGrade", collegeGrade);
                                    intent.putExtra("schoolId", schoolId);
                                    intent.putExtra("subjectId", subjectId);
                                    intent.putExtra("flag", flag);
                                    startActivity(intent);
                                }
                            });
                        }
                    }
                });
            }
        };
        timer.schedule(timerTask, 0, 1000);
    }

    /**
     * Opens the error-list database and deletes every ErrorRecordBean row, so later counts reflect
     * only this run; it has to run before the first answer is recorded.
     */
    private void clearErrorData() {
        LiteOrmUtils.createDb(getApplicationContext(), DatebaseNameType.DB_NAME_ERROR_LIST);
        LiteOrmUtils.deleteAll(ErrorRecordBean.class);
    }

    /**
     * On a retry the previous player is released before being replaced, freeing its native
     * resources; the new player is the one used by playAudio and the completion listener in
     * playTimesByCount.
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
     * Reads every run parameter from getIntent() and resets Next/Submit to the question-1 state.
     */
    private void initParams() {
        ivNextQuestion.setVisibility(View.VISIBLE);
        ivSubmitQuestion.setVisibility(View.GONE);
        Intent intent = getIntent();
        collegeGrade = intent.getStringExtra("collegeGrade");
        schoolId = intent.getStringExtra("schoolId");
        subjectId = intent.getStringExtra("subjectId");
        typeId = intent.getStringExtra("typeId");
        flag = intent.getStringExtra("flag");
        name = intent.getStringExtra("name");
        isWinFlag = intent.getStringExtra("isWin");
        dekaronUserId = intent.getStringExtra("dekaronUserId");
        photo = intent.getStringExtra("photo");
        nickName = intent.getStringExtra("nickName");
        rank = intent.getStringExtra("rank");
        examLevel = intent.getStringExtra("examLevel");
        challengeSuccessCount = intent.getStringExtra("challengeSuccessCount");
        // Only the two known grades change the question background; any other value keeps the
        // layout default.
        switch (collegeGrade) {
            case "examinationPrimary":
                flQuestion.setBackgroundResource(R.drawable.icon_bg_yinji_main);
                break;
            case "examinationMedium":
                flQuestion.setBackgroundResource(R.drawable.icon_bg_music_base_grade_middle);
                break;
        }
        // The timer and the first fetch start only when the opponent dialog's animation ends, so
        // the clock does not run during the intro; a screen that has gone (left or recreated)
        // before it ends starts neither. The dialog is dismissed by the first successful
        // question response.
        challengeOtherDialog = new ChallengeOtherDialog(ChallengeQuestionActivity.this, photo, nickName, examLevel, challengeSuccessCount, rank);
        challengeOtherDialog.show();
        challengeOtherDialog.startAnimation(new Runnable() {
            @Override
            public void run() {
                if (isFinishing() || isChangingConfigurations()) return;
                initTimer();
                getDataByNetwork();
            }
        });
        // The type label keeps its previous text when no name extra is given.
        if (name != null) {
            tvQuestionType.setText(name);
        }
    }

    /**
     * Parses the result reply: errorCode '0' with isWin 1 shows the success dialog, isWin 0 the
     * failure dialog, and '1003' opens login with the loginOther extra; other codes and isWin
     * values do nothing. Either dialog first stops the clock and both audio sources.
     */
    private void initChallengeSuccess(String response) {
        CheckpointSuccessBean checkpointSuccessBean = JsonUtil.jsonToBean(response, CheckpointSuccessBean.class);
        String errorCode = checkpointSuccessBean.getErrorCode();
        if (errorCode.equals("0")) {
            int isWin = checkpointSuccessBean.getResult().getIsWin();
            if (isWin == 1) {
                // Recomputed with literal-first equals, so a null isWinFlag keeps the earlier
                // value instead of throwing.
                if ("0".equals(isWinFlag)) {
                    addEnergyValue = 10;
                } else if ("1".equals(isWinFlag)) {
                    addEnergyValue = 5;
                }
                // The dialog shows countUp and then bumps it.
                challengeSuccessDialog = new ChallengeSuccessDialog(ChallengeQuestionActivity.this, name, TimeUtil.getStringTime(countUp++), addEnergyValue + "");
                challengeSuccessDialog.show();
                challengeSuccessDialog.setCancelable(false);
                stopTimer();
                stopMediaPlayer();
                stopPlayMusicModule();
                SoundPoolModule.playSound(soundPoolMap.get(9));
                challengeSuccessDialog.setOnButtonClickListener(new ChallengeSuccessDialog.OnButtonClickListener() {
                    @Override
                    public void close() {
                        // Broadcasts the action 'android.intent.action.challengeSuccessCount'
                        // before leaving, for any receiver registered for it.
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.challengeSuccessCount");
                        sendBroadcast(intent);
                        challengeSuccessDialog.dismiss();
                        Intent intent1 = new Intent(ChallengeQuestionActivity.this, QuestionTypeActivity.class);
                        intent1.putExtra("collegeGrade", collegeGrade);
                        intent1.putExtra("flag", flag);
                        intent1.putExtra("subjectId", subjectId);
                        intent1.putExtra("schoolId", schoolId);
                        startActivity(intent1);
                    }
                });
            } else if (isWin == 0) {
                // Same failure dialog and retry flow as the timeout path in initTimer.
                challengeFailureDialog = new ChallengeFailureDialog(ChallengeQuestionActivity.this, name, TimeUtil.getStringTime(countUp++));
                challengeFailureDialog.show();
                challengeFailureDialog.setCancelable(false);
                stopTimer();
                stopMediaPlayer();
                stopPlayMusicModule();
                SoundPoolModule.playSound(soundPoolMap.get(10));
                challengeFailureDialog.setOnButtonClickListener(new ChallengeFailureDialog.OnButtonClickListener() {
                    @Override
                    public void challengeAgain() {
                        challengeFailureDialog.dismiss();
                        OkHttpUtils.post()
                                .url(url_verify_checkpoint_energy)
                                .addParams("energyValue", EnergyValueType.ENERGY_VALUE_DECREASE_CHALLENGE)
                                .addParams("examinationNewTypeId", typeId)
                                .build()
                                .execute(new Callback<String>() {
                                    @Override
                                    public String parseNetworkResponse(Response response) throws Exception {
                                        return response.body().string();
                                    }

                                    @Override
                                    public void onResponse(Call call, final String response) {
                                        handler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                initVerifyResult(response, collegeGrade, schoolId);
                                            }
                                        });
                                    }

                                    @Override
                                    public void onError(Call call, Exception e) {

                                    }
                                });
                    }

                    @Override
                    public void close() {
                        challengeFailureDialog.dismiss();
                        Intent intent = new Intent(ChallengeQuestionActivity.this, QuestionTypeActivity.class);
                        intent.putExtra("collegeGrade", collegeGrade);
                        intent.putExtra("schoolId", schoolId);
                        intent.putExtra("subjectId", subjectId);
                        intent.putExtra("flag", flag);
                        startActivity(intent);
                    }
                });
            }
        } else if (errorCode.equals("1003")) {
            // '1003' sends the user to the login screen.
            Intent intent = new Intent(ChallengeQuestionActivity.this, LoginActivity.class);
            intent.putExtra("loginOther", "loginOther");
            startActivity(intent);
        }
    }

    /**
     * Acts on the energy check made before a retry. errorCode '0' plays the start sound and
     * relaunches this activity with the same thirteen extras; '12001' and '12002' swap the failure
     * dialog for an energy or unlock dialog whose close button brings the failure dialog back. The
     * collegeGrade and schoolId parameters shadow the fields, and every caller passes those
     * fields.
     */
    private void initVerifyResult(String response, final String collegeGrade, final String schoolId) {
        VerifyCheckpointEnergyBean verifyCheckpointEnergyBean = JsonUtil.jsonToBean(response, VerifyCheckpointEnergyBean.class);
        String errorCode = verifyCheckpointEnergyBean.getErrorCode();
        if (errorCode.equals("0")) {
            if (SoundUtil.SOUND_SWITCH == 1) {
                SoundPoolModule.playSound(soundPoolMap.get(11));
            } else {
                int SOUND_SWITCH = SoundUtil.SOUND_SWITCH;
            }
            //正常逻辑
            Intent intent = new Intent(ChallengeQuestionActivity.this, ChallengeQuestionActivity.class);
            intent.putExtra("collegeGrade", collegeGrade);
            intent.putExtra("schoolId", schoolId);
            intent.putExtra("subjectId", subjectId);
            intent.putExtra("typeId", typeId);
            intent.putExtra("name", name);
            intent.putExtra("flag", flag);
            intent.putExtra("photo", photo);
            intent.putExtra("dekaronUserId", dekaronUserId);
            intent.putExtra("nickName", nickName);
            intent.putExtra("isWin", isWinFlag);
            intent.putExtra("rank", rank);
            intent.putExtra("examLevel", examLevel);
            intent.putExtra("challengeSuccessCount", challengeSuccessCount);
            // The failure dialog is not dismissed here because challengeAgain already did that.
            startActivity(intent);
        } else if (errorCode.equals("12001")) {
            final EnergyRemindDialog energyRemindDialog = new EnergyRemindDialog(ChallengeQuestionActivity.this);
            energyRemindDialog.show();
            // The failure dialog object is kept after dismiss so close can show it again.
            challengeFailureDialog.dismiss();
            energyRemindDialog.setOnButtonClickListener(new EnergyRemindDialog.OnButtonClickListener() {
                @Override
                public void close() {
                    energyRemindDialog.dismiss();
                    challengeFailureDialog.show();
                }

                @Override
                public void shareToWX() {
                    energyRemindDialog.dismiss();
                    // The image comes from the shareImage preference read in onCreate and is
                    // resized to 100 by 100 before sharing.
                    UMImage image = new UMImage(ChallengeQuestionActivity.this, shareImage);//分享网络图片
                    image.resize(100, 100);
                    // A successful share lands in umShareListener.onResult, which rebuilds the
                    // failure dialog and asks for extra energy.
                    new ShareAction(ChallengeQuestionActivity.this)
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
                    UMImage image = new UMImage(ChallengeQuestionActivity.this, shareImage);
                    image.resize(100, 100);
                    new ShareAction(ChallengeQuestionActivity.this)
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
            final CheckPointUnlockDialog checkPointUnlockDialog = new CheckPointUnlockDialog(ChallengeQuestionActivity.this);
            checkPointUnlockDialog.show();
            challengeFailureDialog.dismiss();
            checkPointUnlockDialog.setOnButtonClickListener(new CheckPointUnlockDialog.OnButtonClickListener() {
                @Override
                public void openAllCheckpoint() {
                    //点击马上开启精彩内容 进入vip界面
                    checkPointUnlockDialog.dismiss();
                    Intent intent = new Intent(ChallengeQuestionActivity.this, VipExclusiveActivity.class);
                    intent.putExtra("collegeGrade", collegeGrade);
                    intent.putExtra("schoolId", schoolId);
                    // The VIP screen gets a fixed flag rather than this run's flag.
                    intent.putExtra("flag", "soundBaseVipPageCheckpoint");
                    startActivity(intent);
                }

                @Override
                public void slowlyCheckpoint() {
                    //点击稍后再说
                    checkPointUnlockDialog.dismiss();
                }

                @Override
                public void close() {
                    checkPointUnlockDialog.dismiss();
                    challengeFailureDialog.show();
                }
            });
        }
    }

    //返回的数据
    private void initRecycleView(String response) {
        // Turns a question reply into the screen: header, picture or audio by stem type, and a new
        // adapter whose layout depends on style. Only the first element of result is used.
        QuestionBean questionBean = JsonUtil.jsonToBean(response, QuestionBean.class);
        String errorCode = questionBean.getErrorCode();
        if (errorCode.equals("0")) {
            // The total of 10 is fixed text and has to change along with the count field.
            tvCount.setText("题/共10题");
            List<QuestionBean.ResultBean> result = questionBean.getResult();
            if (result != null && result.size() > 0) {
                QuestionBean.ResultBean resultBean = result.get(0);
                pronunciationUrl = resultBean.getPronunciation();
                // Started for every question, whatever its stem type; the thread downloads
                // pronunciationUrl into the flag's folder and plays it.
                downloadMP3Thread downloadMP3Thread = new downloadMP3Thread();
                downloadMP3Thread.start();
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
                String pic = resultBean.getPic();
                List<QuestionBean.ResultBean.AnswerListBean> answerList = resultBean.getAnswerList();
                final int style = resultBean.getStyle();
                // The question id comes from the first answer, so an empty answerList throws here;
                // getDataByNetwork appends this id on the next fetch.
                questionId = answerList.get(0).getQuestionId() + "";
                for (int i = 0; i < answerList.size(); i++) {
                    // Every answer item is tagged with the question's style before the adapter
                    // receives the list.
                    answerList.get(i).setItemType(style);
                }
                int stemType = resultBean.getStemType();
                // Drops the listener an earlier audio question left on mMediaPlayer, so this
                // question's pronunciation does not start that audio; types 2 and 3 set their own.
                mMediaPlayer.setOnCompletionListener(null);
                // Stem type 0 shows a fixed smiley image, 1 a picture placed by flag, 2 audio
                // only, 3 audio plus picture; the audio progress bar shows only for 2 and 3. Any
                // other value leaves the views as the last question set them.
                if (stemType == 0) {
                    ivQuestionPictureCommonSense.setVisibility(View.GONE);
                    ivQuestionPic.setVisibility(View.VISIBLE);
                    Picasso.with(getApplicationContext()).load(R.drawable.icon_smiling_face).into(ivQuestionPic);
                    rlProgressbar.setVisibility(View.GONE);
                } else if (stemType == 1) {
                    // For 'commonSense' the picture goes to a separate view and the usual one is
                    // hidden; an unknown flag loads no new picture.
                    switch (flag) {
                        case "earTraining":
                            ivQuestionPic.setVisibility(View.VISIBLE);
                            Picasso.with(getApplicationContext()).load(pic).into(ivQuestionPic);
                            break;
                        case "music":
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
                // error is the running error count, and the yellow bar shows 100 minus 25 per
                // error, so 3 errors give 25/100. Above four errors the result is posted at once;
                // no dialog is built here, the reply handled by initChallengeSuccess shows it.
                questionAdapter = new QuestionAdapter(this, answerList, new QuestionAdapter.ErrorCountListener() {
                    @Override
                    public void errorCount(int error) {
                        errorCount = error;
                        progressbarGreen.setVisibility(View.GONE);
                        progressbarYellow.setVisibility(View.VISIBLE);
                        if (error == 1) {
                            progressbarYellow.setProgress(75);
                            tvProgressValue.setText(75 + "/" + 100);
                            tvProgressValue.setTextColor(Color.BLACK);
                        } else if (error == 2) {
                            progressbarYellow.setProgress(50);
                            tvProgressValue.setText(50 + "/" + 100);
                            tvProgressValue.setTextColor(Color.BLACK);
                        } else if (error == 3) {
                            progressbarYellow.setProgress(25);
                            tvProgressValue.setText(25 + "/" + 100);
                            tvProgressValue.setTextColor(Color.BLACK);
                        } else if (error == 4) {
                            progressbarYellow.setProgress(0);
                            tvProgressValue.setText(0 + "/" + 100);
                            tvProgressValue.setTextColor(Color.BLACK);
                        }
                        if (error > 4) {
                            LiteOrmUtils.createDb(getApplicationContext(), DatebaseNameType.DB_NAME_ERROR_LIST);
                            errorList = LiteOrmUtils.getQueryAll(ErrorRecordBean.class);
                            // As in the timeout path, countUp is bumped twice: 120 gives '121000'
                            // and leaves 122.
                            String time = countUp++ + "";
                            time = (countUp++ * 1000) + "";
                            // With 5 rows this gives 0.
                            bloodAmount = 100 - (errorList.size() - 1) * 25;
                            switch (isWinFlag) {
                                case "0":
                                    addEnergyValue = 10;
                                    break;
                                case "1":
                                    addEnergyValue = 5;
                                    break;
                            }
                            OkHttpUtils.post()
                                    .url(url_checkpoint_success)
                                    .addParams("typeId", typeId)
                                    .addParams("energyValue", addEnergyValue + "")
                                    .addParams("bloodAmount", bloodAmount + "")
                                    .addParams("time", time)
                                    .addParams("dekaronUserId", dekaronUserId)
                                    .build()
                                    .execute(new Callback<String>() {
                                        @Override
                                        public String parseNetworkResponse(Response response) throws Exception {
                                            return response.body().string();
                                        }

                                        @Override
                                        public void onResponse(Call call, final String response) {
                                            handler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    initChallengeSuccess(response);
                                                }
                                            });
                                        }

                                        @Override
                                        public void onError(Call call, Exception e) {

                                        }
                                    });
                        }
                    }
                });
                // Style 1 lays answers out in a two-column grid and style 2 in a vertical list;
                // any other style leaves the previous adapter attached.
                if (style == 1) {
                    GridLayoutManager manager = new GridLayoutManager(this, 2);
                    recyclerView.setLayoutManager(manager);
                    recyclerView.setAdapter(questionAdapter);
                } else if (style == 2) {
                    LinearLayoutManager manager = new LinearLayoutManager(this);
                    manager.setOrientation(LinearLayoutManager.VERTICAL);
                    recyclerView.setLayoutManager(manager);
                    recyclerView.setAdapter(questionAdapter);
                }
            }
            // The intro dialog is dismissed on every errorCode '0' reply, even one with no result.
            challengeOtherDialog.dismiss();
        } else if (errorCode.equals("1003")) {
            Intent intent = new Intent(ChallengeQuestionActivity.this, LoginActivity.class);
            intent.putExtra("loginOther", "loginOther");
            startActivity(intent);
        } else {
            // Any other error code only shows a parse-error toast and leaves the previous question
            // on screen.
            Toast.makeText(ChallengeQuestionActivity.this, "解析错误", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Prepares an audio question: stores the audio path and downloads it, queues one to three
     * spoken prompt clips by cycleCount, and arms mMediaPlayer so the question audio starts only
     * when the pronunciation clip finishes.
     */
    private void playTimesByCount(QuestionBean.ResultBean resultBean) {
        playMusicModule1 = PlayMusicModule.getInstance();
        audioUrl = resultBean.getAudioPath();
        new downloadMP3AudioThread().start();
        // cycleCount 1, 2 or 3 queues that many prompt clips; any other value queues none.
        switch (resultBean.getCycleCount()) {
            case 1:
                playMusicModule1.setMusic_raws(getApplication(), R.raw.sound_play_first);
                break;
            case 2:
                playMusicModule1.setMusic_raws(getApplication(), R.raw.sound_play_first, R.raw.sound_play_second);
                break;
            case 3:
                playMusicModule1.setMusic_raws(getApplication(), R.raw.sound_play_first, R.raw.sound_play_second, R.raw.sound_play_third);
                break;
        }
        final QuestionBean.ResultBean resultBeans = resultBean;
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // A null or empty audio path plays nothing more after the pronunciation.
                if (resultBeans.getAudioPath() != null && !"".equals(resultBeans.getAudioPath())) {
                    // Reads the same file name downloadMP3AudioThread writes, 10-1.mp3 in that
                    // folder while audioOrder is 0.
                    playMusicModule1.setDatas(DownloadMusicSdcardLocationType.SD_CARD_MUSIC_EAR_COMMON + "/10-" + (audioOrder + 1) + ".mp3");
                    playMusicModule1.setOnPlayState(new PlayMusicModule.PlayState() {
                        @Override
                        public void setOnPlayAttrs(int playCount, int status) {
                            // For status 4 the progress poll stops and the label names the pass (1
                            // to 3); any other status sizes the bar to the module player's
                            // duration and starts the 100 ms poll in handler.
                            if (status == 4) {
                                handler.removeMessages(1);
                                switch (playCount) {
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
                            // Polling stops before playMusicModule1 is nulled, so a queued message
                            // 1 cannot read a null module.
                            handler.removeMessages(1);
                            tvPlayingCount.setText("");
                            progressbarPlayingCount.setProgress(0);
                            playMusicModule1 = null;
                        }
                    });
                }
            }
        });
    }

    /**
     * Downloads the pronunciation clip into a folder picked by flag and plays it once inProgress
     * reports 100 percent; onResponse does nothing, so playback depends on the progress callback
     * alone. An unknown flag downloads nothing.
     */
    class downloadMP3Thread extends Thread {
        @Override
        public void run() {
            switch (flag) {
                case "earTraining":
                    OkHttpUtils.get().url(pronunciationUrl).build().execute(new FileCallBack(DownloadMusicSdcardLocationType.SD_CARD_EAR_TRAINING, "10-" + (audioOrder + 1) + ".mp3") {
                        @Override
                        public void onError(Call call, Exception e) {

                        }

                        @Override
                        public void onResponse(Call call, File file) {

                        }

                        @Override
                        public void inProgress(float progress, long total) {
                            // progress is a fraction and the int cast truncates, so only a full
                            // 1.0 gives 100 while 0.999 gives 99.
                            int percent = (int) (progress * 100);
                            if (percent == 100) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The path is built with the same expression the download
                                        // used, so both point at the same file.
                                        playAudio(DownloadMusicSdcardLocationType.SD_CARD_EAR_TRAINING + "/10-" + (audioOrder + 1) + ".mp3");
                                    }
                                });
                            }
                        }
                    });
                    break;
                case "music":
                    OkHttpUtils.get().url(pronunciationUrl).build().execute(new FileCallBack(DownloadMusicSdcardLocationType.SD_CARD_MUSIC_THEORY, "10-" + (audioOrder + 1) + ".mp3") {
                        @Override
                        public void onError(Call call, Exception e) {

                        }

                        @Override
                        public void onResponse(Call call, File file) {

                        }

                        @Override
                        public void inProgress(float progress, long total) {
                            int percent = (int) (progress * 100);
                            if (percent == 100) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        playAudio(DownloadMusicSdcardLocationType.SD_CARD_MUSIC_THEORY + "/10-" + (audioOrder + 1) + ".mp3");
                                    }
                                });
                            }
                        }
                    });
                    break;
                case "commonSense":
                    OkHttpUtils.get().url(pronunciationUrl).build().execute(new FileCallBack(DownloadMusicSdcardLocationType.SD_CARD_COMMON_SENSE, "10-" + (audioOrder + 1) + ".mp3") {
                        @Override
                        public void onError(Call call, Exception e) {

                        }

                        @Override
                        public void onResponse(Call call, File file) {

                        }

                        @Override
                        public void inProgress(float progress, long total) {
                            int percent = (int) (progress * 100);
                            if (percent == 100) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        playAudio(DownloadMusicSdcardLocationType.SD_CARD_COMMON_SENSE + "/10-" + (audioOrder + 1) + ".mp3");
                                    }
                                });
                            }
                        }
                    });
                    break;
            }
        }
    }

    /**
     * Downloads the question audio into the ear/common folder; nothing plays here, the file is
     * picked up by the completion listener set in playTimesByCount. Its 100 percent callback posts
     * an empty runnable.
     */
    class downloadMP3AudioThread extends Thread {
        @Override
        public void run() {
            OkHttpUtils.get().url(audioUrl).build().execute(new FileCallBack(
                    DownloadMusicSdcardLocationType.SD_CARD_MUSIC_EAR_COMMON, "10-" + (audioOrder + 1) + ".mp3"
            ) {
                @Override
                public void inProgress(float progress, long total) {
                    int percent = (int) (progress * 100);
                    if (percent == 100) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {}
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
     * Plays the pronunciation clip; its completion listener, set or cleared per question, starts
     * the question audio.
     */
    private MediaPlayer mMediaPlayer;

    /**
     * Created on the main thread with the activity, so every post from the network callbacks runs
     * on the UI thread. Message 1 is the audio progress poll: each run copies the module player's
     * position into the bar and queues itself again 100 ms later, until removeMessages(1) stops
     * it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    progressbarPlayingCount.setProgress(playMusicModule1.getMediaPlayer().getCurrentPosition());
                    handler.sendEmptyMessageDelayed(1, 100);
                    break;
                default:
                    super.handleMessage(msg);
                    break;
            }

        }
    };

    /**
     * reset returns the player to idle from any earlier state so setDataSource is allowed; prepare
     * is synchronous, so the file must already be complete. Errors are only printed, which leaves
     * the question silent.
     */
    private void playAudio(String audioPath) {
        try {
            mMediaPlayer.reset();
            mMediaPlayer.setDataSource(audioPath);
            mMediaPlayer.prepare();
            mMediaPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * timer is null if the intro animation never ended, hence the check. Only this screen's five
     * sound ids are unloaded; the pool itself is not released here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            stopTimer();
        }
        stopMediaPlayer();
        stopPlayMusicModule();
        mMediaPlayer.release();
        for (Integer soundId : soundPoolMap.values()) {
            soundPool.unload(soundId);
        }
    }

    /**
     * Needs initTimer to have run, since both fields are set together there; cancelling the task
     * and the timer ends the 1 s ticks.
     */
    private void stopTimer() {
        timerTask.cancel();
        timer.cancel();
    }

    /**
     * Acts only while playing: stop then reset returns the player to idle, and a paused or
     * finished player is left as it is.
     */
    private void stopMediaPlayer() {
        if (mMediaPlayer != null) {
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
                mMediaPlayer.reset();
            }
        }
    }

    /**
     * Also stops the progress poll and clears the bar and label; does nothing once allPlayOver has
     * set the module to null.
     */
    private void stopPlayMusicModule() {
        if (playMusicModule1 != null) {
            playMusicModule1.stopAndReset();
            handler.removeMessages(1);
            progressbarPlayingCount.setProgress(0);
            tvPlayingCount.setText("");
        }

    }

    /**
     * Callback for both share buttons of the low-energy dialog opened from the failure dialog.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            // On success the failure dialog is rebuilt, since it was dismissed when the energy
            // dialog opened, so the user can retry with the added energy.
            challengeFailureDialog = new ChallengeFailureDialog(ChallengeQuestionActivity.this, name, TimeUtil.getStringTime(countUp++));
            challengeFailureDialog.show();
            challengeFailureDialog.setCancelable(false);
            // The timer is already cancelled on every path that shows a failure dialog;
            // Timer.cancel and TimerTask.cancel may be called again without effect.
            stopTimer();
            stopMediaPlayer();
            stopPlayMusicModule();
            challengeFailureDialog.setOnButtonClickListener(new ChallengeFailureDialog.OnButtonClickListener() {
                @Override
                public void challengeAgain() {
                    challengeFailureDialog.dismiss();
                    OkHttpUtils.post()
                            .url(url_verify_checkpoint_energy)
                            .addParams("energyValue", EnergyValueType.ENERGY_VALUE_DECREASE_CHALLENGE)
                            .addParams("examinationNewTypeId", typeId)
                            .build()
                            .execute(new Callback<String>() {
                                @Override
                                public String parseNetworkResponse(Response response) throws Exception {
                                    return response.body().string();
                                }

                                @Override
                                public void onResponse(Call call, final String response) {
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            initVerifyResult(response, collegeGrade, schoolId);
                                        }
                                    });
                                }

                                @Override
                                public void onError(Call call, Exception e) {

                                }
                            });
                }

                @Override
                public void close() {
                    if (playMusicModule1 != null)
                        playMusicModule1.stopAndReset();
                    challengeFailureDialog.dismiss();
                    Intent intent = new Intent(ChallengeQuestionActivity.this, QuestionTypeActivity.class);
                    intent.putExtra("collegeGrade", collegeGrade);
                    intent.putExtra("schoolId", schoolId);
                    intent.putExtra("subjectId", subjectId);
                    intent.putExtra("flag", flag);
                    startActivity(intent);
                }
            });
            // shareType is '1' for WEIXIN_CIRCLE and '2' for QZONE; any other platform keeps the
            // previous value, null if never set.
            if (platform.equals(SHARE_MEDIA.WEIXIN_CIRCLE)) {
                shareType = 1 + "";
                Toast.makeText(ChallengeQuestionActivity.this, "微信 " + "分享成功", Toast.LENGTH_SHORT).show();
            } else if (platform.equals(SHARE_MEDIA.QZONE)) {
                shareType = 2 + "";
                Toast.makeText(ChallengeQuestionActivity.this, "QQ " + "分享成功", Toast.LENGTH_SHORT).show();
            }
            // Posts to the add-energy URL with type 2 and key 'firstshare'; the reply goes to
            // initShareAddEnergyValue, and a network failure is ignored.
            OkHttpUtils.post()
                    .url(url_add_energy_value)
                    .addParams("userId", Constant.userId)
                    .addParams("type", 2 + "")
                    .addParams("shareType", shareType)
                    .addParams("key", "firstshare")
                    .build()
                    .execute(new Callback<String>() {
                        @Override
                        public String parseNetworkResponse(Response response) throws Exception {
                            return response.body().string();
                        }

                        @Override
                        public void onResponse(Call call, final String response) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    initShareAddEnergyValue(response);
                                }
                            });
                        }

                        @Override
                        public void onError(Call call, Exception e) {

                        }
                    });
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // Shows the platform in a toast and logs the throwable's message when one is given.
            Toast.makeText(ChallengeQuestionActivity.this, platform + " 分享失败", Toast.LENGTH_SHORT).show();
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(ChallengeQuestionActivity.this, platform + " 分享取消", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * errorCode '0' shows a fixed '体力 +5' toast, and the amount is not read from the reply; any
     * other code shows the parse-error toast.
     */
    private void initShareAddEnergyValue(String response) {
        ShareAddEnergyBean shareAddEnergyBean = JsonUtil.jsonToBean(response, ShareAddEnergyBean.class);
        String errorCode = shareAddEnergyBean.getErrorCode();
        if (errorCode.equals("0")) {
            ToastUtil.showShortToast(ChallengeQuestionActivity.this, "体力 +5");
        } else {
            Toast.makeText(ChallengeQuestionActivity.this, "解析错误", Toast.LENGTH_SHORT).show();
        }
    }
}
