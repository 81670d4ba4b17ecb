/*
 * Pages the comment fragments for the hot and newest tabs, with a fixed Chinese title for the
 * first two positions. Any later position takes its title from its fragment.
 */
package com.synerel.fargao.project.appreciate.adapter;

import android.support.v4.app.FragmentManager;

import com.synerel.fargao.project.wegit.ui.TCFragment;
import com.synerel.fargao.project.wegit.ui.TFragmentPagerAdapter;

import java.util.List;

/**
 * 音乐欣赏评论页（热门 / 最新）适配器
 */
public class MusicAppreciationCommentsFragmentPagerAdapter extends TFragmentPagerAdapter {

    public MusicAppreciationCommentsFragmentPagerAdapter(FragmentManager fragmentManager, List<TCFragment> fragments) {
        super(fragmentManager, fragments);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The fragment is fetched before the position check, so the position must be a valid index
        // even for the first two tabs.
        TCFragment fragment = (TCFragment) getFragments().get(position);
        if (position == 0) {
            return "热门";
        }else if (position == 1){
            return "最新";
        }
        // Reached only from position 2 onward; for example, a third fragment shows its own
        // getFragmentTitle.
        return fragment.getFragmentTitle();
    }

}
