/*
 * Shows a dialog with a user's won and lost challenge records for one examination type, and lets
 * the user start a new challenge against a listed opponent. Construction loads the records over
 * HTTP and posts the reply through a Handler to initRecycleView, which fills two RecyclerViews and
 * wires each row's challenge button. A tap sends an energy check whose reply goes to
 * initVerifySuccessResult or initVerifyFailureResult. Code 0 opens ChallengeQuestionActivity with
 * the opponent's data, 12001 swaps this dialog for an EnergyRemindDialog that offers shares, and
 * 12002 shows a CheckPointUnlockDialog. A completed share runs umShareListener, which posts an
 * energy reward request and, on success, notifies OnUpdateEnergyValueListener.
 */
package com.synerel.fargao.project.musicbase.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.synerel.fargao.project.mine.vip.activity.VipExclusiveActivity;
import com.synerel.fargao.project.musicbase.activity.ChallengeQuestionActivity;
import com.synerel.fargao.project.musicbase.adapter.ChallengeFailureAdapter;
import com.synerel.fargao.project.musicbase.adapter.ChallengeSuccessAdapter;
import com.synerel.fargao.project.musicbase.bean.ChallengeRecordListBean;
import com.synerel.fargao.project.musicbase.bean.ShareAddEnergyBean;
import com.synerel.fargao.project.musicbase.bean.VerifyCheckpointEnergyBean;
import com.synerel.fargao.project.musicbase.module.SoundPoolModule;
import com.synerel.fargao.project.musicbase.type.EnergyValueType;
import com.synerel.fargao.project.musicbase.util.Constant;
import com.synerel.fargao.project.musicbase.util.JsonUtil;
import com.synerel.fargao.project.musicbase.util.SoundUtil;
import com.synerel.fargao.project.musicbase.util.ToastUtil;
import com.synerel.fargao.project.wegit.net.RequestAdapter;
import com.synerel.fargao.project.wegit.util.SharedPreferenceUtil;
import com.ixrotra.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Handles clicks itself through View.OnClickListener, but the constructor registers it only on the
 * close icon, so onClick sees no other view.
 */
public class ChallengeRecordListDialog extends Dialog implements View.OnClickListener {

    /**
     * Context passed to the constructor. It is used for toasts, sounds, adapters and starting
     * activities, and it is cast to Activity when sharing.
     */
    private Context mContext;
    private RecyclerView rvChallengeSuccess;
    private RecyclerView rvChallengeFailure;
    private String mEnergyValue;
    /**
     * Created on the first successful list reply and reused after that, so a later call to
     * initRecycleView keeps the list the adapter was first built with.
     */
    private ChallengeSuccessAdapter challengeSuccessAdapter;
    private ChallengeFailureAdapter challengeFailureAdapter;
    /**
     * Receives the close icon tap. onClick calls it with no null check, so the host must set it
     * before the dialog can be closed by that icon.
     */
    private OnButtonClickListener onButtonClickListener;
    private String mCollegeGrade;
    private String mSchoolId;
    private String mSubjectId;
    private String mTypeId;
    private String mTypeName;
    private String mFlag;
    /**
     * Maps small integer keys to loaded sound ids: 1 is the key press, 8 the dialog sound and 11
     * the challenge start. Callers look sounds up by these keys only.
     */
    private Map<Integer, Integer> soundPoolMap;
    /**
     * These URLs are built when the instance is created, so they hold the soleId and
     * RequestAdapter parameters current at that moment and do not follow later changes.
     */
    private String url_add_energy_value = Constant.SOUND_BASE_ADD_ENERGY_VALUE + "?soleId=" + Constant.soleId;
    private String url_verify_checkpoint_energy = Constant.SOUND_BASE_VERIFY_CHEXKPOINT_ENERGY + RequestAdapter.getForMyParams();
    private String url_challenge_list = Constant.QUERY_SOUND_BASE_PERSONAL_CHALLENGE_RECORD + RequestAdapter.getForMyParams();
    /**
     * Created on the thread that builds the dialog and bound to its Looper. Every HTTP callback
     * posts through it, so UI work runs on that thread and not on the OkHttp worker thread.
     */
    private Handler handler = new Handler();
    /**
     * The share fields are read once from SharedPreferences in the constructor and reused for
     * every share started from this dialog.
     */
    private String shareAddress;
    private String shareTitle;
    private String shareImage;
    private String shareContent;
    /**
     * Set by umShareListener from the platform that reported success and sent as the reward
     * request's shareType.
     */
    private String shareType;
    /**
     * Called after the share reward request succeeds. initShareAddEnergyValue calls it with no
     * null check, so it must be set before any share can complete.
     */
    private OnUpdateEnergyValueListener OnUpdateEnergyValueListener;

    /**
     * Replaces any listener set before. Only the last one set is notified.
     */
    public void setOnUpdateEnergyValueListener(OnUpdateEnergyValueListener onUpdateEnergyValueListener) {
        OnUpdateEnergyValueListener = onUpdateEnergyValueListener;
    }

    /**
     * Sets up the window and both lists, preloads the three sounds, and starts the record request.
     * The opponent lists appear only when that reply arrives.
     */
    public ChallengeRecordListDialog(final Context context, final String collegeGrade, final String schoolId, final String subjectId, final String typeId, final String typeName, final String flag) {
        super(context, R.style.sexDialog);
        setContentView(R.layout.layout_dialog_record);
        Window window = getWindow();
        // Makes the window full width with its height wrapped to the content, and centers it. A
        // tap outside cancels the dialog.
        window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(true);
        mContext = context;
        mCollegeGrade = collegeGrade;
        mSchoolId = schoolId;
        mSubjectId = subjectId;
        mTypeId = typeId;
        mTypeName = typeName;
        mFlag = flag;
        shareAddress = SharedPreferenceUtil.getString("shareAddress");
        shareTitle = SharedPreferenceUtil.getString("shareTitle");
        shareImage = SharedPreferenceUtil.getString("shareImage");
        shareContent = SharedPreferenceUtil.getString("shareContent");
        rvChallengeSuccess = (RecyclerView) findViewById(R.id.rv_challenge_success);
        rvChallengeFailure = (RecyclerView) findViewById(R.id.rv_challenge_failure);
        LinearLayoutManager linearSuccessLayoutManager = new LinearLayoutManager(context);
        linearSuccessLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvChallengeSuccess.setLayoutManager(linearSuccessLayoutManager);
        LinearLayoutManager linearFailureLayoutManager = new LinearLayoutManager(context);
        linearFailureLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvChallengeFailure.setLayoutManager(linearFailureLayoutManager);
        // Sound ids are loaded here, so the keys used by later playSound calls already exist by
        // the time any button can be tapped.
        soundPoolMap = new HashMap<Integer, Integer>();
        soundPoolMap.put(1, SoundUtil.getSoundId(mContext, SoundUtil.SOUND_PRESS_KEY));
        soundPoolMap.put(8, SoundUtil.getSoundId(mContext, SoundUtil.SOUND_DIALOG));
        soundPoolMap.put(11, SoundUtil.getSoundId(mContext, SoundUtil.SOUND_START_CHALLENGE));
        // The record list is requested as soon as the dialog is constructed, not when it is shown.
        // If the request fails, a toast is shown and both lists stay empty.
        OkHttpUtils.post().url(url_challenge_list)
                .addParams("examinationTypeId", typeId)
                .build().execute(new Callback<String>() {
            // Runs on OkHttp's worker thread and reads the whole body into one string, which is
            // passed to onResponse.
            @Override
            public String parseNetworkResponse(Response response) throws Exception {
                return response.body().string();
            }

            @Override
            public void onResponse(Call call, final String resp) {
                // Sends the raw JSON to the Handler's thread, because initRecycleView touches
                // views. Every value the callback uses is a final constructor parameter.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        initRecycleView(context, resp, collegeGrade, schoolId, subjectId, typeId, typeName, flag);
                    }
                });
            }

            @Override
            public void onError(Call call, Exception e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(mContext, "网络错误", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
        // Registered only after the request has started. Until the reply arrives, the close icon
        // is the only control that responds.
        findViewById(R.id.iv_dialog_close).setOnClickListener(this);
    }

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    /**
     * Parses the record list reply and fills both lists. Each row's challenge button sends its own
     * energy check, and the reply is routed to the handler that matches the row's type. The
     * location and type arguments are passed through so they can reach the question activity.
     */
    private void initRecycleView(final Context context, String json, final String collegeGrade, final String schoolId, final String subjectId, final String typeId, final String typeName, final String flag) {
        final ChallengeRecordListBean bean = JsonUtil.jsonToBean(json, ChallengeRecordListBean.class);
        String errorCode = bean.getErrorCode();
        // Any errorCode other than "0" shows a toast and leaves both lists without an adapter or
        // placeholder background.
        if (errorCode.equals("0")) {
            final List<ChallengeRecordListBean.ResultBean.WinRecordsBean> challengeSucessList = bean.getResult().getWinRecords();
            List<ChallengeRecordListBean.ResultBean.FailRecordsBean> challengeFailureList = bean.getResult().getFailRecords();
            // With no wins, the success list shows a placeholder background in place of rows. A
            // null list and an empty list are treated the same.
            if (challengeSucessList == null || challengeSucessList.size() == 0) {
                rvChallengeSuccess.setBackgroundResource(R.drawable.icon_bg_no_challenge_success_record);
            }
            if (challengeSucessList != null && challengeSucessList.size() > 0) {
                if (challengeSuccessAdapter == null) {
                    challengeSuccessAdapter = new ChallengeSuccessAdapter(context, R.layout.item_challenge_success, challengeSucessList);
                }
                rvChallengeSuccess.setAdapter(challengeSuccessAdapter);
                // The child click listener is set on every call. It acts only on views whose id is
                // iv_challenge_it, so the row layout must register that child for clicks.
                challengeSuccessAdapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        // The success adapter holds WinRecordsBean items, so this cast matches the
                        // list it was built with.
                        final ChallengeRecordListBean.ResultBean.WinRecordsBean challengeListBean = (ChallengeRecordListBean.ResultBean.WinRecordsBean) adapter.getItem(position);
                        switch (view.getId()) {
                            case R.id.iv_challenge_it:
                                // The press sound plays only when the global switch is 1. Any
                                // other value is silent.
                                if (SoundUtil.SOUND_SWITCH == 1) {
                                    SoundPoolModule.playSound(soundPoolMap.get(1));
                                } else if (SoundUtil.SOUND_SWITCH == 0) {

                                }
                                // Asks the server whether the user may start a challenge for this
                                // type, sending a fixed energy cost. The reply decides between
                                // starting and showing a blocking dialog.
                                OkHttpUtils.post().url(url_verify_checkpoint_energy)
                                        .addParams("energyValue", EnergyValueType.ENERGY_VALUE_DECREASE_CHALLENGE)
                                        .addParams("examinationNewTypeId", typeId)
                                        .build().execute(new Callback<String>() {
                                    @Override
                                    public String parseNetworkResponse(Response response) throws Exception {
                                        return response.body().string();
                                    }

                                    @Override
                                    public void onResponse(Call call, final String resp) {
                                        handler.post(new Runnable() {
                                            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                                            @Override
                                            public void run() {
                                                // Uses mContext, not the context parameter, and
                                                // hands over the tapped record so its opponent data
                                                // can be put in the intent.
                                                initVerifySuccessResult(challengeListBean, mContext, resp, collegeGrade, schoolId, subjectId, typeId, typeName, flag);
                                            }
                                        });
                                    }

                                    @Override
                                    public void onError(Call call, Exception e) {
                                        handler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                Toast.makeText(mContext, "网络错误", Toast.LENGTH_SHORT).show();
                                            }
                                        });
                                    }
                                });
                                break;
                            default:
                                break;
                        }
                    }
                });
            }
            // An empty or null failure list sets its placeholder and returns. By then the success
            // list has already been set up, so the return skips only the failure adapter.
            if (challengeFailureList == null || challengeFailureList.size() == 0) {
                rvChallengeFailure.setBackgroundResource(R.drawable.icon_bg_no_challenge_failure_record);
                return;
            }
            if (challengeFailureAdapter == null) {
                challengeFailureAdapter = new ChallengeFailureAdapter(context, R.layout.item_challenge_failure, challengeFailureList);
            }
            rvChallengeFailure.setAdapter(challengeFailureAdapter);
            challengeFailureAdapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
                @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Failure rows hold FailRecordsBean. The request below is the same as for
                    // wins, but its reply goes to initVerifyFailureResult.
                    final ChallengeRecordListBean.ResultBean.FailRecordsBean challengeListBean = (ChallengeRecordListBean.ResultBean.FailRecordsBean) adapter.getItem(position);
                    switch (view.getId()) {
                        case R.id.iv_challenge_it:
                            if (SoundUtil.SOUND_SWITCH == 1) {
                                SoundPoolModule.playSound(soundPoolMap.get(1));
                            } else if (SoundUtil.SOUND_SWITCH == 0) {

                            }
                            OkHttpUtils.post().url(url_verify_checkpoint_energy)
                                    .addParams("energyValue", EnergyValueType.ENERGY_VALUE_DECREASE_CHALLENGE)
                                    .addParams("examinationNewTypeId", typeId)
                                    .build().execute(new Callback<String>() {
                                @Override
                                public String parseNetworkResponse(Response response) throws Exception {
                                    return response.body().string();
                                }

                                @Override
                                public void onResponse(Call call, final String resp) {
                                    handler.post(new Runnable() {
                                        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                                        @Override
                                        public void run() {
                                            initVerifyFailureResult(challengeListBean, mContext, resp, collegeGrade, schoolId, subjectId, typeId, typeName, flag);
                                        }
                                    });
                                }

                                @Override
                                public void onError(Call call, Exception e) {
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(mContext, "网络错误", Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                }
                            });
                            break;
                        default:
                            break;
                    }
                }
            });
        } else {
            // Shown when the list reply's errorCode is not "0". Neither list is touched.
            Toast.makeText(mContext, "解析错误", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Acts on the energy check reply for a winning record. Only codes 0, 12001 and 12002 are
     * handled. Any other code does nothing, with no toast, and this dialog stays as it was.
     */
    private void initVerifySuccessResult(ChallengeRecordListBean.ResultBean.WinRecordsBean bean, final Context context, String json, final String collegeGrade, final String schoolId, String subjectId, String typeId, String typeName, String flag) {
        VerifyCheckpointEnergyBean verifyCheckpointEnergyBean = JsonUtil.jsonToBean(json, VerifyCheckpointEnergyBean.class);
        String errorCode = verifyCheckpointEnergyBean.getErrorCode();
        if (errorCode.equals("0")) {
            // The challenge start sound, key 11, confirms the check passed before the question
            // screen opens.
            if (SoundUtil.SOUND_SWITCH == 1) {
                SoundPoolModule.playSound(soundPoolMap.get(11));
            } else if (SoundUtil.SOUND_SWITCH == 0) {

            }
            // Each value is turned into text with + "". For example, a ranking of 3 becomes "3",
            // and a null nick name becomes the string "null", not a missing extra.
            String dekaronUserId = bean.getDekaronUserId() + "";
            String photo = bean.getHead() + "";
            String nickName = bean.getNickName() + "";
            String isWin = bean.getIsWin() + "";
            String rank = bean.getRanking() + "";
            String examLevel = bean.getExamLevel() + "";
            String challengeSuccessCount = bean.getCumulativeDekaronCount() + "";
            // The question screen gets the location and type arguments from the constructor plus
            // the opponent's data. This dialog is not dismissed on this path.
            Intent intent = new Intent(context, ChallengeQuestionActivity.class);
            intent.putExtra("collegeGrade", collegeGrade);
            intent.putExtra("schoolId", schoolId);
            intent.putExtra("subjectId", subjectId);
            intent.putExtra("typeId", typeId);
            intent.putExtra("name", typeName);
            intent.putExtra("flag", flag);
            intent.putExtra("dekaronUserId", dekaronUserId);
            intent.putExtra("photo", photo);
            intent.putExtra("nickName", nickName);
            intent.putExtra("isWin", isWin);
            intent.putExtra("rank", rank);
            intent.putExtra("examLevel", examLevel);
            intent.putExtra("challengeSuccessCount", challengeSuccessCount);
            context.startActivity(intent);
        } else if (errorCode.equals("12001")) {
            // For 12001 this dialog is dismissed and an EnergyRemindDialog takes its place. Its
            // close callback shows this same dialog object again, so the already loaded lists come
            // back without another request.
            final EnergyRemindDialog energyRemindDialog = new EnergyRemindDialog(context);
            energyRemindDialog.show();
            dismiss();
            if (SoundUtil.SOUND_SWITCH == 1) {
                SoundPoolModule.playSound(soundPoolMap.get(8));
            } else if (SoundUtil.SOUND_SWITCH == 0) {

            }
            // The listener is attached after show(). It handles only button taps, so attaching it
            // after the dialog appears is enough.
            energyRemindDialog.setOnButtonClickListener(new EnergyRemindDialog.OnButtonClickListener() {
                @Override
                public void shareToWX() {
                    energyRemindDialog.dismiss();
                    // The image comes from the shareImage string read at construction and is
                    // resized to 100 by 100 before sharing to WeChat Moments.
                    UMImage image = new UMImage(context, shareImage);
                    image.resize(100, 100);
                    // The context handed to the constructor must be an Activity, because
                    // ShareAction is built from that cast.
                    new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                            .withTargetUrl(shareAddress)
                            .withText(shareContent)
                            .withTitle(shareTitle)
                            .withMedia(image)
                            .setCallback(umShareListener)
                            .share();

                }

                // Shares the same text and link to QZone. Its result also reaches umShareListener,
                // which sets shareType to "2".
                @Override
                public void shareToQQ() {
                    energyRemindDialog.dismiss();
                    UMImage image = new UMImage(context, shareImage);
                    new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.QZONE)
                            .withTargetUrl(shareAddress)
                            .withText(shareContent)
                            .withTitle(shareTitle)
                            .withMedia(image)
                            .setCallback(umShareListener)
                            .share();
                }

                // Closing the reminder without sharing brings back this record dialog.
                @Override
                public void close() {
                    energyRemindDialog.dismiss();
                    show();

                }
            });
        } else if (errorCode.equals("12002")) {
            // For 12002 this dialog is dismissed and a CheckPointUnlockDialog shows. Only its
            // close button brings this dialog back.
            final CheckPointUnlockDialog checkPointUnlockDialog = new CheckPointUnlockDialog(context);
            checkPointUnlockDialog.show();
            dismiss();
            if (SoundUtil.SOUND_SWITCH == 1) {
                SoundPoolModule.playSound(soundPoolMap.get(8));
            } else if (SoundUtil.SOUND_SWITCH == 0) {

            }
            checkPointUnlockDialog.setOnButtonClickListener(new CheckPointUnlockDialog.OnButtonClickListener() {
                @Override
                public void openAllCheckpoint() {
                    checkPointUnlockDialog.dismiss();
                    // Opens the VIP page with a fixed flag and the current location arguments.
                    // This record dialog stays dismissed.
                    Intent intent = new Intent(context, VipExclusiveActivity.class);
                    intent.putExtra("collegeGrade", collegeGrade);
                    intent.putExtra("schoolId", schoolId);
                    intent.putExtra("flag", "soundBaseVipPageCheckpoint");
                    context.startActivity(intent);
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

    /**
     * Handles the reply to the energy check for a losing record. It mirrors
     * initVerifySuccessResult, except that the 12002 branch does not dismiss this dialog.
     */
    private void initVerifyFailureResult(ChallengeRecordListBean.ResultBean.FailRecordsBean bean, final Context context, String json, final String collegeGrade, final String schoolId, String subjectId, String typeId, String typeName, String flag) {
        // Same parsing as the success handler. Codes other than 0, 12001 and 12002 are ignored
        // without feedback.
        VerifyCheckpointEnergyBean verifyCheckpointEnergyBean = JsonUtil.jsonToBean(json, VerifyCheckpointEnergyBean.class);
        String errorCode = verifyCheckpointEnergyBean.getErrorCode();
        if (errorCode.equals("0")) {
            if (SoundUtil.SOUND_SWITCH == 1) {
                SoundPoolModule.playSound(soundPoolMap.get(11));
            } else if (SoundUtil.SOUND_SWITCH == 0) {

            }
            // Values come from the failure record. The + "" conversion turns nulls into the text
            // "null" the same way as for wins.
            String dekaronUserId = bean.getDekaronUserId() + "";
            String photo = bean.getHead() + "";
            String nickName = bean.getNickName() + "";
            String isWin = bean.getIsWin() + "";
            String rank = bean.getRanking() + "";
            String examLevel = bean.getExamLevel() + "";
            String challengeSuccessCount = bean.getCumulativeDekaronCount() + "";
            Intent intent = new Intent(context, ChallengeQuestionActivity.class);
            intent.putExtra("collegeGrade", collegeGrade);
            intent.putExtra("schoolId", schoolId);
            intent.putExtra("subjectId", subjectId);
            intent.putExtra("typeId", typeId);
            intent.putExtra("name", typeName);
            intent.putExtra("flag", flag);
            intent.putExtra("dekaronUserId", dekaronUserId);
            intent.putExtra("photo", photo);
            intent.putExtra("nickName", nickName);
            intent.putExtra("isWin", isWin);
            intent.putExtra("rank", rank);
            intent.putExtra("examLevel", examLevel);
            intent.putExtra("challengeSuccessCount", challengeSuccessCount);
            context.startActivity(intent);
        } else if (errorCode.equals("12001")) {
            final EnergyRemindDialog energyRemindDialog = new EnergyRemindDialog(context);
            energyRemindDialog.show();
            // The reminder replaces this dialog. The close button below brings it back.
            dismiss();
            if (SoundUtil.SOUND_SWITCH == 1) {
                SoundPoolModule.playSound(soundPoolMap.get(8));
            } else if (SoundUtil.SOUND_SWITCH == 0) {

            }
            energyRemindDialog.setOnButtonClickListener(new EnergyRemindDialog.OnButtonClickListener() {
                @Override
                public void shareToWX() {
                    energyRemindDialog.dismiss();
                    // Both share buttons here resize the image to 100 by 100 before handing it to
                    // ShareAction.
                    UMImage image = new UMImage(context, shareImage);
                    image.resize(100, 100);
                    new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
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
                    UMImage image = new UMImage(context, shareImage);
                    image.resize(100, 100);
                    new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.QZONE)
                            .withTargetUrl(shareAddress)
                            .withText(shareContent)
                            .withTitle(shareTitle)
                            .withMedia(image)
                            .setCallback(umShareListener)
                            .share();
                }

                @Override
                public void close() {
                    energyRemindDialog.dismiss();
                    show();
                }
            });
        } else if (errorCode.equals("12002")) {
            final CheckPointUnlockDialog checkPointUnlockDialog = new CheckPointUnlockDialog(context);
            // The unlock dialog opens, with the dialog sound played after it appears.
            checkPointUnlockDialog.show();
            if (SoundUtil.SOUND_SWITCH == 1) {
                SoundPoolModule.playSound(soundPoolMap.get(8));
            } else if (SoundUtil.SOUND_SWITCH == 0) {

            }
            checkPointUnlockDialog.setOnButtonClickListener(new CheckPointUnlockDialog.OnButtonClickListener() {
                @Override
                public void openAllCheckpoint() {
                    checkPointUnlockDialog.dismiss();
                    // Sends the same fixed flag and location extras as the win path, so the VIP
                    // page opens in the same state from either list.
                    Intent intent = new Intent(context, VipExclusiveActivity.class);
                    intent.putExtra("collegeGrade", collegeGrade);
                    intent.putExtra("schoolId", schoolId);
                    intent.putExtra("flag", "soundBaseVipPageCheckpoint");
                    context.startActivity(intent);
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

    /**
     * Field initializers run before the constructor body, so this listener exists before any share
     * button can use it. The energy reward is requested only from onResult.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            // WeChat Moments maps to shareType "1" and QZone to "2". For any other platform no
            // toast is shown and shareType keeps its previous value, which is null before the
            // first share.
            if (platform.equals(SHARE_MEDIA.WEIXIN_CIRCLE)) {
                shareType = "1";
                Toast.makeText(mContext, "微信 分享成功", Toast.LENGTH_SHORT).show();
            } else if (platform.equals(SHARE_MEDIA.QZONE)) {
                shareType = "2";
                Toast.makeText(mContext, "QQ 分享成功", Toast.LENGTH_SHORT).show();
            }
            // Reports the share for an energy reward. It sends the user id, type "2", the platform
            // code and the key "firstshare". The reply is checked in initShareAddEnergyValue.
            OkHttpUtils.post().url(url_add_energy_value)
                    .addParams("userId", Constant.userId)
                    .addParams("type", "2")
                    .addParams("shareType", shareType)
                    .addParams("key", "firstshare")
                    .build().execute(new Callback<String>() {
                @Override
                public String parseNetworkResponse(Response response) throws Exception {
                    return response.body().string();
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

                @Override
                public void onError(Call call, Exception e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(mContext, "网络错误", Toast.LENGTH_SHORT).show();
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
            Toast.makeText(mContext, platform + " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * An errorCode of "0" tells the host to refresh its energy display and shows a short reward
     * toast. Any other code shows a parse error toast, and the host is not notified.
     */
    private void initShareAddEnergyValue(String json) {
        ShareAddEnergyBean shareAddEnergyBean = JsonUtil.jsonToBean(json, ShareAddEnergyBean.class);
        String errorCode = shareAddEnergyBean.getErrorCode();
        if (errorCode.equals("0")) {
            OnUpdateEnergyValueListener.updateEnergyValue();
            ToastUtil.showShortToast(mContext, "体力 +5");
        } else {
            Toast.makeText(mContext, "解析错误", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Implemented by the host to react to the close icon. The dialog does not dismiss itself, so
     * the host must do that.
     */
    public interface OnButtonClickListener {
        void close();
    }

    /**
     * Only the close icon is routed here. It plays the press sound when the switch is 1, then
     * hands control to the host listener.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_dialog_close:
                if (SoundUtil.SOUND_SWITCH == 1) {
                    SoundPoolModule.playSound(soundPoolMap.get(1));
                } else if (SoundUtil.SOUND_SWITCH == 0) {

                }
                onButtonClickListener.close();
                break;
            default:
                break;
        }
    }

    /**
     * Implemented by the host to reload its energy value once a share reward has been granted.
     */
    public interface OnUpdateEnergyValueListener {
        void updateEnergyValue();
    }
}
