/*
 * Three-tab pager holding the course list group, the question bank and the history record, titled
 * in that order. mPosition picks the tab: it starts at 1 (the question bank), and setmPosition
 * accepts only 0 to 2. onActivityCreated builds the pages and selects mPosition. onResume selects
 * it again whenever it isn't 1.
 */
package com.synerel.fargao.project.course.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.synerel.fargao.project.mine.HistoryRecord.fragment.HistoryRecordFragment;
import com.synerel.fargao.project.questionbank.fragment.QuestionBankListFragment;
import com.synerel.fargao.project.wegit.ui.TCFragment;
import com.synerel.fargao.project.wegit.ui.TFragmentPagerAdapter;
import com.ixrotra.R;

import java.util.ArrayList;
import java.util.List;

public class CourseMainFragment extends TCFragment {

    @BindView(R.id.view_pager_tab_layout)
    TabLayout viewPagerTabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private List<TCFragment> fragmentList = new ArrayList<>();
    /**
     * Index into fragmentList and the page titles.
     */
    private int mPosition = 1;

    public static CourseMainFragment newInstance() {
        Bundle bundle = new Bundle();
        CourseMainFragment courseMainFragment = new CourseMainFragment();
        courseMainFragment.setArguments(bundle);
        return courseMainFragment;
    }

    public void setmPosition(int position) {
        // 默认是在课程界面第二个界面
        if (position >= 0 && position < 3) {
            this.mPosition = position;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_course_main, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Position 1 is left alone. The null check covers the case where no view is bound.
        if (mPosition != 1 && viewPager != null) {
            // 再次显示这个界面时恢复跳转过来时对应的fragment
            viewPager.setCurrentItem(mPosition);
        }
    }

    @Override
    public void initView() {
        super.initView();
        CourseListGroupFragment courseListGroupFragment = CourseListGroupFragment.newInstance();
        QuestionBankListFragment questionBankListFragment = QuestionBankListFragment.newInstance();
        HistoryRecordFragment historyRecordFragment = HistoryRecordFragment.newInstance();
        // Cleared first so a repeated initView doesn't add the three pages again.
        fragmentList.clear();
        fragmentList.add(courseListGroupFragment);
        fragmentList.add(questionBankListFragment);
        fragmentList.add(historyRecordFragment);
        viewPager.setAdapter(new CourseMainViewPagerAdapter(getChildFragmentManager(), fragmentList));
        // The limit of 3 is not smaller than the 3 pages, so every page stays alive when tabs
        // switch.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setCurrentItem(mPosition);
        // Tab titles come from getPageTitle, so their order must match fragmentList.
        viewPagerTabLayout.setupWithViewPager(viewPager);
    }

    private class CourseMainViewPagerAdapter extends TFragmentPagerAdapter {

        CourseMainViewPagerAdapter(FragmentManager fm, List<TCFragment> tcFragments) {
            super(fm, tcFragments);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (position == 0) {
                return "课程";
            } else if (position == 1) {
                return "题库";
            } else if (position == 2) {
                return "日志";
            }
            // Any index outside 0 to 2 gets an empty title.
            return "";
        }

    }

}
