/*
 * Lists the grading categories for the "type" extra and opens PianoAccGradingActivity for the
 * tapped row. onCreate posts type to the grading-list endpoint. A successful response replaces
 * bean with the parsed array and installs a new adapter over that same list, and the item click
 * reads rows back from it, so the rows and the clicks stay in step. On failure the empty list and
 * the missing adapter remain, and network errors also show a toast.
 */
package com.ixrotra.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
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
import com.synerel.fargao.project.main.JPush.TagsKeyEnum;
import com.ixrotra.Constants;
import com.ixrotra.R;
import com.ixrotra.adapter.PianoAccGradingListAdapter;
import com.ixrotra.bean.PianoAccGradingListBean;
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
 * 钢琴考级列表
 */
public class PianoAccGradingListActivity extends PianoAccAudioAnimationActivity {

    private ListView listView;
    private PianoAccGradingListAdapter adapter;
    private RequestQueue requestQueue ;
    private String type;
    private List<PianoAccGradingListBean> bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The request is queued before super.onCreate, but Volley delivers the response on the
        // main thread, so the callback runs only after onCreate returns.
        setContentView(R.layout.activity_pianoacc_gradinglist);
        requestQueue = VolleyUtils.getQueue(this);
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        // Starts as an empty list so bean is never null before a response arrives.
        bean = new ArrayList<PianoAccGradingListBean>();
        initView();
        doPost();
        super.onCreate(savedInstanceState);
        setTitle("考级曲目");
    }

    @Override
    public void initView(){
        listView = (ListView) findViewById(R.id.pianoacc_grading_listview);
        // position indexes bean, which is the same list given to the adapter, so row n opens entry
        // n.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                Intent intent = new Intent(PianoAccGradingListActivity.this, PianoAccGradingActivity.class);
                // "id" and "title" are the keys PianoAccGradingActivity reads; the id is sent
                // there as typeId and the name becomes its title.
                intent.putExtra("id",bean.get(position).getId().toString());
                intent.putExtra("title",bean.get(position).getName().toString());
                startActivity(intent);
            }
        });
    }


    private void doPost() {
        StringRequest request = new StringRequest(Request.Method.POST, Constants.USING_LIBRARY + Constants.PAINOACC_GRADINGList,     new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                MyLog.e("ljw","1"+s.toString());
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String errcode = jsonObject.getString("errorCode");
                    String message = jsonObject.getString("message");
                    Boolean result = jsonObject.getBoolean("success");
                    // When success is false nothing changes and no adapter is set, so the list
                    // shows no rows.
                    if(result){
                        JSONArray jsonResult = jsonObject.getJSONArray("result");
                        Gson gson = new Gson();
                        TypeToken<List<PianoAccGradingListBean>> typeToken = new TypeToken<List<PianoAccGradingListBean>>(){};
                        // Replaces bean wholesale; the click listener reads the new list because
                        // it looks up the field on every click.
                        bean = gson.fromJson(jsonResult.toString(),typeToken.getType());
                        adapter = new PianoAccGradingListAdapter(PianoAccGradingListActivity.this,bean);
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
                // Only network or HTTP failures reach this toast; JSON errors are just logged.
                Toast.makeText(PianoAccGradingListActivity.this,"网络不给力",Toast.LENGTH_SHORT).show();
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String,String> params = new HashMap<>();
                // Sends the "type" extra from the intent unchanged.
                params.put("type",type);
                return params;
            }
        };
        requestQueue.add(request);
    }

    /**
     * Supplies the tag key for the grading screen to the base activity.
     */
    @Override
    protected String getJPushKey() {
        return TagsKeyEnum.TAGS_PIANO_GRADING_TEST.getKey();
    }

    @Override
    protected String onPageName() {
        return "考级列表";
    }
}
