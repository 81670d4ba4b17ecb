/*
 * Shows the comment list for one information item, identified by the informationId extra, and
 * pages it with pull gestures. Every resume resets the two paging ids and reloads from scratch.
 * Pulling down clears minId, so the request carries only maxId and the results go to the front.
 * Pulling up clears maxId, so only minId is sent and the results go to the end. After each
 * successful load, maxId and minId are taken from the first and last items, so downData both reads
 * and rewrites this shared paging state. Writing a comment needs a session; without one, the login
 * screen opens.
 */
package com.ixrotra.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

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
import com.ixrotra.adapter.CommentsAdapter;
import com.ixrotra.appliaciton.App;
import com.ixrotra.bean.CommentRecord;
import com.ixrotra.utils.FileU;
import com.ixrotra.utils.VolleyUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 资讯的评论界面
 */
public class InformationCommentsActivity extends BaseActivity implements View.OnClickListener {
    private TextView titleText;
    private PullToRefreshListView listView;
    /**
     * Backing list shared with commentsAdapter; downData merges each response into it in place and
     * then hands it to the adapter again.
     */
    private List<CommentRecord> list;
    private String informationId;
    /**
     * Id of the first item in list, or "0" when none is known; "0" makes getParams leave the maxId
     * parameter out.
     */
    private String maxId = "0";
    /**
     * Id of the last item in list, or "0"; like maxId, "0" keeps minId out of the request.
     */
    private String minId = "0";
    private CommentsAdapter commentsAdapter;
    private TextView pinglunliangTextView;
    private RequestQueue requestQueue;
    private Context mContext;
    private String commentCount;
    public static boolean IS_UPDATE_COMMENTS = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_infomation_comments);
        requestQueue = VolleyUtils.getQueue(this);
        mContext = getApplicationContext();
        list = new ArrayList<>();
        initView();
        // initCtrl creates commentsAdapter, so it must run before setAdapter on the next line;
        // initView only registers listeners, which use the adapter later.
        initCtrl();
        listView.setAdapter(commentsAdapter);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }


    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("资讯评论");
        MobclickAgent.onResume(this);
        // Both ids go back to "0", so each return to this screen, for example after writing a
        // comment, refetches the first page and replaces the list instead of merging.
        maxId = "0";
        minId = "0";
        // The id is read on every resume, not once in onCreate; getParams posts it when the
        // request is sent.
        informationId = getIntent().getStringExtra("informationId");
        downData();
    }

    /**
     * 根据id获取评论列表
     */
    private void downData() {
        StringRequest request = new StringRequest(Request.Method.POST, Constants.USING_LIBRARY + "information/queryCommentListByInformationId", new Response.Listener<String>() {
            @Override
            public void onResponse(String responseData) {

                FileU.writeFile(responseData.toString(), "/data/data/com.ixrotra/b.txt");

                try {
                    JSONObject jobj = new JSONObject(responseData);
                    // getString throws JSONException when errorCode or message is absent; the
                    // catch below then skips the whole update and only ends the refresh.
                    String errorCode = jobj.getString("errorCode");
                    String message = jobj.getString("message");
                    Boolean success = jobj.getBoolean("success");
                    if (success) {
                        JSONObject jsonObject = jobj.getJSONObject("result");

                        commentCount = jsonObject.getString("commentCount");
                        // Example: commentCount "12" gives the title 评论(12).
                        titleText.setText("评论(" + commentCount + ")");
                        pinglunliangTextView.setText(commentCount);
                        JSONArray jsonArray = jsonObject.getJSONArray("commentRecordList");

                        TypeToken<List<CommentRecord>> typeToken = new TypeToken<List<CommentRecord>>() {
                        };
                        Gson gson = new Gson();
                        List<CommentRecord> listData = gson.fromJson(jsonArray.toString(), typeToken.getType());

                        // The branch depends on which paging ids are non-zero when the response
                        // arrives. With list ids 9,8,7 (maxId "9", minId "7"), a pull down sets
                        // minId to "0" and the new items are inserted at index 0. A pull up sets
                        // maxId to "0" and they are appended. When both are "0" (after onResume)
                        // or both are set, the whole list is replaced.
                        if (!"0".equals(maxId) && !"0".equals(minId)) {
                            list.clear();
                            list.addAll(listData);
                        } else if (!"0".equals(minId) && "0".equals(maxId)) {
                            list.addAll(listData);
                        } else if (!"0".equals(maxId) && "0".equals(minId)) {
                            list.addAll(0, listData);
                        } else if ("0".equals(maxId) && "0".equals(minId)) {
                            list.clear();
                            list.addAll(listData);
                        }
                        commentsAdapter.setList(list);
                        listView.onRefreshComplete();
                        // Paging ids are refreshed from the merged list. When it is empty they
                        // keep their request-time values, so if one was left at "0", the next pull
                        // in the other direction sends neither id and reloads from scratch.
                        if (list.size() > 0) {
                            maxId = list.get(0).getId();
                            minId = list.get(list.size() - 1).getId();
                        }
                        commentsAdapter.setList(list);
                    } else {
                        // Error code 1003 hands over to App.otherUserLogin and returns before the
                        // refresh-complete call below.
                        if ("1003".equals(errorCode)) {
                            App.otherUserLogin(InformationCommentsActivity.this);
                            return;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                listView.onRefreshComplete();
            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                listView.onRefreshComplete();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("informationId", informationId);
                map.put("soleId", App.getSoleId(mContext));

                // The session id is sent only when it is set and non-empty.
                if (App.jsessionid != null && !TextUtils.isEmpty(App.jsessionid)) {
                    map.put("jsessionid", App.jsessionid);
                }

                // A "0" id is left out rather than sent, so a full reload posts neither id and
                // each pull posts just one.
                if (!"0".equals(maxId)) {
                    map.put("maxId", maxId);
                }

                if (!"0".equals(minId)) {
                    map.put("minId", minId);
                }

                return map;
            }
        };
        requestQueue.add(request);
    }

    private void initCtrl() {
        commentsAdapter = new CommentsAdapter(list, this);
    }

    private void initView() {
        findViewById(R.id.back_InfoComActivity).setOnClickListener(this);
        titleText = (TextView) findViewById(R.id.title_InfoComActivity);
        listView = (PullToRefreshListView) findViewById(R.id.listview_InfoComActivity);
        // BOTH enables the header (pull down) and the footer (pull up); the labels below set the
        // footer texts with (false, true) and the header texts with (true, false).
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

                // Keeping maxId and clearing minId makes downData send only maxId and prepend the
                // results.
                minId="0";
                downData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Keeping minId and clearing maxId makes downData send only minId and append the
                // results.
                maxId = "0";
                downData();
            }
        });
        listView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载...");
        listView.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
        listView.getLoadingLayoutProxy(false, true).setReleaseLabel("松开加载更多...");
        listView.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新...");
        listView.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在刷新...");
        listView.getLoadingLayoutProxy(true, false).setReleaseLabel("松开刷新...");
        findViewById(R.id.writeComment_InfoComActivity).setOnClickListener(this);
        pinglunliangTextView = (TextView) findViewById(R.id.pinglunliang_InfoComActivity);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_InfoComActivity:
                finish();
                break;
            case R.id.writeComment_InfoComActivity:
                // Only a null session id counts as logged out here; otherwise the writer screen
                // receives the same informationId, and onResume reloads the list on return.
                if (App.jsessionid == null) {
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                    break;
                } else {
                    Intent intent = new Intent(this, WriteCommentsActivity.class);
                    intent.putExtra("informationId", informationId);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The page name must match the one passed to onPageStart in onResume so the analytics page
        // span is closed.
        MobclickAgent.onPageEnd("资讯评论");
        MobclickAgent.onPause(this);
    }
}
