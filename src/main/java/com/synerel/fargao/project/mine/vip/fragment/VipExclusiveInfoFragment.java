/*
 * Shows the VIP benefits screen with two purchase lists: a general VIP list and an exam VIP list.
 * When the host activity is ready, submitData sends the VIP details and banner requests and shows
 * a loading indicator. When the details response arrives as message 140, callback reads the
 * promotion flags and time windows from shared preferences and builds both adapters. It then runs
 * setMusicBaseTag and setTag, each of which starts a VIP-state verification. Each verification
 * callback sets which promotion banners are visible, attaches a Bundle tag to its adapter and
 * binds that adapter to its list.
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
 * Fragment holding the bound views, the two adapters and the promotion state. The promotion state
 * is filled in callback and read by the two verification callbacks.
 */
public class VipExclusiveInfoFragment extends TCFragment {

    @BindView(R.id.tv_vip_piano_library)
    TextView tvVipPianoLibrary;
    @BindView(R.id.tv_vip_video_play)
    TextView tvVipVideoPlay;
    @BindView(R.id.tv_vip_energy_infinity)
    TextView tvVipEnergyInfinity;
    @BindView(R.id.tv_vip_checkpoint_all_open)
    TextView tvVipCheckpointAllOpen;
    @BindView(R.id.tv_vip_daily_task)
    TextView tvVipDailyTask;
    @BindView(R.id.tv_vip_common)
    TextView tvVipCommon;
    @BindView(R.id.tv_vip_mall)
    TextView tvVipMall;
    @BindView(R.id.rl_vip_info)
    RelativeLayout rlVipInfo;
    @BindView(R.id.tv_vip_info11)
    TextView tvVipInfo11;
    @BindView(R.id.tv_vip_info112)
    TextView tvVipInfo112;
    @BindView(R.id.tv_vip_info1123)
    TextView tvVipInfo1123;
    @BindView(R.id.tv_vip_text1)
    TextView tvVipText1;
    @BindView(R.id.tv_vip_text111)
    TextView tvVipText111;
    @BindView(R.id.listView)
    FitListView listView;
    @BindView(R.id.tv_vip_music_base_add)
    TextView tvVipMusicBaseAdd;
    @BindView(R.id.tv_vip_music_base_add1)
    TextView tvVipMusicBaseAdd1;
    @BindView(R.id.listView_music_base)
    FitListView listViewMusicBase;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_vip_info_top)
    TextView tvVipInfoTop;
    @BindView(R.id.rl_vip_activity_info_top)
    RelativeLayout rlVipActivityInfoTop;
    @BindView(R.id.rl_vip_activity_info_bottom)
    RelativeLayout rlVipActivityInfoBottom;
    @BindView(R.id.tv_vip_info)
    TextView tvVipInfo;
    @BindView(R.id.tv_vip_exam_info_top)
    TextView tvVipExamInfoTop;
    @BindView(R.id.tv_vip_exam_info_top1)
    TextView tvVipExamInfoTop1;
    @BindView(R.id.tv_vip_exam_info_bottom)
    TextView tvVipExamInfoBottom;
    @BindView(R.id.tv_vip_exam_info_bottom1)
    TextView tvVipExamInfoBottom1;
    @BindView(R.id.tv_vip_exam_info1)
    TextView tvVipExamInfo1;
    @BindView(R.id.rl_vip_exam_activity_info_bottom)
    RelativeLayout rlVipExamActivityInfoBottom;
    @BindView(R.id.rl_vip_exam_activity_info_top)
    RelativeLayout rlVipExamActivityInfoTop;

    /**
     * Adapter for the general VIP list. It is created in callback before setTag runs, because
     * setTag's verification callback calls mAdapter.setTag.
     */
    private VIPBuyDialogAdapter mAdapter;
    private ExamVIPBuyAdapter mExamVipAdapter;
    /**
     * Holds the user's VIP type from the latest verification response. Both setTag and
     * setMusicBaseTag overwrite it.
     */
    private String vipType;
    /**
     * The promotion flag is "1" or "0" as read from shared preferences. Any other value, including
     * null, makes setTag and setMusicBaseTag leave the banner visibility as it is.
     */
    private String vipActivityFlag;
    private String vipActivityStartTime;
    private String vipActivityEndTime;

    /**
     * Arguments copied into the exam list's tag. When flagSoundBaseVip is null, setMusicBaseTag
     * writes empty strings for all five of them instead.
     */
    private String flagSoundBaseVip;
    private String collegeGrade;
    private String schoolId;
    private String subjectId;
    private String flag;

    private String vipSoundBaseActivityFlag;
    private String vipSoundBaseActivityStartTime;
    private String vipSoundBaseActivityEndTime;
    /**
     * Whether the current time falls inside each promotion window. Both are computed once per
     * details response and then reused by both verification callbacks.
     */
    private boolean isStartVipActivityFlag;
    private boolean isStartVipSoundBaseActivityFlag;


    /**
     * Sets an empty Bundle as the arguments so that getArguments() in onCreateView is non-null.
     * Any key the caller has not added reads back as null.
     */
    public static VipExclusiveInfoFragment newInstance() {
        Bundle args = new Bundle();
        VipExclusiveInfoFragment fragment = new VipExclusiveInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Inflates and binds the layout, then copies the five string arguments into fields for the
     * exam list tag.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_vip_exclusive_layout, container, false);
        ButterKnife.bind(this, view);

        flagSoundBaseVip = getArguments().getString("vipFlag");
        collegeGrade = getArguments().getString("collegeGrade");
        schoolId = getArguments().getString("schoolId");
        subjectId = getArguments().getString("subjectId");
        flag = getArguments().getString("flag");

        return view;
    }

    /**
     * Requests the data first and then shows the loading indicator. The indicator is hidden only
     * when the message 140 branch of callback runs.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        submitData();
        showLoading(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Handles request results passed in as messages. Only the VIP details response builds the
     * adapters and the lists.
     */
    @Override
    public void callback(Message msg) {
        super.callback(msg);
        // 140: response of the VIP details list request
        if (msg.what == 140) {
            showLoading(false);
            VipInfoResponse vipInfoResponse = (VipInfoResponse) msg.obj;
            VipResultBean result = vipInfoResponse.getResult();
            // Only the general VIP list is null-checked. The exam VIP list is passed to its
            // adapter as returned, and if the check fails neither list gets an adapter.
            if (result != null && result.getVip() != null) {
                List<VipBean> vipBeans = result.getVip();
                List<ExamVipBean> examVipBeans = result.getExamVip();
                // Reads the promotion flags and window times on every response, so the most
                // recently stored values are used.
                vipActivityFlag = SharedPreferenceUtil.getString("vip_activity_flag");
                vipActivityStartTime = SharedPreferenceUtil.getString("vip_start_time");
                vipActivityEndTime = SharedPreferenceUtil.getString("vip_end_time");
                vipSoundBaseActivityFlag = SharedPreferenceUtil.getString("vip_sound_base_activity_flag");
                vipSoundBaseActivityStartTime = SharedPreferenceUtil.getString("examinationNew_vip_start_time");
                vipSoundBaseActivityEndTime = SharedPreferenceUtil.getString("examinationNew_vip_end_time");
                Date date = new Date(System.currentTimeMillis());
                // The same current Date is checked against both windows, so the two flags reflect
                // one moment.
                isStartVipActivityFlag = DateUtil.isInDate(date, vipActivityStartTime, vipActivityEndTime);
                isStartVipSoundBaseActivityFlag = DateUtil.isInDate(date, vipSoundBaseActivityStartTime, vipSoundBaseActivityEndTime);
                // Uses a single view type whose holder is always ExamVIPBuyViewHolder. enabled
                // returns false for every position, which makes the rows non-selectable.
                mExamVipAdapter = new ExamVIPBuyAdapter(mFragmentContext, examVipBeans, new TAdapterDelegate() {

                    @Override
                    public Class<? extends TViewHolder> viewHolderAtPosition(int position) {
                        return ExamVIPBuyViewHolder.class;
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
                // Runs only after mExamVipAdapter has been assigned, because the verification
                // callback calls setTag on it and binds it to listViewMusicBase.
                setMusicBaseTag();
                // Same delegate pattern as the exam adapter, using VIPBuyViewHolder for every row.
                mAdapter = new VIPBuyDialogAdapter(mFragmentContext, vipBeans, new TAdapterDelegate() {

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
                // Runs after mAdapter has been assigned, for the same reason as setMusicBaseTag
                // above.
                setTag();
            }
        }
    }


    /**
     * Sends the VIP details request, whose result comes back to callback as message 140, and a
     * banner request with the "type" parameter set to "5".
     */
    @Override
    public void submitData() {
        super.submitData();
        getRequestAdapter().vipDetailsGetVipDetailsList();
        HashMap<String, String> bannerParam = new HashMap<>();
        bannerParam.put("type", "5");
        getRequestAdapter().bannerGetBannerByType(bannerParam);
    }

    /**
     * Routes clicks from the back button and the four benefit entries.
     */
    @OnClick({R.id.iv_back, R.id.tv_vip_piano_library, R.id.tv_vip_video_play, R.id.tv_vip_daily_task, R.id.tv_vip_mall})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                getActivity().finish();
                break;
            case R.id.tv_vip_piano_library:
                Intent intent = new Intent();
                // Passes a boolean extra telling PianoMusicActivity it was opened from this
                // screen.
                intent.putExtra("VipExclusiveFragment", true);
                IntentAllActivityHelper.startActivity(mFragmentContext, PianoMusicActivity.class, intent, false);
                break;
            case R.id.tv_vip_video_play:
                // Opens the destination through IntentAllActivityHelper.androidLink using the key
                // "appFeaturesCourse" rather than a class.
                IntentAllActivityHelper.androidLink(mFragmentContext, "appFeaturesCourse");
                break;
            case R.id.tv_vip_daily_task:
                IntentAllActivityHelper.startActivity(mFragmentContext, DailyTaskActivity.class, null, true);
                break;
            case R.id.tv_vip_mall:
                IntentAllActivityHelper.startActivity(mFragmentContext, ContributionMallActivity.class, null, true);
                break;
        }
    }

    /**
     * Verifies the user's VIP state and, in the callback, updates the promotion banners and binds
     * the general VIP list with a tag holding the user type.
     */
    public void setTag() {

        new UserHelper.VerificationVip(getContext(), new UserHelper.VerificationVip.VerificationCallback() {
            @Override
            public void verificationCallback(UserVIPStateResponse response) {
                UserVIPState result = response.getResult();

                Bundle tag = new Bundle();
                // The type is put into the tag and the banners are evaluated only when the
                // response carries a non-null type. Otherwise the tag type is empty and the
                // banners are not touched.
                if (result != null && result.getType() != null) {
                    tag.putString("type", result.getType());
                    vipType = result.getType();

                    // Example: with flag "1" inside the window, both general promotion banners
                    // show. With flag "0", or "1" outside the window, they are hidden and the exam
                    // promotion is checked next. With a null flag nothing changes.
                    if ("1".equals(vipActivityFlag) && isStartVipActivityFlag) {
                        rlVipActivityInfoTop.setVisibility(View.VISIBLE);
                        rlVipActivityInfoBottom.setVisibility(View.VISIBLE);
                    } else if ("0".equals(vipActivityFlag) || ("1".equals(vipActivityFlag) && !isStartVipActivityFlag)) {
                        rlVipActivityInfoTop.setVisibility(View.GONE);
                        rlVipActivityInfoBottom.setVisibility(View.GONE);
                        // The exam promotion banners are considered only after the general
                        // promotion is hidden, so at most one promotion pair is made visible here.
                        if ("1".equals(vipSoundBaseActivityFlag) && isStartVipSoundBaseActivityFlag) {
                            rlVipExamActivityInfoTop.setVisibility(View.VISIBLE);
                            rlVipExamActivityInfoBottom.setVisibility(View.VISIBLE);
                        } else if ("0".equals(vipSoundBaseActivityFlag) || ("1".equals(vipSoundBaseActivityFlag) && !isStartVipSoundBaseActivityFlag)) {
                            // vipType was just set from a non-null result type, so this check
                            // always passes here.
                            if (vipType != null) {
                                rlVipExamActivityInfoTop.setVisibility(View.GONE);
                                rlVipExamActivityInfoBottom.setVisibility(View.GONE);
                                // VIP and normal users both get tvVipInfo shown. The two
                                // sound-base types leave its visibility unchanged.
                                if (vipType.equals(UserVIPStateEnum.VIP_USER.getType())) {
                                    tvVipInfo.setVisibility(View.VISIBLE);
                                } else if (vipType.equals(UserVIPStateEnum.NORMAL_USER.getType())) {
                                    tvVipInfo.setVisibility(View.VISIBLE);
                                } else if (vipType.equals(UserVIPStateEnum.VIP_SOUND_BASE_USER.getType())) {
                                } else if (vipType.equals(UserVIPStateEnum.VIP_SOUND_BASE_AND_SP_USER.getType())) {
                                }
                            }
                        }
                    }
                } else {
                    // An empty type stands for "unknown" in the tag when the response has no
                    // result or type.
                    tag.putString("type", "");
                }
                // The tag is set before setAdapter so the rows created on binding can read it.
                mAdapter.setTag(tag);

                listView.setAdapter(mAdapter);
            }
        });
    }


    /**
     * Same verification and banner logic as setTag. In addition, it puts the five fragment
     * arguments into the exam list's tag and binds listViewMusicBase.
     */
    public void setMusicBaseTag() {
        new UserHelper.VerificationVip(getContext(), new UserHelper.VerificationVip.VerificationCallback() {
            @Override
            public void verificationCallback(UserVIPStateResponse response) {
                UserVIPState result = response.getResult();

                Bundle tag = new Bundle();
                // Only flagSoundBaseVip is null-checked. When it is set, the other four values are
                // copied as they are, even if null.
                if (flagSoundBaseVip != null) {
                    tag.putString("vipFlag", flagSoundBaseVip);
                    tag.putString("collegeGrade", collegeGrade);
                    tag.putString("schoolId", schoolId);
                    tag.putString("subjectId", subjectId);
                    tag.putString("flag", flag);
                } else {
                    tag.putString("vipFlag", "");
                    tag.putString("collegeGrade", "");
                    tag.putString("schoolId", "");
                    tag.putString("subjectId", "");
                    tag.putString("flag", "");
                }

                // Repeats the visibility decisions of setTag using the same fields. Whichever of
                // the two callbacks runs later sets the final banner state, which is the same for
                // the same inputs.
                if (result != null && result.getType() != null) {
                    tag.putString("type", result.getType());
                    vipType = result.getType();

                    if ("1".equals(vipActivityFlag) && isStartVipActivityFlag) {
                        rlVipActivityInfoTop.setVisibility(View.VISIBLE);
                        rlVipActivityInfoBottom.setVisibility(View.VISIBLE);
                    } else if ("0".equals(vipActivityFlag) || ("1".equals(vipActivityFlag) && !isStartVipActivityFlag)) {
                        rlVipActivityInfoTop.setVisibility(View.GONE);
                        rlVipActivityInfoBottom.setVisibility(View.GONE);
                        if ("1".equals(vipSoundBaseActivityFlag) && isStartVipSoundBaseActivityFlag) {
                            rlVipExamActivityInfoTop.setVisibility(View.VISIBLE);
                            rlVipExamActivityInfoBottom.setVisibility(View.VISIBLE);
                        } else if ("0".equals(vipSoundBaseActivityFlag) || ("1".equals(vipSoundBaseActivityFlag) && !isStartVipSoundBaseActivityFlag)) {
                            if (vipType != null) {
                                rlVipExamActivityInfoTop.setVisibility(View.GONE);
                                rlVipExamActivityInfoBottom.setVisibility(View.GONE);
                                if (vipType.equals(UserVIPStateEnum.VIP_USER.getType())) {
                                    tvVipInfo.setVisibility(View.VISIBLE);
                                } else if (vipType.equals(UserVIPStateEnum.NORMAL_USER.getType())) {
                                    tvVipInfo.setVisibility(View.VISIBLE);
                                } else if (vipType.equals(UserVIPStateEnum.VIP_SOUND_BASE_USER.getType())) {
                                } else if (vipType.equals(UserVIPStateEnum.VIP_SOUND_BASE_AND_SP_USER.getType())) {
                                }
                            }
                        }
                    }
                } else {
                    // With no type, the tag still carries the five argument values and an empty
                    // "type".
                    tag.putString("type", "");
                }
                // The tag is attached before the adapter is bound, so the exam rows see both the
                // arguments and the user type.
                mExamVipAdapter.setTag(tag);

                listViewMusicBase.setAdapter(mExamVipAdapter);
            }
        });
    }


    /**
     * A TAdapter over VipBean rows. All behaviour comes from TAdapter and the delegate passed in
     * callback.
     */
    private class VIPBuyDialogAdapter extends TAdapter<VipBean> {

        public VIPBuyDialogAdapter(Context context, List<VipBean> datas, TAdapterDelegate delegate) {
            super(context, datas, delegate);
        }
    }

    /**
     * A TAdapter over ExamVipBean rows, built the same way for the exam VIP list.
     */
    private class ExamVIPBuyAdapter extends TAdapter<ExamVipBean> {

        public ExamVIPBuyAdapter(Context context, List<ExamVipBean> datas, TAdapterDelegate delegate) {
            super(context, datas, delegate);
        }
    }

}
