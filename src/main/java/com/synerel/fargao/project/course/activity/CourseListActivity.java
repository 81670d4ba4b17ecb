/*
 * Opens a screen titled with a course label and fills its frame with a CourseListGroupFragment;
 * start launches it from any Context.
 */
package com.synerel.fargao.project.course.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.synerel.fargao.project.wegit.ui.TCActivity;
import com.ixrotra.R;

public class CourseListActivity extends TCActivity {
    public static void start(Context context) {
        context.startActivity(new Intent(context, CourseListActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_list);
        setTitle("课程");
        CourseListGroupFragment courseListGroupFragment = CourseListGroupFragment.newInstance();
        // The fragment is given its container id before switchFragmentContent places it.
        courseListGroupFragment.setContainerId(R.id.frame_home_course_list);
        switchFragmentContent(courseListGroupFragment);
    }
}
