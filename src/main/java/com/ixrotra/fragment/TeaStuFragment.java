/*
 * Pages through information items of type 3 in a pull-to-refresh list. The action field records
 * why a request was sent (first load, pull up or pull down), and the single response handler reads
 * it to decide whether to replace, append or prepend the results. page and requestTime are fields
 * that getParams reads when Volley builds the body, so they must be set before
 * queryInformationList is called. onCreate sends the first request before any view exists, which
 * is why the handler checks listView for null.
 */
package com.ixrotra.fragment;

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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 师生：资讯分类 "3" 的列表，与头条、亲子两页相同的取法——首次按页取，下拉取 requestTime 之后的新资讯放在前面，
 * 上拉取下一页接在后面。
 */
public class TeaStuFragment extends BaseFragment {
    /**
     * Category sent as the type parameter on every request.
     */
    private final String type = "3";
    private final int FIRSTIN = 1;
    private final int UP = 2;
    private final int DOWN = 3;
    /**
     * Holds the kind of the latest request; the handler reads it when the reply arrives, not when
     * the request was sent.
     */
    private int action;
    /**
     * Zero-based page index: 0 on first load, raised by one for each pull-up and lowered again if
     * that request fails.
     */
    private int page = 0;
    /**
     * Timestamp sent with every request; set at creation and moved forward only after a successful
     * pull-down.
     */
    private String requestTime;
    private List<Information> list = new ArrayList<Information>();
    private InformationAdapter adapter;
    private PullToRefreshListView listView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built here, before onCreateView, so the first reply can fill it even if the view is not
        // created yet.
        adapter = new InformationAdapter(list, getContext());
        requestTime = getRequestTime();
        action = FIRSTIN;
        // The first request goes out from onCreate, so its reply may come before listView is
        // assigned.
        queryInformationList();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_parent_child, container, false);
        listView = (PullToRefreshListView) view.findViewById(R.id.listview_ParChiInformation);
        // BOTH enables pull-down and pull-up on the same list.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                action = DOWN;
                queryInformationList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Raised before sending so getParams picks it up; the error handler undoes it,
                // e.g. page 2 becomes 3, and a failure turns it back to 2.
                page++;
                action = UP;
                queryInformationList();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                // 列表头部占第 0 项
                Intent intent = new Intent(getActivity(), InformationDetailActivity.class);
                // The first data row, reported as position 1, maps to list index 0.
                intent.putExtra("informationId", list.get(position - 1).getId());
                startActivity(intent);
            }
        });
        listView.setAdapter(adapter);
        return view;
    }

    private String getRequestTime() {
        // Uses the device's default time zone, so the server gets local wall-clock time in the
        // form yyyy-MM-dd HH:mm:ss.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private void queryInformationList() {
        StringRequest request = new StringRequest(Request.Method.POST,
                Constants.USING_LIBRARY + "information/queryInformationList", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    if (object.getBoolean("success")) {
                        List<Information> data = new Gson().fromJson(object.getJSONArray("result").toString(),
                                new TypeToken<List<Information>>() {
                                }.getType());
                        // FIRSTIN replaces the whole list, UP appends, and any other action, which
                        // is DOWN, prepends.
                        if (action == FIRSTIN) {
                            list.clear();
                            list.addAll(data);
                        } else if (action == UP) {
                            list.addAll(data);
                            // An empty page on pull-up leaves the list unchanged and tells the
                            // user there is nothing more, but only while isActive.
                            if (data.isEmpty() && isActive) {
                                Toast.makeText(getContext(), "没有更多资讯", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // Moved forward only here, after a successful pull-down, so the next
                            // pull-down asks only for items newer than this reply; after a failed
                            // pull-down the old time is sent again.
                            requestTime = getRequestTime();
                            // New items go to index 0 in the order the server sent them, ahead of
                            // the existing ones.
                            list.addAll(0, data);
                        }
                        adapter.setData(list);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Stops the refresh indicator whether or not parsing succeeded; skipped when the
                // reply arrives before the view exists.
                if (listView != null) {
                    listView.onRefreshComplete();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Rolls back the page++ of a failed pull-up so the next pull-up asks for the same
                // page again.
                if (action == UP) {
                    page--;
                }
                // The page rollback above runs even when the page is no longer active.
                if (!isActive) {
                    return;
                }
                Toast.makeText(getContext(), "网络不给力", Toast.LENGTH_SHORT).show();
                listView.onRefreshComplete();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                map.put("type", type);
                // Pull-down omits page and relies on requestTime alone, while first load and
                // pull-up send the page index.
                if (action != DOWN) {
                    map.put("page", String.valueOf(page));
                }
                map.put("requestTime", requestTime);
                return map;
            }
        };
        VolleyUtils.getQueue(getContext()).add(request);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Analytics page start, paired with onPageEnd in onPause under the same name.
        MobclickAgent.onPageStart("师生");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("师生");
    }

    @Override
    public String getFragmentTitle() {
        return "师生";
    }
}
