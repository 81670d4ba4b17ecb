/*
 * Hosts WillPayFragment, HavaedPayFragment and PastPayFragment, in that order, in a ViewPager
 * whose tabs are bound by a TabLayout, opening on the tab chosen by the "flag" extra.
 */
package com.ixrotra.activitys;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.ixrotra.R;
import com.ixrotra.adapter.MyShopingPagerAdapter;

import com.ixrotra.fragment.BaseFragment;
import com.ixrotra.fragment.HavaedPayFragment;
import com.ixrotra.fragment.PastPayFragment;
import com.ixrotra.fragment.WillPayFragment;

import java.util.LinkedList;
import java.util.List;

/**
 *我的订购
 */
public class MyShoppingActivity extends FragmentActivity implements View.OnClickListener {

    private ViewPager viewPager;
    /**
     * Starting page index from the "flag" extra, 0 when absent; with three pages, 0 to 2 are
     * meaningful and ViewPager clamps other values into that range.
     */
    private int flag =0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_shopping);
        flag = getIntent().getIntExtra("flag",0);
        initView();
    }

    private void initView() {
        findViewById(R.id.mime_myshopping_back).setOnClickListener(this);

        TabLayout tabLayout = (TabLayout) findViewById(R.id.mime_myshopping_bar);
        viewPager = (ViewPager) findViewById(R.id.mime_myshopping_viewpager);

        List<BaseFragment> list = new LinkedList<>();
        list.add(new WillPayFragment());
        list.add(new HavaedPayFragment());
        list.add(new PastPayFragment());
        MyShopingPagerAdapter adapter = new MyShopingPagerAdapter(getSupportFragmentManager(), list);
        viewPager.setAdapter(adapter);

        // setupWithViewPager takes the tab text from the adapter's page titles, so it must follow
        // setAdapter.
        tabLayout.setupWithViewPager(viewPager);

        viewPager.setCurrentItem(flag);
    }

    @Override
    public void onClick(View view) {
        // Only the back view registers this listener, so any click finishes the activity.
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("我的订购"); //统计页面
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("我的订购"); //统计页面
        MobclickAgent.onPause(this);
    }
}
