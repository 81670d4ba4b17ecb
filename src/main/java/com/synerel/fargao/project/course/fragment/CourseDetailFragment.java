/*
 * Hosts the course detail screen, which has a banner image above a tab strip and a ViewPager
 * holding the introduction and directory tabs. On creation it reads the subject id and flag from
 * the arguments to decide whether to hide the title bar. Once the activity exists, it looks up the
 * views, wires the pager and then the tabs, and finally loads the PackageSubjectClassifyDto from
 * the arguments into the banner and copies it into a Bundle for each tab fragment. Pager callbacks
 * are forwarded to the tab strip so its indicator follows swipes.
 */
package com.synerel.fargao.project.course.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.gaoyuan.gylibrary.widget.nim.common.fragment.TFragment;
import com.example.gaoyuan.gylibrary.widget.nim.common.ui.viewPager.FadeInOutPageTransformer;
import com.example.gaoyuan.gylibrary.widget.nim.common.ui.viewPager.PagerSlidingTabStrip;
import com.synerel.fargao.project.course.adapter.CourseDetailTabPagerAdapter;
import com.synerel.fargao.project.course.enums.CourseDetailTab;
import com.ixrotra.R;
import com.ixrotra.bean.PackageSubjectClassifyDto;
import com.ixrotra.utils.GlideUtil;

/**
 * 课程详情
 */
public class CourseDetailFragment extends TFragment implements ViewPager.OnPageChangeListener {
    private ImageView iv_banner;
    private PagerSlidingTabStrip mTabs;
    private ViewPager mViewPager;
    private CourseDetailTabPagerAdapter mAdapter;
    private PackageSubjectClassifyDto result;//父类对象 包含列表数据
    private long subjectClassifyId;
    Unbinder unbinder;
    @BindView(R.id.rl_course_title)
    RelativeLayout rlCourseTitle;
    private String flag;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
         // A missing "id" reads as 0 and a missing "flag" as null; getArguments itself must not be
         // null here.
         subjectClassifyId = getArguments().getLong("id");
         flag = getArguments().getString("flag");
        View inflate = inflater.inflate(R.layout.fragment_course_detail_layout, null);
        unbinder = ButterKnife.bind(this, inflate);
        // An id of 37 hides the title bar whatever the flag is; for any other id, only a flag
        // equal to "ArtTraining" hides it.
        if (subjectClassifyId==37){
            rlCourseTitle.setVisibility(View.GONE);
        }else if (flag!=null&&!"".equals(flag)&&"ArtTraining".equals(flag)){
            //我的专区艺考课程
            rlCourseTitle.setVisibility(View.GONE);
        }
        return inflate;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The order matters: setupPager needs mViewPager from findViews, setupTabs needs mAdapter
        // from setupPager, and initData fetches fragments from mAdapter.
        findViews();
        setupPager();
        setupTabs();
        initData();
    }

    private void initData() {
        /**
         * 父层页面 接收跳转进来的数据
         */
        result = (PackageSubjectClassifyDto) getArguments().getSerializable("PackageSubjectClassifyDto");
        /**
         * 赋值 数据给头部界面
         */
        refresh(result);
        for (CourseDetailTab courseDetailTab : CourseDetailTab.values()){
            // tabIndex is used directly as the pager position, so the adapter's item order must
            // match the enum's indices 0 and 1.
            CourseDetailTabFragment fragment = (CourseDetailTabFragment) mAdapter.getItem(courseDetailTab.tabIndex);
            /**
             * 把父类值传给简介页面和目录页面
             */
            Bundle bundle = new Bundle();
            bundle.putSerializable("PackageSubjectClassifyDto", result);
            try {
                // setArguments can throw if the fragment's state has already been saved; on any
                // exception here the hosting activity is closed instead of showing a tab without
                // data.
                fragment.setArguments(bundle);

            }catch (Exception e){
                getActivity().finish();
            }

        }
    }

    private void setupPager() {
        mAdapter = new CourseDetailTabPagerAdapter(getChildFragmentManager(), getActivity(), mViewPager);
        // Keeps getCacheCount pages alive off screen, so switching tabs does not rebuild them.
        mViewPager.setOffscreenPageLimit(mAdapter.getCacheCount());
        mViewPager.setPageTransformer(true, new FadeInOutPageTransformer());
        mViewPager.setAdapter(mAdapter);
        // Opens on the last page, which is the directory tab at index 1 when the adapter has one
        // page per CourseDetailTab.
        mViewPager.setCurrentItem(mAdapter.getCount() - 1);
        // This fragment receives the pager's events itself and forwards each one to mTabs in the
        // callbacks below.
        mViewPager.setOnPageChangeListener(this);
    }

    private void setupTabs() {
        mTabs.setOnCustomTabListener(new PagerSlidingTabStrip.OnCustomTabListener() {
            @Override
            public int getTabLayoutResId(int position) {
                // Every tab uses the same layout, whatever its position.
                return R.layout.chat_room_tab_layout;
            }

            @Override
            public boolean screenAdaptation() {
                return true;
            }
        });
        mTabs.setViewPager(mViewPager);
        // The adapter also receives tab clicks and double taps, alongside its role as page source.
        mTabs.setOnTabClickListener(mAdapter);
        mTabs.setOnTabDoubleTapListener(mAdapter);
    }

    private void findViews() {
        iv_banner = (ImageView) findView(R.id.iv_banner);
        mTabs = (PagerSlidingTabStrip) findView(R.id.course_detail_tabs);
        mViewPager = (ViewPager) findView(R.id.course_detail_viewpager);
        /**
         * 返回按钮
         */
        findView(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mTabs.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        mTabs.onPageSelected(position);
    }

    private int scrollState;
    @Override
    public void onPageScrollStateChanged(int state) {
        mTabs.onPageScrollStateChanged(state);
        // Keeps the latest state for selectPage, where 0 is the ViewPager idle state.
        scrollState = state;

    }

    private void selectPage(int type) {
        // The current page is reported to the adapter only while the pager is idle, so nothing is
        // reported mid-swipe.
        if (scrollState == 0) {
            mAdapter.onPageSelected(mViewPager.getCurrentItem());
        }
    }

    /**
     * 赋值
     * @param entity
     */
    private void refresh(PackageSubjectClassifyDto entity) {
        // Skips the image load once the fragment is destroyed, since there is no live view to load
        // into.
        if (isDestroyed()) {
            return;
        }
        // entity is dereferenced without a null check, so the caller must put a
        // "PackageSubjectClassifyDto" in the arguments.
        GlideUtil.normLoadImage(getContext(),entity.getPackageSubjectClassifyBigPhoto(),iv_banner);
    }
}
