/*
 * Runs the checkpoint screen of a graded music-theory adventure. It posts the school id to the
 * server and fills a header with nickname, rank, experience bar, energy and VIP state. It also
 * fills a horizontal pager of subjects whose clicks open question screens, and slides a mascot
 * image in step with the pager's scroll. Around that sit chains of dialogs: a first-run guide
 * overlay, a welcome/daily-task dialog, a mock-test prompt, a free VIP trial behind a gift box,
 * and energy top-up by sharing. Fields filled by initRecycleView (isVip, energyValue, rank,
 * examLevel, experienceValue) are read later by those dialogs. getDataByNetwork is re-run after
 * daily-task updates, a successful share reward, broadcasts and payment events so the header and
 * pager stay current.
 */
package com.synerel.fargao.project.musicbase.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.RectF;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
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
import com.synerel.fargao.project.main.IntentAllActivityHelper;
import com.synerel.fargao.project.mine.user.UserHelper;
import com.synerel.fargao.project.mine.user.event.PayTreasureEvent;
import com.synerel.fargao.project.mine.user.event.WeChatPayEvent;
import com.synerel.fargao.project.mine.vip.activity.VipExclusiveActivity;
import com.synerel.fargao.project.musicbase.adapter.CenterRecyclerViewPagerAdapter;
import com.synerel.fargao.project.musicbase.bean.CheckpointBean;
import com.synerel.fargao.project.musicbase.bean.RandomDailyTaskBean;
import com.synerel.fargao.project.musicbase.bean.ReceiveFreeVipBean;
import com.synerel.fargao.project.musicbase.bean.ShareAddEnergyBean;
import com.synerel.fargao.project.musicbase.bean.VerifyCheckpointEnergyBean;
import com.synerel.fargao.project.musicbase.dialog.AdventureIntroduceDialog;
import com.synerel.fargao.project.musicbase.dialog.CheckPointUnlockDialog;
import com.synerel.fargao.project.musicbase.dialog.CollegeDialog;
import com.synerel.fargao.project.musicbase.dialog.DailyTaskDialog;
import com.synerel.fargao.project.musicbase.dialog.EnergyRemindDialog;
import com.synerel.fargao.project.musicbase.dialog.FirstLoginGrandPresentDialog;
import com.synerel.fargao.project.musicbase.dialog.LoadingDialog;
import com.synerel.fargao.project.musicbase.dialog.MockScoreDialog;
import com.synerel.fargao.project.musicbase.dialog.OverdueRemindDialog;
import com.synerel.fargao.project.musicbase.dialog.PersonRecordDialog;
import com.synerel.fargao.project.musicbase.dialog.RankDialog;
import com.synerel.fargao.project.musicbase.dialog.ToneModuleTestDialog;
import com.synerel.fargao.project.musicbase.dialog.UnlockAllCheckpointDialog;
import com.synerel.fargao.project.musicbase.dialog.WelcomeLoginDialog;
import com.synerel.fargao.project.musicbase.module.BackgroundMusic;
import com.synerel.fargao.project.musicbase.module.SoundPoolModule;
import com.synerel.fargao.project.musicbase.type.EnergyValueType;
import com.synerel.fargao.project.musicbase.util.Constant;
import com.synerel.fargao.project.musicbase.util.GetParamsUtil;
import com.synerel.fargao.project.musicbase.util.JsonUtil;
import com.synerel.fargao.project.musicbase.util.SoundUtil;
import com.synerel.fargao.project.musicbase.util.StarAnimationUtil;
import com.synerel.fargao.project.musicbase.util.ToastUtil;
import com.synerel.fargao.project.musicbase.view.ArtTextView;
import com.synerel.fargao.project.musicbase.view.CenterRecyclerViewPager;
import com.synerel.fargao.project.musicbase.view.MyLayoutManager;
import com.synerel.fargao.project.musicbase.view.NoviceLinearLayout;
import com.synerel.fargao.project.wegit.net.RequestAdapter;
import com.synerel.fargao.project.wegit.util.SharedPreferenceUtil;
import com.ixrotra.R;
import com.ixrotra.activity.LoginActivity;
import com.ixrotra.appliaciton.App;
import com.ixrotra.utils.rx.RxBus;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 关卡页
 */

public class CheckpointActivity extends BaseScreenOrientationActivity {

    /**
     * Horizontal pager of subject cards; its adapter is replaced on every successful load in
     * initRecycleView, and its scroll callback set in setSlideListener drives the mascot image.
     */
    @BindView(R.id.recyclerView)
    CenterRecyclerViewPager mRecyclerView;
    @BindView(R.id.ll_mengceng_photo)
    LinearLayout llMengcengPhoto;
    @BindView(R.id.ll_mengceng_rank)
    LinearLayout llMengcengRank;

    @BindView(R.id.ll_mengceng_daily_task)
    LinearLayout llMengcengDailyTask;

    @BindView(R.id.ll_mengceng_daily_games)
    LinearLayout llMengcengDailyGames;

    @BindView(R.id.iv_photo)
    CircleImageView ivPhoto;

    @BindView(R.id.tv_nickname)
    ArtTextView tvNickname;

    @BindView(R.id.tv_experience_value_start)
    ArtTextView tvExperienceValueStart;

    @BindView(R.id.tv_experience_value)
    ArtTextView tvExperienceValue;

    @BindView(R.id.tv_rank)
    ArtTextView tvRank;

    @BindView(R.id.tv_energy_value)
    ArtTextView tvEnergyValue;

    /**
     * Experience bar; initRecycleView sets its max and progress relative to the start of the
     * current exam level, not the absolute experience value.
     */
    @BindView(R.id.my_progress)
    ProgressBar myProgress;

    /**
     * Mascot image that initParams swaps per grade and setSlideListener translates sideways while
     * the pager scrolls.
     */
    @BindView(R.id.iv_tortoise)
    ImageView ivTortoise;

    /**
     * Full-screen guide overlay; its click and slide callbacks, wired in onCreate, feed back into
     * onViewClicked and initMockTestDialog.
     */
    @BindView(R.id.ll_mengcen)
    NoviceLinearLayout llMengcen;

    /**
     * ivMengcengPhoto and the three images after it act as step markers for the guide overlay: the
     * first visible one in the ll_mengcen case of onViewClicked decides which dialog the next
     * click opens.
     */
    @BindView(R.id.iv_mengceng_photo)
    ImageView ivMengcengPhoto;
    @BindView(R.id.iv_mengceng_daily_task)
    ImageView ivMengcengDailyTask;
    @BindView(R.id.iv_mengceng_games)
    ImageView ivMengcengGames;
    @BindView(R.id.iv_mengceng_rank)
    ImageView ivMengcengRank;
    @BindView(R.id.ll_mengceng_skip)
    LinearLayout llMengcengSkip;
    @BindView(R.id.iv_mengceng_skip)
    ImageView ivMengcengSkip;

    /**
     * Left-slide arrow pieces shown at the last guide step, when the overlay switches from click
     * mode to slide mode.
     */
    @BindView(R.id.btn_arrow_left_slide)
    Button btnArrowLeftSlide;
    @BindView(R.id.iv_arrow_left_slide)
    ImageView ivArrowLeftSlide;
    @BindView(R.id.ll_arrow_left_slide)
    LinearLayout llArrowLeftSlide;

    /**
     * First of three star images that twinkle in a chain next to the gift box.
     */
    @BindView(R.id.iv_small_star)
    ImageView ivSmallStar;

    /**
     * Mascot X position captured at the first scroll callback; onNewIntent restores it once it has
     * been set above zero.
     */
    private float start_length;
    /**
     * Pixels the mascot moves per pixel of pager scroll; computed once, on the first scroll
     * callback while it is still 0.
     */
    private float rate;//乌龟移动的渐变率
    /**
     * Screen width in pixels from initDisplayMetric; used for the guide's half-screen scroll and
     * the mascot distance.
     */
    private int screen_width;
    /**
     * Energy as a decimal string, null until a load returns an energy object; parsed with
     * Integer.parseInt where a threshold of 10 is checked.
     */
    private String energyValue;
    private CenterRecyclerViewPagerAdapter myRecycleAdapter;
    private String collegeGrade;
    private String schoolId;
    /**
     * Subject list from the last successful load; its statuses are rewritten in initRecycleView
     * before the adapter sees it.
     */
    private List<CheckpointBean.ResultBean.SubjectListBean> subjectListBeanList;
    /**
     * Endpoint URLs are built once, when the activity object is constructed, by appending
     * RequestAdapter's common parameters to each Constant base path.
     */
    private String url_checkpoint = Constant.QUERY_SOUND_BASE_CHECKPOINT_LIST + RequestAdapter.getForMyParams();
    private String url_random_one_daily_task = Constant.QUERY_SOUND_BASE_ONE_DAILY_TASK_RANDOM + RequestAdapter.getForMyParams();
    private String url_vip_receive_three_free_day = Constant.SOUND_BASE_VIP_RECEIVE_FREE_THREE_DAY + RequestAdapter.getForMyParams();
    private String url_verify_checkpoint_energy = Constant.SOUND_BASE_VERIFY_CHEXKPOINT_ENERGY + RequestAdapter.getForMyParams();
    /**
     * Unlike the others this URL appends Constant.soleId directly, read at construction time.
     */
    private String url_add_energy_value = Constant.SOUND_BASE_ADD_ENERGY_VALUE + "?soleId=" + Constant.soleId;
    private BackgroundMusic backgroundMusic;
    private Intent musicIntent;
    /**
     * Cached dialogs are created lazily on first use and reused; taskDialog is the exception and
     * is rebuilt on every open so it gets the current values.
     */
    private LoadingDialog loadingDialog = null;
    private WelcomeLoginDialog welcomeLoginDialog = null;
    private ToneModuleTestDialog toneModuleTestDialog = null;
    private CollegeDialog collegeDialog = null;
    private PersonRecordDialog personRecordDialog = null;
    private DailyTaskDialog taskDialog = null;
    private AdventureIntroduceDialog adventureIntroduceDialog = null;
    private RankDialog rankDialog = null ;

    @BindView(R.id.iv_voice)
    ImageView ivVoice;
    @BindView(R.id.iv_voice_quiet)
    ImageView ivVoiceQuiet;


    /**
     * dailyTaskName and androidDailyTaskLink come from initDailyTask's server call; the two fields
     * ending in 1 come from DailyTaskReceiver broadcasts, and the welcome dialog prefers the first
     * pair when its link is set.
     */
    private String dailyTaskName;
    private String androidDailyTaskLink;
    private String androidDailyTaskName1;
    private String androidDailyTaskLink1;
    private DailyTaskReceiver myDailyTaskReceiver;
    private UpdateDailyTaskCountBroadcastReceiver updateDailyTaskCountBroadcastReceiver;
    /**
     * rank, experienceValue and examLevel are copied from the checkpoint response and passed on,
     * converted to strings, to the daily-task dialog and the daily-task link.
     */
    private String rank;
    private int experienceValue;
    private int examLevel;
    /**
     * Stored mock-exam answer record for this user and grade; a non-empty value is one of the two
     * conditions for the gift box and the only condition for the score-report icon.
     */
    private String answerMark = null;
    private Boolean firstMockExamFlag = null;
    /**
     * Created with the activity on the main thread, so its posts run there; it carries network
     * results onto the UI thread and the one-second re-enables of buttons.
     */
    private Handler handler = new Handler();
    @BindView(R.id.iv_record_rank)
    ImageView ivRecordRank;
    @BindView(R.id.rl_checkpoint)
    RelativeLayout rlCheckpoint;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_adventure_introduce)
    ImageView ivAdventureIntroduce;
    @BindView(R.id.iv_grade_change)
    ImageView ivGradeChange;
    @BindView(R.id.iv_daily_task)
    ImageView ivDailyTask;
    @BindView(R.id.iv_is_vip)
    ArtTextView ivIsVip;
    /**
     * Values of isVip as returned by the server; initRecycleView switches on them for badges and
     * subject statuses.
     */
    private static final int NOT_VIP = 0;
    private static final int IS_VIP = 1;
    @BindView(R.id.iv_open_vip)
    ArtTextView ivOpenVip;
    /**
     * Stays 0 until the first successful load, so before that every VIP check here takes the
     * non-VIP path.
     */
    private int isVip;
    @BindView(R.id.tv_vip_time_remind)
    ArtTextView tvVipTimeRemind;
    private String isSoundVip;
    /**
     * vipExpireTime is epoch milliseconds from the server and currentTime the clock when the
     * response was handled; their difference gives the remaining days.
     */
    private long vipExpireTime;
    private Long currentTime;
    @BindView(R.id.iv_gift_box)
    ImageView ivGiftBox;
    /**
     * Endless shake on the gift box, started in initParams and stopped in the tryVip handler.
     */
    private ObjectAnimator animator;
    /**
     * Whole days left on a free trial, computed in initReceiveFreeVip.
     */
    private int dayCount;
    @BindView(R.id.iv_small_star_1)
    ImageView ivSmallStar1;
    @BindView(R.id.iv_small_star_2)
    ImageView ivSmallStar2;
    /**
     * Fade animators for the three stars; twinkle, twinkle1 and twinkle2 assign them as the chain
     * reaches each star, so anim1 and anim2 can be null while anim is set.
     */
    private ObjectAnimator anim;
    private ObjectAnimator anim1;
    private ObjectAnimator anim2;
    @BindView(R.id.iv_mock_score_report)
    ImageView ivMockScoreReport;
    @BindView(R.id.daily_task_count)
    TextView dailyTaskCount;
    /**
     * Number shown by the daily-task badge; initDailyTaskCount hides the badge when it is 0 or
     * less.
     */
    private int dailyCount;
    /**
     * Shared pool from SoundPoolModule; soundPoolMap maps this screen's fixed keys to the ids
     * returned by load, and playSound is called with those ids.
     */
    private SoundPool soundPool;
    private Map<Integer, Integer> soundPoolMap;
    /**
     * Share link, title, image and text read from preferences once in onCreate and reused for
     * every share action.
     */
    private String shareAddress;
    private String shareTitle;
    private String shareImage;
    private String shareContent;
    /**
     * Set to true when a non-VIP mock test is refused for energy below 10; it is never reset here.
     */
    private boolean isLackOfEnergy;
    /**
     * "1" or "2" depending on the platform a share succeeded on; sent to the energy reward
     * endpoint.
     */
    private String shareType;

    /**
     * Binds views, loads sounds, registers both receivers and starts the first load; the async
     * load then fills the fields the dialogs rely on.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkpoint);
        ButterKnife.bind(this);
        backgroundMusic = BackgroundMusic.getInstance(this);
        soundPoolMap = new HashMap<>();
        // The pool is shared through SoundPoolModule; only this screen's ids are unloaded again in
        // unloadSounds.
        if (soundPool == null) {
            soundPool = SoundPoolModule.getInstance();
        }
        // Keys 14 and 18 both load sound_person_record, so that file is loaded twice under two
        // ids; every key is unloaded later by iterating the map values.
        soundPoolMap.put(1, soundPool.load(getApplicationContext(), R.raw.sound_press_key, 1)); // 按键音
        soundPoolMap.put(8, soundPool.load(getApplicationContext(), R.raw.sound_dialog, 1)); // 弹窗
        soundPoolMap.put(14, soundPool.load(getApplicationContext(), R.raw.sound_person_record, 1)); // 个人记录-大表情
        soundPoolMap.put(18, soundPool.load(getApplicationContext(), R.raw.sound_person_record, 1)); // 个人记录-小喇叭
        soundPoolMap.put(15, soundPool.load(getApplicationContext(), R.raw.sound_yueli_entry, 1)); // 乐理-纺织机
        soundPoolMap.put(16, soundPool.load(getApplicationContext(), R.raw.sound_checkpoint_unlocked, 1)); // 解锁关卡
        soundPoolMap.put(13, soundPool.load(getApplicationContext(), R.raw.sound_slide_page, 1)); // 滑动
        // Share settings are read once here; a change made while this screen is open is not picked
        // up until it is recreated.
        shareAddress = SharedPreferenceUtil.getString("shareAddress");
        shareTitle = SharedPreferenceUtil.getString("shareTitle");
        shareImage = SharedPreferenceUtil.getString("shareImage");
        shareContent = SharedPreferenceUtil.getString("shareContent");
        // Both receivers are registered on this activity and unregistered in onDestroy;
        // onNewIntent re-registers only the daily-task one.
        registerBroadcastDailyTask(CheckpointActivity.this);
        registerUpdateDailyTaskCountBroadcast(CheckpointActivity.this);
        // Screen width must be known before any scroll, and initParams must set collegeGrade
        // before initMockScoreReport switches on it.
        initDisplayMetric();
        initParams();
        initShowDirectionPage();
        initRecyclerViewLayout();
        getDataByNetwork();
        initMockScoreReport();

        // The overlay starts in click mode; the last guide step in onViewClicked turns click mode
        // off and slide mode on.
        llMengcen.setClickTag(true);
        // Posted so it runs after layout, when the skip button's bounds are real; before layout
        // they would all be 0 and the overlay's skip area would be empty.
        llMengcengSkip.post(new Runnable() {
            @Override
            public void run() {
                RectF rect = new RectF(llMengcengSkip.getLeft(), llMengcengSkip.getTop(), llMengcengSkip.getRight(), llMengcengSkip.getBottom());
                llMengcen.setRectF(rect);
                Log.e("TAG", "rect =" + llMengcengSkip.getWidth() + ", " + (llMengcengSkip.getRight() - llMengcengSkip.getLeft()));
            }
        });
        // slide hides the overlay and shows the mock-test dialog at once, then one second later
        // scrolls the pager by half a screen, 540 px on a 1080 px screen, to reveal the next card.
        llMengcen.setOnSlideListener(new NoviceLinearLayout.SlideListener() {
            @Override
            public void slide(float slideOffset) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mRecyclerView.scrollBy((int) (screen_width / 2f), 0);
                    }
                }, 1000);
                llMengcen.setVisibility(View.GONE);
                initMockTestDialog();
            }

            @Override
            public void click() {
                // Routes overlay taps into the ll_mengcen case, which exists only for this call
                // since that id is not in the @OnClick list.
                onViewClicked(llMengcen);
            }

            @Override
            public void skillClick() {
                // Same for the skip area: the iv_mengceng_skip case is reached only through this
                // callback.
                onViewClicked(ivMengcengSkip);
            }
        });
    }

    /**
     * A fresh horizontal MyLayoutManager is installed here and again in onNewIntent; scroll math
     * in setSlideListener casts it to LinearLayoutManager.
     */
    private void initRecyclerViewLayout() {
        MyLayoutManager layoutManager = new MyLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Creates and shows a new loading dialog each call, replacing the reference held in the field.
     */
    private void initLoadingDialog() {
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
    }

    /**
     * Frees every id this screen loaded; called before reloading in onNewIntent and in onDestroy.
     */
    private void unloadSounds() {
        for (Integer soundId : soundPoolMap.values()) {
            soundPool.unload(soundId);
        }
    }

    /**
     * Reuses this instance for a new launch: setIntent makes initParams read the new extras, and
     * the data load runs again.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        backgroundMusic = BackgroundMusic.getInstance(this);
        // The old receiver is unregistered before a new one is created, because the field is
        // overwritten and the old object could not be unregistered afterwards.
        unregisterReceiver(myDailyTaskReceiver);
        registerBroadcastDailyTask(CheckpointActivity.this);
        // Old ids are unloaded before new ones are loaded, so the shared pool does not keep two
        // copies of each sound.
        unloadSounds();
        soundPoolMap = new HashMap<>();
        if (soundPool == null) {
            soundPool = SoundPoolModule.getInstance();
        }
        soundPoolMap.put(1, soundPool.load(CheckpointActivity.this, R.raw.sound_press_key, 1)); // 按键音
        soundPoolMap.put(8, soundPool.load(CheckpointActivity.this, R.raw.sound_dialog, 1)); // 弹窗
        soundPoolMap.put(14, soundPool.load(CheckpointActivity.this, R.raw.sound_person_record, 1)); // 个人记录-大表情
        soundPoolMap.put(18, soundPool.load(CheckpointActivity.this, R.raw.sound_person_record, 1)); // 个人记录-小喇叭
        soundPoolMap.put(15, soundPool.load(CheckpointActivity.this, R.raw.sound_yueli_entry, 1)); // 乐理-纺织机
        soundPoolMap.put(16, soundPool.load(CheckpointActivity.this, R.raw.sound_checkpoint_unlocked, 1)); // 解锁关卡
        soundPoolMap.put(13, soundPool.load(CheckpointActivity.this, R.raw.sound_slide_page, 1)); // 滑动
        initDisplayMetric();
        // start_length is 0 until the first scroll has been seen; after that the mascot is moved
        // back to its recorded starting X.
        if (start_length > 0) {
            ivTortoise.setX(start_length);
        }
        initParams();
        initRecyclerViewLayout();
        getDataByNetwork();
        initMockScoreReport();
    }

    /**
     * Handles the bound header buttons and, through direct calls from the overlay listener, the
     * guide overlay and skip cases.
     */
    @OnClick({R.id.iv_gift_box, R.id.iv_is_vip, R.id.tv_vip_time_remind, R.id.iv_open_vip, R.id.iv_photo,
            R.id.iv_back, R.id.iv_adventure_introduce,
            R.id.iv_grade_change, R.id.iv_voice, R.id.iv_voice_quiet, R.id.iv_daily_task,
            R.id.iv_record_rank, R.id.iv_mock_score_report})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The key sound is started before finish so it can still be heard as the screen
            // closes.
            case R.id.iv_back:
                if (SoundUtil.SOUND_SWITCH == 1) {
                    SoundPoolModule.playSound(soundPoolMap.get(1));
                }
                finish();
                break;
            // Clicks are disabled for one second so a quick double tap cannot stack the dialog;
            // the delayed post on handler turns them back on.
            case R.id.iv_photo://点击的音效
                ivPhoto.setClickable(false);
                if (SoundUtil.SOUND_SWITCH == 1) {
                    SoundPoolModule.playSound(soundPoolMap.get(1));
                }
                if (personRecordDialog == null) {
                    personRecordDialog = new PersonRecordDialog(this);
                }
                personRecordDialog.show();
                if (SoundUtil.SOUND_SWITCH == 1) {
                    SoundPoolModule.playSound(soundPoolMap.get(8));
                }
                // refresh swaps to the rank dialog, and closing the rank dialog re-opens the
                // person-record dialog, so the two form a loop until one is closed.
                personRecordDialog.setOnButtonClickListener(new PersonRecordDialog.OnButtonClickListener() {
                    @Override
                    public void refresh() {
                        personRecordDialog.dismiss();
                        if (rankDialog == null) {
                            // Because the dialog is cached, it keeps the examLevel seen when it
                            // was first created.
                            rankDialog = new RankDialog(CheckpointActivity.this, examLevel);
                        }
                        rankDialog.show();
                        if (SoundUtil.SOUND_SWITCH == 1) {
                            SoundPoolModule.playSound(soundPoolMap.get(8));
                        }
                        rankDialog.setOnButtonClickListener(new RankDialog.OnButtonClickListener() {
                            @Override
                            public void close() {
                                rankDialog.dismiss();
                                if (personRecordDialog == null) {
                                    personRecordDialog = new PersonRecordDialog(CheckpointActivity.this);
                                }
                                personRecordDialog.show();
                            }
                        });
                        rankDialog.setCanceledOnTouchOutside(false);
                        // The first back press (repeat count 0) closes the dialog and the whole
                        // screen; returning false leaves the key for normal handling too.
                        rankDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                            @Override
                            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                                    rankDialog.dismiss();
                                    finish();
                                }
                                return false;
                            }
                        });
                    }

                    @Override
                    public void close() {
                        personRecordDialog.dismiss();
                    }
                });
                personRecordDialog.setCanceledOnTouchOutside(false);
                personRecordDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                            personRecordDialog.dismiss();
                            finish();
                        }
                        return false;
                    }
                });
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ivPhoto.setClickable(true);
                    }
                }, 1000);
                break;
            case R.id.iv_grade_change:
                ivGradeChange.setClickable(false);
                if (SoundUtil.SOUND_SWITCH == 1) {
                    SoundPoolModule.playSound(soundPoolMap.get(1));
                }
                // The static flag is true only while this block builds and shows the dialog, and
                // is set back to false before the case returns.
                CollegeDialog.isShow = true;
                if (collegeDialog == null) {
                    collegeDialog = new CollegeDialog(this, new CollegeDialog.OnDismissCollegeDialogListener() {
                        @Override
                        public void dismissCollegeDialog() {
                            collegeDialog.dismiss();
                        }
                    });
                }
                collegeDialog.show();
                if (SoundUtil.SOUND_SWITCH == 1) {
                    SoundPoolModule.playSound(soundPoolMap.get(8));
                }
                // adventureDialog hands over to showAdventureDialog, whose close re-shows this
                // same college dialog.
                collegeDialog.setOnButtonClickListener(new CollegeDialog.OnButtonClickListener() {
                    @Override
                    public void adventureDialog() {
                        collegeDialog.dismiss();
                        showAdventureDialog();
                    }

                    @Override
                    public void close() {
                        collegeDialog.dismiss();
                    }
                });
                collegeDialog.setCanceledOnTouchOutside(false);
                collegeDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                            collegeDialog.dismiss();
                            finish();
                        }
                        return false;
                    }
                });
                CollegeDialog.isShow = false;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ivGradeChange.setClickable(true);
                    }
                }, 1000);
                break;
            case R.id.iv_daily_task:
                ivDailyTask.setClickable(false);
                if (SoundUtil.SOUND_SWITCH == 1) {
                    SoundPoolModule.playSound(soundPoolMap.get(1));
                }
                // A new dialog is built on each open from the current values, with experience and
                // level passed as strings; before the first load energyValue and rank are null.
                taskDialog = new DailyTaskDialog(CheckpointActivity.this, collegeGrade, schoolId, rank, experienceValue + "", energyValue, examLevel + "", isVip);
                // Either callback triggers a full reload, which refreshes the badge count and
                // energy shown in the header.
                taskDialog.setOnDailyTaskCountListener(new DailyTaskDialog.OnDailyTaskCountListener() {
                    @Override
                    public void updateDailyTaskCount() {
                        getDataByNetwork();
                    }

                    @Override
                    public void updateEnergyValue() {
                        getDataByNetwork();
                    }
                });
                taskDialog.show();
                if (SoundUtil.SOUND_SWITCH == 1) {
                    SoundPoolModule.playSound(soundPoolMap.get(8));
                }
                taskDialog.setOnButtonClickListener(new DailyTaskDialog.OnButtonClickListener() {
                    @Override
                    public void close() {
                        taskDialog.dismiss();
                    }
                });
                taskDialog.setCanceledOnTouchOutside(false);
                taskDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                            taskDialog.dismiss();
                            finish();
                        }
                        return false;
                    }
                });
                // Unlike the other buttons this one is re-enabled immediately, not after one
                // second.
                ivDailyTask.setClickable(true);
                break;
            case R.id.iv_adventure_introduce:
                ivAdventureIntroduce.setClickable(false);
                if (SoundUtil.SOUND_SWITCH == 1) {
                    SoundPoolModule.playSound(soundPoolMap.get(1));
                }
                if (adventureIntroduceDialog == null) {
                    adventureIntroduceDialog = new AdventureIntroduceDialog(CheckpointActivity.this);
                }
                adventureIntroduceDialog.show();
                if (SoundUtil.SOUND_SWITCH == 1) {
                    SoundPoolModule.playSound(soundPoolMap.get(8));
                }
                adventureIntroduceDialog.setOnButtonClickListener(new AdventureIntroduceDialog.OnButtonClickListener() {
                    @Override
                    public void close() {
                        adventureIntroduceDialog.dismiss();
                    }
                });
                adventureIntroduceDialog.setCanceledOnTouchOutside(false);
                adventureIntroduceDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                            adventureIntroduceDialog.dismiss();
                            finish();
                        }
                        return false;
                    }
                });
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ivAdventureIntroduce.setClickable(true);
                    }
                }, 1000);
                break;
            // SoundUtil.SOUND_SWITCH is static and shared; setting it to 0 pauses the background
            // music, and onResume reads it to restore the icons on return.
            case R.id.iv_voice:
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
                // Turning sound on plays the key sound and restarts the background music; the
                // voice icons are swapped to match.
                SoundUtil.SOUND_SWITCH = 1;
                if (SoundUtil.SOUND_SWITCH == 1) {
                    SoundPoolModule.playSound(soundPoolMap.get(1));
                    backgroundMusic.playBackgroundMusic(true);
                }
                ivVoiceQuiet.setVisibility(View.GONE);
                ivVoice.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_record_rank:
                ivRecordRank.setClickable(false);
                if (SoundUtil.SOUND_SWITCH == 1) {
                    SoundPoolModule.playSound(soundPoolMap.get(1));
                }
                // Shares the cached rank dialog with the photo flow, so its button listener is
                // replaced on each open.
                if (rankDialog == null) {
                    rankDialog = new RankDialog(CheckpointActivity.this, examLevel);
                }
                rankDialog.show();
                if (SoundUtil.SOUND_SWITCH == 1) {
                    SoundPoolModule.playSound(soundPoolMap.get(8));
                }
                rankDialog.setOnButtonClickListener(new RankDialog.OnButtonClickListener() {
                    @Override
                    public void close() {
                        rankDialog.dismiss();
                    }
                });
                rankDialog.setCanceledOnTouchOutside(false);
                rankDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                            rankDialog.dismiss();
                            finish();
                        }
                        return false;
                    }
                });
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ivRecordRank.setClickable(true);
                    }
                }, 1000);
                break;
            // The VIP badge, the trial countdown text and the open-VIP button all open the VIP
            // screen with the same grade, school and page-flag extras.
            case R.id.iv_is_vip:
                Intent intentIsVip = new Intent(CheckpointActivity.this, VipExclusiveActivity.class);
                intentIsVip.putExtra("collegeGrade", collegeGrade);
                intentIsVip.putExtra("schoolId", schoolId);
                intentIsVip.putExtra("vipFlag", "soundBaseVipPageCheckpoint");
                startActivity(intentIsVip);
                break;
            case R.id.tv_vip_time_remind:
                Intent intent = new Intent(CheckpointActivity.this, VipExclusiveActivity.class);
                intent.putExtra("collegeGrade", collegeGrade);
                intent.putExtra("schoolId", schoolId);
                intent.putExtra("vipFlag", "soundBaseVipPageCheckpoint");
                startActivity(intent);
                break;
            case R.id.iv_open_vip:
                Intent intentOpenVip = new Intent(CheckpointActivity.this, VipExclusiveActivity.class);
                intentOpenVip.putExtra("collegeGrade", collegeGrade);
                intentOpenVip.putExtra("schoolId", schoolId);
                intentOpenVip.putExtra("vipFlag", "soundBaseVipPageCheckpoint");
                startActivity(intentOpenVip);
                break;
            // Records that the gift box was opened, then shows the trial dialog whose tryVip
            // requests the free days.
            case R.id.iv_gift_box:
                SharedPreferenceUtil.saveBoolean("isShowGiftBox", true);
                initFirstLoginDiaolg();
                break;
            // Guide steps run in order photo, daily task, games, rank. Each click hides the
            // visible marker, opens that step's dialog and shows the next marker. The rank step
            // instead shows the slide arrow and switches the overlay from click mode to slide
            // mode, so the next gesture calls slide in onCreate's listener.
            case R.id.ll_mengcen:
                if (SoundUtil.SOUND_SWITCH == 1) {
                    SoundPoolModule.playSound(soundPoolMap.get(1));
                }
                if (ivMengcengPhoto.getVisibility() == View.VISIBLE) {
                    ivMengcengPhoto.setVisibility(View.GONE);
                    if (personRecordDialog == null) {
                        personRecordDialog = new PersonRecordDialog(this);
                    }
                    personRecordDialog.show();
                    if (SoundUtil.SOUND_SWITCH == 1) {
                        SoundPoolModule.playSound(soundPoolMap.get(8));
                    }
                    personRecordDialog.setOnButtonClickListener(new PersonRecordDialog.OnButtonClickListener() {
                        @Override
                        public void refresh() {
                            personRecordDialog.dismiss();
                            if (rankDialog == null) {
                                rankDialog = new RankDialog(CheckpointActivity.this, examLevel);
                            }
                            rankDialog.show();
                            if (SoundUtil.SOUND_SWITCH == 1) {
                                SoundPoolModule.playSound(soundPoolMap.get(8));
                            }
                            // Here closing the rank dialog plays the key sound and re-shows the
                            // person-record dialog.
                            rankDialog.setOnButtonClickListener(new RankDialog.OnButtonClickListener() {
                                @Override
                                public void close() {
                                    rankDialog.dismiss();
                                    if (SoundUtil.SOUND_SWITCH == 1) {
                                        SoundPoolModule.playSound(soundPoolMap.get(1));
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
                    ivMengcengDailyTask.setVisibility(View.VISIBLE);
                } else if (ivMengcengDailyTask.getVisibility() == View.VISIBLE) {
                    ivMengcengDailyTask.setVisibility(View.GONE);
                    // The guide's daily-task step builds the dialog without a count listener, so
                    // completing a task from here does not trigger a reload.
                    taskDialog = new DailyTaskDialog(CheckpointActivity.this, collegeGrade, schoolId, rank, experienceValue + "", energyValue, examLevel + "", isVip);
                    taskDialog.show();
                    if (SoundUtil.SOUND_SWITCH == 1) {
                        SoundPoolModule.playSound(soundPoolMap.get(8));
                    }
                    taskDialog.setOnButtonClickListener(new DailyTaskDialog.OnButtonClickListener() {
                        @Override
                        public void close() {
                            taskDialog.dismiss();
                        }
                    });
                    ivMengcengGames.setVisibility(View.VISIBLE);
                } else if (ivMengcengGames.getVisibility() == View.VISIBLE) {
                    ivMengcengGames.setVisibility(View.GONE);
                    if (adventureIntroduceDialog == null) {
                        adventureIntroduceDialog = new AdventureIntroduceDialog(CheckpointActivity.this);
                    }
                    adventureIntroduceDialog.show();
                    if (SoundUtil.SOUND_SWITCH == 1) {
                        SoundPoolModule.playSound(soundPoolMap.get(8));
                    }
                    adventureIntroduceDialog.setOnButtonClickListener(new AdventureIntroduceDialog.OnButtonClickListener() {
                        @Override
                        public void close() {
                            adventureIntroduceDialog.dismiss();
                        }
                    });
                    ivMengcengRank.setVisibility(View.VISIBLE);
                } else if (ivMengcengRank.getVisibility() == View.VISIBLE) {
                    if (rankDialog == null) {
                        rankDialog = new RankDialog(CheckpointActivity.this, examLevel);
                    }
                    rankDialog.show();
                    if (SoundUtil.SOUND_SWITCH == 1) {
                        SoundPoolModule.playSound(soundPoolMap.get(8));
                    }
                    rankDialog.setOnButtonClickListener(new RankDialog.OnButtonClickListener() {
                        @Override
                        public void close() {
                            rankDialog.dismiss();
                        }
                    });
                    ivMengcengRank.setVisibility(View.GONE);
                    ivArrowLeftSlide.setVisibility(View.VISIBLE);
                    llMengcen.setClickTag(false);
                    llMengcen.setSlideTag(true);
                }
                break;
            // Skipping the guide hides it and shows the mock-test prompt with the same handlers as
            // initMockTestDialog, but without its cancel and back-key setup.
            case R.id.iv_mengceng_skip:
                llMengcen.setVisibility(View.GONE);
                if (toneModuleTestDialog == null) {
                    toneModuleTestDialog = new ToneModuleTestDialog(CheckpointActivity.this);
                }
                toneModuleTestDialog.show();
                if (SoundUtil.SOUND_SWITCH == 1) {
                    SoundPoolModule.playSound(soundPoolMap.get(8));
                }
                toneModuleTestDialog.setOnButtonClickListener(new ToneModuleTestDialog.OnButtonClickListener() {
                    @Override
                    public void welcome() {
                        toneModuleTestDialog.dismiss();
                        // The welcome dialog is shown at most once, since the preference is set
                        // right after it first opens.
                        if (!SharedPreferenceUtil.getBoolean("isShowWelcomeLogin")) {
                            initWelcomeLoginDialog();
                            SharedPreferenceUtil.saveBoolean("isShowWelcomeLogin", true);
                        }
                    }

                    @Override
                    public void mockTest() {
                        toneModuleTestDialog.dismiss();
                        if (!SharedPreferenceUtil.getBoolean("isShowWelcomeLogin")) {
                            SharedPreferenceUtil.saveBoolean("isShowWelcomeLogin", true);
                        }
                        // Marks that a mock test was offered; together with a stored answer record
                        // this makes initParams show the gift box on later launches.
                        SharedPreferenceUtil.saveBoolean("firstMockExamFlag", true);
                        // VIP users go straight to the mock exam. Others need an energy value:
                        // null does nothing, below 10 shows the energy dialog, and 10 or more
                        // starts the exam. For example, "7" shows the dialog and "10" launches it.
                        if (isVip == 1) {
                            if (SoundUtil.SOUND_SWITCH == 1) {
                                SoundPoolModule.playSound(soundPoolMap.get(1));
                            }
                            Intent intent = new Intent(CheckpointActivity.this, MockExamSingleActivity.class);
                            intent.putExtra("flag", "examinationTest");
                            intent.putExtra("schoolId", schoolId);
                            intent.putExtra("isVip", isVip + "");
                            intent.putExtra("collegeGrade", collegeGrade);
                            startActivity(intent);
                        } else {
                            if (energyValue == null) {
                                return;
                            }
                            if (Integer.parseInt(energyValue) < 10) {
                                isLackOfEnergy = true;
                                if (isLackOfEnergy) {
                                    EnergyRemindDialog energyRemindDialog = new EnergyRemindDialog(CheckpointActivity.this);
                                    energyRemindDialog.show();
                                    energyRemindDialog.setOnButtonClickListener(new EnergyRemindDialog.OnButtonClickListener() {
                                        @Override
                                        public void close() {
                                            energyRemindDialog.dismiss();
                                        }

                                        @Override
                                        public void shareToWX() {
                                            energyRemindDialog.dismiss();
                                            // The share image is built from the stored shareImage
                                            // value and resized to 100 by 100. The outcome arrives
                                            // in umShareListener, which requests the energy
                                            // reward.
                                            UMImage image = new UMImage(CheckpointActivity.this, shareImage);//资源文件
                                            image.resize(100, 100);
                                            new ShareAction(CheckpointActivity.this)
                                                    .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withTargetUrl(shareAddress)
                                                    .withText(shareContent)
                                                    .withTitle(shareTitle)
                                                    .withMedia(image)
                                                    .setCallback(umShareListener)
                                                    .share();
                                        }

                                        @Override
                                        public void shareToQQ() {
                                            energyRemindDialog.dismiss();
                                            UMImage image = new UMImage(CheckpointActivity.this, shareImage);//资源文件
                                            image.resize(100, 100);
                                            new ShareAction(CheckpointActivity.this)
                                                    .setPlatform(SHARE_MEDIA.QZONE).withTargetUrl(shareAddress)
                                                    .withText(shareContent)
                                                    .withTitle(shareTitle)
                                                    .withMedia(image)
                                                    .setCallback(umShareListener)
                                                    .share();
                                        }
                                    });
                                    // Returning here keeps the exam from starting while the energy
                                    // dialog is shown.
                                    return;
                                }
                            }
                            Intent intent = new Intent(CheckpointActivity.this, MockExamSingleActivity.class);
                            intent.putExtra("flag", "examinationTest");
                            intent.putExtra("schoolId", schoolId);
                            intent.putExtra("isVip", isVip + "");
                            intent.putExtra("collegeGrade", collegeGrade);
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void close() {
                        toneModuleTestDialog.dismiss();
                        if (!SharedPreferenceUtil.getBoolean("isShowWelcomeLogin")) {
                            initWelcomeLoginDialog();
                            SharedPreferenceUtil.saveBoolean("isShowWelcomeLogin", true);
                        }
                    }
                });
                break;
            case R.id.iv_mock_score_report:
                ivMockScoreReport.setClickable(false);
                // The answer record key joins "answerMark", the user id and the grade, matching
                // the key initParams and initMockScoreReport read.
                String answerRecord = SharedPreferenceUtil.getUserConfig("answerMark" + App.user_id + collegeGrade);
                // A null energy is passed as 0 so the dialog always gets a number.
                MockScoreDialog mockScoreDialog = new MockScoreDialog(CheckpointActivity.this, schoolId, collegeGrade, answerRecord, energyValue == null ? 0 : Integer.parseInt(energyValue),"2");
                mockScoreDialog.show();
                if (SoundUtil.SOUND_SWITCH == 1) {
                    SoundPoolModule.playSound(soundPoolMap.get(8));
                }
                mockScoreDialog.setOnButtonClickListener(new MockScoreDialog.OnButtonClickListener() {

                    // VIP users set checkpointMockScoreFlag and start the mock exam; others get
                    // the unlock dialog, whose close brings the score dialog back.
                    @Override
                    public void turnToMockCheckpoint() {
                        if (isVip == 1) {
                            mockScoreDialog.dismiss();
                            SharedPreferenceUtil.saveBoolean("checkpointMockScoreFlag", true);
                            Intent intentPrimary = new Intent(CheckpointActivity.this, MockExamSingleActivity.class);
                            intentPrimary.putExtra("flag", "examinationTest");
                            intentPrimary.putExtra("schoolId", schoolId);
                            intentPrimary.putExtra("collegeGrade", collegeGrade);
                            intentPrimary.putExtra("isVip", isVip + "");
                            startActivity(intentPrimary);
                        } else {
                            CheckPointUnlockDialog checkPointUnlockDialog = new CheckPointUnlockDialog(CheckpointActivity.this);
                            checkPointUnlockDialog.show();
                            mockScoreDialog.dismiss();
                            if (SoundUtil.SOUND_SWITCH == 1) {
                                SoundPoolModule.playSound(soundPoolMap.get(8));
                            }
                            checkPointUnlockDialog.setOnButtonClickListener(new CheckPointUnlockDialog.OnButtonClickListener() {
                                @Override
                                public void openAllCheckpoint() {
                                    Intent intentIsVip = new Intent(CheckpointActivity.this, VipExclusiveActivity.class);
                                    intentIsVip.putExtra("collegeGrade", collegeGrade);
                                    intentIsVip.putExtra("schoolId", schoolId);
                                    intentIsVip.putExtra("vipFlag", "soundBaseVipPageCheckpoint");
                                    startActivity(intentIsVip);
                                }

                                @Override
                                public void slowlyCheckpoint() {
                                    checkPointUnlockDialog.dismiss();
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
                        mockScoreDialog.dismiss();
                    }
                });
                mockScoreDialog.setCanceledOnTouchOutside(false);
                mockScoreDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                            mockScoreDialog.dismiss();
                            finish();
                        }
                        return false;
                    }
                });
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ivMockScoreReport.setClickable(true);
                    }
                }, 1000);
                break;
            default:
                break;
        }
    }

    /**
     * Reads the school and grade from the launching intent. The two known grades choose the page
     * background and mascot image; any other value keeps the layout's defaults.
     */
    private void initParams() {
        Intent intent = getIntent();
        schoolId = intent.getStringExtra("schoolId");
        collegeGrade = intent.getStringExtra("collegeGrade");
        switch (collegeGrade) {
            case "examinationPrimary":
                rlCheckpoint.setBackgroundResource(R.drawable.icon_bg_yinji_main);
                ivTortoise.setImageResource(R.drawable.icon_tortoise);
                break;
            case "examinationMedium":
                rlCheckpoint.setBackgroundResource(R.drawable.icon_bg_music_base_grade_middle);
                ivTortoise.setImageResource(R.drawable.icon_lizard);
                break;
            default:
                break;
        }

        answerMark = SharedPreferenceUtil.getUserConfig("answerMark" + App.user_id + collegeGrade);
        firstMockExamFlag = SharedPreferenceUtil.getBoolean("firstMockExamFlag");
        // The gift box and its stars show only when a mock test was offered and an answer record
        // exists; otherwise all four are hidden.
        if (firstMockExamFlag && !TextUtils.isEmpty(answerMark)) {
            ivGiftBox.setVisibility(View.VISIBLE);
            ivSmallStar.setVisibility(View.VISIBLE);
            ivSmallStar1.setVisibility(View.VISIBLE);
            ivSmallStar2.setVisibility(View.VISIBLE);
            if (ivGiftBox.getVisibility() == View.VISIBLE && ivGiftBox.getVisibility() == View.VISIBLE) {
                animator = StarAnimationUtil.shake(ivGiftBox, 3);
                // A repeat count of -1 is ValueAnimator.INFINITE, so the shake runs until the
                // tryVip handler ends it.
                animator.setRepeatCount(-1);
                animator.start();
                // Starts the star chain, which keeps cycling only while the gift box stays
                // visible.
                twinkle();
            }
        } else {
            ivGiftBox.setVisibility(View.GONE);
            ivSmallStar.setVisibility(View.GONE);
            ivSmallStar1.setVisibility(View.GONE);
            ivSmallStar2.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the score-report icon only when this user has an answer record for the current grade;
     * null and empty both hide it.
     */
    private void initMockScoreReport() {
        switch (collegeGrade) {
            case "examinationPrimary":
                answerMark = SharedPreferenceUtil.getUserConfig("answerMark" + App.user_id + "examinationPrimary");
                if (answerMark == null || "".equals(answerMark)) {
                    ivMockScoreReport.setVisibility(View.GONE);
                } else {
                    ivMockScoreReport.setVisibility(View.VISIBLE);
                }
                break;
            case "examinationMedium":
                answerMark = SharedPreferenceUtil.getUserConfig("answerMark" + App.user_id + "examinationMedium");
                if (answerMark == null || "".equals(answerMark)) {
                    ivMockScoreReport.setVisibility(View.GONE);
                } else {
                    ivMockScoreReport.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Called after each successful load with the new dailyCount.
     */
    private void initDailyTaskCount() {
        if (dailyCount > 0) {
            dailyTaskCount.setVisibility(View.VISIBLE);
        } else {
            dailyTaskCount.setVisibility(View.GONE);
        }
    }


    /**
     * On the very first launch the guide overlay is shown and the flag saved at once; on later
     * launches the welcome dialog appears if it has never been shown.
     */
    private void initShowDirectionPage() {
        boolean CheckPointFirstTips = SharedPreferenceUtil.getBoolean("CheckPointFirstTips");
        if (!CheckPointFirstTips) {
            llMengcen.setVisibility(View.VISIBLE);
            SharedPreferenceUtil.saveBoolean("CheckPointFirstTips", true);
        } else {
            if (!SharedPreferenceUtil.getBoolean("isShowWelcomeLogin")) {
                initWelcomeLoginDialog();
                SharedPreferenceUtil.saveBoolean("isShowWelcomeLogin", true);
            }
        }
    }

    /**
     * 动态注册广播 - 每日任务
     *
     * @param CheckpointActivity
     */
    private void registerBroadcastDailyTask(Context CheckpointActivity) {
        // The parameter named CheckpointActivity is the Context the receiver is registered on; the
        // filter accepts a single action.
        myDailyTaskReceiver = new DailyTaskReceiver();
        IntentFilter intentFilter = new IntentFilter();
        // 接收每日任务随机的Link及Name
        intentFilter.addAction("android.intent.action.androidDailyTaskLink");
        CheckpointActivity.registerReceiver(myDailyTaskReceiver, intentFilter);
    }

    /**
     * 初始化欢迎加入弹窗
     */
    private void initWelcomeLoginDialog() {
        // The dialog is cached, but its button and key listeners are attached again on every call.
        if (welcomeLoginDialog == null) {
            welcomeLoginDialog = new WelcomeLoginDialog(this, schoolId);
        }
        welcomeLoginDialog.show();
        if (SoundUtil.SOUND_SWITCH == 1) {
            SoundPoolModule.playSound(soundPoolMap.get(8));
        }
        welcomeLoginDialog.setOnButtonClickListener(new WelcomeLoginDialog.OnButtonClickListener() {
            @Override
            public void complete() {
                if (SoundUtil.SOUND_SWITCH == 1) {
                    SoundPoolModule.playSound(soundPoolMap.get(1));
                }
                // Needs either the server pair (link plus name) or, when that link is null, the
                // broadcast pair (link and name); missing data makes the button do nothing.
                if (androidDailyTaskLink == null ? (androidDailyTaskLink1 == null || androidDailyTaskName1 == null) : dailyTaskName == null) {
                    return;
                }
                // rank and energyValue are set only by a successful load, so the button is inert
                // until then.
                if (rank == null || energyValue == null) {
                    return;
                }
                // The user's rank, experience, energy and level are appended as
                // "&name=...&rank=..." pairs, so the base link must already carry a query part for
                // these to be read as parameters.
                String androidLink;
                if (androidDailyTaskLink == null) {
                    androidLink = androidDailyTaskLink1.concat("&name=").concat(androidDailyTaskName1).concat("&rank=").concat(rank).concat("&experienceValue=").concat(experienceValue + "").concat("&energyValue=").concat(energyValue).concat("&examLevel=").concat(examLevel + "").toString();
                } else {
                    androidLink = androidDailyTaskLink.concat("&name=").concat(dailyTaskName).concat("&rank=").concat(rank).concat("&experienceValue=").concat(experienceValue + "").concat("&energyValue=").concat(energyValue).concat("&examLevel=").concat(examLevel + "").toString();
                }
                // Only the part before the first "?" is matched against the subject names; typeId
                // is read from the full link's parameters.
                String link = androidLink.split("\\?")[0];
                String typeId = GetParamsUtil.getValueByName(androidLink, "typeId");
                // Links naming one of the four primary subjects skip the gates and go to the
                // energy check. A primary exam-test link instead requires the stored VIP flag "1":
                // it opens directly, otherwise the unlock dialog replaces the welcome dialog.
                if (!link.contains("PrimaryMusic") && !link.contains("PrimaryEarTrainging") && !link.contains("PrimaryCommonSense") && !link.contains("PrimarySing")) {
                    if (link.contains("PrimaryExamTest")) {
                        isSoundVip = SharedPreferenceUtil.getUserConfig("isSoundVip");
                        if ("1".equals(isSoundVip)) {
                            SharedPreferenceUtil.saveBoolean("dailyTaskFlag", true);
                            IntentAllActivityHelper.androidLink(CheckpointActivity.this, androidLink == null ? null : androidLink);
                        } else {
                            CheckPointUnlockDialog checkPointUnlockDialog = new CheckPointUnlockDialog(CheckpointActivity.this);
                            checkPointUnlockDialog.show();
                            welcomeLoginDialog.dismiss();
                            if (SoundUtil.SOUND_SWITCH == 1) {
                                SoundPoolModule.playSound(soundPoolMap.get(8));
                            }
                            checkPointUnlockDialog.setOnButtonClickListener(new CheckPointUnlockDialog.OnButtonClickListener() {
                                @Override
                                public void openAllCheckpoint() {
                                    checkPointUnlockDialog.dismiss();
                                    Intent intentIsVip = new Intent(CheckpointActivity.this, VipExclusiveActivity.class);
                                    intentIsVip.putExtra("collegeGrade", collegeGrade);
                                    intentIsVip.putExtra("schoolId", schoolId);
                                    intentIsVip.putExtra("vipFlag", "soundBaseVipPageCheckpoint");
                                    startActivity(intentIsVip);
                                }

                                @Override
                                public void slowlyCheckpoint() {
                                    checkPointUnlockDialog.dismiss();
                                }

                                @Override
                                public void close() {
                                    checkPointUnlockDialog.dismiss();
                                    welcomeLoginDialog.show();
                                }
                            });
                        }
                        return;
                    }
                    // The same gate for medium-grade exam-test links; here the subject exclusions
                    // and the exam-test match sit in one condition.
                    if (!link.contains("MediumMusic") && !link.contains("MediumEarTrainging") && !link.contains("MediumCommonSense") && !link.contains("MediumSing")
                            && link.contains("MediumExamTest")) {
                        isSoundVip = SharedPreferenceUtil.getUserConfig("isSoundVip");
                        if ("1".equals(isSoundVip)) {
                            SharedPreferenceUtil.saveBoolean("dailyTaskFlag", true);
                            IntentAllActivityHelper.androidLink(CheckpointActivity.this, androidLink == null ? null : androidLink);
                        } else {
                            CheckPointUnlockDialog checkPointUnlockDialog = new CheckPointUnlockDialog(CheckpointActivity.this);
                            checkPointUnlockDialog.show();
                            welcomeLoginDialog.dismiss();
                            if (SoundUtil.SOUND_SWITCH == 1) {
                                SoundPoolModule.playSound(soundPoolMap.get(8));
                            }
                            checkPointUnlockDialog.setOnButtonClickListener(new CheckPointUnlockDialog.OnButtonClickListener() {
                                @Override
                                public void openAllCheckpoint() {
                                    checkPointUnlockDialog.dismiss();
                                    Intent intentIsVip = new Intent(CheckpointActivity.this, VipExclusiveActivity.class);
                                    intentIsVip.putExtra("collegeGrade", collegeGrade);
                                    intentIsVip.putExtra("schoolId", schoolId);
                                    intentIsVip.putExtra("vipFlag", "soundBaseVipPageCheckpoint");
                                    startActivity(intentIsVip);
                                }

                                @Override
                                public void slowlyCheckpoint() {
                                    checkPointUnlockDialog.dismiss();
                                }

                                @Override
                                public void close() {
                                    checkPointUnlockDialog.dismiss();
                                    welcomeLoginDialog.show();
                                }
                            });
                        }
                        return;
                    }
                }
                // Asks the server whether the checkpoint may be entered, sending the energy cost
                // constant and typeId; the answer is handled on the UI thread by initVerifyResult.
                // On a network error nothing happens and the welcome dialog stays open.
                OkHttpUtils.post().url(url_verify_checkpoint_energy)
                        .addParams("energyValue", EnergyValueType.ENERGY_VALUE_DECREASE_CHECKPOINT)
                        .addParams("examinationNewTypeId", typeId)
                        .build()
                        .execute(new Callback<String>() {
                            @Override
                            public String parseNetworkResponse(Response response) throws Exception {
                                String string = response.body().string();
                                return string;
                            }

                            @Override
                            public void onError(Call call, Exception e) {

                            }

                            @Override
                            public void onResponse(Call call, final String response) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        initVerifyResult(response, collegeGrade, schoolId, androidLink);
                                    }
                                });
                            }
                        });
            }

            // Requests a random daily task, sending type "3" for the primary grade and "4" for
            // medium; other grades leave type null.
            @Override
            public void getOneDailyTask() {
                if (SoundUtil.SOUND_SWITCH == 1) {
                    SoundPoolModule.playSound(soundPoolMap.get(1));
                }
                String type = null;
                switch (collegeGrade) {
                    case "examinationPrimary":
                        type = "3";
                        break;
                    case "examinationMedium":
                        type = "4";
                        break;
                    default:
                        break;
                }
                OkHttpUtils.post().url(url_random_one_daily_task)
                        .addParams("type", type)
                        .build()
                        .execute(new Callback<String>() {
                            @Override
                            public String parseNetworkResponse(Response response) throws Exception {
                                String string = response.body().string();
                                return string;
                            }

                            @Override
                            public void onError(Call call, Exception e) {

                            }

                            @Override
                            public void onResponse(Call call, final String response) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // initDailyTask stores the task and broadcasts its name
                                        // for the welcome dialog to show.
                                        initDailyTask(response);
                                    }
                                });
                            }
                        });
            }

            @Override
            public void close() {
                welcomeLoginDialog.dismiss();

            }
        });
        welcomeLoginDialog.setCanceledOnTouchOutside(false);
        welcomeLoginDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    welcomeLoginDialog.dismiss();
                    finish();
                }
                return false;
            }
        });

    }

    /**
     * Acts on the verify result by error code: "0" saves welcomeLoginFlag and opens the link,
     * "12001" and "12002" replace the welcome dialog with the energy or unlock dialog, and "1003"
     * opens the login screen. Any other code does nothing.
     */
    private void initVerifyResult(String response, String collegeGrade, String schoolId, String androidLink) {
        VerifyCheckpointEnergyBean verifyCheckpointEnergyBean = JsonUtil.jsonToBean(response, VerifyCheckpointEnergyBean.class);
        String errorCode = verifyCheckpointEnergyBean.getErrorCode();
        if (errorCode.equals("0")) {// 允许进入随机的关卡
            SharedPreferenceUtil.saveBoolean("welcomeLoginFlag", true);
            IntentAllActivityHelper.androidLink(CheckpointActivity.this, androidLink == null ? null : androidLink);
        } else if (errorCode.equals("12001")) {// 能量不足，提示分享获取体力
            EnergyRemindDialog energyRemindDialog = new EnergyRemindDialog(CheckpointActivity.this);
            energyRemindDialog.show();
            welcomeLoginDialog.dismiss();
            if (SoundUtil.SOUND_SWITCH == 1) {
                SoundPoolModule.playSound(soundPoolMap.get(8));
            }
            energyRemindDialog.setOnButtonClickListener(new EnergyRemindDialog.OnButtonClickListener() {
                @Override
                public void close() {
                    energyRemindDialog.dismiss();
                    // Closing the energy dialog brings the welcome dialog back; sharing leaves it
                    // closed.
                    welcomeLoginDialog.show();
                }

                @Override
                public void shareToWX() {
                    energyRemindDialog.dismiss();
                    UMImage image = new UMImage(CheckpointActivity.this, shareImage);//资源文件
                    image.resize(100, 100);
                    new ShareAction(CheckpointActivity.this)
                            .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withTargetUrl(shareAddress)
                            .withText(shareContent)
                            .withTitle(shareTitle)
                            .withMedia(image)
                            .setCallback(umShareListener)
                            .share();
                }

                @Override
                public void shareToQQ() {
                    energyRemindDialog.dismiss();
                    UMImage image = new UMImage(CheckpointActivity.this, shareImage);//资源文件
                    image.resize(100, 100);
                    new ShareAction(CheckpointActivity.this)
                            .setPlatform(SHARE_MEDIA.QZONE).withTargetUrl(shareAddress)
                            .withText(shareContent)
                            .withTitle(shareTitle)
                            .withMedia(image)
                            .setCallback(umShareListener)
                            .share();
                }
            });
            energyRemindDialog.setCanceledOnTouchOutside(false);
            energyRemindDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                        energyRemindDialog.dismiss();
                        finish();
                    }
                    return false;
                }
            });
        } else if (errorCode.equals("12002")) {// 提示解锁关卡
            CheckPointUnlockDialog checkPointUnlockDialog = new CheckPointUnlockDialog(CheckpointActivity.this);
            checkPointUnlockDialog.show();
            welcomeLoginDialog.dismiss();
            if (SoundUtil.SOUND_SWITCH == 1) {
                SoundPoolModule.playSound(soundPoolMap.get(8));
            }
            checkPointUnlockDialog.setOnButtonClickListener(new CheckPointUnlockDialog.OnButtonClickListener() {

                @Override
                public void openAllCheckpoint() {
                    checkPointUnlockDialog.dismiss();
                    Intent intentIsVip = new Intent(CheckpointActivity.this, VipExclusiveActivity.class);
                    intentIsVip.putExtra("collegeGrade", collegeGrade);
                    intentIsVip.putExtra("schoolId", schoolId);
                    intentIsVip.putExtra("vipFlag", "soundBaseVipPageCheckpoint");
                    startActivity(intentIsVip);
                }

                @Override
                public void slowlyCheckpoint() {
                    checkPointUnlockDialog.dismiss();
                }

                // Only close returns to the welcome dialog; opening VIP or choosing to continue
                // slowly leaves it dismissed.
                @Override
                public void close() {
                    checkPointUnlockDialog.dismiss();
                    welcomeLoginDialog.show();
                }
            });
            checkPointUnlockDialog.setCanceledOnTouchOutside(false);
            checkPointUnlockDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                        checkPointUnlockDialog.dismiss();
                        finish();
                    }
                    return false;
                }
            });
        } else if (errorCode.equals("1003")) {
            Intent intent5 = new Intent(CheckpointActivity.this, LoginActivity.class);
            intent5.putExtra("loginOther", "loginOther");
            startActivity(intent5);
        }
    }

    /**
     * A new trial dialog is built on each gift-box tap. tryVip reloads the page, stops the
     * gift-box animations and asks the server for the free VIP days.
     */
    private void initFirstLoginDiaolg() {
        FirstLoginGrandPresentDialog firstLoginGrandPresentDialog = new FirstLoginGrandPresentDialog(CheckpointActivity.this);
        firstLoginGrandPresentDialog.show();
        firstLoginGrandPresentDialog.setOnButtonClickListener(new FirstLoginGrandPresentDialog.OnButtonClickListener() {
            @Override
            public void tryVip() {
                getDataByNetwork();
                firstLoginGrandPresentDialog.dismiss();
                // 免费赠送VIP，调用接口
                animator.end();
                animator.cancel();
                // The gift box is hidden before the stars are ended, so their onAnimationEnd
                // callbacks see it gone and do not start the next twinkle.
                ivGiftBox.setVisibility(View.GONE);

                anim.end();
                anim.cancel();
                ivSmallStar.setVisibility(View.GONE);

                if (anim1 != null) {
                    anim1.end();
                    anim1.cancel();
                }
                ivSmallStar1.setVisibility(View.GONE);

                if (anim2 != null) {
                    anim2.end();
                    anim2.cancel();
                }
                ivSmallStar2.setVisibility(View.GONE);
                OkHttpUtils.post().url(url_vip_receive_three_free_day)
                        .build()
                        .execute(new Callback<String>() {
                            @Override
                            public String parseNetworkResponse(Response response) throws Exception {
                                String string = response.body().string();
                                return string;
                            }

                            @Override
                            public void onError(Call call, Exception e) {

                            }

                            @Override
                            public void onResponse(Call call, final String response) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        initReceiveFreeVip(response);
                                    }
                                });
                            }
                        });
            }

            @Override
            public void openVip() {
                // 点击去开通音基VIP
                Intent intentIsVip = new Intent(CheckpointActivity.this, VipExclusiveActivity.class);
                intentIsVip.putExtra("collegeGrade", collegeGrade);
                intentIsVip.putExtra("schoolId", schoolId);
                intentIsVip.putExtra("vipFlag", "soundBaseVipPageCheckpoint");
                startActivity(intentIsVip);
            }

            @Override
            public void close() {
                firstLoginGrandPresentDialog.dismiss();
            }
        });
        firstLoginGrandPresentDialog.setCanceledOnTouchOutside(false);
        firstLoginGrandPresentDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    firstLoginGrandPresentDialog.dismiss();
                    finish();
                }
                return false;
            }
        });
    }


    /**
     * On "0" the result is the trial's expiry in epoch milliseconds. Days left are its distance
     * from now, divided by 86,400,000 and truncated; for example, now plus 3 days and 2 hours
     * gives 3. The expiry is saved per user under tryVipTime.
     */
    private void initReceiveFreeVip(String response) {
        ReceiveFreeVipBean receiveFreeVipBean = JsonUtil.jsonToBean(response, ReceiveFreeVipBean.class);
        String errorCode = receiveFreeVipBean.getErrorCode();
        if (errorCode.equals("0")) {
            SharedPreferenceUtil.saveBoolean("firstMockExamFlag", false);
            long currentTimeMillis = System.currentTimeMillis();
            long timeToMill = receiveFreeVipBean.getResult() - currentTimeMillis;
            dayCount = (int) (timeToMill / (24 * 60 * 60 * 1000));
            tvVipTimeRemind.setText("免费VIP试用剩余 " + dayCount + " 天，开通音基VIP获得完整冒险体验");
            tvVipTimeRemind.setVisibility(View.VISIBLE);
            String tryVipTime = receiveFreeVipBean.getResult() + "";
            SharedPreferenceUtil.saveString("tryVipTime" + App.user_id, tryVipTime.toString());
        } else if (errorCode.equals("30003")) {
            // A trial already used also clears the flag, so the gift box stays hidden on later
            // launches.
            SharedPreferenceUtil.saveBoolean("firstMockExamFlag", false);
            ToastUtil.showShortToast(CheckpointActivity.this, "不好意思，你已经试用过了！");
        } else if (errorCode.equals("1003")) {
            // 请重新登录
            Intent intent5 = new Intent(CheckpointActivity.this, LoginActivity.class);
            intent5.putExtra("loginOther", "loginOther");
            startActivity(intent5);
        } else {
            ToastUtil.showShortToast(CheckpointActivity.this, "解析错误");
        }
    }

    /**
     * 初始化测评弹窗
     */
    private void initMockTestDialog() {
        // Reached from the guide's slide gesture; unlike the skip path it also blocks outside taps
        // and closes the screen on back.
        if (toneModuleTestDialog == null) {
            toneModuleTestDialog = new ToneModuleTestDialog(CheckpointActivity.this);
        }
        toneModuleTestDialog.show();
        if (SoundUtil.SOUND_SWITCH == 1) {
            SoundPoolModule.playSound(soundPoolMap.get(8));
        }
        toneModuleTestDialog.setOnButtonClickListener(new ToneModuleTestDialog.OnButtonClickListener() {
            @Override
            public void welcome() {
                toneModuleTestDialog.dismiss();
                if (!SharedPreferenceUtil.getBoolean("isShowWelcomeLogin")) {
                    initWelcomeLoginDialog();
                    SharedPreferenceUtil.saveBoolean("isShowWelcomeLogin", true);
                }
            }

            @Override
            public void mockTest() {
                toneModuleTestDialog.dismiss();
                if (!SharedPreferenceUtil.getBoolean("isShowWelcomeLogin")) {
                    SharedPreferenceUtil.saveBoolean("isShowWelcomeLogin", true);
                }
                SharedPreferenceUtil.saveBoolean("firstMockExamFlag", true);
                // VIP users start the mock exam at once; others are checked against an energy of
                // 10 exactly as in the skip path.
                if (isVip == 1) {
                    if (SoundUtil.SOUND_SWITCH == 1) {
                        SoundPoolModule.playSound(soundPoolMap.get(1));
                    }
                    Intent intent = new Intent(CheckpointActivity.this, MockExamSingleActivity.class);
                    intent.putExtra("flag", "examinationTest");
                    intent.putExtra("schoolId", schoolId);
                    intent.putExtra("isVip", isVip + "");
                    intent.putExtra("collegeGrade", collegeGrade);
                    startActivity(intent);
                } else {
                    if (energyValue == null) {
                        return;
                    }
                    if (Integer.parseInt(energyValue) < 10) {
                        isLackOfEnergy = true;
                        if (isLackOfEnergy) {
                            EnergyRemindDialog energyRemindDialog = new EnergyRemindDialog(CheckpointActivity.this);
                            energyRemindDialog.show();
                            energyRemindDialog.setOnButtonClickListener(new EnergyRemindDialog.OnButtonClickListener() {
                                @Override
                                public void close() {
                                    energyRemindDialog.dismiss();
                                }

                                @Override
                                public void shareToWX() {
                                    energyRemindDialog.dismiss();
                                    UMImage image = new UMImage(CheckpointActivity.this, shareImage);//资源文件
                                    image.resize(100, 100);
                                    new ShareAction(CheckpointActivity.this)
                                            .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withTargetUrl(shareAddress)
                                            .withText(shareContent)
                                            .withTitle(shareTitle)
                                            .withMedia(image)
                                            .setCallback(umShareListener)
                                            .share();
                                }

                                @Override
                                public void shareToQQ() {
                                    energyRemindDialog.dismiss();
                                    UMImage image = new UMImage(CheckpointActivity.this, shareImage);//资源文件
                                    image.resize(100, 100);
                                    new ShareAction(CheckpointActivity.this)
                                            .setPlatform(SHARE_MEDIA.QZONE).withTargetUrl(shareAddress)
                                            .withText(shareContent)
                                            .withTitle(shareTitle)
                                            .withMedia(image)
                                            .setCallback(umShareListener)
                                            .share();
                                }
                            });
                            energyRemindDialog.setCanceledOnTouchOutside(false);
                            energyRemindDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                                @Override
                                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                                        energyRemindDialog.dismiss();
                                        finish();
                                    }
                                    return false;
                                }
                            });
                            return;
                        }
                    }

                    Intent intent = new Intent(CheckpointActivity.this, MockExamSingleActivity.class);
                    intent.putExtra("flag", "examinationTest");
                    intent.putExtra("schoolId", schoolId);
                    intent.putExtra("isVip", isVip + "");
                    intent.putExtra("collegeGrade", collegeGrade);
                    startActivity(intent);
                }
            }

            @Override
            public void close() {
                toneModuleTestDialog.dismiss();
                if (!SharedPreferenceUtil.getBoolean("isShowWelcomeLogin")) {
                    initWelcomeLoginDialog();
                    SharedPreferenceUtil.saveBoolean("isShowWelcomeLogin", true);
                }
            }
        });
        toneModuleTestDialog.setCanceledOnTouchOutside(false);
        toneModuleTestDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    toneModuleTestDialog.dismiss();
                    finish();
                }
                return false;
            }
        });
    }

    /**
     * 弹窗冒险介绍
     */
    private void showAdventureDialog() {
        // Opened from the college dialog, and its close re-shows that dialog, which is set before
        // this method can be reached.
        if (adventureIntroduceDialog == null) {
            adventureIntroduceDialog = new AdventureIntroduceDialog(CheckpointActivity.this);
        }
        adventureIntroduceDialog.show();
        if (SoundUtil.SOUND_SWITCH == 1) {
            SoundPoolModule.playSound(soundPoolMap.get(8));
        }
        adventureIntroduceDialog.setOnButtonClickListener(new AdventureIntroduceDialog.OnButtonClickListener() {

            @Override
            public void close() {
                adventureIntroduceDialog.dismiss();
                collegeDialog.show();
                if (SoundUtil.SOUND_SWITCH == 1) {
                    SoundPoolModule.playSound(soundPoolMap.get(8));
                }
            }
        });
        adventureIntroduceDialog.setCanceledOnTouchOutside(false);
        adventureIntroduceDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    adventureIntroduceDialog.dismiss();
                    finish();
                }
                return false;
            }
        });
    }

    /**
     * 获取网络数据
     */
    private void getDataByNetwork() {
        // Posts the school id to the checkpoint endpoint. The response or error is re-posted
        // through handler so initRecycleView and the error toast run on the main thread.
        OkHttpUtils.post().url(url_checkpoint)
                .addParams("schoolId", schoolId)
                .build()
                .execute(new Callback<String>() {
                    @Override
                    public String parseNetworkResponse(Response response) throws Exception {
                        String string = response.body().string();
                        return string;
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(CheckpointActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
                            }
                        });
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
     * 初始化随机的每日任务
     *
     * @param response
     */
    private void initDailyTask(String response) {
        // On "0" it keeps the random task's name and link, which the welcome dialog's complete
        // button then prefers over the broadcast pair, and broadcasts the name under the dailyTask
        // action.
        RandomDailyTaskBean randomDailyTaskBean = JsonUtil.jsonToBean(response, RandomDailyTaskBean.class);
        String errorCode = randomDailyTaskBean.getErrorCode();
        if (errorCode.equals("0")) {// 随机的每日任务名字和链接
            dailyTaskName = randomDailyTaskBean.getResult().getName();
            androidDailyTaskLink = randomDailyTaskBean.getResult().getAndroidLink();
            Intent intent = new Intent();
            intent.putExtra("dailyTaskName", dailyTaskName);
            intent.setAction("android.intent.action.dailyTask");
            sendBroadcast(intent);
        } else if (errorCode.equals("1003")) {
            Intent intent5 = new Intent(CheckpointActivity.this, LoginActivity.class);
            intent5.putExtra("loginOther", "loginOther");
            startActivity(intent5);
        } else {
            Toast.makeText(CheckpointActivity.this, "解析错误", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 初始化RecycleView
     */
    private void initRecycleView(String response) {
        // Applies a successful checkpoint response to the header, VIP state, badge and pager; code
        // "1003" opens login and any other code shows a parse-error toast.
        final CheckpointBean checkpointBean = JsonUtil.jsonToBean(response, CheckpointBean.class);
        String errorCode = checkpointBean.getErrorCode();
        if (errorCode.equals("0")) {
            examLevel = checkpointBean.getResult().getExamLevel();
            isVip = checkpointBean.getResult().getIsVip();
            switch (isVip) {
                case NOT_VIP:
                    ivIsVip.setVisibility(View.GONE);
                    ivOpenVip.setVisibility(View.VISIBLE);
                    break;
                case IS_VIP:
                    ivIsVip.setVisibility(View.VISIBLE);
                    ivOpenVip.setVisibility(View.GONE);
                    // 判断vip是否过期
                    vipExpireTime = checkpointBean.getResult().getVipExpire();
                    currentTime = System.currentTimeMillis();
                    // remainDay truncates toward zero: 2.5 days left gives 2, and half a day past
                    // expiry gives 0, so it is negative only once a full day has passed.
                    if (vipExpireTime >= 0) {
                        long timeDifference = vipExpireTime - currentTime;
                        long remainDay = timeDifference / (24 * 60 * 60 * 1000);
                        boolean isShowOverdueRemindDialog = SharedPreferenceUtil.getBoolean("isShowOverdueRemindDialog");
                        // The overdue dialog is shown only once, because its preference is saved
                        // before it opens.
                        if (remainDay < 0 && !isShowOverdueRemindDialog) {
                            SharedPreferenceUtil.saveBoolean("isShowOverdueRemindDialog", true);
                            tvVipTimeRemind.setVisibility(View.GONE);
                            OverdueRemindDialog overdueRemindDialog = new OverdueRemindDialog(CheckpointActivity.this);
                            overdueRemindDialog.show();
                            if (SoundUtil.SOUND_SWITCH == 1) {
                                SoundPoolModule.playSound(soundPoolMap.get(8));
                            }
                            overdueRemindDialog.setOnButtonClickListener(new OverdueRemindDialog.OnButtonClickListener() {
                                @Override
                                public void openVip() {
                                    overdueRemindDialog.dismiss();
                                    Intent intentIsVip = new Intent(CheckpointActivity.this, VipExclusiveActivity.class);
                                    intentIsVip.putExtra("collegeGrade", collegeGrade);
                                    intentIsVip.putExtra("schoolId", schoolId);
                                    intentIsVip.putExtra("vipFlag", "soundBaseVipPageCheckpoint");
                                    startActivity(intentIsVip);
                                }

                                @Override
                                public void close() {
                                    overdueRemindDialog.dismiss();
                                }
                            });
                        } else if (remainDay < 3 && remainDay >= 0) {
                            tvVipTimeRemind.setText("免费VIP试用剩余 " + remainDay + " 天，开通音基VIP获得完整冒险体验");
                            tvVipTimeRemind.setVisibility(View.VISIBLE);
                        } else {
                            tvVipTimeRemind.setVisibility(View.GONE);
                        }
                    }
                    break;
                default:
                    break;
            }
            dailyCount = checkpointBean.getResult().getDailyCount();
            initDailyTaskCount();
            rank = checkpointBean.getResult().getRanking() + "";
            experienceValue = checkpointBean.getResult().getExamValue();
            // When the response has no energy object, energyValue and the label keep their
            // previous values.
            if (checkpointBean.getResult().getEnergy() != null) {
                energyValue = checkpointBean.getResult().getEnergy().getExaminationValue() + "";
                tvEnergyValue.setText(energyValue);
            }
            String nickname = SharedPreferenceUtil.getUserConfig("nickname");
            String head = SharedPreferenceUtil.getUserConfig("head");
            String sex = SharedPreferenceUtil.getUserConfig("sex");

            // Each level maps the bar to its own span: level 1 covers 0 to 1200, 2 covers 1200 to
            // 2600, 3 covers 2600 to 5800. For example, level 2 with 1900 experience shows 700 of
            // 1400. Level 4 shows a full bar, with the current experience as the end label.
            switch (examLevel) {
                case 1:
                    tvExperienceValueStart.setText("0");
                    tvExperienceValue.setText("1200");
                    myProgress.setMax(1200);
                    myProgress.setProgress(experienceValue);
                    ivPhoto.setBackgroundResource(R.drawable.icon_bg_photo_navigation_bar_brave_bush);
                    break;
                case 2:
                    tvExperienceValueStart.setText("1200");
                    tvExperienceValue.setText("2600");
                    myProgress.setMax(1400);
                    myProgress.setProgress(experienceValue - 1200);
                    ivPhoto.setBackgroundResource(R.drawable.icon_bg_photo_navigation_bar_fearless_darksteel);
                    break;
                case 3:
                    tvExperienceValueStart.setText("2600");
                    tvExperienceValue.setText("5800");
                    myProgress.setMax(3200);
                    myProgress.setProgress(experienceValue - 2600);
                    ivPhoto.setBackgroundResource(R.drawable.icon_bg_photo_navigation_bar_brave_bush);
                    break;
                case 4:
                    tvExperienceValueStart.setText("5800");
                    tvExperienceValue.setText(experienceValue + "");
                    myProgress.setMax(5800);
                    myProgress.setProgress(5800);
                    ivPhoto.setBackgroundResource(R.drawable.icon_bg_photo_navigation_bar_super_golden);
                    break;
                default:
                    break;
            }
            // A stored avatar URL is loaded with Picasso; without one a default image chosen by
            // the stored sex is used.
            if (!TextUtils.isEmpty(head)) {
                Picasso.with(CheckpointActivity.this.getApplicationContext()).load(head).into(ivPhoto);
            } else {
                ivPhoto.setImageResource(UserHelper.getUserHearResId(sex));
            }
            tvNickname.setText(nickname);
            tvRank.setText(rank);

            subjectListBeanList = checkpointBean.getResult().getSubjectList();
            // The first subject is always unlocked (status 1); the rest are locked for non-VIP and
            // unlocked for VIP, and other isVip values keep the server's status.
            for (int i = 0; subjectListBeanList != null && i < subjectListBeanList.size(); i++) {
                CheckpointBean.ResultBean.SubjectListBean subjectListBean = subjectListBeanList.get(i);
                if (i == 0) {
                    subjectListBean.setStatus(1);
                } else {
                    switch (isVip) {
                        case NOT_VIP:
                            subjectListBean.setStatus(0);
                            break;
                        case IS_VIP:
                            subjectListBean.setStatus(1);
                            break;
                        default:
                            break;
                    }
                }
            }

            // A new adapter and a new scroll listener are installed on each successful load, but
            // only when the list has entries.
            if (subjectListBeanList != null && subjectListBeanList.size() > 0) {
                myRecycleAdapter = new CenterRecyclerViewPagerAdapter(CheckpointActivity.this, subjectListBeanList, schoolId, collegeGrade);
                mRecyclerView.setAdapter(myRecycleAdapter);
                setSlideListener(subjectListBeanList.size());

                myRecycleAdapter.setOnItemClickListener(new CenterRecyclerViewPagerAdapter.MyItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // Adapter positions are one ahead of list indexes, so position 1 maps to
                        // subject 0.
                        CheckpointBean.ResultBean.SubjectListBean bean = subjectListBeanList.get(position - 1);
                        switch (view.getId()) {
                            // The lock icon plays the unlock sound and offers the VIP screen; it
                            // does not unlock anything here.
                            case R.id.iv_checkpoint_unlock:
                                if (SoundUtil.SOUND_SWITCH == 1) {
                                    SoundPoolModule.playSound(soundPoolMap.get(1));
                                }
                                UnlockAllCheckpointDialog unlockAllCheckpointDialog = new UnlockAllCheckpointDialog(CheckpointActivity.this);
                                unlockAllCheckpointDialog.show();
                                if (SoundUtil.SOUND_SWITCH == 1) {
                                    SoundPoolModule.playSound(soundPoolMap.get(16));
                                }
                                unlockAllCheckpointDialog.setOnButtonClickListener(new UnlockAllCheckpointDialog.OnButtonClickListener() {
                                    @Override
                                    public void openMusicBaseVip() {
                                        unlockAllCheckpointDialog.dismiss();
                                        Intent intentIsVip = new Intent(CheckpointActivity.this, VipExclusiveActivity.class);
                                        intentIsVip.putExtra("collegeGrade", collegeGrade);
                                        intentIsVip.putExtra("schoolId", schoolId);
                                        intentIsVip.putExtra("vipFlag", "soundBaseVipPageCheckpoint");
                                        startActivity(intentIsVip);
                                    }

                                    @Override
                                    public void close() {
                                        unlockAllCheckpointDialog.dismiss();
                                    }
                                });
                                break;
                            case R.id.iv_checkpoint_entry:
                                // The subject key chooses the target screen: music, ear training
                                // and common sense share QuestionTypeActivity with a flag, sing
                                // opens the sight-singing screen, and the exam test opens
                                // MockExamTypeActivity. Unknown keys do nothing.
                                String subjectName = bean.getKey().toString();
                                String subjectId = bean.getId() + "";
                                switch (subjectName) {
                                    case "music":
                                        if (SoundUtil.SOUND_SWITCH == 1) {
                                            SoundPoolModule.playSound(soundPoolMap.get(15));
                                        }
                                        Intent intent = new Intent(CheckpointActivity.this, QuestionTypeActivity.class);
                                        intent.putExtra("collegeGrade", collegeGrade);
                                        intent.putExtra("schoolId", schoolId);
                                        intent.putExtra("subjectId", subjectId);
                                        intent.putExtra("flag", "music");
                                        startActivity(intent);
                                        break;
                                    case "earTraining":
                                        if (SoundUtil.SOUND_SWITCH == 1) {
                                            SoundPoolModule.playSound(soundPoolMap.get(1));
                                        }
                                        Intent intent1 = new Intent(CheckpointActivity.this, QuestionTypeActivity.class);
                                        intent1.putExtra("collegeGrade", collegeGrade);
                                        intent1.putExtra("schoolId", schoolId);
                                        intent1.putExtra("subjectId", subjectId);
                                        intent1.putExtra("flag", "earTraining");
                                        startActivity(intent1);
                                        break;
                                    case "commonSense":
                                        if (SoundUtil.SOUND_SWITCH == 1) {
                                            SoundPoolModule.playSound(soundPoolMap.get(1));
                                        }
                                        Intent intent2 = new Intent(CheckpointActivity.this, QuestionTypeActivity.class);
                                        intent2.putExtra("collegeGrade", collegeGrade);
                                        intent2.putExtra("schoolId", schoolId);
                                        intent2.putExtra("subjectId", subjectId);
                                        intent2.putExtra("flag", "commonSense");
                                        startActivity(intent2);
                                        break;
                                    case "sing":
                                        if (SoundUtil.SOUND_SWITCH == 1) {
                                            SoundPoolModule.playSound(soundPoolMap.get(1));
                                        }
                                        Intent intent3 = new Intent(CheckpointActivity.this, SightSingQuestionTypeActivity.class);
                                        intent3.putExtra("collegeGrade", collegeGrade);
                                        intent3.putExtra("schoolId", schoolId);
                                        intent3.putExtra("subjectId", subjectId);
                                        startActivity(intent3);
                                        break;
                                    case "examinationTest":
                                        if (SoundUtil.SOUND_SWITCH == 1) {
                                            SoundPoolModule.playSound(soundPoolMap.get(1));
                                        }
                                        Intent intent4 = new Intent(CheckpointActivity.this, MockExamTypeActivity.class);
                                        intent4.putExtra("collegeGrade", collegeGrade);
                                        intent4.putExtra("schoolId", schoolId);
                                        intent4.putExtra("subjectId", subjectId);
                                        startActivity(intent4);
                                        break;
                                    default:
                                        break;
                                }
                                break;
                            default:
                                break;
                        }
                    }
                });
            }
        } else if (errorCode.equals("1003")) {
            Intent intent5 = new Intent(CheckpointActivity.this, LoginActivity.class);
            intent5.putExtra("loginOther", "loginOther");
            startActivity(intent5);
        } else {
            Toast.makeText(CheckpointActivity.this, "解析错误", Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * 处理分享后增加体力的结果
     */
    private void initShareAddEnergyValue(String response) {
        // A successful reward reloads the page so the new energy shows, then toasts the gain.
        ShareAddEnergyBean shareAddEnergyBean = JsonUtil.jsonToBean(response, ShareAddEnergyBean.class);
        String errorCode = shareAddEnergyBean.getErrorCode();
        if (errorCode.equals("0")) {
            getDataByNetwork();
            ToastUtil.showShortToast(CheckpointActivity.this, "体力 +5");
        } else {
            Toast.makeText(CheckpointActivity.this, "解析错误", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The per-listener offset length starts at 0; since each load installs a new listener, it
     * restarts while the mascot keeps its current translation.
     */
    private void setSlideListener(final int count) {
        mRecyclerView.setOnSrollListener(new CenterRecyclerViewPager.OnSrollListener() {

            int length;

            @Override
            public void onScrolled(int dx, int dy) {
                if (SoundUtil.SOUND_SWITCH == 1) {
                    SoundPoolModule.playSound(soundPoolMap.get(13));
                }
                // On the first callback the mascot's travel per card is (half screen − start X −
                // mascot width/(count−1)) / (count−1), divided by one card's width. For example,
                // 1080 px, start 100, width 90, 4 cards and cards 600 px wide give (540 − 100 −
                // 30) / 3 ≈ 136.7 and a rate of about 0.228.
                if (rate == 0) {
                    start_length = ivTortoise.getX();
                    float distance = (screen_width / 2f - start_length - ivTortoise.getWidth() / (count - 1) * 1f) / (count - 1);
                    int width = mRecyclerView.getChildAt(1).getWidth();
                    rate = distance / width;
                    Log.e("TAG", distance + ", " + width);
                }
                LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                int position = layoutManager.findFirstVisibleItemPosition();
                // While the first visible item is position 0, the mascot is not moved.
                if (0 == position) {
                    return;
                }
                int scollYDistance = getScollYDistance(layoutManager, position);
                // The mascot moves by the change in scroll offset since the last callback times
                // rate, so movement follows how far the pager travelled.
                ivTortoise.setTranslationX(ivTortoise.getTranslationX() + (scollYDistance - length) * rate);
                length = scollYDistance;
            }
        });
    }

    /**
     * Reads the current display width in pixels; called again in onNewIntent.
     */
    private void initDisplayMetric() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screen_width = displayMetrics.widthPixels;
    }

    /**
     * Despite its name, it returns a horizontal offset: the first visible card's index from 1
     * times its width, minus its left edge. For example, position 2, width 600 and left −150 give
     * 750.
     */
    public int getScollYDistance(LinearLayoutManager layoutManager, int position) {
        View firstVisibleChildView = layoutManager.findViewByPosition(position);
        return (position - 1) * firstVisibleChildView.getWidth() - firstVisibleChildView.getLeft();
    }

    /**
     * Fades the first star from alpha 1.0 to 0.1 over 1000 ms, then hands over to twinkle1; the
     * three methods cycle while the gift box is visible.
     */
    private void twinkle() {
        anim = ObjectAnimator.ofFloat(ivSmallStar, "alpha", new float[]{1.0F, 0.1F});
        anim.setDuration(1000);
        anim.start();

        anim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (ivGiftBox.getVisibility() == View.VISIBLE) {
                    twinkle1();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

    }

    /**
     * Second link of the star chain; its end callback starts twinkle2 if the gift box is still
     * visible.
     */
    private void twinkle1() {
        anim1 = ObjectAnimator.ofFloat(ivSmallStar1, "alpha", new float[]{1.0F, 0.1F});
        anim1.setDuration(1000);
        anim1.start();

        anim1.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (ivGiftBox.getVisibility() == View.VISIBLE) {
                    twinkle2();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

    }

    /**
     * Last link; its end callback restarts twinkle, closing the loop until the gift box is hidden.
     */
    private void twinkle2() {
        anim2 = ObjectAnimator.ofFloat(ivSmallStar2, "alpha", new float[]{1.0F, 0.1F});
        anim2.setDuration(1000);
        anim2.start();

        anim2.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (ivGiftBox.getVisibility() == View.VISIBLE) {
                    twinkle();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

    }

    /**
     * Syncs background music and the voice icons with the shared sound switch, which another
     * screen may have changed while this one was hidden.
     */
    @Override
    protected void onResume() {
        if (SoundUtil.SOUND_SWITCH == 1) {
            backgroundMusic.playBackgroundMusic(true);
            ivVoice.setVisibility(View.VISIBLE);
            ivVoiceQuiet.setVisibility(View.GONE);
        } else if (SoundUtil.SOUND_SWITCH == 0) {
            backgroundMusic.pauseBackgroundMusic();
            ivVoice.setVisibility(View.GONE);
            ivVoiceQuiet.setVisibility(View.VISIBLE);
        }
        super.onResume();
    }

    /**
     * Music is paused whenever the screen leaves the foreground; onResume decides whether it
     * resumes.
     */
    @Override
    protected void onPause() {
        super.onPause();
        backgroundMusic.pauseBackgroundMusic();
    }

    /**
     * 事件停止方法
     */
    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * 关闭activity时执行方法
     */
    @Override
    protected void onDestroy() {
        // Both receivers are unregistered and this screen's sounds freed before the activity is
        // torn down.
        unregisterReceiver(myDailyTaskReceiver);
        unregisterReceiver(updateDailyTaskCountBroadcastReceiver);
        unloadSounds();
        super.onDestroy();
    }

    /**
     * Keeps the link and name sent with the androidDailyTaskLink action; the welcome dialog uses
     * them when no server task link has been set.
     */
    public class DailyTaskReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            androidDailyTaskLink1 = bundle.getString("androidDailyTaskLink");
            androidDailyTaskName1 = bundle.getString("androidDailyTaskName");
        }
    }

    /**
     * Any broadcast with the updateDailyTaskList action reloads the page through
     * UpdateDailyTaskCountBroadcastReceiver.
     */
    private void registerUpdateDailyTaskCountBroadcast(Context CheckpointActivity) {
        updateDailyTaskCountBroadcastReceiver = new UpdateDailyTaskCountBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        // 更新每日任务计数
        intentFilter.addAction("android.intent.action.updateDailyTaskList");
        CheckpointActivity.registerReceiver(updateDailyTaskCountBroadcastReceiver, intentFilter);

    }

    public class UpdateDailyTaskCountBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            getDataByNetwork();
        }
    }

    /**
     * Share outcomes: success maps the platform to shareType "1" or "2", then asks the server for
     * the energy reward with key "firstshare"; failure and cancel only toast. Any other platform
     * reuses the previous shareType.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(CheckpointActivity.this, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
            if (platform.equals(SHARE_MEDIA.WEIXIN_CIRCLE)){
                shareType = "1";
            }else if (platform.equals(SHARE_MEDIA.QZONE)){
                shareType = "2";
            }
            OkHttpUtils.post().url(url_add_energy_value)
                    .addParams("userId",Constant.userId)
                    .addParams("type", "2")
                    .addParams("shareType",shareType)
                    .addParams("key", "firstshare")
                    .build()
                    .execute(new Callback<String>() {
                        @Override
                        public String parseNetworkResponse(Response response) throws Exception {
                            String string = response.body().string();
                            return string;
                        }

                        @Override
                        public void onError(Call call, Exception e) {

                        }

                        @Override
                        public void onResponse(Call call, final String response) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // initShareAddEnergyValue reloads the page when the reward is
                                    // granted.
                                    initShareAddEnergyValue(response);
                                }
                            });
                        }
                    });
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(CheckpointActivity.this, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(CheckpointActivity.this, platform + " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };

    private void startMusicService() {
    }

    /**
     * Listens on the shared RxBus on the main thread; either payment event reloads the page so the
     * VIP badge and subject locks reflect the purchase.
     */
    @Override
    protected Subscription subscribeEvents() {
        Subscription subscribe = RxBus.getInstance()
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object event) {
                        if (event instanceof WeChatPayEvent) {
                            onWeChatPayEvent((WeChatPayEvent) event);
                        } else if (event instanceof PayTreasureEvent) {
                            onPayTreasureEvent((PayTreasureEvent) event);
                        }
                    }
                })
                .subscribe(RxBus.defaultSubscriber());
        return subscribe;
    }

    private void onPayTreasureEvent(PayTreasureEvent event) {
        getDataByNetwork();
    }

    private void onWeChatPayEvent(WeChatPayEvent event) {
        getDataByNetwork();
    }

}
