/*
 * Wraps CourseDirectoryFragment as the directory tab of the course detail pager. When the activity
 * is created, it builds the inner fragment, copies the PackageSubjectClassifyDto from its own
 * arguments into a new Bundle, and switches the fragment into tab_course_layout through the child
 * fragment manager. If no arguments were set, it shows a toast and closes the activity instead.
 */
package com.synerel.fargao.project.course.fragment;

import android.os.Bundle;

import com.synerel.fargao.project.wegit.util.ToastUtil;
import com.ixrotra.R;
import com.ixrotra.bean.PackageSubjectClassifyDto;

/**
 * 目录
 *
 */
public class CourseDirectoryTabFragment extends CourseDetailTabFragment {

    private CourseDirectoryFragment fragment;

    @Override
    protected void onInit() {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initFragment();
    }

    private void initFragment() {
        fragment = new CourseDirectoryFragment();
        fragment.setContainerId(R.id.tab_course_layout);
        Bundle bundle = new Bundle();
        // The parent screen sets these arguments; without them the activity is finished and the
        // method returns before the bundle is used.
        if (getArguments()==null){
            ToastUtil.show(getContext(),"数据异常, 请重新尝试");
            getActivity().finish();
            return;
        }
        bundle.putSerializable("PackageSubjectClassifyDto",(PackageSubjectClassifyDto) getArguments().getSerializable("PackageSubjectClassifyDto"));
        fragment.setArguments(bundle);
        switchFragment(fragment,getChildFragmentManager(),false);
    }

    @Override
    public void onCurrent() {
        super.onCurrent();
    }
}
