/*
 * Base class for pages of the course detail pager. Each page inflates an empty container, and on
 * its first onCurrent it swaps in the layout named by its CourseDetailTab and calls
 * loadTabContent. tabLoaded guards this one-time load. setTab must run before the first onCurrent,
 * because inflateTabLayout reads tab.layoutId.
 */
package com.fenredex.gy.gy.course.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.gaoyuan.gylibrary.widget.nim.common.fragment.TabFragment;
import com.ixrotra.R;
import com.ixrotra.enums.CourseDetailTab;

public abstract class CourseDetailTabFragment extends TabFragment {
    private CourseDetailTab tab;
    private boolean tabLoaded = false;

    protected boolean isContentLoaded() {
        return tabLoaded;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.main_tab_fragment_container, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    public void setTab(CourseDetailTab tab) {
        this.tab = tab;
    }

    @Override
    public void onCurrent() {
        super.onCurrent();
        // Content loads only once: tabLoaded is set only after the layout inflates. A call made
        // while getView() is still null leaves it false, so a later onCurrent retries.
        if (tabLoaded == false && inflateTabLayout()) {
            tabLoaded = true;

            loadTabContent();
        }
    }

    protected abstract void loadTabContent();

    private boolean inflateTabLayout() {
        ViewGroup tabLayout = (ViewGroup) getView();
        if (tabLayout != null) {
            tabLayout.removeAllViewsInLayout(); // 先移除已有的layout
            View.inflate(tabLayout.getContext(), tab.layoutId, tabLayout);
        }
        // Returns false when called before the fragment's view exists.
        return tabLayout != null;
    }
}
