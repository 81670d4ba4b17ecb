/*
 * Hosts four information fragments in a ViewPager with a row of four tab labels above it. Tapping
 * a label moves the pager to that label's index. Every page change, from a tap or a swipe, comes
 * back through onPageSelected, which gives the selected label the highlight background and blue
 * text and clears the other three. The page order built in onCreate (Headline, ParChi, TeaStu,
 * ExamStudy) must match indexes 0 to 3 used in onClick and onPageSelected. A back area finishes
 * the host activity.
 */
package com.ixrotra.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.gaoyuan.gylibrary.widget.nim.common.fragment.TFragment;
import com.umeng.analytics.MobclickAgent;
import com.ixrotra.R;
import com.ixrotra.adapter.MyShopingPagerAdapter;

import java.util.LinkedList;
import java.util.List;

public class InformationFragment extends TFragment implements View.OnClickListener,ViewPager.OnPageChangeListener{
    private List<BaseFragment> fragments;
    private ViewPager viewPager;
    private MyShopingPagerAdapter adapter;
    private TextView zx_tou;
    private TextView zx_qinzi;
    private TextView zx_shisheng;
    private TextView zx_kaoxue ;
    private Activity infoActivity;
    private SharedPreferences config ;
    private Context mContext;
    private String changeId ;
    private LinearLayout zx_lin;
    private RelativeLayout mBackView;
    private View view;

    public InformationFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getContext();
        // The pages are created once per creation of this fragment and given to the adapter with
        // the child fragment manager, so they live nested inside this fragment.
        fragments = new LinkedList<BaseFragment>();
        fragments.add(new HeadlineFragment());
        fragments.add(new ParChiFragment());
        fragments.add(new TeaStuFragment());
        fragments.add(new ExamStudyFragment());
        adapter = new MyShopingPagerAdapter(getChildFragmentManager(), fragments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_information,container,false);

        initView(view);
        return view;
    }


    private void initView(View view) {
        viewPager = (ViewPager) view.findViewById(R.id.viewpager_informationFragment);
        // With four pages, a limit of 3 keeps every page within the retained range from any
        // position, so switching tabs does not destroy the other pages.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(adapter);
        // Page changes are reported to this fragment, and onPageSelected uses them to update the
        // tab labels.
        viewPager.setOnPageChangeListener(this);
        zx_tou = (TextView) view.findViewById(R.id.toutiao);
        zx_tou.setOnClickListener(this);
        zx_qinzi = (TextView) view.findViewById(R.id.qinzi);
        zx_qinzi.setOnClickListener(this);
        zx_shisheng = (TextView) view.findViewById(R.id.shisheng);
        zx_shisheng.setOnClickListener(this);
        zx_kaoxue = (TextView) view.findViewById(R.id.kaoxue);
        zx_kaoxue.setOnClickListener(this);
        zx_lin = (LinearLayout) view.findViewById(R.id.zx_lin);
        mBackView = (RelativeLayout) view.findViewById(R.id.back_AboutUsActicity);
        mBackView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // This closes the whole host activity, not just this fragment.
                getActivity().finish();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts a Umeng page under the same name that onPause ends.
        MobclickAgent.onPageStart("资讯详情");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("资讯详情");
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {

    }

    @Override
    public void onPageSelected(int i) {
        // The case value is the pager position, and setBackgroundResource(0) removes a label's
        // background; for example, selecting 2 gives shisheng the highlight background and #037cfc
        // text, and the other three get white text and no background. Positions outside 0 to 3
        // change nothing.
        switch (i) {
            case 0:
                zx_tou.setBackgroundResource(R.mipmap.zixun_tibac);
                zx_qinzi.setBackgroundResource(0);
                zx_shisheng.setBackgroundResource(0);
                zx_kaoxue.setBackgroundResource(0);
                zx_tou.setTextColor(Color.parseColor("#037cfc"));
                zx_qinzi.setTextColor(Color.parseColor("#ffffff"));
                zx_shisheng.setTextColor(Color.parseColor("#ffffff"));
                zx_kaoxue.setTextColor(Color.parseColor("#ffffff"));

                break;
            case 1:
                zx_tou.setBackgroundResource(0);
                zx_qinzi.setBackgroundResource(R.mipmap.zixun_tibac);
                zx_shisheng.setBackgroundResource(0);
                zx_kaoxue.setBackgroundResource(0);
                zx_tou.setTextColor(Color.parseColor("#ffffff"));
                zx_qinzi.setTextColor(Color.parseColor("#037cfc"));
                zx_shisheng.setTextColor(Color.parseColor("#ffffff"));
                zx_kaoxue.setTextColor(Color.parseColor("#ffffff"));

                break;
            case 2:
                zx_tou.setBackgroundResource(0);
                zx_qinzi.setBackgroundResource(0);
                zx_shisheng.setBackgroundResource(R.mipmap.zixun_tibac);
                zx_kaoxue.setBackgroundResource(0);
                zx_tou.setTextColor(Color.parseColor("#ffffff"));
                zx_qinzi.setTextColor(Color.parseColor("#ffffff"));
                zx_shisheng.setTextColor(Color.parseColor("#037cfc"));
                zx_kaoxue.setTextColor(Color.parseColor("#ffffff"));

                break;
            case 3:
                zx_tou.setBackgroundResource(0);
                zx_qinzi.setBackgroundResource(0);
                zx_shisheng.setBackgroundResource(0);
                zx_kaoxue.setBackgroundResource(R.mipmap.zixun_tibac);
                zx_tou.setTextColor(Color.parseColor("#ffffff"));
                zx_qinzi.setTextColor(Color.parseColor("#ffffff"));
                zx_shisheng.setTextColor(Color.parseColor("#ffffff"));
                zx_kaoxue.setTextColor(Color.parseColor("#037cfc"));
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onClick(View view) {
        // Each tab id maps to the index of its fragment in the list built in onCreate; other ids
        // are ignored.
        switch (view.getId())
        {
            case R.id.toutiao:
                viewPager.setCurrentItem(0);
                break;
            case R.id.qinzi:
                viewPager.setCurrentItem(1);
                break;
            case R.id.shisheng:
                viewPager.setCurrentItem(2);

                break;
            case R.id.kaoxue:
                viewPager.setCurrentItem(3);

                break;
        }
    }
    /**
     * Stores the given activity in infoActivity; the back area in initView finishes getActivity()
     * instead.
     */
    public void setBackOnClick(Activity infoActivity)
    {
        this.infoActivity=infoActivity;
    }
    /**
     * Returns false for every key code and event.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        return false;
    }

}
