/*
 * Pager adapter for the contribution history tabs: TFragmentStatePagerAdapter receives the
 * fragment list, and this class only supplies tab titles by position.
 */
package com.synerel.fargao.project.mine.mall.adapter;

import android.support.v4.app.FragmentManager;

import com.synerel.fargao.project.wegit.ui.TCFragment;
import com.synerel.fargao.project.wegit.ui.TFragmentStatePagerAdapter;

import java.util.List;

/**
 * 贡献值历史 pageradapter
 */
public class HistoricalContributionsFragmentPagerAdapter extends TFragmentStatePagerAdapter {

    public HistoricalContributionsFragmentPagerAdapter(FragmentManager supportFragmentManager, List<TCFragment> fragments) {
        super(supportFragmentManager,fragments);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles follow the fragment order set by the activity: 0 is all, 1 is obtained and 2 is
        // used, while any other position gets an empty title.
        if(position==0){
            return "全部";
        }else if(position==1){
            return "获取";
        }else if(position==2){
            return "使用";
        }else{
            return "";
        }
    }
}
