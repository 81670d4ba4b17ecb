/*
 * Shows the user's exchange records in a list that loads more rows when pulled up from the end,
 * one page per POST request. onCreate builds the list and adapter and then asks for page 0. Each
 * pull increments page and requests the next one. A successful response appends the parsed rows to
 * datas, which is the list the adapter draws from. A failure ends the loading indicator and steps
 * page back, so the next pull asks for the same page again. onResume and onPause report the start
 * and end of the page to the analytics agent under one shared name.
 */
package com.ixrotra.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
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
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;
import com.ixrotra.Constants;
import com.ixrotra.R;
import com.ixrotra.adapter.MyChangeAdapter;
import com.ixrotra.appliaciton.App;
import com.ixrotra.bean.MyJiFenChange;
import com.ixrotra.utils.VolleyUtils;
import com.ixrotra.activity.JiFenDetailActivity;
import com.ixrotra.activity.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyChangeActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    private PullToRefreshListView listView;
    /**
     * Rows shown by the list; the adapter is built on this same instance in initView, so rows
     * added here appear after notifyDataSetChanged, and assigning a new list would leave the
     * adapter showing the old one.
     */
    private List<MyJiFenChange> datas;
    /**
     * Page index sent as the "page" form field, starting at 0 for the first load, increased by the
     * refresh listener and stepped back when a load fails.
     */
    private int page = 0;
    private MyChangeAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_change);
        initView();
        // The session id goes into the URL path after ";jsessionid=", while the page number is
        // passed as text for the form body.
        downData(Constants.USING_LIBRARY + Constants.GET_MY_CHANGE+";jsessionid=" +App.jsessionid, page + "");
    }

    /**
     * The page argument shadows the field, so getParams sends the value captured when the request
     * was built, not whatever the field holds when Volley sends it.
     */
    private void downData(final String url, final String page) {
        StringRequest request = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject object = new JSONObject(response);
                            // getString and getBoolean throw JSONException when a key is absent,
                            // so a response missing any of these keys falls to the catch, which
                            // ends the loading indicator and steps the page back.
                            String errorCode = object.getString("errorCode");
                            String message = object.getString("message");
                            boolean success = object.getBoolean("success");
                            // Only a successful response adds rows.
                            if (success) {
                                JSONArray result = object.getJSONArray("result");
                                // The anonymous TypeToken subclass keeps the List<MyJiFenChange>
                                // element type for Gson, which a plain List.class would lose.
                                TypeToken<List<MyJiFenChange>> token = new TypeToken<List<MyJiFenChange>>() {
                                };
                                List<MyJiFenChange> list = new Gson().fromJson(result.toString(), token.getType());
                                // Rows are appended, never replaced, so each page adds to the rows
                                // already loaded.
                                datas.addAll(list);
                                adapter.notifyDataSetChanged();
                                // Every path, success or failure, must end the refresh; otherwise
                                // the loading footer stays visible and the next pull is not
                                // accepted.
                                listView.onRefreshComplete();
                            } else {
                                loadFailed();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            loadFailed();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loadFailed();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                // Form fields are the page number and App.soleId.
                map.put("page", page);
                map.put("soleId", App.soleId);
                return map;
            }
        };
        RequestQueue queue = VolleyUtils.getQueue(getApplicationContext());
        queue.add(request);
    }

    /**
     * Undoes the increment made by the refresh listener; for example, a failed pull for page 3
     * sets page back to 2, so the next pull requests 3 again, and a failed first load moves page
     * from 0 to -1 so the next pull requests 0.
     */
    private void loadFailed() {
        listView.onRefreshComplete();
        page--;
    }

    private void initView() {
        // datas must exist before the adapter is built, since the adapter is given this list.
        datas = new ArrayList<>();
        adapter = new MyChangeAdapter(datas, this);
        ((RelativeLayout) findViewById(R.id.back_VoucherActivity)).setOnClickListener(this);
        listView = (PullToRefreshListView) findViewById(R.id.jifen_my_change);
        listView.setShowIndicator(false);
        // Only pulling up from the bottom triggers onRefresh, which makes the list load further
        // pages rather than reload.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                page++;
                downData(Constants.USING_LIBRARY + Constants.GET_MY_CHANGE+";jsessionid=" +App.jsessionid, page + "");
            }
        });
        // Labels for the end (pull-up) loading layout; the three calls at 130 to 132 set the start
        // (pull-down) layout.
        listView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载...");
        listView.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
        listView.getLoadingLayoutProxy(false, true).setReleaseLabel("松开加载更多...");
        listView.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新...");
        listView.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在刷新...");
        listView.getLoadingLayoutProxy(true, false).setReleaseLabel("松开刷新...");
        listView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_VoucherActivity:
                finish();
                break;

        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is shifted by one before indexing datas, so position 1 maps to the first
        // record.
        String voucherId = datas.get(position - 1).getVoucherId();
        Intent intent = new Intent(this, JiFenDetailActivity.class);
        intent.putExtra("id", voucherId);
        startActivity(intent);


    }
    @Override
    public void onResume(){
        super.onResume();
        // Must be the same name as the one passed to onPageEnd in onPause so the analytics agent
        // pairs the two calls.
        MobclickAgent.onPageStart("我的兑换");
        MobclickAgent.onResume(this);
    }
    @Override
    public void onPause(){
        super.onPause();
        MobclickAgent.onPageEnd("我的兑换");
        MobclickAgent.onPause(this);
    }
}
