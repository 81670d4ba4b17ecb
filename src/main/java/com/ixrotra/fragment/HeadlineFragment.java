/*
 * Shows a pull-to-refresh list of information items of type "1", fetched by POST from the
 * queryInformationList endpoint through a shared Volley queue. Each fetch starts by setting action
 * to one of four kinds (first load, pull-up, pull-down, return to page) and then calling
 * queryInformationList. The kind decides which form fields getParams sends and how onResponse
 * merges the parsed result into list. list is handed to the adapter once, and responses change it
 * in place before calling notifyDataSetChanged. The refresh callbacks and responses advance page
 * and requestTime, and each request reads them when it is sent.
 */
package com.ixrotra.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;
import com.ixrotra.Constants;
import com.ixrotra.R;
import com.ixrotra.activity.InformationDetailActivity;
import com.ixrotra.adapter.InformationAdapter;
import com.ixrotra.bean.Information;
import com.ixrotra.utils.VolleyUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HeadlineFragment extends BaseFragment {
    private List<Information> list;
    private PullToRefreshListView listView;
    private InformationAdapter adapter;
    private Activity mActivity;
    private Context mContext;
    /**
     * Local time in yyyy-MM-dd HH:mm:ss sent with every request; it is set in onCreate and renewed
     * only after a successful pull-down, so pull-ups and returns keep sending the earlier value.
     */
    private String requestTime;
    /**
     * Sent unchanged as the type form field of every request.
     */
    private final String type = "1" ;
    private RequestQueue requestQueue;
    private SimpleDateFormat simpleDateFormat;
    /**
     * Zero-based page index sent on first load and pull-up; pull-up raises it before sending, so
     * the first pull-up asks for page 1, and a pull-down does not reset it.
     */
    private int page = 0;
    /**
     * queryInformationList copies this field when the request is queued, and getParams and the
     * listeners of that request use the copy.
     */
    private int action;
    private boolean isFirst = true; // 是否是第一次进入
    /**
     * Request kinds stored in action: FIRSTIN and RETURNPAGE replace the list, UP appends to it
     * and DOWN prepends to it.
     */
    private final int FIRSTIN = 1;
    private final int UP = 2;
    private final int DOWN = 3;
    private final int RETURNPAGE = 4;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getContext();
        requestQueue = VolleyUtils.getQueue(mContext.getApplicationContext());
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        mActivity = getActivity();
        list = new ArrayList<>();
        // The adapter is built over the still-empty list here so that onCreateView can attach it
        // before any response arrives.
        initCtrl();
        requestTime = getRequestTime();
        page=0;
        action = FIRSTIN;
        // The first load sends page 0 and the fresh requestTime, and its response replaces
        // whatever list holds.
        queryInformationList(Constants.USING_LIBRARY+"information/queryInformationList");
    }

    /**
     * Formats the current time and also stores it in requestTime, so a caller that ignores the
     * return value still updates the field.
     */
    private String getRequestTime() {
        long longs =System.currentTimeMillis();
        Date date = new Date(longs);
        requestTime = simpleDateFormat.format(date).toString();
        return requestTime;
    }

    private void initCtrl() {
        adapter = new InformationAdapter(list,mContext);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_headline_information,container,false);
        initView(view);
        listView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("头条");
        // This runs on every resume, including the first one right after onCreate, so a first
        // display queues both a FIRSTIN and a RETURNPAGE request; RETURNPAGE sends the current
        // item count as listSize instead of page.
        action = RETURNPAGE;
        queryInformationList(Constants.USING_LIBRARY+"information/queryInformationList");
    }

    private void initView(View view) {
        listView = (PullToRefreshListView) view.findViewById(R.id.listview_HeadlineInformation);
        // 设置上拉和下拉事件监听
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull-down sends no page field, only type and the current requestTime, and new
                // items from its response go to the front of the list.
                action = DOWN;
                queryInformationList(Constants.USING_LIBRARY+"information/queryInformationList");
            }
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // page stays incremented if this request returns nothing, so the next pull-up
                // asks for the page after it. A network error rolls it back.
                page++;// 页数加一
                action = UP;
                queryInformationList(Constants.USING_LIBRARY+"information/queryInformationList");
            }
        });
        // The proxy for (false, true) sets the labels of the pull-up end, and the proxy for (true,
        // false) below sets those of the pull-down start.
        listView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载...");
        listView.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
        listView.getLoadingLayoutProxy(false, true).setReleaseLabel("松开加载更多...");
        listView.getLoadingLayoutProxy(true,false).setPullLabel("下拉刷新...");
        listView.getLoadingLayoutProxy(true,false).setRefreshingLabel("正在刷新...");
        listView.getLoadingLayoutProxy(true,false).setReleaseLabel("松开刷新...");

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The detail screen gets the item's id under informationId; an item whose id is
                // null is ignored and nothing starts.
                Intent intent = new Intent(mActivity, InformationDetailActivity.class);
                // 列表头部占用第 0 项，数据从第 1 项开始
                if(list.get(position - 1).getId() != null) {
                    intent.putExtra("informationId",list.get(position - 1).getId());
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * 封装访问网络的请求队列
     * @param url
     */
    private void queryInformationList(String url) {
        // Only action is copied: page, requestTime and list.size() are read when Volley calls
        // getParams, so a change made between queuing and sending goes into the request.
        final int requestAction = action;
        StringRequest stringRequest = new StringRequest(Request.Method.POST,url,
                new Response.Listener<String>(){

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject mJsonObject = new JSONObject(response);
                            // A missing errorCode, message, success or result key throws
                            // JSONException, so nothing is merged and the catch only prints the
                            // trace; the finally block still ends the refresh.
                            String errorCode = mJsonObject.getString("errorCode");
                            String message = mJsonObject.getString("message");
                            // When success is false, nothing is merged.
                            if (mJsonObject.getBoolean("success")) {
                                JSONArray jsonArray = mJsonObject.getJSONArray("result");
                                TypeToken<List<Information>> type = new TypeToken<List<Information>>(){};
                                Gson gson = new Gson();
                                // An empty result array yields an empty list, which the pull-up
                                // branch checks before showing its no-more toast.
                                List<Information> templist = gson.fromJson(jsonArray.toString(),type.getType());
                                if (requestAction == FIRSTIN) {
                                    list.clear();
                                    list.addAll(templist);
                                } else if (requestAction == UP){
                                    list.addAll(templist);
                                    if (templist.isEmpty()) {
                                        Toast.makeText(mContext,"没有更多资讯",Toast.LENGTH_SHORT).show();
                                    }
                                } else if(requestAction == DOWN){
                                    // The pull-down request already went out with the old
                                    // requestTime, so renewing it here makes the next request
                                    // carry the time this refresh finished.
                                    requestTime = getRequestTime();
                                   // Example: a list [a, b] and a result [x, y] give [x, y, a, b].
                                   list.addAll(0,templist);
                                } else if (requestAction == RETURNPAGE) {
                                    list.clear();
                                    list.addAll(templist);
                                }
                                adapter.notifyDataSetChanged();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            // 刷新完毕
                            listView.onRefreshComplete();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // This undoes the pull-up increment so a retry asks for the same page; it
                        // runs before the isActive check, so it happens even when the toast is
                        // skipped.
                        if (requestAction == UP) {
                            page--;
                        }
                        // When isActive is false the method returns here, before onRefreshComplete
                        // is called.
                        if (!isActive) {
                            return;
                        } else {
                            Toast.makeText(getActivity(), "网络不给力", Toast.LENGTH_SHORT).show();
                        }
                        listView.onRefreshComplete();
                    }
                }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("type",type);
                // page goes only with FIRSTIN and UP, listSize only with RETURNPAGE, and type and
                // requestTime with every kind; for example, after two pull-ups an UP request sends
                // page=2.
                if (requestAction == FIRSTIN || requestAction == UP) {
                    params.put("page",String.valueOf(page));
                }
                params.put("requestTime",requestTime);
                if ( requestAction == RETURNPAGE ) {
                    params.put("listSize", String.valueOf(list.size()));
                }
                return params;
            }


        };
        requestQueue.add(stringRequest);

    }


    @Override
    public void onPause() {
        super.onPause();
        // Ends the Umeng page that onResume started under the same name, so the two strings must
        // stay equal.
        MobclickAgent.onPageEnd("头条");
    }

    @Override
    public String getFragmentTitle() {
        return "头条";
    }
}
