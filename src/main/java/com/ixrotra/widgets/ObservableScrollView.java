/*
 * Overrides the scroll hook so that, after ScrollView has updated its own state, the new offsets
 * reach at most one registered callback.
 */
package com.ixrotra.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that reports each new scroll position to its callback.
 */
public class ObservableScrollView extends ScrollView {

    /**
     * Null until set; each setter call replaces the previous listener, and passing null stops the
     * reports.
     */
    private OnScrollChangedCallback mOnScrollChangedCallback;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnScrollChangedCallback != null) {
            // The old offsets are dropped, so the listener gets only the new left and top.
            mOnScrollChangedCallback.onScroll(l, t);
        }
    }

    public void setOnScrollChangedCallback(OnScrollChangedCallback onScrollChangedCallback) {
        mOnScrollChangedCallback = onScrollChangedCallback;
    }
}
