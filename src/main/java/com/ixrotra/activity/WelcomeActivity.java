/*
 * Runs the first-launch guide, a ViewPager of full-screen images that leads into LoginActivity.
 * initDate builds one ImageView per imgIds entry, and initCtrl wraps that list in a PagerAdapter.
 * onPageSelected records currentIndex and shows the entry button only on the last page. The user
 * leaves the guide by tapping that button or by swiping left more than 100 pixels on the last
 * page; both start LoginActivity and finish this activity. The back key is swallowed, so it cannot
 * dismiss the guide.
 */
package com.ixrotra.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.EdgeEffectCompat;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.synerel.fargao.project.wegit.ui.TCActivity;
import com.ixrotra.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 向导页面actovity
 */

public class WelcomeActivity extends TCActivity implements View.OnTouchListener {
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    private List<View> list;
    /**
     * The number of ids sets the page count, and imgIds.length - 1 is the last page's index, used
     * by both the button toggle and the swipe check.
     */
    private int[] imgIds = {
            R.drawable.ic_home_0_16,
            R.drawable.ic_home_1_16,
            R.drawable.ic_home_2_16,
            R.drawable.ic_home_3_16,
    };
    private PagerAdapter adapter;
    private EdgeEffectCompat leftEdge;
    private EdgeEffectCompat rightEdge;
    /**
     * X position of the last ACTION_DOWN, read on ACTION_MOVE to measure a leftward drag.
     */
    private int lastX;
    private int currentIndex;
    private Intent intent;
    @BindView(R.id.btn_guide_entry)
    ImageView btnGuideEntry;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welcome_activity);
        ButterKnife.bind(this);
        setImmersiveNavigationBar();
        initView();
        initDate();
        initCtrl();
        // initDate and initCtrl must run before this call so the adapter is set with a filled
        // list; initView only attaches the touch listener and reads edge fields, so it does not
        // need the list.
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (rightEdge != null) {
                    //当页面不滑动时，rightedge.isfinished返回true
                    //只有当页面滑动时rightedge.isfinished返回false
                    rightEdge.isFinished();
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (position == imgIds.length - 1) {
                    btnGuideEntry.setVisibility(View.VISIBLE);
                } else {
                    btnGuideEntry.setVisibility(View.GONE);
                }
                currentIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }


    private void initCtrl() {
        adapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return list == null ? 0 : list.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Pages are the prebuilt views themselves. Each one is added to the container on
                // demand and its own instance is returned as the key, which is why
                // isViewFromObject compares by identity.
                container.addView(list.get(position));
                return list.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView(list.get(position));
            }


            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        };
    }

    private void initDate() {
        list = new ArrayList<>();
        for (int i = 0; i < imgIds.length; i++) {
            ImageView iv = new ImageView(this);
            iv.setImageResource(imgIds[i]);
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            list.add(iv);
        }
        intent = new Intent(this, LoginActivity.class);
    }

    @Override
    public void initView() {
        viewPager.setOnTouchListener(this);
        Field mLeftEdge;
        Field mRightEdge;
        try {
            // Reads the ViewPager's private edge-effect fields by reflection. If a field is absent
            // or of another type, the exception is logged and leftEdge and rightEdge stay null,
            // which onPageScrolled checks for.
            mLeftEdge = viewPager.getClass().getDeclaredField("mLeftEdge");
            mRightEdge = viewPager.getClass().getDeclaredField("mRightEdge");
            if (mLeftEdge != null && mRightEdge != null) {
                mLeftEdge.setAccessible(true);
                mRightEdge.setAccessible(true);
                leftEdge = (EdgeEffectCompat) mLeftEdge.get(viewPager);
                rightEdge = (EdgeEffectCompat) mRightEdge.get(viewPager);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastX = (int) event.getX();

                break;
            case MotionEvent.ACTION_MOVE:
                // A drag counts when the finger is more than 100 pixels left of the down point.
                // Down at x=500 and move at x=380 gives 120, which triggers on the last page; a
                // move to the right gives a negative value and never triggers.
                if (lastX - event.getX() > 100) {
                    if (currentIndex == imgIds.length - 1) {
                        viewPager.setEnabled(false);
                        startActivity(intent);
                        finish();
                    }
                }
                break;

            case MotionEvent.ACTION_UP:
                break;
        }

        // Returning false lets the ViewPager still receive every event, so paging keeps working
        // with this listener attached.
        return false;
    }

    @Override
    protected void onDestroy() {
        // The page list is released before super.onDestroy; getCount treats a null list as zero
        // pages.
        list.clear();
        list = null;
        super.onDestroy();
    }


    /**
     * 拦截返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is reported as handled, so it does nothing here; every other key returns false
        // without reaching the base onKeyDown.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    @Override
    public boolean getShowToolBar() {
        return false;
    }

    @Override
    public boolean isShowRandomPagePopupWindow() {
        return false;
    }


    /**
     * 重写此方法,返回页面名称，用于友盟回调。
     */
    @Override
    protected String onPageName() {
        return "向导页";
    }

    @OnClick(R.id.btn_guide_entry)
    public void onViewClicked() {
        startActivity(new Intent(this, LoginActivity.class) );
        finish();
    }


}
