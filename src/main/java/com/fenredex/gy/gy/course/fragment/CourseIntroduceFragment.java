/*
 * Shows a package's introduction: onActivityCreated finds the text views, then binds the
 * PackageSubjectClassifyDto from the arguments to them. Tapping the teacher name opens
 * NewTeacherDetailActivity with the teacher id as a string extra. Analytics page start and end are
 * reported on resume and pause.
 */
package com.fenredex.gy.gy.course.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.gaoyuan.gylibrary.widget.nim.common.fragment.TFragment;
import com.umeng.analytics.MobclickAgent;
import com.ixrotra.R;
import com.ixrotra.activitys.NewTeacherDetailActivity;
import com.ixrotra.bean.PackageSubjectClassifyDto;

public class CourseIntroduceFragment extends TFragment implements View.OnClickListener {
    private PackageSubjectClassifyDto packageDto;

    private TextView introduceText;
    private TextView teachTargetText;
    private TextView summaryText;
    private TextView teacherNameText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_course_detail_introduce_layout, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The views must exist before loadArguments binds text to them.
        findViews();

        loadArguments();
    }

    private void loadArguments() {
        packageDto = (PackageSubjectClassifyDto) this.getArguments().getSerializable("PackageSubjectClassifyDto");
        bindData(packageDto);
    }

    private void findViews() {
        introduceText = (TextView) findView(R.id.tv_course_introduce_info);
        teachTargetText = (TextView) findView(R.id.tv_teach_target_info);
        summaryText = (TextView) findView(R.id.tv_summany);
        teacherNameText = (TextView) findView(R.id.tv_name);
        // Only the teacher name view gets a listener, and onClick dispatches on its id.
        teacherNameText.setOnClickListener(this);
    }

    private void bindData(PackageSubjectClassifyDto packageDto) {
        // The summany getter feeds the introduce view, and the package name feeds the tv_summany
        // view, so field names and view names do not line up one to one.
        introduceText.setText(packageDto.getPackageSubjectClassifySummany());
        teachTargetText.setText(packageDto.getPackageSubjectClassifyTeachtarget());
        teacherNameText.setText(packageDto.getPackageSubjectClassifyTeacherName());
        summaryText.setText(packageDto.getPackageSubjectClassifyName());
    }

    public void refresh() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_name:
                // Returns early when the package or teacher id is missing, since toString below
                // needs a non-null id.
                if (packageDto == null || packageDto.getPackageSubjectClassifyTeacherId()== null){
                    return;
                }

                // The id is sent as a String under "flag"; for example, id 15 becomes "15".
                String teacherId = packageDto.getPackageSubjectClassifyTeacherId().toString() ;
                Intent intent = new Intent(getActivity(), NewTeacherDetailActivity.class);
                intent.putExtra("flag",teacherId);
                getActivity().startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Start and end use the same page name so the analytics can pair them.
        MobclickAgent.onPageStart("课程简介");
    }

    @Override
    public void onPause() {
        super.onPause();

        MobclickAgent.onPageEnd("课程简介");
    }
}
