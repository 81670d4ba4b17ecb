/*
 * Shows the songs for one grading level. onCreate reads the "id" and "title" extras that
 * PianoAccGradingListActivity sets from the tapped row, then posts typeId=id and fills the
 * ListView from the JSON result array. The adapter is installed only after a successful response,
 * so the list stays empty until then, or for good on failure.
 */
package com.ixrotra.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.synerel.fargao.project.accompaniment.wegit.PianoAccAudioAnimationActivity;
import com.ixrotra.Constants;
import com.ixrotra.R;
import com.ixrotra.adapter.PianoAccGradingSongAdapter;
import com.ixrotra.bean.PianoAccGradingSongBean;
import com.ixrotra.utils.MyLog;
import com.ixrotra.utils.VolleyUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 钢琴阶级歌曲
 */
public class PianoAccGradingActivity extends PianoAccAudioAnimationActivity {
    private String id;
    private ListView listView;
    private PianoAccGradingSongAdapter adapter;
    private List<PianoAccGradingSongBean> bean;
    private String title;
    private RequestQueue requestQueue;
    private String type;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and the list view looked up before super.onCreate, so the views
        // already exist when the base onCreate runs.
        setContentView(R.layout.activity_pianoacc_grading);
        requestQueue = VolleyUtils.getQueue(this);
        initView();
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        title = intent.getStringExtra("title");
        super.onCreate(savedInstanceState);
        setTitle(title);
        // Without an id no request is sent and the list stays empty.
        if (id!=null) {
            doPost();
        }
    }
    @Override
    public void initView(){
        bean = new ArrayList<PianoAccGradingSongBean>();
        listView = (ListView) findViewById(R.id.pianoacc_gradingSong_listview);
    }
    private void doPost() {
        StringRequest request = new StringRequest(Request.Method.POST, Constants.USING_LIBRARY + Constants.PAINOACC_GRADING,     new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                MyLog.e("ljw","曲目"+s.toString());
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String errcode = jsonObject.getString("errorCode");
                    String message = jsonObject.getString("message");
                    Boolean result = jsonObject.getBoolean("success");
                    // When success is false nothing changes. If result is not an array,
                    // getJSONArray throws and the catch only logs it.
                    if(result){
                        JSONArray jsonResult = jsonObject.getJSONArray("result");
                        Gson gson = new Gson();
                        TypeToken<List<PianoAccGradingSongBean>> typeToken = new TypeToken<List<PianoAccGradingSongBean>>(){};
                        // Gson maps each array element to one bean and replaces the empty list
                        // created in initView.
                        bean = gson.fromJson(jsonResult.toString(),typeToken.getType());
                        adapter = new PianoAccGradingSongAdapter(PianoAccGradingActivity.this,bean);
                        adapter.setData(bean);
                        listView.setAdapter(adapter);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Only network or HTTP failures reach this toast; parse failures are just logged.
                Toast.makeText(PianoAccGradingActivity.this,"网络不给力",Toast.LENGTH_SHORT).show();
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String,String> params = new HashMap<>();
                // The id from the list screen is sent as the typeId form field.
                params.put("typeId", id);
                return params;
            }
        };
        requestQueue.add(request);
    }
    /**
     * Supplies this screen's page name to the base activity.
     */
    @Override
    public String onPageName() {
        return "考级曲目";
    }
}
