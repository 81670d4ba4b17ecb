/*
 * Hosts a CourseIntroduceFragment in this tab's child container and forwards the DTO from this
 * fragment's own arguments. If there are no arguments, it shows a toast and finishes the activity
 * instead.
 */
package com.synerel.fargao.project.course.fragment;

import android.os.Bundle;

import com.synerel.fargao.project.wegit.util.ToastUtil;
import com.ixrotra.R;
import com.ixrotra.bean.PackageSubjectClassifyDto;

public class CourseIntroduceTabFragment extends CourseDetailTabFragment {
    private CourseIntroduceFragment fragment;



    @Override
    protected void onInit() {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initFragment();
    }

    private void initFragment() {
        // With no arguments, this first call already shows the toast, finishes the activity and
        // returns null, so no child is added. When arguments exist, the second call builds a fresh
        // bundle for the child.
        if(createBundle()==null)
            return;
        fragment = new CourseIntroduceFragment();
        // The child goes into R.id.tab_course_layout through the child fragment manager, so it
        // lives and dies with this tab.
        fragment.setContainerId(R.id.tab_course_layout);
        fragment.setArguments(createBundle());
        switchFragment(fragment, getChildFragmentManager(), false);
    }

    private Bundle createBundle() {
        Bundle bundle=new Bundle();
        if(getArguments()==null){
            ToastUtil.show(getContext(),"数据异常, 请重新尝试");
            getActivity().finish();
            return null;
        }
        // If the key is missing, null is stored, and the child's refresh would then dereference
        // that null.
        bundle.putSerializable("PackageSubjectClassifyDto",(PackageSubjectClassifyDto)getArguments().getSerializable("PackageSubjectClassifyDto"));
        return bundle;
    }

    @Override
    public void onCurrent() {
        super.onCurrent();
    }
}
