/*
 * Loads one course package by its subject classify id and shows it as a banner, name, teacher,
 * study count, VIP badge and two tabbed child pages. onActivityCreated reads the id and calls
 * submitData, which starts the request. callback receives the result, stores it in mResult and
 * hands it to refreshData to fill the views. Separately, every onResume fetches the user's profile
 * and sets the VIP prompt text. mResult is shared by both paths and by the teacher click, so the
 * prompt and the teacher link act only once the course has loaded.
 */
package com.synerel.fargao.project.course.fragment;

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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.synerel.fargao.project.course.adapter.FeaturesCourseDetailFragmentAdapter;
import com.synerel.fargao.project.course.bean.PackageSubjectClassifyDtoResponse;
import com.synerel.fargao.project.mine.personcollect.bean.UserInformationBean;
import com.synerel.fargao.project.musicbase.util.JsonUtil;
import com.synerel.fargao.project.wegit.net.RequestAdapter;
import com.synerel.fargao.project.wegit.ui.TCFragment;
import com.synerel.fargao.project.wegit.util.ToastUtil;
import com.synerel.fargao.project.wegit.util.ViewUtil;
import com.ixrotra.Constants;
import com.ixrotra.R;
import com.ixrotra.activity.NewTeacherDetailActivity;
import com.ixrotra.appliaciton.App;
import com.ixrotra.bean.PackageSubjectClassifyDto;
import com.ixrotra.utils.GlideUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class FeaturesCourseDetailFragment extends TCFragment {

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

    private CourseFeaturesIntroduceFragment mCourseFeaturesIntroduceFragment;
    private CourseFeaturesDirectoryFragment mCourseFeaturesDirectoryFragment;
    private FeaturesCourseDetailFragmentAdapter mAdapter;
    private String mSubjectClassifyId;
    private PackageSubjectClassifyDto mResult;
    /**
     * Created with the fragment, so it is bound to the looper of the thread that constructs it;
     * onResume's network callback posts through it so that parsing and every view change run on
     * that thread.
     */
    private Handler handler = new Handler();


    /**
     * Use this factory, because onActivityCreated reads the "subjectClassifyId" argument
     * unconditionally.
     */
    public static FeaturesCourseDetailFragment newInstance(String subjectClassifyId) {
        Bundle bundle = new Bundle();
        bundle.putString("subjectClassifyId", subjectClassifyId);
        FeaturesCourseDetailFragment f = new FeaturesCourseDetailFragment();
        f.setArguments(bundle);
        return f;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout
                .fragment_features_course_detail_layout, container, false);
        // Fills the @BindView fields and wires onClick before any later lifecycle method touches
        // the views.
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A missing key yields "", which submitData treats like any empty id: it shows a toast and
        // sends no request.
        mSubjectClassifyId = getArguments().getString("subjectClassifyId", "");
        submitData();
    }

    @Override
    public void onResume() {

        // Each resume re-requests the profile so the prompt reflects the current account; the URL
        // is the library base, the fixed path and the query from RequestAdapter.getForMyParams().
        OkHttpUtils.post().url(Constants.USING_LIBRARY + "usersInfo/getUserInfo/forMy" + RequestAdapter
                .getForMyParams()).build().execute(new Callback<String>() {
            @Override
            public String parseNetworkResponse(Response response) throws Exception {
                // This raw JSON string is what onResponse receives as resp.
                return response.body().string();
            }

            @Override
            public void onResponse(Call call, final String resp) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        UserInformationBean userInfoBean = JsonUtil.jsonToBean(resp, UserInformationBean.class);
                        String errorCode = userInfoBean.getErrorCode();
                        // "0" is success; the prompt reads "已开通" when any of the seven VIP flags
                        // equals 1, otherwise "未开通". The prompt is made visible only for a
                        // loaded VIP course.
                        if (errorCode.equals("0")) {
                            // The prompt is shown only if the course response has already been
                            // stored; if the profile arrives first, the prompt stays as laid out,
                            // since refreshData never makes it visible.
                            if (mResult != null && !TextUtils.isEmpty(mResult.getPackageSubjectClassifyIsVip())
                                    && !"0".equals(mResult.getPackageSubjectClassifyIsVip())) {
                                tvVipCourseLogoPrompt.setVisibility(View.VISIBLE);
                            }
                            UserInformationBean.ResultBean result = userInfoBean.getResult();
                            int isVip = result.getIsVip();
                            int isSpVip = result.getIsSpVip();
                            int isExamVip = result.getIsExamVip();
                            int isExamSpVip = result.getIsExamSpVip();
                            int isArtVip = result.getIsArtVip();
                            int isArtSpVip = result.getIsArtSpVip();
                            int isExamTestVip = result.getIsExamTestVip();
                            // Example: a user whose only flag is isArtVip == 1 gets "已开通"; if none
                            // of the seven equals 1, the text is "未开通".
                            if (isVip == 1||isSpVip==1||isExamVip==1||isExamSpVip==1||isArtVip==1||isArtSpVip==1||isExamTestVip==1) {
                                tvVipCourseLogoPrompt.setText("已开通");
                            } else {
                                tvVipCourseLogoPrompt.setText("未开通");
                            }
                        } else if ("1003".equals(errorCode)) {
                            App.otherUserLogin(getActivity());
                        } else if ("1004".equals(errorCode)) {
                            App.notLogin(getActivity());
                        } else {
                            Toast.makeText(getActivity(), "解析错误", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

            }

            // Failures are ignored, so the prompt keeps whatever text and visibility it had.
            @Override
            public void onError(Call call, Exception e) {
            }
        });
        super.onResume();
    }


    @Override
    public void callback(Message m) {
        super.callback(m);
        // Runs for every message, so the indicator from submitData is switched off even when what
        // is not 149 or the result is empty.
        showLoading(false);
        if (m.what == 149) {
            PackageSubjectClassifyDtoResponse response = (PackageSubjectClassifyDtoResponse)
                    m.obj;
            // An empty result returns early, leaving mResult and the views from any earlier load
            // unchanged.
            if (response.getResult() == null) {
                return;
            }
            mResult = response.getResult();
            refreshData(mResult);
        }
    }

    /**
     * Rebuilds both child pages from the DTO on every call and replaces the adapter, then fills
     * the header views and sets badge visibility from getPackageSubjectClassifyIsVip().
     */
    public void refreshData(PackageSubjectClassifyDto result) {
        mCourseFeaturesIntroduceFragment = CourseFeaturesIntroduceFragment.newInstance(result);
        mCourseFeaturesDirectoryFragment = CourseFeaturesDirectoryFragment.newInstance(result);
        List<TCFragment> tcFragments = new ArrayList<>();
        tcFragments.add(mCourseFeaturesIntroduceFragment);
        tcFragments.add(mCourseFeaturesDirectoryFragment);
        mAdapter = new FeaturesCourseDetailFragmentAdapter(getChildFragmentManager(), tcFragments);
        viewPager.setAdapter(mAdapter);
        // If the adapter reports the two pages it was given, this selects index 1, so the
        // directory page opens first.
        viewPager.setCurrentItem(mAdapter.getCount() - 1);
        // Called after setAdapter so the tabs are created from the adapter's pages.
        tabLayout.setupWithViewPager(viewPager);
        GlideUtil.glide2Bitmap(mFragmentContext, result.getPackageSubjectClassifyBigPhoto(),
                ivBanner);
        ViewUtil.screenAdaptation(ivBanner, -1, 200);
        tvTeacherName.setText(result.getPackageSubjectClassifyTeacherName());
        tvCourseName.setText(result.getPackageSubjectClassifyName());
        // The count is concatenated with a suffix, so 35 becomes "35人学过".
        tvStudyCount.setText(result.getPackageSubjectClassifyViewCount() + "人学过");

        // Null, "" and "0" hide both the badge and the prompt; any other value, such as "1", shows
        // the badge but leaves the prompt's visibility to onResume.
        if (result.getPackageSubjectClassifyIsVip() != null && !TextUtils.isEmpty(result
                .getPackageSubjectClassifyIsVip())) {
            if ("0".equals(result.getPackageSubjectClassifyIsVip())) {
                tvVipCourseLogo.setVisibility(View.INVISIBLE);
                tvVipCourseLogoPrompt.setVisibility(View.INVISIBLE);
            } else {
                tvVipCourseLogo.setVisibility(View.VISIBLE);
            }
        } else {
            tvVipCourseLogo.setVisibility(View.INVISIBLE);
            tvVipCourseLogoPrompt.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * showLoading(true) runs after the id check, and callback is what turns the indicator off.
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


    @OnClick({R.id.iv_back, R.id.tv_teacher_name})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Closes the whole host activity, not just this fragment.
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
