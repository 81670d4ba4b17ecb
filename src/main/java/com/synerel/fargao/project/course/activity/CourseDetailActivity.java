/*
 * Shows the detail of one course classification. The caller passes an id and a flag, and the
 * activity posts that id to the package-by-subject-classify endpoint with Volley. It parses the
 * JSON reply into a PackageSubjectClassifyDto and hands it, together with the flag, to a
 * CourseDetailFragment placed in the layout container. The id travels in the Intent, while the
 * flag sits in a static field that is read only when the fragment arguments are built. A failed
 * reply either routes to App.otherUserLogin for error code 1003 or shows a toast, and
 * JCVideoPlayer is released on destroy and given first chance at the back press.
 */
package com.synerel.fargao.project.course.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.example.gaoyuan.gylibrary.widget.nim.common.activity.UI;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.synerel.fargao.project.course.fragment.CourseDetailFragment;
import com.synerel.fargao.project.wegit.TCApp;
import com.synerel.fargao.project.wegit.util.ToastUtil;
import com.ixrotra.Constants;
import com.ixrotra.R;
import com.ixrotra.appliaciton.App;
import com.ixrotra.bean.PackageSubjectClassifyDto;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import org.json.JSONException;
import org.json.JSONObject;

public class CourseDetailActivity extends UI {

    private long subjectClassifyId;
    /**
     * Static, so every instance shares it; the fragment gets whatever value the most recent start
     * call stored at the moment initFragment runs.
     */
    private static String flag;


    public static void start(Context context, long id, String flag) {
        CourseDetailActivity.flag = flag;
        Intent intent = new Intent();
        intent.setClass(context, CourseDetailActivity.class);
        // Read back in initData, with a default of 0 when the extra is missing.
        intent.putExtra("id", id);
        // SINGLE_TOP keeps a second start from stacking a new copy when this activity is already
        // on top of its task.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_detail);
        initData();
    }

    private void initFragment(PackageSubjectClassifyDto packageSubjectClassifyDto) {
        CourseDetailFragment fragment = new CourseDetailFragment();
        fragment.setContainerId(R.id.course_detail_container);
        Bundle bundle = new Bundle();
        bundle.putSerializable("PackageSubjectClassifyDto", packageSubjectClassifyDto);
        bundle.putString("flag", flag);
        fragment.setArguments(bundle);
        switchContent(fragment);
    }

    private void initData() {
        subjectClassifyId = getIntent().getLongExtra("id", 0);
        getRecommendSubjectList();
    }

    private void getRecommendSubjectList() {
        // The id is sent as a query parameter on a POST; Volley delivers the reply or error to the
        // listeners below on the main thread.
        StringRequest recommendSubject = new StringRequest(Request.Method.POST,
                Constants.USING_LIBRARY + Constants.GET_PACKAGE_BY_SUBJECT_CLASSIFY_ID + "?subjectClassifyId=" + subjectClassifyId,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String responseString) {

                        getRecommendSubjectList(responseString);

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        ToastUtil.show(CourseDetailActivity.this, "数据错误");
                    }
                });
        TCApp.get().getRequestQueue().add(recommendSubject);
    }

    private void getRecommendSubjectList(String result) {

        try {
            JSONObject jObject = new JSONObject(result);
            // getString on the next line throws when errorCode is absent, so a reply without that
            // key lands in the catch block and shows the data-error toast even if success is true.
            boolean success = jObject.getBoolean("success");
            String errorCode = jObject.getString("errorCode");

            if (success) {
                JSONObject resultJson = jObject.getJSONObject("result");
                PackageSubjectClassifyDto json = new Gson().fromJson(resultJson.toString(), PackageSubjectClassifyDto.class);
                if (json != null) {
                    refresh(json);
                }
            } else {
                // Error code 1003 goes to App.otherUserLogin instead of a toast; any other failure
                // shows the server's message, or an empty string when the reply has none.
                if ("1003".equals(errorCode)) {
                    App.otherUserLogin(this);
                } else {
                    ToastUtil.show(this, jObject.optString("message"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtil.show(this, "数据错误");
        }
    }


    private void refresh(PackageSubjectClassifyDto packageSubjectClassifyDto) {
        initFragment(packageSubjectClassifyDto);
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees any player still holding video when the screen goes away.
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // When the video player consumes the back press, the activity stays open.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }
}
