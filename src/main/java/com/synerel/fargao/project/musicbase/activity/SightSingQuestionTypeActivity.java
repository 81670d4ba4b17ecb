/*
 * Shows one grade's sight-singing question types as a horizontal list, with a title bar of the
 * user's level, experience, rank, energy and VIP state. Setup shows a loading dialog, reads the
 * grade, school and subject from the intent, and fires two independent POST requests. Each reply
 * is handed to the main thread through the shared handler: one fills the list and one fills the
 * title bar. Tapping an item opens a singing screen chosen by the grade and the item's task key.
 * The static SoundUtil.SOUND_SWITCH gates every click sound and the background music, and payment
 * events from RxBus re-fetch the title bar.
 */
package com.synerel.fargao.project.musicbase.activity;

import android.content.Intent;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.synerel.fargao.project.mine.user.UserHelper;
import com.synerel.fargao.project.mine.user.event.PayTreasureEvent;
import com.synerel.fargao.project.mine.user.event.WeChatPayEvent;
import com.synerel.fargao.project.mine.vip.activity.VipExclusiveActivity;
import com.synerel.fargao.project.musicbase.adapter.SightSingQuestionTypeAdapter;
import com.synerel.fargao.project.musicbase.bean.SightSingQuestionTypeBean;
import com.synerel.fargao.project.musicbase.bean.TitleInfoBean;
import com.synerel.fargao.project.musicbase.dialog.LoadingDialog;
import com.synerel.fargao.project.musicbase.dialog.PersonRecordDialog;
import com.synerel.fargao.project.musicbase.dialog.RankDialog;
import com.synerel.fargao.project.musicbase.module.BackgroundMusic;
import com.synerel.fargao.project.musicbase.module.SoundPoolModule;
import com.synerel.fargao.project.musicbase.service.SoundService;
import com.synerel.fargao.project.musicbase.util.Constant;
import com.synerel.fargao.project.musicbase.util.JsonUtil;
import com.synerel.fargao.project.musicbase.util.SoundUtil;
import com.synerel.fargao.project.musicbase.view.ArtTextView;
import com.synerel.fargao.project.wegit.net.RequestAdapter;
import com.synerel.fargao.project.wegit.util.SharedPreferenceUtil;
import com.ixrotra.R;
import com.ixrotra.utils.GlideUtil;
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
 * Expects the extras "collegeGrade", "subjectId" and "schoolId" in its intent, and re-reads them
 * whenever a new intent arrives.
 */
public class SightSingQuestionTypeActivity extends BaseScreenOrientationActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_nickname)
    ArtTextView tvNickname;
    @BindView(R.id.tv_rank)
    ArtTextView tvRank;
    @BindView(R.id.iv_is_vip)
    ArtTextView ivIsVip;
    @BindView(R.id.iv_open_vip)
    ArtTextView ivOpenVip;
    @BindView(R.id.tv_experience_value_start)
    ArtTextView tvExperienceValueStart;
    @BindView(R.id.my_progress)
    ProgressBar myProgress;
    @BindView(R.id.tv_experience_value)
    ArtTextView tvExperienceValue;
    @BindView(R.id.iv_photo)
    CircleImageView ivPhoto;
    @BindView(R.id.tv_energy_value)
    ArtTextView tvEnergyValue;
    @BindView(R.id.rl_sight_type)
    RelativeLayout rlSightType;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.iv_voice_quiet)
    ImageView ivVoiceQuiet;
    @BindView(R.id.iv_voice)
    ImageView ivVoice;

    /**
     * Replaced by a new dialog each time initLoadingDialog runs; onDestroy relies on it being
     * non-null, which onCreate guarantees.
     */
    private LoadingDialog loadingDialog;
    //当前activity的地址
    private String url_sight_type = Constant.QUERY_SOUND_BASE_SIGHT_SING_QUESTION_TYPE_LIST;
    /**
     * Built once when the activity object is constructed, so the parameters appended by
     * RequestAdapter.getForMyParams() stay fixed for this instance, including on onNewIntent
     * reloads and payment refreshes.
     */
    private String url_title_info = Constant.SOUND_BASE_TITLE_INFO + RequestAdapter.getForMyParams();

    /**
     * Set by each successful title-info reply; it picks the experience tier and is passed to
     * RankDialog, but only when that dialog is first created.
     */
    private int examLevel;
    private String rank;
    private String experienceValue;
    private String energyValue;

    /**
     * Created on the main thread with the activity, so runnables posted from the network callbacks
     * run on the UI thread where views may be touched.
     */
    private Handler handler = new Handler();
    /**
     * Sent to the list request under the parameter name "typeId" and passed on unchanged to the
     * question screens.
     */
    private String subjectId;
    /**
     * Overwritten with the id of the last tapped item just before it is put into the next screen's
     * intent.
     */
    private String typeId;
    private Intent musicIntent;
    private String dailyTaskKey;
    /**
     * Both dialogs are created lazily on first use and then reused, so their button listeners are
     * set again on every avatar tap.
     */
    private PersonRecordDialog personRecordDialog;
    private RankDialog rankDialog;

    private SightSingQuestionTypeAdapter sightSingAdapter;
    private String schoolId;
    private String collegeGrade;

    private BackgroundMusic backgroundMusic;
    private SoundPool soundPool;//播放音效管理器
    /**
     * Maps the small integer keys passed to playSound lookups onto the sound ids returned by
     * SoundPool.load; onDestroy unloads every value in it.
     */
    private Map<Integer, Integer> soundPoolMap;//装音频id的集合

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sight_sing_question_type);
        ButterKnife.bind(this);

        backgroundMusic = BackgroundMusic.getInstance(this);
        soundPoolMap = new HashMap<>();
        if (soundPool == null) {
            soundPool = SoundPoolModule.getInstance();//菜单页点击声音
        }
        // SoundPool.load returns an id right away while decoding continues in the background, so
        // the id is stored now and played later by key.
        soundPoolMap.put(1, soundPool.load(this, R.raw.sound_press_key, 1));
        soundPoolMap.put(8, soundPool.load(this, R.raw.sound_dialog, 1));
        soundPoolMap.put(14, soundPool.load(this, R.raw.sound_person_record, 1));
        soundPoolMap.put(18, soundPool.load(this, R.raw.sound_person_record, 1));

        // The loading dialog goes up before either request starts. A title-info reply with
        // errorCode "0" or a failed title-info request dismisses it.
        initLoadingDialog();
        // initParams must run before both requests, because the list request sends subjectId and
        // the item clicks depend on collegeGrade.
        initParams();
        // The layout manager is attached once here; onNewIntent skips this step because the
        // RecyclerView keeps it.
        initRecyclerViewLayout();
        getTitleBarInfoDataByNetwork();
        getDataByNetwork();

    }

    /**
     * 当界面不断更新参数时，以下代码会执行，
     * 其他时候（点击按钮、从后台进入），以下代码就不执行
     *
     * @param intent
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent is what lets initParams, which reads getIntent(), see the
        // new extras instead of the ones from the first launch.
        setIntent(intent);
        // Repeats the whole load for the new extras: a fresh dialog, new parameters, then both
        // requests again.
        initLoadingDialog();
        initParams();
        getTitleBarInfoDataByNetwork();
        getDataByNetwork();
    }

    /**
     * Starts SoundService with the extra "playing" set to true and keeps the intent in
     * musicIntent.
     */
    private void startMusicService() {
        musicIntent = new Intent(this, SoundService.class);
        musicIntent.putExtra("playing", true);
        startService(musicIntent);
    }

    private void initLoadingDialog() {
        // The old dialog is dismissed before the field is replaced; otherwise it would stay on
        // screen with no reference left to close it.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
    }

    /**
     * 视唱例题类型列表
     */
    private void getDataByNetwork() {

        // On success the body is parsed into the list on the main thread; on failure the callback
        // does nothing, so the list keeps its previous adapter or stays empty.
        OkHttpUtils
                .post()
                .url(url_sight_type)
                .addParams("typeId", subjectId)
                .build()
                .execute(new Callback<String>() {
                             @Override
                             public String parseNetworkResponse(Response response) throws Exception {
                                 // parseNetworkResponse runs off the main thread and reads the
                                 // body exactly once, handing the string to onResponse.
                                 return response.body().string();
                             }

                             @Override
                             public void onResponse(Call call, String resp) {
                                 // Posting through the handler moves the parsing and adapter setup
                                 // onto the UI thread.
                                 handler.post(new Runnable() {
                                     @Override
                                     public void run() {
                                         initRecycleView(resp);
                                     }
                                 });
                             }

                             @Override
                             public void onError(Call call, Exception e) {

                             }
                         }
                );
    }

    /**
     * titlebar Info获取
     */
    private void getTitleBarInfoDataByNetwork() {

        // A failed request leaves the title bar with its previous values and dismisses the loading
        // dialog.
        OkHttpUtils
                .post()
                .url(url_title_info)
                .build()
                .execute(new Callback<String>() {
                             @Override
                             public String parseNetworkResponse(Response response) throws Exception {
                                 return response.body().string();
                             }

                             @Override
                             public void onResponse(Call call, String resp) {
                                 // Title-bar parsing touches views and the loading dialog, so it
                                 // is posted to the UI thread as well.
                                 handler.post(new Runnable() {
                                     @Override
                                     public void run() {
                                         initTitleInfo(resp);
                                     }
                                 });
                             }

                             @Override
                             public void onError(Call call, Exception e) {
                                 handler.post(new Runnable() {
                                     @Override
                                     public void run() {
                                         // Runs on the UI thread too, since dismissing a dialog is
                                         // a view operation.
                                         loadingDialog.dismiss();
                                     }
                                 });
                             }
                         }
                );
    }

    /**
     * Fills schoolId, subjectId and collegeGrade from the current intent and picks the page
     * background for the grade.
     */
    private void initParams() {
        Intent intent = getIntent();
        schoolId = intent.getStringExtra("schoolId");
        subjectId = intent.getStringExtra("subjectId");
        collegeGrade = intent.getStringExtra("collegeGrade");

        // A Java switch on a null String throws NullPointerException, so the intent must carry
        // "collegeGrade". A grade other than the two listed keeps the layout's default background.
        switch (collegeGrade) {
            case "examinationPrimary"://小学
                rlSightType.setBackgroundResource(R.drawable.icon_bg_yinji_main);
                break;
            case "examinationMedium"://初中
                rlSightType.setBackgroundResource(R.drawable.icon_bg_music_base_grade_middle);
                break;
        }
    }

    /**
     * Handles back, the two VIP buttons, the avatar and the two sound toggles; click sounds play
     * only while SOUND_SWITCH is 1.
     */
    @OnClick({R.id.iv_back, R.id.iv_is_vip, R.id.iv_open_vip, R.id.iv_photo, R.id.iv_voice, R.id.iv_voice_quiet})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_back:
                if (SoundUtil.SOUND_SWITCH == 1) {
                    SoundPoolModule.playSound(soundPoolMap.get(1));
                } else {
                }
                // Called after playSound starts the click; the effect comes from the shared
                // SoundPoolModule pool, whose samples stay loaded until onDestroy unloads them.
                finish();
                break;
            // Both VIP buttons open the same screen with identical extras, and the vipFlag tells
            // that screen which page it was opened from.
            case R.id.iv_is_vip:
                intent = new Intent(this, VipExclusiveActivity.class);
                intent.putExtra("collegeGrade", collegeGrade);
                intent.putExtra("schoolId", schoolId);
                intent.putExtra("subjectId", subjectId);
                intent.putExtra("vipFlag", "soundBaseVipPageSightType");
                startActivity(intent);
                break;
            case R.id.iv_open_vip:
                intent = new Intent(this, VipExclusiveActivity.class);
                intent.putExtra("collegeGrade", collegeGrade);
                intent.putExtra("schoolId", schoolId);
                intent.putExtra("subjectId", subjectId);
                intent.putExtra("vipFlag", "soundBaseVipPageSightType");
                startActivity(intent);
                break;
            case R.id.iv_photo:
                // Turning off clicks on the avatar, then turning them back on after 1000 ms
                // through the handler, keeps a double tap from opening the dialog chain twice.
                ivPhoto.setClickable(false);
                if (SoundUtil.SOUND_SWITCH == 1) {
                    SoundPoolModule.playSound(soundPoolMap.get(1));
                } else {
                }
                if (personRecordDialog == null) {
                    personRecordDialog = new PersonRecordDialog(this);
                }
                personRecordDialog.show();
                if (SoundUtil.SOUND_SWITCH == 1) {
                    SoundPoolModule.playSound(soundPoolMap.get(8));
                } else {
                }
                // Sets up a loop: refresh on the record dialog swaps to the rank dialog, and
                // closing the rank dialog swaps back to the record dialog; close on the record
                // dialog ends it.
                personRecordDialog.setOnButtonClickListener(new PersonRecordDialog.OnButtonClickListener() {
                    @Override
                    public void refresh() {
                        personRecordDialog.dismiss();
                        if (rankDialog == null) {
                            // examLevel is read only here, when the rank dialog is first built, so
                            // later title-info refreshes do not reach an existing rank dialog.
                            rankDialog = new RankDialog(SightSingQuestionTypeActivity.this, examLevel);
                        }
                        rankDialog.show();
                        if (SoundUtil.SOUND_SWITCH == 1) {
                            SoundPoolModule.playSound(soundPoolMap.get(8));
                        } else {
                        }
                        rankDialog.setOnButtonClickListener(new RankDialog.OnButtonClickListener() {
                            @Override
                            public void close() {
                                rankDialog.dismiss();
                                if (personRecordDialog == null) {
                                    personRecordDialog = new PersonRecordDialog(SightSingQuestionTypeActivity.this);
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
                // The static switch is shared with other screens and with onResume, so setting it
                // to 0 here mutes click sounds everywhere and pauses the background music.
                SoundUtil.SOUND_SWITCH = 0;
                if (SoundUtil.SOUND_SWITCH == 1) {
                    SoundPoolModule.playSound(soundPoolMap.get(1));
                } else if (SoundUtil.SOUND_SWITCH == 0) {
                    backgroundMusic.pauseBackgroundMusic();
                }
                // The two icons are always swapped as a pair so exactly one of them is visible and
                // can be tapped to flip the state back.
                ivVoiceQuiet.setVisibility(View.VISIBLE);
                ivVoice.setVisibility(View.GONE);
                break;
            case R.id.iv_voice_quiet:
                // Setting the switch to 1 restarts the background music and confirms with a click
                // sound before swapping the icons.
                SoundUtil.SOUND_SWITCH = 1;
                if (SoundUtil.SOUND_SWITCH == 1) {
                    backgroundMusic.playBackgroundMusic(true);
                    SoundPoolModule.playSound(soundPoolMap.get(1));
                } else {
                }
                ivVoiceQuiet.setVisibility(View.GONE);
                ivVoice.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected void onResume() {
        // The switch is a static value that any screen can change, so the icons and music are
        // re-derived from it on each return to this screen; music is only started when it is 1.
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

    private void initRecyclerViewLayout() {
        LinearLayoutManager linearlayoutManager = new LinearLayoutManager(this);
        // Horizontal orientation makes the question types scroll sideways.
        linearlayoutManager.setOrientation(OrientationHelper.HORIZONTAL);
        recyclerView.setLayoutManager(linearlayoutManager);
    }


    /**
     * Builds a new adapter from the list reply and wires item taps; an errorCode other than "0"
     * only shows a toast.
     */
    private void initRecycleView(String resp) {
        SightSingQuestionTypeBean sightSingQuestionTypeBean = JsonUtil.jsonToBean(resp, SightSingQuestionTypeBean.class);
        if (sightSingQuestionTypeBean.getErrorCode().equals("0")) {
            List<SightSingQuestionTypeBean.ResultBean> list = sightSingQuestionTypeBean.getResult();
            // An empty or null result list leaves the RecyclerView as it was instead of showing an
            // empty adapter.
            if (list != null && list.size() > 0) {
                sightSingAdapter = new SightSingQuestionTypeAdapter(R.layout.item_sightsing_question_type, list);
                recyclerView.setAdapter(sightSingAdapter);
                // Only taps on the child view iv_extra_one inside an item are handled; other child
                // views of the item do nothing.
                sightSingAdapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        SightSingQuestionTypeBean.ResultBean resultBean = (SightSingQuestionTypeBean.ResultBean) adapter.getItem(position);
                        switch (view.getId()) {
                            case R.id.iv_extra_one:
                                if (SoundUtil.SOUND_SWITCH == 1) {
                                    SoundPoolModule.playSound(soundPoolMap.get(1));
                                } else {
                                }
                                Intent intent;
                                // String concatenation turns a null name or id into the text
                                // "null" rather than throwing.
                                String name = "" + resultBean.getName();
                                typeId = "" + resultBean.getId();
                                dailyTaskKey = resultBean.getDailyTaskKey();
                                // Routing needs both keys to agree: for grade "examinationMedium"
                                // and task key "examinationMediumImitationPractice" it opens
                                // ImitationSingQuestionActivity, while a primary-school key under
                                // the medium grade matches no case and opens nothing. A null
                                // dailyTaskKey would throw inside the inner switch.
                                switch (collegeGrade) {
                                    case "examinationPrimary"://小学
                                        switch (dailyTaskKey) {
                                            case "examinationPrimarySolfeggio"://视唱
                                                // Each target screen receives the same four extras:
                                                // grade, subject, the tapped item's id as typeId,
                                                // and its name.
                                                intent = new Intent(SightSingQuestionTypeActivity.this, SightSingQuestionActivity.class);
                                                intent.putExtra("collegeGrade", collegeGrade);
                                                intent.putExtra("subjectId", subjectId);
                                                intent.putExtra("typeId", typeId);
                                                intent.putExtra("name", name);
                                                startActivity(intent);
                                                break;
                                            case "examinationPrimaryImitationPractice"://模唱
                                                intent = new Intent(SightSingQuestionTypeActivity.this, ImitationSingQuestionActivity.class);
                                                intent.putExtra("collegeGrade", collegeGrade);
                                                intent.putExtra("subjectId", subjectId);
                                                intent.putExtra("typeId", typeId);
                                                intent.putExtra("name", name);
                                                startActivity(intent);
                                                break;

                                        }
                                        break;
                                    case "examinationMedium"://初中
                                        switch (dailyTaskKey) {
                                            case "examinationMediumSolfeggio"://视唱
                                                intent = new Intent(SightSingQuestionTypeActivity.this, SightSingQuestionActivity.class);
                                                intent.putExtra("collegeGrade", collegeGrade);
                                                intent.putExtra("subjectId", subjectId);
                                                intent.putExtra("typeId", typeId);
                                                intent.putExtra("name", name);
                                                startActivity(intent);
                                                break;
                                            case "examinationMediumImitationPractice"://模唱
                                                intent = new Intent(SightSingQuestionTypeActivity.this, ImitationSingQuestionActivity.class);
                                                intent.putExtra("collegeGrade", collegeGrade);
                                                intent.putExtra("subjectId", subjectId);
                                                intent.putExtra("typeId", typeId);
                                                intent.putExtra("name", name);
                                                startActivity(intent);
                                                break;

                                        }
                                        break;
                                }
                                break;
                        }
                    }
                });

            }

        } else {
            Toast.makeText(this, "解析错误", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fills the title bar from the reply: level, VIP badges, rank, experience bar, energy,
     * nickname and avatar.
     */
    private void initTitleInfo(String resp) {
        TitleInfoBean infoBean = JsonUtil.jsonToBean(resp, TitleInfoBean.class);
        if (infoBean.getErrorCode().equals("0")) {
            // Apart from a failed request, this is the only place the loading dialog is dismissed,
            // so it stays up when the reply has a nonzero errorCode.
            loadingDialog.dismiss();
            //闯关等级
            examLevel = infoBean.getResult().getExamLevel();
            // Only the values 0 and 1 change the badges, and they are kept mutually exclusive; any
            // other value leaves both as they were.
            switch (infoBean.getResult().getIsVip()) {
                case 0:
                    ivIsVip.setVisibility(View.GONE);
                    ivOpenVip.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    ivIsVip.setVisibility(View.VISIBLE);
                    ivOpenVip.setVisibility(View.GONE);
                    break;
            }
            //排名
            rank = "" + infoBean.getResult().getRanking();
            //经验值
            experienceValue = "" + infoBean.getResult().getExamValue();
            //能量碎片
            energyValue = "" + infoBean.getResult().getEnergy().getExaminationValue();
            //昵称、头像、性别
            String nickname = SharedPreferenceUtil.getUserConfig("nickname");
            String head = SharedPreferenceUtil.getUserConfig("head");
            String sex = SharedPreferenceUtil.getUserConfig("sex");
            //闯关等级
            //经验进度
            switch (examLevel) {
                case 1:
                    tvExperienceValueStart.setText("0");
                    tvExperienceValue.setText("1200");
                    myProgress.setMax(1200);
                    // Integer.parseInt needs the experience value to be a plain integer string; a
                    // value such as "null" would throw NumberFormatException.
                    myProgress.setProgress(Integer.parseInt(experienceValue));
                    ivPhoto.setBackgroundResource(R.drawable.icon_bg_photo_navigation_bar_brave_bush);//可爱的小草(勇敢者)
                    break;
                case 2:
                    tvExperienceValueStart.setText("1200");
                    tvExperienceValue.setText("2600");
                    myProgress.setMax(1400);
                    myProgress.setProgress(Integer.parseInt(experienceValue) - 1200);
                    ivPhoto.setBackgroundResource(R.drawable.icon_bg_photo_navigation_bar_fearless_darksteel);//无畏的钢铁(少年)
                    break;
                case 3:
                    tvExperienceValueStart.setText("2600");
                    tvExperienceValue.setText("5800");
                    myProgress.setMax(3200);
                    myProgress.setProgress(Integer.parseInt(experienceValue) - 2600);
                    ivPhoto.setBackgroundResource(R.drawable.icon_bg_photo_navigation_bar_brave_bush);//可爱的小草(勇敢者)
                    break;
                // At level 4 the bar ends with maximum 5800 and progress 5800, so it is drawn full
                // whatever the experience value is.
                case 4:
                    tvExperienceValueStart.setText("5800");
                    myProgress.setProgress(Integer.parseInt(experienceValue));
                    myProgress.setMax(5800);
                    myProgress.setProgress(5800);
                    ivPhoto.setBackgroundResource(R.drawable.icon_bg_photo_navigation_bar_super_golden);//超级黄金(勇者)
                    break;
            }

            //头像
            if (TextUtils.isEmpty(head)) {
                ivPhoto.setImageResource(UserHelper.getUserHearResId(sex));
            } else {
                GlideUtil.glide2Bitmap(this, head, ivPhoto);
            }
            //昵称
            tvNickname.setText(nickname);
            //排名
            tvRank.setText(rank);
            //能量碎片
            tvEnergyValue.setText(energyValue);


        } else {
            // With a nonzero errorCode none of the title fields change, so they keep whatever an
            // earlier reply set.
            Toast.makeText(this, "解析错误", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the background music whenever the screen leaves the foreground, whatever the
        // switch is; onResume decides whether to start it again.
        backgroundMusic.pauseBackgroundMusic();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Drops every runnable still queued on the handler, such as pending reply handlers and the
        // avatar re-enable, so none of them touch views after destruction.
        handler.removeCallbacksAndMessages(null);
        // Dismissing here keeps a dialog that is still showing from outliving the activity's
        // window.
        loadingDialog.dismiss();
        // Releases every sample this activity loaded from the shared pool, using the ids kept in
        // soundPoolMap.
        for (Integer soundId : soundPoolMap.values()) {
            soundPool.unload(soundId);
        }
        super.onDestroy();
    }

    /**
     * Events are observed on the main thread, so the handlers below can start requests whose
     * replies go through the handler as usual.
     */
    @Override
    protected Subscription subscribeEvents() {
        return RxBus.getInstance().toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object event) {
                        // Both payment event types lead to the same title-bar refresh; any other
                        // event on the bus is ignored here.
                        if (event instanceof WeChatPayEvent) {
                            onWeChatPayEvent((WeChatPayEvent) event);
                        } else if (event instanceof PayTreasureEvent) {
                            onPayTreasureEvent((PayTreasureEvent) event);
                        }
                    }
                })
                .subscribe(RxBus.defaultSubscriber());
    }

    /**
     * Re-fetching the title info updates the VIP badges, level and energy after this payment
     * event. No new loading dialog is shown; a successful reply just dismisses the existing one
     * again.
     */
    private void onPayTreasureEvent(PayTreasureEvent event) {
        //更新titlebar数据
        getTitleBarInfoDataByNetwork();
    }

    /**
     * Same refresh as for the other payment event, so both payment paths update the title bar
     * alike.
     */
    private void onWeChatPayEvent(WeChatPayEvent event) {
        //更新titlebar数据
        getTitleBarInfoDataByNetwork();

    }

}
