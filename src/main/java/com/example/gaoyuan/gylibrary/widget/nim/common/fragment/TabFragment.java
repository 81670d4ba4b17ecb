package com.example.gaoyuan.gylibrary.widget.nim.common.fragment;

/**
 * A page of a SlidingTabPagerAdapter. The adapter is its State and tells it whether it is the
 * page the pager shows; the adapter also calls onCurrent and the tab click hooks below.
 */
public abstract class TabFragment extends TFragment {

    public interface State {
        boolean isCurrent(TabFragment fragment);
    }

    private State state;

    public void setState(State state) {
        this.state = state;
    }

    public boolean isCurrent() {
        return state != null && state.isCurrent(this);
    }

    /**
     * The tab of this page was tapped while the page was already shown.
     */
    public void onCurrentTabClicked() {
    }

    /**
     * The tab of this page was double-tapped while the page was shown.
     */
    public void onCurrentTabDoubleTap() {
    }
}
