/*
 * Shows the detail screen for one course, identified by the subjectClassifyId argument that
 * newInstance stores. onActivityCreated reads the id, and submitData requests the course package;
 * the reply arrives in callback as message 149, which stores the result in mResult and hands it to
 * refreshData. refreshData fills the banner, the texts and a two-page ViewPager holding an
 * introduction fragment and a directory fragment. A null or empty isVip flag, or "0", hides both
 * VIP labels; any other value shows the logo and asks UserHelper.VerificationVip for the user's
 * membership to set the prompt text. Tapping the teacher name opens the teacher detail screen
 * using mResult's teacher id.
 */
package com.synerel.fargao.project.artexam.fragment;

import android.os.Bundle;
import android.os.Handler;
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
import com.synerel.fargao.project.course.fragment.CourseFeaturesDirectoryFragment;
import com.synerel.fargao.project.course.fragment.CourseFeaturesIntroduceFragment;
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

//艺考实体课程详情界面
public class CourseDetailFragment extends TCFragment {
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView, after which every
     * bound view field is null; this is why the VIP callbacks check tvVipCourseLogoPrompt for null
     * before using it.
     */
    Unbinder unbinder;
    @BindView(R.id.iv_banner)
    ImageView ivBanner;
    @BindView(R.id.tv_course_name)
    TextView tvCourseName;
    /**
     * 老师姓名，点击跳转老师详情
     */
    @BindView(R.id.tv_teacher_name)
    TextView tvTeacherName;
    /**
     * 学习过该课程的人数
     */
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
     * Holds the course from the last reply with a non-null result, and stays null until then;
     * onResume's check and onClick both return early while it is null.
     */
    private PackageSubjectClassifyDto mResult;
    private FeaturesCourseDetailFragmentAdapter mAdapter;
    private CourseFeaturesIntroduceFragment mCourseFeaturesIntroduceFragment;
    private CourseFeaturesDirectoryFragment mCourseFeaturesDirectoryFragment;

    /**
     * Becomes an empty string when the argument is missing, because onActivityCreated reads it
     * with "" as the default, and submitData then refuses to send a request.
     */
    private String mSubjectClassifyId;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        }
    };

    /**
     * Puts the id into the arguments Bundle, so it is still there when the system re-creates the
     * fragment. The key must match the one read in onActivityCreated.
     */
    public static CourseDetailFragment newInstance(String subjectClassifyId) {
        Bundle args = new Bundle();
        args.putString("subjectClassifyId", subjectClassifyId);
        CourseDetailFragment fragment = new CourseDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates without attaching to the container, because the fragment manager adds the
        // returned view itself.
        View view = inflater.inflate(R.layout.fragment_art_exam_course_detail, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Relies on the fragment having been built through newInstance; without arguments,
        // getArguments() returns null and this line throws.
        mSubjectClassifyId = getArguments().getString("subjectClassifyId", "");
        submitData();
    }

    @Override
    public void onResume() {
        // This runs on every resume, so the prompt is made visible and relabelled again after
        // returning from another screen, but only for a members-only course.
        new UserHelper.VerificationVip(mFragmentContext, new UserHelper.VerificationVip.VerificationCallback() {
            @Override
            public void verificationCallback(UserVIPStateResponse response) {
                if (tvVipCourseLogoPrompt == null) {
                    return;
                }
                // A course that is not loaded yet or is not members-only leaves the prompt as
                // refreshData set it. For example, isVip "0" returns here, so the prompt stays
                // INVISIBLE.
                if (mResult == null || TextUtils.isEmpty(mResult.getPackageSubjectClassifyIsVip())
                        || "0".equals(mResult.getPackageSubjectClassifyIsVip())) {
                    return;
                }
                tvVipCourseLogoPrompt.setVisibility(View.VISIBLE);
                UserVIPState userVIPState = response.getResult();
                if (userVIPState != null && userVIPState.getType() + "" != null) {
                    tvVipCourseLogoPrompt.setText("已开通");
                } else {
                    tvVipCourseLogoPrompt.setText("未开通");
                }
            }
        });
        super.onResume();
    }

    @Override
    public void callback(Message msg) {
        super.callback(msg);
        // Every message handled here turns off the loading indicator, including messages other
        // than 149, which change nothing else.
        showLoading(false);
        if (msg.what == 149) {//获取套餐详情
            PackageSubjectClassifyDtoResponse bean = (PackageSubjectClassifyDtoResponse) msg.obj;
            // A reply without a result keeps the previous mResult and leaves the screen as it was.
            if (bean.getResult() == null) {
                return;
            }
            mResult = bean.getResult();
            refreshData(mResult);
        }
    }

    /**
     * 刷新数据
     */
    public void refreshData(PackageSubjectClassifyDto result) {
        // Each refresh builds new child fragments and a new adapter, which replaces whatever pages
        // the pager showed before.
        mCourseFeaturesIntroduceFragment = CourseFeaturesIntroduceFragment.newInstance(result);
        mCourseFeaturesDirectoryFragment = CourseFeaturesDirectoryFragment.newInstance(result);
        List<TCFragment> list = new ArrayList<>();
        list.add(mCourseFeaturesIntroduceFragment);
        list.add(mCourseFeaturesDirectoryFragment);
        mAdapter = new FeaturesCourseDetailFragmentAdapter(getChildFragmentManager(), list);
        viewPager.setAdapter(mAdapter);
        // With the two pages added above, getCount() - 1 is 1, so the directory page opens first.
        viewPager.setCurrentItem(mAdapter.getCount() - 1);//设置默认页面为第二个页面
        // Linked after the adapter is set, so the tabs take their titles from the adapter's pages.
        tabLayout.setupWithViewPager(viewPager);
        GlideUtil.glide2Bitmap(mFragmentContext, result.getPackageSubjectClassifyBigPhoto(), ivBanner);
        ViewUtil.screenAdaptation(ivBanner, -1, 200);
        tvTeacherName.setText(result.getPackageSubjectClassifyTeacherName());
        tvCourseName.setText(result.getPackageSubjectClassifyName());
        // Appends the label to the raw count, so a count of 35 shows "35人学过".
        tvStudyCount.setText(result.getPackageSubjectClassifyViewCount() + "人学过");
        // Both branches hide both labels unless the flag is a non-empty value other than "0".
        if (result.getPackageSubjectClassifyIsVip() != null && !TextUtils.isEmpty(result.getPackageSubjectClassifyIsVip())) {
            if ("0".equals(result.getPackageSubjectClassifyIsVip())) {//不是会员商品
                tvVipCourseLogo.setVisibility(View.INVISIBLE);
                tvVipCourseLogoPrompt.setVisibility(View.INVISIBLE);
            } else {
                tvVipCourseLogo.setVisibility(View.VISIBLE);
                // The membership state comes back later through the callback, so the prompt
                // appears only then. By that time the view may be gone, which is why the callback
                // checks for null.
                new UserHelper.VerificationVip(mFragmentContext, new UserHelper.VerificationVip.VerificationCallback() {
                    @Override
                    public void verificationCallback(UserVIPStateResponse response) {
                        if (tvVipCourseLogoPrompt == null) {
                            return;
                        }
                        tvVipCourseLogoPrompt.setVisibility(View.VISIBLE);
                        UserVIPState userVIPState = response.getResult();
                        if (userVIPState != null && userVIPState.getType() + "" != null) {
                            tvVipCourseLogoPrompt.setText("已开通");
                        } else {
                            tvVipCourseLogoPrompt.setText("未开通");
                        }
                    }
                });
            }
        } else {
            tvVipCourseLogo.setVisibility(View.INVISIBLE);
            tvVipCourseLogoPrompt.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public void submitData() {
        super.submitData();
        // The indicator is turned on after the id check, and only callback turns it off.
        if (TextUtils.isEmpty(mSubjectClassifyId)) {//课程id号有误
            ToastUtil.show(mFragmentContext, "该课程唯一标识有误");
            return;
        }
        showLoading(true);
        getRequestAdapter().showPackageGetPackageBySubjectClassifyId(mSubjectClassifyId);//获取套餐详情
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields; calling it a second time throws, because the binding has
        // already been cleared.
        unbinder.unbind();
    }

    @OnClick(R.id.tv_teacher_name)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_teacher_name:
                // Taps before the course has loaded, or for a course without a teacher id, are
                // ignored.
                if (mResult == null || mResult.getPackageSubjectClassifyTeacherId() == null) {
                    return;
                }
                NewTeacherDetailActivity.start(mFragmentContext, mResult.getPackageSubjectClassifyTeacherId().toString());
                break;

        }
    }

}
