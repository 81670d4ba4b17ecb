/*
 * A RecyclerView that snaps the child under its midpoint to the exact center. When scrolling goes
 * idle, the scroll listener finds that child through getCenterView and findViewAt and posts
 * CenterRunnable. CenterRunnable calls smoothScrollToView, which scrolls by the gap between the
 * child's center and the list's center, and every layout pass does the same directly. Flings are
 * switched off, so a scroll ends where the drag stops before snapping. Scroll deltas are also
 * passed to an optional OnSrollListener.
 */
package com.synerel.fargao.project.musicbase.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

import java.lang.ref.WeakReference;

public class CenterRecyclerViewPager extends RecyclerView {

    public CenterRecyclerViewPager(Context context) {
        super(context);
        init();
    }

    public CenterRecyclerViewPager(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CenterRecyclerViewPager(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }



    /**
     * Field initializers run right after the super constructor, so this object exists before
     * init() registers the listener that posts it. One instance is reused, and each idle state
     * replaces its target view.
     */
    private CenterRunnable mCenterRunnable = new CenterRunnable();
    private void init() {// RecycleView 监听列表位置  上下滚动 中心轴位于中心位置
        addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Log.e("TAG","SCROLL_STATE_IDLE = "+newState);
                if (newState == SCROLL_STATE_IDLE) {

                    View view = getCenterView();

                    mCenterRunnable.setView(view);
                    // Posting defers the snap to the next animation frame instead of scrolling
                    // inside the state callback.
                    ViewCompat.postOnAnimation(CenterRecyclerViewPager.this, mCenterRunnable);
                }
            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (onSrollListener != null) {
                    onSrollListener.onScrolled(dx, dy);
                }
            }
        });


    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Re-centers after each layout, for example when items are first laid out or change size.
        smoothScrollToView(getCenterView());
    }

    private void smoothScrollToView(View view) {

        if (view == null) {
            return;
        }
        int dis;
        if (getLayoutManager() instanceof LinearLayoutManager) {
            //Linear 线性布局管理器只能滚动水平和垂直两种方向,即Horizontal & vertical
            if (getLayoutManager().canScrollVertically()) {//矫正列表的视觉位置在中心  量出矫正距离
                float y = view.getHeight() * 0.5F;//getHeight()视图自身大小
                // This is the offset from the list's center to the child's center. A child at y
                // 300 with height 200 has its center at 400; in a list 600 tall, dis = 400 - 300 =
                // 100, so the list scrolls 100 px forward. A child already centered gives 0.
                dis = (int) (view.getY() + y - getHeight() * 0.5F);
            } else if (getLayoutManager().canScrollHorizontally()) {
                float x = view.getWidth() * 0.5F;
                dis = (int) (view.getX() + x - getWidth() * 0.5F);
            } else {
                dis = 0;
            }
            Log.e("TAG1","distance="+dis);
        } else {
            // Any other layout manager throws here, so the list must be given a
            // LinearLayoutManager or a subclass before it lays out.
            throw new IllegalArgumentException("CircleRecyclerView just support T extend LinearLayoutManager!");
        }
        smoothScrollBy(dis, dis);
    }

    private View center_view;
    private boolean mChange;
    private float rate;

    private View getCenterView() {
        if (getLayoutManager().canScrollVertically()) {//查找列表的正中心，即屏幕的正中心
            // The other coordinate is also the list's center, so margins and padding on that
            // axis do not hide the child.
            return findViewAt((getWidth() >> 1), (getHeight() >> 1));
        } else if (getLayoutManager().canScrollHorizontally()) {
            return findViewAt((getWidth() >> 1), 0);
        } else {
            return null;
        }
    }

    /**
     * Returns the first child in child order whose layout bounds contain the point, with both
     * edges inclusive. A point in a gap between children gives null. Bounds come from getLeft and
     * getTop, so any translation is not counted.
     */
    public View findViewAt(final int x, final int y) {
        for (int i = 0, count = getChildCount(); i < count; ++i) {
            View child = getChildAt(i);
            int l = child.getLeft();
            int t = child.getTop();
            int r = l + child.getWidth();
            int b = t + child.getHeight();
            if (x < l || x > r || y < t || y > b) continue;
            return child;
        }
        return null;
    }

    class CenterRunnable implements Runnable {

        /**
         * The view is held weakly so a pending frame callback does not keep a removed child alive.
         * A cleared reference reaches smoothScrollToView as null and is ignored.
         */
        private WeakReference<View> mView;

        public void setView(View view) {
            mView = new WeakReference<>(view);
        }

        @Override
        public void run() {
            smoothScrollToView(mView.get());
        }
    }



    private int getdp2px(int idp) {
        DisplayMetrics display = getResources().getDisplayMetrics();
        // Converts dp to pixels using the screen density; for example, 10 dp becomes 30 px at
        // density 3.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, idp, display);
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        // Returning false without calling super starts no fling, so the list stops where the drag
        // ends and the idle handler then snaps.
        return false;
    }


    private OnSrollListener onSrollListener;

    public interface OnSrollListener {
        void onScrolled(int dx, int dy);
    }

    /**
     * The listener receives every onScrolled delta; passing null removes it.
     */
    public void setOnSrollListener(OnSrollListener onSrollListener) {
        this.onSrollListener = onSrollListener;
    }
}
