/*
 * Two-pane area and school picker backed by one POST endpoint. downData sends bigClasses and an
 * empty smallClasses, and its area flag decides whether the parsed result replaces the area list
 * or the school list, each with its own adapter. onCreateView sends two requests at once, an empty
 * bigClasses for areas and "3" for the default schools, and they may finish in either order since
 * each writes only its own list. Tapping an area fetches schools again with that area's proId, and
 * tapping a school opens its url in a web view activity.
 */
package com.ixrotra.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixrotra.Constants;
import com.ixrotra.R;
import com.ixrotra.activity.UniversityDetailWebViewActivity;
import com.ixrotra.adapter.AreaAdapterUniversityThrough;
import com.ixrotra.adapter.UniversityAdapterUniversityThrough;
import com.ixrotra.bean.University;
import com.ixrotra.utils.VolleyUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 院校直通（艺考课堂的一页）：左边地区，右边该地区的院校；点院校打开院校详情网页。
 * 与 YuanxiaoZhitong 页面相同的两个请求（article/getYiKao，bigClasses 为空取地区，为地区 proId 取院校）。
 */
public class UniversityThrough extends BaseFragment {

    /**
     * One shared endpoint; the bigClasses body parameter alone chooses between the area list and a
     * school list.
     */
    private static final String URL = Constants.USING_LIBRARY + "article/getYiKao";

    private PullToRefreshListView area_listView, university_listView;
    private AreaAdapterUniversityThrough areaAdapter;
    private UniversityAdapterUniversityThrough uniAdapter;
    private RequestQueue mRequestQueue;
    /**
     * The click handlers read these fields, and each successful reply swaps in a new list object,
     * so clicks index the same list the adapter last received.
     */
    private List<University> areaList = new ArrayList<>();
    private List<University> universityList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_yuanxiao_zhitong, container, false);
        area_listView = (PullToRefreshListView) view.findViewById(R.id.area_listView_YuanxiaoZhitong);
        university_listView = (PullToRefreshListView) view.findViewById(R.id.university_listView_YuanxiaoZhitong);
        view.findViewById(R.id.back_YuanxiaoZhitong).setVisibility(View.GONE);
        areaAdapter = new AreaAdapterUniversityThrough(getContext(), areaList);
        uniAdapter = new UniversityAdapterUniversityThrough(getContext(), universityList, "");
        area_listView.setAdapter(areaAdapter);
        university_listView.setAdapter(uniAdapter);
        // 列表头部占第 0 项，数据从第 1 项开始
        area_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Each tap sends its own request, so with two quick taps the reply that finishes
                // last decides which schools are shown.
                downData(areaList.get(position - 1).getProId(), false);
            }
        });
        university_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Intent intent = new Intent(getActivity(), UniversityDetailWebViewActivity.class);
                intent.putExtra("url", universityList.get(position - 1).getUrl());
                startActivity(intent);
            }
        });
        // Must be set before downData runs, because downData adds to this queue directly.
        mRequestQueue = VolleyUtils.getQueue(getContext());
        downData("", true);
        // 未选地区时院校按 bigClasses "3" 取
        downData("3", false);
        return view;
    }

    /**
     * area 为 true 时取地区列表，否则取 bigClasses 地区的院校。
     */
    private void downData(final String bigClasses, final boolean area) {
        StringRequest request = new StringRequest(Request.Method.POST, URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // null means the body was not JSON or had no result array, and that case gets the
                // same toast as a network error.
                List<University> list = gsonToList(response);
                if (list == null) {
                    if (isActive) {
                        Toast.makeText(getContext(), "网络不给力", Toast.LENGTH_SHORT).show();
                    }
                    return;
                }
                if (area) {
                    // The field is reassigned rather than refilled, so both the adapter (through
                    // setData) and the field used by clicks must take the new list.
                    areaList = list;
                    areaAdapter.setData(list);
                } else {
                    universityList = list;
                    uniAdapter.setData(list);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (isActive) {
                    Toast.makeText(getContext(), "网络不给力", Toast.LENGTH_SHORT).show();
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                // An empty string requests areas; an area proId or "3" requests schools.
                map.put("bigClasses", bigClasses);
                map.put("smallClasses", "");
                return map;
            }
        };
        mRequestQueue.add(request);
    }

    private List<University> gsonToList(String json) {
        try {
            // success and errorCode are not read here; any reply with a result array is used.
            String array = new JSONObject(json).getJSONArray("result").toString();
            return new Gson().fromJson(array, new TypeToken<List<University>>() {
            }.getType());
        } catch (JSONException e) {
            // A parse failure becomes null for the caller to report.
            return null;
        }
    }

    @Override
    public String getFragmentTitle() {
        return "院校直通";
    }
}
