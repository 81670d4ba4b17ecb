package com.synerel.fargao.project.course.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.gaoyuan.gylibrary.widget.nim.common.fragment.TabFragment;
import com.ixrotra.R;
import com.synerel.fargao.project.course.enums.CourseDetailTab;

/**
 * A page of the course detail pager: CourseDetailTabPagerAdapter hands it its tab, and the first
 * time the page becomes current the tab's layout is inflated into it and onInit runs.
 */
public abstract class CourseDetailTabFragment extends TabFragment {

    private CourseDetailTab tab;

    private boolean tabLoaded = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.main_tab_fragment_container, container, false);
    }

    public void attachTabData(CourseDetailTab tab) {
        this.tab = tab;
    }

    @Override
    public void onCurrent() {
        super.onCurrent();
        if (!tabLoaded && inflateTabLayout()) {
            tabLoaded = true;
            onInit();
        }
    }

    protected abstract void onInit();

    private boolean inflateTabLayout() {
        ViewGroup tabLayout = (ViewGroup) getView();
        if (tabLayout != null) {
            tabLayout.removeAllViewsInLayout();
            View.inflate(tabLayout.getContext(), tab.layoutId, tabLayout);
        }
        return tabLayout != null;
    }
}
