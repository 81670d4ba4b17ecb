/*
 * Fragment pager adapter over BaseFragment pages that asks each page for its own tab text.
 */
package com.ixrotra.adapter;

import android.support.v4.app.FragmentManager;

import com.ixrotra.fragment.BaseFragment;
import com.synerel.fargao.project.wegit.ui.TFragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager 的页：一个 BaseFragment 一页，标签页的文字是它的 getFragmentTitle()。
 */
public class MyShopingPagerAdapter extends TFragmentPagerAdapter {

    public MyShopingPagerAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm, fragments);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The tab text is read from the fragment at that position whenever the tabs ask, so it
        // follows whatever getFragmentTitle returns.
        return ((BaseFragment) getItem(position)).getFragmentTitle();
    }
}
