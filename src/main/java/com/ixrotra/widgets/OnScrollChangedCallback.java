package com.ixrotra.widgets;

public interface OnScrollChangedCallback {
    /**
     * l, t: the new horizontal and vertical scroll position in pixels
     */
    void onScroll(int l, int t);
}
