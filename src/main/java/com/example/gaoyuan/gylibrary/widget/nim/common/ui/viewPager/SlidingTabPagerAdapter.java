package com.example.gaoyuan.gylibrary.widget.nim.common.ui.viewPager;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.example.gaoyuan.gylibrary.widget.nim.common.fragment.TabFragment;

/**
 * Pager adapter over a fixed array of TabFragments that subclasses fill. It answers the
 * fragments' State question from the pager's current item, and passes tab taps from a
 * PagerSlidingTabStrip on to the fragment of that tab.
 */
public abstract class SlidingTabPagerAdapter extends FragmentPagerAdapter implements
        TabFragment.State,
        PagerSlidingTabStrip.OnTabClickListener,
        PagerSlidingTabStrip.OnTabDoubleTapListener {

    protected final TabFragment[] fragments;

    protected final Context context;

    private final ViewPager pager;

    private int lastPosition = -1;

    public SlidingTabPagerAdapter(FragmentManager fm, int count, Context context, ViewPager pager) {
        super(fm);
        this.fragments = new TabFragment[count];
        this.context = context;
        this.pager = pager;
    }

    /**
     * How many pages the pager keeps alive beside the current one.
     */
    public abstract int getCacheCount();

    @Override
    public Fragment getItem(int position) {
        return fragments[position];
    }

    @Override
    public boolean isCurrent(TabFragment fragment) {
        int current = pager.getCurrentItem();
        return current >= 0 && current < fragments.length && fragments[current] == fragment;
    }

    /**
     * Tells the page at position that it is now shown, once per change of page.
     */
    public void onPageSelected(int position) {
        if (position == lastPosition || position < 0 || position >= fragments.length) {
            return;
        }
        lastPosition = position;
        if (fragments[position] != null) {
            fragments[position].onCurrent();
        }
    }

    @Override
    public void onCurrentTabClicked(int position) {
        if (position >= 0 && position < fragments.length && fragments[position] != null) {
            fragments[position].onCurrentTabClicked();
        }
    }

    @Override
    public void onCurrentTabDoubleTap(int position) {
        if (position >= 0 && position < fragments.length && fragments[position] != null) {
            fragments[position].onCurrentTabDoubleTap();
        }
    }
}
