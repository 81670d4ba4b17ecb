/*
 * Shows one course package, looked up by subject classify id, as a banner, name, teacher, study
 * count, VIP badge and two tabbed child pages. onActivityCreated reads the id and calls submitData
 * to start the request; callback stores the result in mResult and passes it to refreshData.
 * UserHelper.VerificationVip sets the VIP prompt on each resume and also, for a VIP course, inside
 * refreshData, so the prompt appears whichever response comes first. The bindings are released in
 * onDestroyView, and each asynchronous callback checks for that before touching views.
 */
package com.synerel.fargao.project.course.fragment;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.synerel.fargao.project.course.adapter.FeaturesCourseDetailFragmentAdapter;
import com.synerel.fargao.project.course.bean.PackageSubjectClassifyDtoResponse;
import com.synerel.fargao.project.mine.user.UserHelper;
import com.synerel.fargao.project.wegit.ui.TCFragment;
import com.synerel.fargao.project.wegit.util.ToastUtil;
import com.synerel.fargao.project.wegit.util.ViewUtil;
import com.ixrotra.R;
import com.ixrotra.activity.NewTeacherDetailActivity;
import com.ixrotra.bean.PackageSubjectClassifyDto;
import com.ixrotra.popupwindow.bean.UserVIPState;
import com.ixrotra.popupwindow.bean.UserVIPStateResponse;
import com.ixrotra.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class FeaturesCourseDetailInfoFragment extends TCFragment {

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.iv_banner)
    ImageView ivBanner;

    @BindView(R.id.tv_course_name)
    TextView tvCourseName;

    @BindView(R.id.tv_teacher_name)
    TextView tvTeacherName;

    @BindView(R.id.tv_study_count)
    TextView tvStudyCount;

    @BindView(R.id.tv_vip_course_logo_prompt)
    TextView tvVipCourseLogoPrompt;

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;

    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @BindView(R.id.tv_vip_course_logo)
    TextView tvVipCourseLogo;

    /**
     * Kept from onCreateView so onDestroyView releases exactly the binding made for the current
     * view.
     */
    Unbinder unbinder;

    private CourseFeatureIntroduceInfoFragment mCourseFeaturesIntroduceFragment;
    private CourseFeatureDirectoryInfoFragment mCourseFeaturesDirectoryFragment;
    private FeaturesCourseDetailFragmentAdapter mAdapter;
    private String mSubjectClassifyId;
    private PackageSubjectClassifyDto mResult;

    /**
     * Use this factory, because onActivityCreated reads the "subjectClassifyId" argument
     * unconditionally.
     */
    public static FeaturesCourseDetailInfoFragment newInstance(String subjectClassifyId) {
        Bundle bundle = new Bundle();
        bundle.putString("subjectClassifyId", subjectClassifyId);
        FeaturesCourseDetailInfoFragment f = new FeaturesCourseDetailInfoFragment();
        f.setArguments(bundle);
        return f;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout
                .fragment_features_course_detail_layout, container, false);
        unbinder = ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A missing key yields "", which makes submitData show a toast and send no request.
        mSubjectClassifyId = getArguments().getString("subjectClassifyId", "");
        submitData();
    }

    /**
     * Checks VIP state on every resume so the prompt reflects changes made elsewhere. The callback
     * makes the prompt visible only for a loaded VIP course.
     */
    @Override
    public void onResume() {
        new UserHelper.VerificationVip(mFragmentContext, new UserHelper
                .VerificationVip.VerificationCallback() {
            @Override
            public void verificationCallback(UserVIPStateResponse data) {
                // The check can finish after onDestroyView has unbound the views, which sets this
                // field to null; returning here keeps the callback off a destroyed view.
                if (tvVipCourseLogoPrompt == null) {
                    return;
                }
                if (mResult != null && !TextUtils.isEmpty(mResult.getPackageSubjectClassifyIsVip())
                        && !"0".equals(mResult.getPackageSubjectClassifyIsVip())) {
                    tvVipCourseLogoPrompt.setVisibility(View.VISIBLE);
                }
                UserVIPState vipState = data.getResult();

                if (vipState == null || "" + vipState.getType() == null) {
                    tvVipCourseLogoPrompt.setText("未开通");
                } else {
                    tvVipCourseLogoPrompt.setText("已开通");
                }
            }
        });
        super.onResume();
    }

    @Override
    public void callback(Message m) {
        super.callback(m);
        showLoading(false);
        // The indicator is switched off for every message; only what == 149 is treated as the
        // course response.
        if (m.what == 149) {
            PackageSubjectClassifyDtoResponse response = (PackageSubjectClassifyDtoResponse)
                    m.obj;
            // A null result keeps the earlier mResult and views.
            if (response.getResult() == null) {
                return;
            }
            mResult = response.getResult();
            refreshData(mResult);
        }
    }

    public void refreshData(PackageSubjectClassifyDto result) {
        // Both child pages are given the id, not the DTO loaded here.
        mCourseFeaturesIntroduceFragment = CourseFeatureIntroduceInfoFragment.newInstance(mSubjectClassifyId);
        mCourseFeaturesDirectoryFragment = CourseFeatureDirectoryInfoFragment.newInstance(mSubjectClassifyId);
        List<TCFragment> tcFragments = new ArrayList<>();
        tcFragments.add(mCourseFeaturesIntroduceFragment);
        tcFragments.add(mCourseFeaturesDirectoryFragment);
        mAdapter = new FeaturesCourseDetailFragmentAdapter(getChildFragmentManager(), tcFragments);
        viewPager.setAdapter(mAdapter);
        // If the adapter reports both pages, this selects index 1, the directory page.
        viewPager.setCurrentItem(mAdapter.getCount() - 1);
        tabLayout.setupWithViewPager(viewPager);
        GlideUtil.glide2Bitmap(mFragmentContext, result.getPackageSubjectClassifyBigPhoto(),
                ivBanner);
        ViewUtil.screenAdaptation(ivBanner, -1, 200);
        tvTeacherName.setText(result.getPackageSubjectClassifyTeacherName());
        tvCourseName.setText(result.getPackageSubjectClassifyName());
        // The count is concatenated with a suffix, so 35 becomes "35人学过".
        tvStudyCount.setText(result.getPackageSubjectClassifyViewCount() + "人学过");

        // Null, "" or "0" hide the badge and the prompt; any other value shows the badge and
        // starts a second VIP check.
        if (result.getPackageSubjectClassifyIsVip() != null && !TextUtils.isEmpty(result
                .getPackageSubjectClassifyIsVip())) {
            if ("0".equals(result.getPackageSubjectClassifyIsVip())) {
                tvVipCourseLogo.setVisibility(View.INVISIBLE);
                tvVipCourseLogoPrompt.setVisibility(View.INVISIBLE);
            } else {
                tvVipCourseLogo.setVisibility(View.VISIBLE);
                new UserHelper.VerificationVip(mFragmentContext, new UserHelper
                        .VerificationVip.VerificationCallback() {
                    @Override
                    public void verificationCallback(UserVIPStateResponse data) {
                        if (tvVipCourseLogoPrompt == null) {
                            return;
                        }
                        // Unlike the callback in onResume, this one shows the prompt without
                        // testing mResult, because this branch runs only for a course whose flag
                        // is neither empty nor "0".
                        tvVipCourseLogoPrompt.setVisibility(View.VISIBLE);
                        UserVIPState vipState = data.getResult();

                        if (vipState == null || "" + vipState.getType() == null) {
                            tvVipCourseLogoPrompt.setText("未开通");
                        } else {
                            tvVipCourseLogoPrompt.setText("已开通");
                        }
                    }
                });
            }
        } else {
            tvVipCourseLogo.setVisibility(View.INVISIBLE);
            tvVipCourseLogoPrompt.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The loading indicator is turned on after the id check, and only callback turns it off.
     */
    @Override
    public void submitData() {
        super.submitData();
        if (TextUtils.isEmpty(mSubjectClassifyId)) {
            ToastUtil.show(mFragmentContext, "该课程唯一标识有误");
            return;
        }
        showLoading(true);
        getRequestAdapter().showPackageGetPackageBySubjectClassifyId(mSubjectClassifyId);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound field and removes the click listeners, so VIP callbacks still pending
        // hit their null checks instead of the old views.
        unbinder.unbind();
    }

    @OnClick({R.id.iv_back, R.id.tv_teacher_name})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                mActivity.finish();
                break;
            case R.id.tv_teacher_name:
                // mResult is set only in callback, so taps before the course loads, or on a course
                // without a teacher id, do nothing.
                if (mResult == null || mResult.getPackageSubjectClassifyTeacherId() == null) {
                    return;
                }
                NewTeacherDetailActivity.start(mFragmentContext, mResult
                        .getPackageSubjectClassifyTeacherId().toString());
                break;
            default:
                break;
        }
    }
}
