/*
 * Shows the user's notifications in a ListView. onCreateView binds an adapter over the shared list
 * field and sends one POST request, and its success handler replaces the list contents and hands
 * them to the adapter. Tapping a row opens AdDetailActivity only when that message has a non-empty
 * link, passing the link and the title. Server error codes 1003 and 1004 route to App's session
 * handlers, and network failures show a toast only while isActive is set.
 */
package com.ixrotra.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.ixrotra.Constants;
import com.ixrotra.R;
import com.ixrotra.activity.AdDetailActivity;
import com.ixrotra.adapter.MyMessageAdapter;
import com.ixrotra.appliaciton.App;
import com.ixrotra.bean.Message;
import com.ixrotra.utils.VolleyUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的消息里的"通知"页：用户的消息列表（最新一页）；点有链接的消息打开链接网页。
 */
public class InforFragment extends BaseFragment {
    /**
     * The adapter and the click handler both read this same instance, so each reply clears and
     * refills it in place instead of replacing it.
     */
    private List<Message> list = new ArrayList<Message>();
    private MyMessageAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_infor, container, false);
        ListView listView = (ListView) view.findViewById(R.id.listview_InforFragment);
        adapter = new MyMessageAdapter(list, getContext());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                // position is used directly as the list index, with no header offset, unlike the
                // pull-to-refresh pages.
                Message message = list.get(position);
                if (!TextUtils.isEmpty(message.getLink())) {
                    Intent intent = new Intent(getActivity(), AdDetailActivity.class);
                    intent.putExtra("url", message.getLink());
                    intent.putExtra("title", message.getTitle());
                    startActivity(intent);
                }
            }
        });
        // Sent every time the view is created, so coming back to this page fetches the list again.
        downData();
        return view;
    }

    private void downData() {
        // The session id goes into the path as a ;jsessionid segment and soleId into the query
        // string, while minId travels in the POST body built by getParams.
        StringRequest request = new StringRequest(Request.Method.POST, Constants.USING_LIBRARY
                + Constants.GETUSER_MESSAGELIST + ";jsessionid=" + App.jsessionid + "?soleId=" + App.soleId,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject object = new JSONObject(response);
                            // Read before success is checked, so a reply without errorCode throws
                            // JSONException and is only logged, even when success is true.
                            String errorCode = object.getString("errorCode");
                            if (object.getBoolean("success")) {
                                List<Message> data = new Gson().fromJson(object.getJSONArray("result").toString(),
                                        new TypeToken<List<Message>>() {
                                        }.getType());
                                // Clearing and then adding keeps the list reference the adapter
                                // holds; an empty result leaves an empty list.
                                list.clear();
                                list.addAll(data);
                                adapter.setData(list);
                            } else if ("1003".equals(errorCode)) {
                                // Only 1003 and 1004 get handling; a failed reply with any other
                                // code changes nothing on screen.
                                App.otherLogin(getActivity());
                            } else if ("1004".equals(errorCode)) {
                                App.notLogin(getActivity());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The reply can arrive after the page has gone, so the toast is shown only while
                // BaseFragment's isActive is set.
                if (isActive) {
                    Toast.makeText(getContext(), "网络不给力", Toast.LENGTH_SHORT).show();
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                // 空的 minId 取最新的一页
                map.put("minId", "");
                return map;
            }
        };
        // Volley delivers both listeners on the main thread, so they can update the adapter and
        // show toasts directly.
        VolleyUtils.getQueue(getContext()).add(request);
    }

    @Override
    public String getFragmentTitle() {
        return "通知";
    }
}
