/*
 * Contribution history screen with three swipeable tabs. onCreate sets the layout, binds views
 * with ButterKnife, then initView builds three HistoricalContributionsFragment pages with type
 * arguments "1", "2" and "3". It wraps them in HistoricalContributionsFragmentPagerAdapter and
 * links the TabLayout to the ViewPager, so tab labels come from that adapter's getPageTitle. The
 * order of the fragment list is what ties each type to its tab title.
 */
package com.synerel.fargao.project.mine.mall.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.synerel.fargao.project.mine.mall.adapter.HistoricalContributionsFragmentPagerAdapter;
import com.synerel.fargao.project.mine.mall.fragment.HistoricalContributionsFragment;
import com.synerel.fargao.project.wegit.ui.TCActivity;
import com.synerel.fargao.project.wegit.ui.TCFragment;
import com.ixrotra.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 贡献值历史
 */
public class HistoricalContributionsActivity extends TCActivity {
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.view_pager_tab_layout)
    TabLayout viewPagerTabLayout;

    /**
     * A page's index in this list is its pager position, so position 0 must stay the type "1" page
     * to match the adapter's first title.
     */
    private List<TCFragment> fragments;
    private HistoricalContributionsFragmentPagerAdapter mFragmentPagerAdapter;

    /**
     * Activity 启动
     *
     * @param context {@link Context}
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, HistoricalContributionsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_historical_contributions);
        // Binding must come after setContentView and before initView, or viewPager and
        // viewPagerTabLayout are still null when initView uses them.
        ButterKnife.bind(this);
        setTitle("历史贡献");
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        fragments = new ArrayList<>();
        fragments.add(HistoricalContributionsFragment.newInstance("1"));//   1是全部，2是获取，3是使用
        fragments.add(HistoricalContributionsFragment.newInstance("2"));
        fragments.add(HistoricalContributionsFragment.newInstance("3"));
        mFragmentPagerAdapter = new HistoricalContributionsFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(mFragmentPagerAdapter);
        // With three pages, a limit of 3 keeps every page alive, so switching tabs does not
        // recreate the other lists.
        viewPager.setOffscreenPageLimit(3);
        // Called after setAdapter so the tabs are built from the adapter's page titles.
        viewPagerTabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected String onPageName() {
        return "历史贡献";
    }
}
