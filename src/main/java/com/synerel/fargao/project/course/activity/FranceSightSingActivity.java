/*
 * Sight-singing screen that reads an id and a course name from its intent and gives them, under
 * the same keys, to FranceSightSingFragment in course_detail_container.
 */
package com.synerel.fargao.project.course.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;

import com.synerel.fargao.project.course.fragment.FranceSightSingFragment;
import com.synerel.fargao.project.wegit.ui.TCActivity;
import com.ixrotra.R;

/**
 * Description:  视唱Activity
 */

public class FranceSightSingActivity extends TCActivity {

    private long subjectClassifyId;
    private String courseDetailName;

    public static void start(Context context, long id, String courseDetailName) {
        Intent intent = new Intent();
        intent.setClass(context, FranceSightSingActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("courseDetailName", courseDetailName);
        // With single-top, if this screen is already on top the running instance is reused.
        // onCreate then doesn't run again, so the new extras aren't read.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        setContentView(R.layout.activity_course_detail);
        // A missing extra gives 0.
        subjectClassifyId = getIntent().getLongExtra("id", 0);
        courseDetailName = getIntent().getStringExtra("courseDetailName");
        FranceSightSingFragment franceSightSingFragment = FranceSightSingFragment.newInstance();
        franceSightSingFragment.setContainerId(R.id.course_detail_container);
        Bundle bundle = new Bundle();
        bundle.putLong("id", subjectClassifyId);
        bundle.putString("courseDetailName", courseDetailName);
        franceSightSingFragment.setArguments(bundle);
        switchFragmentContent(franceSightSingFragment);

    }
}
