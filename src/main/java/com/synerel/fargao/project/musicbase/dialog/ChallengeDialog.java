/*
 * A pop-up dialog that lists challenge opponents for one question type and lets the player start a
 * challenge against one of them. The constructor draws the player's header and POSTs for the
 * opponent list. The reply is handed to initRecycleView, which fills the RecyclerView and wires
 * each row's challenge button to a server energy check. initVerifyResult reads that check: it
 * either launches ChallengeQuestionActivity or swaps this dialog for an energy-reminder or
 * checkpoint-unlock dialog, and the energy-reminder path can share to earn energy. Two broadcast
 * receivers are registered in show() and unregistered in hide()/dismiss(), so they live only while
 * the dialog is up; one replaces the list, the other refreshes the success count and the list.
 */
package com.synerel.fargao.project.musicbase.dialog;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.synerel.fargao.project.mine.user.UserHelper;
import com.synerel.fargao.project.mine.vip.activity.VipExclusiveActivity;
import com.synerel.fargao.project.musicbase.activity.ChallengeQuestionActivity;
import com.synerel.fargao.project.musicbase.activity.QuestionTypeActivity;
import com.synerel.fargao.project.musicbase.adapter.ChallengeListAdapter;
import com.synerel.fargao.project.musicbase.bean.ChallengeListBean;
import com.synerel.fargao.project.musicbase.bean.ShareAddEnergyBean;
import com.synerel.fargao.project.musicbase.bean.TitleInfoBean;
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
import com.ixrotra.utils.GlideUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Network callbacks never touch views directly; each is posted through the handler field, so UI
 * work runs on the looper of the thread that built the dialog.
 */
public class ChallengeDialog extends Dialog implements View.OnClickListener {

    @BindView(R.id.tv_question_type)
    ArtTextView tvQuestionType;
    @BindView(R.id.iv_change_another_group)
    ImageView ivChangeAnotherGroup;
    @BindView(R.id.iv_dialog_close)
    ImageView ivDialogClose;
    @BindView(R.id.iv_photo)
    CircleImageView ivPhoto;
    @BindView(R.id.tv_challenge_success_count)
    ArtTextView tvChallengeSuccessCount;
    @BindView(R.id.rl_challenge)
    RelativeLayout rlChallenge;
    @BindView(R.id.rv_challenge)
    RecyclerView rvChallenge;
    @BindView(R.id.iv_challenge_record)
    ImageView ivChallengeRecord;
    @BindView(R.id.tv_nickname)
    ArtTextView tvNickname;
    /**
     * Receives the three header-button clicks; it is called without a null check, so it must be
     * set before the user taps record, change-group or close.
     */
    private OnButtonClickListener onButtonClickListener;
    private String mCollegeGrade;
    private String mSchoolId;
    /**
     * These request URLs are built once, when the dialog is constructed, so later changes to the
     * session or sole id in Constant are not picked up by an open dialog.
     */
    private String url_verify_checkpoint_energy = Constant.SOUND_BASE_VERIFY_CHEXKPOINT_ENERGY + RequestAdapter.getForMyParams();
    private String url_title_info = Constant.SOUND_BASE_TITLE_INFO + RequestAdapter.getForMyParams();
    private ChallengeListAdapter challengeListAdapter;
    private String mSubjectId;
    private String mTypeId;
    private String mTypeName;
    private String mFlag;
    private Context mContext;
    private MyReceiver myReceiver;
    private UpdateChallengeSuccessCountReceiver updateChallengeSuccessCountReceiver;
    /**
     * The session id goes into the path after ";jsessionid=" and soleId into the query string,
     * both read at construction time.
     */
    private String url_challenge_list = Constant.QUERY_SOUND_BASE_CHALLENGE_LIST + ";jsessionid=" + Constant.jsessionid + "?soleId=" + Constant.soleId;
    /**
     * Stays null until initTitleInfo stores a fresh count; the constructor's parameter of the same
     * name only sets the text view.
     */
    private String challengeSuccessCount;
    /**
     * Created during field initialisation, so it is bound to the looper of the thread running the
     * constructor, normally the main thread that shows dialogs.
     */
    private Handler handler = new Handler();
    /**
     * Maps small local keys to loaded SoundPool ids: 1 is the key-press sound, 8 the dialog sound,
     * 11 the start-challenge sound, as filled in the constructor.
     */
    private Map<Integer, Integer> soundPoolMap;
    //友盟分享
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA share_media) {
            // Runs when a share started from the energy-reminder dialog succeeds; it reports the
            // reward to the server so energy can be added.
            Toast.makeText(mContext, share_media + " 分享成功啦", Toast.LENGTH_SHORT).show();
            // Only Moments and QZone set shareType; any other platform leaves the previous value,
            // which is null before the first successful share.
            if (share_media.equals(SHARE_MEDIA.WEIXIN_CIRCLE)){
                shareType = "1";
            }else if (share_media.equals(SHARE_MEDIA.QZONE)){
                shareType = "2";
            }
            // url_add_energy_value is read when a share finishes, not when this listener is built,
            // so the field declared further down is already assigned by then.
            OkHttpUtils
                    .post()
                    .url(url_add_energy_value)
                    .addParams("userId", Constant.userId)
                    .addParams("type", "2")
                    .addParams("shareType",shareType)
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
                                    // On a reply, initShareAddEnergyValue checks the error code
                                    // and notifies OnUpdateEnergyValueListener.
                                    initShareAddEnergyValue(resp);
                                }
                            });
                        }

                        @Override
                        public void onError(Call call, Exception e) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(mContext, "目前您的网速过慢...请再试一次！", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    });

        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            Toast.makeText(mContext, share_media + " 分享失败啦", Toast.LENGTH_SHORT).show();
            if (throwable != null) {
                Log.d("throw", "throw:" + throwable.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Toast.makeText(mContext, share_media + " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };
    /**
     * Kept from the constructor so the change-group and success-count receivers can rebuild the
     * list with the same arguments the constructor used.
     */
    private String mEnergyValue;
    private int mExamLevel;
    private String shareImage;
    private String shareAddress;
    private String shareTitle;
    private String shareContent;
    private String shareType;
    /**
     * Invoked after a share reward succeeds; it must be set before any share finishes, because
     * initShareAddEnergyValue calls it without a null check.
     */
    private OnUpdateEnergyValueListener OnUpdateEnergyValueListener;
    private String url_add_energy_value = Constant.SOUND_BASE_ADD_ENERGY_VALUE+"?soleId=" + Constant.soleId;

    public void setOnUpdateEnergyValueListener(OnUpdateEnergyValueListener OnUpdateEnergyValueListener) {
        this.OnUpdateEnergyValueListener = OnUpdateEnergyValueListener;
    }

    /**
     * Lets the host refresh its displayed energy after the server confirms the share bonus.
     */
    public interface OnUpdateEnergyValueListener{
        public void updateEnergyValue();
    }

    /**
     * Stores the caller's selection so later callbacks and receivers can rebuild the list and pass
     * it on. It then draws the header from stored user config and starts the asynchronous
     * opponent-list request.
     */
    public ChallengeDialog(Context context, final int examLevel, String challengeSuccessCount, final String collegeGrade, final String schoolId, String subjectId,
                           final String typeId, final String typeName, final String flag, final String energyValue) {
        // setContentView must come before ButterKnife.bind, and both must come before any
        // @BindView field is used below, or those fields stay null.
        super(context, R.style.sexDialog);
        setContentView(R.layout.layout_dialog_challenge);
        ButterKnife.bind(this);
        Window dialogWindow = this.getWindow();
        // Full width and content height, centred; a tap outside cancels the dialog.
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogWindow.setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(true);
        this.mContext = context;
        this.mCollegeGrade = collegeGrade;
        this.mSchoolId = schoolId;
        this.mSubjectId = subjectId;
        this.mTypeId = typeId;
        this.mTypeName = typeName;
        this.mFlag = flag;
        this.mEnergyValue = energyValue;
        this.mExamLevel = examLevel;
        // Sounds are looked up once here so click handlers only pass a cached id to
        // SoundPoolModule.
        soundPoolMap = new HashMap<>();
        soundPoolMap.put(1, SoundUtil.getSoundId(mContext, SoundUtil.SOUND_PRESS_KEY));
        soundPoolMap.put(8, SoundUtil.getSoundId(mContext, SoundUtil.SOUND_DIALOG));
        soundPoolMap.put(11, SoundUtil.getSoundId(mContext, SoundUtil.SOUND_START_CHALLENGE));
        // Share details are read once from preferences; shares later in this dialog's life reuse
        // these values even if the stored preferences change.
        shareAddress = SharedPreferenceUtil.getString("shareAddress");
        shareTitle = SharedPreferenceUtil.getString("shareTitle");
        shareImage = SharedPreferenceUtil.getString("shareImage");
        shareContent = SharedPreferenceUtil.getString("shareContent");
        // The RecyclerView needs a layout manager before initRecycleView sets an adapter, or it
        // will not lay out rows.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvChallenge.setLayoutManager(layoutManager);
        String nickName = SharedPreferenceUtil.getUserConfig("nickname");
        String head = SharedPreferenceUtil.getUserConfig("head");
        String sex = SharedPreferenceUtil.getUserConfig("sex");
        // Levels 1 to 4 each pick a frame drawable behind the avatar; any other level keeps the
        // layout's default background.
        switch (examLevel) {
            case 1:
                ivPhoto.setBackgroundResource(R.drawable.icon_bg_photo_challenge_record_left_brave_bush);
                break;
            case 2:
                ivPhoto.setBackgroundResource(R.drawable.icon_bg_photo_challenge_record_left_fearless_darksteel);
                break;
            case 3:
                ivPhoto.setBackgroundResource(R.drawable.icon_bg_photo_challenge_record_left_wise_silver);
                break;
            case 4:
                ivPhoto.setBackgroundResource(R.drawable.icon_bg_photo_challenge_record_left_super_golden);
                break;
            default:
                break;
        }
        // With no stored head URL the avatar falls back to a sex-based built-in image; otherwise
        // Glide loads the URL into the view.
        if (TextUtils.isEmpty(head)) {
            ivPhoto.setImageResource(UserHelper.getUserHearResId(sex));
        } else {
            GlideUtil.glide2Bitmap(context, head, ivPhoto);
        }
        tvNickname.setText(nickName);
        tvQuestionType.setText(typeName);
        tvChallengeSuccessCount.setText(challengeSuccessCount);
        // Asks for opponents of this question type; the reply is parsed in initRecycleView, and a
        // failure only shows the slow-network toast.
        OkHttpUtils
                .post()
                .url(url_challenge_list)
                .addParams("examinationTypeId", typeId)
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
                                initRecycleView(context, resp, collegeGrade, schoolId, subjectId, typeId, typeName, flag, energyValue);
                            }
                        });
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(mContext, "目前您的网速过慢...请再试一次！", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });

        // The same three views are also bound as fields; listeners are attached through
        // findViewById and routed to onClick.
        findViewById(R.id.iv_challenge_record).setOnClickListener(this);
        findViewById(R.id.iv_change_another_group).setOnClickListener(this);
        findViewById(R.id.iv_dialog_close).setOnClickListener(this);
    }

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    /**
     * The host supplies the actions for the three header buttons; this dialog only plays the click
     * sound before delegating.
     */
    public interface OnButtonClickListener {
        void refresh();

        void changeAnotherGroup();

        void close();
    }

    /**
     * Refetches the player's cumulative challenge-success count for the header; a network error is
     * ignored and the old text stays.
     */
    private void getTitleBarInfoDataByNetwork() {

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
                    public void onResponse(Call call, final String resp) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                initTitleInfo(resp);
                            }
                        });
                    }

                    @Override
                    public void onError(Call call, Exception e) {

                    }
                });
    }

    /**
     * Parses the title info reply; with error code "0" the count is converted to text, e.g. 12
     * becomes "12", and shown. Any other code shows a parse-error toast.
     */
    private void initTitleInfo(String resp) {

        TitleInfoBean bean = JsonUtil.jsonToBean(resp, TitleInfoBean.class);
        if (bean.getErrorCode().equals("0")) {
            challengeSuccessCount = bean.getResult().getCumulativeDekaronCount() + "";
            tvChallengeSuccessCount.setText(challengeSuccessCount);
        } else {
            Toast.makeText(mContext, "解析错误", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds a fresh adapter from the list reply and wires the challenge button of each row. The
     * arguments are passed through unchanged to initVerifyResult, and from there to
     * ChallengeQuestionActivity or VipExclusiveActivity.
     */
    private void initRecycleView(final Context context, String resp, final String collegeGrade, final String schoolId, final String subjectId, final String typeId, final String typeName, final String flag, final String energyValue) {

        ChallengeListBean bean = JsonUtil.jsonToBean(resp, ChallengeListBean.class);
        if (bean.getErrorCode().equals("0")) {
            List<ChallengeListBean.ResultBean> result = bean.getResult();
            // An empty or missing result shows the no-opponents toast and returns early, so any
            // adapter already set stays on screen.
            if (result == null || result.size() == 0){
                ToastUtil.showShortToast(getContext(), "您暂时没有挑战对手");
                return;
            }
            // Each call replaces the adapter, and with it the click wiring, rather than updating
            // the old one.
            challengeListAdapter = new ChallengeListAdapter(context, R.layout.item_challenge_it, result);
            rvChallenge.setAdapter(challengeListAdapter);
            challengeListAdapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                    // Only the iv_challenge_it child view is handled; clicks on any other child
                    // view of a row do nothing.
                    final ChallengeListBean.ResultBean challengeListBean = (ChallengeListBean.ResultBean) adapter.getItem(position);
                    switch (view.getId()) {

                        case R.id.iv_challenge_it:
                            if (SoundUtil.SOUND_SWITCH == 1){
                                SoundPoolModule.playSound(soundPoolMap.get(1));
                            }else {

                            }
                            // Asks the server whether the player has enough energy to challenge
                            // within this question type; the reply code decides, in
                            // initVerifyResult, what happens next.
                            OkHttpUtils
                                    .post()
                                    .url(url_verify_checkpoint_energy)
                                    .addParams("energyValue", EnergyValueType.ENERGY_VALUE_DECREASE_CHALLENGE)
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
                                                    initVerifyResult(challengeListBean, mContext, resp, collegeGrade, schoolId, subjectId, typeId, typeName, flag);
                                                }
                                            });
                                        }

                                        @Override
                                        public void onError(Call call, Exception e) {
                                            handler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    Toast.makeText(mContext, "目前您的网速过慢...请再试一次！", Toast.LENGTH_SHORT).show();
                                                }
                                            });
                                        }
                                    });
                            break;
                    }
                }
            });
        } else {
            Toast.makeText(mContext, "目前您的网速过慢...请再试一次！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Copies the selection context and the chosen opponent's fields into an Intent and starts the
     * challenge screen from the given context.
     */
    private void challenge(ChallengeListBean.ResultBean bean, Context context, final String collegeGrade, final String schoolId, final String subjectId, final String typeId, final String typeName, final String flag) {
        Intent intent = new Intent(context, ChallengeQuestionActivity.class);
        final String photo = bean.getHead().toString();
        final String nickName = bean.getNickName().toString();
        // Numeric opponent fields are sent as strings by appending ""; for example user id 42
        // becomes "42".
        final String dekaronUserId = bean.getUserId() + "";
        final String challengeSuccessCount = bean.getCumulativeDekaronCount() + "";
        final String rank = bean.getRanking() + "";
        final String examLevel = bean.getExamLevel() + "";
        intent.putExtra("collegeGrade", collegeGrade);
        intent.putExtra("schoolId", schoolId);
        intent.putExtra("subjectId", subjectId);
        intent.putExtra("typeId", typeId);
        intent.putExtra("name", typeName);
        intent.putExtra("flag", flag);
        intent.putExtra("dekaronUserId", dekaronUserId);
        intent.putExtra("photo", photo);
        intent.putExtra("nickName", nickName);
        // Every challenge starts with isWin set to "0".
        intent.putExtra("isWin", "0");
        intent.putExtra("rank", rank);
        intent.putExtra("examLevel", examLevel);
        intent.putExtra("challengeSuccessCount", challengeSuccessCount);
        context.startActivity(intent);
    }

    /**
     * All three buttons play the key-press sound when sound is on and then delegate to the
     * matching OnButtonClickListener method.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_challenge_record:
                if (SoundUtil.SOUND_SWITCH == 1){
                    SoundPoolModule.playSound(soundPoolMap.get(1));
                }else {

                }
                onButtonClickListener.refresh();
                break;
            case R.id.iv_change_another_group:
                if (SoundUtil.SOUND_SWITCH == 1){
                    SoundPoolModule.playSound(soundPoolMap.get(1));
                }else {

                }
                onButtonClickListener.changeAnotherGroup();
                break;
            case R.id.iv_dialog_close:
                if (SoundUtil.SOUND_SWITCH == 1){
                    SoundPoolModule.playSound(soundPoolMap.get(1));
                }else {

                }
                onButtonClickListener.close();
                break;
        }
    }

    /**
     * Registered for the change-group action while the dialog is showing. It replaces the list
     * with the one carried in the broadcast instead of fetching from the server.
     */
    public class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            // The broadcast must carry extras with a serializable list under "challengeList"; the
            // unchecked cast assumes its elements are ChallengeListBean.ResultBean.
            Serializable challengeList = intent.getExtras().getSerializable("challengeList");
            List<ChallengeListBean.ResultBean> challengeList1 = (List<ChallengeListBean.ResultBean>) challengeList;

            if (challengeList1 == null || challengeList1.size() == 0) {
                ToastUtil.showShortToast(mContext, "您暂时没有挑战对手");
                return;
            }
            // Mirrors initRecycleView, but the challenge click reads the selection from the
            // m-prefixed fields captured by the constructor instead of method parameters.
            challengeListAdapter = new ChallengeListAdapter(context, R.layout.item_challenge_it, challengeList1);
            rvChallenge.setAdapter(challengeListAdapter);
            challengeListAdapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                    final ChallengeListBean.ResultBean challengeListBean = (ChallengeListBean.ResultBean) adapter.getItem(position);
                    switch (view.getId()) {

                        case R.id.iv_challenge_it:
                            if (SoundUtil.SOUND_SWITCH == 1){
                                SoundPoolModule.playSound(soundPoolMap.get(1));
                            }else {

                            }
                            // Same energy check as in initRecycleView, keyed by the stored
                            // mTypeId.
                            OkHttpUtils
                                    .post()
                                    .url(url_verify_checkpoint_energy)
                                    .addParams("energyValue", EnergyValueType.ENERGY_VALUE_DECREASE_CHALLENGE)
                                    .addParams("examinationNewTypeId", mTypeId)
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
                                                    initVerifyResult(challengeListBean, mContext, resp, mCollegeGrade, mSchoolId, mSubjectId, mTypeId, mTypeName, mFlag);
                                                }
                                            });
                                        }

                                        @Override
                                        public void onError(Call call, Exception e) {
                                            handler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    Toast.makeText(mContext, "目前您的网速过慢...请再试一次！", Toast.LENGTH_SHORT).show();
                                                }
                                            });
                                        }
                                    });

                            break;
                    }
                }
            });


        }
    }

    private void initRecycleView1(Context context, String resp, final String collegeGrade, final String schoolId, final String subjectId, final String typeId, final String typeName, final String flag, final String energyValue) {

        ChallengeListBean bean = JsonUtil.jsonToBean(resp, ChallengeListBean.class);
        if (bean.getErrorCode().equals("0")) {
            List<ChallengeListBean.ResultBean> result = bean.getResult();
            if (result == null || result.size() == 0){
                ToastUtil.showShortToast(getContext(), "您暂时没有挑战对手");
                return;
            }
            challengeListAdapter = new ChallengeListAdapter(context, R.layout.item_challenge_it, result);
            rvChallenge.setAdapter(challengeListAdapter);
            challengeListAdapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                    final ChallengeListBean.ResultBean challengeListBean = (ChallengeListBean.ResultBean) adapter.getItem(position);
                    switch (view.getId()) {

                        case R.id.iv_challenge_it:
                            if (SoundUtil.SOUND_SWITCH == 1){
                                SoundPoolModule.playSound(soundPoolMap.get(1));
                            }else {

                            }
                            OkHttpUtils
                                    .post()
                                    .url(url_verify_checkpoint_energy)
                                    .addParams("energyValue", EnergyValueType.ENERGY_VALUE_DECREASE_CHALLENGE)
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
                                                    initVerifyResult(challengeListBean, mContext, resp, collegeGrade, schoolId, subjectId, typeId, typeName, flag);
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
            });
        } else {
            Toast.makeText(mContext, "解析错误", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Branches on the energy-check error code. "0" plays the start sound and launches the
     * challenge. "12001" swaps to the energy reminder, and "12002" swaps to the checkpoint-unlock
     * dialog. Any other code does nothing and leaves this dialog as it is.
     */
    private void initVerifyResult(final ChallengeListBean.ResultBean bean, final Context context, String resp, final String collegeGrade, final String schoolId, final String subjectId, final String typeId, final String typeName, final String flag) {
        // Only the error code of the reply is used; the rest of the bean is discarded.
        String state = JsonUtil.jsonToBean(resp, VerifyCheckpointEnergyBean.class).getErrorCode();

        if (state.equals("0")) {
            if (SoundUtil.SOUND_SWITCH == 1){
                SoundPoolModule.playSound(soundPoolMap.get(11));
            }else {

            }
            challenge(bean, context, collegeGrade, schoolId, subjectId, typeId, typeName, flag);
        } else if (state.equals("12001")) {
            // The reminder is shown first and this dialog is then hidden, not dismissed; hide()
            // still unregisters both receivers, and every way back calls show(), which registers
            // them again.
            final EnergyRemindDialog energyRemindDialog = new EnergyRemindDialog(context);
            energyRemindDialog.show();
            hide();
            // Cancelling the reminder, by back or a tap outside, brings this dialog back.
            energyRemindDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    ChallengeDialog.this.show();
                }
            });
            if (SoundUtil.SOUND_SWITCH == 1){
                SoundPoolModule.playSound(soundPoolMap.get(8));
            }else {

            }
            // Close and both share buttons restore this dialog; the share buttons then start an
            // Umeng share whose result goes to umShareListener.
            energyRemindDialog.setOnButtonClickListener(new EnergyRemindDialog.OnButtonClickListener() {
                @Override
                public void close() {
                    energyRemindDialog.dismiss();
                    ChallengeDialog.this.show();
                }

                @Override
                public void shareToWX() {
                    // The share uses the title, text, link and image read from preferences in the
                    // constructor, with the image scaled to 100 by 100.
                    energyRemindDialog.dismiss();
                    ChallengeDialog.this.show();
                    UMImage image = new UMImage(mContext, shareImage);
                    image.resize(100, 100);

                    // mContext is cast to QuestionTypeActivity, so this path requires the dialog
                    // to have been built with that activity, or the cast throws
                    // ClassCastException.
                    new ShareAction((QuestionTypeActivity) mContext)
                            .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                            .withTargetUrl(shareAddress)
                            .withText(shareContent)
                            .withTitle(shareTitle)
                            .withMedia(image)
                            .setCallback(umShareListener)
                            .share();
                }

                @Override
                public void shareToQQ() {
                    energyRemindDialog.dismiss();
                    ChallengeDialog.this.show();
                    UMImage image = new UMImage(mContext, shareImage);
                    image.resize(100, 100);

                    new ShareAction((QuestionTypeActivity) mContext)
                            .setPlatform(SHARE_MEDIA.QZONE)
                            .withTargetUrl(shareAddress)
                            .withText(shareContent)
                            .withTitle(shareTitle)
                            .withMedia(image)
                            .setCallback(umShareListener)
                            .share();
                }
            });
        } else if (state.equals("12002")) {
            // Here this dialog is dismissed, not hidden, after showing the unlock dialog;
            // dismiss() also unregisters both receivers.
            final CheckPointUnlockDialog checkPointUnlockDialog = new CheckPointUnlockDialog(context);
            checkPointUnlockDialog.show();
            dismiss();
            if (SoundUtil.SOUND_SWITCH == 1){
                SoundPoolModule.playSound(soundPoolMap.get(8));
            }else {

            }
            checkPointUnlockDialog.setOnButtonClickListener(new CheckPointUnlockDialog.OnButtonClickListener() {
                @Override
                public void openAllCheckpoint() {
                    // Opens the VIP page with the current selection and a fixed vipFlag; this
                    // dialog stays dismissed.
                    checkPointUnlockDialog.dismiss();
                    Intent intent = new Intent(mContext, VipExclusiveActivity.class);
                    intent.putExtra("collegeGrade", collegeGrade);
                    intent.putExtra("schoolId", schoolId);
                    intent.putExtra("subjectId", subjectId);
                    intent.putExtra("flag", flag);
                    intent.putExtra("vipFlag", "soundBaseVipPageQuestionType");
                    mContext.startActivity(intent);
                }

                @Override
                public void slowlyCheckpoint() {
                    // Only closes the unlock dialog, so this dialog stays dismissed as well.
                    checkPointUnlockDialog.dismiss();
                }

                @Override
                public void close() {
                    // Close reopens this dialog, and show() registers its receivers again.
                    checkPointUnlockDialog.dismiss();
                    ChallengeDialog.this.show();
                }
            });
        }
    }

    /**
     * 初始化分享增加体力值操作
     *
     * @param resp
     */
    private void initShareAddEnergyValue(String resp) {
        // The server reply to the share reward; only the error code is checked.
        ShareAddEnergyBean bean =JsonUtil.jsonToBean(resp, ShareAddEnergyBean.class);

        if (bean.getErrorCode().equals("0")){
            // On success the host is told to reload its energy, and a "+5" energy toast is shown.
            OnUpdateEnergyValueListener.updateEnergyValue();
            ToastUtil.showShortToast(mContext, "体力 +5");
        } else {
            Toast.makeText(mContext, "解析错误", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Registered for the challenge-success action while the dialog is showing. It refreshes the
     * header count and the opponent list using the values stored by the constructor.
     */
    public class UpdateChallengeSuccessCountReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            // Two independent requests start here, so the header count and the list may update in
            // either order; errors from both are ignored.
            getTitleBarInfoDataByNetwork();
            OkHttpUtils
                    .post()
                    .url(url_challenge_list)
                    .addParams("examinationTypeId", mTypeId)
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
                                    initRecycleView(mContext, resp, mCollegeGrade, mSchoolId, mSubjectId, mTypeId, mTypeName, mFlag, mEnergyValue);
                                }
                            });
                        }

                        @Override
                        public void onError(Call call, Exception e) {

                        }
                    });
        }
    }

    /**
     * 广播注册 --  获取换一组数据
     */
    private void registerBroadcast(Context context) {

        // A new receiver instance is created on each show(), and the field keeps the one that
        // hide() or dismiss() will unregister.
        myReceiver = new MyReceiver();
        IntentFilter filter = new IntentFilter();
        // Sent as a broadcast with this action to push a replacement opponent list into the open
        // dialog.
        filter.addAction("android.intent.action.changeAnotherGroup");
        context.registerReceiver(myReceiver, filter);
    }

    /**
     * 广播注册 --  闯关成功更新闯关成功次数
     */
    private void registerUpdateChallengeSuccessCountBroadcast(Context context) {

        // Same pattern as registerBroadcast, for the action that asks the dialog to refresh the
        // success count.
        updateChallengeSuccessCountReceiver = new UpdateChallengeSuccessCountReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.challengeSuccessCount");
        context.registerReceiver(updateChallengeSuccessCountReceiver, filter);
    }

    /**
     * Receivers are registered before the window appears, so a broadcast sent as the dialog opens
     * is not missed.
     */
    @Override
    public void show() {

        registerBroadcast(mContext);
        registerUpdateChallengeSuccessCountBroadcast(mContext);
        super.show();
    }

    /**
     * Must only follow a show(); Context.unregisterReceiver throws IllegalArgumentException for a
     * receiver that is not registered.
     */
    @Override
    public void hide() {

        // Both receivers are dropped while hidden, so broadcasts sent during that time do not
        // reach this dialog.
        mContext.unregisterReceiver(myReceiver);
        mContext.unregisterReceiver(updateChallengeSuccessCountReceiver);
        super.hide();
    }

    /**
     * Like hide(), this must only follow a show(), because both receivers are unregistered before
     * the window is removed.
     */
    @Override
    public void dismiss() {

        mContext.unregisterReceiver(myReceiver);
        mContext.unregisterReceiver(updateChallengeSuccessCountReceiver);
        super.dismiss();
    }
}
