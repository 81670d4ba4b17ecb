/*
 * Lists branches by city. After the activity is created, the fragment posts for the city list,
 * selects the first city, then posts for that city's branches and hands them to the list adapter.
 * Tapping the city label opens a drop-down of the same city list, and choosing a city reloads the
 * branches. Tapping a branch opens its detail screen with the branch id. Every request goes
 * through post. Each reply is parsed only when its success flag is true.
 */
package com.synerel.fargao.project.information.fragment;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.synerel.fargao.project.wegit.ui.TCActivity;
import com.synerel.fargao.project.wegit.ui.TCFragment;
import com.ixrotra.Constants;
import com.ixrotra.R;
import com.ixrotra.activity.BranchDetailActivity;
import com.ixrotra.adapter.BranchRecommendAdapter;
import com.ixrotra.adapter.BranchrecommendPopupWindowAdapter;
import com.ixrotra.bean.BranchInfo;
import com.ixrotra.utils.VolleyUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 品牌机构（钢琴分校）：先取有分校的城市，按所选城市列出分校，点一个分校进详情。
 */
public class InstitutionsFragment extends TCFragment implements AdapterView.OnItemClickListener {

    private TextView tvCity;
    private ListView listView;
    private BranchRecommendAdapter mAdapter;
    /**
     * Replaced, not mutated, by each branch reply. onItemClick reads it, and the adapter receives
     * the new list through setList.
     */
    private List<BranchInfo> mBranchList = new ArrayList<>();
    /**
     * Empty until the city reply arrives. While it is empty, showCityPopupWindow does nothing.
     */
    private List<String> mCityList = new ArrayList<>();
    /**
     * Index of the selected city, passed to the popup adapter together with the list each time the
     * popup opens.
     */
    private int mCityPosition;
    /**
     * Built on first open and reused afterwards.
     */
    private PopupWindow mCityPopupWindow;
    private BranchrecommendPopupWindowAdapter mCityAdapter;

    public static void initFragment(TCActivity activity, int containerId) {
        InstitutionsFragment fragment = new InstitutionsFragment();
        fragment.setContainerId(containerId);
        // An empty Bundle is set as the arguments; nothing here reads it.
        fragment.setArguments(new Bundle());
        activity.switchFragmentContent(fragment);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_institutions, container, false);
        tvCity = (TextView) view.findViewById(R.id.tv_institutions_city);
        listView = (ListView) view.findViewById(R.id.lv_institutions);
        view.findViewById(R.id.iv_institutions_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.finish();
            }
        });
        tvCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCityPopupWindow();
            }
        });
        // The adapter starts with the empty initial list. Each later reply reaches it through
        // setList.
        mAdapter = new BranchRecommendAdapter(mBranchList, mFragmentContext);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(this);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loading starts only after the views exist, because the replies write to tvCity and
        // mAdapter.
        downCity();
    }

    /**
     * 有分校的城市，默认选第一个
     */
    private void downCity() {
        post(Constants.GETBRANCH_CITY, new HashMap<String, String>(), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // getBoolean throws JSONException if success is missing, and the catch only
                    // prints it. A false flag is ignored without any message.
                    if (jsonObject.getBoolean("success")) {
                        // Reassigns mCityList. An already built popup keeps its adapter, but
                        // setData hands it the current list each time it opens.
                        mCityList = new Gson().fromJson(jsonObject.getJSONArray("result").toString(),
                                new TypeToken<List<String>>() {
                                }.getType());
                        // An empty city list leaves the label and the branch list unchanged.
                        if (!mCityList.isEmpty()) {
                            selectCity(0);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void selectCity(int position) {
        // The position and label are updated before the request, so the label shows the new city
        // even if the branch request fails.
        mCityPosition = position;
        tvCity.setText(mCityList.get(position));
        HashMap<String, String> params = new HashMap<>();
        params.put("city", mCityList.get(position));
        post(Constants.GETBRANCH_INFOLIST, params, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getBoolean("success")) {
                        // The parsed list replaces mBranchList, so onItemClick indexes the same
                        // list that the adapter shows.
                        mBranchList = new Gson().fromJson(jsonObject.getJSONArray("result").toString(),
                                new TypeToken<List<BranchInfo>>() {
                                }.getType());
                        mAdapter.setList(mBranchList);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void showCityPopupWindow() {
        // Nothing opens until the city reply has produced at least one city.
        if (mCityList.isEmpty()) {
            return;
        }
        if (mCityPopupWindow == null) {
            ListView cityListView = new ListView(mFragmentContext);
            mCityAdapter = new BranchrecommendPopupWindowAdapter(mFragmentContext, mCityList);
            cityListView.setAdapter(mCityAdapter);
            cityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Dismisses the popup, then loads branches for the tapped index. The index
                    // matches mCityList because setData gives the adapter that list.
                    mCityPopupWindow.dismiss();
                    selectCity(position);
                }
            });
            // Full width, height wrapping its rows, and focusable through the last argument.
            mCityPopupWindow = new PopupWindow(cityListView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            mCityPopupWindow.setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        }
        // Refreshed on every open, so the list and the marked position reflect the latest reply
        // and choice.
        mCityAdapter.setData(mCityList, mCityPosition);
        mCityPopupWindow.showAsDropDown(tvCity);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(mFragmentContext, BranchDetailActivity.class);
        // The position indexes mBranchList directly, because the list view has no header rows and
        // its adapter holds that same list.
        intent.putExtra("id", mBranchList.get(position).getId());
        startActivity(intent);
    }

    private void post(String path, final Map<String, String> params, Response.Listener<String> listener) {
        // The path is appended to the base URL from Constants, and the request is sent as a POST.
        StringRequest request = new StringRequest(Request.Method.POST, Constants.USING_LIBRARY + path, listener,
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Failures are reported only by this toast, and only while isActive is
                        // true. The success listeners have no such check.
                        if (isActive) {
                            Toast.makeText(mFragmentContext, "网络不给力", Toast.LENGTH_SHORT).show();
                        }
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                return params;
            }
        };
        // Queued through VolleyUtils. Volley delivers listener calls on the main thread, which
        // lets the listeners update views directly.
        VolleyUtils.getQueue(mFragmentContext).add(request);
    }

    @Override
    protected String onPageName() {
        return "品牌机构";
    }
}
