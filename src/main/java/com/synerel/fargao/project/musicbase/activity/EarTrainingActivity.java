/*
 * Runs one timed ear-training session as a checkpoint (type 1) or a challenge (any other type):
 * onCreate reads the intent extras, saves a few of them to the "test" preferences, empties the
 * error-record store, starts a one-second timer and requests a random question list.
 * initRecycleView stores the returned questions through LiteOrmUtils, and queryHomeDtoOrm reloads
 * question number `order` from that store, lays out its four options, shows its picture and starts
 * downloadMP3Thread, which plays the question's mp3 once the download reaches 100%. Each tap on
 * the next button advances `order`; on the last question the button's listener is swapped so the
 * next tap counts the stored error records and posts the result. MyReceiver gets the wrong-answer
 * count by broadcast, lowers the yellow health bar and shows a failure dialog after more than four
 * mistakes. The shared state is `order`, `count`, the elapsed-seconds counter `cnt` and the two
 * database files.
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
 *  闯关，挑战界面
 */
public class EarTrainingActivity extends BaseScreenOrientationActivity implements MediaPlayer.OnCompletionListener{

    /**
     * Views filled by ButterKnife.bind in onCreate; they stay null until that call, so any code
     * that touches them, the broadcast receiver included, must run after it.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.fl_question)
    FrameLayout flQuestion;
    @BindView(R.id.tv_question_type)
    ArtTextView tvQuestionType;
    @BindView(R.id.progressbar)
    ProgressBar progressbar;
    @BindView(R.id.progressbar1)
    ProgressBar progressbar1;
    /**
     * Health bar shown after the first wrong answer; at submission a progress above 0 still lets
     * the result be posted even with five or more stored errors.
     */
    @BindView(R.id.progressbar_yellow)
    ProgressBar progressbarYellow;
    @BindView(R.id.tv_timer)
    TextView tvTimer;
    @BindView(R.id.tv_number)
    ArtTextView tvNumber;
    @BindView(R.id.tv_count)
    ArtTextView tvCount;
    @BindView(R.id.iv_next_question)
    ImageView ivNextQuestion;
    @BindView(R.id.iv_question_pic)
    ImageView ivQuestionPic;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rl_progressbar)
    RelativeLayout rlProgressbar;
    /**
     * Built once when the activity object is created, so it holds the session id and soleId
     * current at that moment, e.g. base + ";jsessionid=" + session + "?soleId=" + id; later
     * changes to Constant are not picked up.
     */
    private String url1= Constant.QUERY_SOUND_BASE_QUESTION_LIST+";jsessionid="+Constant.jsessionid+"?"+"soleId="+Constant.soleId;
    /**
     * Result-saving URL, used by both the checkpoint and the challenge submission.
     */
    private String url_checkpoint_success=Constant.SAVE_QUESTION_ANSWER+";jsessionid="+Constant.jsessionid+"?"+"soleId="+Constant.soleId;
    /**
     * Replaced with a fresh read of the whole question table on every queryHomeDtoOrm call; the
     * download callback uses its size in the mp3 file name.
     */
    public List<QuestionBean.ResultBean> homeDtoResponseList;
    /**
     * Created during activity construction on the main thread, so runnables posted to it run on
     * the UI thread; network results are routed through it before views are touched.
     */
    private Handler handler = new Handler();
    private String audioUrl;
    private QuestionAdapter questionAdapter;
    /**
     * Question count from the server; the valid range of `order` is 0 to count-1, and while it is
     * 0 the next button does nothing because 0 < -1 is false.
     */
    private int count;/** 随机问题的总条目数*/
    /**
     * Zero-based index of the question on screen; the number shown to the user is order+1.
     */
    private int order = 0;
    /**
     * Becomes true once the questions are written to the database; question reloads are only done
     * when it is set.
     */
    private boolean isSave = false;
    /**
     * Type id from the intent, sent as "typeId" both when fetching questions and when saving the
     * result.
     */
    private String id;
    private PlayMusicModule playMusicModule1;
    private String photo;
    public static final String SD_CARD = Environment.getExternalStorageDirectory().getAbsolutePath();
    public static final String DB_NAME = SD_CARD + "/lite/orm/questionlist.db";
    /**
     * Error records for the current session: emptied in onCreate, counted after each question is
     * shown and again at submission.
     */
    public static final String DB_NAME_ERROR = SD_CARD + "/lite/orm/errorlist.db";
    private List<ErrorRecordBean> errorList;
    /**
     * Index of the question whose audio is being fetched; each downloadMP3Thread copies it when
     * constructed.
     */
    private int audioOrder = 0;
    private List<ErrorRecordBean> list;
    private TimerTask timerTask;
    private Timer timer = null;
    private CheckPointSuccessDialog checkPointSuccessDialog = null;
    private CheckPointFailureDialog checkPointFailureDialog = null;
    private ChallengeSuccessDialog challengeSuccessDialog;
    private ChallengeFailureDialog challengeFailureDialog;
    /**
     * Elapsed seconds, increased by one on each timer tick and also by every getStringTime(cnt++)
     * call in the dialogs; sent as milliseconds, e.g. 95 becomes "95000".
     */
    private int cnt = 0;
    private ProgressBar progressBar1;
    private MyReceiver myReceiver;
    private String name;
    private MediaPlayer mMediaPlayer;
    private String checkpointId;
    private String nickName;
    /**
     * Download and playback only happen when this equals "earTraining"; it is also the name of the
     * download subfolder.
     */
    private String flag;
    /**
     * 1 selects checkpoint mode; every other value, including the default -1 when the extra is
     * missing, selects challenge mode.
     */
    private int type;
    private String schoolId;
    private int soundPressKeyId;

    /**
     * The order matters: views are bound before the receiver is registered because onReceive
     * updates them, intent values are read before they are saved to preferences, errors are
     * cleared before any question appears so failure counts start at zero, and the player exists
     * before any download can call playAudio. The green bar starts full at 100.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ear_training);
        ButterKnife.bind(this);
        registerBroadcast();
        initParams();/** 初始化参数*/
        saveSPUsedByPassParams();/** 保存需要的参数到SharedPreferences*/
        clearErrorData();/** 清空错误数据*/
        initMediaPlayer();
        initTimer();
        progressbar.setProgress(100);
        soundPressKeyId = SoundUtil.getSoundId(this, SoundUtil.SOUND_PRESS_KEY);

        getDataByNetwork();/** 网络请求随机题目*/
    }
    /**
     * Posts energyValue 100 and typeId; the body is read as a string in parseNetworkResponse, then
     * initRecycleView is run through handler on the UI thread.
     */
    private void getDataByNetwork() {
        OkHttpUtils
                .post()
                .url(url1)
                .addParams("energyValue", "100")
                .addParams("typeId", id)
                .build()
                .execute(new Callback<String>() {
                    @Override
                    public String parseNetworkResponse(Response response) throws Exception {
                        String string = response.body().string();
                        return string;
                    }
                    @Override
                    public void onError(Call call, Exception e) {
                        // On failure only a toast is shown; count stays 0, so the next button has
                        // no effect and no question is loaded.
                        Toast.makeText(EarTrainingActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
                    }
                    @Override
                    public void onResponse(Call call, final String response) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                initRecycleView(response);/**联网请求成功*/
                            }
                        });
                    }
                });
    }
    /**
     * Example with count 10: taps move order from 0 to 9, loading each question from the database.
     * When order reaches 9 the icon turns into a submit button and a new OnClickListener replaces
     * the ButterKnife one, so from then on taps submit instead of advancing.
     */
    @OnClick(R.id.iv_next_question)
    public void onViewClicked() {
        if (order < count - 1) {
            order++;
            if (isSave) {/** 查询 */
                queryHomeDtoOrm(order);// 传入当前题目的序号
            }
            if (order == count-1) {
                ivNextQuestion.setImageResource(R.drawable.icon_btn_question_submit);
                findViewById(R.id.iv_next_question).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToastUtil.showShortToast(EarTrainingActivity.this,"已经是最后一题了！！！");
                        ToastUtil.showShortToast(EarTrainingActivity.this,"正在提交考试数据！！！");
                        // The error file is selected and every stored error record is read; the
                        // session passes with fewer than five errors or while the yellow bar is
                        // above 0.
                        LiteOrmUtils.createDb(getApplicationContext(),DB_NAME_ERROR);
                        list = LiteOrmUtils.getQueryAll(ErrorRecordBean.class);
                        if (list.size()<5 || progressbarYellow.getProgress()>0){
                            // Both modes post to the same URL with bloodAmount = 100 - 25 per
                            // error (3 errors give "25", 4 give "0") and the time in milliseconds;
                            // challenge mode also sends dekaronUserId.
                            if (type == 1){
                                OkHttpUtils
                                        .post()
                                        .url(url_checkpoint_success)
                                        .addParams("typeId",id)
                                        .addParams("energyValue","100")
                                        .addParams("bloodAmount",100 - list.size() * 25 + "")
                                        .addParams("time",cnt * 1000 + "")
                                        .build()
                                        .execute(new Callback<String>() {
                                            @Override
                                            public String parseNetworkResponse(Response response) throws Exception {
                                                return response.body().string();
                                            }
                                            @Override
                                            public void onError(Call call, Exception e) {
                                                Toast.makeText(EarTrainingActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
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
                            }else {
                                OkHttpUtils
                                        .post()
                                        .url(url_checkpoint_success)
                                        .addParams("typeId",id)
                                        .addParams("energyValue","100")
                                        .addParams("bloodAmount",100 - list.size() * 25 + "")
                                        .addParams("time",cnt * 1000 + "")
                                        .addParams("dekaronUserId","123")
                                        .build()
                                        .execute(new Callback<String>() {
                                            @Override
                                            public String parseNetworkResponse(Response response) throws Exception {
                                                return response.body().string();
                                            }
                                            @Override
                                            public void onError(Call call, Exception e) {
                                                Toast.makeText(EarTrainingActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
                                            }
                                            @Override
                                            public void onResponse(Call call, final String response) {
                                                handler.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        initChallengeSuccess(response);/** 挑战模式*/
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
     * Ticks every 1000 ms with no initial delay; each tick moves to the UI thread, shows cnt as
     * hh:mm:ss and then increments it. After showing 1500 (00:25:00) cnt becomes 1501, and the
     * task and the timer are cancelled.
     */
    private void initTimer() {
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvTimer.setText(getStringTime(cnt++));
                        if (cnt>1500) {
                            // cancel() on a repeating task returns true the first time it is
                            // called, so the timer is shut down on that tick.
                            if (timerTask.cancel()){
                                timerTask.cancel();
                                timer.cancel();
                            }/** 时间到了timerTask还没有执行完 ， 就立即关闭*/
                        }
                    }
                });
            }
        };
        /** scheduled 的参数（TimerTask task, long delay, long period）*/
        timer.schedule(timerTask, 0, 1000);
    }/** 每进入一组考试的时候，先清空错误数据*/
    /**
     * Deletes every ErrorRecordBean in the error file so earlier sessions do not count toward this
     * one's failure limit.
     */
    private void clearErrorData() {
        LiteOrmUtils.createDb(getApplicationContext(), DB_NAME_ERROR);
        LiteOrmUtils.deleteAll(ErrorRecordBean.class);
    }
    /**
     * The single player for the session; the activity is its first completion listener,
     * playTimesByCount replaces that listener per question, and playAudio resets the player before
     * each new source.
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
     * Saves the intent values that the failure dialogs read back to restart or leave the session.
     * commit() writes synchronously; putString with a null value removes the key, so readers then
     * get their "" default.
     */
    private void saveSPUsedByPassParams() {
        SharedPreferences sharedPreferences=getSharedPreferences("test",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();//获取编辑器
        editor.putString("name",name);
        editor.putString("id",id);
        editor.putString("checkpointId",checkpointId);
        editor.commit();//提交修改
        // Duration 1 is the value of Toast.LENGTH_LONG.
        Toast.makeText(this,"数据成功写入SharedPreferences！", 1).show();
    }
    /**
     * Copies every launch extra into fields. A schoolId of "98" selects one background and any
     * other value, null included, selects the default one; the mode toast follows `type`.
     */
    private void initParams() {
        Intent intent = getIntent();
        flag = getIntent().getStringExtra("flag");//earTraining
        id = intent.getStringExtra("id");
        schoolId = intent.getStringExtra("schoolId");
        photo = intent.getStringExtra("photo");
        nickName = intent.getStringExtra("nickName");
        checkpointId = intent.getStringExtra("checkpointId");
        name= intent.getStringExtra("name");
        type = intent.getIntExtra("type",-1);
        if ("98".equals(schoolId)){
            flQuestion.setBackgroundResource(R.drawable.icon_bg_yinji_main);/** 引纪的背景*/
        }else {
            flQuestion.setBackgroundResource(R.drawable.icon_bg_music_base_grade_middle);
        }
        if (type == 1){
            ToastUtil.showShortToast(this,"您正在闯关。。。");
        }else {
            ToastUtil.showShortToast(this,"您正在挑战。。。");
        }
        if (name != null) {
            tvQuestionType.setText(name);
        }
    }
    /** 随机模块中，闯关成功*/
    private void initCheckpointSuccess(String response) {
        CheckpointSuccessBean checkpointSuccessBean = JsonUtil.jsonToBean(response, CheckpointSuccessBean.class);
        if (checkpointSuccessBean.getErrorCode().equals("0")){
            int examinationValue = checkpointSuccessBean.getResult().getExaminationValue();
            checkPointSuccessDialog = new CheckPointSuccessDialog(this, name, getStringTime(cnt++),examinationValue , "");
            checkPointSuccessDialog.show();
            checkPointSuccessDialog.setOnButtonClickListener(new CheckPointSuccessDialog.OnButtonClickListener() {
                @Override
                public void close() {
                    checkPointSuccessDialog.dismiss();
                    Intent intent = new Intent(EarTrainingActivity.this, QuestionTypeActivity.class);
                    intent.putExtra("id", "99");
                    startActivity(intent);
                }
            });
        }
    }
    /**
     * Same flow as the checkpoint case, but the dialog gets a fixed "10" instead of a value from
     * the response.
     */
    private void initChallengeSuccess(String response) {
        CheckpointSuccessBean checkpointSuccessBean = JsonUtil.jsonToBean(response, CheckpointSuccessBean.class);
        if (checkpointSuccessBean.getErrorCode().equals("0")){
            challengeSuccessDialog = new ChallengeSuccessDialog(this, name, getStringTime(cnt++), "10");
            challengeSuccessDialog.show();
            challengeSuccessDialog.setOnButtonClickListener(new ChallengeSuccessDialog.OnButtonClickListener() {
                @Override
                public void close() {
                    challengeSuccessDialog.dismiss();
                    Intent intent = new Intent(EarTrainingActivity.this, QuestionTypeActivity.class);
                    intent.putExtra("id", "99");
                    startActivity(intent);
                }
            });
        }
    }
    /**
     * Listens for "android.intent.action.test". On API 33 and higher RECEIVER_NOT_EXPORTED limits
     * delivery to broadcasts from this app; older versions register without a flag. The receiver
     * stays registered until onDestroy.
     */
    private void registerBroadcast() {
        myReceiver = new MyReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.test");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(myReceiver,filter,Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(myReceiver,filter);
        }
    }
    /**
     * Unregisters the receiver, stops the timer and releases the player; once released, the player
     * must not be used, which is why the download callback checks isDestroyed before playing.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(myReceiver);
        timer.cancel();
        mMediaPlayer.release();
    }
    /** 格式化为 时:分:秒*/
    private String getStringTime(int cnt) {
        int hour = cnt / 3600;
        int min = cnt % 3600 / 60;
        int second = cnt % 60;
        return String.format(Locale.CHINA, "%02d:%02d:%02d", hour, min, second);
    }
    /**
     * 显示数据
     *
     * @param response
     */
    private void initRecycleView(String response) {
        QuestionBean questionBean = JsonUtil.jsonToBean(response, QuestionBean.class);
        if (questionBean.getErrorCode().equals("0")) {
            count = questionBean.getResult().size();/** 服务器返回的题目数*/
            tvCount.setText("题/共"+count+"题");
            List<QuestionBean.ResultBean> homeDto = questionBean.getResult();
            if (homeDto != null && homeDto.size() > 0) {
                insertHomeDtoOrm(homeDto);/** 保存到数据库*/
                isSave = true;
                ToastUtil.showShortToast(this,"保存到数据库成功！");
                if (isSave){/** 查询 */
                    queryHomeDtoOrm(order);// 传入当前题目的序号
                }
            }
        }else {
            Toast.makeText(this, "解析错误", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Both tables are emptied first because queryHomeDtoOrm takes each question's options by
     * position in the answer table; rows left from an earlier session would shift every slice.
     */
    private void insertHomeDtoOrm(List<QuestionBean.ResultBean> homeDto) {
        LiteOrmUtils.createDb(getApplicationContext(), DB_NAME);
        LiteOrmUtils.deleteAll(QuestionBean.ResultBean.class);
        LiteOrmUtils.deleteAll(QuestionBean.ResultBean.AnswerListBean.class);
        LiteOrmUtils.insertAll(homeDto);
    }
    /**
     * Rereads the whole question table on each call and uses row i; the answer table is also read
     * in full and sliced as rows i*4 to i*4+3, so it relies on exactly four options per question
     * stored in question order. Example: i = 2 takes answer rows 8 to 11.
     */
    private void queryHomeDtoOrm(final int i) {
        audioOrder = i;
        LiteOrmUtils.createDb(getApplicationContext(), DB_NAME);
        homeDtoResponseList = LiteOrmUtils.getQueryAll(QuestionBean.ResultBean.class);
        if (homeDtoResponseList != null && !homeDtoResponseList.isEmpty()) {
            final QuestionBean.ResultBean resultBean = homeDtoResponseList.get(i);
            audioUrl = homeDtoResponseList.get(i).getPronunciation();
            // The thread copies audioUrl and audioOrder into final fields when it is constructed,
            // so moving to another question later does not change which file this download saves
            // or plays. A download starts for every question, whatever its stemType.
            new downloadMP3Thread().start();/** 每查询一次就下载一次mp3*/
            tvNumber.setText(""+(i+1));
            String title = resultBean.getTitle();
            tvTitle.setText(title);
            String pic = resultBean.getPic();
            final List<QuestionBean.ResultBean.AnswerListBean> list_option = LiteOrmUtils.getQueryAll(QuestionBean.ResultBean.AnswerListBean.class);
            final int style = resultBean.getStyle();
            // subList returns a view of list_option, so the setItemType calls below change the
            // elements shared with the full list; the item type tells the adapter which option
            // layout to use.
            final List<QuestionBean.ResultBean.AnswerListBean> list = list_option.subList(i * 4+0, i * 4 + 4);
            for (int f = 0; f < list.size(); f++) {
                list.get(f).setItemType(style);
            }
            // 1 shows only the picture, 2 only the audio progress area, 3 both; any other value
            // leaves both views as the previous question set them.
            final int stemType = resultBean.getStemType();
            if (stemType == 1) {
                ivQuestionPic.setVisibility(View.VISIBLE);/** 只有图片 ，没有音频*/
                Picasso.with(getApplicationContext()).load(pic).into(ivQuestionPic);
                rlProgressbar.setVisibility(View.GONE);
            } else if (stemType == 2) {
                playTimesByCount(resultBean);/** 只有音频*/
                ivQuestionPic.setVisibility(View.GONE);
                rlProgressbar.setVisibility(View.VISIBLE);
            } else if (stemType == 3) {
                playTimesByCount(resultBean);/** 图片和音频*/
                ivQuestionPic.setVisibility(View.VISIBLE);
                Picasso.with(getApplicationContext()).load(pic).into(ivQuestionPic);
                rlProgressbar.setVisibility(View.VISIBLE);
            }
            questionAdapter = new QuestionAdapter(this, list, null);
            questionAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    for (int i = 0; i < 4; i++) {
                        list_option.get(i).getIsCorrect();
                    }
                }
            });
            /** 布局风格 1 小方块   2长方形*/
            if (style == 1) {
                GridLayoutManager manager = new GridLayoutManager(this, 2);
                recyclerView.setLayoutManager(manager);
                recyclerView.setAdapter(questionAdapter);
                ToastUtil.showShortToast(this,"小方块");
            } else if (style == 2) {
                LinearLayoutManager manager = new LinearLayoutManager(this);
                manager.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(manager);
                recyclerView.setAdapter(questionAdapter);
                ToastUtil.showShortToast(this,"长方形");
            }
            /** 错题超过4道时提示闯关失败*/
            LiteOrmUtils.createDb(getApplicationContext(),DB_NAME_ERROR);
            errorList = LiteOrmUtils.getQueryAll(ErrorRecordBean.class);
            if (errorList.size()>4){
                ToastUtil.showShortToast(this,"闯关失败");
            }
        }
    }
    /**
     * 按循环次数准备提示音
     */
    private void playTimesByCount(final QuestionBean.ResultBean resultBean) {
        switch (resultBean.getCycleCount()) {
            case 1:
                PlayMusicModule1.FileDescriptorUtil.getAssetFileDescriptorListRaw(getApplication(), R.raw.sound_play_first);
                break;
            case 2:
                PlayMusicModule1.FileDescriptorUtil.getAssetFileDescriptorListRaw(getApplication(), R.raw.sound_play_first, R.raw.sound_play_second);
                break;
            case 3:
                PlayMusicModule1.FileDescriptorUtil.getAssetFileDescriptorListRaw(getApplication(), R.raw.sound_play_first,R.raw.sound_play_second,R.raw.sound_play_third);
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
     * reset() is needed before setDataSource on a player that has already played; prepare() is
     * synchronous, so the file is loaded on the calling thread, the UI thread in the download
     * callback. Only an IOException is caught and printed, and then nothing plays.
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
    /** 下载并播放音乐*/
    class downloadMP3Thread extends Thread {
        private final String url = audioUrl;
        private final int index = audioOrder;
        @Override
        public void run() {
            if ("earTraining".equals(flag)){
                OkHttpUtils.get().url(url).build().execute(new FileCallBack(SD_CARD + "/IXROTRA/MusicBase/"+flag, homeDtoResponseList.size()+"-"+(index+1)+".mp3") {
                    @Override
                    public void inProgress(float progress, long total) {
                        // progress is a fraction from 0 to 1; playback starts only when it
                        // converts to exactly 100, and the path passed to playAudio is built from
                        // the same parts as the download target so the two must stay in step.
                        int i = (int) (progress * 100);
                        if (i == 100) {
                            EarTrainingActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (isDestroyed()) return;/** 播放器已在 onDestroy 释放*/
                                    ToastUtil.showShortToast(EarTrainingActivity.this,"下载第一首成功");
                                    playAudio(SD_CARD + "/IXROTRA/MusicBase/"+flag+"/"+homeDtoResponseList.size()+"-"+(index+1)+".mp3");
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
    public void onCompletion(MediaPlayer mp) {
    }
    /**
     * Receives the number of wrong answers in the extra "i" (0 when the extra is absent); the
     * green bar is hidden and the yellow one shown on every broadcast. Counts 1 to 4 set the bar
     * to 100 - 25*i, matching the bloodAmount formula used at submission.
     */
    public class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle Bundle = intent.getExtras();
            int i = Bundle.getInt("i");/** 答错次数*/
            progressbar.setVisibility(View.GONE);
            progressbarYellow.setVisibility(View.VISIBLE);
            if (i == 1) {
                progressbarYellow.setProgress(75);
                ToastUtil.showShortToast(EarTrainingActivity.this, "您做错了"+i+"道题");
            } else if (i == 2) {
                progressbarYellow.setProgress(50);
                ToastUtil.showShortToast(EarTrainingActivity.this, "您做错了"+i+"道题");
            } else if (i == 3) {
                progressbarYellow.setProgress(25);
                ToastUtil.showShortToast(EarTrainingActivity.this, "您做错了"+i+"道题");
            } else if (i == 4) {
                progressbarYellow.setProgress(0);
                ToastUtil.showShortToast(EarTrainingActivity.this, "您做错了"+i+"道题");
            }
            // A fifth wrong answer ends the session: type 1 shows the checkpoint failure dialog,
            // any other type the challenge one, each with the elapsed time and each call to
            // getStringTime(cnt++) adding one to cnt.
            if (i > 4) {
                if (type == 1){
                    checkPointFailureDialog = new CheckPointFailureDialog(EarTrainingActivity.this, name, getStringTime(cnt++));
                    checkPointFailureDialog.show();
                    checkPointFailureDialog.setOnButtonClickListener(new CheckPointFailureDialog.OnButtonClickListener() {
                        @Override
                        public void checkpointAgain() {/**从新闯关*/


                            // Retry reads name and id back from the values saved in onCreate, ""
                            // when absent, and opens CheckpointQuestionActivity with them.
                            SharedPreferences sharedPreferences= getSharedPreferences("test", Context.MODE_PRIVATE);

                            String defalt_string = sharedPreferences.getString("name", "");
                            String id = sharedPreferences.getString("id", "");
                            Intent intent = new Intent(EarTrainingActivity.this, CheckpointQuestionActivity.class);
                            intent.putExtra("name",defalt_string);
                            intent.putExtra("id",id);
                            startActivity(intent);
                        }
                        @Override
                        public void close() {
                            // Leaving opens QuestionTypeActivity with the saved checkpointId as
                            // its id, instead of the fixed "99" used after a success.
                            String checkpointId = getSharedPreferences("test", Context.MODE_PRIVATE).getString("checkpointId", "");
                            checkPointFailureDialog.dismiss();
                            Intent intent = new Intent(EarTrainingActivity.this, QuestionTypeActivity.class);
                            intent.putExtra("id", checkpointId);
                            startActivity(intent);
                        }
                    });
                }else {/** 挑战模式*/
                    challengeFailureDialog = new ChallengeFailureDialog(EarTrainingActivity.this, name, getStringTime(cnt++));
                    challengeFailureDialog.show();
                    challengeFailureDialog.setOnButtonClickListener(new ChallengeFailureDialog.OnButtonClickListener() {
                        @Override
                        public void challengeAgain() {
                            // Same restart as the checkpoint retry: saved name and id are passed
                            // to CheckpointQuestionActivity.
                            SharedPreferences sharedPreferences=getSharedPreferences("test",Context.MODE_PRIVATE);
                            String defalt_string=sharedPreferences.getString("name","");
                            String id=sharedPreferences.getString("id","");
                            Intent intent = new Intent(EarTrainingActivity.this, CheckpointQuestionActivity.class);
                            intent.putExtra("name",defalt_string);
                            intent.putExtra("id",id);
                            startActivity(intent);
                        }
                        @Override
                        public void close() {
                            // Same exit as the checkpoint close: dismiss, then
                            // QuestionTypeActivity with the saved checkpointId.
                            String checkpointId = getSharedPreferences("test", Context.MODE_PRIVATE).getString("checkpointId", "");
                            challengeFailureDialog.dismiss();
                            Intent intent = new Intent(EarTrainingActivity.this, QuestionTypeActivity.class);
                            intent.putExtra("id", checkpointId);
                            startActivity(intent);
                        }
                    });
                }
            }
        }
    }
}
