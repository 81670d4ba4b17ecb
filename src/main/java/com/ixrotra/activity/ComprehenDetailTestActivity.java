/*
 * Prepares a detail screen. onCreate reads the theme id from the intent, the user id from the
 * "config" preferences under "use_id", and the shared Volley queue. downData posts both ids to the
 * given URL and parses the reply's "results" array into a list of YueLiFree stored in datas.
 * Resume and pause report page start and page end to the analytics library under a fixed page
 * name.
 */
package com.ixrotra.activity;

import android.content.SharedPreferences;
import android.os.Bundle;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;
import com.ixrotra.R;
import com.ixrotra.bean.YueLiFree;
import com.ixrotra.utils.VolleyUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ComprehenDetailTestActivity extends BaseActivity {

    private String uid;
    private String course_type_theme_id;
    private List<YueLiFree> datas;
    private RequestQueue requestQueue;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comprehen_detail_test);

        course_type_theme_id = getIntent().getStringExtra("course_type_theme_id");
        SharedPreferences sp = getSharedPreferences("config", MODE_PRIVATE);
        // uid is null when no value has been stored under that key.
        uid = sp.getString("use_id", null);
        // Passes the application context rather than the activity to the shared queue helper.
        requestQueue = VolleyUtils.getQueue(getApplicationContext());
    }


    private void downData(String uri) {
        StringRequest request = new StringRequest(Request.Method.POST, uri, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject obj = new JSONObject(response);
                    JSONArray arr = obj.getJSONArray("results");

                    TypeToken<List<YueLiFree>> typeToken = new TypeToken<List<YueLiFree>>() {
                    };
                    Gson gson = new Gson();
                    // datas is replaced as a whole; if the reply has no results array, the
                    // JSONException leaves the previous list in place.
                    datas = gson.fromJson(arr.toString(), typeToken.getType());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            // Network errors are ignored, so datas keeps its earlier value.
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("uid", uid);
                map.put("course_type_theme_id", course_type_theme_id);
                return map;
            }
        };

        requestQueue.add(request);
    }


    //下面的方法用于友盟的页面统计功能。
    @Override
    public void onResume() {
        super.onResume();
        // pageStart is paired with pageEnd in onPause under the same name.
        MobclickAgent.onPageStart("ComprehenDetailTestActivity"); //统计页面
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ComprehenDetailTestActivity");
        MobclickAgent.onPause(this);
    }


}
