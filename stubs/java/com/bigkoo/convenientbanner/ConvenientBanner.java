// A small replacement for ConvenientBanner (com.bigkoo), written for this project from its
// callers; no registry serves the library.
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;

import java.util.ArrayList;
import java.util.List;

/**
 * A banner carousel: pages made by Holders, a row of dots showing the current page, and turning
 * to the next page at a fixed interval (after the last page comes the first).
 */
public class ConvenientBanner<T> extends RelativeLayout {

    public enum PageIndicatorAlign {
        CENTER_HORIZONTAL
    }

    private final ViewPager mViewPager;
    private final LinearLayout mIndicator;
    private List<T> mData = new ArrayList<>();
    private int[] mIndicatorRes;
    private long mTurningTime;
    private final Runnable mTurnTask = new Runnable() {
        @Override
        public void run() {
            int count = mData.size();
            if (count > 0) {
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % count);
            }
            postDelayed(this, mTurningTime);
        }
    };

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicator = new LinearLayout(context);
        LayoutParams indicatorParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        indicatorParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(mIndicator, indicatorParams);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator();
            }
        });
    }

    public ConvenientBanner<T> setPages(final CBViewHolderCreator holderCreator, List<T> data) {
        mData = data;
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mData.size();
            }

            @Override
            @SuppressWarnings("unchecked")
            public Object instantiateItem(ViewGroup container, int position) {
                Holder<T> holder = (Holder<T>) holderCreator.createHolder();
                View page = holder.createView(container.getContext());
                holder.UpdateUI(container.getContext(), position, mData.get(position));
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        updateIndicator();
        return this;
    }

    /** The dot of a page that isn't shown, then the dot of the page shown. */
    public ConvenientBanner<T> setPageIndicator(int[] pageIndicatorRes) {
        mIndicatorRes = pageIndicatorRes;
        updateIndicator();
        return this;
    }

    public ConvenientBanner<T> setPageIndicatorAlign(PageIndicatorAlign align) {
        LayoutParams params = (LayoutParams) mIndicator.getLayoutParams();
        // The align argument is ignored and the dots are always centred here; the library's
        // PageIndicatorAlign also offers left and right alignment.
        params.addRule(CENTER_HORIZONTAL);
        mIndicator.setLayoutParams(params);
        return this;
    }

    public ConvenientBanner<T> startTurning(long turningTime) {
        stopTurning();
        mTurningTime = turningTime;
        postDelayed(mTurnTask, turningTime);
        return this;
    }

    public void stopTurning() {
        removeCallbacks(mTurnTask);
    }

    private void updateIndicator() {
        mIndicator.removeAllViews();
        if (mIndicatorRes == null) {
            return;
        }
        for (int i = 0; i < mData.size(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setImageResource(mIndicatorRes[i == mViewPager.getCurrentItem() ? 1 : 0]);
            mIndicator.addView(dot);
        }
    }
}
