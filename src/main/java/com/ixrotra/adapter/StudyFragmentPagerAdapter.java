/*
 * Supplies the two fragments of the study screen to a view pager. Position 0 gets the study
 * fragment and any other position gets the question fragment.
 */
package com.ixrotra.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ixrotra.fragment.StudyQuestionFragment;
import com.ixrotra.fragment.StudyStudyFragment;

/**
 * 课程页的两页，顺序与页面上的两个按钮相同：0 课程中心（学习），1 问答。
 */
public class StudyFragmentPagerAdapter extends FragmentPagerAdapter {

    public StudyFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls getItem only when the manager has no fragment for that
        // position yet, so a new instance is not built on every page change.
        return position == 0 ? new StudyStudyFragment() : new StudyQuestionFragment();
    }

    @Override
    public int getCount() {
        // Must stay at 2 to match the two branches in getItem.
        return 2;
    }
}
