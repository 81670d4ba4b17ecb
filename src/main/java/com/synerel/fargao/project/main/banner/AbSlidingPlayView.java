/*
 * Wraps a ViewPager and a dot row in a FrameLayout. addView and removeAllViews are redirected into
 * a private page list, which a local PagerAdapter serves to the pager. Auto play is a Runnable on
 * a main-looper Handler that re-posts itself while mPlaying is true. startPlay, the touch handling
 * and reattaching all remove any pending post before adding one, so at most one turn is ever
 * queued. Page changes reported by the pager recolour the dots.
 */
package com.synerel.fargao.project.main.banner;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.ixrotra.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图: the views added to it are the pages of a pager, with a row of dots under them marking the
 * page shown. startPlay turns the pages over one by one every few seconds, and from the last page
 * back to the first; a touch holds the turning until the finger is lifted. A tap on a page tells
 * the item click listener its index.
 */
public class AbSlidingPlayView extends FrameLayout {

    public interface AbOnItemClickListener {
        void onClick(int position);
    }

    /**
     * Milliseconds between page turns. It is also the wait before the next turn after a touch ends
     * or the view is reattached.
     */
    private static final long PLAY_INTERVAL = 5000;

    /**
     * Both the pager and the dot row are added with super.addView, because this class's addView
     * treats every child as a page.
     */
    private final ViewPager mViewPager;
    private final LinearLayout mDotLayout;
    /**
     * Pages in order. The positions captured by the click listeners index into this list.
     */
    private final List<View> mListViews = new ArrayList<>();
    private final PagerAdapter mPagerAdapter;
    /**
     * Bound to the main looper, so page turns run on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private AbOnItemClickListener mOnItemClickListener;
    /**
     * Set by startPlay and cleared only by stopPlay. Detaching keeps it, so reattaching resumes
     * play.
     */
    private boolean mPlaying;

    private final Runnable mPlayRunnable = new Runnable() {
        @Override
        public void run() {
            int count = mListViews.size();
            // The modulo wraps the last page to the first: with 3 pages, item 2 moves to (2+1)%3 =
            // 0. With one page or none, no turn happens, but the runnable keeps rescheduling
            // itself.
            if (mPlaying && count > 1) {
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % count, true);
            }
            // Re-posting itself while playing is what keeps the pages turning.
            if (mPlaying) {
                mHandler.postDelayed(this, PLAY_INTERVAL);
            }
        }
    };

    public AbSlidingPlayView(Context context) {
        this(context, null);
    }

    public AbSlidingPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        mPagerAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return mListViews.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = mListViews.get(position);
                // A page still attached to an old parent is detached first, since a view can have
                // only one parent.
                if (page.getParent() != null) {
                    ((ViewGroup) page.getParent()).removeView(page);
                }
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(Object object) {
                // POSITION_NONE makes the pager rebuild every page on notifyDataSetChanged, so
                // adds and clears take effect on pages already shown.
                return POSITION_NONE;
            }
        };
        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateDots(position);
            }
        });
        // super.addView bypasses this class's page handling; index -1 appends.
        super.addView(mViewPager, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mDotLayout = new LinearLayout(context);
        mDotLayout.setOrientation(LinearLayout.HORIZONTAL);
        mDotLayout.setGravity(Gravity.CENTER);
        int padding = DisplayUtil.dip2px(getContext(), 6);
        mDotLayout.setPadding(padding, padding, padding, padding);
        // Added after the pager, so the FrameLayout draws it on top along the bottom edge.
        super.addView(mDotLayout, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    /**
     * Adds a page at the end.
     */
    @Override
    public void addView(View child) {
        // The position is fixed at insertion. This holds because pages are only appended or all
        // cleared. Any click listener the page already had is replaced.
        final int position = mListViews.size();
        mListViews.add(child);
        child.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClick(position);
                }
            }
        });
        // Every add refreshes the pager and rebuilds the dots, so adding N pages rebuilds the dots
        // N times.
        mPagerAdapter.notifyDataSetChanged();
        rebuildDots();
    }

    /**
     * Removes every page.
     */
    @Override
    public void removeAllViews() {
        // Only the page list is cleared; the pager and the dot row stay as children of this
        // layout.
        mListViews.clear();
        mPagerAdapter.notifyDataSetChanged();
        rebuildDots();
    }

    public void setOnItemClickListener(AbOnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void startPlay() {
        // Removing first stops repeated startPlay calls from queuing several runnables, which
        // would make the pages turn faster.
        mHandler.removeCallbacks(mPlayRunnable);
        mPlaying = true;
        mHandler.postDelayed(mPlayRunnable, PLAY_INTERVAL);
    }

    public void stopPlay() {
        // Clearing the flag also stops a runnable that is already running from re-posting itself.
        mPlaying = false;
        mHandler.removeCallbacks(mPlayRunnable);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only while playing: a finger down cancels the pending turn, and lifting or cancelling
        // restarts the full interval. The event is always passed on, so swipes and taps still
        // work.
        if (mPlaying) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                mHandler.removeCallbacks(mPlayRunnable);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                mHandler.removeCallbacks(mPlayRunnable);
                mHandler.postDelayed(mPlayRunnable, PLAY_INTERVAL);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Pending turns stop while the view is off the window. mPlaying stays true, so
        // onAttachedToWindow restarts them.
        mHandler.removeCallbacks(mPlayRunnable);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mPlaying) {
            mHandler.removeCallbacks(mPlayRunnable);
            mHandler.postDelayed(mPlayRunnable, PLAY_INTERVAL);
        }
    }

    private void rebuildDots() {
        mDotLayout.removeAllViews();
        // With one page or none, no dots are drawn.
        if (mListViews.size() > 1) {
            int size = DisplayUtil.dip2px(getContext(), 7);
            for (int i = 0; i < mListViews.size(); i++) {
                View dot = new View(getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
                // Each dot is 7 dp square, with 3 dp of margin on each side.
                params.leftMargin = params.rightMargin = DisplayUtil.dip2px(getContext(), 3);
                mDotLayout.addView(dot, params);
            }
        }
        // Recolours the dots for the pager's current item, which may have changed after pages were
        // added or cleared.
        updateDots(mViewPager.getCurrentItem());
    }

    private void updateDots(int current) {
        // Every call recolours all dots with fresh drawables; with no dots the loop does nothing.
        for (int i = 0; i < mDotLayout.getChildCount(); i++) {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            // 当前页白色实心，其余半透明
            circle.setColor(i == current ? 0xFFFFFFFF : 0x80FFFFFF);
            mDotLayout.getChildAt(i).setBackgroundDrawable(circle);
        }
    }
}
