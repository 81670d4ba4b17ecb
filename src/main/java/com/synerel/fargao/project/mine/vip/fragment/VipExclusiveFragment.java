/*
 * Shows the exclusive VIP page. submitData requests the VIP list and a banner. callback then takes
 * the VIP response, reloads the activity flags and time windows from SharedPreferences, and builds
 * two list adapters. setMusicBaseTag and setTag each run a VIP-state check. Each check's callback
 * shows or hides the activity banners, stores the user type in a Bundle tag and only then attaches
 * its adapter to its list. The fields written in callback must be set before those checks report
 * back, and the exam adapter must exist before setMusicBaseTag is called.
 */
package com.synerel.fargao.project.mine.vip.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.gaoyuan.gylibrary.widget.FitListView;
import com.example.gaoyuan.gylibrary.widget.nim.common.adapter.TAdapter;
import com.example.gaoyuan.gylibrary.widget.nim.common.adapter.TAdapterDelegate;
import com.example.gaoyuan.gylibrary.widget.nim.common.adapter.TViewHolder;
import com.synerel.fargao.project.main.IntentAllActivityHelper;
import com.synerel.fargao.project.mine.mall.activity.ContributionMallActivity;
import com.synerel.fargao.project.mine.user.UserHelper;
import com.synerel.fargao.project.mine.vip.bean.ExamVipBean;
import com.synerel.fargao.project.mine.vip.bean.VipBean;
import com.synerel.fargao.project.mine.vip.bean.VipInfoResponse;
import com.synerel.fargao.project.mine.vip.bean.VipResultBean;
import com.synerel.fargao.project.mine.vip.viewholder.ExamVIPBuyViewHolder;
import com.synerel.fargao.project.mine.vip.viewholder.VIPBuyViewHolder;
import com.synerel.fargao.project.musicbase.util.DateUtil;
import com.synerel.fargao.project.wegit.ui.TCFragment;
import com.synerel.fargao.project.wegit.util.SharedPreferenceUtil;
import com.ixrotra.R;
import com.ixrotra.activity.DailyTaskActivity;
import com.ixrotra.activity.PianoMusicActivity;
import com.ixrotra.popupwindow.bean.UserVIPState;
import com.ixrotra.popupwindow.bean.UserVIPStateResponse;
import com.ixrotra.popupwindow.enums.UserVIPStateEnum;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 功 能：专属VIP
 */
public class VipExclusiveFragment extends TCFragment {
    /**
     * ButterKnife.bind in onCreateView fills these views, so they are null before that. The
     * verification callbacks change the visibility of the activity banners and of tvVipInfo.
     */
    @BindView(R.id.rl_vip_info)
    RelativeLayout rlVipInfo;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.listView)
    FitListView listView;
    @BindView(R.id.listView_music_base)
    FitListView listViewMusicBase;
    @BindView(R.id.tv_vip_daily_task)
    TextView tvVipDailyTask;
    @BindView(R.id.tv_vip_mall)
    TextView tvVipMall;
    @BindView(R.id.tv_vip_piano_library)
    TextView tvVipPianoLibrary;
    @BindView(R.id.tv_vip_video_play)
    TextView tvVipVideoPlay;
    @BindView(R.id.rl_vip_activity_info_top)
    RelativeLayout rlVipActivityInfoTop;
    @BindView(R.id.rl_vip_activity_info_bottom)
    RelativeLayout rlVipActivityInfoBottom;
    @BindView(R.id.tv_vip_common)
    TextView tvVipCommon;
    @BindView(R.id.tv_vip_info_top)
    TextView tvVipInfoTop;
    @BindView(R.id.tv_vip_exam_info1)
    TextView tvVipExamInfo1;
    @BindView(R.id.tv_vip_exam_info_top)
    TextView tvVipExamInfoTop;
    @BindView(R.id.tv_vip_exam_info_top1)
    TextView tvVipExamInfoTop1;
    @BindView(R.id.tv_vip_exam_info_bottom)
    TextView tvVipExamInfoBottom;
    @BindView(R.id.tv_vip_exam_info_bottom1)
    TextView tvVipExamInfoBottom1;
    @BindView(R.id.rl_vip_exam_activity_info_top)
    RelativeLayout rlVipExamActivityInfoTop;
    @BindView(R.id.rl_vip_exam_activity_info_bottom)
    RelativeLayout rlVipExamActivityInfoBottom;
    @BindView(R.id.tv_vip_info)
    TextView tvVipInfo;
    @BindView(R.id.tv_vip_music_base_add)
    TextView tvVipMusicBaseAdd;
    @BindView(R.id.tv_vip_music_base_add1)
    TextView tvVipMusicBaseAdd1;
    @BindView(R.id.tv_vip_text1)
    TextView tvVipText1;
    @BindView(R.id.tv_vip_text111)
    TextView tvVipText111;
    @BindView(R.id.tv_vip_checkpoint_all_open)
    TextView tvVipCheckpointAllOpen;
    @BindView(R.id.tv_vip_info11)
    TextView tvVipInfo11;
    @BindView(R.id.tv_vip_info112)
    TextView tvVipInfo112;
    @BindView(R.id.tv_vip_info1123)
    TextView tvVipInfo1123;
    @BindView(R.id.tv_vip_energy_infinity)
    TextView tvVipEnergyInfinity;

    private String vipActivityFlag; //VIP活动标志：0 不显示，1 显示
    private String vipActivityStartTime; //VIP活动开始时间
    private String vipActivityEndTime; //VIP活动结束时间
    private boolean isStartVipActivityFlag; //是否是当VIP活动时间
    /**
     * Created in callback and attached to listView only inside setTag's verification callback, so
     * the list stays empty until that check returns.
     */
    private VIPBuyDialogAdapter mAdapter;
    private String vipType; //用户类型
    private String vipSoundBaseActivityFlag; //乐理VIP活动标志：0 不显示，1 显示
    private String vipSoundBaseActivityStartTime; //乐理VIP活动开始时间
    private String vipSoundBaseActivityEndTime; //乐理VIP活动结束时间
    private boolean isStartVipSoundBaseActivityFlag; //是否是乐理当VIP活动时间

    /**
     * The arguments Bundle is empty. onCreateView can call getArguments() safely, but every key it
     * reads comes back null.
     */
    public static VipExclusiveFragment newInstance() {
        Bundle args = new Bundle();
        VipExclusiveFragment fragment = new VipExclusiveFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * These five values are copied from the arguments. Only flagSoundBaseVip decides whether
     * setMusicBaseTag forwards them or replaces all five with empty strings.
     */
    private String flagSoundBaseVip;
    private String collegeGrade;
    private String schoolId;
    private String subjectId;
    private String flag;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_vip_exclusive_layout, container, false);
        ButterKnife.bind(this, view);
        // Arguments must have been set, as newInstance does. Without a key, such as vipFlag, the
        // field is null.
        flagSoundBaseVip = getArguments().getString("vipFlag");
        collegeGrade = getArguments().getString("collegeGrade");
        schoolId = getArguments().getString("schoolId");
        subjectId = getArguments().getString("subjectId");
        flag = getArguments().getString("flag");
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The requests go out before the loading state is shown. callback clears the loading state
        // when message 140 arrives.
        submitData();
        showLoading(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Every path opens a screen through IntentAllActivityHelper, except back, which finishes the
     * host activity.
     */
    @OnClick({R.id.iv_back, R.id.tv_vip_daily_task, R.id.tv_vip_mall, R.id.tv_vip_piano_library, R.id.tv_vip_video_play})
    public void onClick(View view) {
        Intent intent ;
        switch (view.getId()) {
            case R.id.iv_back:
                getActivity().finish();
                break;
            case R.id.tv_vip_daily_task:
                IntentAllActivityHelper.startActivity(mFragmentContext, DailyTaskActivity.class, null, true);
                break;
            case R.id.tv_vip_mall:
                IntentAllActivityHelper.startActivity(mFragmentContext, ContributionMallActivity.class, null, true);
                break;
            case R.id.tv_vip_piano_library:
                intent = new Intent();
                // Tells PianoMusicActivity that it was opened from this page.
                intent.putExtra("VipExclusiveFragment",true);
                IntentAllActivityHelper.startActivity(mFragmentContext, PianoMusicActivity.class, intent, false);
                break;
            case R.id.tv_vip_video_play:
                // Opens the course feature by the "appFeaturesCourse" link key instead of by a
                // class.
                IntentAllActivityHelper.androidLink(mFragmentContext, "appFeaturesCourse");
                break;
        }
    }

    @Override
    public void callback(Message msg) {
        super.callback(msg);
        // Only message 140 is handled here, cast to VipInfoResponse. Other messages, such as the
        // banner reply, go only to super.
        if (msg.what == 140) {
            // Loading is hidden before the null checks, so the early return below does not leave
            // the loading state on.
            showLoading(false);
            VipInfoResponse vipInfoResponse = (VipInfoResponse) msg.obj;
            //空处理
            VipResultBean resultBean = vipInfoResponse.getResult();
            // Stops when the result or its general vip list is missing. examVip is not checked and
            // may reach the exam adapter as null.
            if (resultBean == null || resultBean.getVip() == null) {
                return;
            }
            //非空处理
            List<VipBean> adapterDataList = resultBean.getVip();
            List<ExamVipBean> examVip = resultBean.getExamVip();
            // These are re-read on every response, so values stored elsewhere since the last load
            // are used by the visibility branches in setTag and setMusicBaseTag.
            vipActivityFlag = SharedPreferenceUtil.getString("vip_activity_flag");
            vipActivityStartTime = SharedPreferenceUtil.getString("vip_start_time");
            vipActivityEndTime = SharedPreferenceUtil.getString("vip_end_time");

            vipSoundBaseActivityFlag = SharedPreferenceUtil.getString("vip_sound_base_activity_flag");
            vipSoundBaseActivityStartTime = SharedPreferenceUtil.getString("examinationNew_vip_start_time");
            vipSoundBaseActivityEndTime = SharedPreferenceUtil.getString("examinationNew_vip_end_time");

            // Both windows are tested against the same instant, so the two activity flags agree on
            // what "now" is.
            Date curDate = new Date(System.currentTimeMillis());
            isStartVipActivityFlag = DateUtil.isInDate(curDate, vipActivityStartTime, vipActivityEndTime);
            isStartVipSoundBaseActivityFlag = DateUtil.isInDate(curDate, vipSoundBaseActivityStartTime, vipSoundBaseActivityEndTime);

            // This must be assigned before setMusicBaseTag is called, because that method's
            // verification callback attaches mExamVipAdapter to listViewMusicBase.
            mExamVipAdapter = new ExamVIPBuyAdapter(mFragmentContext, (List<ExamVipBean>) examVip, new TAdapterDelegate() {
                @Override
                public Class<? extends TViewHolder> viewHolderAtPosition(int position) {
                    return ExamVIPBuyViewHolder.class;
                }

                // Every row is reported as not enabled, so the list does not treat rows as
                // selectable. Any taps must be handled inside the view holder.
                @Override
                public boolean enabled(int position) {
                    return false;
                }

                @Override
                public int getViewTypeCount() {
                    return 1;
                }
            });
            // Runs before mAdapter exists. Its callback only uses the exam adapter, so this order
            // is fine.
            setMusicBaseTag();

            mAdapter = new VIPBuyDialogAdapter(mFragmentContext, (List<VipBean>) adapterDataList, new TAdapterDelegate() {
                @Override
                public Class<? extends TViewHolder> viewHolderAtPosition(int position) {
                    return VIPBuyViewHolder.class;
                }

                @Override
                public boolean enabled(int position) {
                    return false;
                }

                @Override
                public int getViewTypeCount() {
                    return 1;
                }
            });

            // Called after mAdapter is assigned, because its callback calls mAdapter.setTag.
            setTag();
        }
    }

    @Override
    public void submitData() {
        super.submitData();
        // Sends two requests: the VIP details list, answered in callback as message 140, and the
        // banner list.
        getRequestAdapter().vipDetailsGetVipDetailsList();
        HashMap<String, String> hashMap = new HashMap<>();
        // Asks for banners of type "5".
        hashMap.put("type", "5");
        getRequestAdapter().bannerGetBannerByType(hashMap);
    }

    /**
     * Created in callback and attached to listViewMusicBase inside setMusicBaseTag's verification
     * callback.
     */
    private ExamVIPBuyAdapter mExamVipAdapter;

    /**
     * Checks the user's VIP state. When the check returns, sets banner visibility from the
     * activity flags, stores the user type in a Bundle under "type", and tags and attaches
     * mAdapter.
     */
    public void setTag() {
        new UserHelper.VerificationVip(getContext(), new UserHelper.VerificationVip.VerificationCallback() {
            @Override
            public void verificationCallback(UserVIPStateResponse userVIPStateResponse) {
                UserVIPState userVIPState = userVIPStateResponse.getResult();
                Bundle bundle = new Bundle();
                // If the state or its type is missing, "type" is set to "" and no banner
                // visibility changes.
                if (userVIPState != null && userVIPState.getType() != null) {
                    //不为空处理
                    bundle.putString("type", userVIPState.getType());
                    vipType = userVIPState.getType();
                    // Example: flag "1" during the window shows both general activity banners and
                    // leaves the exam banners unchanged. If the flag is neither "0" nor "1", for
                    // instance null because nothing is stored, no visibility is changed at all.
                    if ("1".equals(vipActivityFlag) && isStartVipActivityFlag) { //VIP活动时间
                        rlVipActivityInfoTop.setVisibility(View.VISIBLE);
                        rlVipActivityInfoBottom.setVisibility(View.VISIBLE);
                    } else if ("0".equals(vipActivityFlag) || ("1".equals(vipActivityFlag) && !isStartVipActivityFlag)){ //活动结束
                        rlVipActivityInfoTop.setVisibility(View.GONE);
                        rlVipActivityInfoBottom.setVisibility(View.GONE);

                        if ("1".equals(vipSoundBaseActivityFlag) && isStartVipSoundBaseActivityFlag) {
                            rlVipExamActivityInfoTop.setVisibility(View.VISIBLE);
                            rlVipExamActivityInfoBottom.setVisibility(View.VISIBLE);
                        } else if ("0".equals(vipSoundBaseActivityFlag) || ("1".equals(vipSoundBaseActivityFlag) && !isStartVipSoundBaseActivityFlag && vipType != null)){
                            rlVipExamActivityInfoTop.setVisibility(View.GONE);
                            rlVipExamActivityInfoBottom.setVisibility(View.GONE);

                            // Only VIP_USER and NORMAL_USER make tvVipInfo visible. The two
                            // sound-base user types change nothing here.
                            if (vipType.equals(UserVIPStateEnum.VIP_USER.getType())) {
                                //命题VIP用户
                                tvVipInfo.setVisibility(View.VISIBLE);
                            } else if (vipType.equals(UserVIPStateEnum.NORMAL_USER.getType())) {
                                //普通用户
                                tvVipInfo.setVisibility(View.VISIBLE);
                            } else if (vipType.equals(UserVIPStateEnum.VIP_SOUND_BASE_USER.getType())) {
                                //乐理用户
                            } else if (vipType.equals(UserVIPStateEnum.VIP_SOUND_BASE_AND_SP_USER.getType())) {
                                //乐理和命题用户
                                //TODO 乐理dialog
                            }
                        }
                    }
                } else {
                    //为空处理
                    bundle.putString("type", "");
                }
                // The tag is set before setAdapter, so the view holders can read "type" from the
                // tag when they first bind.
                mAdapter.setTag(bundle);
                listView.setAdapter(mAdapter);
            }
        });
    }

    /**
     * Thin TAdapter for the general VIP offers. Layout choice and row behavior come from the
     * delegate built in callback.
     */
    private class VIPBuyDialogAdapter extends TAdapter<VipBean> {
        public VIPBuyDialogAdapter(Context context, List<VipBean> datas, TAdapterDelegate delegate) {
            super(context, datas, delegate);
        }
    }

    /**
     * Same visibility logic as setTag. It also forwards the page arguments in the Bundle and
     * attaches mExamVipAdapter instead of mAdapter.
     */
    public void setMusicBaseTag() {
        new UserHelper.VerificationVip(getContext(), new UserHelper.VerificationVip.VerificationCallback() {
            @Override
            public void verificationCallback(UserVIPStateResponse userVIPStateResponse) {
                UserVIPState userVIPState = userVIPStateResponse.getResult();
                Bundle bundle = new Bundle();
                // Example: opened through newInstance, flagSoundBaseVip is null, so all five keys
                // are forwarded as "". If flagSoundBaseVip is non-null, the other four are copied
                // as they are, even when null.
                if (flagSoundBaseVip != null) {
                    bundle.putString("vipFlag", flagSoundBaseVip);
                    bundle.putString("collegeGrade", collegeGrade);
                    bundle.putString("schoolId", schoolId);
                    bundle.putString("subjectId", subjectId);
                    bundle.putString("flag", flag);
                } else {
                    bundle.putString("vipFlag", "");
                    bundle.putString("collegeGrade", "");
                    bundle.putString("schoolId", "");
                    bundle.putString("subjectId", "");
                    bundle.putString("flag", "");
                }

                // Both this callback and setTag's write vipType and the banner visibility.
                // Whichever check returns last decides the final state, and with the same inputs
                // both produce the same result.
                if (userVIPState != null && userVIPState.getType() != null) {
                    //不为空处理
                    bundle.putString("type", userVIPState.getType());
                    vipType = userVIPState.getType();
                    if ("1".equals(vipActivityFlag) && isStartVipActivityFlag) { //VIP活动时间
                        rlVipActivityInfoTop.setVisibility(View.VISIBLE);
                        rlVipActivityInfoBottom.setVisibility(View.VISIBLE);
                    } else if ("0".equals(vipActivityFlag) || ("1".equals(vipActivityFlag) && !isStartVipActivityFlag)){ //活动结束
                        rlVipActivityInfoTop.setVisibility(View.GONE);
                        rlVipActivityInfoBottom.setVisibility(View.GONE);

                        if ("1".equals(vipSoundBaseActivityFlag) && isStartVipSoundBaseActivityFlag) {
                            rlVipExamActivityInfoTop.setVisibility(View.VISIBLE);
                            rlVipExamActivityInfoBottom.setVisibility(View.VISIBLE);
                        } else if ("0".equals(vipSoundBaseActivityFlag) || ("1".equals(vipSoundBaseActivityFlag) && !isStartVipSoundBaseActivityFlag && vipType != null)){
                            rlVipExamActivityInfoTop.setVisibility(View.GONE);
                            rlVipExamActivityInfoBottom.setVisibility(View.GONE);

                            if (vipType.equals(UserVIPStateEnum.VIP_USER.getType())) {
                                //命题VIP用户
                                tvVipInfo.setVisibility(View.VISIBLE);
                            } else if (vipType.equals(UserVIPStateEnum.NORMAL_USER.getType())) {
                                //普通用户
                                tvVipInfo.setVisibility(View.VISIBLE);
                            } else if (vipType.equals(UserVIPStateEnum.VIP_SOUND_BASE_USER.getType())) {
                                //乐理用户
                            } else if (vipType.equals(UserVIPStateEnum.VIP_SOUND_BASE_AND_SP_USER.getType())) {
                                //乐理和命题用户
                                //TODO 乐理dialog
                            }
                        }
                    }
                } else {
                    //为空处理
                    bundle.putString("type", "");
                }
                // The tag is set before setAdapter, so ExamVIPBuyViewHolder can read "vipFlag",
                // the school fields and "type" from the tag on its first bind.
                mExamVipAdapter.setTag(bundle);
                listViewMusicBase.setAdapter(mExamVipAdapter);
            }
        });
    }

    /**
     * Thin TAdapter for the exam VIP offers. It relies on the delegate in callback to choose
     * ExamVIPBuyViewHolder for every row.
     */
    private class ExamVIPBuyAdapter extends TAdapter<ExamVipBean> {

        public ExamVIPBuyAdapter(Context context, List<ExamVipBean> datas, TAdapterDelegate delegate) {
            super(context, datas, delegate);
        }
    }
}
