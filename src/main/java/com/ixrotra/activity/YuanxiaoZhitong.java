/*
 * Shows two linked lists, areas and universities, both filled from the same POST endpoint.
 * onCreate queues an area request with empty class parameters and a university request for class
 * id "3". It then wraps the still-empty lists in their adapters. Each response is parsed by
 * gsonToList and swapped into its field and adapter, while a parse or network failure shows a
 * toast and leaves the old rows in place. Tapping an area refetches universities with that area's
 * pro id, and tapping a university opens its url in a web view screen.
 */
package com.ixrotra.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;
import com.ixrotra.Constants;
import com.ixrotra.R;
import com.ixrotra.adapter.AreaAdapterUniversityThrough;
import com.ixrotra.adapter.UniversityAdapterUniversityThrough;
import com.ixrotra.bean.University;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @see 院校直通
 */

public class YuanxiaoZhitong extends BaseActivity {

    private PullToRefreshListView area_listView, university_listView;

    private AreaAdapterUniversityThrough areaAdapter;
    private UniversityAdapterUniversityThrough uniAdapter;

    private RequestQueue mRequestQueue;

    /**
     * Both lists start empty. A response replaces them outright rather than changing them in
     * place, and the adapters receive the new reference through setData.
     */
    private List<University> areaList;
    private List<University> universityList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yuanxiao_zhitong);
        areaList = new ArrayList<>();
        universityList = new ArrayList<>();
        initView();
        // The queue must exist before the two download calls below add their requests to it.
        mRequestQueue = Volley.newRequestQueue(this);
        downAreaData(Constants.USING_LIBRARY + "article/getYiKao");
        downUniversityData(Constants.USING_LIBRARY + "article/getYiKao", "3");
        // The adapters are built only after the requests are queued. This works because Volley
        // delivers responses on the main thread, which cannot run them until onCreate has
        // returned.
        initCtrl();
        area_listView.setAdapter(areaAdapter);
        university_listView.setAdapter(uniAdapter);
        listViewItemClick();
    }

    private void listViewItemClick() {

        area_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row positions run one higher than list indices here, so tapping position 1 reads
                // areaList item 0. The chosen area's pro id becomes the bigClasses value of a
                // fresh university request.
                downUniversityData(Constants.USING_LIBRARY + "article/getYiKao", areaList.get(position - 1).getProId());
            }
        });

        university_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent it = new Intent(YuanxiaoZhitong.this, UniversityDetailWebViewActivity.class);
                // Same one-step offset as the area list: position 3 opens universityList item 2.
                it.putExtra("url", universityList.get(position - 1).getUrl());

                startActivity(it);
            }
        });
    }


    private void downUniversityData(String url, final String proId) {//请求专业数据


        StringRequest universityClassRequest = new StringRequest(Request.Method.POST, url,

                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        //填充数据
                        List<University> list = gsonToList(response);
                        // Null means the body was not an object holding a result array, so the
                        // rows already on screen are kept.
                        if (list == null) {
                            Toast.makeText(YuanxiaoZhitong.this, "网络不给力", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Assigning the field keeps it in step with the adapter, so the click
                        // handler's index lookup reads the list that is actually shown.
                        universityList = list;
                        uniAdapter.setData(universityList);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(YuanxiaoZhitong.this, "网络不给力", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> map = new HashMap<>();
                // proId is a final parameter so that getParams, which Volley calls later while
                // building the request body, can still read it.
                map.put("bigClasses", proId);
                map.put("smallClasses", "");

                return map;
            }
        };
        mRequestQueue.add(universityClassRequest);//进入请求队列
    }

    private void initCtrl() {

        areaAdapter = new AreaAdapterUniversityThrough(this, areaList);
        uniAdapter = new UniversityAdapterUniversityThrough(this, universityList, "");
    }

    private void downAreaData(String url) {//请求地区数据
        StringRequest areaRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        //填充地区listView
                        List<University> list = gsonToList(response);
                        if (list == null) {
                            Toast.makeText(YuanxiaoZhitong.this, "网络不给力", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        areaList = list;

                        areaAdapter.setData(areaList);

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(YuanxiaoZhitong.this, "网络不给力", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> map = new HashMap<>();
                map.put("bigClasses", "");
                map.put("smallClasses", "");

                return map;
            }
        };
        mRequestQueue.add(areaRequest);

    }

    private void initView() {

        area_listView = (PullToRefreshListView)findViewById(R.id.area_listView_YuanxiaoZhitong);
        university_listView = (PullToRefreshListView)findViewById(R.id.university_listView_YuanxiaoZhitong);

        //这是返回按钮的点击事件
        findViewById(R.id.back_YuanxiaoZhitong).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }
        );
    }


    /**
     * Reads the "result" array of a JSON object into University items. A missing key or
     * malformed JSON gives null; a Gson failure gives an empty list.
     */
    public List<University> gsonToList(String json) {
        JSONArray jsonArray;
        try {
            // The body must be a top-level object with a "result" array. A bare array, non-JSON
            // text or a missing key throws JSONException and makes the method return null.
            jsonArray = new JSONObject(json).getJSONArray("result");

        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

        List<University> universityList = new ArrayList<>();

        try {
            // The array is turned back into text so Gson can map each element onto a University by
            // field names.
            universityList = new Gson().fromJson(jsonArray.toString(),
                    new TypeToken<List<University>>() {
                    }.getType());
        } catch (Exception e) {

        }
        return universityList;
    }
    public void onResume() {
        super.onResume();

        // The page name must match the one passed to onPageEnd in onPause so the two calls pair
        // up.
        MobclickAgent.onPageStart("院校直通"); //统计页面
        MobclickAgent.onResume(this);       //统计时长
    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("院校直通");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onDestroy() {
        if (mRequestQueue != null) {
            // Stops the queue's dispatcher threads so they do not outlive the activity.
            mRequestQueue.stop();
        }
        super.onDestroy();
    }
}
