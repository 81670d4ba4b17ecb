/*
 * A LinearLayoutManager whose horizontal scrolling moves the content speedRatio times the
 * requested distance.
 */
package com.synerel.fargao.project.musicbase.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 自定义设置LayoutManager参数，按比例调整水平滚动距离
 */

public class CustomLayoutManager extends LinearLayoutManager {

    private double speedRatio;

    public CustomLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public CustomLayoutManager(Context context) {
        super(context);
    }

    public CustomLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // With a speedRatio of 0.5 and dx of 40, the content moves 20. If all 20 are consumed, the
        // method reports 40, so RecyclerView treats the whole drag as used. A shorter result means
        // an edge was reached, and the distance actually scrolled is returned. The int cast
        // truncates.
        int scrollRange = super.scrollHorizontallyBy((int) ( speedRatio * dx), recycler, state);
        if (scrollRange == (int) ( speedRatio * dx)) {
            return dx;
        }
        return scrollRange;
    }

    public void setSpeedRatio(double speedRatio) {
        this.speedRatio = speedRatio;
    }
}
