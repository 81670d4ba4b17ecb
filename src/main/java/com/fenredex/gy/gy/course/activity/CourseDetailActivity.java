/*
 * Shows the detail screen for one subject classify package. start() puts the id into the intent,
 * and onCreate reads it back and posts a request carrying it as a query parameter. A successful
 * response is parsed with org.json and Gson into a PackageSubjectClassifyDto, which is handed to a
 * CourseDetailFragement placed in course_detail_container. The subjectClassifyId field links the
 * intent read in initData to the URL built in requestPackageDetail, so initData must run before
 * the request. MobclickAgent is told of each resume and pause for session analytics.
 */
package com.fenredex.gy.gy.course.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.example.gaoyuan.gylibrary.widget.nim.common.activity.UI;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.ixrotra.Constants;
import com.ixrotra.R;
import com.ixrotra.bean.PackageSubjectClassifyDto;
import com.fenredex.gy.gy.course.fragment.CourseDetailFragement;

import org.json.JSONException;
import org.json.JSONObject;

public class CourseDetailActivity extends UI {

    private long subjectClassifyId;

    /**
     * Launches with the id under the "id" extra, which initData reads back. With
     * FLAG_ACTIVITY_SINGLE_TOP, an instance already at the top of the task is reused instead of a
     * second one being stacked.
     */
    public static void start(Context context, long subjectClassifyId) {
        Intent intent = new Intent();
        intent.setClass(context, CourseDetailActivity.class);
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
     * Passes the package as a Serializable argument under "PackageSubjectClassifyDto", the key
     * CourseDetailFragement reads back. The container id is set before addFragment so the fragment
     * lands in course_detail_container.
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
        // A missing extra yields 0, and the request is still sent with subjectClassifyId=0.
        subjectClassifyId = getIntent().getLongExtra("id", 0);

        requestPackageDetail();
    }

    private void requestPackageDetail() {
        // The id travels in the URL query string even though the method is POST; for id 42 the URL
        // ends in ?subjectClassifyId=42.
        StringRequest getSubjectPlanRequest = new StringRequest(StringRequest.Method.POST, Constants.USING_LIBRARY + Constants.GET_PACKAGE_BY_SUBJECT_CLASSIFY_ID + "?subjectClassifyId=" + subjectClassifyId, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                parseResponse(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        // The request queue is looked up with the application context rather than the activity
        // itself.
        com.android.volley.utils.VolleyUtils.getQueue(this.getApplicationContext()).add(getSubjectPlanRequest);
    }

    /**
     * The response is used only when "success" is true and "result" is an object. A JSONException
     * from malformed text or a missing key is caught and reported with a short toast, while
     * success=false falls through without any message.
     */
    private void parseResponse(String response) {
        try {
            JSONObject json = new JSONObject(response);
            boolean success = json.getBoolean("success");
            if (success) {
                JSONObject result = json.getJSONObject("result");

                Gson gson2 = new Gson();
                // Gson maps the result object's fields onto the DTO by name; toString()
                // re-serializes the org.json object so Gson can read it.
                PackageSubjectClassifyDto packageDto = gson2.fromJson(result.toString(), PackageSubjectClassifyDto.class);
                if (packageDto != null) {
                    onPackageLoaded(packageDto);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(this, "数据错误", Toast.LENGTH_SHORT).show();
        }
    }

    private void onPackageLoaded(PackageSubjectClassifyDto packageDto) {
        showDetailFragment(packageDto);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
