/*
 * Activity that gathers the inputs for a theme's test data: course_type_theme_id from the Intent,
 * the user id stored under "use_id" in the "config" preferences, and the Volley queue from
 * VolleyUtils. downData POSTs the user id and theme id to a given URL and converts the response's
 * "results" array into a YueLiFree list with Gson. onResume and onPause report the page to
 * MobclickAgent.
 */
package com.ixrotra.activitys;

import android.content.Intent;
import android.os.Bundle;

import com.android.volley.AuthFailureError;
import com.android.volley.VolleyError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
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

    /**
     * Replaced wholesale by each successful parse in downData.
     */
    private List<YueLiFree> datas;
    private String course_type_theme_id;
    private RequestQueue requestQueue;
    private String uid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comprehen_detail_test);
        Intent it = getIntent();
                course_type_theme_id= it.getStringExtra("course_type_theme_id");
                // getString returns null when no user id has been stored, and that null is what
                // getParams later sends as "uid".
                uid=getSharedPreferences("config", MODE_PRIVATE).getString("use_id", null);
        requestQueue= VolleyUtils.getQueue(getApplicationContext());
    }

    /**
     * The caller supplies the full URL; only the form fields are fixed here.
     */
    private void downData(String url){
        // 1 = POST
        StringRequest request=new StringRequest(1, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jo=new JSONObject(s);
                    JSONArray arr=jo.getJSONArray("results");

                    // The anonymous TypeToken subclass keeps the generic List<YueLiFree> type at
                    // runtime, so Gson builds typed elements instead of maps.
                    TypeToken<List<YueLiFree>> tt=new TypeToken<List<YueLiFree>>() {
                    };
                    Gson g=new Gson();
                    datas=g.fromJson(arr.toString(),tt.getType());

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // The form body carries exactly two fields, uid and course_type_theme_id, read
                // from the fields when Volley builds the request.
                Map<String,String> maps=new HashMap<String,String>();
                maps.put("uid",uid);
                maps.put("course_type_theme_id",course_type_theme_id);

                return maps;
            }
        };
        requestQueue.add(request);

    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("ComprehenDetailTestActivity"); //统计页面
        MobclickAgent.onResume(this);          //统计时长
    }
    
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ComprehenDetailTestActivity");
        MobclickAgent.onPause(this);
    }
}
