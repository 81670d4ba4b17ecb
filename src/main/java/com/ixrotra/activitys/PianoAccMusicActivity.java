/*
 * Shows the songs for one grading item and plays the tapped song. onCreate reads the "type" and
 * "title" extras, binds the ListView, posts type to the grading-list endpoint and sets the screen
 * title. A successful reply is parsed into PianoAccMusicListBean objects and bound through a new
 * adapter. Only then is the item-click listener attached. A tap passes the adapter's item at that
 * position to MusicPlayerActivity.launch with the mode "normal". onResume and onPause report the
 * page to MobclickAgent.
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
import com.ixrotra.adapters.PianoAccMusicAdapter;
import com.ixrotra.bean.PianoAccMusicListBean;
import com.ixrotra.utils.VolleyUtils;
import com.fenredex.gy.gy.accompaniment.activity.MusicPlayerActivity;
import com.synerel.fargao.project.wegit.ui.TCActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 参加考级歌曲如列表
 */
public class PianoAccMusicActivity extends TCActivity implements AdapterView.OnItemClickListener{

    /**
     * Holds the "type" extra, not an "id" extra, and is sent as the "type" request parameter.
     */
    private String id;
    private ListView listView;
    private List<PianoAccMusicListBean> bean;
    private PianoAccMusicAdapter adapter;
    private String title;
    private RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This layout must contain pianoacc_gradingSong_listview, because initView looks it up
        // right after this call.
        setContentView(R.layout.activity_pianoacc_grading);
        requestQueue = VolleyUtils.getQueue(this);
        Intent intent = getIntent();
        id = intent.getStringExtra("type");
        title = intent.getStringExtra("title");
        bean = new ArrayList<>();
        initView();
        doPost();
        // Runs after doPost has only queued the request, so the title appears before any data
        // arrives.
        setTitle(title);
    }

    @Override
    public void initView() {
        listView = (ListView) findViewById(R.id.pianoacc_gradingSong_listview);
    }

    private void doPost() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constants.USING_LIBRARY
                + Constants.PAINOACC_GRADINGList,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        try {
                            JSONObject json = new JSONObject(s);
                            // A missing errorCode, message or success key throws JSONException.
                            // The list then stays empty and the network toast is shown.
                            String errorCode = json.getString("errorCode");
                            String message = json.getString("message");
                            boolean success = json.getBoolean("success");
                            if (success) {
                                JSONArray result = json.getJSONArray("result");
                                Gson gson = new Gson();
                                TypeToken<List<PianoAccMusicListBean>> token = new TypeToken<List<PianoAccMusicListBean>>() {
                                };
                                // Gson maps the re-serialized array into beans. The anonymous
                                // TypeToken keeps the List element type through erasure.
                                bean = gson.fromJson(result.toString(), token.getType());
                                adapter = new PianoAccMusicAdapter(PianoAccMusicActivity.this, bean);
                                adapter.setData(bean);
                                listView.setAdapter(adapter);
                                // The listener is attached only after a successful load.
                                // onItemClick reads from adapter, which stays null until this
                                // point.
                                listView.setOnItemClickListener(PianoAccMusicActivity.this);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A reply that is not valid JSON, or lacks a key, gets the same
                            // message as a real network failure. The two cases look the same to
                            // the user.
                            Toast.makeText(PianoAccMusicActivity.this, "网络不给力", Toast.LENGTH_SHORT).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        Toast.makeText(PianoAccMusicActivity.this, "网络不给力", Toast.LENGTH_SHORT).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("type", id);
                return map;
            }
        };
        requestQueue.add(stringRequest);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name must stay the same in onPause so analytics can pair the start and end
        // events.
        MobclickAgent.onPageStart("流行歌曲");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("流行歌曲");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast requires PianoAccMusicAdapter.getItem to return the bean for that row. "normal"
        // is passed through to the player unchanged.
        MusicPlayerActivity.launch(this, (PianoAccMusicListBean) adapter.getItem(position), "normal");
    }

}
