/*
 * Runs a mock-exam entry screen. On creation it loads sound effects into a SoundPool, reads share
 * texts from preferences and school, subject and grade from the intent, and starts two independent
 * POST requests. The title-info response fills the header (VIP state, rank, energy, experience
 * bar, avatar) and arms the random-paper button. The mock-type response supplies
 * examinationNewTypeId and the star rating. Starting a paper needs VIP or at least 10 energy;
 * otherwise a dialog offers sharing, and a successful share posts an energy request and then
 * refetches title info, as do resuming and payment events.
 */
package com.synerel.fargao.project.musicbase.activity;

import android.content.Intent;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.synerel.fargao.project.mine.user.UserHelper;
import com.synerel.fargao.project.mine.user.event.PayTreasureEvent;
import com.synerel.fargao.project.mine.user.event.WeChatPayEvent;
import com.synerel.fargao.project.mine.vip.activity.VipExclusiveActivity;
import com.synerel.fargao.project.musicbase.bean.MockTypeBean;
import com.synerel.fargao.project.musicbase.bean.ShareAddEnergyBean;
import com.synerel.fargao.project.musicbase.bean.TitleInfoBean;
import com.synerel.fargao.project.musicbase.dialog.EnergyRemindDialog;
import com.synerel.fargao.project.musicbase.dialog.LoadingDialog;
import com.synerel.fargao.project.musicbase.dialog.PersonRecordDialog;
import com.synerel.fargao.project.musicbase.dialog.RankDialog;
import com.synerel.fargao.project.musicbase.module.BackgroundMusic;
import com.synerel.fargao.project.musicbase.module.SoundPoolModule;
import com.synerel.fargao.project.musicbase.service.SoundService;
import com.synerel.fargao.project.musicbase.util.Constant;
import com.synerel.fargao.project.musicbase.util.JsonUtil;
import com.synerel.fargao.project.musicbase.util.SoundUtil;
import com.synerel.fargao.project.musicbase.util.ToastUtil;
import com.synerel.fargao.project.musicbase.view.ArtTextView;
import com.synerel.fargao.project.wegit.net.RequestAdapter;
import com.synerel.fargao.project.wegit.util.SharedPreferenceUtil;
import com.ixrotra.R;
import com.ixrotra.utils.rx.RxBus;
import com.zhy.http.okhttp.OkHttpUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Most state lives in fields filled by network callbacks, and click handlers read those fields
 * only at click time. The static SoundUtil.SOUND_SWITCH (1 on, 0 off) gates the sound effects and
 * background-music restarts here.
 */
public class MockExamTypeActivity extends BaseScreenOrientationActivity {
    @BindView(R.id.iv_photo)
    CircleImageView ivPhoto;
    @BindView(R.id.tv_nickname)
    ArtTextView tvNickname;
    @BindView(R.id.tv_rank)
    ArtTextView tvRank;
    @BindView(R.id.tv_energy_value)
    ArtTextView tvEnergyValue;
    @BindView(R.id.iv_voice_quiet)
    ImageView ivVoiceQuiet;
    @BindView(R.id.iv_voice)
    ImageView ivVoice;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.my_progress)
    ProgressBar myProgress;
    @BindView(R.id.iv_is_vip)
    ArtTextView ivIsVip;
    @BindView(R.id.tv_experience_value_start)
    ArtTextView tvExperienceValueStart;
    @BindView(R.id.tv_experience_value)
    ArtTextView tvExperienceValue;
    @BindView(R.id.iv_open_vip)
    ArtTextView ivOpenVip;
    @BindView(R.id.rb_star_first)
    RadioButton rbStarFirst;
    @BindView(R.id.rb_star_second)
    RadioButton rbStarSecond;
    @BindView(R.id.rb_star_third)
    RadioButton rbStarThird;
    @BindView(R.id.iv_random_test_paper)
    ImageView ivRandomTestPaper;
    @BindView(R.id.fl_mock_type)
    RelativeLayout flMockType;
    private ImageView iv_random_test_paper;
    private LoadingDialog loadingDialog;
    /**
     * Built once per instance from the static Constant values, so a jsessionid or soleId changed
     * after this activity is constructed is not picked up by its later title-info requests.
     */
    private String url_title_info = Constant.SOUND_BASE_TITLE_INFO + ";jsessionid=" + Constant.jsessionid + "?soleId=" + Constant.soleId;
    private String url_mock_type = Constant.QUERY_SOUND_BASE_MOCK_EXAM_TYPE_DATA + RequestAdapter.getForMyParams();
    private String shareTitle;
    private String shareContent;
    private String shareImage;
    private String shareAddress;
    /**
     * Created with no Looper argument while the activity is constructed on the main thread, so
     * every Runnable posted from the OkHttp callbacks runs on the UI thread and may touch views.
     */
    private Handler handler = new Handler();
    /**
     * Set in the share success callback: "1" for WEIXIN_CIRCLE, "2" for QZONE; any other platform
     * keeps whatever value a previous share left, initially null.
     */
    private String shareType;
    private String url_add_energy_value = Constant.SOUND_BASE_ADD_ENERGY_VALUE + "?soleId=" + Constant.soleId;
    private RankDialog rankDialog;
    private PersonRecordDialog personRecordDialog;
    private boolean isLackOfEnergy;
    /**
     * Kept as the decimal text of the server's integer, so the Integer.parseInt in the
     * random-paper click handler always gets parseable input.
     */
    private String energyValue;
    /**
     * Server flag; 1 means VIP and skips the energy check, 0 shows the open-VIP button. Any other
     * value leaves both VIP views as they were.
     */
    private int isVip;
    /**
     * Stays 0, the int default, until a successful mock-type response, so a paper started before
     * that response arrives is launched with typeId 0.
     */
    private int examinationNewTypeId;
    private String schoolId;
    private String subjectId;
    private String collegeGrade;
    private String rank;
    private String experienceValue;
    private BackgroundMusic backgroundMusic;
    private SoundPool soundPool;
    /**
     * Maps local keys to the sound IDs returned by SoundPool.load; key 1 is the key-press sound
     * and key 8 the dialog sound played throughout this class. Every stored ID is unloaded in
     * onDestroy.
     */
    private Map<Integer, Integer> soundPoolMap;
    private Intent musicIntent;
    /**
     * Chooses the experience-bar range in initTitleInfo and is handed to RankDialog only when that
     * dialog is first built.
     */
    private int examLevel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mock_type);
        ButterKnife.bind(this);

        backgroundMusic = BackgroundMusic.getInstance(this);
        soundPoolMap = new HashMap<>();
        // SoundPool.load works asynchronously, so a play request issued before a sample finishes
        // loading can be silent.
        if (soundPool == null)
            soundPool = SoundPoolModule.getInstance();
        soundPoolMap.put(1, soundPool.load(this, R.raw.sound_press_key, 1));
        soundPoolMap.put(8, soundPool.load(this, R.raw.sound_dialog, 1));
        soundPoolMap.put(14, soundPool.load(this, R.raw.sound_person_record, 1));
        soundPoolMap.put(18, soundPool.load(this, R.raw.sound_person_record, 1));

        // Read once here; the energy dialog's share buttons reuse these strings for the link,
        // text, title and image.
        shareAddress = SharedPreferenceUtil.getString("shareAddress");
        shareTitle = SharedPreferenceUtil.getString("shareTitle");
        shareImage = SharedPreferenceUtil.getString("shareImage");
        shareContent = SharedPreferenceUtil.getString("shareContent");
        schoolId = getIntent().getStringExtra("schoolId");
        subjectId = getIntent().getStringExtra("subjectId");
        collegeGrade = getIntent().getStringExtra("collegeGrade");

        // Only these two grade values swap the background; any other grade keeps the layout's own
        // background.
        switch (collegeGrade) {
            case "examinationPrimary":
                flMockType.setBackgroundResource(R.drawable.icon_bg_yinji_main);
                break;
            case "examinationMedium":
                flMockType.setBackgroundResource(R.drawable.icon_bg_music_base_grade_middle);
                break;
        }

        // The loading dialog is shown before both requests start and is dismissed when the
        // title info returns errorCode "0" or the title info request fails.
        initLoadingDialog();
        // The two requests are not chained, so the header and the star rating can be filled in
        // either order; onResume also requests title info, so a fresh launch fetches it twice.
        getTitleBarInfoDataByNetwork();
        getDataByNetwork();
    }

    //开启音乐服务
    private void startMusicService() {
        musicIntent = new Intent(this, SoundService.class);
        musicIntent.putExtra("playing", true);
        startService(musicIntent);
    }

    //初始化加载进度条
    private void initLoadingDialog() {
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
    }

    //返回上一页
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Rather than just returning, this opens CheckpointActivity with collegeGrade and schoolId
        // so that screen can rebuild itself, matching the back icon's behaviour.
        Intent intent = new Intent(MockExamTypeActivity.this, CheckpointActivity.class);
        intent.putExtra("collegeGrade", collegeGrade);
        intent.putExtra("schoolId", schoolId);
        startActivity(intent);
        finish();
    }

    /**
     * ButterKnife routes clicks from the six listed views here; the random-paper button is wired
     * separately in initTitleInfo because it depends on title-info data.
     */
    @OnClick({R.id.iv_photo, R.id.iv_voice, R.id.iv_voice_quiet, R.id.iv_back, R.id.iv_open_vip, R.id.iv_is_vip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_photo:
                // Disabling the avatar for one second, re-enabled by the postDelayed below, stops
                // rapid taps from reopening and rewiring the record dialog.
                ivPhoto.setClickable(false);
                if (SoundUtil.SOUND_SWITCH == 1) {
                    SoundPoolModule.playSound(soundPoolMap.get(1));
                } else if (SoundUtil.SOUND_SWITCH == 0) {

                }
                // Created once and reused; its listener is reassigned on every tap, replacing the
                // previous one.
                if (personRecordDialog == null)
                    personRecordDialog = new PersonRecordDialog(this);
                personRecordDialog.show();
                if (SoundUtil.SOUND_SWITCH == 1) {
                    SoundPoolModule.playSound(soundPoolMap.get(8));
                } else if (SoundUtil.SOUND_SWITCH == 0) {

                }

                personRecordDialog.setOnButtonClickListener(new PersonRecordDialog.OnButtonClickListener() {
                    @Override
                    public void refresh() {
                        personRecordDialog.dismiss();
                        // Built only once with the examLevel known at that moment; a later level
                        // change from a refreshed title response does not reach an already-built
                        // rank dialog.
                        if (rankDialog == null)
                            rankDialog = new RankDialog(MockExamTypeActivity.this, examLevel);
                        rankDialog.show();
                        if (SoundUtil.SOUND_SWITCH == 1) {
                            SoundPoolModule.playSound(soundPoolMap.get(8));
                        } else if (SoundUtil.SOUND_SWITCH == 0) {

                        }
                        // Closing the rank dialog returns the user to the record dialog rather
                        // than to the screen.
                        rankDialog.setOnButtonClickListener(new RankDialog.OnButtonClickListener() {
                            @Override
                            public void close() {
                                rankDialog.dismiss();
                                if (personRecordDialog == null)
                                    personRecordDialog = new PersonRecordDialog(MockExamTypeActivity.this);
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
                // The switch is written before the check, so only the pause branch can run and no
                // key-press sound plays when muting.
                SoundUtil.SOUND_SWITCH = 0;
                if (SoundUtil.SOUND_SWITCH == 1) {
                    SoundPoolModule.playSound(soundPoolMap.get(1));
                } else if (SoundUtil.SOUND_SWITCH == 0) {
                    backgroundMusic.pauseBackgroundMusic();
                }
                ivVoiceQuiet.setVisibility(View.VISIBLE);
                ivVoice.setVisibility(View.GONE);
                break;
            case R.id.iv_voice_quiet:
                // Writing 1 first guarantees the key-press sound and background music both start
                // when unmuting.
                SoundUtil.SOUND_SWITCH = 1;
                if (SoundUtil.SOUND_SWITCH == 1) {
                    SoundPoolModule.playSound(soundPoolMap.get(1));
                    backgroundMusic.playBackgroundMusic(true);
                } else if (SoundUtil.SOUND_SWITCH == 0) {

                }
                ivVoiceQuiet.setVisibility(View.GONE);
                ivVoice.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_back:
                if (SoundUtil.SOUND_SWITCH == 1) {
                    SoundPoolModule.playSound(soundPoolMap.get(1));
                } else if (SoundUtil.SOUND_SWITCH == 0) {

                }
                // Same navigation as onBackPressed: reopen CheckpointActivity with grade and
                // school, then finish.
                Intent intent = new Intent(MockExamTypeActivity.this, CheckpointActivity.class);
                intent.putExtra("collegeGrade", collegeGrade);
                intent.putExtra("schoolId", schoolId);
                startActivity(intent);
                finish();
                break;
            case R.id.iv_is_vip:
                // Both VIP views open the same page with identical extras; vipFlag tells
                // VipExclusiveActivity which screen it was opened from.
                Intent vipIntent = new Intent(this, VipExclusiveActivity.class);
                vipIntent.putExtra("collegeGrade", collegeGrade);
                vipIntent.putExtra("schoolId", schoolId);
                vipIntent.putExtra("subjectId", subjectId);
                vipIntent.putExtra("vipFlag", "soundBaseVipPageMockExamType");
                startActivity(vipIntent);
                break;
            case R.id.iv_open_vip:
                Intent vipIntent1 = new Intent(this, VipExclusiveActivity.class);
                vipIntent1.putExtra("collegeGrade", collegeGrade);
                vipIntent1.putExtra("schoolId", schoolId);
                vipIntent1.putExtra("subjectId", subjectId);
                vipIntent1.putExtra("vipFlag", "soundBaseVipPageMockExamType");
                startActivity(vipIntent1);
                break;
        }
    }

    //通过网络请求获取TitleBar数据
    private void getTitleBarInfoDataByNetwork() {
        // The response is handed to the UI thread through the handler before parsing, since
        // initTitleInfo updates views. A failed request only dismisses the loading dialog.
        OkHttpUtils.post()
                .url(url_title_info)
                .build()
                .execute(new com.zhy.http.okhttp.callback.Callback<String>() {
                    @Override
                    public String parseNetworkResponse(Response response) throws Exception {
                        // Runs on OkHttp's worker thread; the body can be read only once, so the
                        // string is returned and handed on to onResponse.
                        String resultTitleInfo = response.body().string();
                        return resultTitleInfo;
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                loadingDialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, final String resp) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                initTitleInfo(resp);
                            }
                        });
                    }

                });

    }

    //解析TitleInfo
    private void initTitleInfo(String json) {
        // Only errorCode "0" updates state and dismisses the loading dialog; any other code shows
        // a toast and leaves the previous header values in place.
        TitleInfoBean titleInfoBean = JsonUtil.jsonToBean(json, TitleInfoBean.class);
        if (titleInfoBean.getErrorCode().equals("0")) {
            loadingDialog.dismiss();
            examLevel = titleInfoBean.getResult().getExamLevel();
            isVip = titleInfoBean.getResult().getIsVip();
            switch (isVip) {
                case 0:
                    ivIsVip.setVisibility(View.GONE);
                    ivOpenVip.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    ivIsVip.setVisibility(View.VISIBLE);
                    ivOpenVip.setVisibility(View.GONE);
                    break;
            }
            // Rank, experience and energy are stored as strings through concatenation;
            // experienceValue and energyValue are parsed back to int below and in the click
            // handler.
            rank = titleInfoBean.getResult().getRanking() + "";
            experienceValue = titleInfoBean.getResult().getExamValue() + "";
            energyValue = titleInfoBean.getResult().getEnergy().getExaminationValue() + "";
            // The listener is replaced on every successful title response, so it always reads the
            // latest isVip, energyValue and examinationNewTypeId at the moment of the click.
            ivRandomTestPaper.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (SoundUtil.SOUND_SWITCH == 1) {
                        SoundPoolModule.playSound(soundPoolMap.get(1));
                    } else if (SoundUtil.SOUND_SWITCH == 0) {

                    }

                    // The VIP branch also passes isVip as a string extra; the non-VIP branch below
                    // starts the same activity without that extra.
                    if (isVip == 1) {
                        Intent intent = new Intent(MockExamTypeActivity.this, MockExamSingleActivity.class);
                        intent.putExtra("flag", "examinationTest");
                        intent.putExtra("schoolId", schoolId);
                        intent.putExtra("subjectId", subjectId);
                        intent.putExtra("typeId", examinationNewTypeId);
                        intent.putExtra("collegeGrade", collegeGrade);
                        intent.putExtra("isVip", isVip + "");
                        startActivity(intent);
                    } else {
                        // Energy below 10 blocks the exam; for example "9" shows the energy dialog
                        // and returns, while "10" falls through to start MockExamSingleActivity.
                        // No energy is deducted in this class.
                        if (Integer.parseInt(energyValue) < 10) {
                            isLackOfEnergy = true;
                            if (isLackOfEnergy) {
                                final EnergyRemindDialog energyRemindDialog = new EnergyRemindDialog(MockExamTypeActivity.this);
                                energyRemindDialog.show();
                                if (SoundUtil.SOUND_SWITCH == 1) {
                                    SoundPoolModule.playSound(soundPoolMap.get(8));
                                } else if (SoundUtil.SOUND_SWITCH == 0) {

                                }
                                energyRemindDialog.setOnButtonClickListener(new EnergyRemindDialog.OnButtonClickListener() {
                                    @Override
                                    public void close() {
                                        energyRemindDialog.dismiss();
                                    }

                                    @Override
                                    public void shareToWX() {
                                        energyRemindDialog.dismiss();
                                        // Both share buttons build the same 100 by 100 image from
                                        // the stored share image and report through
                                        // umShareListener, which grants energy on success.
                                        UMImage image = new UMImage(MockExamTypeActivity.this, shareImage);

                                        image.resize(100, 100);
                                        new ShareAction(MockExamTypeActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)//传入平台
                                                .withTargetUrl(shareAddress)
                                                .withText(shareContent)
                                                .withTitle(shareTitle)
                                                .withMedia(image)
                                                .setCallback(umShareListener)//回调监听器
                                                .share();
                                    }

                                    @Override
                                    public void shareToQQ() {
                                        energyRemindDialog.dismiss();
                                        UMImage image = new UMImage(MockExamTypeActivity.this, shareImage);

                                        image.resize(100, 100);
                                        new ShareAction(MockExamTypeActivity.this).setPlatform(SHARE_MEDIA.QZONE)//传入平台
                                                .withTargetUrl(shareAddress)
                                                .withText(shareContent)
                                                .withTitle(shareTitle)
                                                .withMedia(image)
                                                .setCallback(umShareListener)//回调监听器
                                                .share();
                                    }
                                });
                                // Returning here prevents the exam intent below from starting
                                // while energy is too low.
                                return;
                            }
                        }
                        Intent intent = new Intent(MockExamTypeActivity.this, MockExamSingleActivity.class);
                        intent.putExtra("flag", "examinationTest");
                        intent.putExtra("schoolId", schoolId);
                        intent.putExtra("subjectId", subjectId);
                        intent.putExtra("typeId", examinationNewTypeId);
                        intent.putExtra("collegeGrade", collegeGrade);
                        startActivity(intent);
                    }
                }

            });

            String nickname = SharedPreferenceUtil.getUserConfig("nickname");
            String head = SharedPreferenceUtil.getUserConfig("head");
            String sex = SharedPreferenceUtil.getUserConfig("sex");

            // Each level maps experience onto its own range. Level 1 shows 0 to 1200 and uses raw
            // experience; level 2 shows 1200 to 2600, max 1400, progress experience minus 1200, so
            // 1500 shows 300 of 1400; level 3 shows 2600 to 5800, max 3200.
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
                    // Level 4 sets only the start label and ends with the bar full at 5800; the
                    // end label keeps whatever text it already had. Levels outside 1 to 4 leave
                    // the bar and labels unchanged.
                    tvExperienceValueStart.setText("5800");
                    myProgress.setProgress(Integer.parseInt(experienceValue));
                    myProgress.setMax(5800);
                    myProgress.setProgress(5800);
                    ivPhoto.setBackgroundResource(R.drawable.icon_bg_photo_navigation_bar_super_golden);
                    break;
            }
            // A stored head URL is loaded through Picasso; otherwise a built-in avatar is chosen
            // from the stored sex value.
            if (!TextUtils.isEmpty(head)) {
                Picasso.with(getApplicationContext()).load(head).into(ivPhoto);
            } else {
                ivPhoto.setImageResource(UserHelper.getUserHearResId(sex));
            }
            tvNickname.setText(nickname);
            tvRank.setText(rank);
            tvEnergyValue.setText(energyValue);
        } else {
            Toast.makeText(this, "解析错误", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Posts schoolId to fetch the mock-exam type; a failed request is ignored, so the stars keep
     * their layout state and examinationNewTypeId stays at its previous value.
     */
    private void getDataByNetwork() {
        OkHttpUtils.post()
                .url(url_mock_type)
                .addParams("schoolId", schoolId)
                .build()
                .execute(new com.zhy.http.okhttp.callback.Callback<String>() {
                    @Override
                    public String parseNetworkResponse(Response response) throws Exception {
                        String resultTypeInfo = response.body().string();
                        return resultTypeInfo;
                    }

                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(Call call, final String resp) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                initMockType(resp);
                            }
                        });
                    }

                });

    }

    /**
     * Sets the exam type id and converts bloodAmount into 0 to 3 checked stars; a non-"0"
     * errorCode or a null result changes nothing.
     */
    private void initMockType(String json) {
        MockTypeBean mockTypeBean = JsonUtil.jsonToBean(json, MockTypeBean.class);
        MockTypeBean.ResultBean resultBean = mockTypeBean.getResult();
        if (mockTypeBean.getErrorCode().equals("0") && resultBean != null) {
            int bloodAmount = mockTypeBean.getResult().getBloodAmount();
            examinationNewTypeId = mockTypeBean.getResult().getExaminationTypeId();
            // Exactly 100 gives three stars, 60 to 99 two, 1 to 59 one; 0, negatives and values
            // above 100 fall to the else branch and clear all three. The two-star and one-star
            // branches only check stars and never uncheck the others.
            if (bloodAmount == 100) {
                rbStarFirst.setChecked(true);
                rbStarSecond.setChecked(true);
                rbStarThird.setChecked(true);
            } else if (bloodAmount >= 60 && bloodAmount < 100) {
                rbStarFirst.setChecked(true);
                rbStarSecond.setChecked(true);
            } else if (bloodAmount > 0 && bloodAmount < 60) {
                rbStarFirst.setChecked(true);
            } else {
                rbStarFirst.setChecked(false);
                rbStarSecond.setChecked(false);
                rbStarThird.setChecked(false);
            }
        }
    }

    /**
     * Handles share outcomes from both share buttons. Only success contacts the server, asking to
     * add energy with key "firstshare"; failure and cancel just show a toast.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat", "platform" + platform);

            Toast.makeText(MockExamTypeActivity.this, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
            if (platform.equals(SHARE_MEDIA.WEIXIN_CIRCLE)) {
                shareType = "1";
            } else if (platform.equals(SHARE_MEDIA.QZONE)) {
                shareType = "2";
            }
            // The add-energy response is routed through the handler to initShareAddEnergyValue; a
            // failed request is ignored and the energy value is not refreshed.
            OkHttpUtils.post()
                    .url(url_add_energy_value)
                    .addParams("userId", Constant.userId)
                    .addParams("type", "2")
                    .addParams("shareType", shareType)
                    .addParams("key", "firstshare")
                    .build()
                    .execute(new com.zhy.http.okhttp.callback.Callback<String>() {

                        @Override
                        public String parseNetworkResponse(Response response) throws Exception {
                            String resultAddEnergyValue = response.body().string();
                            return resultAddEnergyValue;
                        }

                        @Override
                        public void onError(Call call, Exception e) {

                        }

                        @Override
                        public void onResponse(Call call, final String resp) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    initShareAddEnergyValue(resp);
                                }
                            });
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

            // Failure shows a toast and logs the throwable's message only when one is supplied.
            Toast.makeText(MockExamTypeActivity.this, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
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
            Toast.makeText(MockExamTypeActivity.this, platform + " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };

    //解析分享增加体力数据
    private void initShareAddEnergyValue(String json) {
        ShareAddEnergyBean shareAddEnergyBean = JsonUtil.jsonToBean(json, ShareAddEnergyBean.class);
        if (shareAddEnergyBean.getErrorCode().equals("0")) {
            getTitleBarInfoDataByNetwork();
            ToastUtil.showShortToast(MockExamTypeActivity.this, "体力 +5");
        } else {
            Toast.makeText(this, "解析错误", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onResume() {
        // Refetching on every resume picks up energy, VIP or experience changes made on screens
        // opened from here, such as the exam or VIP pages.
        getTitleBarInfoDataByNetwork();
        super.onResume();
        // SOUND_SWITCH is static, so the voice icons are rebuilt from it on every resume, and
        // music restarts only when sound is on.
        if (SoundUtil.SOUND_SWITCH == 1) {
            backgroundMusic.playBackgroundMusic(true);
            ivVoice.setVisibility(View.VISIBLE);
            ivVoiceQuiet.setVisibility(View.GONE);
        } else if (SoundUtil.SOUND_SWITCH == 0) {
            ivVoice.setVisibility(View.GONE);
            ivVoiceQuiet.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paused whatever the switch says, so music never keeps playing while this screen is
        // hidden.
        backgroundMusic.pauseBackgroundMusic();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // The pool comes from SoundPoolModule.getInstance() rather than being created here, so
        // only the IDs this activity loaded are unloaded and the pool itself is not released.
        for (Integer soundId : soundPoolMap.values()) {
            soundPool.unload(soundId);
        }
        super.onDestroy();
    }

    /**
     * Supplies the base class with an RxBus subscription observed on the main thread; both payment
     * events refetch title info so the VIP badge and energy reflect the purchase.
     */
    @Override
    protected Subscription subscribeEvents() {
        return RxBus.getInstance()
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object obj) {
                        if (obj instanceof WeChatPayEvent) {
                            onWeChatPayEvent((WeChatPayEvent) obj);
                        } else if (obj instanceof PayTreasureEvent) {
                            onPayTreasureEvent((PayTreasureEvent) obj);
                        }
                    }
                })
                .subscribe(RxBus.defaultSubscriber());
    }

    private void onPayTreasureEvent(PayTreasureEvent obj) {
        getTitleBarInfoDataByNetwork();
    }

    private void onWeChatPayEvent(WeChatPayEvent obj) {
        getTitleBarInfoDataByNetwork();
    }
}
