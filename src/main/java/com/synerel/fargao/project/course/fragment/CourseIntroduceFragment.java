/*
 * Fills a course introduction page from a serialized DTO in the arguments: summary, teaching
 * target, teacher name and classify name. Tapping the teacher name opens the teacher detail
 * screen. findViews runs before initData in onActivityCreated, because refresh writes straight
 * into the views it looks up. onResume and onPause report the start and end of the page to the
 * analytics agent under one page name.
 */
package com.synerel.fargao.project.course.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.gaoyuan.gylibrary.widget.nim.common.fragment.TFragment;
import com.umeng.analytics.MobclickAgent;
import com.ixrotra.R;
import com.ixrotra.activity.NewTeacherDetailActivity;
import com.ixrotra.bean.PackageSubjectClassifyDto;

public class CourseIntroduceFragment extends TFragment implements View.OnClickListener{

    private TextView tv_course_introduce_info;
    private TextView tv_teach_target_info;
    private TextView tv_summany;
    private TextView tv_name;
    /**
     * Kept after refresh, so that onClick can later read the teacher id.
     */
    private PackageSubjectClassifyDto result;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout parameters are not resolved against
        // the container.
        View view = inflater.inflate(R.layout.fragment_course_detail_introduce_layout, null);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        findViews();
        initData();
    }

    private void initData() {
        // refresh dereferences this DTO without a null check, so the arguments must carry it under
        // "PackageSubjectClassifyDto".
        result = (PackageSubjectClassifyDto) getArguments().getSerializable("PackageSubjectClassifyDto");
        refresh(result);
    }

    private void findViews() {
        tv_course_introduce_info = (TextView) findView(R.id.tv_course_introduce_info);
        tv_teach_target_info = (TextView) findView(R.id.tv_teach_target_info);
        tv_summany = (TextView) findView(R.id.tv_summany);
        tv_name = (TextView) findView(R.id.tv_name);
        // Only the teacher name view has a click listener, so it is the only case onClick handles.
        tv_name.setOnClickListener(this);
    }

    private void refresh(PackageSubjectClassifyDto result) {
        // Each DTO field goes to its own view; note that tv_summany receives the classify name,
        // not the summary.
        tv_course_introduce_info.setText(result.getPackageSubjectClassifySummany());
        tv_teach_target_info.setText(result.getPackageSubjectClassifyTeachtarget());
        tv_name.setText(result.getPackageSubjectClassifyTeacherName());
        tv_summany.setText(result.getPackageSubjectClassifyName());
    }

    public void onCurrent() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_name:
                // Nothing happens if the DTO or its teacher id is missing.
                if(result==null)
                    return;
                if(result.getPackageSubjectClassifyTeacherId()==null)
                    return;
                // The teacher id is passed as a string extra under the key "id", whatever its
                // boxed type.
                String id=result.getPackageSubjectClassifyTeacherId().toString();
                Intent intent=new Intent(getActivity(),NewTeacherDetailActivity.class);
                intent.putExtra("id",id);
                getActivity().startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pairs with onPageEnd in onPause, and uses the same page name so the analytics agent can
        // match start and end.
        MobclickAgent.onPageStart("课程简介");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("课程简介");
    }
}
