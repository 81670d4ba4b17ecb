/*
 * Shows a list of CourseMusic items in a ListView. newInstance puts the list into the fragment
 * arguments, and onCreateView inflates the layout and binds listView. onActivityCreated then runs
 * init, which reads the list back and attaches a TAdapter. That adapter asks this fragment, as its
 * delegate, which view holder and how many view types to use. onDestroyView releases the view
 * bindings.
 */
package com.synerel.fargao.project.main.home.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.gaoyuan.gylibrary.widget.nim.common.adapter.TAdapter;
import com.example.gaoyuan.gylibrary.widget.nim.common.adapter.TAdapterDelegate;
import com.example.gaoyuan.gylibrary.widget.nim.common.adapter.TViewHolder;
import com.synerel.fargao.project.main.home.viewholder.HomeFeaturesCourseViewHolder;
import com.synerel.fargao.project.wegit.ui.TCFragment;
import com.ixrotra.R;
import com.ixrotra.bean.CourseMusic;

import java.io.Serializable;
import java.util.List;

public class HomeFeaturesCourseFragment extends TCFragment implements TAdapterDelegate {
    @BindView(R.id.listView)
    ListView listView;
    Unbinder unbinder;

    private List<CourseMusic> mRecommendSubjects;
    private HomeFeaturesCourseFragmentAdapter mAdapter;


    /**
     * The list is cast to Serializable before storing, so it must be a Serializable implementation
     * such as ArrayList or the cast throws; a null list passes and is read back as null.
     */
    public static HomeFeaturesCourseFragment newInstance(List<CourseMusic> recommendSubjects) {
        Bundle bundle = new Bundle();
        HomeFeaturesCourseFragment fragment = new HomeFeaturesCourseFragment();
        bundle.putSerializable("recommendSubjects", (Serializable) recommendSubjects);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_features_course, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so listView is already bound when init uses it.
        init();
    }

    private void init() {
        // Reads back under the same key that newInstance used; a fragment created without
        // newInstance has no arguments, and getArguments() then returns null here.
        mRecommendSubjects = (List<CourseMusic>) getArguments().getSerializable("recommendSubjects");
        mAdapter = new HomeFeaturesCourseFragmentAdapter(mFragmentContext, mRecommendSubjects, HomeFeaturesCourseFragment.this);
        listView.setAdapter(mAdapter);
    }

    @Override
    public Class<? extends TViewHolder> viewHolderAtPosition(int position) {
        return HomeFeaturesCourseViewHolder.class;
    }

    @Override
    public boolean enabled(int position) {
        // Reports every row as disabled to the adapter.
        return false;
    }

    @Override
    public int getViewTypeCount() {
        // One view type, matching the single view holder class returned above.
        return 1;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public class HomeFeaturesCourseFragmentAdapter extends TAdapter<CourseMusic> {
        public HomeFeaturesCourseFragmentAdapter(Context context, List<CourseMusic> subjects, TAdapterDelegate delegate) {
            super(context, subjects, delegate);
        }
    }
}
