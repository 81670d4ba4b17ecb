/*
 * Shows one branch school's details. onCreate reads the "id" extra, binds the views, then posts
 * that id with Volley. A JSON reply whose "success" is true is mapped by Gson into branchInfo, and
 * showBranch copies it into the views. A refused reply, a malformed reply or a network failure
 * only shows a toast. Each of the three link rows, when tapped, hands its URL and a fixed title to
 * AdDetailActivity.start.
 */
package com.ixrotra.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.synerel.fargao.project.wegit.ui.TCActivity;
import com.ixrotra.Constants;
import com.ixrotra.R;
import com.ixrotra.bean.BranchInfo;
import com.ixrotra.utils.GlideUtil;
import com.ixrotra.utils.VolleyUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分校详情，按 "id" 取 branchInfo/getBranchInfoById。师资、课程、风采三项是分校给的网页，
 * 没有网页的一项不显示。
 */
public class BranchDetailActivity extends TCActivity implements View.OnClickListener {
    /**
     * May be null when the extra is missing; getParams then sends an empty string.
     */
    private String id;
    /**
     * Null until a reply with "success" true is parsed; showBranch and onClick read it.
     */
    private BranchInfo branchInfo;
    private ImageView ivPic;
    private TextView tvName, tvAddress, tvIntroduction, tvTeacher, tvCourse, tvStyle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_branch_detail);
        setTitle("分校详情");
        id = getIntent().getStringExtra("id");
        // The views are looked up before the request is queued, so showBranch, which runs from the
        // async reply, has them to write into.
        initView();
        downData();
    }

    @Override
    public void initView() {
        ivPic = (ImageView) findViewById(R.id.iv_branch_detail_pic);
        tvName = (TextView) findViewById(R.id.tv_branch_detail_name);
        tvAddress = (TextView) findViewById(R.id.tv_branch_detail_address);
        tvIntroduction = (TextView) findViewById(R.id.tv_branch_detail_introduction);
        tvTeacher = (TextView) findViewById(R.id.tv_branch_detail_teacher);
        tvCourse = (TextView) findViewById(R.id.tv_branch_detail_course);
        tvStyle = (TextView) findViewById(R.id.tv_branch_detail_style);
        // The three rows share one listener; onClick tells them apart by view id.
        tvTeacher.setOnClickListener(this);
        tvCourse.setOnClickListener(this);
        tvStyle.setOnClickListener(this);
    }

    private void downData() {
        // The id goes as a POST form parameter from getParams, not in the URL. The address is
        // Constants.USING_LIBRARY joined with the path constant.
        StringRequest request = new StringRequest(Request.Method.POST, Constants.USING_LIBRARY + Constants.GETBRANCH_INFO_LIST_BY_ID,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // The reply must carry a "success" boolean, plus a "result" object on
                            // success or a "message" string otherwise. Any missing key throws
                            // JSONException and ends in the "数据异常" toast.
                            if (jsonObject.getBoolean("success")) {
                                // The "result" object is turned back into a string so Gson can map
                                // it onto BranchInfo.
                                branchInfo = new Gson().fromJson(jsonObject.getJSONObject("result").toString(), BranchInfo.class);
                                showBranch();
                            } else {
                                Toast.makeText(mContext, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(mContext, "数据异常", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Every Volley failure, such as a timeout, no connection or an error status, gets
                // this same toast, and nothing retries.
                Toast.makeText(mContext, "网络不给力", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                // A missing extra becomes an empty string rather than a null map value.
                params.put("id", id == null ? "" : id);
                return params;
            }
        };
        // The request runs off the main thread, and Volley delivers both callbacks on the main
        // thread, so they may touch views.
        VolleyUtils.getQueue(this).add(request);
    }

    private void showBranch() {
        // A reply that arrives while isActive is false leaves the views untouched.
        if (!isActive) return;
        // Replaces the fixed title set in onCreate with the branch's own name.
        setTitle(branchInfo.getName());
        tvName.setText(branchInfo.getName());
        tvAddress.setText(branchInfo.getAddress());
        tvIntroduction.setText(branchInfo.getIntroduction());
        GlideUtil.normLoadImage(this, branchInfo.getPic(), ivPic);
        // Only a null URL hides a row; an empty string leaves it visible.
        tvTeacher.setVisibility(branchInfo.getTeacherUrl() == null ? View.GONE : View.VISIBLE);
        tvCourse.setVisibility(branchInfo.getCourseUrl() == null ? View.GONE : View.VISIBLE);
        tvStyle.setVisibility(branchInfo.getTeacherStyleUrl() == null ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Each case passes the URL as the second argument to AdDetailActivity.start and the page
        // title as the third.
        switch (v.getId()) {
            case R.id.tv_branch_detail_teacher:
                AdDetailActivity.start(this, branchInfo.getTeacherUrl(), "师资力量");
                break;
            case R.id.tv_branch_detail_course:
                AdDetailActivity.start(this, branchInfo.getCourseUrl(), "课程设置");
                break;
            case R.id.tv_branch_detail_style:
                AdDetailActivity.start(this, branchInfo.getTeacherStyleUrl(), "教师风采");
                break;
        }
    }

    @Override
    protected String onPageName() {
        return "分校详情";
    }
}
