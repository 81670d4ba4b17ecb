/*
 * Runs a timed mock-exam screen. onCreate starts a one-second on-screen clock and posts to the
 * exam endpoint; the reply goes to initRecycleView, which stores the questions in a LiteOrm
 * database and shows the question at order through queryHomeDtoOrm. queryHomeDtoOrm reads the
 * questions and options back, takes the current question's four options, and lays them out by the
 * question's cycle count. It then loads the picture and starts downloadMP3Thread, which saves the
 * audio to external storage and plays it on the UI thread. The next button advances the shared
 * order index, while a broadcast receiver lowers the progress bar as error counts arrive.
 */
package com.synerel.fargao.project.musicbase.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.example.gaoyuan.gylibrary.widget.nim.common.GYUIKit;
import com.squareup.picasso.Picasso;
import com.synerel.fargao.project.musicbase.adapter.MockAdapter;
import com.synerel.fargao.project.musicbase.bean.ErrorRecordBean;
import com.synerel.fargao.project.musicbase.bean.MockAnswerBean;
import com.synerel.fargao.project.musicbase.bean.MockBean;
import com.synerel.fargao.project.musicbase.bean.MockSaveBean;
import com.synerel.fargao.project.musicbase.dialog.ChallengeFailureDialog;
import com.synerel.fargao.project.musicbase.dialog.ChallengeSuccessDialog;
import com.synerel.fargao.project.musicbase.dialog.CheckPointFailureDialog;
import com.synerel.fargao.project.musicbase.dialog.CheckPointSuccessDialog;
import com.synerel.fargao.project.musicbase.download.HttpDownloader;
import com.synerel.fargao.project.musicbase.util.Constant;
import com.synerel.fargao.project.musicbase.util.JsonUtil;
import com.synerel.fargao.project.accompaniment.ormlite.LiteOrmUtils;
import com.synerel.fargao.project.musicbase.util.ToastUtil;
import com.synerel.fargao.project.musicbase.view.GridSpacingItemDecoration;
import com.ixrotra.R;
import com.ixrotra.activity.LoginActivity;
import com.ixrotra.utils.VolleyUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class MockExamListActivity extends BaseScreenOrientationActivity implements MediaPlayer.OnCompletionListener{
    private Handler handler = new Handler();
    /**
     * External storage root; the three database paths below all sit under its /lite/orm/ folder,
     * and downloaded audio goes under its /downloadMusic/ folder.
     */
    public static final String SD_CARD = Environment.getExternalStorageDirectory().getAbsolutePath();
    public static final String DB_NAME = SD_CARD + "/lite/orm/questionlist.db";
    public static final String DB_NAME_MOCK = SD_CARD + "/lite/orm/mockanswerlist.db";
    public static final String DB_NAME_ERROR = SD_CARD + "/lite/orm/errorlist.db";

    private RecyclerView recyclerView;
    /**
     * Field initializers run when the activity object is constructed, so these URLs embed
     * Constant.jsessionid and Constant.soleId as they were at that moment; later changes to those
     * values are not picked up.
     */
    private String url1 = Constant.QUERY_SOUND_BASE_MOCK_EXAM_DATA + ";jsessionid=" + Constant.jsessionid + "?soleId=" + Constant.soleId;
    private String url_checkpoint_success = Constant.SAVE_QUESTION_ANSWER + ";jsessionid=" + Constant.jsessionid + "?soleId=" + Constant.soleId;
    private String url_mock = Constant.SAVE_SOUND_BASE_MOCK_DATA + ";jsessionid=" + Constant.jsessionid + "?soleId=" + Constant.soleId;

    /**
     * order is the zero-based index of the question on screen, and count is the number of
     * questions in the server reply; the next button keeps order within 0..count-1.
     */
    private int order = 0;
    private int count;
    private MockAdapter mockAdapter;
    private ImageView iv_next_question;
    private TextView tv_number;
    private TextView tv_title;
    private TextView tv_question_type;
    private TextView tv_count;
    private TextView tv_timer;
    private ImageView iv_question_pic;
    private ProgressBar progressBar;
    private List<ErrorRecordBean> errorList;
    /**
     * Becomes true only after a non-empty question list has been written to the mock database, and
     * gates all next-button work that reads it back.
     */
    private boolean isSave = false;
    /**
     * Question index that downloadMP3Thread copies when constructed, to name the saved file as
     * index + ".mp3".
     */
    private int audioOrder = 0;
    private Timer timer = null;
    private TimerTask timerTask;
    private CheckPointSuccessDialog checkPointSuccessDialog = null;
    private CheckPointFailureDialog checkPointFailureDialog = null;
    private ChallengeFailureDialog challengeFailureDialog;
    private ChallengeSuccessDialog challengeSuccessDialog;
    /**
     * Seconds elapsed, shown by tv_timer and advanced once per timer tick.
     */
    private int cnt = 0;
    private MediaPlayer mMediaPlayer;
    private List<ErrorRecordBean> list;
    private String audioUrl;
    private int type;
    private int soundPressKeyId;
    private MyReceiver myReceiver;
    private List<MockAnswerBean.AnswerDtoBean> listIsRight;
    private String name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mock_list);
        registerBroadcast();
        initView();

        tv_question_type.setText("NBA");
        // The error database is opened and its ErrorRecordBean rows cleared on start, so the
        // error-count check in queryHomeDtoOrm (more than 4 rows stops the question) begins from
        // zero for each exam.
        LiteOrmUtils.createDb(getApplicationContext(), DB_NAME_ERROR);
        LiteOrmUtils.deleteAll(ErrorRecordBean.class);
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setOnCompletionListener(this);
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.reset();
        }
        // The Timer fires on its own thread, so each tick hops to the UI thread before touching
        // tv_timer. cnt is post-incremented, so the first tick shows 00:00:00; the tick that shows
        // 1500 (00:25:00) leaves cnt at 1501, which exceeds 1500 and cancels both the task and the
        // timer.
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                MockExamListActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tv_timer.setText(getStringTime(cnt++));
                        if (cnt > 1500) {
                            if (timerTask.cancel()) {
                                timerTask.cancel();
                                timer.cancel();
                            }
                        }
                    }
                });
            }
        };
        // No initial delay and a 1000 ms period, so the clock updates once per second from the
        // moment the screen opens.
        timer.schedule(timerTask, 0, 1000);
        // parseNetworkResponse reads the body as a string. onResponse hands it to handler, which
        // was created with the activity on the main thread, so initRecycleView runs where views
        // may be changed.
        OkHttpUtils.post().url(url1)
                .addParams("schoolId", "98")
                .build()
                .execute(new Callback<String>() {

                    @Override
                    public String parseNetworkResponse(Response response) throws Exception {
                        return response.body().string();
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        Toast.makeText(MockExamListActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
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

        // Before the exam data arrives count is 0, so the guard is 0 < -1 and clicks do nothing.
        // With count 10, each click moves order up by one until it reaches 9.
        iv_next_question.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (order < count - 1) {
                    order++;
                    // Reads every saved answer row from the mock database, wraps them with blood
                    // amount 100 and school 98, and posts the bean's toString as the answerDto
                    // parameter; the reply only triggers a toast through initExpandListView.
                    if (isSave) {
                        LiteOrmUtils.createDb(getApplicationContext(), DB_NAME_MOCK);
                        listIsRight = LiteOrmUtils.getQueryAll(MockAnswerBean.AnswerDtoBean.class);
                        MockAnswerBean mockAnswerBean = new MockAnswerBean();
                        mockAnswerBean.setAnswerDto(listIsRight);
                        mockAnswerBean.setBloodAmount(100);
                        mockAnswerBean.setSchoolId(98);

                        OkHttpUtils.post().url(url_mock).addParams("answerDto",mockAnswerBean.toString()).build()
                                .execute(new Callback<String>() {
                                    @Override
                                    public String parseNetworkResponse(Response response) throws Exception {
                                        return response.body().string();
                                    }

                                    @Override
                                    public void onResponse(Call call, final String resp) {
                                        handler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                initExpandListView(resp);
                                            }
                                        });
                                    }

                                    @Override
                                    public void onError(Call call, Exception e) {
                                        Toast.makeText(MockExamListActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
                                    }
                                });

                        // Runs right after the post is queued, without waiting for its reply, so
                        // the next question shows while the upload is in flight.
                        queryHomeDtoOrm(order);
                    }
                    // On reaching the last index (9 when count is 10), the button image changes
                    // and its listener is replaced. Later clicks only show toasts and load the
                    // error records into the list field, and never move order again.
                    if (order == count - 1) {
                        iv_next_question.setImageResource(R.drawable.icon_btn_question_submit);
                        iv_next_question.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ToastUtil.showShortToast(MockExamListActivity.this, "已经是最后一题了！！！");
                                ToastUtil.showShortToast(MockExamListActivity.this, "正在提交考试数据！！！");
                                LiteOrmUtils.createDb(getApplicationContext(), DB_NAME_ERROR);
                                LiteOrmUtils.createDb(getApplicationContext(), DB_NAME_MOCK);
                                list = LiteOrmUtils.getQueryAll(ErrorRecordBean.class);
                            }
                        });
                    }

                }
            }
        });
    }

    /**
     * Sends a Volley POST to url_mock, with the answerDto parameter built lazily in getParams. The
     * reply must be JSON holding success, message, errorCode and result; any missing key throws
     * JSONException, which is only printed. Only errorCode decides the branch: "0" opens
     * LoginActivity and shows toasts, and any other value shows the server message.
     */
    public void registerRequest(final MockSaveBean mockAnswerBean) {
        StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.POST, url_mock,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            boolean success = jsonObject.getBoolean("success");
                            final String message = jsonObject.getString("message");
                            String errorCode = jsonObject.getString("errorCode");
                            String result = jsonObject.getString("result");
                            if ("0".equals(errorCode)) {
                                //成功
                                Intent intent = new Intent(MockExamListActivity.this, LoginActivity.class);
                                startActivity(intent);
                                ToastUtil.showShortToast(GYUIKit.mContext, "。。。获取模考数据成功。。。");
                                ToastUtil.showShortToast(GYUIKit.mContext, "注册成功");
                            } else {
                                //失败
                                Toast.makeText(MockExamListActivity.this,message, Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(MockExamListActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("answerDto", mockAnswerBean.toString());
                return params;
            }
        };
        // The request runs only once it is added to the shared queue returned by VolleyUtils.
        VolleyUtils.getQueue(getApplicationContext()).add(stringRequest);

    }

    /**
     * The reply body is not parsed; only a confirmation toast is shown.
     */
    private void initExpandListView(String resp) {
        ToastUtil.showShortToast(MockExamListActivity.this, "。。。获取模考成绩成功。。。");
    }

    private void initView() {
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        tv_timer = (TextView) findViewById(R.id.tv_timer);
        iv_next_question = (ImageView) findViewById(R.id.iv_next_question);
        iv_question_pic = (ImageView) findViewById(R.id.iv_question_pic);
        tv_number = (TextView) findViewById(R.id.tv_number);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_question_type = (TextView) findViewById(R.id.tv_question_type);
        tv_count = (TextView) findViewById(R.id.tv_count);
        // The bar starts full at 100, and MyReceiver lowers it by 25 for each reported error.
        progressBar.setProgress(100);
    }


    /**
     * Listens for the "android.intent.action.test" action. From API 33 on, RECEIVER_NOT_EXPORTED
     * limits delivery to broadcasts sent by this app, and older versions use the two-argument
     * overload.
     */
    private void registerBroadcast() {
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
     * Undoes the setup from onCreate: the receiver registered there, the clock timer and the media
     * player. After this, pending UI callbacks must not use the player, which is why
     * downloadMP3Thread checks isDestroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(myReceiver);
        timer.cancel();
        mMediaPlayer.release();
    }

    /**
     * Maps the integer extra "i" to a progress level and toast: 1 to 75, 2 to 50, 3 to 25 and 4 to
     * 0. Any other value leaves the bar unchanged.
     */
    public class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            int i = bundle.getInt("i");
            if (i == 1) {
                progressBar.setProgress(75);
                ToastUtil.showShortToast(MockExamListActivity.this, "您做错了1道题");
            } else if (i == 2) {
                progressBar.setProgress(50);
                ToastUtil.showShortToast(MockExamListActivity.this, "您做错了2道题");
            } else if (i == 3) {
                progressBar.setProgress(25);
                ToastUtil.showShortToast(MockExamListActivity.this, "您做错了3道题");
            } else if (i == 4) {
                progressBar.setProgress(0);
                ToastUtil.showShortToast(MockExamListActivity.this, "您做错了4道题");
            }
        }
    }

    /**
     * Splits a second count into hours, minutes and seconds; for example, 3725 gives 3725/3600 = 1
     * hour, 125/60 = 2 minutes and 3725%60 = 5 seconds, shown as 01:02:05. Locale.CHINA fixes the
     * digits used by %02d.
     */
    private String getStringTime(int cnt) {
        int hour = cnt / 3600;
        int min = cnt % 3600 / 60;
        int second = cnt % 60;
        return String.format(Locale.CHINA, "%02d:%02d:%02d", hour, min, second);
    }

    /**
     * Only an errorCode of "0" counts as success; count falls back to 0 when result is null. A
     * non-empty result is stored, then the question at order (0 on first load) is shown.
     */
    private void initRecycleView(String resp) {
        MockBean mockBean = JsonUtil.jsonToBean(resp, MockBean.class);

        if (mockBean.getErrorCode().equals("0")) {
            count = mockBean.getResult() != null ? mockBean.getResult().size() : 0;
            tv_count.setText("题/共" + count + "题");
            List<MockBean.ResultBean> result = mockBean.getResult();
            //非空、数目>0 ,才保存
            if (result != null && result.size() > 0) {
                insertHomeDtoOrm(result);
                isSave = true;
                ToastUtil.showShortToast(MockExamListActivity.this, "保存到数据库成功！");

                if (isSave) {
                    queryHomeDtoOrm(order);
                }
            }

        } else {
            Toast.makeText(this, "解析错误", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * orm方式插入数据
     */
    private void insertHomeDtoOrm(List<MockBean.ResultBean> resultList) {
        // Both question and option tables are emptied before the insert, so only this exam's rows
        // remain; queryHomeDtoOrm indexes options by position and relies on that.
        LiteOrmUtils.createDb(getApplicationContext(), DB_NAME_MOCK);
        LiteOrmUtils.deleteAll(MockBean.ResultBean.class);
        LiteOrmUtils.deleteAll(MockBean.ResultBean.AnswerListBean.class);
        //批量插入数据
        LiteOrmUtils.insertAll(resultList);
    }

    /**
     * Options are stored four per question, in question order, so question i uses option rows i*4
     * to i*4+3. For example, i = 2 takes rows 8..11, and subList throws if fewer than i*4+4 option
     * rows exist.
     */
    private void queryHomeDtoOrm(int i) {
        // Set before the download thread is created, because that thread copies the field then.
        audioOrder = i;
        //获取db实例
        LiteOrmUtils.createDb(getApplicationContext(), DB_NAME_MOCK);
        //根据类查询
        List<MockBean.ResultBean> list = LiteOrmUtils.getQueryAll(MockBean.ResultBean.class);

        if (list != null && !list.isEmpty()) {

            MockBean.ResultBean resultBean = list.get(i);
            // The number shown is one-based, so index 0 displays as "1".
            tv_number.setText(i + 1 + "");
            String title = resultBean.getTitle();
            tv_title.setText(title);
            String pic = resultBean.getPic();
            List<MockBean.ResultBean.AnswerListBean> answerListBeen = LiteOrmUtils.getQueryAll(MockBean.ResultBean.AnswerListBean.class);
            // 每道题对应 4 个选项
            int j = i * 4;
            List<MockBean.ResultBean.AnswerListBean> subList = answerListBeen.subList(j + 0, j + 4);
            // The adapter receives the four options and a one-element list holding only the
            // current question.
            mockAdapter = new MockAdapter(this, R.layout.item_mock, subList, list.subList(i, i + 1));

            // A cycle count of 3 shows the options as a two-column grid with 5-pixel spacing, and
            // 2 shows them as a vertical list. Any other value sets no new adapter, so the
            // previous question's options stay on screen.
            if (list.get(i).getCycleCount() == 3) {
                GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
                recyclerView.setLayoutManager(gridLayoutManager);
                recyclerView.addItemDecoration(new GridSpacingItemDecoration(5, 5, false));
                recyclerView.setAdapter(mockAdapter);
                ToastUtil.showShortToast(this, "小方块");
            } else if (list.get(i).getCycleCount() == 2) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(mockAdapter);
                ToastUtil.showShortToast(this, "长方形");
            }


            // More than 4 error records (for example 5) end the step here, before the picture
            // loads and before any audio is downloaded.
            LiteOrmUtils.createDb(getApplicationContext(), DB_NAME_ERROR);
            errorList = LiteOrmUtils.getQueryAll(ErrorRecordBean.class);
            if (errorList.size() > 4) {
                ToastUtil.showShortToast(this, "闯关失败");
                return;
            }
            Picasso.with(getApplicationContext()).load(pic).into(iv_question_pic);
            Toast.makeText(this, "查询成功", Toast.LENGTH_SHORT).show();
            // audioUrl and audioOrder must both be set before the thread is created, because its
            // fields copy them at construction.
            audioUrl = list.get(i).getPronunciation();
            // The download runs off the main thread, since Android rejects network I/O there.
            new downloadMP3Thread().start();
        }
    }
    /**
     * Both fields are final copies taken at construction, so a later question cannot change the
     * URL or file name of a download already running. The download result is only logged, and
     * playback of the saved path is attempted either way.
     */
    class downloadMP3Thread extends Thread {
        private final String url = audioUrl;
        private final int index = audioOrder;

        @Override
        public void run() {
            HttpDownloader downloader = new HttpDownloader();
            int downloadFiles = downloader.downloadFiles(url, "/downloadMusic/", index + ".mp3");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // onDestroy has released the player by then, so playback after the screen
                    // closes is skipped.
                    if (isDestroyed()) {
                        return;
                    }
                    ToastUtil.showShortToast(MockExamListActivity.this, "下载第一首成功");
                    playAudio(SD_CARD + "/downloadMusic/" + index + ".mp3");
                }
            });
            Log.d("TAG_DOWNLOAD", "下载结果：" + downloadFiles);
        }
    }


    /**
     * reset returns the player to its idle state, so a new data source can be set even while
     * earlier audio is playing. prepare loads the file synchronously on the UI thread, and an
     * IOException is only printed, so nothing plays.
     */
    private void playAudio(String path) {
        try {
            //调用reset的情况有：第一次调用，第二次进入并且要播放新的语音时，第三次及以后进入时调用
            mMediaPlayer.reset();
            mMediaPlayer.setDataSource(path);
            mMediaPlayer.prepare();
            mMediaPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
        mMediaPlayer.setOnCompletionListener(this);
    }


    /**
     * Playback completion is received here but triggers no action.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
    }
}
