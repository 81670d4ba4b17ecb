/*
 * Hosts a two-page ViewPager with a RadioGroup as its tab bar. Checking a radio button moves the
 * pager to page 0 or 1. Selecting a page, by swipe or by tab, resets the text size of every button
 * and enlarges the one at the page's index. The two listeners keep tab and page in step, and the
 * pages are nested fragments managed by this fragment.
 */
package com.ixrotra.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.umeng.analytics.MobclickAgent;
import com.ixrotra.R;
import com.ixrotra.adapter.StudyFragmentPagerAdapter;

/**
 * 描述:课程页面
 */
public class StudyFragment extends Fragment {
    private ViewPager study_viewpager_studyFragment;
    private RadioGroup radioGroup_studyFragment;
    private PagerAdapter pagerAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_study, container, false);
        initView(view);

        return view;
    }

    private void initView(View view) {
        radioGroup_studyFragment = (RadioGroup) view.findViewById(R.id.radioGroup_studyFragment);
        study_viewpager_studyFragment = (ViewPager) view.findViewById(R.id.study_viewpager_studyFragment);
        // The child fragment manager is used so the page fragments are nested inside this
        // fragment.
        pagerAdapter = new StudyFragmentPagerAdapter(getChildFragmentManager());
        study_viewpager_studyFragment.setAdapter(pagerAdapter);

        radioGroup_studyFragment.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than these two leaves the current page unchanged.
                switch (checkedId) {
                    case R.id.study_studyFragment:
                        study_viewpager_studyFragment.setCurrentItem(0);
                        break;
                    case R.id.question_studyFragment:
                        study_viewpager_studyFragment.setCurrentItem(1);
                        break;
                }
            }
        });

        study_viewpager_studyFragment.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Every child is cast to RadioButton and reset to 18sp, then the child at the page
                // index is set to 20sp. This depends on the children being in page order and all
                // being RadioButtons.
                for (int i = 0; i < radioGroup_studyFragment.getChildCount(); i++) {
                    RadioButton radioButton = (RadioButton) radioGroup_studyFragment.getChildAt(i);
                    radioButton.setTextSize(18);
                }
                RadioButton radioButton = (RadioButton) radioGroup_studyFragment.getChildAt(position);
                radioButton.setTextSize(20);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("学习主页");
    }

    @Override
    public void onPause() {
        // Ends the analytics page opened in onResume under the same name.
        MobclickAgent.onPageEnd("学习主页");
        super.onPause();
    }

    /**
     * Always returns false, so the key event is reported as not handled here.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }
}
