/*
 * Pager page for the directory tab: once its activity is created, it adds a
 * CourseDirectoryFragment into tab_course_layout. It passes along the PackageSubjectClassifyDto
 * that CourseDetailFragement stored in this fragment's arguments; loadTabContent does nothing
 * here.
 */
package com.fenredex.gy.gy.course.fragment;

import android.os.Bundle;

import com.ixrotra.R;
import com.ixrotra.bean.PackageSubjectClassifyDto;

public class CourseDirectoryTabFragment extends CourseDetailTabFragment {
    private CourseDirectoryFragment directoryFragment;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        addDirectoryFragment();
    }

    @Override
    protected void loadTabContent() {
    }

    private void addDirectoryFragment() {
        directoryFragment = new CourseDirectoryFragment();
        directoryFragment.setContainerId(R.id.tab_course_layout);

        Bundle args = new Bundle();
        // Copies the package into a fresh bundle, so the child reads it under the same key without
        // sharing this fragment's arguments.
        args.putSerializable("PackageSubjectClassifyDto",(PackageSubjectClassifyDto) this.getArguments().getSerializable("PackageSubjectClassifyDto"));
        directoryFragment.setArguments(args);
        addChildFragment(directoryFragment, getChildFragmentManager(), false);
    }

    @Override
    public void onCurrent() {
        super.onCurrent();
    }
}
