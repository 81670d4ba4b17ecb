/*
 * Course detail screen that first loads the package for the intent's subject classify id, then
 * shows it in CourseDetailFragment. onCreate shows a progress dialog, and initData reads the
 * extras and sends a Volley POST tagged with this activity. The reply is parsed: "success" adds
 * the fragment, while error codes 1003 and 1004 go to the two login flows. onDestroy cancels
 * tagged requests and releases video players. Back presses go to the player first. onResume and
 * onPause report page start and end to two analytics agents, under a name that includes the course
 * title.
 */
package com.synerel.fargao.project.course.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.baidu.mobstat.StatService;
import com.example.gaoyuan.gylibrary.widget.nim.common.activity.UI;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.synerel.fargao.project.course.fragment.CourseDetailFragment;
import com.synerel.fargao.project.wegit.TCApp;
import com.synerel.fargao.project.wegit.net.RequestAdapter;
import com.ixrotra.Constants;
import com.ixrotra.R;
import com.ixrotra.appliaciton.App;
import com.ixrotra.bean.PackageSubjectClassifyDto;
import com.ixrotra.utils.MyLog;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import org.json.JSONException;
import org.json.JSONObject;

public class NewCourseDetailActivity extends UI {

    /**
     * 0 when the intent has no "id" extra.
     */
    private long subjectClassifyId;
    private String courseDetailName;
    private ProgressDialog progressDialog = null;

    public static void start(Context context, long id, String courseDetailName) {
        Intent intent = new Intent();
        intent.setClass(context, NewCourseDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("courseDetailName", courseDetailName);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        setContentView(R.layout.activity_course_detail);
        // Not closed by outside touches; dismissed once the request completes or fails, or when the
        // screen is destroyed.
        progressDialog = new ProgressDialog(this);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        initData();
    }

    private void initFragment(PackageSubjectClassifyDto packageSubjectClassifyDto) {

        CourseDetailFragment courseDetailFragment = new CourseDetailFragment();
        courseDetailFragment.setContainerId(R.id.course_detail_container);
        Bundle bundle = new Bundle();
        bundle.putLong("id", subjectClassifyId);
        bundle.putSerializable("PackageSubjectClassifyDto", packageSubjectClassifyDto);
        courseDetailFragment.setArguments(bundle);
        switchContent(courseDetailFragment);

    }

    private void initData() {
        subjectClassifyId = getIntent().getLongExtra("id", 0);
        courseDetailName = getIntent().getStringExtra("courseDetailName");
        getRecommendSubjectList();
    }

    private void getRecommendSubjectList() {

        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                Constants.USING_LIBRARY + Constants.GET_NEW_PACKAGE_BY_SUBJECT_CLASSIFY_ID + RequestAdapter.getForMyParams()
                        + "&" + "subjectClassifyId=" + subjectClassifyId,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {

                        // Passes the raw reply to the parsing overload of the same name.
                        getRecommendSubjectList(s);

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // On a network failure, the dialog closes and a toast shows; nothing retries, so
                // the screen stays empty.
                progressDialog.dismiss();
                Toast.makeText(NewCourseDetailActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
            }
        });
        // The tag lets onDestroy cancel this request through cancelAll(this).
        stringRequest.setTag(this);
        TCApp.get().getRequestQueue().add(stringRequest);
    }

    /**
     * Expects JSON with a boolean "success" and a string "errorCode". When "success" is missing,
     * JSONException is thrown, caught and only printed; the progress dialog is dismissed first.
     */
    private void getRecommendSubjectList(String s) {
        MyLog.e("cccc", "888  " + s);
        progressDialog.dismiss();
        try {
            JSONObject jsonObject = new JSONObject(s);
            boolean success = jsonObject.getBoolean("success");
            // optString gives an empty string when the key is absent, so neither code branch
            // matches.
            String errorCode = jsonObject.optString("errorCode");
            if (success) {
                // A missing "result" throws JSONException, so no fragment is added.
                JSONObject result = jsonObject.getJSONObject("result");
                Gson gson = new Gson();
                PackageSubjectClassifyDto packageSubjectClassifyDto = gson.fromJson(result.toString(),
                        PackageSubjectClassifyDto.class);
                // The fragment is added only when Gson produced a dto.
                if (packageSubjectClassifyDto != null) {
                    refresh(packageSubjectClassifyDto);
                }
            } else if ("1003".equals(errorCode)) {
                App.otherUserLogin(this);
            } else if ("1004".equals(errorCode)) {
                App.notLogin(this);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void refresh(PackageSubjectClassifyDto packageSubjectClassifyDto) {

        initFragment(packageSubjectClassifyDto);
    }

    @Override
    protected void onDestroy() {
        // Pending requests are cancelled before the dialog closes, so no listener runs on a
        // destroyed screen.
        TCApp.get().getRequestQueue().cancelAll(this);
        progressDialog.dismiss();
        super.onDestroy();
        // Releases every JCVideoPlayer video, including ones the detail fragment started.
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // True when the player handled the press itself; the activity then stays open.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        onPageStartIsActivity();
    }

    @Override
    protected void onPause() {
        super.onPause();
        onPageEndIsActivity();
    }

    public String onPageName() {
        // Example: name "钢琴" gives "课程详情页-钢琴", and null gives "课程详情页". The result is never empty,
        // so both isEmpty checks always pass.
        return courseDetailName != null ? "课程详情页-" + courseDetailName : "课程详情页";
    }

    protected void onPageStartIsActivity() {
        if (!TextUtils.isEmpty(onPageName())) {
            // Start and end must use the same name; courseDetailName is set in initData before the
            // first onResume, so both calls match.
            MobclickAgent.onPageStart(onPageName());
            StatService.onPageStart(this, onPageName());
        }
    }

    protected void onPageEndIsActivity() {
        if (!TextUtils.isEmpty(onPageName())) {
            MobclickAgent.onPageEnd(onPageName());
            StatService.onPageEnd(this, onPageName());
        }
    }
}
