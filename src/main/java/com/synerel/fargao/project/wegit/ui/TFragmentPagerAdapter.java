/*
 * Pages a ViewPager through a list of fragments: getItem returns the entry at the position and
 * getCount the list size. The list is kept by reference, not copied.
 */
package com.synerel.fargao.project.wegit.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * 描述：以 Fragment 列表为页面的 FragmentPagerAdapter, 子类只需给出页标题
 */
public class TFragmentPagerAdapter extends FragmentPagerAdapter {

    private List<? extends Fragment> mFragments;

    public TFragmentPagerAdapter(FragmentManager fragmentManager, List<? extends Fragment> fragments) {
        super(fragmentManager);
        mFragments = fragments;
    }

    public List<? extends Fragment> getFragments() {
        return mFragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list gives zero pages, so the pager never calls getItem.
        return mFragments == null ? 0 : mFragments.size();
    }
}
