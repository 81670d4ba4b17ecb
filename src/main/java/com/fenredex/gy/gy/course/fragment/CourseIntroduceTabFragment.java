/*
 * Pager page for the introduction tab: when its activity is created, it adds a
 * CourseIntroduceFragment into tab_course_layout. The child's bundle carries the
 * PackageSubjectClassifyDto that CourseDetailFragement stored in this fragment's arguments.
 * loadTabContent is empty, so all content comes from this child.
 */
package com.fenredex.gy.gy.course.fragment;

import android.os.Bundle;

import com.ixrotra.R;
import com.ixrotra.bean.PackageSubjectClassifyDto;

public class CourseIntroduceTabFragment extends CourseDetailTabFragment{
    private CourseIntroduceFragment introduceFragment;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        addIntroduceFragment();
    }

    @Override
    protected void loadTabContent() {
    }

    private void addIntroduceFragment() {
        introduceFragment = new CourseIntroduceFragment();
        introduceFragment.setContainerId(R.id.tab_course_layout);
        introduceFragment.setArguments(buildArguments());
        addChildFragment(introduceFragment, getChildFragmentManager(), false);
    }

    /**
     * Builds a new bundle instead of reusing this fragment's, copying only the package under the
     * key CourseIntroduceFragment reads.
     */
    private Bundle buildArguments() {
        Bundle args = new Bundle();
        args.putSerializable("PackageSubjectClassifyDto",(PackageSubjectClassifyDto) this.getArguments().getSerializable("PackageSubjectClassifyDto"));
        return args;
    }

    @Override
    public void onCurrent() {
        super.onCurrent();
    }
}
