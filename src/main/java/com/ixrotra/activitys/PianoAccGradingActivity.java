/*
 * Lists the grading pieces for one category. The category id and screen title come from the
 * launching Intent. The id is posted as "typeId" and the JSON result array is parsed with Gson
 * into song beans. A new adapter is then attached to the list. A network failure shows a toast,
 * and a false success flag or bad JSON leaves the list empty.
 */
package com.ixrotra.activitys;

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
import com.ixrotra.Constants;
import com.ixrotra.R;
import com.ixrotra.adapters.PianoAccGradingSongAdapter;
import com.ixrotra.bean.PianoAccGradingSongBean;
import com.ixrotra.utils.MyLog;
import com.ixrotra.utils.VolleyUtils;
import com.synerel.fargao.project.wegit.ui.TCActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 考级曲目
 */
public class PianoAccGradingActivity extends TCActivity {
private ListView listView;
    /**
     * Category id from the "id" extra, sent as "typeId".
     */
    private String id;
    private String title;
    /**
     * Empty until the first successful reply, then replaced by the parsed list.
     */
    private List<PianoAccGradingSongBean> bean;
    private PianoAccGradingSongAdapter adapter;
    private RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pianoacc_grading);
        requestQueue = VolleyUtils.getQueue(this);
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        title = intent.getStringExtra("title");
        bean = new ArrayList<PianoAccGradingSongBean>();
        initView();
        doPost();
        // Runs after the request is queued; the reply arrives asynchronously, so the title is set
        // first.
        setTitle(title);
    }


    @Override
    public String onPageName() {
        // Fixed page name returned to TCActivity.
        return "考级曲目";
    }

    @Override
    public void initView() {
        listView = (ListView) findViewById(R.id.pianoacc_gradingSong_listview);

    }
    /**
     * Requests the pieces for the current category. Only a reply with success true changes the
     * list.
     */
    private void doPost() {
        StringRequest request = new StringRequest(Request.Method.POST, Constants.USING_LIBRARY + Constants.PAINOACC_GRADING, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                MyLog.e("ljw", "曲目" + response.toString());
                try {
                    JSONObject object = new JSONObject(response);
                    String errorCode = object.getString("errorCode");
                    String message = object.getString("message");
                    boolean success = object.getBoolean("success");
                    if (success) {
                        JSONArray result = object.getJSONArray("result");
                        Gson gson = new Gson();
                        Type type = new TypeToken<List<PianoAccGradingSongBean>>() {}.getType();
                        // Replaces the list instead of appending, and a new adapter is built for
                        // each successful reply.
                        bean = gson.fromJson(result.toString(), type);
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
                // On network failure only a "poor network" toast is shown, and the list keeps its
                // previous contents.
                Toast.makeText(PianoAccGradingActivity.this,"网络不给力",Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                map.put("typeId", id);
                return map;
            }
        };
        requestQueue.add(request);
    }
}
