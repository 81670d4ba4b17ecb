package com.ixrotra.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ixrotra.fragment.BaseFragment;

import java.util.List;

/**
 * ViewPager 的页：一个 BaseFragment 一页，标签页的文字是它的 getFragmentTitle()。
 */
public class MyShopingPagerAdapter extends FragmentPagerAdapter {
    private List<BaseFragment> fragments;

    public MyShopingPagerAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return fragments.get(position).getFragmentTitle();
    }
}
