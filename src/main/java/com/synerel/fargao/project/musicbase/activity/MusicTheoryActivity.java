/*
 * Runs one quiz session, either a checkpoint run (intent "type" 1) or a challenge (any other
 * value). The question list is fetched from the server, written into a local ORM database, and
 * then read back one question at a time as the next button advances `order`. A one-second timer
 * counts `elapsedSeconds`, which the result dialogs also read. A local broadcast reports how many
 * answers were wrong and drives the health bar and the failure dialogs. On the last question the
 * next button becomes a submit button: it counts rows in the error database and posts the score
 * and the time.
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
import android.os.Environment;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.squareup.picasso.Picasso;
import com.synerel.fargao.project.musicbase.adapter.QuestionAdapter;
import com.synerel.fargao.project.musicbase.bean.CheckpointSuccessBean;
import com.synerel.fargao.project.musicbase.bean.ErrorRecordBean;
import com.synerel.fargao.project.musicbase.bean.QuestionBean;
import com.synerel.fargao.project.musicbase.dialog.ChallengeFailureDialog;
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

/**
 * Registered as the player's completion listener in initMediaPlayer. The UI fields are injected by
 * ButterKnife in onCreate and stay null until bind runs.
 */
public class MusicTheoryActivity extends BaseScreenOrientationActivity implements MediaPlayer.OnCompletionListener {

    /**
     * Evaluated once when the class loads. Both database files and the downloaded question audio
     * live under this root.
     */
    public static final String SD_CARD = Environment.getExternalStorageDirectory().getAbsolutePath();
    /**
     * Holds the question rows and the option rows. They are replaced each time a new list arrives
     * from the server.
     */
    public static final String DB_NAME = SD_CARD + "/lite/orm/questionlist.db"; // 数据库名
    /**
     * Holds one ErrorRecordBean per wrong answer. It is emptied in onCreate, so its row count is
     * the wrong-answer count for this session only.
     */
    public static final String DB_NAME_ERROR = SD_CARD + "/lite/orm/errorlist.db"; // 数据库名
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_number)
    ArtTextView tvNumber;
    @BindView(R.id.tv_count)
    ArtTextView tvCount;
    @BindView(R.id.tv_timer)
    TextView tvTimer;
    @BindView(R.id.tv_question_type)
    ArtTextView tvQuestionType;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_question_pic)
    ImageView ivQuestionPic;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.iv_next_question)
    ImageView ivNextQuestion;
    @BindView(R.id.progressbar)
    ProgressBar progressbar;
    @BindView(R.id.progressbar_yellow)
    ProgressBar progressbarYellow;
    @BindView(R.id.progressbar1)
    ProgressBar progressbar1;
    @BindView(R.id.fl_question)
    FrameLayout flQuestion;
    @BindView(R.id.rl_progressbar)
    RelativeLayout rlProgressbar;

    /**
     * Created while the activity is constructed, so its posted runnables run on the UI thread that
     * touches the views.
     */
    private Handler handler = new Handler();
    private ProgressBar progressBar1;
    private PlayMusicModule playMusicModule1;
    private MediaPlayer mMediaPlayer;
    /**
     * Loaded in onCreate from SoundUtil for the key-press sound.
     */
    private int soundPressKeyId;
    /**
     * Question-type id from the intent. It is sent as "typeId" in both requests and saved to
     * preferences for the retry screen.
     */
    private String id;
    private String schoolId;
    private String photo;
    private String nickName;
    private String checkpointId;
    private String name;
    /**
     * Only the value "music" makes downloadMP3Thread fetch audio. The value is also used as the
     * name of the download folder.
     */
    private String flag;
    private QuestionAdapter questionAdapter;
    /**
     * Both URLs are built when the instance is created. A later change to Constant.jsessionid or
     * Constant.soleId does not reach this activity.
     */
    private String questionListUrl = Constant.QUERY_SOUND_BASE_QUESTION_LIST + ";jsessionid=" + Constant.jsessionid
            + "?soleId=" + Constant.soleId;
    private String checkpointSuccessUrl = Constant.SAVE_QUESTION_ANSWER + ";jsessionid=" + Constant.jsessionid
            + "?soleId=" + Constant.soleId;
    /**
     * Reloaded from the question database on every queryHomeDtoOrm call. The download thread reads
     * its size to name the audio file.
     */
    public List<QuestionBean.ResultBean> homeDtoResponseList; // 完整的问题+选项
    /**
     * Zero-based index of the question on screen. The next button only increments it while it is
     * below count - 1.
     */
    private int order = 0;
    /**
     * Set once the server list has been written to the database. The next button only redisplays a
     * question when it is true.
     */
    private boolean isSave = false;
    /**
     * Index of the question last shown. It is set before the download thread is built, because the
     * thread copies it in its field initializer.
     */
    private int audioOrder = 0;
    private String audioUrl;
    private List<ErrorRecordBean> errorList;
    private List<ErrorRecordBean> list;
    private Timer timer = null;
    private TimerTask timerTask;
    private CheckPointSuccessDialog checkPointSuccessDialog = null;
    private CheckPointFailureDialog checkPointFailureDialog = null;
    private ChallengeSuccessDialog challengeSuccessDialog;
    private MyReceiver myReceiver;
    /**
     * Number of questions in the server reply. It stays 0 until a successful reply arrives, so
     * `order < count - 1` is false and the next button does nothing.
     */
    private int count;
    /**
     * Advanced by one on every timer tick, and also by each dialog that formats it with
     * `elapsedSeconds++`.
     */
    private int elapsedSeconds = 0;
    /**
     * Defaults to -1 when the extra is missing, which puts the session on the challenge path.
     */
    private int type;
    private ChallengeFailureDialog challengeFailureDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_theory);
        ButterKnife.bind(this);

        // Order matters here. initParams writes to bound views, so it must follow
        // ButterKnife.bind. saveSPUsedByPassParams stores values that initParams has just read.
        // The error table is cleared before any question can add to it.
        registerBroadcast();
        initParams();
        saveSPUsedByPassParams();
        clearErrorData();
        initMediaPlayer();
        initTimer();

        // The full base bar is shown at the start. MyReceiver swaps it for the yellow bar on the
        // first wrong-answer broadcast.
        progressbar.setProgress(100);

        soundPressKeyId = SoundUtil.getSoundId(this, SoundUtil.SOUND_PRESS_KEY);
        // Runs last and finishes later. Until its reply arrives there is no question on screen and
        // `count` is 0.
        getDataByNetwork(); // 根据条目网络获取完整的显示数据
    }

    /**
     * Posts energyValue "100" and typeId `id`. The string returned by parseNetworkResponse is the
     * one onResponse receives. onResponse posts the work through `handler`, so initRecycleView
     * runs on the UI thread.
     */
    private void getDataByNetwork() {
        OkHttpUtils.post().url(questionListUrl).addParams("energyValue", "100").addParams("typeId", id).build().execute(new Callback<String>() {
            @Override
            public String parseNetworkResponse(Response response) throws Exception {
                return response.body().string();
            }

            @Override
            public void onError(Call call, Exception e) {
                // On failure only a toast appears. `count` stays 0 and no question is shown.
                Toast.makeText(MusicTheoryActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(Call call, final String response) {

                handler.post(new Runnable() {
                    @Override
                    public void run() {

                        initRecycleView(response); // 根据网络数据显示系统
                    }
                });

            }
        });
    }

    /**
     * Example with 10 questions: clicks move `order` from 0 up to 9. When it reaches 9, the image
     * becomes the submit icon and setOnClickListener replaces this ButterKnife handler, so later
     * clicks go to the submit listener.
     */
    @OnClick(R.id.iv_next_question)
    public void onViewClicked() {
        if (order < count - 1) { // 未到最后一题
            order++;
            if (isSave) { // 如果创建数据库成功，从数据库取当前题目
                queryHomeDtoOrm(order);
            }

            if (order == count - 1) {
                ivNextQuestion.setImageResource(R.drawable.icon_btn_question_submit);

                // From here on this listener handles every click on the button. It checks the
                // error count and sends the result.
                findViewById(R.id.iv_next_question).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToastUtil.showShortToast(MusicTheoryActivity.this, "已经是最后一题了！！！");
                        ToastUtil.showShortToast(MusicTheoryActivity.this, "正在提交考试数据！！！");

                        //判断闯关是否成功
                        LiteOrmUtils.createDb(getApplicationContext(), DB_NAME_ERROR); // 创建数据库
                        // Each row is one wrong answer recorded during the session.
                        list = LiteOrmUtils.getQueryAll(ErrorRecordBean.class); // 从数据库取数据

                        // The result is submitted when there are fewer than 5 errors, or when the
                        // yellow bar is still above 0. For example, 3 errors submit. 5 errors with
                        // the yellow bar at 0 send nothing.
                        if (!(list.size() < 5 || progressbarYellow.getProgress() > 0)) {
                            //如果闯关失败，不予提交服务器
                        } else {
                            if (type == 1) {
                                // bloodAmount is 100 minus 25 per error, so 2 errors give "50".
                                // time is milliseconds, so 90 elapsed seconds give "90000". The
                                // reply is handled by initCheckpointSuccess.
                                OkHttpUtils.post().url(checkpointSuccessUrl).addParams("typeId", id).
                                        addParams("energyValue", "100").addParams("bloodAmount", 100 - list.size() * 25 + "").
                                        addParams("time", elapsedSeconds * 1000 + "").build().execute(new Callback<String>() {
                                    @Override
                                    public String parseNetworkResponse(Response response) throws Exception {
                                        return response.body().string();
                                    }

                                    @Override
                                    public void onError(Call call, Exception e) {
                                        Toast.makeText(MusicTheoryActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
                                    }

                                    @Override
                                    public void onResponse(Call call, final String response) {

                                        handler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                initCheckpointSuccess(response);
                                            }
                                        });
                                    }
                                });
                            } else { // 挑战
                                // Same fields as the checkpoint request plus "dekaronUserId". The
                                // reply goes to initChallengeSuccess instead.
                                OkHttpUtils.post().url(checkpointSuccessUrl).addParams("typeId", id).
                                        addParams("energyValue", "100").addParams("bloodAmount", 100 - list.size() * 25 + "").
                                        addParams("time", elapsedSeconds * 1000 + "").
                                        addParams("dekaronUserId", "123").build().execute(new Callback<String>() {
                                    @Override
                                    public String parseNetworkResponse(Response response) throws Exception {
                                        return response.body().string();
                                    }

                                    @Override
                                    public void onError(Call call, Exception e) {
                                        Toast.makeText(MusicTheoryActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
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

                    }
                });
            }
        }
    }

    /**
     * The task runs on the Timer's own thread immediately and then every 1000 ms. It hops to the
     * UI thread with runOnUiThread before touching tvTimer.
     */
    private void initTimer() {
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The value is shown before it is incremented. The first tick shows
                        // 00:00:00 and leaves elapsedSeconds at 1.
                        tvTimer.setText(getStringTime(elapsedSeconds++)); //更新计时器

                        // The tick that shows 00:25:00 raises elapsedSeconds to 1501, which passes
                        // this check. cancel() returns true while the repeating task is still
                        // scheduled, and the Timer is then cancelled as well.
                        if (elapsedSeconds > 1500) {  // 超过25分钟，自动停止计时

                            if (timerTask.cancel()) {
                                timerTask.cancel();
                                timer.cancel();  //停止计时
                            }

                        }
                    }
                });
            }
        };

        timer.schedule(timerTask, 0, 1000); //每秒钟更新一次
    }

    /**
     * Runs in onCreate, before any question is shown, so error rows from an earlier session are
     * not counted.
     */
    private void clearErrorData() { //清空除错误表
        LiteOrmUtils.createDb(getApplicationContext(), DB_NAME_ERROR); // 创建错误题目数据库
        LiteOrmUtils.deleteAll(ErrorRecordBean.class);  // 首先清空错误数据库
    }

    /**
     * playAudio resets the player again before each use. playTimesByCount later installs its own
     * completion listener over this one.
     */
    private void initMediaPlayer() {
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setOnCompletionListener(this);
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.reset();
        }
    }

    /**
     * Stores name, id and checkpointId in the private "test" preferences, where the failure
     * dialogs read them back. A null extra stored here reads back as the "" default. commit writes
     * synchronously.
     */
    private void saveSPUsedByPassParams() {
        //存储系统：SharedPreferences
        SharedPreferences sharedPreferences = getSharedPreferences("test", Context.MODE_PRIVATE); // 私有数据类型
        SharedPreferences.Editor editor = sharedPreferences.edit(); // 获取编辑器
        editor.putString("name", name); // 存入数据
        editor.putString("id", id);
        editor.putString("checkpointId", checkpointId);
        editor.commit(); // 提交修改数据
        Toast.makeText(this, "数据成功写入SharedPreferences！", Toast.LENGTH_LONG).show();
    }

    /**
     * Must run after ButterKnife.bind because it sets the background and text on bound views.
     */
    private void initParams() {
        Intent intent = getIntent();
        flag = getIntent().getStringExtra("flag");
        id = intent.getStringExtra("id");
        schoolId = intent.getStringExtra("schoolId");
        photo = intent.getStringExtra("photo");
        nickName = intent.getStringExtra("nickName");
        checkpointId = intent.getStringExtra("checkpointId");
        name = intent.getStringExtra("name");
        type = intent.getIntExtra("type", -1);

        //判断年级，显示UI效果
        if ("98".equals(schoolId)) {
            flQuestion.setBackgroundResource(R.drawable.icon_bg_yinji_main);
        } else {
            flQuestion.setBackgroundResource(R.drawable.icon_bg_music_base_grade_middle);
        }

        if (type == 1) { // 1 代表闯关，否则为挑战
            ToastUtil.showShortToast(this, "您正在闯关。。。");
        } else {
            ToastUtil.showShortToast(this, "您正在挑战。。。");
        }

        if (name != null) {
            tvQuestionType.setText(name); // 底部toolbar显示类型
        }
    }

    /**
     * Only errorCode "0" shows the dialog; any other code shows nothing. The result's
     * examinationValue is passed to the dialog as the energy value. Closing the dialog opens
     * QuestionTypeActivity with id "99".
     */
    private void initCheckpointSuccess(String response) {
        CheckpointSuccessBean checkpointSuccessBean = JsonUtil.jsonToBean(response, CheckpointSuccessBean.class);

        if (checkpointSuccessBean.getErrorCode().equals("0")) {

            int energyValue = checkpointSuccessBean.getResult().getExaminationValue();

            checkPointSuccessDialog = new CheckPointSuccessDialog(this, name, getStringTime(elapsedSeconds++), energyValue, "");
            checkPointSuccessDialog.show(); // 闯一关成功对话框
            checkPointSuccessDialog.setOnButtonClickListener(new CheckPointSuccessDialog.OnButtonClickListener() {
                @Override
                public void close() {
                    checkPointSuccessDialog.dismiss();

                    //跳转题型列表页面
                    Intent intent = new Intent(MusicTheoryActivity.this, QuestionTypeActivity.class);
                    String id = "99";
                    intent.putExtra("id", id); //id为题库ID
                    startActivity(intent);
                }
            });

        }
    }

    /**
     * Same flow as initCheckpointSuccess, but the dialog gets the fixed string "10" instead of a
     * value from the reply.
     */
    private void initChallengeSuccess(String response) {
        CheckpointSuccessBean checkpointSuccessBean = JsonUtil.jsonToBean(response, CheckpointSuccessBean.class);

        if (checkpointSuccessBean.getErrorCode().equals("0")) { // 成功

            challengeSuccessDialog = new ChallengeSuccessDialog(this, name, getStringTime(elapsedSeconds++), "10");
            challengeSuccessDialog.show(); // 挑战成功对话框
            challengeSuccessDialog.setOnButtonClickListener(new ChallengeSuccessDialog.OnButtonClickListener() {
                @Override
                public void close() {
                    challengeSuccessDialog.dismiss();

                    //跳转题型列表页面
                    Intent intent = new Intent(MusicTheoryActivity.this, QuestionTypeActivity.class);
                    String id = "99";
                    intent.putExtra("id", id); //id为题库ID
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * From TIRAMISU on, the flag argument is passed. RECEIVER_NOT_EXPORTED limits delivery of
     * "android.intent.action.test" to broadcasts from this app.
     */
    private void registerBroadcast() {
        //注册广播接收器
        myReceiver = new MyReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.test");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(myReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(myReceiver, filter);
        }
    }

    /**
     * Undoes onCreate: it unregisters the receiver registered in registerBroadcast, stops the tick
     * timer and frees the player. A download that finishes later checks isDestroyed before calling
     * playAudio.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(myReceiver);
        timer.cancel();
        mMediaPlayer.release();
    }

    /**
     * Splits a second count into hours, minutes and seconds. For 3725: 3725 / 3600 = 1, 3725 %
     * 3600 / 60 = 2, 3725 % 60 = 5, giving "01:02:05". Locale.CHINA keeps ASCII digits.
     */
    private String getStringTime(int cnt) {
        int hour = cnt / 3600;
        int min = cnt % 3600 / 60;
        int second = cnt % 60;
        return String.format(Locale.CHINA, "%02d:%02d:%02d", hour, min, second);
    }

    /**
     * On errorCode "0" it sets `count`, stores the list, marks isSave and shows the question at
     * `order`, which is 0 on the first load. An empty result leaves `count` at 0 and nothing is
     * shown.
     */
    private void initRecycleView(String json) {
        QuestionBean questionBean = JsonUtil.jsonToBean(json, QuestionBean.class);
        if (questionBean.getErrorCode().equals("0")) {
            count = questionBean.getResult().size();
            // The total is shown next to tvNumber, which holds the current one-based number.
            tvCount.setText("题/共" + count + "题");
            List<QuestionBean.ResultBean> homeDtoResponses = questionBean.getResult();
            if (homeDtoResponses != null && homeDtoResponses.size() > 0) {
                insertHomeDtoOrm(homeDtoResponses); // 插入到数据库中
                isSave = true; // 创建数据成功，从数据库中取数据
                ToastUtil.showShortToast(this, "保存到数据库成功！");
                if (isSave) { // 优先默认显示第一个结果呢
                    queryHomeDtoOrm(order);
                }
            }
        } else {
            Toast.makeText(this, "解析错误", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Both tables are emptied before inserting, so only this session's questions and options
     * remain. queryHomeDtoOrm relies on that when it slices options by index.
     */
    private void insertHomeDtoOrm(List<QuestionBean.ResultBean> resultBeen) {
        LiteOrmUtils.createDb(getApplicationContext(), DB_NAME); // 创建问题数据库
        LiteOrmUtils.deleteAll(QuestionBean.ResultBean.class); // 添加之前先清空
        LiteOrmUtils.deleteAll(QuestionBean.ResultBean.AnswerListBean.class); // 删除原来的选项表结果
        LiteOrmUtils.insertAll(resultBeen); // 添加一个问题的集合
    }

    /**
     * Rebuilds the whole screen for one question: the prompt, the audio download, the picture or
     * audio area, the option list and the error check. It is called for the first question and on
     * each next click.
     */
    private void queryHomeDtoOrm(int audioOrder) {
        // Stored before the download thread is created, because that thread copies audioOrder when
        // it is constructed.
        this.audioOrder = audioOrder;
        LiteOrmUtils.createDb(getApplicationContext(), DB_NAME);  // 创建数据库

        homeDtoResponseList = LiteOrmUtils.getQueryAll(QuestionBean.ResultBean.class);

        if (homeDtoResponseList == null || homeDtoResponseList.isEmpty()) return;

        // Indexes the full list. `order` never passes count - 1, so the index stays in range while
        // the table matches the server list.
        final QuestionBean.ResultBean questionBean = homeDtoResponseList.get(audioOrder);

        audioUrl = homeDtoResponseList.get(audioOrder).getPronunciation(); // 获取当前题目的音频URL地址
        downloadMP3Thread down = new downloadMP3Thread();
        down.start(); // 开启下载MP3线程


        // Shown one-based, so index 0 displays "1".
        tvNumber.setText(audioOrder + 1 + ""); // 每一次出题，题号+1
        final String title = questionBean.getTitle(); // 获取题目标题
        tvTitle.setText(title);
        final String pic = questionBean.getPic(); // 获取题型图片

        // 选项表
        final List<QuestionBean.ResultBean.AnswerListBean> list = LiteOrmUtils.getQueryAll(QuestionBean.ResultBean.AnswerListBean.class); // 获取数据库对象的答案列表

        final int type = questionBean.getStyle(); // 获取题目布局样式
        // Four options per question. Index 2 takes rows 8 to 11 (subList(8, 12), end exclusive).
        // The table must therefore hold exactly four rows per question, in question order.
        final List<QuestionBean.ResultBean.AnswerListBean> optionList =
                list.subList(audioOrder * 4 + 0, audioOrder * 4 + 4);
        // Each option gets the question's style so the adapter can pick its item layout.
        for (int i = 0; i < optionList.size(); i++) {
            optionList.get(i).setItemType(type);
        }

        final int stemType = questionBean.getStemType(); // 获取问题类型
        // Stem type 1 shows only the picture, 2 shows only the audio bar, and 3 shows both. Any
        // other value leaves both views as the previous question left them.
        switch (stemType) {
            case 1:
                ivQuestionPic.setVisibility(View.VISIBLE); // 显示图片
                Picasso.with(getApplicationContext()).load(pic).into(ivQuestionPic);

                rlProgressbar.setVisibility(View.GONE); // 隐藏控件
                break;

            case 2:
                playTimesByCount(questionBean); // 播放次数

                ivQuestionPic.setVisibility(View.GONE);// 隐藏图片

                rlProgressbar.setVisibility(View.VISIBLE);
                break;
            case 3:
                playTimesByCount(questionBean); // 播放次数

                ivQuestionPic.setVisibility(View.VISIBLE); // 显示图片
                Picasso.with(getApplicationContext()).load(pic).into(ivQuestionPic);

                rlProgressbar.setVisibility(View.VISIBLE);
                break;
        }

        // A new adapter is built for each question from that question's four options.
        questionAdapter = new QuestionAdapter(this, optionList, null);
        questionAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {

                for (int i = 0; i < 4; i++) {
                    list.get(i).getIsCorrect();
                }
            }
        });


        // 不同的类型显示的布局不一样
        if (type == 1) {
            GridLayoutManager manager = new GridLayoutManager(this, 2);
            recyclerView.setLayoutManager(manager);
            recyclerView.setAdapter(questionAdapter);
            ToastUtil.showShortToast(MusicTheoryActivity.this, "小方块");
        } else if (type == 2) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL); // 设置为垂直线性布局
            recyclerView.setLayoutManager(linearLayoutManager); // 设置线性布局
            recyclerView.setAdapter(questionAdapter);
            ToastUtil.showShortToast(MusicTheoryActivity.this, "长方形");
        }

        // Reads the error table again so the toast reflects every wrong answer recorded so far,
        // with 5 or more counting as failure.
        LiteOrmUtils.createDb(getApplicationContext(), DB_NAME_ERROR); // 创建数据库
        errorList = LiteOrmUtils.getQueryAll(ErrorRecordBean.class);
        if (errorList.size() > 4) { // 出错5题及以上，提示闯关失败
            ToastUtil.showShortToast(MusicTheoryActivity.this, "闯关失败");
        }
    }

    /**
     * cycleCount 1 to 3 selects that many numbered raw prompt sounds; other values select none. It
     * then replaces the player's completion listener, so the activity's own onCompletion stops
     * receiving events.
     */
    private void playTimesByCount(final QuestionBean.ResultBean bean) {
        // 播放次数
        switch (bean.getCycleCount()) {
            case 1:
                PlayMusicModule1.FileDescriptorUtil.getAssetFileDescriptorListRaw(getApplication(), R.raw.sound_play_first);
                break;
            case 2:
                PlayMusicModule1.FileDescriptorUtil.getAssetFileDescriptorListRaw(getApplication(), R.raw.sound_play_first, R.raw.sound_play_second);
                break;
            case 3:
                PlayMusicModule1.FileDescriptorUtil.getAssetFileDescriptorListRaw(getApplication(), R.raw.sound_play_first, R.raw.sound_play_second, R.raw.sound_play_third);
                break;
            default:
                break;
        }

        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                String audioPath = bean.getAudioPath();
                if (audioPath == null || "".equals(audioPath)) return;
            }
        });
    }

    /**
     * Required by MediaPlayer.OnCompletionListener. It is the listener set in initMediaPlayer
     * until playTimesByCount replaces it.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {

    }

    /**
     * The player's state machine needs reset, setDataSource, prepare and start in this order.
     * prepare is synchronous and blocks the calling thread, which is the UI thread here. An
     * IOException is printed and nothing plays.
     */
    private void playAudio(String url) {
        try {
            mMediaPlayer.reset();
            mMediaPlayer.setDataSource(url);
            mMediaPlayer.prepare();
            mMediaPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies audioUrl and audioOrder when it is created, so showing the next question does not
     * change a download already in progress.
     */
    class downloadMP3Thread extends Thread {
        private final String url = audioUrl;
        private final int index = audioOrder;

        @Override
        public void run() {
            if ("music".equals(flag)) {
                OkHttpUtils
                        .get()
                        .url(url)
                        .build()
                        .execute(new FileCallBack(SD_CARD + "/IXROTRA/MusicBase/" + flag, homeDtoResponseList.size() + "-" + (index + 1) + ".mp3")
                        {
                            @Override
                            public void inProgress(final float progress, long total) {

                                // `progress` is a fraction from 0 to 1. Truncating progress * 100
                                // reaches 100 only when the download is complete.
                                if (((int) (progress * 100) == 100)) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (isDestroyed()) return; // 播放器已在 onDestroy 释放
                                            ToastUtil.showShortToast(MusicTheoryActivity.this, "下载第一首成功");
                                            // The path is rebuilt the same way as the FileCallBack
                                            // target, so it points at the file just saved.
                                            playAudio(SD_CARD + "/IXROTRA/MusicBase/" + flag +
                                                    "/" + homeDtoResponseList.size() + "-" + (index + 1) + ".mp3"); //播放问题音频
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

    /**
     * Receives the wrong-answer count as the int extra "i". Counts 1 to 4 set the yellow bar to
     * 100 - 25 * i, so 3 gives 25. Any count above 4 opens the failure dialog for the current
     * mode.
     */
    public class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            final int i = bundle.getInt("i");
            // The yellow bar replaces the base bar on every broadcast. A count of 0 or below shows
            // it with whatever progress it already had.
            progressbar.setVisibility(View.GONE);
            progressbarYellow.setVisibility(View.VISIBLE);
            if (i == 1) {
                progressbarYellow.setProgress(75);
                ToastUtil.showShortToast(MusicTheoryActivity.this, "您做错了1道题");
            } else if (i == 2) {
                progressbarYellow.setProgress(50);
                ToastUtil.showShortToast(MusicTheoryActivity.this, "您做错了2道题");
            } else if (i == 3) {
                progressbarYellow.setProgress(25);
                ToastUtil.showShortToast(MusicTheoryActivity.this, "您做错了3道题");
            } else if (i == 4) {
                progressbarYellow.setProgress(0);
                ToastUtil.showShortToast(MusicTheoryActivity.this, "您做错了4道题");
            }

            // Five or more errors end the session. type 1 opens the checkpoint dialog and any
            // other type opens the challenge dialog.
            if (i > 4) { //大于4道错误题

                if (type == 1) {
                    checkPointFailureDialog = new CheckPointFailureDialog(MusicTheoryActivity.this, name, getStringTime(elapsedSeconds++)); // 闯一关失败对话框
                    checkPointFailureDialog.show();
                    checkPointFailureDialog.setOnButtonClickListener(new CheckPointFailureDialog.OnButtonClickListener() {
                        @Override
                        public void checkpointAgain() { // 重新闯关
                            // These locals shadow the activity's name and id fields. The values
                            // come from the preferences written in saveSPUsedByPassParams.
                            SharedPreferences sharedPreferences = getSharedPreferences("test", Context.MODE_PRIVATE); // 私有数据类型
                            String name = sharedPreferences.getString("name", ""); // 获取保存的 name,id
                            String id = sharedPreferences.getString("id", "");

                            //跳转重新闯关页面
                            Intent intent = new Intent(MusicTheoryActivity.this, CheckpointQuestionActivity.class);
                            intent.putExtra("name", name); //直接把name传给重新闯关界面
                            intent.putExtra("id", id); //id为题库ID
                            startActivity(intent);
                        }

                        @Override
                        public void close() {
                            // checkpointId is read from preferences and passed as the
                            // question-bank id to the type list screen.
                            SharedPreferences sharedPreferences = getSharedPreferences("test", Context.MODE_PRIVATE); // 私有数据类型
                            String checkpointId = sharedPreferences.getString("checkpointId", ""); // 获取保存的 checkpointId

                            checkPointFailureDialog.dismiss();

                            //跳转题型列表页面
                            Intent intent = new Intent(MusicTheoryActivity.this, QuestionTypeActivity.class);
                            intent.putExtra("id", checkpointId); //id为题库ID
                            startActivity(intent);
                        }
                    });
                } else {
                    // Same targets as the checkpoint case: retry opens CheckpointQuestionActivity
                    // with the saved name and id, and close opens the type list with the saved
                    // checkpointId.
                    challengeFailureDialog = new ChallengeFailureDialog(MusicTheoryActivity.this, name, getStringTime(elapsedSeconds++)); // 挑战失败对话框
                    challengeFailureDialog.show();
                    challengeFailureDialog.setOnButtonClickListener(new ChallengeFailureDialog.OnButtonClickListener() {
                        @Override
                        public void challengeAgain() { // 重新挑战
                            SharedPreferences sharedPreferences = getSharedPreferences("test", Context.MODE_PRIVATE); // 私有数据类型
                            String name = sharedPreferences.getString("name", ""); // 获取保存的 name,id
                            String id = sharedPreferences.getString("id", "");

                            //跳转重新闯关页面
                            Intent intent = new Intent(MusicTheoryActivity.this, CheckpointQuestionActivity.class);
                            intent.putExtra("name", name); //直接把name传给重新闯关界面
                            intent.putExtra("id", id); //id为题库ID
                            startActivity(intent);
                        }

                        @Override
                        public void close() {
                            SharedPreferences sharedPreferences = getSharedPreferences("test", Context.MODE_PRIVATE); // 私有数据类型
                            String checkpointId = sharedPreferences.getString("checkpointId", ""); // 获取保存的 checkpointId

                            challengeFailureDialog.dismiss();

                            //跳转题型列表页面
                            Intent intent = new Intent(MusicTheoryActivity.this, QuestionTypeActivity.class);
                            intent.putExtra("id", checkpointId); //id为题库ID
                            startActivity(intent);
                        }
                    });
                }

            }

        }
    }

}
