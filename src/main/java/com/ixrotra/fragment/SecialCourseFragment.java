/*
 * Loads the courses of classification 16 into a ListView each time the fragment starts. The
 * request queue is taken from VolleyUtils in onAttach. The backing list and adapter are made in
 * onCreate, so both exist before onCreateView binds the list and before onStart posts the request.
 * Each response replaces the list contents in place and notifies the adapter. Login error codes
 * are passed to App helpers.
 */
package com.ixrotra.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.ixrotra.adapter.NewIntegrationAdapter;
import com.ixrotra.appliaciton.App;
import com.ixrotra.bean.CorretCourseCenter;
import com.ixrotra.utils.VolleyUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 特色课程
 */
public class SecialCourseFragment extends BaseFragment {
    /**
     * Shared with the adapter by reference. After onCreate it is only cleared and refilled, never
     * reassigned, so the adapter keeps seeing the current rows.
     */
    private List<CorretCourseCenter> datas;
    private NewIntegrationAdapter adapter;
    private String All;
    private String haveShop;
    private RequestQueue requestQueue;
    @Override
    public void onAttach(Context context) {
        // Set before super.onAttach, so the queue exists by the time onStart posts a request.
        requestQueue = VolleyUtils.getQueue(context.getApplicationContext());
        super.onAttach(context);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        datas = new ArrayList<CorretCourseCenter>();
        adapter = new NewIntegrationAdapter(datas, getActivity());
        super.onCreate(savedInstanceState);
    }
    @Override
    public void onStart() {
        // Runs on every start, so returning to the fragment reloads the list.
        isDownDataForMy();
        super.onStart();
    }
    /**
     * Uses the same URL with or without a session; getParams decides what login data is sent.
     */
    public void isDownDataForMy() {
        downData(Constants.USING_LIBRARY + Constants.DEPEND_ALL_COURSE);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_yue_li, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        ListView listView = (ListView) view.findViewById(R.id.new_couse_yueli_listview);
        listView.setAdapter(adapter);
    }
    private void downData(String url) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // An empty body is ignored entirely, so the current rows stay on screen.
                if (!response.equals("")) {
                    try {
                        // Rows are cleared before parsing, so a failed or unparseable response
                        // leaves the list empty rather than stale.
                        datas.clear();
                        adapter.notifyDataSetChanged();
                        org.json.JSONObject object = new org.json.JSONObject(response);
                        boolean success = object.getBoolean("success");
                        object.getString("message");
                        String errorCode = object.getString("errorCode");
                        if (success) {
                            org.json.JSONArray jsonArray = object.getJSONArray("result");
                            TypeToken<List<CorretCourseCenter>> token = new TypeToken<List<CorretCourseCenter>>() {
                            };
                            List<CorretCourseCenter> list = new Gson().fromJson(jsonArray.toString(), token.getType());
                            datas.addAll(list);
                            adapter.notifyDataSetChanged();
                        } else {
                            if ("1003".equals(errorCode)) {
                                // Both App fields are set before App.otherLogin runs for error
                                // code 1003.
                                App.flag = false;
                                App.isTrue = true;
                                App.otherLogin(getActivity());
                            } else if ("1004".equals(errorCode)) {
                                App.notLogin(getActivity());
                            }
                        }

                    } catch (org.json.JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // getActivity returns null once the fragment is detached, so an error that arrives
                // late shows no toast.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "网络不给力", Toast.LENGTH_LONG).show();
                }
            }
        }) {
            // 请求参数
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                // A session counts only if it is non-null, non-empty and not the text null. In
                // that case the session id and soleId are sent along with classifyId; an empty
                // session sends only classifyId 16.
                if (null != App.jsessionid && !App.jsessionid.equals("") && !App.jsessionid.equals("null")) {
                    map.put("classifyId", "16");
                    map.put("jsessionid", App.jsessionid);
                    map.put("soleId", App.soleId);
                } else {
                    map.put("classifyId", "16");// 未登录时只传分类
                }
                return map;
            }
        };
        requestQueue.add(stringRequest);
    }
    @Override
    public String getFragmentTitle() {
        return "特色课程";
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("特色课程");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("特色课程");
    }
}
