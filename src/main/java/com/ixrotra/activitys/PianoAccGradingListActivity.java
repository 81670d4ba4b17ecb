/*
 * Fetches the grading entries for one category and shows them as a tappable list that leads to a
 * detail screen. onCreate reads the "type" extra and shared Volley queue before calling doPost,
 * because getParams reads the type field when Volley builds the POST body. On a successful reply,
 * onResponse replaces bean with the parsed list and hands that same list to a new adapter. Tapping
 * a row indexes into bean and opens PianoAccGradingActivity with that row's id and name. onResume
 * and onPause bracket the page for MobclickAgent analytics under one fixed page name.
 */
package com.ixrotra.activitys;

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
import com.umeng.analytics.MobclickAgent;
import com.ixrotra.Constants;
import com.ixrotra.R;
import com.ixrotra.adapters.PianoAccGradingListAdapter;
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
 * 钢琴伴奏————考级列表界面
 */
public class PianoAccGradingListActivity extends BaseActivity implements View.OnClickListener {
    private ListView listView;
    /**
     * Starts as an empty list so the field is never null, and is replaced wholesale on each
     * successful reply. Item clicks index into this list, so it must stay the list the adapter
     * shows.
     */
    private List<PianoAccGradingListBean> bean;
    private String type;
    private PianoAccGradingListAdapter adapter;
    private RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pianoacc_gradinglist);
        // Comes from VolleyUtils rather than a new queue, and this activity never stops it.
        requestQueue = VolleyUtils.getQueue(this);
        Intent intent = getIntent();
        // May be null when the caller gives no "type" extra; the value is still put into the
        // request parameters unchanged.
        type = intent.getStringExtra("type");
        bean = new ArrayList<>();
        initView();
        doPost();
    }

    private void initView() {
        findViewById(R.id.pianoacc_grading_back).setOnClickListener(this);
        listView = (ListView) findViewById(R.id.pianoacc_grading_listview);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(PianoAccGradingListActivity.this, PianoAccGradingActivity.class);
                // Position maps straight onto bean because onResponse passed this exact list to
                // the adapter. For example, tapping the third row reads bean.get(2).
                intent.putExtra("id", bean.get(position).getId().toString());
                intent.putExtra("title", bean.get(position).getName().toString());
                startActivity(intent);
            }
        });
    }

    private void doPost() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constants.USING_LIBRARY
                + Constants.PAINOACC_GRADINGList,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        MyLog.e("ljw",1+s.toString());
                        try {
                            JSONObject json = new JSONObject(s);
                            // getString and getBoolean throw JSONException when a key is missing,
                            // and the catch below only prints the stack trace. The list then stays
                            // without an adapter and the user sees no message.
                            String errorCode = json.getString("errorCode");
                            String message = json.getString("message");
                            boolean success = json.getBoolean("success");
                            if (success) {
                                JSONArray result = json.getJSONArray("result");
                                Gson gson = new Gson();
                                TypeToken<List<PianoAccGradingListBean>> token = new TypeToken<List<PianoAccGradingListBean>>() {
                                };
                                // The JSON array is turned back into a string so Gson can map it.
                                // The anonymous TypeToken subclass keeps the generic List type
                                // that erasure would otherwise lose.
                                bean = gson.fromJson(result.toString(), token.getType());
                                adapter = new PianoAccGradingListAdapter(PianoAccGradingListActivity.this, bean);
                                adapter.setData(bean);
                                // Setting a fresh adapter replaces any earlier one, so a repeated
                                // reply redraws the whole list.
                                listView.setAdapter(adapter);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // Any Volley failure, such as a timeout or an HTTP error, gets this one
                        // short toast, and the list is left as it was.
                        Toast.makeText(PianoAccGradingListActivity.this, "网络不给力", Toast.LENGTH_SHORT).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("type", type);
                return map;
            }
        };
        requestQueue.add(stringRequest);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pianoacc_grading_back:
                finish();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name here must match the one in onPause so the analytics start and end events
        // pair up.
        MobclickAgent.onPageStart("考级列表");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("考级列表");
        MobclickAgent.onPause(this);
    }
}
