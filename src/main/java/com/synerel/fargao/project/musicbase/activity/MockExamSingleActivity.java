/*
 * Runs a 40-question mock exam one question at a time and keeps a running score. A POST with
 * schoolId and number fetches each question, which is parsed into MockSingleBean and shown as a
 * title, an image or audio stem, and a RecyclerView of answers. Two broadcast receivers pass the
 * chosen answer and the answer mark in from outside. The next button sends the current answer
 * while asking for question number+1, and on question 40 a submit button posts to the save URL
 * with the score instead. The static MockSingleAdapter.MOCK_SINGLE_IS_SELECT flag gates both
 * steps, and a Handler polls audio progress into the progress bar.
 */
package com.synerel.fargao.project.musicbase.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.synerel.fargao.project.mine.user.event.PayTreasureEvent;
import com.synerel.fargao.project.mine.user.event.WeChatPayEvent;
import com.synerel.fargao.project.mine.vip.activity.VipExclusiveActivity;
import com.synerel.fargao.project.musicbase.adapter.MockSingleAdapter;
import com.synerel.fargao.project.musicbase.bean.MockSaveSuccessBean;
import com.synerel.fargao.project.musicbase.bean.MockSingleBean;
import com.synerel.fargao.project.musicbase.dialog.CheckPointUnlockDialog;
import com.synerel.fargao.project.musicbase.dialog.LoadingDialog;
import com.synerel.fargao.project.musicbase.dialog.MockScoreDialog;
import com.synerel.fargao.project.musicbase.dialog.SelectRemindDialog;
import com.synerel.fargao.project.musicbase.module.MediaPlayerSingle;
import com.synerel.fargao.project.musicbase.module.PlayMusicModule;
import com.synerel.fargao.project.musicbase.module.SoundPoolModule;
import com.synerel.fargao.project.musicbase.type.DownloadMusicSdcardLocationType;
import com.synerel.fargao.project.musicbase.util.Constant;
import com.synerel.fargao.project.musicbase.util.JsonUtil;
import com.synerel.fargao.project.musicbase.util.SoundUtil;
import com.synerel.fargao.project.musicbase.view.ArtTextView;
import com.synerel.fargao.project.wegit.util.SharedPreferenceUtil;
import com.ixrotra.R;
import com.ixrotra.activity.LoginActivity;
import com.ixrotra.appliaciton.App;
import com.ixrotra.utils.rx.RxBus;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/*40道模拟考一题一题展示页面*/
public class MockExamSingleActivity extends BaseScreenOrientationActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_question_type)
    ArtTextView tvQuestionType;
    @BindView(R.id.tv_count)
    ArtTextView tvCount;
    @BindView(R.id.tv_number)
    ArtTextView tvNumber;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_progressbar)
    RelativeLayout rlProgressbar;
    @BindView(R.id.iv_question_pic)
    ImageView ivQuestionPic;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Visible for questions 1 to 39, then swapped with ivSubmitQuestion when number reaches 40.
     */
    @BindView(R.id.iv_next_question)
    ImageView ivNextQuestion;
    /**
     * Its max is set to the stem audio duration and its progress is refreshed by the handler every
     * UPDATE_FREQUENCY milliseconds.
     */
    @BindView(R.id.progressbar_playing_count)
    ProgressBar progressbarPlayingCount;
    /**
     * Shows which pass of the stem audio is playing, and is cleared when playback stops or
     * finishes.
     */
    @BindView(R.id.tv_playing_count)
    TextView tvPlayingCount;
    /**
     * Its visibility is the mode switch in onViewClicked: visible means the next tap submits the
     * whole exam.
     */
    @BindView(R.id.iv_submit_question)
    ImageView ivSubmitQuestion;
    @BindView(R.id.fl_mock_sigle)
    FrameLayout flMockSigle;
    /**
     * Used instead of ivQuestionPic for image stems whose examinationNewTypeId is in a fixed list
     * of ids.
     */
    @BindView(R.id.iv_question_picture_common_sense)
    ImageView ivQuestionPictureCommonSense;

    /**
     * Built once at field initialisation, so it keeps the Constant.jsessionid and soleId values
     * present when the activity object was created.
     */
    private String url_mock = Constant.QUERY_SOUND_BASE_MOCK_EXAM_DATA + ";jsessionid=" + Constant.jsessionid + "?soleId=" + Constant.soleId;
    private String url_mock_save_40 = Constant.SAVE_SOUND_BASE_MOCK_DATA + ";jsessionid=" + Constant.jsessionid + "?soleId=" + Constant.soleId;
    /**
     * Current question index, 1 to 40; it is sent to the server and also forms the names of the
     * downloaded audio files.
     */
    private int number = 1;
    private SoundPool soundPool;
    /**
     * Maps local keys 1 (click sound) and 8 (dialog sound) to ids returned by SoundPool.load;
     * onDestroy unloads every value.
     */
    private Map<Integer, Integer> soundPoolMap;
    private String collegeGrade;
    private String schoolId;
    /**
     * Copied from each loaded question and sent back with that question's answer.
     */
    private String examinationNewTypeId;
    private String subjectId;
    private String typeId;
    private String questionId;
    /**
     * The three param fields hold the latest selection delivered by AnswerParamReceiver;
     * paramIsRight equal to "1" counts as a correct answer.
     */
    private String paramQuestionId;
    private String paramAnswerId;
    private String paramIsRight;
    /**
     * Read from preferences when moving to question 2, then sent unchanged with every later
     * request and with the final save.
     */
    private String answerMark;
    /**
     * Forwarded in the daily-task update broadcast when leaving.
     */
    private String position;
    /**
     * String flag: "1" and "0" choose different exit screens and end-of-exam behaviour; any other
     * value, null included, follows the "1" path on exit.
     */
    private String isVip;

    /*answer_mark*/
    private AnswerMarkReceiver answerMarkReceiver;
    /*积分，注册首次登录*/
    private Boolean welcomeLoginFlag;
    /*积分，每日一练*/
    private Boolean dailyTaskFlag;
    /*积分，完成40道模拟测试*/
    private Boolean checkpointMockScoreFlag;
    /*题目类型*/
    private String name;
    /*加载*/
    private LoadingDialog loadingDialog;
    /*评测得分框*/
    private MockScoreDialog mockScoreDialog = null;
    /*40道模拟考题入口标志*/
    private String flag;
    /**
     * Shared MediaPlayerSingle instance; it plays the pronunciation clip, and its completion
     * listener queues the stem audio.
     */
    private MediaPlayer mMediaPlayer;
    private String pronunciationUrl;
    private String imagePath;
    private AnswerParamReceiver answerParamReceiver;
    /**
     * Written before the stem download thread starts, so the thread reads the current question's
     * URL.
     */
    private String audioUrl;
    /**
     * Fetched lazily from PlayMusicModule and set back to null after all passes finish, so the
     * next stem fetches it again.
     */
    private PlayMusicModule playMusicModule1;
    private MockSingleAdapter mockSingleAdapter;
    private CheckPointUnlockDialog checkPointUnlockDialog = null;

    /**
     * Running score, 2.5 per correct answer, so 40 correct gives 100; it is sent as an int, so 37
     * correct (92.5) is sent as 92.
     */
    private double bloodAmount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views must be bound before initParams, which sets visibility and text on them. Receivers
        // are registered before the first fetch so that answer broadcasts for question 1 are
        // caught.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mock_single);
        ButterKnife.bind(this);
        soundPoolMap = new HashMap<Integer, Integer>();
        if (soundPool == null) {
            soundPool = SoundPoolModule.getInstance();
        }
        soundPoolMap.put(1, soundPool.load(this, R.raw.sound_press_key, 1));//游戏点击音效
        soundPoolMap.put(8, soundPool.load(this, R.raw.sound_dialog, 1));//弹窗音效
        initParams();
        initLoadingDialog();
        initProgressBar();
        registerAnswerMarkBroadcast();
        registerAnswerParamBroadcast();
        initMediaPalyer();
        getDataByNetWork(url_mock);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent is needed because initParams reads extras through getIntent(). Without it the
        // old extras would be used again for the new round.
        setIntent(intent);
        // Restarts the exam at question 1; the receivers are re-registered, and each register
        // method unregisters its previous receiver first.
        number = 1;
        initParams();
        initLoadingDialog();
        initProgressBar();
        registerAnswerMarkBroadcast();
        registerAnswerParamBroadcast();
        initMediaPalyer();
        getDataByNetWork(url_mock);
    }

    private void initLoadingDialog() {
        // A new dialog is created on each call. It is dismissed in initRecycleView when errorCode
        // is "0", or by the fetch's onError.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
    }

    private void initParams() {
        // Resets the buttons to next-question mode, which matters when a round is restarted
        // without finishing the activity.
        ivNextQuestion.setVisibility(View.VISIBLE);
        ivSubmitQuestion.setVisibility(View.GONE);
        /*积分，注册首次登录*/
        welcomeLoginFlag = SharedPreferenceUtil.getBoolean("welcomeLoginFlag");
        /*积分，完成每日一练*/
        dailyTaskFlag = SharedPreferenceUtil.getBoolean("dailyTaskFlag");
        /*积分，完成40道模拟测试*/
        checkpointMockScoreFlag = SharedPreferenceUtil.getBoolean("checkpointMockScoreFlag");
        Intent intent = getIntent();
        // Records that a mock exam has been started, whatever the outcome.
        SharedPreferenceUtil.saveBoolean("isFirstMockExam", true);
        flag = intent.getStringExtra("flag");
        collegeGrade = intent.getStringExtra("collegeGrade");
        schoolId = intent.getStringExtra("schoolId");
        subjectId = intent.getStringExtra("subjectId");
        typeId = intent.getStringExtra("typeId");
        position = intent.getStringExtra("position");
        /*VIP标志*/
        isVip = intent.getStringExtra("isVip");
        name = intent.getStringExtra("name");
        position = intent.getStringExtra("position");
        if (!TextUtils.isEmpty(name)) {
            tvQuestionType.setText(name);
        }
        // collegeGrade must be present, since a switch on a null String throws
        // NullPointerException; grades other than the two cases keep the current background.
        switch (collegeGrade) {
            case "examinationPrimary":
                flMockSigle.setBackgroundResource(R.drawable.icon_bg_yinji_main);
                break;
            case "examinationMedium":
                flMockSigle.setBackgroundResource(R.drawable.icon_bg_music_base_grade_middle);
                break;
        }
    }

    private void initProgressBar() {
        // Clears the pass label and the progress left from any earlier audio.
        tvPlayingCount.setText("");
        progressbarPlayingCount.setProgress(0);
    }

    private void getDataByNetWork(String resourcePath) {
        // Fetches the question for the current number, which is 1 on every call site. The
        // callbacks run on an OkHttp thread, so both post their work to handler, which was created
        // on the main thread. The response goes to initRecycleView, the first-question renderer.
        OkHttpUtils
                .post()
                .url(resourcePath)
                .addParams("schoolId", schoolId)
                .addParams("number", number + "")
                .build()
                .execute(new com.zhy.http.okhttp.callback.Callback<String>() {
                    @Override
                    public String parseNetworkResponse(final Response response) throws Exception {
                        return response.body().string();
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                loadingDialog.dismiss();
                                Toast.makeText(MockExamSingleActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
                            }
                        });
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
                });
    }

    private void isTurnToCheckpointOrActivityQuestionTypeActivity() {
        // The checks run in priority order and only the first match acts. The welcome and
        // checkpoint-score flags are cleared so that their redirect happens once. The daily-task
        // case only broadcasts an update carrying position and starts no screen. finish() runs in
        // every case.
        if (welcomeLoginFlag) {//首次注册
            SharedPreferenceUtil.saveBoolean("welcomeLoginFlag", false);
            Intent intent1 = new Intent(MockExamSingleActivity.this, CheckpointActivity.class);
            intent1.putExtra("collegeGrade", collegeGrade);
            intent1.putExtra("schoolId", schoolId);
            startActivity(intent1);
        } else if (dailyTaskFlag) {//每日一练
            Intent intent2 = new Intent();
            intent2.setAction("android.intent.action.updateDailyTaskList");
            intent2.putExtra("position", position);
            sendBroadcast(intent2);
        } else if (checkpointMockScoreFlag) {//完成40道模拟考
            SharedPreferenceUtil.saveBoolean("checkpointMockScoreFlag", false);
            Intent intent1 = new Intent(MockExamSingleActivity.this, CheckpointActivity.class);
            intent1.putExtra("collegeGrade", collegeGrade);
            intent1.putExtra("schoolId", schoolId);
            startActivity(intent1);
        } else if ("1".equals(isVip)) {
            Intent intent1 = new Intent(MockExamSingleActivity.this, MockExamTypeActivity.class);
            intent1.putExtra("schoolId", schoolId);
            intent1.putExtra("collegeGrade", collegeGrade);
            intent1.putExtra("subjectId", subjectId);
            startActivity(intent1);
        } else if ("0".equals(isVip)) {
            Intent intent1 = new Intent(MockExamSingleActivity.this, CheckpointActivity.class);
            intent1.putExtra("collegeGrade", collegeGrade);
            intent1.putExtra("schoolId", schoolId);
            startActivity(intent1);
        } else {
            Intent intent1 = new Intent(MockExamSingleActivity.this, MockExamTypeActivity.class);
            intent1.putExtra("schoolId", schoolId);
            intent1.putExtra("collegeGrade", collegeGrade);
            intent1.putExtra("subjectId", subjectId);
            startActivity(intent1);
        }
        finish();
    }


    @Override
    public void onBackPressed() {
        // The superclass call finishes the activity first; audio is then stopped, and the
        // navigation method starts the next screen and calls finish again.
        super.onBackPressed();
        stopMediaPlayer();
        stopPlayMusicModule();
        isTurnToCheckpointOrActivityQuestionTypeActivity();
    }

    @OnClick({R.id.iv_back, R.id.rl_next_question})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                stopMediaPlayer();
                stopPlayMusicModule();
                if (SoundUtil.SOUND_SWITCH == 1) {
                    SoundPoolModule.playSound(soundPoolMap.get(1));//游戏点击音效
                }
                isTurnToCheckpointOrActivityQuestionTypeActivity();
                break;
            case R.id.rl_next_question:
                if (SoundUtil.SOUND_SWITCH == 1) {
                    SoundPoolModule.playSound(soundPoolMap.get(1));//游戏点击音效
                }
                // Submit mode, reached only after number has been raised to 40.
                if (ivSubmitQuestion.getVisibility() == View.VISIBLE) {//交卷
                    if (!MockSingleAdapter.MOCK_SINGLE_IS_SELECT) {
                        SelectRemindDialog selectRemindDialog = new SelectRemindDialog(this);
                        selectRemindDialog.show();
                        if (SoundUtil.SOUND_SWITCH == 1) {
                            SoundPoolModule.playSound(soundPoolMap.get(8));//弹窗音效
                        }
                        selectRemindDialog.setOnButtonClickListener(new SelectRemindDialog.OnButtonClickListener() {

                            @Override
                            public void close() {
                                SoundPoolModule.playSound(soundPoolMap.get(1));//游戏点击音效
                                selectRemindDialog.dismiss();
                            }
                        });
                    }
                    // The last answer's 2.5 is added before sending so that the saved total
                    // includes it. onError takes it back off, so a retry does not count it twice;
                    // for example, 97.5 plus a correct last answer sends 100.
                    if (MockSingleAdapter.MOCK_SINGLE_IS_SELECT) {
                        stopMediaPlayer();
                        stopPlayMusicModule();
                        /*答对一题加2.5*/
                        final boolean lastRight = "1".equals(paramIsRight);
                        if (lastRight) {
                            bloodAmount += 2.5;
                        }
                        OkHttpUtils
                                .post()
                                .url(url_mock_save_40)
                                .addParams("schoolId", schoolId)
                                .addParams("examinationNewTypeId", examinationNewTypeId)
                                .addParams("questionId", paramQuestionId)
                                .addParams("answerId", paramAnswerId)
                                .addParams("isRight", paramIsRight)
                                .addParams("number", number + "")
                                .addParams("bloodAmount", (int) bloodAmount + "")
                                .addParams("answerMark", answerMark)
                                .build()
                                .execute(new com.zhy.http.okhttp.callback.Callback<String>() {
                                    @Override
                                    public String parseNetworkResponse(final Response response) throws Exception {
                                        return response.body().string();
                                    }

                                    @Override
                                    public void onError(Call call, Exception e) {
                                        handler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (lastRight) {
                                                    bloodAmount -= 2.5;
                                                }
                                                Toast.makeText(MockExamSingleActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
                                            }
                                        });
                                    }

                                    @Override
                                    public void onResponse(Call call, final String resp) {
                                        handler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                initSave40(resp, answerMark);
                                            }
                                        });
                                    }
                                });
                        // Cleared as soon as the request is queued, not when it completes, so any
                        // later submit needs a fresh selection.
                        MockSingleAdapter.MOCK_SINGLE_IS_SELECT = false;
                    }
                    // Stops submit mode from falling through into the next-question path below.
                    return;
                }
                if (!MockSingleAdapter.MOCK_SINGLE_IS_SELECT) {
                    SelectRemindDialog selectRemindDialog = new SelectRemindDialog(this);
                    selectRemindDialog.show();
                    if (SoundUtil.SOUND_SWITCH == 1) {
                        SoundPoolModule.playSound(soundPoolMap.get(8));//弹窗音效
                    }
                    selectRemindDialog.setOnButtonClickListener(new SelectRemindDialog.OnButtonClickListener() {

                        @Override
                        public void close() {
                            if (SoundUtil.SOUND_SWITCH == 1) {
                                SoundPoolModule.playSound(soundPoolMap.get(1));//游戏点击音效
                            }
                            selectRemindDialog.dismiss();
                        }
                    });
                }
                if (MockSingleAdapter.MOCK_SINGLE_IS_SELECT) {
                    stopPlayMusicModule();
                    // The guard keeps number at most 40; at 40 the submit button is already shown
                    // and this branch does nothing.
                    if (number < 40) {
                        /*答对一题加2.5*/
                        final boolean lastRight = "1".equals(paramIsRight);
                        if (lastRight) {
                            bloodAmount += 2.5;
                        }
                        // number is raised before the request, so the request carries question n's
                        // answer while asking for question n+1. onError lowers it again and
                        // restores the buttons, leaving the user on the same question.
                        number++;
                        if (number == 2) {
                            // The answer mark stored by AnswerMarkReceiver during question 1 is
                            // read once, when moving to question 2.
                            answerMark = SharedPreferenceUtil.getUserConfig("answerMark");
                        }
                        // Moving from 39 to 40 swaps next for submit before the response arrives;
                        // onError swaps it back.
                        if (number == 40) {
                            ivNextQuestion.setVisibility(View.GONE);
                            ivSubmitQuestion.setVisibility(View.VISIBLE);
                        }
                        // bloodAmount is not sent here; it is sent only with the final save.
                        OkHttpUtils
                                .post()
                                .url(url_mock)
                                .addParams("schoolId", schoolId)
                                .addParams("examinationNewTypeId", examinationNewTypeId)
                                .addParams("questionId", paramQuestionId)
                                .addParams("answerId", paramAnswerId)
                                .addParams("isRight", paramIsRight)
                                .addParams("number", number + "")
                                .addParams("answerMark", answerMark)
                                .build()
                                .execute(new com.zhy.http.okhttp.callback.Callback<String>() {
                                    @Override
                                    public String parseNetworkResponse(final Response response) throws Exception {
                                        return response.body().string();
                                    }

                                    @Override
                                    public void onError(Call call, Exception e) {
                                        handler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (lastRight) {
                                                    bloodAmount -= 2.5;
                                                }
                                                number--;
                                                ivNextQuestion.setVisibility(View.VISIBLE);
                                                ivSubmitQuestion.setVisibility(View.GONE);
                                                Toast.makeText(MockExamSingleActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
                                            }
                                        });
                                    }

                                    @Override
                                    public void onResponse(Call call, final String resp) {
                                        handler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                // Later questions are rendered by
                                                // initExpandListView, not initRecycleView.
                                                initExpandListView(resp);
                                            }
                                        });
                                    }
                                });
                    }
                }
                // Reset after every tap, so each question needs its own selection.
                MockSingleAdapter.MOCK_SINGLE_IS_SELECT = false;
                break;
        }
    }

    private void registerAnswerMarkBroadcast() {
        // Unregisters the previous receiver so that a repeat call from onNewIntent does not leave
        // two receivers saving the same mark.
        if (answerMarkReceiver != null) {
            unregisterReceiver(answerMarkReceiver);
        }
        answerMarkReceiver = new AnswerMarkReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.answerMark");
        registerReceiver(answerMarkReceiver, intentFilter);
    }

    private void registerAnswerParamBroadcast() {
        // Same re-registration guard as registerAnswerMarkBroadcast, for the selection broadcast.
        if (answerParamReceiver != null) {
            unregisterReceiver(answerParamReceiver);
        }
        answerParamReceiver = new AnswerParamReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.mockSaveParams");
        registerReceiver(answerParamReceiver, intentFilter);
    }

    private void initMediaPalyer() {
        // stop and reset return the shared player to idle, clearing whatever source an earlier
        // screen or round left in it.
        if (mMediaPlayer == null) {
            mMediaPlayer = MediaPlayerSingle.getInstance();
        }
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.reset();
        }
    }

    private void initSave40(String resp, String marks) {
        // Handles the save response. On "0" the mark is stored per user and grade and the score
        // dialog is shown. On "1003" the login screen opens with loginOther. Any other code shows
        // a parse-error toast.
        MockSaveSuccessBean mockSaveSuccessBean = JsonUtil.jsonToBean(resp, MockSaveSuccessBean.class);
        String errorCode = mockSaveSuccessBean.getErrorCode();
        if (errorCode.equals("0")) {
            SharedPreferenceUtil.saveUserConfig("answerMark" + App.user_id + collegeGrade, marks);
            // The score shown comes from the server result. This local variable shadows the field,
            // so the field keeps the locally summed total.
            int bloodAmount = mockSaveSuccessBean.getResult();
            mockScoreDialog = new MockScoreDialog(MockExamSingleActivity.this, schoolId, collegeGrade, marks, bloodAmount, "1");
            mockScoreDialog.show();
            stopMediaPlayer();
            stopPlayMusicModule();
            if (SoundUtil.SOUND_SWITCH == 1) {
                SoundPoolModule.playSound(soundPoolMap.get(8));//弹窗音效
            }
            mockScoreDialog.setOnButtonClickListener(new MockScoreDialog.OnButtonClickListener() {
                @Override
                public void turnToMockCheckpoint() {
                    mockScoreDialog.dismiss();
                    if (dailyTaskFlag) {//如果dailyTaskFlag为true，就刷新数据
                        Intent intent2 = new Intent();
                        intent2.setAction("android.intent.action.updateDailyTaskList");
                        sendBroadcast(intent2);
                    }
                    // For VIP users a new round starts in place: number and the field score are
                    // zeroed and question 1 is fetched again. The receivers stay registered, so
                    // they are not set up again.
                    if ("1".equals(isVip)) {
                        number = 1;
                        MockExamSingleActivity.this.bloodAmount = 0;
                        initParams();
                        initLoadingDialog();
                        initProgressBar();
                        initMediaPalyer();
                        getDataByNetWork(url_mock);//不用finish，直接做下一轮
                    } else {
                        // For other users the unlock dialog replaces the score dialog. Its close
                        // button brings the score dialog back, and so do the payment events in
                        // subscribeEvents.
                        checkPointUnlockDialog = new CheckPointUnlockDialog(MockExamSingleActivity.this);
                        checkPointUnlockDialog.show();
                        mockScoreDialog.dismiss();
                        if (SoundUtil.SOUND_SWITCH == 1) {
                            SoundPoolModule.playSound(soundPoolMap.get(8));//弹窗音效
                        }
                        checkPointUnlockDialog.setOnButtonClickListener(new CheckPointUnlockDialog.OnButtonClickListener() {
                            @Override
                            public void openAllCheckpoint() {
                                Intent intent = new Intent(MockExamSingleActivity.this, VipExclusiveActivity.class);
                                intent.putExtra("collegeGrade", collegeGrade);
                                intent.putExtra("schoolId", schoolId);
                                intent.putExtra("vipFlag", "soundBaseVipPageMockExam");
                                startActivity(intent);
                            }

                            @Override
                            public void slowlyCheckpoint() {
                                checkPointUnlockDialog.dismiss();
                                Intent intent1 = new Intent(MockExamSingleActivity.this, CheckpointActivity.class);
                                intent1.putExtra("collegeGrade", collegeGrade);
                                intent1.putExtra("schoolId", schoolId);
                                startActivity(intent1);
                            }

                            @Override
                            public void close() {
                                checkPointUnlockDialog.dismiss();
                                mockScoreDialog.show();
                            }
                        });
                    }
                }

                @Override
                public void close() {
                    // Closing the score dialog stops audio and leaves through the same navigation
                    // as the back button.
                    mockScoreDialog.dismiss();
                    stopMediaPlayer();
                    stopPlayMusicModule();
                    isTurnToCheckpointOrActivityQuestionTypeActivity();
                }
            });
        } else if (errorCode.equals("1003")) {
            Intent intent1 = new Intent(MockExamSingleActivity.this, LoginActivity.class);
            intent1.putExtra("loginOther", "loginOther");
            startActivity(intent1);
        } else {
            Toast.makeText(this, "解析错误", Toast.LENGTH_SHORT).show();
        }
    }

    private void initExpandListView(String json) {
        // Renders questions 2 to 40. Its label split differs from initRecycleView: here tvNumber
        // carries "题/" and tvCount holds "共40题".
        MockSingleBean mockSingleBean = JsonUtil.jsonToBean(json, MockSingleBean.class);
        String errorCode = mockSingleBean.getErrorCode();
        if (errorCode.equals("0")) {
            // Only the first result entry is used; an empty result list would throw here.
            MockSingleBean.ResultBean resultBean0 = mockSingleBean.getResult().get(0);//包含List，String
            List<MockSingleBean.ResultBean.AnswerListBean> answerList = mockSingleBean.getResult().get(0).getAnswerList();
            // An empty or missing answer list leaves the previous question's views on screen.
            if (answerList != null && answerList.size() > 0) {
                examinationNewTypeId = resultBean0.getExaminationNewTypeId() + "";
                questionId = answerList.get(0).getQuestionId() + "";
                tvCount.setText("共40题");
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
                final String title = resultBean0.getTitle();
                tvTitle.setText(title);
                tvNumber.setText("第" + number + "题/");
                /*适用于考试入口*/
                pronunciationUrl = resultBean0.getPronunciation();
                // The pronunciation download thread checks flag itself and downloads only when
                // flag is "examinationTest".
                downloadMP3Thread downloadMP3Thread = new downloadMP3Thread();
                downloadMP3Thread.start();
                imagePath = resultBean0.getPic();
                int style = resultBean0.getStyle();
                // Copies the question-level style onto every answer item before the adapter is
                // built.
                for (int i = 0; i < answerList.size(); i++) {
                    answerList.get(i).setItemType(style);
                }
                // 0 shows a placeholder image, 1 shows the question image, 2 shows audio only, and
                // 3 shows audio plus image; any other value leaves the visibilities as they were.
                int stemType = resultBean0.getStemType();
                if (stemType == 0) {
                    rlProgressbar.setVisibility(View.GONE);
                    ivQuestionPictureCommonSense.setVisibility(View.GONE);
                    ivQuestionPic.setVisibility(View.VISIBLE);
                    Picasso.with(getApplicationContext()).load(R.drawable.icon_smiling_face).into(ivQuestionPic);
                } else if (stemType == 1) {
                    // These type ids show their image in ivQuestionPictureCommonSense; this list
                    // includes "92", which the first-question list does not.
                    if ("92".equals(examinationNewTypeId) || "94".equals(examinationNewTypeId) || "115".equals(examinationNewTypeId) || "130".equals(examinationNewTypeId) || "131".equals(examinationNewTypeId) || "132".equals(examinationNewTypeId)) {
                        rlProgressbar.setVisibility(View.GONE);
                        ivQuestionPic.setVisibility(View.GONE);
                        ivQuestionPictureCommonSense.setVisibility(View.VISIBLE);
                        Picasso.with(this).load(imagePath).into(ivQuestionPictureCommonSense);
                    } else {
                        rlProgressbar.setVisibility(View.GONE);
                        ivQuestionPictureCommonSense.setVisibility(View.GONE);
                        ivQuestionPic.setVisibility(View.VISIBLE);
                        Picasso.with(getApplicationContext()).load(imagePath).into(ivQuestionPic);
                    }
                } else if (stemType == 2) {
                    playTimesByCount(resultBean0);
                    ivQuestionPictureCommonSense.setVisibility(View.GONE);
                    ivQuestionPic.setVisibility(View.GONE);
                    rlProgressbar.setVisibility(View.VISIBLE);
                } else if (stemType == 3) {
                    playTimesByCount(resultBean0);
                    ivQuestionPictureCommonSense.setVisibility(View.GONE);
                    ivQuestionPic.setVisibility(View.VISIBLE);
                    Picasso.with(getApplicationContext()).load(imagePath).into(ivQuestionPic);
                    rlProgressbar.setVisibility(View.VISIBLE);
                }
                mockSingleAdapter = new MockSingleAdapter(this, answerList);
                // 1 is a two-column grid and 2 is a vertical list; for any other style the new
                // adapter is not attached and the RecyclerView keeps its previous content.
                if (resultBean0.getStyle() == 1) {//图片+文字
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
                    recyclerView.setLayoutManager(gridLayoutManager);
                    recyclerView.setAdapter(mockSingleAdapter);
                } else if (resultBean0.getStyle() == 2) {//文字
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    recyclerView.setLayoutManager(linearLayoutManager);
                    recyclerView.setAdapter(mockSingleAdapter);
                }
            }
        } else {
            Toast.makeText(this, "解析错误", Toast.LENGTH_SHORT).show();
        }
    }

    private void initRecycleView(String json) {
        // Renders the first question of a round and, unlike initExpandListView, dismisses the
        // loading dialog and handles the "1003" re-login code.
        MockSingleBean mockSingleBean = JsonUtil.jsonToBean(json, MockSingleBean.class);
        String errorCode = mockSingleBean.getErrorCode();
        if (errorCode.equals("0")) {
            MockSingleBean.ResultBean resultBean0 = mockSingleBean.getResult().get(0);//包含List，String
            List<MockSingleBean.ResultBean.AnswerListBean> answerList = mockSingleBean.getResult().get(0).getAnswerList();
            if (answerList != null && answerList.size() > 0) {
                examinationNewTypeId = resultBean0.getExaminationNewTypeId() + "";
                questionId = answerList.get(0).getQuestionId() + "";
                // Together with "第" + number in tvNumber this forms the question counter, split
                // differently from initExpandListView.
                tvCount.setText("题/共40题");
                final String title = resultBean0.getTitle();
                tvTitle.setText(title);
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
                pronunciationUrl = resultBean0.getPronunciation();
                downloadMP3Thread downloadMP3Thread = new downloadMP3Thread();
                downloadMP3Thread.start();
                imagePath = resultBean0.getPic();
                int style = resultBean0.getStyle();
                for (int i = 0; i < answerList.size(); i++) {
                    answerList.get(i).setItemType(style);
                }
                int stemType = resultBean0.getStemType();
                if (stemType == 0) {
                    ivQuestionPictureCommonSense.setVisibility(View.GONE);
                    ivQuestionPic.setVisibility(View.VISIBLE);
                    Picasso.with(getApplicationContext()).load(R.drawable.icon_smiling_face).into(ivQuestionPic);
                    rlProgressbar.setVisibility(View.GONE);
                } else if (stemType == 1) {
                    // Type ids whose image goes to the common-sense view, resized to 1000 by 1000
                    // pixels.
                    if ("94".equals(examinationNewTypeId) || "115".equals(examinationNewTypeId) || "130".equals(examinationNewTypeId) || "131".equals(examinationNewTypeId) || "132".equals(examinationNewTypeId)) {
                        ivQuestionPictureCommonSense.setVisibility(View.VISIBLE);
                        ivQuestionPic.setVisibility(View.GONE);
                        Picasso.with(this).load(imagePath).resize(1000, 1000).into(ivQuestionPictureCommonSense);
                    } else {
                        ivQuestionPic.setVisibility(View.VISIBLE);
                        ivQuestionPictureCommonSense.setVisibility(View.GONE);
                        Picasso.with(getApplicationContext()).load(imagePath).into(ivQuestionPic);
                    }
                    rlProgressbar.setVisibility(View.GONE);
                } else if (stemType == 2) {
                    ivQuestionPictureCommonSense.setVisibility(View.GONE);
                    ivQuestionPic.setVisibility(View.GONE);
                    rlProgressbar.setVisibility(View.VISIBLE);
                    playTimesByCount(resultBean0);
                } else if (stemType == 3) {
                    ivQuestionPictureCommonSense.setVisibility(View.GONE);
                    ivQuestionPic.setVisibility(View.VISIBLE);
                    Picasso.with(getApplicationContext()).load(imagePath).into(ivQuestionPic);
                    rlProgressbar.setVisibility(View.VISIBLE);
                    playTimesByCount(resultBean0);
                }
                mockSingleAdapter = new MockSingleAdapter(this, answerList);
                if (resultBean0.getStyle() == 1) {//图片+文字
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
                    recyclerView.setLayoutManager(gridLayoutManager);
                    recyclerView.setAdapter(mockSingleAdapter);
                } else if (resultBean0.getStyle() == 2) {//文字
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    recyclerView.setLayoutManager(linearLayoutManager);
                    recyclerView.setAdapter(mockSingleAdapter);
                }
            }
            // Dismissed only on success; on a "1003" or parse error the dialog stays up.
            loadingDialog.dismiss();
        } else if (errorCode.equals("1003")) {
            Intent intent1 = new Intent(MockExamSingleActivity.this, LoginActivity.class);
            intent1.putExtra("loginOther", "loginOther");
            startActivity(intent1);
        } else {
            Toast.makeText(this, "解析错误", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Starts the stem audio download in the background, then queues 1 to 3 spoken pass
     * announcements by cycleCount. It then sets a completion listener on the shared player, so the
     * stem audio starts only after the pronunciation clip that playAudio plays has finished. With
     * cycleCount 0 it returns before setting the listener, so the stem audio is never queued; a
     * value above 3 queues no announcements but still sets the listener.
     */
    private void playTimesByCount(MockSingleBean.ResultBean resultBean) {
        if (playMusicModule1 == null) {
            playMusicModule1 = PlayMusicModule.getInstance();
        }
        audioUrl = resultBean.getAudioPath();
        downloadMP3AudioThread downloadMP3AudioThread = new downloadMP3AudioThread();
        downloadMP3AudioThread.start();
        final int cycleCount = resultBean.getCycleCount();
        if (cycleCount == 0) {
            return;
        } else if (cycleCount == 1) {
            playMusicModule1.setMusic_raws(getApplication(), R.raw.sound_play_first);
        } else if (cycleCount == 2) {
            playMusicModule1.setMusic_raws(getApplication(), R.raw.sound_play_first, R.raw.sound_play_second);
        } else if (cycleCount == 3) {
            playMusicModule1.setMusic_raws(getApplication(), R.raw.sound_play_first, R.raw.sound_play_second, R.raw.sound_play_third);
        }
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (resultBean.getAudioPath() != null && !"".equals(resultBean.getAudioPath()) && cycleCount > 0) {
                    // The path repeats the download's file name; for example, schoolId "7" on
                    // question 12 gives "740-12.mp3" in the same directory.
                    playMusicModule1.setDatas(DownloadMusicSdcardLocationType.SD_CARD_MOCK_EXAM_THREE + "/" + schoolId + "40-" + number + ".mp3");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Log.i("TAG_URL", DownloadMusicSdcardLocationType.SD_CARD_MOCK_EXAM_THREE + "/" + schoolId + "40-" + number + ".mp3");
                        }
                    });
                    playMusicModule1.setOnPlayState(new PlayMusicModule.PlayState() {
                        @Override
                        public void setOnPlayAttrs(int palyID, int max) {
                            // When max is 4, progress polling stops and palyID 1 to 3 picks the
                            // pass label. Any other max sets the bar's range to the clip duration
                            // and starts 100 ms polling.
                            if (max == 4) {
                                handler.removeMessages(MSG_PROGRESS_UPDATE);
                                switch (palyID) {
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
                                handler.sendEmptyMessageDelayed(MSG_PROGRESS_UPDATE, UPDATE_FREQUENCY);
                            }
                        }

                        @Override
                        public void allPlayOver() {
                            // After the last pass the bar is cleared and the module is dropped, so
                            // the next stem fetches the instance again.
                            handler.removeMessages(MSG_PROGRESS_UPDATE);
                            initProgressBar();
                            playMusicModule1 = null;
                        }
                    });
                }
            }
        });
    }

    private void playAudio(String path) {
        // reset must come before setDataSource because the player has to be idle. prepare is
        // synchronous and runs on the main thread. An IOException is only printed, which leaves
        // the player unstarted.
        try {
            mMediaPlayer.reset();
            mMediaPlayer.setDataSource(path);
            mMediaPlayer.prepare();
            mMediaPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        // Audio stops when the screen leaves the foreground; it does not restart on resume.
        super.onPause();
        stopMediaPlayer();
        stopPlayMusicModule();
    }

    @Override
    protected void onDestroy() {
        // Both receivers are unregistered here. The sound ids are unloaded from the shared
        // SoundPool, because the pool outlives this activity.
        super.onDestroy();
        //销毁广播
        if (answerMarkReceiver != null) {
            unregisterReceiver(answerMarkReceiver);
        }
        if (answerParamReceiver != null) {
            unregisterReceiver(answerParamReceiver);
        }
        stopMediaPlayer();
        stopPlayMusicModule();
        for (Integer soundId : soundPoolMap.values()) {
            soundPool.unload(soundId);
        }
    }

    private void stopMediaPlayer() {
        // Only a playing player is stopped; an idle or prepared one is left as is.
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.stop();
            mMediaPlayer.reset();
        }
    }

    private void stopPlayMusicModule() {
        // Does nothing if no stem audio was set up, or after allPlayOver has set the module to
        // null.
        if (playMusicModule1 != null) {
            playMusicModule1.stopAndReset();
            handler.removeMessages(MSG_PROGRESS_UPDATE);
            progressbarPlayingCount.setProgress(0);
            tvPlayingCount.setText("");
        }
    }

    /**
     * Created on the main thread at field initialisation, so posted network results and progress
     * ticks run on that thread. Each tick reschedules itself until
     * removeMessages(MSG_PROGRESS_UPDATE) is called.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 自动刷新进度
                case MSG_PROGRESS_UPDATE:
                    progressbarPlayingCount.setProgress(playMusicModule1.getMediaPlayer().getCurrentPosition());
                    handler.sendEmptyMessageDelayed(MSG_PROGRESS_UPDATE, UPDATE_FREQUENCY);
                    break;
                default:
                    super.handleMessage(msg);
            }
        }
    };
    private static final int MSG_PROGRESS_UPDATE = 1;
    private static final int UPDATE_FREQUENCY = 100;

    //内部类
    public class AnswerMarkReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            SharedPreferenceUtil.saveUserConfig("answerMark", bundle.getString("answerMark"));
        }
    }

    public class AnswerParamReceiver extends BroadcastReceiver {
        /**
         * Each broadcast overwrites the three fields, so the last selection before tapping next is
         * the one sent.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            paramQuestionId = bundle.getString("questionId");
            paramAnswerId = bundle.getString("answerId");
            paramIsRight = bundle.getString("isRight");
        }
    }


    /*下载题目音频*/
    class downloadMP3AudioThread extends Thread {
        @Override
        public void run() {
            OkHttpUtils
                    .get()
                    .url(audioUrl)
                    .build()
                    .execute(new FileCallBack(DownloadMusicSdcardLocationType.SD_CARD_MOCK_EXAM_THREE, schoolId + "40-" + number + ".mp3") {
                        @Override
                        public void inProgress(float progress, long total) {
                            int rate = (int) (progress * 100);
                            if (rate == 100) {
                                runOnUiThread(new Runnable() {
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
                        public void onResponse(Call call, File response) {
                        }
                    });
        }
    }

    /*适用于考试入口的下载*/
    class downloadMP3Thread extends Thread {
        @Override
        public void run() {
            if ("examinationTest".equals(flag)) {
                OkHttpUtils
                        .get()
                        .url(pronunciationUrl)
                        .build()
                        .execute(new FileCallBack(DownloadMusicSdcardLocationType.SD_CARD_MOCK_EXAM, "40-" + number + ".mp3") {
                            @Override
                            public void inProgress(float progress, long total) {
                                int rate = (int) (progress * 100);
                                if (rate == 100) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            playAudio(DownloadMusicSdcardLocationType.SD_CARD_MOCK_EXAM + "/40-" + number + ".mp3");
                                        }
                                    });
                                }
                            }

                            @Override
                            public void onError(Call call, Exception e) {

                            }

                            @Override
                            public void onResponse(Call call, File response) {

                            }
                        });
            }
        }
    }

    @Override
    protected Subscription subscribeEvents() {
        return RxBus.getInstance().toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object msg) {
                        if (msg instanceof WeChatPayEvent) {
                            onWeChatPayEvent((WeChatPayEvent) msg);
                        } else if (msg instanceof PayTreasureEvent) {
                            onPayTreasureEvent((PayTreasureEvent) msg);
                        }
                    }
                })
                .subscribe(RxBus.defaultSubscriber());
    }

    private void onPayTreasureEvent(PayTreasureEvent msg) {
        if (checkPointUnlockDialog != null) {
            checkPointUnlockDialog.dismiss();
        }
        if (mockScoreDialog != null) {
            mockScoreDialog.show();
        }
    }

    private void onWeChatPayEvent(WeChatPayEvent msg) {
        if (checkPointUnlockDialog != null) {
            checkPointUnlockDialog.dismiss();
        }
        if (mockScoreDialog != null) {
            mockScoreDialog.show();
        }
    }
}
