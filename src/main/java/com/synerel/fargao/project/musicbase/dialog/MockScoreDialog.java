/*
 * Shows a full-screen dialog with a mock exam's total score and an expandable list of three
 * subject groups, each opening into its detail items. The constructor posts the result request,
 * and its response, run through the shared handler, fills groupList and childList in a fixed
 * music, ear-training, common-sense order. The adapter and initVerifyResult both index the lists
 * by that group position. Tapping a child posts an energy check, and the reply opens the question
 * screen, offers a share to regain energy, or offers a VIP unlock. A completed share then posts a
 * request that credits energy.
 */
package com.synerel.fargao.project.musicbase.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.synerel.fargao.project.mine.vip.activity.VipExclusiveActivity;
import com.synerel.fargao.project.musicbase.activity.CheckpointQuestionActivity;
import com.synerel.fargao.project.musicbase.adapter.MockScoreAdapter;
import com.synerel.fargao.project.musicbase.bean.MockConvertBean;
import com.synerel.fargao.project.musicbase.bean.MockScoreListBean;
import com.synerel.fargao.project.musicbase.bean.ShareAddEnergyBean;
import com.synerel.fargao.project.musicbase.bean.VerifyCheckpointEnergyBean;
import com.synerel.fargao.project.musicbase.module.SoundPoolModule;
import com.synerel.fargao.project.musicbase.type.EnergyValueType;
import com.synerel.fargao.project.musicbase.util.Constant;
import com.synerel.fargao.project.musicbase.util.JsonUtil;
import com.synerel.fargao.project.musicbase.util.SoundUtil;
import com.synerel.fargao.project.musicbase.util.ToastUtil;
import com.synerel.fargao.project.musicbase.view.ArtTextView;
import com.synerel.fargao.project.wegit.net.RequestAdapter;
import com.synerel.fargao.project.wegit.util.SharedPreferenceUtil;
import com.ixrotra.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Callers must set an OnButtonClickListener before the user can tap the close or mock-exam
 * buttons, because onClick calls it without a null check.
 */
public class MockScoreDialog extends Dialog implements View.OnClickListener {

    /**
     * The four share fields are read once from SharedPreferenceUtil in the constructor and used by
     * both share buttons of the energy reminder. Preference changes made while the dialog exists
     * are not seen.
     */
    private String shareAddress;
    private String shareTitle;
    private String shareImage;
    private String shareContent;
    @BindView(R.id.tv_total_score)
    ArtTextView tvTotalScore;
    @BindView(R.id.rl_mock_text)
    RelativeLayout rlMockText;

    /**
     * Set by the share listener to "1" for WeChat Moments or "2" for QZone. For any other platform
     * it keeps its previous value, which is null before the first share.
     */
    private String shareType;

    /**
     * Chooses which preference flag is saved and which VIP page flag is sent. Only "1" and "2" are
     * handled, and any other value skips both. It must not be null, because switching on a null
     * String throws NullPointerException.
     */
    private String mFlag;

    private MockScoreAdapter mockScoreAdapter;
    @BindView(R.id.expandListView)
    ExpandableListView expandableListView;
    /**
     * These URLs are built when the dialog is created, so every later request from this dialog
     * uses the Constant and RequestAdapter values of that moment.
     */
    private String url_add_energy_value = Constant.SOUND_BASE_ADD_ENERGY_VALUE + "?soleId=" + Constant.soleId;
    private String url_verify_checkpoint_energy = Constant.SOUND_BASE_VERIFY_CHEXKPOINT_ENERGY + RequestAdapter.getForMyParams();
    private String GET_MUSIC_BASE_RESULT = Constant.GET_MUSIC_BASE_RESULT + RequestAdapter.getForMyParams();
    private Context mContext;
    private OnButtonClickListener onButtonClickListener;
    /**
     * Created on the constructing thread, so the constructor must run on a thread with a Looper.
     * Every network callback posts its work through this handler, so view updates and dialog
     * changes run on that thread.
     */
    private Handler handler = new Handler();
    /**
     * Group rows in display order, where index 0, 1 and 2 are music, ear training and common
     * sense. initRecycleView adds them in that order and initVerifyResult relies on it.
     */
    private List<MockConvertBean> groupList = new ArrayList<>();
    /**
     * One list of child rows per group, appended in the same order as groupList so that
     * childList.get(i) belongs to groupList.get(i).
     */
    private List<List<MockConvertBean>> childList = new ArrayList<>();
    /**
     * Each add*Info call appends one copy of a raw detail list here and in the next two fields.
     */
    private List<List<MockScoreListBean.ResultBean.MusicDetailListBean>> childMusicList = new ArrayList<>();
    private List<List<MockScoreListBean.ResultBean.EarTrainingDetailListBean>> childEarList = new ArrayList<>();
    private List<List<MockScoreListBean.ResultBean.CommonSenseDetailListBean>> childCommonList = new ArrayList<>();
    /**
     * Maps local keys to loaded sound ids. Key 1 is played by the two buttons, and key 8 is played
     * when a reminder or unlock dialog opens.
     */
    private Map<Integer, Integer> soundPoolMap;


    /**
     * schoolId and answerMark go into the result request. schoolId and collegeGrade are handed on
     * to the screens a child tap opens, and flag is kept in mFlag. context is used for views,
     * toasts and activities.
     */
    public MockScoreDialog(Context context, String schoolId, String collegeGrade, String answerMark, int energyValue, String flag) {
        super(context, R.style.sexDialog);
        setContentView(R.layout.layout_dialog_mock_score);
        // ButterKnife finds the annotated views in the content set just above, so setContentView
        // must run first.
        ButterKnife.bind(this);
        final Window window = this.getWindow();
        // The window fills the screen and is centred, and a touch outside the content cancels the
        // dialog.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(true);

        mFlag = flag;

        mContext = context;
        soundPoolMap = new HashMap<>();
        soundPoolMap.put(1, SoundUtil.getSoundId(mContext, SoundUtil.SOUND_PRESS_KEY));
        soundPoolMap.put(8, SoundUtil.getSoundId(mContext, SoundUtil.SOUND_DIALOG));

        shareAddress = SharedPreferenceUtil.getString("shareAddress");
        shareTitle = SharedPreferenceUtil.getString("shareTitle");
        shareImage = SharedPreferenceUtil.getString("shareImage");
        shareContent = SharedPreferenceUtil.getString("shareContent");

        expandableListView = (ExpandableListView) window.findViewById(R.id.expandListView);
        // 去掉列表项的选中背景
        expandableListView.setSelector(new ColorDrawable(Color.TRANSPARENT));

        // Only one result request is made per dialog. On error a toast is shown and the list stays
        // empty.
        OkHttpUtils.post().url(GET_MUSIC_BASE_RESULT)
                .addParams("schoolId", schoolId)
                .addParams("answerMark", answerMark)
                .build()
                .execute(new Callback<String>() {
                    @Override
                    public String parseNetworkResponse(Response response) throws Exception {
                        // Runs before onResponse, and the body string returned here is what
                        // onResponse receives as resp.
                        return response.body().string();
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(mContext, "网络错误，请稍后重试", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, String resp) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // The list is built only when this response arrives, so the dialog
                                // can be visible with an empty list until then.
                                initRecycleView(context, resp, schoolId, collegeGrade, energyValue);
                            }
                        });
                    }
                });

        // Both buttons go to onClick, which plays the key sound and forwards to the listener.
        findViewById(R.id.tv_mock_exam).setOnClickListener(this);
        findViewById(R.id.iv_dialog_close).setOnClickListener(this);
    }

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    /**
     * Parses the result, fills groupList and childList, then attaches the adapter and the
     * child-tap handler. Only errorCode "0" builds the list; any other code shows a parse-error
     * toast and leaves the list empty. The context passed in is captured by the tap handler and
     * later used for the reminder dialogs and for sharing.
     */
    private void initRecycleView(Context context, String json, final String schoolId, final String collegeGrade, int energyValue) {
        MockScoreListBean jsonBean = JsonUtil.jsonToBean(json, MockScoreListBean.class);
        if (jsonBean.getErrorCode().equals("0")) {
            // The score is shown with the 分 suffix, so a score of 86 shows as "86分".
            tvTotalScore.setText(jsonBean.getResult().getScore() + "分");

            final List<MockConvertBean> list = new ArrayList<>();

            // Each group bean carries the subject id that becomes subjectId when one of its
            // children is tapped, plus the counts and scores the adapter shows.
            final MockConvertBean musicConvertBean = new MockConvertBean();
            musicConvertBean.setName("乐理成绩");
            musicConvertBean.setBookColorName("绿色书");
            musicConvertBean.setSubjectId(jsonBean.getResult().getMusicId());
            musicConvertBean.setQuestionCount(jsonBean.getResult().getMusicQuestionCount());
            musicConvertBean.setScore(jsonBean.getResult().getMusicScore());
            musicConvertBean.setIsRightCount(jsonBean.getResult().getMusicIsRightCount());
            musicConvertBean.setRealityScore(jsonBean.getResult().getMusic());
            list.add(musicConvertBean);

            final MockConvertBean earConvertBean = new MockConvertBean();
            earConvertBean.setName("练耳成绩");
            earConvertBean.setBookColorName("绿色书");
            earConvertBean.setSubjectId(jsonBean.getResult().getEarTrainingId());
            earConvertBean.setQuestionCount(jsonBean.getResult().getEarTrainingQuestionCount());
            earConvertBean.setScore(jsonBean.getResult().getEarTrainingScore());
            earConvertBean.setIsRightCount(jsonBean.getResult().getEarTrainingIsRightCount());
            earConvertBean.setRealityScore(jsonBean.getResult().getEarTraining());
            list.add(earConvertBean);

            final MockConvertBean commonConvertBean = new MockConvertBean();
            commonConvertBean.setName("常识成绩");
            commonConvertBean.setBookColorName("红色书");
            commonConvertBean.setSubjectId(jsonBean.getResult().getCommonSenseId());
            commonConvertBean.setQuestionCount(jsonBean.getResult().getCommonSenseQuestionCount());
            commonConvertBean.setScore(jsonBean.getResult().getCommonSenseScore());
            commonConvertBean.setIsRightCount(jsonBean.getResult().getCommonSenseIsRightCount());
            commonConvertBean.setRealityScore(jsonBean.getResult().getCommonSense());
            list.add(commonConvertBean);

            final List<MockScoreListBean.ResultBean.MusicDetailListBean> MusicDetailList = jsonBean.getResult().getMusicDetailList();
            final List<MockScoreListBean.ResultBean.EarTrainingDetailListBean> EarTrainingDetailList = jsonBean.getResult().getEarTrainingDetailList();
            final List<MockScoreListBean.ResultBean.CommonSenseDetailListBean> CommonSenseDetailList = jsonBean.getResult().getCommonSenseDetailList();

            // This call order fixes the group positions: music at 0, ear training at 1 and common
            // sense at 2. It matches the switch in initVerifyResult and the order in which
            // childList gets its lists below.
            addMusicInfo(musicConvertBean, MusicDetailList);
            addEarInfo(earConvertBean, EarTrainingDetailList);
            addCommonInfo(commonConvertBean, CommonSenseDetailList);

            //加入子列表
            List<MockConvertBean> musicList = new ArrayList<>();
            // Each detail item becomes a child bean whose realityScore is the item's score and
            // whose score is its totalScore. An empty detail list gives a group with no children,
            // and a null item name throws NullPointerException at toString.
            for (int i = 0; i < MusicDetailList.size(); i++) {
                MockConvertBean child = new MockConvertBean();
                child.setExaminationNewTypeId(MusicDetailList.get(i).getExaminationNewTypeId());
                child.setName(MusicDetailList.get(i).getName().toString());
                child.setRealityScore(MusicDetailList.get(i).getScore());
                child.setScore(MusicDetailList.get(i).getTotalScore());

                musicList.add(child);
            }
            // Appended right after its group bean was added, which keeps childList.get(0) aligned
            // with groupList.get(0).
            childList.add(musicList);

            List<MockConvertBean> earList = new ArrayList<>();
            for (int i = 0; i < EarTrainingDetailList.size(); i++) {
                MockConvertBean child = new MockConvertBean();
                child.setExaminationNewTypeId(EarTrainingDetailList.get(i).getExaminationNewTypeId());
                child.setName(EarTrainingDetailList.get(i).getName().toString());
                child.setRealityScore(EarTrainingDetailList.get(i).getScore());
                child.setScore(EarTrainingDetailList.get(i).getTotalScore());

                earList.add(child);
            }
            childList.add(earList);

            List<MockConvertBean> commonList = new ArrayList<>();
            for (int i = 0; i < CommonSenseDetailList.size(); i++) {
                MockConvertBean child = new MockConvertBean();
                child.setExaminationNewTypeId(CommonSenseDetailList.get(i).getExaminationNewTypeId());
                child.setName(CommonSenseDetailList.get(i).getName().toString());
                child.setRealityScore(CommonSenseDetailList.get(i).getScore());
                child.setScore(CommonSenseDetailList.get(i).getTotalScore());

                commonList.add(child);
            }
            childList.add(commonList);
            // The adapter gets the dialog's own groupList and childList, and its two callbacks
            // show or hide the rlMockText overlay.
            mockScoreAdapter = new MockScoreAdapter(context, groupList, childList, new MockScoreAdapter.onShowMockTextListener() {
                @Override
                public void showMockText() {
                    rlMockText.setVisibility(View.VISIBLE);
                }

                @Override
                public void hideMockText() {
                    rlMockText.setVisibility(View.GONE);
                }
            });
            expandableListView.setAdapter(mockScoreAdapter);

            // Each child tap first asks the server whether the checkpoint may be entered, and
            // nothing opens until that reply arrives.
            expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                @Override
                public boolean onChildClick(ExpandableListView parent, View v, final int groupPosition, final int childPosition, long id) {
                    OkHttpUtils.post().url(url_verify_checkpoint_energy)
                            .addParams("energyValue", EnergyValueType.ENERGY_VALUE_DECREASE_CHECKPOINT)
                            .addParams("examinationNewTypeId", ""
                                    + mockScoreAdapter.getChildList().get(groupPosition).get(childPosition).getExaminationNewTypeId())
                            .build()
                            .execute(new Callback<String>() {
                                @Override
                                public String parseNetworkResponse(Response response) throws Exception {
                                    return response.body().string();
                                }

                                @Override
                                public void onError(Call call, Exception e) {
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(mContext, "网络错误，请稍后重试", Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                }

                                @Override
                                public void onResponse(Call call, String resp) {
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The positions captured at tap time are used to
                                            // re-read the group's subject id and the child's type
                                            // id and name from the adapter. For example, tapping
                                            // child 2 of group 1 sends group 1's subject id and
                                            // child 2's type id, and opens the ear-training
                                            // screen.
                                            initVerifyResult(context, resp, collegeGrade, schoolId, ""
                                                            + mockScoreAdapter.getGroupList().get(groupPosition).getSubjectId(),
                                                    "" + mockScoreAdapter.getChildList().get(groupPosition).get(childPosition).getExaminationNewTypeId(),
                                                    groupPosition,
                                                    mockScoreAdapter.getChildList().get(groupPosition).get(childPosition).getName().toString(), mFlag);
                                        }
                                    });
                                }
                            });
                    // Returning true tells the list view the child click has been handled here.
                    return true;
                }
            });
        } else

        {
            Toast.makeText(context, "解析错误", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Acts on the energy check reply by its errorCode. "0" saves a preference flag and opens the
     * question screen, "12001" swaps this dialog for an energy reminder, "12002" swaps it for an
     * unlock offer, and any other code does nothing visible.
     */
    private void initVerifyResult(final Context context, String json, String collegeGrade, String schoolId, String subjectId, String typeId, int groupPosition, String name, String flag) {
        VerifyCheckpointEnergyBean jsonBean = JsonUtil.jsonToBean(json, VerifyCheckpointEnergyBean.class);

        String errorCode = jsonBean.getErrorCode();
        if (errorCode.equals("0")) {
            // Flags "1" and "2" set different preference keys to true, and any other flag saves
            // nothing before the screen opens.
            switch (flag) {
                case "1":
                    SharedPreferenceUtil.saveBoolean("mockScoreFlag", true);
                    break;
                case "2":
                    SharedPreferenceUtil.saveBoolean("checkpointMockScoreFlag", true);
                    break;
            }
            // groupPosition picks the subject flag sent to CheckpointQuestionActivity, and the
            // other extras are the same for all three. This dialog stays open, and a position
            // outside 0 to 2 starts nothing.
            switch (groupPosition) {
                case 0:
                    Intent intentMusic = new Intent(mContext, CheckpointQuestionActivity.class);
                    intentMusic.putExtra("collegeGrade", collegeGrade);
                    intentMusic.putExtra("schoolId", schoolId);
                    intentMusic.putExtra("subjectId", subjectId);
                    intentMusic.putExtra("typeId", typeId);
                    intentMusic.putExtra("name", name);
                    intentMusic.putExtra("flag", "music");
                    mContext.startActivity(intentMusic);
                    break;
                case 1:
                    Intent intentEar = new Intent(mContext, CheckpointQuestionActivity.class);
                    intentEar.putExtra("collegeGrade", collegeGrade);
                    intentEar.putExtra("typeId", typeId);
                    intentEar.putExtra("subjectId", subjectId);
                    intentEar.putExtra("schoolId", schoolId);
                    intentEar.putExtra("name", name);
                    intentEar.putExtra("flag", "earTraining");
                    mContext.startActivity(intentEar);
                    break;
                case 2:
                    Intent intentCommon = new Intent(mContext, CheckpointQuestionActivity.class);
                    intentCommon.putExtra("collegeGrade", collegeGrade);
                    intentCommon.putExtra("typeId", typeId);
                    intentCommon.putExtra("subjectId", subjectId);
                    intentCommon.putExtra("schoolId", schoolId);
                    intentCommon.putExtra("name", name);
                    intentCommon.putExtra("flag", "commonSense");
                    mContext.startActivity(intentCommon);
                    break;
            }
        } else if (errorCode.equals("12001")) {
            // The reminder is shown before this dialog is dismissed. Its close button re-shows
            // this dialog, while both share buttons leave it hidden.
            final EnergyRemindDialog energyRemindDialog = new EnergyRemindDialog(context);
            energyRemindDialog.show();
            if (SoundUtil.SOUND_SWITCH == 1) {
                SoundPoolModule.playSound(soundPoolMap.get(8));
            }
            dismiss();
            energyRemindDialog.setOnButtonClickListener(new EnergyRemindDialog.OnButtonClickListener() {
                @Override
                public void close() {
                    energyRemindDialog.dismiss();
                    show();
                }

                @Override
                public void shareToWX() {
                    energyRemindDialog.dismiss();
                    // The thumbnail comes from the shareImage preference. Only the WeChat share
                    // resizes it to 100 by 100, and the QZone share below sends it unresized.
                    UMImage thumb = new UMImage(context, shareImage);
                    thumb.resize(100, 100);
                    // The context given to the constructor must be an Activity, or this cast
                    // throws ClassCastException when the user shares.
                    new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                            .withTargetUrl(shareAddress)
                            .withText(shareContent)
                            .withTitle(shareTitle)
                            .withMedia(thumb)
                            .setCallback(umShareListener).share();
                }

                @Override
                public void shareToQQ() {
                    energyRemindDialog.dismiss();
                    UMImage thumb = new UMImage(context, shareImage);
                    new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.QZONE)
                            .withTargetUrl(shareAddress)
                            .withText(shareContent)
                            .withTitle(shareTitle)
                            .withMedia(thumb)
                            .setCallback(umShareListener).share();
                }
            });
        } else if (errorCode.equals("12002")) {
            // Same swap as the energy case: this dialog is hidden, and only close re-shows it,
            // while openAllCheckpoint and slowlyCheckpoint leave it hidden.
            final CheckPointUnlockDialog checkPointUnlockDialog = new CheckPointUnlockDialog(context);
            checkPointUnlockDialog.show();
            if (SoundUtil.SOUND_SWITCH == 1) {
                SoundPoolModule.playSound(soundPoolMap.get(8));
            }
            this.dismiss();
            checkPointUnlockDialog.setOnButtonClickListener(new CheckPointUnlockDialog.OnButtonClickListener() {

                // One intent per listener, created when the listener is built. openAllCheckpoint
                // fills and starts it only for flag "1" or "2"; for example, flag "2" sends
                // "soundBaseVipPageCheckpoint". Any other flag only closes the unlock dialog.
                Intent intent = new Intent(mContext, VipExclusiveActivity.class);

                @Override
                public void openAllCheckpoint() {
                    checkPointUnlockDialog.dismiss();
                    switch (flag) {
                        case "1":
                            intent.putExtra("collegeGrade", collegeGrade);
                            intent.putExtra("schoolId", schoolId);
                            intent.putExtra("flag", "soundBaseVipPageMockExam");
                            context.startActivity(intent);
                            break;
                        case "2":
                            intent.putExtra("collegeGrade", collegeGrade);
                            intent.putExtra("schoolId", schoolId);
                            intent.putExtra("flag", "soundBaseVipPageCheckpoint");
                            context.startActivity(intent);
                            break;
                    }
                }

                @Override
                public void slowlyCheckpoint() {
                    checkPointUnlockDialog.dismiss();
                }

                @Override
                public void close() {
                    checkPointUnlockDialog.dismiss();
                    show();
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_dialog_close:
                if (SoundUtil.SOUND_SWITCH == 1) {
                    SoundPoolModule.playSound(soundPoolMap.get(1));
                }
                onButtonClickListener.close();
                break;
            case R.id.tv_mock_exam:
                if (SoundUtil.SOUND_SWITCH == 1) {
                    SoundPoolModule.playSound(soundPoolMap.get(1));
                }
                onButtonClickListener.turnToMockCheckpoint();
                break;
        }
    }

    /**
     * Appends the group bean and a copy of its detail list. Calling the three add methods in order
     * keeps the group indices at 0 to 2, and a null list throws NullPointerException in the
     * for-each.
     */
    private void addMusicInfo(MockConvertBean convertBean, List<MockScoreListBean.ResultBean.MusicDetailListBean> list) {
        groupList.add(convertBean);

        List<MockScoreListBean.ResultBean.MusicDetailListBean> newList = new ArrayList<>();
        for (MockScoreListBean.ResultBean.MusicDetailListBean bean : list) {
            newList.add(bean);
        }
        childMusicList.add(newList);
    }

    /**
     * Same pattern as addMusicInfo, for the ear-training group at index 1.
     */
    private void addEarInfo(MockConvertBean convertBean, List<MockScoreListBean.ResultBean.EarTrainingDetailListBean> list) {
        groupList.add(convertBean);

        List<MockScoreListBean.ResultBean.EarTrainingDetailListBean> newList = new ArrayList<>();
        for (MockScoreListBean.ResultBean.EarTrainingDetailListBean bean : list) {
            newList.add(bean);
        }
        childEarList.add(newList);
    }

    /**
     * Same pattern as addMusicInfo, for the common-sense group at index 2.
     */
    private void addCommonInfo(MockConvertBean convertBean, List<MockScoreListBean.ResultBean.CommonSenseDetailListBean> list) {
        groupList.add(convertBean);

        List<MockScoreListBean.ResultBean.CommonSenseDetailListBean> newList = new ArrayList<>();
        for (MockScoreListBean.ResultBean.CommonSenseDetailListBean bean : list) {
            newList.add(bean);
        }
        childCommonList.add(newList);
    }

    /**
     * Handles the reply to the energy credit request. errorCode "0" shows the "+5" toast, and any
     * other code shows the parse-error toast.
     */
    private void initShareAddEnergyValue(String json) {
        ShareAddEnergyBean jsonBean = JsonUtil.jsonToBean(json, ShareAddEnergyBean.class);
        String errorCode = jsonBean.getErrorCode();
        if (errorCode.equals("0")) {
            ToastUtil.showShortToast(mContext, "体力 +5");
        } else {
            Toast.makeText(mContext, "解析错误", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shared by both share buttons. A completed share picks shareType from the platform and then
     * credits energy on the server, while errors and cancels only show a toast.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat", "platform" + platform);
            if (platform.equals(SHARE_MEDIA.WEIXIN_CIRCLE)) {
                shareType = "1";
                Toast.makeText(mContext, "微信 分享成功", Toast.LENGTH_SHORT).show();
            } else if (platform.equals(SHARE_MEDIA.QZONE)) {
                shareType = "2";
                Toast.makeText(mContext, "QQ 分享成功", Toast.LENGTH_SHORT).show();
            }
            // The credit request always sends type "2" and key "firstshare". shareType is "1" or
            // "2" from above, or keeps its previous value for another platform.
            OkHttpUtils.post().url(url_add_energy_value)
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
                        public void onError(Call call, Exception e) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(mContext, "网络错误，请稍后重试", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }

                        @Override
                        public void onResponse(Call call, String resp) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    initShareAddEnergyValue(resp);
                                }
                            });
                        }
                    });
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(mContext, platform + " 分享失败", Toast.LENGTH_SHORT).show();
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(mContext, platform + " 分享取消", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Implemented by the caller and called from onClick: close for the close icon and
     * turnToMockCheckpoint for the mock-exam button.
     */
    public interface OnButtonClickListener {
        void close();

        void turnToMockCheckpoint();
    }
}
