/*
 * Adds nothing to MyShopingPagerAdapter. It passes the fragment manager and page list straight
 * through, so tab text still comes from each fragment's getFragmentTitle().
 */
package com.ixrotra.adapter;

import android.support.v4.app.FragmentManager;

import com.ixrotra.fragment.BaseFragment;

import java.util.List;

/**
 * 艺考课堂的四个标签页；与 MyShopingPagerAdapter 相同：一个 BaseFragment 一页，标签文字是它的 getFragmentTitle()。
 */
public class ArtExamClassActivityPagerAdapter extends MyShopingPagerAdapter {

    public ArtExamClassActivityPagerAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm, fragments);
    }
}
