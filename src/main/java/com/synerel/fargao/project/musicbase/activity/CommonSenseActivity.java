/*
 * Runs a timed quiz session. It reads the session parameters from the launching intent and fetches
 * the question list over HTTP. The questions and their answers are stored in a local database, and
 * one question at a time is shown from that database, with its audio downloaded and played when
 * the flag allows it. Broadcasts carrying a wrong-answer count lower a health bar in 25-point
 * steps and open a failure dialog at four. On the last question the button posts the score
 * instead. A one-second timer counts elapsed seconds in cnt, which feeds the timer label, the
 * dialogs and the submitted time.
 */
package com.synerel.fargao.project.musicbase.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.synerel.fargao.project.musicbase.adapter.QuestionAdapter;
import com.synerel.fargao.project.musicbase.bean.CheckpointSuccessBean;
import com.synerel.fargao.project.musicbase.bean.ErrorRecordBean;
import com.synerel.fargao.project.musicbase.bean.QuestionBean;
import com.synerel.fargao.project.musicbase.dialog.ChallengeFailureDialog;
import com.synerel.fargao.project.musicbase.dialog.ChallengeOtherDialog;
import com.synerel.fargao.project.musicbase.dialog.ChallengeSuccessDialog;
import com.synerel.fargao.project.musicbase.dialog.CheckPointFailureDialog;
import com.synerel.fargao.project.musicbase.dialog.CheckPointSuccessDialog;
import com.synerel.fargao.project.musicbase.module.PlayMusicModule;
import com.synerel.fargao.project.musicbase.module.PlayMusicModule1;
import com.synerel.fargao.project.musicbase.util.Constant;
import com.synerel.fargao.project.musicbase.util.JsonUtil;
import com.synerel.fargao.project.accompaniment.ormlite.LiteOrmUtils;
import com.synerel.fargao.project.musicbase.util.SoundUtil;
import com.synerel.fargao.project.musicbase.util.ToastUtil;
import com.synerel.fargao.project.musicbase.view.ArtTextView;
import com.ixrotra.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Response;

public class CommonSenseActivity extends BaseScreenOrientationActivity {
    private List<ErrorRecordBean> list;
    private CheckPointSuccessDialog checkPointSuccessDialog = null;
    private CheckPointFailureDialog checkPointFailureDialog = null;
    private ChallengeSuccessDialog challengeSuccessDialog = null;
    private ChallengeFailureDialog challengeFailureDialog = null;
    private MyReceiver myReceiver;
    private Handler handler = new Handler();
    /**
     * Both URLs are built once, when the instance is created, from the Constant values current at
     * that moment, so later changes to jsessionid or soleId are not seen here.
     */
    private String url_common_sense = Constant.QUERY_SOUND_BASE_QUESTION_LIST + ";jsessionid=" + Constant.jsessionid + "?soleId=" + Constant.soleId;
    private String url_checkpoint_success = Constant.SAVE_QUESTION_ANSWER + ";jsessionid=" + Constant.jsessionid + "?soleId=" + Constant.soleId;
    /**
     * Zero-based, so the label shows order + 1; it also picks the four-answer slice in
     * queryHomeDtoOrm.
     */
    private int order = 0;// 当前第几题
    private String id;// 音乐基本信息：常识基本信息的id
    private String flag;// 专业名字
    private String name;// 题目名字：例如：谱号类的不同题目。
    private String checkpointId;
    private List<QuestionBean.ResultBean> homeDtoResponseList;
    private MediaPlayer mMediaPlayer;
    /**
     * Set from the response list size, or 0 when the result is null; navigation stops at count -
     * 1.
     */
    private int count;//总共几题
    private int type;//进入考试类型，1是闯关，其他是挑战
    private MediaPlayer mediaPlayer1;
    private MediaPlayer mediaPlayer2;
    private MediaPlayer mediaPlayer3;
    private String audioUrl;
    private int soundPressKeyId;

    /**
     * Becomes true only after the question list has been written to the database; until then a
     * next-question tap advances order but displays nothing.
     */
    private boolean isSave = false;
    /**
     * Elapsed seconds. The timer increments it on the UI thread, and each result or failure dialog
     * also increments it once when formatting the time with cnt++.
     */
    private int cnt = 0;
    private Timer timer = null;
    private TimerTask timerTask;
    /**
     * Copied by each downloadMP3Thread when it is constructed, so the thread keeps the index it
     * was created for.
     */
    private int audioOrder;
    private List<ErrorRecordBean> errorList;
    private QuestionAdapter questionAdapter;
    private ChallengeOtherDialog challengeOtherDialog;


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_timer)
    TextView tvTimer;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_question_pic)
    ImageView ivQuestionPic;
    @BindView(R.id.tv_question_type)
    ArtTextView tvQuestionType;
    @BindView(R.id.tv_number)
    ArtTextView tvNumber;
    @BindView(R.id.tv_count)
    ArtTextView tvCount;

    @BindView(R.id.progressbar)
    ProgressBar progressBar;
    @BindView(R.id.progressbar1)
    ProgressBar progressbar1;
    @BindView(R.id.iv_next_question)
    ImageView ivNextQuestion;
    @BindView(R.id.rl_progressbar)
    RelativeLayout rlProgressbar;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private String audioPath;
    /**
     * Questions and error records live in separate database files, so each access first calls
     * LiteOrmUtils.createDb with the path it needs before querying or deleting.
     */
    public final static String DB_NAME = Constant.SD_CARD + "/lite/orm/commonlist.db";
    public final static String DB_NAME_ERROR = Constant.SD_CARD + "/lite/orm/errorlist.db";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_sence);
        // Views must be bound before getParams_2, which writes the question type into
        // tvQuestionType.
        ButterKnife.bind(this);
        // Runs first because saveSharedPreference and the question request both read id, name and
        // checkpointId. In challenge mode it also opens the opponent dialog, which requests the
        // list again when its animation ends.
        getParams_2();
        registerBroadcast();
        initView();
        saveSharedPreference();
        // Empties the error table so wrong-answer counts and the submit check start from zero for
        // this session.
        initErrorDbList();
        initMediaPlayer();
        // Starts counting at once, before the question list has arrived.
        initTimer();
        getDataByNetWork(url_common_sense);
    }

    @OnClick({R.id.iv_back, R.id.iv_next_question})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                recyclePlayerModule();
                finish();
                break;
            case R.id.iv_next_question:
                soundPressKeyId = SoundUtil.getSoundId(this, SoundUtil.SOUND_PRESS_KEY);
                SoundUtil.playSound(soundPressKeyId);
                // Advances only while a later question exists: with count 5, order moves from 0 up
                // to 4 and then stops.
                if (order < count - 1) {
                    order++;
                    if (isSave) {
                        queryHomeDtoOrm(order);
                    }
                    // On reaching the last index, this listener replaces the ButterKnife binding,
                    // so later taps on the button submit results instead of advancing.
                    if (order == count - 1) {
                        ivNextQuestion.setImageResource(R.drawable.icon_btn_question_submit);
                        ivNextQuestion.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ToastUtil.showShortToast(CommonSenseActivity.this, "已经是最后一题了！！！");
                                ToastUtil.showShortToast(CommonSenseActivity.this, "正在提交考试数据！！！");
                                // The number of stored error records drives both the early return
                                // and the bloodAmount sent below.
                                LiteOrmUtils.createDb(getApplicationContext(), DB_NAME_ERROR);
                                list = LiteOrmUtils.getQueryAll(ErrorRecordBean.class);
                                // With five or more error records and an empty health bar, the tap
                                // does nothing and no request is sent.
                                if (list.size() >= 5 && progressBar.getProgress() <= 0) {
                                    return;
                                } else if (type == 1) {
                                    OkHttpUtils.post()
                                            .url(url_checkpoint_success)
                                            .addParams("typeId", id)
                                            .addParams("energyValue", "100")
                                            .addParams("bloodAmount", 100 - list.size() * 25 + "")
                                            .addParams("time", cnt * 1000 + "")
                                            .build()
                                            .execute(new Callback<String>() {
                                                @Override
                                                public String parseNetworkResponse(Response response) throws Exception {
                                                    return response.body().string();
                                                }

                                                @Override
                                                public void onError(Call call, Exception e) {
                                                    Toast.makeText(CommonSenseActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
                                                }

                                                @Override
                                                public void onResponse(Call call, final String response) {
                                                    // Posting through the handler, which was created
                                                    // with the activity on the main thread, keeps the
                                                    // dialog work on the UI thread.
                                                    handler.post(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            initCheckpointSuccess(response);
                                                        }
                                                    });
                                                }
                                            });
                                } else {
                                    // Same fields as the checkpoint branch, with the extra
                                    // dekaronUserId parameter; success is handled by
                                    // initChallengeSuccess.
                                    OkHttpUtils.post()
                                            .url(url_checkpoint_success)
                                            .addParams("typeId", id)
                                            .addParams("energyValue", "100")
                                            .addParams("bloodAmount", 100 - list.size() * 25 + "")
                                            .addParams("time", cnt * 1000 + "")
                                            .addParams("dekaronUserId", "123")
                                            .build()
                                            .execute(new Callback<String>() {
                                                @Override
                                                public String parseNetworkResponse(Response response) throws Exception {
                                                    return response.body().string();
                                                }

                                                @Override
                                                public void onError(Call call, Exception e) {
                                                    Toast.makeText(CommonSenseActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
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
                                            });
                                }
                            }
                        });
                    }
                }
                break;
        }
    }


    /**
     * Opens the error database and deletes every ErrorRecordBean row.
     */
    private void initErrorDbList() {
        LiteOrmUtils.createDb(getApplicationContext(), DB_NAME_ERROR);
        LiteOrmUtils.deleteAll(ErrorRecordBean.class);
    }

    /**
     * 初始化 MediaPlayer
     */
    private void initMediaPlayer() {
        // The same player is reused for every question: playAudio resets it and sets a new source
        // each time, and onDestroy releases it.
        mMediaPlayer = new MediaPlayer();
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.reset();
        }
    }

    /**
     * 网络请求获取数据
     */
    private void getDataByNetWork(String baseUrl) {
        // Posts typeId (the intent's id) with a fixed energyValue. A successful body is parsed on
        // the main thread by initRecycleView, while a failure only shows a toast.
        OkHttpUtils.post()
                .url(baseUrl)
                .addParams("energyValue", "100")
                .addParams("typeId", id)
                .build()
                .execute(new Callback<String>() {
                    @Override
                    public String parseNetworkResponse(Response response) throws Exception {
                        return response.body().string();
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        Toast.makeText(CommonSenseActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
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
     * The dialog content comes from the intent extras. The question list is requested again only
     * after the dialog's animation runs and the dialog is dismissed.
     */
    private void initChallengeOther() {
        Intent intent = getIntent();
        challengeOtherDialog = new ChallengeOtherDialog(this, intent.getStringExtra("photo"), intent.getStringExtra("nickName"),
                intent.getStringExtra("examLevel"), intent.getStringExtra("challengeSuccessCount"), intent.getStringExtra("rank"));
        challengeOtherDialog.show();
        challengeOtherDialog.startAnimation(new Runnable() {
            @Override
            public void run() {
                challengeOtherDialog.dismiss();
                getDataByNetWork(url_common_sense);
            }
        });
    }

    /**
     * Ticks every 1000 ms starting at once; each tick hops to the UI thread, so cnt and tvTimer
     * are only touched there.
     */
    private void initTimer() {
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The value is shown before it is incremented, so the first tick shows
                        // 00:00:00.
                        tvTimer.setText(getStringTime(cnt++));
                        // 25 * 60 = 1500: after 00:25:00 is shown, cnt becomes 1501 and the timer
                        // is cancelled.
                        if (cnt > 25 * 60) {
                            if (timerTask.cancel()) {
                                timerTask.cancel();
                                timer.cancel();
                            }
                        }
                    }
                });
            }
        };
        timer.schedule(timerTask, 0, 1000);
    }

    private void saveSharedPreference() {

        // The failure dialog buttons read these values back later to relaunch a session; commit
        // writes them synchronously.
        SharedPreferences.Editor edit = getSharedPreferences("test", Context.MODE_PRIVATE).edit();
        edit.putString("name", name);
        edit.putString("id", id);
        edit.putString("checkpointId", checkpointId);
        edit.commit();
        Toast.makeText(this, "数据成功写入SharedPreferences！", Toast.LENGTH_LONG).show();
    }

    private void getParams_2() {
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        checkpointId = intent.getStringExtra("checkpointId");
        name = intent.getStringExtra("name");
        flag = intent.getStringExtra("flag");
        // A missing extra yields -1, which every type check here treats as challenge mode.
        type = intent.getIntExtra("type", -1);//进入考试类型，1是闯关，其他是挑战
        if (name != null) {
            tvQuestionType.setText(name);
        }
        if (type == 1) {
            ToastUtil.showShortToast(this, "您正在闯关。。。");
        } else {
            ToastUtil.showShortToast(this, "您正在挑战。。。");
            initChallengeOther();
        }
    }

    /**
     * Only errorCode "0" shows the dialog, which carries the server's examinationValue and the
     * elapsed time; any other code shows nothing.
     */
    private void initCheckpointSuccess(String response) {
        CheckpointSuccessBean checkpointSuccessBean = JsonUtil.jsonToBean(response, CheckpointSuccessBean.class);
        if (checkpointSuccessBean.getErrorCode().equals("0")) {
            int examinationValue = checkpointSuccessBean.getResult().getExaminationValue();
            checkPointSuccessDialog = new CheckPointSuccessDialog(this, name, getStringTime(cnt++), examinationValue, "");
            checkPointSuccessDialog.show();
            checkPointSuccessDialog.setOnButtonClickListener(new CheckPointSuccessDialog.OnButtonClickListener() {
                @Override
                public void close() {
                    checkPointSuccessDialog.dismiss();
                }
            });
        }
    }

    /**
     * Same parsing as initCheckpointSuccess, but the challenge dialog gets a fixed "1" instead of
     * a server value.
     */
    private void initChallengeSuccess(String response) {
        CheckpointSuccessBean checkpointSuccessBean = JsonUtil.jsonToBean(response, CheckpointSuccessBean.class);
        if (checkpointSuccessBean.getErrorCode().equals("0")) {
            challengeSuccessDialog = new ChallengeSuccessDialog(this, name, getStringTime(cnt++), "1");
            challengeSuccessDialog.show();
            challengeSuccessDialog.setOnButtonClickListener(new ChallengeSuccessDialog.OnButtonClickListener() {
                @Override
                public void close() {
                    challengeSuccessDialog.dismiss();
                }
            });
        }
    }

    private void initView() {
        // The bar starts full at 100; MyReceiver lowers it by 25 for each wrong answer.
        progressBar.setProgress(100);
    }

    /**
     * 错题广播
     */
    private void registerBroadcast() {
        // Listens for the "android.intent.action.test" action. On API 33 and later the receiver is
        // registered as not exported, so broadcasts from other apps are not delivered to it.
        myReceiver = new MyReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.test");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(myReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(myReceiver, intentFilter);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops further UI ticks. The download callback checks isDestroyed
        // before it touches the released player.
        unregisterReceiver(myReceiver);
        timer.cancel();
        mMediaPlayer.release();
    }

    /**
     * For example, 3725 seconds gives 3725 / 3600 = 1 hour, 3725 % 3600 / 60 = 2 minutes and 3725
     * % 60 = 5 seconds, so "01:02:05".
     */
    private String getStringTime(int cnt) {
        int hour = cnt / 3600;
        int minute = cnt % 3600 / 60;
        int second = cnt % 60;
        return String.format(Locale.CHINA, "%02d:%02d:%02d", hour, minute, second);
    }

    /**
     * 获取网络请求数据，加载RecyclerView
     *
     * @param response
     */
    private void initRecycleView(String response) {
        // An empty or null result sets count to 0 and leaves isSave false, so no question is
        // shown; a non-zero errorCode only shows a toast.
        QuestionBean questionBean = JsonUtil.jsonToBean(response, QuestionBean.class);
        if (questionBean.getErrorCode().equals("0")) {
            count = questionBean.getResult() != null ? questionBean.getResult().size() : 0;
            tvCount.setText("题/共" + count + "题");
            List<QuestionBean.ResultBean> resultBeen = questionBean.getResult();
            if (resultBeen != null && resultBeen.size() > 0) {//空数据的容错处理
                insertHomeDtoOrm(resultBeen);
                isSave = true;
                ToastUtil.showShortToast(this, "保存到数据库成功！");
                if (isSave) queryHomeDtoOrm(order);
            }
        } else {
            Toast.makeText(CommonSenseActivity.this, "解析错误", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 存到数据表单
     *
     * @param resultBeen
     */
    private void insertHomeDtoOrm(List<QuestionBean.ResultBean> resultBeen) {
        // Both tables are cleared first, so the database holds only the latest question list.
        LiteOrmUtils.createDb(getApplicationContext(), DB_NAME);
        LiteOrmUtils.deleteAll(QuestionBean.ResultBean.class);
        LiteOrmUtils.deleteAll(QuestionBean.ResultBean.AnswerListBean.class);
        LiteOrmUtils.insertAll(resultBeen);
    }

    /**
     * 查询homeDtoResponseList
     */
    private void queryHomeDtoOrm(int audioOrder) {

        // Stored before the download thread is created, because the thread copies this field as
        // its index.
        this.audioOrder = audioOrder;
        LiteOrmUtils.createDb(getApplicationContext(), DB_NAME);
        // Questions are reloaded from the database on every call rather than taken from the
        // response. audioOrder must be below the stored size, or get throws.
        homeDtoResponseList = LiteOrmUtils.getQueryAll(QuestionBean.ResultBean.class);
        if (homeDtoResponseList == null || homeDtoResponseList.isEmpty()) {
            return;
        }

        QuestionBean.ResultBean resultBean = homeDtoResponseList.get(audioOrder);
        Toast.makeText(this, "查询成功", Toast.LENGTH_SHORT).show();
        audioUrl = homeDtoResponseList.get(audioOrder).getPronunciation();
        // The thread copies audioUrl and audioOrder when it is constructed, so moving to another
        // question does not change what it downloads.
        downloadMP3Thread downloadmp3thread = new downloadMP3Thread();
        downloadmp3thread.start();
        tvNumber.setText(audioOrder + 1 + "");
        String title = resultBean.getTitle();
        tvTitle.setText(title);

        String pic = resultBean.getPic();//题目图片
        List<QuestionBean.ResultBean.AnswerListBean> answerListBeen = LiteOrmUtils.getQueryAll(QuestionBean.ResultBean.AnswerListBean.class);
        // 每道题有4个答案
        int begin = 4 * audioOrder;
        List<QuestionBean.ResultBean.AnswerListBean> questionListBeans = answerListBeen.subList(begin + 0, begin + 4);
        // Each answer takes its question's style as its item type, for the adapter.
        int style = resultBean.getStyle();
        for (int i = 0; i < questionListBeans.size(); i++) {
            questionListBeans.get(i).setItemType(style);
        }
        int stemType = resultBean.getStemType();
        // Type 1 shows only the image, type 2 only the audio area, and type 3 both; any other type
        // leaves the views as the previous question set them.
        if (stemType == 1) {//图片
            ivQuestionPic.setVisibility(View.VISIBLE);
            rlProgressbar.setVisibility(View.GONE);
            Picasso.with(getApplicationContext()).load(pic).into(ivQuestionPic);
        } else if (stemType == 2) {//音乐
            ivQuestionPic.setVisibility(View.GONE);
            rlProgressbar.setVisibility(View.VISIBLE);
            playTimesByCount(resultBean);

        } else if (stemType == 3) {//图文
            Picasso.with(getApplicationContext()).load(pic).into(ivQuestionPic);
            rlProgressbar.setVisibility(View.VISIBLE);
            playTimesByCount(resultBean);
        }

        questionAdapter = new QuestionAdapter(this, questionListBeans, null);
        // Style 1 gives a two-column grid and style 2 a vertical list. Other styles keep the
        // previous layout and adapter, so the new adapter is not attached.
        if (style == 1) {//小方块
            GridLayoutManager layoutManager = new GridLayoutManager(CommonSenseActivity.this, 2);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(questionAdapter);
            ToastUtil.showShortToast(this, "小方块");
        } else if (style == 2) {//长方形
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(questionAdapter);
            ToastUtil.showShortToast(this, "长方形");
        }
        LiteOrmUtils.createDb(getApplicationContext(), DB_NAME_ERROR);
        errorList = LiteOrmUtils.getQueryAll(ErrorRecordBean.class);
        // More than four error records stop here with a toast, which skips the image load and
        // toast below.
        if (errorList.size() > 4) {
            ToastUtil.showShortToast(this, "闯关失败");
            return;
        }
        // Loads the picture for every stem type, not only types 1 and 3.
        Picasso.with(getApplicationContext()).load(pic).into(ivQuestionPic);

        Toast.makeText(this, "查询成功", Toast.LENGTH_SHORT).show();
    }

    private void playTimesByCount(QuestionBean.ResultBean resultBean) {
        // The cycle count picks how many raw prompt sounds, first to third, are passed; values
        // outside 1 to 3 pass none.
        switch (resultBean.getCycleCount()) {
            case 1:
                PlayMusicModule1.FileDescriptorUtil.getAssetFileDescriptorListRaw(getApplication(), R.raw.sound_play_first);
                break;
            case 2:
                PlayMusicModule1.FileDescriptorUtil.getAssetFileDescriptorListRaw(getApplication(), R.raw.sound_play_first, R.raw.sound_play_second);
                break;
            case 3:
                PlayMusicModule1.FileDescriptorUtil.getAssetFileDescriptorListRaw(getApplication(), R.raw.sound_play_first, R.raw.sound_play_second, R.raw.sound_play_third);
                break;
        }
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (resultBean.getAudioPath() != null) {
                    "".equals(resultBean.getAudioPath());
                }
            }
        });
    }

    /**
     * Reset lets the same player take a new source for each question. prepare runs synchronously
     * on the calling thread, and an IOException is only printed.
     */
    private void playAudio(String path) {
        try {
            mMediaPlayer.reset();
            mMediaPlayer.setDataSource(path);
            mMediaPlayer.prepare();//准备播放
            mMediaPlayer.start();//播放
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    class downloadMP3Thread extends Thread {
        private final String url = audioUrl;
        private final int index = audioOrder;

        @Override
        public void run() {

            // Downloads only when flag is "commonSense". The file is named
            // questionCount-(index+1).mp3 under the flag's folder, so question index 2 of 10 gives
            // "10-3.mp3".
            if ("commonSense".equals(flag)) {
                OkHttpUtils.get()
                        .url(url)//音频文件网络地址
                        .build()
                        .execute(new FileCallBack(Constant.SD_CARD + "/IXROTRA/MusicBase/" + flag, homeDtoResponseList.size() + "-" + (index + 1) + ".mp3") {
                            @Override
                            public void onError(Call call, Exception e) {

                            }

                            @Override
                            public void onResponse(Call call, File response) {

                            }

                            @Override
                            public void inProgress(float progress, long total) {
                                // The progress fraction becomes a whole percent, and playback
                                // starts from here when it reaches 100 rather than from
                                // onResponse.
                                int per = (int) (progress * 100);
                                if (per == 100) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Skips playback once the activity is destroyed,
                                            // because onDestroy has already released the player.
                                            if (isDestroyed()) return;
                                            ToastUtil.showShortToast(CommonSenseActivity.this, "下载第一首成功");
                                            // This path must match the directory and file name
                                            // given to the FileCallBack above.
                                            playAudio(Constant.SD_CARD + "/IXROTRA/MusicBase/" + flag + "/" + homeDtoResponseList.size() + "-" + (index + 1) + ".mp3");
                                        }
                                    });
                                }
                            }
                        });
            }
        }
    }

    @Override
    public void onBackPressed() {
        recyclePlayerModule();
        super.onBackPressed();
    }

    private void recyclePlayerModule() {
        // Both back paths, the back button and iv_back, stop and reset this module when it is set.
        if (playMusicModule1 != null) {
            playMusicModule1.stopAndReset();
        }

    }

    private PlayMusicModule playMusicModule1 = null;
    private PlayMusicModule playMusicModule2 = null;
    private PlayMusicModule playMusicModule3 = null;


    /**
     * 广播接收器
     */
    public class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            // The extra i is the number of wrong answers. Values 1 to 4 set the bar to 100 - 25 *
            // i, the same scale as bloodAmount, and any other value leaves the bar unchanged.
            int i = bundle.getInt("i");
            if (i == 1) {
                progressBar.setProgress(75);
                ToastUtil.showShortToast(CommonSenseActivity.this, "您做错了1道题");
            } else if (i == 2) {
                progressBar.setProgress(50);
                ToastUtil.showShortToast(CommonSenseActivity.this, "您做错了2道题");
            } else if (i == 3) {
                progressBar.setProgress(25);
                ToastUtil.showShortToast(CommonSenseActivity.this, "您做错了3道题");
            } else if (i == 4) {
                progressBar.setProgress(0);
                ToastUtil.showShortToast(CommonSenseActivity.this, "您做错了4道题");
            }
            // Four or more wrong answers open a failure dialog: the checkpoint version for type 1,
            // the challenge version for every other type.
            if (i > 3) {
                if (type == 1) {
                    checkPointFailureDialog = new CheckPointFailureDialog(CommonSenseActivity.this, name, getStringTime(cnt++));
                    checkPointFailureDialog.show();
                    checkPointFailureDialog.setOnButtonClickListener(new CheckPointFailureDialog.OnButtonClickListener() {
                        @Override
                        public void checkpointAgain() {
                            // The values saved in onCreate are read back; checkpointAgain opens
                            // CheckpointQuestionActivity with that name and id.
                            SharedPreferences test = getSharedPreferences("test", Context.MODE_PRIVATE);
                            String name = test.getString("name", "");
                            String id = test.getString("id", "");
                            Intent intent = new Intent(CommonSenseActivity.this, CheckpointQuestionActivity.class);
                            intent.putExtra("name", name);
                            intent.putExtra("id", id);
                            startActivity(intent);
                        }

                        @Override
                        public void close() {
                            // The new instance gets only the saved checkpointId as its id and no
                            // type extra, so it starts with type -1, in challenge mode.
                            SharedPreferences test = getSharedPreferences("test", Context.MODE_PRIVATE);
                            String id = test.getString("checkpointId", "");
                            checkPointFailureDialog.dismiss();
                            Intent intent = new Intent(CommonSenseActivity.this, CommonSenseActivity.class);
                            intent.putExtra("id", id);
                            startActivity(intent);
                        }
                    });
                } else {
                    challengeFailureDialog = new ChallengeFailureDialog(CommonSenseActivity.this, name, getStringTime(cnt++));
                    challengeFailureDialog.show();
                    challengeFailureDialog.setOnButtonClickListener(new ChallengeFailureDialog.OnButtonClickListener() {
                        @Override
                        public void challengeAgain() {
                            // The session restarts with the saved name and id; there is no type
                            // extra, so it again runs as a challenge.
                            SharedPreferences test = getSharedPreferences("test", Context.MODE_PRIVATE);
                            String name = test.getString("name", "");
                            String id = test.getString("id", "");
                            Intent intent = new Intent(CommonSenseActivity.this, CommonSenseActivity.class);
                            intent.putExtra("name", name);
                            intent.putExtra("id", id);
                            startActivity(intent);
                        }

                        @Override
                        public void close() {
                            SharedPreferences test = getSharedPreferences("test", Context.MODE_PRIVATE);
                            String id = test.getString("checkpointId", "");
                            challengeFailureDialog.dismiss();
                            Intent intent = new Intent(CommonSenseActivity.this, CommonSenseActivity.class);
                            intent.putExtra("id", id);
                            startActivity(intent);
                        }
                    });
                }
            }
        }
    }

}
