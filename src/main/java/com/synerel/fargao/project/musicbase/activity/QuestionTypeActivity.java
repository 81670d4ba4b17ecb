/*
 * Shows the question types for one subject under a header with the user's level, experience bar,
 * ranking, energy and VIP state, and routes taps on the list into challenge dialogs, checkpoint
 * quizzes or videos. Loading is chained. Creation or a new intent reads the extras, shows a
 * loading dialog and requests the header data. Only a successful header reply stores isVip and
 * examLevel and then requests the list, whose reply hides the dialog. Each network reply is posted
 * to the main-thread handler before it is parsed, and the header is fetched again after energy
 * changes, a rewarded share or a payment event.
 */
package com.synerel.fargao.project.musicbase.activity;

import android.content.Context;
import android.content.Intent;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.synerel.fargao.project.mine.user.UserHelper;
import com.synerel.fargao.project.mine.user.event.PayTreasureEvent;
import com.synerel.fargao.project.mine.user.event.WeChatPayEvent;
import com.synerel.fargao.project.mine.vip.activity.VipExclusiveActivity;
import com.synerel.fargao.project.musicbase.adapter.QuestionTypeAdapter;
import com.synerel.fargao.project.musicbase.bean.ChallengeListBean;
import com.synerel.fargao.project.musicbase.bean.QuestionTypeBean;
import com.synerel.fargao.project.musicbase.bean.ShareAddEnergyBean;
import com.synerel.fargao.project.musicbase.bean.TitleInfoBean;
import com.synerel.fargao.project.musicbase.bean.VerifyCheckpointEnergyBean;
import com.synerel.fargao.project.musicbase.dialog.ChallengeDialog;
import com.synerel.fargao.project.musicbase.dialog.ChallengeRecordListDialog;
import com.synerel.fargao.project.musicbase.dialog.CheckPointUnlockDialog;
import com.synerel.fargao.project.musicbase.dialog.EnergyRemindDialog;
import com.synerel.fargao.project.musicbase.dialog.LoadingDialog;
import com.synerel.fargao.project.musicbase.dialog.PersonRecordDialog;
import com.synerel.fargao.project.musicbase.dialog.RankDialog;
import com.synerel.fargao.project.musicbase.module.BackgroundMusic;
import com.synerel.fargao.project.musicbase.module.SoundPoolModule;
import com.synerel.fargao.project.musicbase.type.EnergyValueType;
import com.synerel.fargao.project.musicbase.util.Constant;
import com.synerel.fargao.project.musicbase.util.JsonUtil;
import com.synerel.fargao.project.musicbase.util.SoundUtil;
import com.synerel.fargao.project.musicbase.util.ToastUtil;
import com.synerel.fargao.project.musicbase.view.ArtTextView;
import com.synerel.fargao.project.musicbase.view.CustomLayoutManager;
import com.synerel.fargao.project.wegit.net.RequestAdapter;
import com.synerel.fargao.project.wegit.util.SharedPreferenceUtil;
import com.ixrotra.R;
import com.ixrotra.activity.VideoActivity;
import com.ixrotra.appliaciton.App;
import com.ixrotra.utils.GlideUtil;
import com.ixrotra.utils.rx.RxBus;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class QuestionTypeActivity extends BaseScreenOrientationActivity {
    @BindView(R.id.iv_voice)
    ImageView ivVoice;
    @BindView(R.id.iv_voice_quiet)
    ImageView ivVoiceQuiet;
    @BindView(R.id.iv_photo)
    CircleImageView ivPhoto;
    @BindView(R.id.tv_nickname)
    ArtTextView tvNickname;
    @BindView(R.id.tv_rank)
    ArtTextView tvRank;
    @BindView(R.id.tv_experience_value_start)
    ArtTextView tvExperienceValueStart;
    @BindView(R.id.tv_experience_value)
    ArtTextView tvExperienceValue;
    @BindView(R.id.my_progress)
    ProgressBar myProgress;
    @BindView(R.id.tv_energy_value)
    ArtTextView tvEnergyValue;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_is_vip)
    ArtTextView ivIsVip;
    @BindView(R.id.iv_open_vip)
    ArtTextView ivOpenVip;
    @BindView(R.id.rl_questionType)
    RelativeLayout rlQuestionType;
    /**
     * Rows from the latest successful list reply. For VIP users, items with status 3 are rewritten
     * to status 2 before the adapter receives the list.
     */
    private List<QuestionTypeBean.ResultBean.ExaminationNewTypeDtoListBean> list;
    private QuestionTypeAdapter questionTypeAdapter;
    /**
     * These URLs are built once, when the activity object is constructed. The parameters appended
     * by RequestAdapter.getForMyParams therefore stay fixed for the life of this instance,
     * including across onNewIntent.
     */
    private String url_verify_checkpoint_energy = Constant.SOUND_BASE_VERIFY_CHEXKPOINT_ENERGY
            + RequestAdapter.getForMyParams();
    private String url_type = Constant.QUERY_SOUND_BASE_QUESTION_TYPE_LIST
            + RequestAdapter.getForMyParams();
    private String url_challenge_list = Constant.QUERY_SOUND_BASE_CHALLENGE_LIST
            + RequestAdapter.getForMyParams();
    /**
     * Unlike the other URLs, this one carries only App.soleId in its query string. The user id
     * travels in the POST body instead.
     */
    private String url_add_energy_value = Constant.SOUND_BASE_ADD_ENERGY_VALUE
            + "?soleId=" + App.soleId;
    private String url_title_info = Constant.SOUND_BASE_TITLE_INFO
            + RequestAdapter.getForMyParams();
    /**
     * Navigation context read from the launching intent by initParams. It is passed on unchanged
     * to every outgoing intent and dialog, and onNewIntent overwrites it.
     */
    private String collegeGrade;
    private String subjectId;
    private String schoolId;
    private String flag;
    /**
     * Header values from the last successful title reply, held as strings. energyValue and
     * challengeSuccessCount are handed to each new ChallengeDialog, so an open dialog keeps the
     * numbers from when it was built.
     */
    private String energyValue;
    private String experienceValue;
    private String rank;
    private String challengeSuccessCount;
    /**
     * Values 1 to 4 select the experience-bar range in initTitleInfo; any other value leaves the
     * bar and photo frame untouched. The level is also passed to every ChallengeDialog and, on the
     * first photo tap only, to RankDialog.
     */
    private int examLevel;
    private Intent musicIntent;
    private PersonRecordDialog personRecordDialog;
    private RankDialog rankDialog;
    private SoundPool soundPool;
    /**
     * Maps local keys to SoundPool sample ids: key 1 is played for button clicks and key 8 when a
     * dialog opens. onDestroy unloads every id stored here.
     */
    private Map<Integer, Integer> soundPoolMap;
    /**
     * A value of 1 shows the VIP badge and lifts status-3 rows to status 2. A value of 0 shows the
     * open-VIP button. Any other value changes neither.
     */
    private int isVip;
    private BackgroundMusic backgroundMusic;
    /**
     * Type id and name of the last pass-through tap. The challenge branch declares a local named
     * name, so the pass-through branch writes this field through QuestionTypeActivity.this.
     */
    private String typeId = null;
    private String name = null;
    private LoadingDialog loadingDialog = null;
    private ChallengeDialog challengeDialog = null;
    /**
     * The share payload is read from SharedPreferences in onCreate only; onNewIntent does not read
     * it again.
     */
    private String shareAddress;
    private String shareTitle;
    private String shareContent;
    private String shareImage;
    /**
     * Set to "1" or "2" by a successful share. On any other platform it keeps its previous value,
     * which is null before the first share.
     */
    private String shareType;
    /**
     * Kept as a field because the scroll listener reads the first attached child from it to save
     * lastPosition and lastOffset.
     */
    private CustomLayoutManager skyLayoutManager;
    /**
     * Created while the activity is constructed on the main thread, so every runnable posted to it
     * runs on the UI thread, in posting order.
     */
    private Handler handler = new Handler();
    /**
     * Adapter position of the first attached child and its top offset, saved on every scroll-state
     * change. initRecyclerViewLayout applies them only when lastPosition is not 0.
     */
    private int lastPosition = 0;
    private int lastOffset = 0;

    /**
     * 第一次分享后增加体力
     */
    private UMShareListener umShareListener = new UMShareListener() {
        // Runs after a successful share. WEIXIN_CIRCLE reports shareType "1" and QZONE reports
        // "2". The energy request is sent for every successful share with type "2" and key
        // "firstshare", and the server's reply code decides what happens next. A network error on
        // this request is ignored without a message.
        @Override
        public void onResult(SHARE_MEDIA share_media) {
            if (share_media.equals(SHARE_MEDIA.WEIXIN_CIRCLE)) {
                shareType = "1";
                Toast.makeText(QuestionTypeActivity.this, "微信 分享成功", Toast.LENGTH_SHORT).show();
            } else if (share_media.equals(SHARE_MEDIA.QZONE)) {
                shareType = "2";
                Toast.makeText(QuestionTypeActivity.this, "QQ 分享成功", Toast.LENGTH_SHORT).show();
            }
            OkHttpUtils.post()
                    .url(url_add_energy_value)
                    .addParams("userId", Constant.userId)
                    .addParams("type", "2")
                    .addParams("shareType", shareType)
                    .addParams("key", "firstshare")
                    .build()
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
                                    // Parsing is done on the main thread because
                                    // initShareAddEnergyValue shows a toast and starts the header
                                    // refresh.
                                    initShareAddEnergyValue(resp);
                                }
                            });
                        }

                        @Override
                        public void onError(Call call, Exception e) {
                        }
                    });
        }

        // Failure only shows a toast naming the platform and logs the throwable's message when one
        // is given. No energy request is sent, and cancelling below behaves the same way.
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(QuestionTypeActivity.this, platform + " 分享失败", Toast.LENGTH_SHORT).show();
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(QuestionTypeActivity.this, platform + " 分享取消", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * The order matters. ButterKnife.bind must run before initParams, which sets the background on
     * rlQuestionType, and the sounds are loaded before any click can play them. The header request
     * is sent last; its success chain requests the list and dismisses the dialog opened by
     * initLoadingDialog.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_type);
        ButterKnife.bind(this);
        backgroundMusic = BackgroundMusic.getInstance(this);
        soundPoolMap = new HashMap<Integer, Integer>();
        // In a fresh instance the field is always null here, so the pool is taken from
        // SoundPoolModule.getInstance and all of this screen's samples are loaded into it.
        if (soundPool == null) {
            soundPool = SoundPoolModule.getInstance();
        }
        // SoundPool.load returns the sample id that playSound and unload use later. Loading is
        // asynchronous, so a tap made right after start may find its sample not yet ready.
        soundPoolMap.put(1, soundPool.load(this, R.raw.sound_press_key, 1));//返回、点击声效
        soundPoolMap.put(8, soundPool.load(this, R.raw.sound_dialog, 1));//弹窗声效
        soundPoolMap.put(14, soundPool.load(this, R.raw.sound_person_record, 1));//头像点击声效
        soundPoolMap.put(18, soundPool.load(this, R.raw.sound_person_record, 1));
        shareAddress = SharedPreferenceUtil.getString("shareAddress");
        shareTitle = SharedPreferenceUtil.getString("shareTitle");
        shareImage = SharedPreferenceUtil.getString("shareImage");
        shareContent = SharedPreferenceUtil.getString("shareContent");
        initParams();
        initLoadingDialog();
        initRecyclerViewLayout();
        getTitleBarInfoDataByNetwork();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        initParams();
        initLoadingDialog();
        getTitleBarInfoDataByNetwork();
    }

    /**
     * RecycleView线性布局设置
     */
    private void initRecyclerViewLayout() {
        // Horizontal, non-reversed list with a speed ratio of 0.3 passed to CustomLayoutManager.
        // Both scroll calls in the restore branch act on the manager before it is attached to the
        // RecyclerView.
        skyLayoutManager = new CustomLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        skyLayoutManager.setSpeedRatio(0.3);
        if (lastPosition != 0) {
            skyLayoutManager.scrollToPosition(lastPosition);
            skyLayoutManager.scrollToPositionWithOffset(lastPosition, lastOffset);
        }
        recyclerView.setLayoutManager(skyLayoutManager);
    }

    /**
     * 请求标题信息
     */
    private void getTitleBarInfoDataByNetwork() {
        // Loads level, VIP state, ranking, experience and energy for the header. A network error
        // closes the loading dialog and shows a message, and the list is then not requested.
        OkHttpUtils.post()
                .url(url_title_info)
                .build()
                .execute(new Callback<String>() {
                    // The whole body is read as one string, which becomes the resp argument of
                    // onResponse.
                    @Override
                    public String parseNetworkResponse(Response response) throws Exception {
                        return response.body().string();
                    }

                    @Override
                    public void onResponse(Call call, final String resp) {
                        // Parsing is posted so that initTitleInfo, which changes views and starts
                        // the list request, runs on the UI thread.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                initTitleInfo(resp);
                            }
                        });
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        // The loading dialog is closed here because the success path that would
                        // close it is never reached.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                loadingDialog.dismiss();
                                Toast.makeText(QuestionTypeActivity.this, "目前您的网速过慢...请再试一次！", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
    }

    /**
     * Question types are filtered by the subjectId from the intent. Network errors close the
     * loading dialog and show a message.
     */
    private void getDataByNetwork() {
        // The reply replaces the list and its adapter in the one-argument initRecycleView.
        OkHttpUtils.post()
                .url(url_type)
                .addParams("subjectId", subjectId)
                .build()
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
                                initRecycleView(resp);
                            }
                        });
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                loadingDialog.dismiss();
                                Toast.makeText(QuestionTypeActivity.this, "目前您的网速过慢...请再试一次！", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
    }

    /**
     * 捕捉返回事件按钮
     */
    @Override
    public void onBackPressed() {
        // Back opens CheckpointActivity with collegeGrade and schoolId and closes this screen.
        // This matches the back icon, but without the click sound.
        super.onBackPressed();
        Intent intent = new Intent(this, CheckpointActivity.class);
        intent.putExtra("collegeGrade", collegeGrade);
        intent.putExtra("schoolId", schoolId);
        startActivity(intent);
        finish();
    }

    @OnClick({R.id.iv_back, R.id.iv_photo, R.id.iv_voice, R.id.iv_voice_quiet,
            R.id.iv_is_vip, R.id.iv_open_vip})
    public void onViewClicked(View view) {
        // One handler serves all six bound controls, told apart by view id.
        switch (view.getId()) {
            case R.id.iv_back:
                // Every sound check in this file plays its sample only when SOUND_SWITCH is 1. A
                // value of 0, or any other value, stays silent.
                if (SoundUtil.SOUND_SWITCH == 1) {
                    SoundPoolModule.playSound(soundPoolMap.get(1));
                } else if (SoundUtil.SOUND_SWITCH == 0) {
                    // do nothing
                }
                Intent intent = new Intent(this, CheckpointActivity.class);
                intent.putExtra("collegeGrade", collegeGrade);
                intent.putExtra("schoolId", schoolId);
                startActivity(intent);
                finish();
                break;
            case R.id.iv_photo:
                // Photo clicks are disabled until the delayed runnable below re-enables them after
                // 1000 ms, so rapid taps cannot replay the sounds or re-run the show sequence.
                ivPhoto.setClickable(false);
                if (SoundUtil.SOUND_SWITCH == 1) {
                    SoundPoolModule.playSound(soundPoolMap.get(1));
                } else if (SoundUtil.SOUND_SWITCH == 0) {
                    // do nothing
                }
                // The record dialog is created on the first tap and reused afterwards, and its
                // listener is set again on each tap.
                if (personRecordDialog == null) {
                    personRecordDialog = new PersonRecordDialog(this);
                }
                personRecordDialog.show();
                if (SoundUtil.SOUND_SWITCH == 1) {
                    SoundPoolModule.playSound(soundPoolMap.get(8));
                } else if (SoundUtil.SOUND_SWITCH == 0) {
                    // do nothing
                }
                // refresh swaps the record dialog for the ranking dialog, and closing the ranking
                // dialog brings the record dialog back, so the two alternate.
                personRecordDialog.setOnButtonClickListener(new PersonRecordDialog.OnButtonClickListener() {

                    @Override
                    public void refresh() {
                        personRecordDialog.dismiss();
                        // RankDialog is built once, with examLevel as it stood at that first open.
                        // Later header refreshes do not reach an existing instance.
                        if (rankDialog == null) {
                            rankDialog = new RankDialog(QuestionTypeActivity.this, examLevel);
                        }
                        rankDialog.show();
                        if (SoundUtil.SOUND_SWITCH == 1) {
                            SoundPoolModule.playSound(soundPoolMap.get(8));
                        } else if (SoundUtil.SOUND_SWITCH == 0) {
                            // do nothing
                        }
                        rankDialog.setOnButtonClickListener(new RankDialog.OnButtonClickListener() {
                            @Override
                            public void close() {
                                rankDialog.dismiss();
                                if (personRecordDialog == null) {
                                    personRecordDialog = new PersonRecordDialog(QuestionTypeActivity.this);
                                }
                                personRecordDialog.show();
                            }
                        });
                    }

                    @Override
                    public void close() {
                        personRecordDialog.dismiss();
                    }
                });
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ivPhoto.setClickable(true);
                    }
                }, 1000);
                break;

            case R.id.iv_voice:
                // The static flag is written before it is tested, so muting always takes the 0
                // branch. The music is paused and no click sound plays.
                SoundUtil.SOUND_SWITCH = 0;
                if (SoundUtil.SOUND_SWITCH == 1) {
                    SoundPoolModule.playSound(soundPoolMap.get(1));
                } else if (SoundUtil.SOUND_SWITCH == 0) {
                    backgroundMusic.pauseBackgroundMusic();
                }
                // The icons swap so that only the control for switching back is visible.
                ivVoiceQuiet.setVisibility(View.VISIBLE);
                ivVoice.setVisibility(View.GONE);
                break;

            case R.id.iv_voice_quiet:
                // Unmuting plays the click and restarts the background music. The flag is static,
                // so other code that reads SoundUtil.SOUND_SWITCH sees the new value.
                SoundUtil.SOUND_SWITCH = 1;
                if (SoundUtil.SOUND_SWITCH == 1) {
                    SoundPoolModule.playSound(soundPoolMap.get(1));
                    backgroundMusic.playBackgroundMusic(true);
                } else if (SoundUtil.SOUND_SWITCH == 0) {
                    // do nothing
                }
                ivVoiceQuiet.setVisibility(View.GONE);
                ivVoice.setVisibility(View.VISIBLE);
                break;

            // Both VIP controls start VipExclusiveActivity with the same five extras, with vipFlag
            // set to soundBaseVipPageQuestionType for this screen.
            case R.id.iv_is_vip:
                Intent intent1 = new Intent(this, VipExclusiveActivity.class);
                intent1.putExtra("collegeGrade", collegeGrade);
                intent1.putExtra("schoolId", schoolId);
                intent1.putExtra("subjectId", subjectId);
                intent1.putExtra("flag", flag);
                intent1.putExtra("vipFlag", "soundBaseVipPageQuestionType");
                startActivity(intent1);
                break;
            case R.id.iv_open_vip:
                Intent intent2 = new Intent(this, VipExclusiveActivity.class);
                intent2.putExtra("collegeGrade", collegeGrade);
                intent2.putExtra("schoolId", schoolId);
                intent2.putExtra("subjectId", subjectId);
                intent2.putExtra("flag", flag);
                intent2.putExtra("vipFlag", "soundBaseVipPageQuestionType");
                startActivity(intent2);
                break;
            default:
                break;
        }
    }

    private void initLoadingDialog() {
        // A dialog still showing from an earlier load is dismissed before the reference is
        // replaced, so repeated calls from onNewIntent do not leave loading dialogs stacked.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
    }

    private void initParams() {
        // Reads the four extras from the current intent. collegeGrade must be present, because a
        // switch on a null String throws NullPointerException. Only examinationPrimary and
        // examinationMedium change the background; other grades keep the layout's own.
        Intent intent = getIntent();
        collegeGrade = intent.getStringExtra("collegeGrade");
        subjectId = intent.getStringExtra("subjectId");
        schoolId = intent.getStringExtra("schoolId");
        flag = intent.getStringExtra("flag");
        switch (collegeGrade) {
            case "examinationPrimary":
                rlQuestionType.setBackgroundResource(R.drawable.icon_bg_yinji_main);
                break;
            case "examinationMedium":
                rlQuestionType.setBackgroundResource(R.drawable.icon_bg_music_base_grade_middle);
                break;
            default:
                break;
        }
    }

    private void startMusicService() {
    }

    private void initTitleInfo(String titleInfo) {
        // Only errorCode "0" updates anything. Any other code shows a toast, does not request the
        // list and leaves the loading dialog on screen.
        TitleInfoBean gsonBean = JsonUtil.jsonToBean(titleInfo, TitleInfoBean.class);
        if (gsonBean.getErrorCode().equals("0")) {
            examLevel = gsonBean.getResult().getExamLevel();
            isVip = gsonBean.getResult().getIsVip();
            switch (isVip) {
                case 0:
                    ivIsVip.setVisibility(View.GONE);
                    ivOpenVip.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    ivIsVip.setVisibility(View.VISIBLE);
                    ivOpenVip.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
            // The list request goes out before the remaining header fields are filled. Its reply
            // is posted to the same handler, so it runs only after this method returns and after
            // isVip is already set.
            getDataByNetwork();
            challengeSuccessCount = gsonBean.getResult().getCumulativeDekaronCount() + "";
            rank = gsonBean.getResult().getRanking() + "";
            experienceValue = gsonBean.getResult().getExamValue() + "";
            energyValue = gsonBean.getResult().getEnergy().getExaminationValue() + "";//体力值
            String nickname = SharedPreferenceUtil.getUserConfig("nickname");
            String headUrl = SharedPreferenceUtil.getUserConfig("head");
            String sex = SharedPreferenceUtil.getUserConfig("sex");
            // Each level shows the experience between that level's bounds. For example, level 2
            // with experience 1800 shows 1200 to 2600, max 1400 and progress 1800 - 1200 = 600.
            // Level 3 with 3000 gives 400 of 3200. Level 1 uses the raw value, so 500 gives 500 of
            // 1200.
            switch (examLevel) {
                case 1:
                    tvExperienceValueStart.setText("0");
                    tvExperienceValue.setText("1200");
                    myProgress.setMax(1200);
                    myProgress.setProgress(Integer.parseInt(experienceValue));
                    ivPhoto.setBackgroundResource(R.drawable.icon_bg_photo_navigation_bar_brave_bush);
                    break;
                case 2:
                    tvExperienceValueStart.setText("1200");
                    tvExperienceValue.setText("2600");
                    myProgress.setMax(1400);
                    myProgress.setProgress(Integer.parseInt(experienceValue) - 1200);
                    ivPhoto.setBackgroundResource(R.drawable.icon_bg_photo_navigation_bar_fearless_darksteel);
                    break;
                case 3:
                    tvExperienceValueStart.setText("2600");
                    tvExperienceValue.setText("5800");
                    myProgress.setMax(3200);
                    myProgress.setProgress(Integer.parseInt(experienceValue) - 2600);
                    ivPhoto.setBackgroundResource(R.drawable.icon_bg_photo_navigation_bar_brave_bush);
                    break;
                case 4:
                    // Level 4 sets no upper label, and its bar ends at max 5800 with progress
                    // 5800, so it is drawn full whatever the experience.
                    tvExperienceValueStart.setText("5800");
                    myProgress.setProgress(Integer.parseInt(experienceValue));
                    myProgress.setMax(5800);
                    myProgress.setProgress(5800);
                    ivPhoto.setBackgroundResource(R.drawable.icon_bg_photo_navigation_bar_super_golden);
                    break;
                default:
                    break;
            }
            // A stored head URL is loaded through GlideUtil. An empty or missing URL falls back to
            // a built-in avatar chosen from the stored sex.
            if (!TextUtils.isEmpty(headUrl)) {
                GlideUtil.glide2Bitmap(this, headUrl, ivPhoto);
            } else {
                ivPhoto.setImageResource(UserHelper.getUserHearResId(sex));
            }
            // The nickname comes from the stored user config, not from the reply; rank and energy
            // come from the reply.
            tvNickname.setText(nickname);
            tvRank.setText(rank);
            tvEnergyValue.setText(energyValue);
        } else {
            Toast.makeText(QuestionTypeActivity.this, "解析错误", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 题型列表
     */
    private void initRecycleView(String resp) {
        // A reply with code "0" but a null or empty list still hides the loading dialog, and it
        // leaves the previous adapter and rows in place.
        QuestionTypeBean gsonBean = JsonUtil.jsonToBean(resp, QuestionTypeBean.class);

        // The loading dialog is dismissed here only on a "0" reply. On another error code it stays
        // on screen; a network error closes it in the request's error callback.
        if (gsonBean.getErrorCode().equals("0")) {
            loadingDialog.dismiss();
            list = gsonBean.getResult().getExaminationNewTypeDtoList();
            // The loop condition also guards a null list. For VIP users, each status-3 row is
            // shown as status 2; for others, rows stay as the server sent them.
            for (int i = 0; list != null && i < list.size(); i++) {
                QuestionTypeBean.ResultBean.ExaminationNewTypeDtoListBean listBean = list.get(i);
                if (isVip == 1) {
                    if (listBean.getStatus() == 3) {
                        listBean.setStatus(2);
                    }
                } else if (isVip == 0) {
                    // do nothing
                }
            }
            if (list != null && list.size() > 0) {
                // Every successful list reply builds a new adapter, so header refreshes also
                // rebuild the rows and their click listener.
                questionTypeAdapter = new QuestionTypeAdapter(R.layout.item_question_type, list);
                recyclerView.setAdapter(questionTypeAdapter);
                recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        // On each scroll-state change, the first attached child's top and adapter
                        // position are saved for initRecyclerViewLayout.
                        View topView = skyLayoutManager.getChildAt(0);
                        lastOffset = topView.getTop();
                        lastPosition = skyLayoutManager.getPosition(topView);
                    }

                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                    }
                });
                // One child-click listener serves three buttons in each row, told apart by view
                // id. The row's bean is fetched from the adapter by position.
                questionTypeAdapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        final QuestionTypeBean.ResultBean.ExaminationNewTypeDtoListBean listBean = (QuestionTypeBean.ResultBean.ExaminationNewTypeDtoListBean) adapter.getItem(position);
                        switch (view.getId()) {
                            case R.id.iv_challenge:
                                if (SoundUtil.SOUND_SWITCH == 1) {
                                    SoundPoolModule.playSound(soundPoolMap.get(1));
                                } else if (SoundUtil.SOUND_SWITCH == 0) {
                                    // do nothing
                                }
                                // name and type1Id are final locals, so the nested dialog and
                                // network callbacks below capture this tap's values.
                                final String name = listBean.getName().toString();
                                final String type1Id = listBean.getTypeId() + "";
                                // A new ChallengeDialog is built on each tap and stored in the
                                // field, so later callbacks that reference the field act on the
                                // latest dialog.
                                challengeDialog = new ChallengeDialog(QuestionTypeActivity.this, examLevel, challengeSuccessCount,
                                        collegeGrade, schoolId, subjectId, type1Id, name, flag, energyValue);
                                // When the dialog reports an energy change, the header is fetched
                                // again, which in turn reloads the list.
                                challengeDialog.setOnUpdateEnergyValueListener(new ChallengeDialog.OnUpdateEnergyValueListener() {
                                    @Override
                                    public void updateEnergyValue() {
                                        getTitleBarInfoDataByNetwork();
                                    }
                                });
                                challengeDialog.show();
                                challengeDialog.setOnButtonClickListener(new ChallengeDialog.OnButtonClickListener() {
                                    @Override
                                    public void refresh() {
                                        // The record-list dialog takes the place of the challenge
                                        // dialog, and its close shows the challenge dialog held in
                                        // the field again. Its energy callback refreshes the
                                        // header the same way.
                                        final ChallengeRecordListDialog recordDialog = new ChallengeRecordListDialog(QuestionTypeActivity.this, collegeGrade,
                                                schoolId, subjectId, type1Id, name, flag);
                                        challengeDialog.dismiss();
                                        recordDialog.show();
                                        recordDialog.setOnUpdateEnergyValueListener(new ChallengeRecordListDialog.OnUpdateEnergyValueListener() {
                                            @Override
                                            public void updateEnergyValue() {
                                                getTitleBarInfoDataByNetwork();
                                            }
                                        });
                                        recordDialog.setOnButtonClickListener(new ChallengeRecordListDialog.OnButtonClickListener() {
                                            @Override
                                            public void close() {
                                                recordDialog.dismiss();
                                                challengeDialog.show();
                                            }
                                        });
                                    }

                                    @Override
                                    public void changeAnotherGroup() {
                                        if (SoundUtil.SOUND_SWITCH == 1) {
                                            SoundPoolModule.playSound(soundPoolMap.get(1));
                                        } else if (SoundUtil.SOUND_SWITCH == 0) {
                                            // do nothing
                                        }
                                        // Asks for another challenge set for this type. A
                                        // successful reply is broadcast by the three-argument
                                        // initRecycleView, and a network error is ignored.
                                        OkHttpUtils.post()
                                                .url(url_challenge_list)
                                                .addParams("examinationTypeId", type1Id)
                                                .build()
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
                                                                initRecycleView(resp, type1Id, name);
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
                                        challengeDialog.dismiss();
                                    }
                                });
                                break;

                            case R.id.iv_pass_through:
                                if (SoundUtil.SOUND_SWITCH == 1) {
                                    SoundPoolModule.playSound(soundPoolMap.get(1));
                                } else if (SoundUtil.SOUND_SWITCH == 0) {
                                    // do nothing
                                }
                                // These go into fields and are copied to locals. The response
                                // handler reads the locals, so each reply keeps its own tap's
                                // type and name.
                                QuestionTypeActivity.this.name = listBean.getName() + "";
                                typeId = listBean.getTypeId() + "";
                                final String passTypeId = typeId;
                                final String passName = QuestionTypeActivity.this.name;
                                // The server checks this type's energy cost using
                                // EnergyValueType.ENERGY_VALUE_DECREASE_CHECKPOINT, and
                                // initVerifyResult acts on the reply code. Unlike the
                                // challenge-list request, a network error here shows a toast.
                                OkHttpUtils.post()
                                        .url(url_verify_checkpoint_energy)
                                        .addParams("energyValue", EnergyValueType.ENERGY_VALUE_DECREASE_CHECKPOINT)
                                        .addParams("examinationNewTypeId", typeId)
                                        .build()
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
                                                        initVerifyResult(QuestionTypeActivity.this, resp, passTypeId,
                                                                passName);
                                                    }
                                                });
                                            }

                                            @Override
                                            public void onError(Call call, Exception e) {
                                                handler.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        Toast.makeText(QuestionTypeActivity.this, "目前您的网速过慢...请再试一次！", Toast.LENGTH_SHORT).show();
                                                    }
                                                });
                                            }
                                        });
                                break;

                            case R.id.iv_video_play:
                                if (SoundUtil.SOUND_SWITCH == 1) {
                                    SoundPoolModule.playSound(soundPoolMap.get(1));
                                } else if (SoundUtil.SOUND_SWITCH == 0) {
                                    // do nothing
                                }
                                // An empty URL shows a toast instead of starting VideoActivity.
                                String url = listBean.getVideoUrl().toString();
                                if (!TextUtils.isEmpty(url)) {
                                    VideoActivity.start(QuestionTypeActivity.this, url);
                                } else {
                                    ToastUtil.showShortToast(QuestionTypeActivity.this, "暂无可播放视频");
                                }
                                break;
                            default:
                                break;
                        }
                    }
                });
            }
        } else {
            Toast.makeText(QuestionTypeActivity.this, "解析错误", Toast.LENGTH_SHORT).show();
        }
    }

    private void initVerifyResult(final Context context, String result, String typeId, String name) {
        // Acts on the energy-check reply by code. "0" opens the quiz, "12001" shows the energy
        // reminder with two share choices and "12002" shows the unlock dialog. Any other code does
        // nothing visible.
        VerifyCheckpointEnergyBean gsonBean = JsonUtil.jsonToBean(result, VerifyCheckpointEnergyBean.class);
        String errorCode = gsonBean.getErrorCode();
        if (errorCode.equals("0")) {
            // flag must not be null for this switch. The three known flags start
            // CheckpointQuestionActivity with the same six extras, and an unknown flag starts
            // nothing.
            switch (flag) {
                case "music":
                    Intent intent = new Intent(this, CheckpointQuestionActivity.class);
                    intent.putExtra("collegeGrade", collegeGrade);
                    intent.putExtra("schoolId", schoolId);
                    intent.putExtra("subjectId", subjectId);
                    intent.putExtra("typeId", typeId);
                    intent.putExtra("name", name);
                    intent.putExtra("flag", flag);
                    startActivity(intent);
                    break;
                case "earTraining":
                    Intent intent1 = new Intent(this, CheckpointQuestionActivity.class);
                    intent1.putExtra("collegeGrade", collegeGrade);
                    intent1.putExtra("typeId", typeId);
                    intent1.putExtra("subjectId", subjectId);
                    intent1.putExtra("schoolId", schoolId);
                    intent1.putExtra("name", name);
                    intent1.putExtra("flag", flag);
                    startActivity(intent1);
                    break;
                case "commonSense":
                    Intent intent2 = new Intent(this, CheckpointQuestionActivity.class);
                    intent2.putExtra("collegeGrade", collegeGrade);
                    intent2.putExtra("typeId", typeId);
                    intent2.putExtra("subjectId", subjectId);
                    intent2.putExtra("schoolId", schoolId);
                    intent2.putExtra("name", name);
                    intent2.putExtra("flag", flag);
                    startActivity(intent2);
                    break;
                default:
                    break;
            }
        } else if (errorCode.equals("12001")) {
            /**
             * 体力不足弹窗提醒
             */
            final EnergyRemindDialog energyRemindDialog = new EnergyRemindDialog(context);
            // A new reminder dialog is built for each such reply, and the dialog sound plays after
            // it is shown.
            energyRemindDialog.show();
            if (SoundUtil.SOUND_SWITCH == 1) {
                SoundPoolModule.playSound(soundPoolMap.get(8));
            } else if (SoundUtil.SOUND_SWITCH == 0) {
                // do nothing
            }
            energyRemindDialog.setOnButtonClickListener(new EnergyRemindDialog.OnButtonClickListener() {
                @Override
                public void close() {
                    energyRemindDialog.dismiss();
                }

                @Override
                public void shareToWX() {
                    // Shares the stored link, title, text and image, resized to 100 by 100, to
                    // WEIXIN_CIRCLE. The result reaches umShareListener, which requests the energy
                    // reward.
                    energyRemindDialog.dismiss();
                    //获取网络图片
                    UMImage image = new UMImage(QuestionTypeActivity.this, shareImage);
                    //压缩图片
                    image.resize(100, 100);
                    new ShareAction(QuestionTypeActivity.this)
                            .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)//传入平台
                            .withTargetUrl(shareAddress)//分享 Web 链接地址
                            .withText(shareContent)//分享内容
                            .withTitle(shareTitle)//分享标题
                            .withMedia(image)
                            .setCallback(umShareListener)//回调监听器
                            .share();
                }

                @Override
                public void shareToQQ() {
                    // The same payload goes to QZONE through the same listener, which reports
                    // shareType "2" for it.
                    energyRemindDialog.dismiss();
                    //获取网络图片
                    UMImage image = new UMImage(QuestionTypeActivity.this, shareImage);
                    //压缩图片
                    image.resize(100, 100);
                    new ShareAction(QuestionTypeActivity.this)
                            .setPlatform(SHARE_MEDIA.QZONE)
                            .withTitle(shareTitle)
                            .withText(shareContent)
                            .withMedia(image)
                            .withTargetUrl(shareAddress)
                            .setCallback(umShareListener)
                            .share();
                }
            });
        } else if (errorCode.equals("12002")) {
            /**
             * 此题型由于是收费题型，请开通会员
             */
            final CheckPointUnlockDialog checkPointUnlockDialog = new CheckPointUnlockDialog(this);
            // Shown for a type that the server refuses with code "12002". The dialog sound
            // follows.
            checkPointUnlockDialog.show();
            if (SoundUtil.SOUND_SWITCH == 1) {
                SoundPoolModule.playSound(soundPoolMap.get(8));
            } else if (SoundUtil.SOUND_SWITCH == 0) {
                // do nothing
            }
            checkPointUnlockDialog.setOnButtonClickListener(new CheckPointUnlockDialog.OnButtonClickListener() {
                @Override
                public void openAllCheckpoint() {
                    // Starts VipExclusiveActivity with the same extras and vipFlag as the header's
                    // VIP controls.
                    checkPointUnlockDialog.dismiss();
                    Intent intent3 = new Intent(QuestionTypeActivity.this, VipExclusiveActivity.class);
                    intent3.putExtra("collegeGrade", collegeGrade);
                    intent3.putExtra("schoolId", schoolId);
                    intent3.putExtra("subjectId", subjectId);
                    intent3.putExtra("flag", flag);
                    intent3.putExtra("vipFlag", "soundBaseVipPageQuestionType");
                    startActivity(intent3);
                }

                @Override
                public void slowlyCheckpoint() {
                    // Both slowlyCheckpoint and close only dismiss the dialog.
                    checkPointUnlockDialog.dismiss();
                }

                @Override
                public void close() {
                    checkPointUnlockDialog.dismiss();
                }
            });
        }
    }

    private void initRecycleView(String resp, String typeId, String name) {
        // On code "0" the list is cast to Serializable, which requires the list object returned by
        // the bean to implement it. It is then broadcast with action
        // android.intent.action.changeAnotherGroup to any registered receiver. Other codes show
        // the slow-network toast.
        ChallengeListBean gsonBeans = JsonUtil.jsonToBean(resp, ChallengeListBean.class);
        if (gsonBeans.getErrorCode().equals("0")) {
            List<ChallengeListBean.ResultBean> challengeListBeen = gsonBeans.getResult();
            Intent intent = new Intent();
            intent.putExtra("challengeList", (Serializable) challengeListBeen);
            intent.setAction("android.intent.action.changeAnotherGroup");
            sendBroadcast(intent);
        } else {
            Toast.makeText(QuestionTypeActivity.this, "目前您的网速过慢...请再试一次！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 第一次分享后增加体力
     */
    private void initShareAddEnergyValue(String resp) {
        // On code "0" the header is fetched again so the energy shown matches the server. The "+5"
        // toast text is fixed and not read from the reply.
        ShareAddEnergyBean gsonBean = JsonUtil.jsonToBean(resp, ShareAddEnergyBean.class);
        String errorCode = gsonBean.getErrorCode();
        if (errorCode.equals("0")) {
            getTitleBarInfoDataByNetwork();
            ToastUtil.showShortToast(QuestionTypeActivity.this, "体力 +5");
        } else {
            Toast.makeText(QuestionTypeActivity.this, "解析错误", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onResume() {
        // Icons and music follow the static switch on every resume, so a change made elsewhere
        // shows up here. Music is restarted only when the switch is 1.
        if (SoundUtil.SOUND_SWITCH == 1) {
            backgroundMusic.playBackgroundMusic(true);
            ivVoice.setVisibility(View.VISIBLE);
            ivVoiceQuiet.setVisibility(View.GONE);
        } else if (SoundUtil.SOUND_SWITCH == 0) {
            ivVoice.setVisibility(View.GONE);
            ivVoiceQuiet.setVisibility(View.VISIBLE);
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Music pauses whenever the screen leaves the foreground, and onResume restarts it only if
        // sound is on.
        backgroundMusic.pauseBackgroundMusic();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Unloads each sample this screen loaded, so the shared pool does not keep them after the
        // activity is gone.
        for (Integer soundId : soundPoolMap.values()) {
            soundPool.unload(soundId);
        }
        super.onDestroy();
    }

    @Override
    protected Subscription subscribeEvents() {
        // Events are handled on the main thread because of observeOn. Each WeChatPayEvent or
        // PayTreasureEvent triggers a header refresh, which reloads VIP state, energy and the
        // list; other event types are ignored.
        return RxBus.getInstance().toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        if (o instanceof WeChatPayEvent) {
                            onWeChatPayEvent((WeChatPayEvent) o);
                        } else if (o instanceof PayTreasureEvent) {
                            onPayTreasureEvent((PayTreasureEvent) o);
                        }
                    }

                }).subscribe(RxBus.defaultSubscriber());
    }

    /**
     * The event's contents are not read; receiving it is enough to refresh.
     */
    private void onPayTreasureEvent(PayTreasureEvent event) {
        getTitleBarInfoDataByNetwork();
    }

    private void onWeChatPayEvent(WeChatPayEvent event) {
        getTitleBarInfoDataByNetwork();
    }
}
