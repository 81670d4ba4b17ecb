/*
 * Shows the summary text of a course subject classify passed in the arguments. newInstance stores
 * the DTO, and onCreateView binds the single text view. onActivityCreated then reads the DTO and
 * sets its summary on that view. onDestroyView releases the bindings.
 */
package com.synerel.fargao.project.course.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.synerel.fargao.project.wegit.ui.TCFragment;
import com.ixrotra.R;
import com.ixrotra.bean.PackageSubjectClassifyDto;

/**
 * 功能描述：课程介绍
 */

public class CourseFeaturesIntroduceFragment extends TCFragment{
    @BindView(R.id.tv_course_introduce_info)
    TextView tvCourseIntroduceInfo;
    /**
     * Set in onCreateView and consumed in onDestroyView.
     */
    Unbinder unbinder;

    /**
     * The DTO must be Serializable, and its key has to match the one read in onActivityCreated.
     */
    public static CourseFeaturesIntroduceFragment newInstance(PackageSubjectClassifyDto packageSubjectClassifyDto) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("PackageSubjectClassifyDto",packageSubjectClassifyDto);
        CourseFeaturesIntroduceFragment courseFeaturesIntroduceFragment = new CourseFeaturesIntroduceFragment();
        courseFeaturesIntroduceFragment.setArguments(bundle);
        return courseFeaturesIntroduceFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_course_features_introduce_layout, container, false);
        unbinder = ButterKnife.bind(this, view);


        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs after onCreateView has bound tvCourseIntroduceInfo, so the text view exists
        // when the summary is set.
        PackageSubjectClassifyDto packageSubjectClassifyDto= (PackageSubjectClassifyDto) getArguments().getSerializable("PackageSubjectClassifyDto");
        // When there is no DTO, the text view keeps whatever its layout defines.
        if (packageSubjectClassifyDto==null){
            return;
        }
        tvCourseIntroduceInfo.setText(packageSubjectClassifyDto.getPackageSubjectClassifySummany());
    }

    @Override
    public String getFragmentTitle() {
        return "简介";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views once the fragment's view is gone.
        unbinder.unbind();
    }
}
