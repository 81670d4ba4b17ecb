/*
 * Lists the comments of one information item in a pull-to-refresh list and pages through them with
 * two cursor ids. maxId and minId hold the ids of the first and last loaded comments. Each pull
 * sets one of them to "0" before calling downData, so the request carries only the other. The
 * response handler reads the same pair to decide whether new comments go to the front, go to the
 * end or replace the list. onResume resets both cursors and reloads from the informationId extra.
 * The write button opens the comment editor only when a jsessionid is held, and the login screen
 * otherwise.
 */
package com.ixrotra.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.VolleyError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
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
import com.ixrotra.activity.WriteCommentsActivity;
import com.ixrotra.activity.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InfomationCommentsActivity extends BaseActivity implements View.OnClickListener{
    private CommentsAdapter commentsAdapter;
    private List<CommentRecord> list;
    private RequestQueue requestQueue;
    private PullToRefreshListView listView;
    private Context mContext;
    private String informationId;
    private TextView pinglunliangTextView;
    private TextView TitleText;
    private String commentCount;
    /**
     * "0" means no cursor: getParams leaves that field out and the response handler treats it as
     * unset.
     */
    private String maxId = "0";
    private String minId = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_infomation_comments);
        requestQueue = VolleyUtils.getQueue(this);
        mContext = getApplicationContext();
        list  = new ArrayList<>();
        initView();
        initCtrl();
        // initCtrl must run first; before it the adapter field is null.
        listView.setAdapter(commentsAdapter);
    }
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("资讯评论");
        MobclickAgent.onResume(this);
        // Both cursors are reset so that returning from the comment editor reloads from the top
        // and replaces the list instead of merging.
        maxId = "0";
        minId = "0";
        Intent intent = getIntent();
        informationId  = intent.getStringExtra("informationId");
        downData();
    }

    private void downData() {
        StringRequest stringRequest = new StringRequest(1, Constants.USING_LIBRARY+"information/queryCommentListByInformationId", new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                // The raw response text is written to a fixed file under the app's data directory
                // before any parsing, whether or not it later parses.
                boolean writeFile = FileU.writeFile(s.toString(),"/data/data/com.ixrotra/b.txt");
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String errorCode = jsonObject.getString("errorCode");
                    String message = jsonObject.getString("message");
                    // When success is false nothing changes except the refresh indicator stopping
                    // below.
                    if (jsonObject.getBoolean("success")){
                        JSONObject result = jsonObject.getJSONObject("result");
                        commentCount = result.getString("commentCount");
                        // The count string is shown both in the title, as "评论(n)", and in the
                        // counter view.
                        TitleText.setText("评论("+commentCount+")");
                        pinglunliangTextView.setText(commentCount);
                        JSONArray commentRecordList = result.getJSONArray("commentRecordList");
                        TypeToken<List<CommentRecord>> typeToken = new TypeToken<List<CommentRecord>>() {
                        };
                        Gson gson = new Gson();
                        List newList = gson.fromJson(commentRecordList.toString(), typeToken.getType());
                        // The merge follows which cursor was sent. Both set replaces the list;
                        // only minId appends the page at the end; only maxId puts it at the front;
                        // neither replaces the list.
                        if(!"0".equals(maxId)&&!"0".equals(minId)){
                            list.clear();
                            list.addAll(newList);
                        }else if(!"0".equals(minId)&&"0".equals(maxId)){
                            list.addAll(newList);
                        }else if(!"0".equals(maxId)&&"0".equals(minId)){
                            list.addAll(0,newList);
                        }else if("0".equals(maxId)&&"0".equals(minId)){
                            list.clear();
                            list.addAll(newList);
                        }
                        commentsAdapter.setList(list);
                        listView.onRefreshComplete();
                        // The cursors move to the ids of the new first and last items; an empty
                        // list leaves them unchanged.
                        if(list.size()>0){
                            maxId = list.get(0).getId();
                            minId = list.get(list.size()-1).getId();
                        }
                        commentsAdapter.setList(list);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs after success, a false success flag and parse errors alike, so the pull
                // indicator always stops; the error listener does the same for network failures.
                listView.onRefreshComplete();

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                listView.onRefreshComplete();
            }
        }){
            @Override
            protected Map<String,String> getParams() throws AuthFailureError {
                Map<String,String> params = new HashMap<String,String>();
                params.put("informationId",informationId);
                // jsessionid is sent as a form field only when present.
                params.put("soleId", App.getSoleId(mContext));
                if(App.jsessionid!=null){
                    params.put("jsessionid", App.jsessionid);
                }
                // A cursor is sent only when it is not "0", which is how the server receives at
                // most the one the current pull kept.
                if(!"0".equals(maxId)) {
                    params.put("maxId", maxId);
                }
                if(!"0".equals(minId)) {
                    params.put("minId", minId);
                }
                return params;
            }
        };
        requestQueue.add(stringRequest);
    }

    private void initCtrl() {
        commentsAdapter = new CommentsAdapter(list,this);
    }

    private void initView() {
        findViewById(R.id.back_InfoComActivity).setOnClickListener(this);
        TitleText = (TextView) findViewById(R.id.title_InfoComActivity);
        listView = (PullToRefreshListView) findViewById(R.id.listview_InfoComActivity);
        // BOTH turns on pull-down and pull-up, each handled by its own callback below.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down keeps maxId as the cursor, so the response is placed at the front.
                minId = "0";
                downData();
            }
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up keeps minId as the cursor, so the next page is appended.
                maxId = "0";
                downData();
            }
        });
        // The (false, true) proxy is the end layout used for pull-up; the (true, false) proxy
        // below is the start layout used for pull-down.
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
        switch (v.getId()){
            case R.id.back_InfoComActivity://返回
                InfomationCommentsActivity.this.finish();
                break;
            case R.id.writeComment_InfoComActivity://写评论
                // A null jsessionid means no session, so the user goes to LogActivity and the
                // comment editor is not opened.
                if(App.jsessionid!=null){
                    Intent intent = new Intent(InfomationCommentsActivity.this,WriteCommentsActivity.class);
                    intent.putExtra("informationId",informationId);
                    startActivity(intent);
                }else{
                    startActivity(new Intent(this, LogActivity.class));
                }

                break;
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("资讯评论");
        MobclickAgent.onPause(this);
    }
}
