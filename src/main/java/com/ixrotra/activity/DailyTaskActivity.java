/*
 * Shows the daily task screen for two tracks, art exam and musicianship, with a countdown to the
 * next midnight, and lets the user unlock a track or open its details. onCreate binds the views,
 * works out how much time is left until 00:00:00 and starts a Timer. Each Timer tick is passed to
 * the handler, which counts down hourss, minutess and seconds and redraws the digits. onStart
 * posts the home request through Volley and asks the request adapter for the login verification
 * result. downData fills each track as either unlocked or locked, and callback handles the adapter
 * replies, so an unlock tapped on a lock icon leads back into downData.
 */
package com.ixrotra.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.example.gaoyuan.gylibrary.widget.nim.common.util.sys.ScreenUtil;
import com.google.common.base.Objects;
import com.synerel.fargao.project.main.JPush.TagsKeyEnum;
import com.synerel.fargao.project.mine.dailytask.bean.DailyTaskHomeDto;
import com.synerel.fargao.project.mine.dailytask.bean.DailyTaskVerification;
import com.synerel.fargao.project.mine.dailytask.bean.DailyTaskVerificationResponse;
import com.synerel.fargao.project.mine.dailytask.dialog.DailyTaskHomeDialog;
import com.synerel.fargao.project.mine.dailytask.enums.DailyTaskTypeEnum;
import com.synerel.fargao.project.mine.personcollect.bean.UserInformationBean;
import com.synerel.fargao.project.mine.user.UserHelper;
import com.synerel.fargao.project.musicbase.util.JsonUtil;
import com.synerel.fargao.project.wegit.bean.TCResponseBody;
import com.synerel.fargao.project.wegit.net.RequestAdapter;
import com.synerel.fargao.project.wegit.ui.TCActivity;
import com.synerel.fargao.project.wegit.util.CalendarUtil;
import com.synerel.fargao.project.wegit.util.SharedPreferenceUtil;
import com.ixrotra.Constants;
import com.ixrotra.R;
import com.ixrotra.appliaciton.App;
import com.ixrotra.popupwindow.VIPDailyTaskBuyDialog;
import com.ixrotra.request.enums.RequestCommonEnum;
import com.ixrotra.utils.GlideUtil;
import com.ixrotra.utils.GsonUtil;
import com.ixrotra.utils.MyLog;
import com.ixrotra.utils.VolleyUtils;
import com.ixrotra.view.RoundProgressBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 每日任务
 */

public class DailyTaskActivity extends TCActivity implements View.OnClickListener {
    /**
     * Views bound by ButterKnife.bind in onCreate. The numeric suffixes line up across the arrows,
     * open-state rows, describe texts and ranking texts. The code here sets the 1 members for the
     * art exam track and the 2 members for the musicianship track.
     */
    @BindView(R.id.arrow_1)
    ImageView arrow1;
    @BindView(R.id.arrow_2)
    ImageView arrow2;
    @BindView(R.id.arrow_3)
    ImageView arrow3;
    @BindView(R.id.rl_open_state1)
    RelativeLayout rlOpenState1;
    @BindView(R.id.rl_open_state2)
    RelativeLayout rlOpenState2;
    @BindView(R.id.rl_open_state3)
    RelativeLayout rlOpenState3;
    @BindView(R.id.tv_not_open_describe1)
    TextView tvNotOpenDescribe1;
    @BindView(R.id.tv_not_open_describe2)
    TextView tvNotOpenDescribe2;
    @BindView(R.id.tv_not_open_describe3)
    TextView tvNotOpenDescribe3;
    @BindView(R.id.tv_open_ranking1)
    TextView tvOpenRanking1;
    @BindView(R.id.tv_open_ranking2)
    TextView tvOpenRanking2;
    @BindView(R.id.tv_open_ranking3)
    TextView tvOpenRanking3;
    @BindView(R.id.tv_open_ranking1_up)
    TextView tvOpenRanking1Up;
    @BindView(R.id.tv_open_ranking2_up)
    TextView tvOpenRanking2Up;
    @BindView(R.id.tv_open_ranking3_up)
    TextView tvOpenRanking3Up;
    @BindView(R.id.tv_image_arts_exam)
    TextView tvImageArtsExam;
    @BindView(R.id.tv_image_literacy)
    TextView tvImageLiteracy;
    @BindView(R.id.tv_image_music_foundation)
    TextView tvImageMusicFoundation;
    @BindView(R.id.dailytask_music_exam)
    RelativeLayout dailytaskArtExam;
    @BindView(R.id.dailytask_music_ac)
    RelativeLayout dailytaskMusicAc;
    @BindView(R.id.dailytask_base_sounds)
    RelativeLayout dailytaskBaseSounds;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.vip_prompt)
    TextView vipPrompt;
    /**
     * Experience labels found by findViewById in initView. downData shows one of these labels or
     * the matching arrow, never both.
     */
    private TextView tv_art_experience_value, tv_ship_experience_value;
    /**
     * Countdown state shared by onCreate, the handler and setViewData. It holds the hours, minutes
     * and seconds left until midnight, and only the handler changes it after onCreate.
     */
    private int hourss;
    private int minutess;
    private int seconds;
    /**
     * Tens and units digit labels for the hours, minutes and seconds of the countdown, filled by
     * setViewData.
     */
    private TextView tv_time, tv_time1, tv_minuts, tv_minuts1, tv_second, tv_second1;
    private RequestQueue requestQueue;
    /**
     * Looked up from the same ids as the bound tvImageArtsExam and tvImageLiteracy. downData sets
     * the level number through the bound fields and the size and background through these fields,
     * and both act on one view.
     */
    private TextView tv_image_arts_exam;
    private TextView tv_image_literacy;
    //两组ViewGroup的ID值
    private RelativeLayout ll_exam_progress, ll_music_progress;
    //两组当前进度值
    private TextView tv_exam_currentnum, tv_music_currentnum, tv_exam_levelValue, tv_music_levelValue;
    private RoundProgressBar roundpb_Exam, roundpb_Music;
    //上面的开启任务图标
    private ImageView openTask_Exam, openTask_Music;

    private TextView tv_popnum_Exam, tv_popnum_Music;
    private RelativeLayout dailytask_back;
    private DailyTaskHomeDialog mDialog;
    /**
     * Id passed to addRightImageView, so onMenuSelected can recognise a tap on the title-bar icon
     * and open the guide dialog.
     */
    private int menuDialogId = 0;
    /**
     * One Timer runs both tasks on its own background thread. onDestroy cancels it.
     */
    Timer timer = new Timer();
    /**
     * Runs on the Timer thread, so it touches no views. It only sends message 1 to the handler,
     * which does the countdown and UI update on the handler's thread.
     */
    TimerTask task = new TimerTask() {
        @Override
        public void run() {
            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);
        }
    };

    TimerTask tiganTask = new TimerTask() {
        @Override
        public void run() {
            Message message = new Message();
            message.what = 2;
            handler.sendMessage(message);
        }
    };
    /**
     * Created without a Looper in a field initializer, so it is tied to the looper of the thread
     * that builds the activity. That is why the countdown can safely write to the views here.
     * Example: at 01:00:00 the seconds go to -1 and become 59, the minutes go to -1 and become 59,
     * and the hours go to 0, giving 00:59:59.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Acts only on message 1. Runnables posted through handler.post in onClickBind run
            // their own code and do not pass through this method.
            if (msg.what == 1) {
                seconds--;
                if (seconds < 0) {
                    minutess--;
                    seconds = 59;
                    if (minutess < 0) {
                        hourss--;
                        minutess = 59;
                        // When the countdown passes zero the day has turned. The countdown starts
                        // again from 23:59:59 and the home data is requested again.
                        if (hourss < 0) {
                            hourss = 23;
                            minutess = 59;
                            seconds = 59;
                            // Reloads the home data so the new day's levels and rankings replace
                            // the old ones.
                            downData(Constants.USING_LIBRARY + "dailyTask/getHome");
                        }
                    }
                }
                // Redraws on every tick, including the one where the countdown resets.
                setViewData(hourss, minutess, seconds);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_task);
        // Must run before initView, because initView hides the bound llContent.
        ButterKnife.bind(this);
        // Seconds left until the next 00:00:00, split into hours, minutes and seconds. At 22:30:15
        // this gives 01:29:45.
        int[] times = shouldShowTime("00:00:00");
        hourss = times[0];
        minutess = times[1];
        seconds = times[2];
        initView();
        // Draws the starting digits at once, so the screen does not wait one second for the first
        // tick.
        setViewData(hourss, minutess, seconds);
        // Both tasks start after 1000 ms and repeat every 1000 ms, so the first decrement happens
        // one second after the first draw.
        timer.schedule(task, 1000, 1000);       // timeTask
        timer.schedule(tiganTask, 1000, 1000);       // timeTask

        // The dialog must exist before showGuide and onMenuSelected call show on it.
        mDialog = new DailyTaskHomeDialog(mContext);
        setTitle("每日任务");
        addRightImageView(R.drawable.dailytaskdialog, menuDialogId);
        // Shows the guide dialog only on the first visit, using a flag stored in shared
        // preferences.
        showGuide();
    }

    @Override
    protected void onMenuSelected(int itemId) {
        super.onMenuSelected(itemId);
        if (itemId == menuDialogId) {
            mDialog.show();
        }
    }

    @Override
    protected void onStart() {
        // Runs on every onStart, not only in onCreate. Returning from the details screen or from
        // an unlock therefore reloads the levels, rankings and VIP prompt.
        downData(Constants.USING_LIBRARY + "dailyTask/getHome");
        dailyTaskVerificationForMy();
        super.onStart();
    }

    @Override
    public void initView() {
        tv_art_experience_value = (TextView) findViewById(R.id.tv_art_experience_value);
        tv_ship_experience_value = (TextView) findViewById(R.id.tv_ship_experience_value);

        tv_time = (TextView) findViewById(R.id.tv_daily_time);
        tv_time1 = (TextView) findViewById(R.id.tv_daily_time1);
        tv_minuts = (TextView) findViewById(R.id.tv_daily_minute);
        tv_minuts1 = (TextView) findViewById(R.id.tv_daily_minute1);
        tv_second = (TextView) findViewById(R.id.tv_daily_second);
        tv_second1 = (TextView) findViewById(R.id.tv_daily_second1);

        tv_image_arts_exam = (TextView) findViewById(R.id.tv_image_arts_exam);
        tv_image_literacy = (TextView) findViewById(R.id.tv_image_literacy);
        //两组ViewGroup的ID
        ll_exam_progress = (RelativeLayout) findViewById(R.id.ll_dailytask_progress1);
        ll_music_progress = (RelativeLayout) findViewById(R.id.ll_dailytask_progress2);
        ll_exam_progress.setOnClickListener(this);
        ll_music_progress.setOnClickListener(this);
        //两组当前练习值tv
        tv_exam_currentnum = (TextView) findViewById(R.id.tv_dailytask_currentnum1);
        tv_music_currentnum = (TextView) findViewById(R.id.tv_dailytask_currentnum2);
        tv_exam_levelValue = (TextView) findViewById(R.id.tv_dailytask_levlevalue1);
        tv_music_levelValue = (TextView) findViewById(R.id.tv_dailytask_levlevalue2);
        //两组圆环progress
        roundpb_Exam = (RoundProgressBar) findViewById(R.id.roundProgressBar1);
        roundpb_Music = (RoundProgressBar) findViewById(R.id.roundProgressBar2);
        //上面开启任务ID
        openTask_Exam = (ImageView) findViewById(R.id.iv_emblemexam);
        openTask_Exam.setOnClickListener(this);
        openTask_Music = (ImageView) findViewById(R.id.iv_emblemacc);
        openTask_Music.setOnClickListener(this);
        //两组人数tv
        tv_popnum_Exam = (TextView) findViewById(R.id.tv_dailytask_popnum1);
        tv_popnum_Music = (TextView) findViewById(R.id.tv_dailytask_popnum2);


        llContent.setVisibility(View.GONE);
        showLoading(true);
    }

    private void showGuide() {
        // Saves the flag before showing the dialog, so the guide appears once even if the dialog
        // is dismissed at once.
        if (!SharedPreferenceUtil.getBoolean(Constants.DAILY_TASK)) {
            SharedPreferenceUtil.saveBoolean(Constants.DAILY_TASK, true);
            mDialog.show();
        }
    }

    /**
     * Posts to the given URL through the shared Volley queue and renders the reply. A reply with
     * success true fills both tracks. A track with level 0 is shown locked, with a count of users
     * who opened it. A track with any other level shows its level, experience value or arrow,
     * ranking and ranking change, and its progress ring. A missing success or errorCode field
     * throws JSONException, which is only printed, so the content stays hidden.
     */
    private void downData(String url) {
        requestQueue = VolleyUtils.getQueue(getApplicationContext());
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                url,
                new Response.Listener<String>() {
                    public void onResponse(String response) {
                        try {
                            MyLog.d("TTT", "每日任务返回的数据===" + response);
                            JSONObject json = new JSONObject(response);
                            boolean success = json.getBoolean("success");
                            String errorCode = json.getString("errorCode");
                            // errorCode is only checked when success is false. The value 1003
                            // sends the user to App.otherUserLogin.
                            if (success) {
                                showLoading(false);
                                llContent.setVisibility(View.VISIBLE);
                                DailyTaskHomeDto model = GsonUtil.parseJsonToBean(json.getString("result"), DailyTaskHomeDto.class);
                                // Level 0 means the art exam track has not been unlocked yet.
                                if (model.getArtExaminationLevel() != 0) {//等级
                                    dailytaskArtExam.setEnabled(true);
                                    tvImageArtsExam.setText(String.valueOf(model.getArtExaminationLevel()));//显示等级图标
                                    if (model.getArtExaminationEmpiricalValue() != 0) {//美术高考经验
                                        tv_art_experience_value.setVisibility(View.VISIBLE);
                                        tv_art_experience_value.setText(String.valueOf(model.getArtExaminationEmpiricalValue()));
                                        arrow1.setVisibility(View.GONE);
                                    } else {
                                        arrow1.setVisibility(View.VISIBLE);
                                        tv_art_experience_value.setVisibility(View.GONE);
                                    }
                                    tvNotOpenDescribe1.setVisibility(View.GONE);
                                    tv_popnum_Exam.setVisibility(View.GONE);
                                    rlOpenState1.setVisibility(View.VISIBLE);
                                    tvOpenRanking1.setText("当前排名" + model.getArtExaminationRanking());
                                    // calculateUpRanking also saves today's ranking as the
                                    // baseline for the next comparison, so calling it has side
                                    // effects.
                                    tvOpenRanking1Up.setText(calculateUpRanking(model.getArtExaminationRanking() + "", 1));

                                    // A level 1 emblem is drawn smaller (39×46 dp) and shifted
                                    // down by 10 dp. Higher levels use 63×68 dp with no top
                                    // margin, because setImageParams resets topMargin to 0.
                                    if (model.getArtExaminationLevel() == 1) {
                                        setTextViewImage(model.getArtExaminationLevelPic(), tv_image_arts_exam, 39, 46, ll_exam_progress, openTask_Exam);
                                        // Has to come after setTextViewImage, because
                                        // setImageParams inside it sets topMargin back to 0.
                                        setImageParamsMargin(tvImageArtsExam, ScreenUtil.dip2px(10));//设置图片间距
                                    } else {
                                        setTextViewImage(model.getArtExaminationLevelPic(), tv_image_arts_exam, 63, 68, ll_exam_progress, openTask_Exam);
                                    }
                                    tv_exam_currentnum.setText(model.getArtExaminationValue().toString());
                                    tv_exam_levelValue.setText("/" + model.getArtExaminationLevelValue().toString());
                                    // The ring's maximum is the points needed for the level and
                                    // its progress is the points earned. Example: value 30 and
                                    // level value 100 draw a ring 30% full, and the label reads
                                    // 30/100.
                                    roundpb_Exam.setMax(model.getArtExaminationLevelValue());//ArtsExamLevel
                                    roundpb_Exam.setProgress(model.getArtExaminationValue());//ArtsExamcurrent值设置
                                } else {
                                    // Disabling the row stops the ButterKnife click on
                                    // dailytaskArtExam from opening details for a locked track.
                                    dailytaskArtExam.setEnabled(false);
                                    tv_popnum_Exam.setText("已有" + model.getArtExaminationNumber() + "人开启任务");
                                    setNotUnlockTextViewImage(model.getArtExaminationLevelPic(), ll_exam_progress, openTask_Exam);
                                }
                                // Same layout rules for the musicianship track. Its level 1 emblem
                                // is 38×45 dp, and higher levels use 63×73 dp.
                                if (model.getMusicianshipLevel() != 0) {//等级
                                    dailytaskMusicAc.setEnabled(true);
                                    if (model.getMusicianshipEmpiricalValue() != 0) {//乐理知识经验
                                        tv_ship_experience_value.setVisibility(View.VISIBLE);
                                        tv_ship_experience_value.setText("" + model.getMusicianshipEmpiricalValue());
                                        arrow2.setVisibility(View.GONE);
                                    } else {
                                        tv_ship_experience_value.setVisibility(View.GONE);
                                        arrow2.setVisibility(View.VISIBLE);
                                    }
                                    tvNotOpenDescribe2.setVisibility(View.GONE);
                                    tv_popnum_Music.setVisibility(View.GONE);
                                    rlOpenState2.setVisibility(View.VISIBLE);
                                    tvOpenRanking2.setText("当前排名" + model.getMusicianshipRanking());
                                    tvOpenRanking2Up.setText(calculateUpRanking(model.getMusicianshipRanking() + "", 2));

                                    tvImageLiteracy.setText(String.valueOf(model.getMusicianshipLevel()));
                                    if (model.getMusicianshipLevel() == 1) {
                                        setTextViewImage(model.getMusicianshipLevelPic(), tv_image_literacy, 38, 45, ll_music_progress, openTask_Music);
                                        setImageParamsMargin(tvImageLiteracy, ScreenUtil.dip2px(10));
                                    } else {
                                        setTextViewImage(model.getMusicianshipLevelPic(), tv_image_literacy, 63, 73, ll_music_progress, openTask_Music);
                                    }
                                    tv_music_currentnum.setText("" + model.getMusicianshipValue());
                                    tv_music_levelValue.setText("/" + model.getMusicianshipLevelValue());
                                    // Converts the level value and the current value to text and
                                    // back to int. Both must therefore print as decimal integers,
                                    // or parseInt throws.
                                    roundpb_Music.setMax(Integer.parseInt("" + model.getMusicianshipLevelValue()));
                                    roundpb_Music.setProgress(Integer.parseInt("" + model.getMusicianshipValue()));
                                } else {
                                    dailytaskMusicAc.setEnabled(false);
                                    tv_popnum_Music.setText("已有" + model.getMusicianshipNumber() + "人开启任务");
                                    setNotUnlockTextViewImage(model.getMusicianshipLevelPic(), ll_music_progress, openTask_Music);
                                }
                            } else if ("1003".equals(errorCode)) {
                                App.otherUserLogin(DailyTaskActivity.this);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }

        }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                // soleId is always sent. jsessionid is added only when it is non-null and
                // non-empty.
                if (App.jsessionid != null && !App.jsessionid.equals("")) {
                    map.put("soleId", App.soleId);
                    map.put("jsessionid", App.jsessionid);
                } else {
                    map.put("soleId", App.soleId);
                }
                return map;
            }

        };
        requestQueue.add(stringRequest);
    }

    @Override
    public void callback(Message msg) {
        super.callback(msg);
        if (msg.what == RequestAdapter.DAILY_TASK_UN_LOCK_BY_TYPE_FOR_MY) {
            TCResponseBody responseBody = (TCResponseBody) msg.obj;
            String errorCode = responseBody.getErrorCode();
            if ("0".equals(errorCode)) {
                if (responseBody == null) {
                    return;
                }
                if (responseBody.isSuccess()) {
                    downData(Constants.USING_LIBRARY + "dailyTask/getHome");
                }
            } else if ("1003".equals(errorCode)) {
                App.otherUserLogin(this);
            } else if ("1004".equals(errorCode)) {
                App.notLogin(this);
            }
        } else if (msg.what == 151) {
            // Reply to dailyTaskVerificationForMy. It returns early when there is no result or no
            // user VIP object.
            DailyTaskVerificationResponse responseBody = (DailyTaskVerificationResponse) msg.obj;
            String errorCode = responseBody.getErrorCode();
            if ("0".equals(errorCode)) {
                DailyTaskVerification result = responseBody.getResult();
                if (result == null || result.getUserVipDto() == null) {
                    return;
                }
                // The prompt depends on two things: whether isLogin equals the ZERO or ONE type,
                // and whether the VIP type is null. Any other isLogin value falls through to the
                // non-continuous, non-VIP text.
                if (RequestCommonEnum.ZERO.getType().equals(result.getIsLogin()) && result.getUserVipDto().getType() == null) { //第一次登录并且不是vip用户
                    vipPrompt.setText(getResources().getString(R.string.daily_task_not_continuous_prompt));
                } else if (RequestCommonEnum.ONE.getType().equals(result.getIsLogin()) && result.getUserVipDto().getType() == null) { //连续登录并且不是vip用户
                    vipPrompt.setText(getResources().getString(R.string.daily_task_continuous_prompt));
                } else if (RequestCommonEnum.ZERO.getType().equals(result.getIsLogin()) && result.getUserVipDto().getType() != null) { //第一次登录并且是vip用户
                    vipPrompt.setText(getResources().getString(R.string.daily_task_not_continuous_vip_prompt));
                } else if (RequestCommonEnum.ONE.getType().equals(result.getIsLogin()) && result.getUserVipDto().getType() != null) { //连续登录并且是vip用户
                    vipPrompt.setText(getResources().getString(R.string.daily_task_continuous_vip_prompt));
                } else {
                    vipPrompt.setText(getResources().getString(R.string.daily_task_not_continuous_prompt));
                }
            } else if ("1003".equals(errorCode)) {
                App.otherUserLogin(this);
            } else if ("1004".equals(errorCode)) {
                App.notLogin(this);
            }
        }
    }

    /**
     * 每日任务登陆验证
     */
    public void dailyTaskVerificationForMy() {
        // Sends the request only. The reply comes back through callback as message 151.
        getRequestAdapter().dailyTaskVerificationForMy();
    }

    /**
     * 开启任务
     */
    public void submitData(String type) {
        super.submitData();
        HashMap<String, String> map = new HashMap<>();
        map.put("type", type);
        getRequestAdapter().dailyTaskUnLockByTypeForMy(map);
    }

    //===================================================时间===================================================
    //剩余时间
    private int[] shouldShowTime(String targetTime) {
        String[] change = initChangeData(targetTime);
        String[] current = initCurrentData();
        Long consumeTime = toSeconds(change, current);
        return toTime(consumeTime);
    }

    /**
     * Both arrays must hold three decimal fields, hour, minute and second. Example with target
     * 00:00:00 and now 22:30:15: target 0 s, now 81015 s. Because 0 < 81015, the result is 86400 -
     * 81015 = 5385 s. When the times are equal the result is 0.
     */
    private Long toSeconds(String[] change, String[] current) {
        //计算秒差
        String str1 = change[0];
        String min = change[1];
        String s = change[2];
        long changeTo = (Long.parseLong(str1) * 3600) + (Long.parseLong(min) * 60) + Long.parseLong(s);

        String str4 = current[0];
        String min2 = current[1];
        String s2 = current[2];
        long currentTo = (Long.parseLong(str4) * 3600) + (Long.parseLong(min2) * 60) + Long.parseLong(s2);
        if (changeTo >= currentTo) {
            return changeTo - currentTo;
        } else {
            return 24 * 3600 - (currentTo - changeTo);
        }
    }

    /**
     * Example: 5385 s gives h = 1, m = 89 % 60 = 29 and s = 45. Inputs below 86400 keep h in the
     * range 0 to 23.
     */
    private int[] toTime(Long second) {
        int h = (int) (second / 3600);
        int m = (int) ((second / 60) % 60);
        int s = (int) (second % 60);
        return new int[]{h, m, s};
    }

    private String[] initChangeData(String targetTime) {
        String[] change = targetTime.split(":");
        return change;
    }

    private String[] initCurrentData() {
        // HH gives a 24-hour clock in the device's default time zone, so the countdown ends at
        // local midnight.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        String mCurrentTime = sdf.format(new Date(System.currentTimeMillis()));
        String[] current = mCurrentTime.split(":");
        return current;
    }

    /**
     * Writes each value as two digits across a tens label and a units label. For example, 23
     * becomes "2" and "3", and 7 becomes "0" and "7". Values stay between 0 and 59, and hours stay
     * below 24, so two labels are enough.
     */
    private void setViewData(int hourss2, int minutess2, int seconds2) {
        String h = "" + hourss2;
        if (hourss2 > 9) {
            tv_time.setText(h.substring(0, 1));
            tv_time1.setText(h.substring(1, h.length()));
        } else {
            tv_time.setText("0");
            tv_time1.setText(hourss2 + "");
        }
        String m = minutess2 + "";
        if (minutess2 > 9) {
            tv_minuts.setText(m.substring(0, 1));
            tv_minuts1.setText(m.substring(1, m.length()));
        } else {
            tv_minuts.setText("0");
            tv_minuts1.setText(minutess2 + "");
        }
        String s = seconds2 + "";
        if (seconds2 > 9) {
            tv_second.setText(s.substring(0, 1));
            tv_second1.setText(s.substring(1, s.length()));
        } else {
            tv_second.setText("0");
            tv_second1.setText(seconds2 + "");
        }
    }

    @Override
    protected void onDestroy() {
        // Stops both timer tasks so no new tick messages reach the handler after the activity is
        // gone.
        timer.cancel();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_dailytask_progress1:
                Intent intent = new Intent(this, DailyTaskDetailslActivity.class);
                intent.putExtra("key", 1);
                startActivity(intent);
                break;
            case R.id.ll_dailytask_progress2:
                Intent m_content = new Intent(this, DailyTaskDetailslActivity.class);
                m_content.putExtra("key", 2);
                startActivity(m_content);
                break;
            case R.id.iv_emblemexam:
                submitData(String.valueOf(DailyTaskTypeEnum.ARTS_EXAM.getType()));
                break;
            case R.id.iv_emblemacc:
                submitData(String.valueOf(DailyTaskTypeEnum.LITERACY.getType()));
                break;
            default:
                break;
        }
    }

    private void setTextDescribe(TextView textView, String describe) {
        textView.setText(describe);
    }

    /**
     * 设置TextView上面的间距
     */
    private void setImageParamsMargin(View view, int topMargin) {
        // The cast needs the view's parent to be a RelativeLayout. A view in any other layout
        // throws ClassCastException here.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        layoutParams.topMargin = topMargin;
        view.setLayoutParams(layoutParams);
    }

    /**
     * 设置TextView的宽高
     */
    private void setImageParams(View view, int width, int height) {
        // Converts the dp sizes to pixels through ScreenUtil. It also clears topMargin, which
        // undoes an earlier setImageParamsMargin.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        layoutParams.width = ScreenUtil.dip2px(width);
        layoutParams.height = ScreenUtil.dip2px(height);
        layoutParams.topMargin = 0;
        view.setLayoutParams(layoutParams);
    }

    /**
     * Puts a track in its unlocked state: the progress group is shown, the lock icon is hidden and
     * the emblem is sized. The picture loads asynchronously and becomes the TextView's background
     * when ready, so the level number stays drawn on top of it.
     */
    private void setTextViewImage(String imageUrl, final TextView textView, int width, int height, RelativeLayout layout, ImageView lockButton) {
        layout.setVisibility(View.VISIBLE);
        lockButton.setVisibility(View.GONE);
        setImageParams(textView, width, height);
        GlideUtil.glideGetBitmap(mContext, imageUrl, new SimpleTarget<Bitmap>() {
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                textView.setBackground(new BitmapDrawable(getResources(), resource));
            }
        });
    }

    /**
     * Puts a track in its locked state: the progress group is hidden, and the level picture is
     * loaded into the visible lock icon, which starts the unlock when tapped.
     */
    private void setNotUnlockTextViewImage(final String imageUrl, RelativeLayout layout, final ImageView para) {
        layout.setVisibility(View.GONE);
        para.setVisibility(View.VISIBLE);
        GlideUtil.glide2Bitmap(mContext, imageUrl, para);
    }

    @OnClick({R.id.vip_prompt, R.id.dailytask_music_exam, R.id.dailytask_music_ac, R.id.dailytask_base_sounds})
    public void onClickBind(View view) {
        switch (view.getId()) {
            case R.id.dailytask_music_exam:
                Intent examIntent = new Intent(this, DailyTaskDetailslActivity.class);
                examIntent.putExtra("key", 1);
                startActivity(examIntent);
                break;
            case R.id.dailytask_music_ac:
                Intent acIntent = new Intent(this, DailyTaskDetailslActivity.class);
                acIntent.putExtra("key", 2);
                startActivity(acIntent);
                break;
            case R.id.dailytask_base_sounds:
                break;
            case R.id.vip_prompt:
                // Nothing happens for a user who is not logged in.
                if (!UserHelper.isLogin(mContext)) {
                    return;
                }
                OkHttpUtils.post()
                        .url(Constants.USING_LIBRARY + "usersInfo/getUserInfo/forMy" + RequestAdapter.getForMyParams())
                        .build()
                        .execute(new Callback<String>() {
                            @Override
                            public String parseNetworkResponse(okhttp3.Response response) throws Exception {
                                // Reads the whole response body as a string before onResponse
                                // receives it.
                                String string = response.body().string();
                                return string;
                            }

                            @Override
                            public void onResponse(Call call, final String resp) {
                                // Sends the parsing and the dialog to the handler's thread,
                                // because the views and dialogs here belong to that thread.
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        UserInformationBean user = JsonUtil.jsonToBean(resp, UserInformationBean.class);
                                        String errorCode = user.getErrorCode();
                                        if (errorCode.equals("0")) {
                                            UserInformationBean.ResultBean result = user.getResult();
                                            int isVip = result.getIsVip();
                                            int isSpVip = result.getIsSpVip();
                                            int isExamVip = result.getIsExamVip();
                                            int isExamSpVip = result.getIsExamSpVip();
                                            int isArtVip = result.getIsArtVip();
                                            int isArtSpVip = result.getIsArtSpVip();
                                            int isExamTestVip = result.getIsExamTestVip();
                                            // The purchase dialog is shown only when none of
                                            // isSpVip, isExamSpVip and isArtSpVip equals 1.
                                            if (isSpVip != 1 && isExamSpVip != 1 && isArtSpVip != 1) { //首选非三种vip才购买说明框
                                                VIPDailyTaskBuyDialog buyDialog = new VIPDailyTaskBuyDialog(mContext);
                                                buyDialog.show();
                                            }

                                        } else if ("1003".equals(errorCode)) {
                                            App.otherUserLogin(DailyTaskActivity.this);
                                        } else if ("1004".equals(errorCode)) {
                                            App.notLogin(DailyTaskActivity.this);
                                        } else {
                                            // Any errorCode other than 0, 1003 or 1004 only shows
                                            // a short parse-error toast.
                                            Toast.makeText(DailyTaskActivity.this, "解析错误", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });
                            }

                            @Override
                            public void onError(Call call, Exception e) {

                            }
                        });
                break;
        }
    }

    @Override
    protected String getJPushKey() {
        return TagsKeyEnum.TAGS_DAILY_TASK.getKey();
    }

    /**
     * Returns the ranking-change text for track i (1 for art exam, 2 for musicianship). It uses a
     * baseline ranking and a date saved in shared preferences under separate keys per track. The
     * first call on a new date compares against the stored ranking and then saves today's ranking
     * and date. Later calls on the same date compare against that saved value. Example: baseline
     * 15 and ranking 12 give "上升3名", while baseline 12 and ranking 15 give "下降3名".
     */
    private String calculateUpRanking(String ranking, int i) {
        String dateKey = i == 2 ? "DailyTaskActivityCalculateYesterday2" : "DailyTaskActivityCalculateYesterday";
        String yesterDayTime = SharedPreferenceUtil.getString(dateKey);
        String nowTime = CalendarUtil.getStringDate();
        if (ranking == null) {
            ranking = "0";
        }
        int rankingNum1 = 0;
        if (i == 1) {
            rankingNum1 = SharedPreferenceUtil.getInt("DailyTaskActivityCalculateUpRanking1");
        } else if (i == 2) {
            rankingNum1 = SharedPreferenceUtil.getInt("DailyTaskActivityCalculateUpRanking2");
        }
        // ranking must be a decimal integer string, or parseInt throws NumberFormatException.
        int rankingNum2 = Integer.parseInt(ranking);
        int calculateValue = rankingNum2 - rankingNum1;
        calculateValue = calculateValue >= 0 ? calculateValue : -calculateValue;
        // With no saved date there is no earlier day to compare with, so the change is shown as 0.
        if (yesterDayTime == null) {
            calculateValue = 0;
        }
        if (!Objects.equal(nowTime, yesterDayTime)) {//对比之前保存的时间和当前时间
            SharedPreferenceUtil.saveString(dateKey, nowTime);
            if (i == 1) {
                SharedPreferenceUtil.saveInt("DailyTaskActivityCalculateUpRanking1", rankingNum2);
            } else if (i == 2) {
                SharedPreferenceUtil.saveInt("DailyTaskActivityCalculateUpRanking2", rankingNum2);
            }
        }
        // A change of 0 is always shown as a rise.
        return rankingNum2 <= rankingNum1 || calculateValue == 0 ? "比昨日上升" + calculateValue + "名" : "比昨日下降" + calculateValue + "名";
    }

    @Override
    protected String onPageName() {
        return "每日任务";
    }
}
