/*
 * Shows a list of course entries fetched from the server and sends a second request, both as
 * Volley POSTs queued from onCreate. onCreate first reads the course ids from the launching intent
 * and the stored user id, then queues downData and doPost. The ids must be read first because each
 * request's getParams reads those fields when the request is sent. Both responses are handled the
 * same way: on success the result is parsed, and errorCode 1003 or 1004 is passed to
 * App.otherUserLogin or App.notLogin. Page timing is reported to the analytics agent in onResume
 * and onPause.
 */
package com.ixrotra.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;
import com.ixrotra.Constants;
import com.ixrotra.R;
import com.ixrotra.appliaciton.App;
import com.ixrotra.bean.SecondLianer;
import com.ixrotra.utils.VolleyUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PianoTestActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {
    private ListView study_piano;
    private RequestQueue requestQueue;
    private String uid;
    private List<SecondLianer> datas;
    private RelativeLayout piano_improve_class;
    private ArrayAdapter adapter;
    private String pac_id, course_id, course_name, course_type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_piano_test);
        study_piano = (ListView) this.findViewById(R.id.study_piano);
        piano_improve_class = (RelativeLayout) this.findViewById(R.id.piano_improve_class);
        piano_improve_class.setOnClickListener(this);
        study_piano.setOnItemClickListener(this);
        Intent intent = getIntent();
        pac_id = intent.getStringExtra("pac_id");
        course_id = intent.getStringExtra("course_id");
        course_name = intent.getStringExtra("course_name");
        course_type = intent.getStringExtra("course_type");
        // Both requests below are added to this queue from VolleyUtils rather than to a queue
        // owned by the activity.
        requestQueue = VolleyUtils.getQueue(getApplicationContext());
        //获取用户的id
        SharedPreferences config = getSharedPreferences("config", MODE_PRIVATE);
        // uid is null when the "use_id" key has never been written to the "config" preferences.
        uid = config.getString("use_id", null);
        // Each URL carries the session id as a ;jsessionid= path parameter appended after the
        // endpoint constant.
        downData(Constants.USING_LIBRARY + Constants.LOOL_COURSE+";jsessionid="+ App.jsessionid);
        doPost(Constants.USING_LIBRARY+Constants.RECORD_LOOKS+";jsessionid="+ App.jsessionid);
    }

    private void downData(String url) {
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    // success, message, errorCode and result are read before success is checked. A
                    // reply missing any of them, or with a result that is not an array, throws
                    // JSONException, which is only logged, and the list is left without an
                    // adapter.
                    JSONObject object = new JSONObject(s);
                    boolean red = object.getBoolean("success");
                    String message = object.getString("message");
                    String errorCode = object.getString("errorCode");
                    JSONArray result = object.getJSONArray("result");
                    if(red){
                        // The anonymous TypeToken subclass keeps the generic List<SecondLianer>
                        // type, so Gson builds SecondLianer elements rather than maps.
                        TypeToken<List<SecondLianer>> typeToken = new TypeToken<List<SecondLianer>>() {
                        };
                        Gson gson = new Gson();
                        datas = gson.fromJson(result.toString(), typeToken.getType());
                        // This three-argument ArrayAdapter needs study_pinao_item to be a TextView
                        // and fills each row with the item's toString(), so SecondLianer.toString
                        // decides what a row shows.
                        adapter = new ArrayAdapter<SecondLianer>(PianoTestActivity.this, R.layout.study_pinao_item, datas);
                        study_piano.setAdapter(adapter);
                    }else if("1003".equals(errorCode)){
                        App.otherUserLogin(PianoTestActivity.this);
                    }else if("1004".equals(errorCode)){
                        App.notLogin(PianoTestActivity.this);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley calls getParams when it builds the POST body, so these entries hold the
                // field values at send time, after onCreate has read the intent.
                Map<String, String> map = new HashMap<String, String>();

                map.put("pac_id", pac_id);
                map.put("course_id", course_id);
                map.put("soleId", App.soleId);


                return map;
            }
        };
        requestQueue.add(request);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

    }
    private void doPost(String url){
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    // Unlike in downData, this reply's result must be a JSON object. The message
                    // and result read on success are kept only in locals.
                    JSONObject object = new JSONObject(s);
                    boolean red = object.getBoolean("success");
                    String errorCode = object.getString("errorCode");
                    JSONObject result;
                    String message;
                    if(red){
                         message = object.getString("message");
                         result = object.getJSONObject("result");
                    }else if("1003".equals(errorCode)){
                        App.otherUserLogin(PianoTestActivity.this);
                    }else if("1004".equals(errorCode)){
                        App.notLogin(PianoTestActivity.this);
                    }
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
                Map<String, String> map = new HashMap<String, String>();
                map.put("soleId", App.soleId);
                map.put("course_id", pac_id);
                return map;
            }
        };
        requestQueue.add(request);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Tapping the piano_improve_class area closes the activity.
            case R.id.piano_improve_class:
                finish();
                break;
        }
    }



    @Override
    public void onResume() {
        super.onResume();
        // The same page name is given to onPageStart and onPageEnd so the analytics agent can pair
        // them into one visit.
        MobclickAgent.onPageStart("钢琴提高班");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("钢琴提高班");
        MobclickAgent.onPause(this);
    }

}
