/*
 * Follows the same flow as CourseDetailActivity against a different endpoint. start() stores the
 * subject classify id under "id", and onCreate reads it and posts a request carrying it in the
 * query string. A successful response becomes a PackageSubjectClassifyDto that
 * CourseDetailFragement renders in course_detail_container. Unlike that activity, a JSON error is
 * only printed, and no analytics calls are made on resume or pause.
 */
package com.fenredex.gy.gy.course.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.example.gaoyuan.gylibrary.widget.nim.common.activity.UI;
import com.google.gson.Gson;
import com.ixrotra.Constants;
import com.ixrotra.R;
import com.ixrotra.bean.PackageSubjectClassifyDto;
import com.fenredex.gy.gy.course.fragment.CourseDetailFragement;

import org.json.JSONException;
import org.json.JSONObject;

public class NewCourseDetailActivity extends UI {

    private long subjectClassifyId;

    /**
     * SINGLE_TOP reuses an instance already at the top of the task instead of stacking another
     * one.
     */
    public static void start(Context context, long subjectClassifyId) {
        Intent intent = new Intent();
        intent.setClass(context, NewCourseDetailActivity.class);
        intent.putExtra("id", subjectClassifyId);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_detail);

        initData();
    }

    /**
     * Hands the package to the fragment under the key CourseDetailFragement reads back; the
     * container id is set before addFragment.
     */
    private void showDetailFragment(PackageSubjectClassifyDto packageDto) {
        CourseDetailFragement courseDetailFragement = new CourseDetailFragement();
        courseDetailFragement.setContainerId(R.id.course_detail_container);

        Bundle args = new Bundle();
        args.putSerializable("PackageSubjectClassifyDto", packageDto);
        courseDetailFragement.setArguments(args);
        addFragment(courseDetailFragement);
    }

    private void initData() {
        // Defaults to 0 when the extra is missing, and the request still goes out with that value.
        subjectClassifyId = getIntent().getLongExtra("id", 0);

        requestPackageDetail();
    }

    private void requestPackageDetail() {
        // Targets GET_NEW_PACKAGE_BY_SUBJECT_CLASSIFY_ID with the id in the URL; for example, id 7
        // gives ...?subjectClassifyId=7.
        StringRequest getSubjectPlanRequest = new StringRequest(StringRequest.Method.POST, Constants.USING_LIBRARY + Constants.GET_NEW_PACKAGE_BY_SUBJECT_CLASSIFY_ID + "?subjectClassifyId=" + subjectClassifyId, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                parseResponse(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        com.android.volley.utils.VolleyUtils.getQueue(this.getApplicationContext()).add(getSubjectPlanRequest);
    }

    /**
     * Only a true "success" with an object "result" reaches the fragment, and a null DTO is
     * dropped. A JSONException is printed without any message to the user.
     */
    private void parseResponse(String response) {
        try {
            JSONObject json = new JSONObject(response);
            boolean success = json.getBoolean("success");
            if (success) {
                JSONObject result = json.getJSONObject("result");

                Gson gson2 = new Gson();
                PackageSubjectClassifyDto packageDto = gson2.fromJson(result.toString(), PackageSubjectClassifyDto.class);
                if (packageDto != null) {
                    onPackageLoaded(packageDto);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void onPackageLoaded(PackageSubjectClassifyDto packageDto) {
        showDetailFragment(packageDto);
    }

}
