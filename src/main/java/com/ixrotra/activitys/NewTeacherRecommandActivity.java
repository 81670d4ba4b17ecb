/*
 * Shows a pull-to-refresh grid of recommended teachers that is loaded page by page from the
 * recommend-list endpoint. Each request posts the current page counter. The Volley callbacks parse
 * the reply into the shared datas list and post a delayed message to the handler, which then
 * updates the progress bar, footers, adapter and refresh indicator. Message 88 marks a successful
 * load and advances the counter. Message 66 marks a failure and shows the no-network footer.
 * Pull-down and the retry footer reset the counter to 0, pull-up keeps it, and tapping a cell
 * opens that teacher's detail screen.
 */
package com.ixrotra.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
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
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.umeng.analytics.MobclickAgent;
import com.ixrotra.Constants;
import com.ixrotra.R;
import com.ixrotra.adapters.NewTearcherRecommandAdapter;
import com.ixrotra.bean.TeacherRecommand;
import com.ixrotra.utils.MyLog;
import com.ixrotra.utils.VolleyUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新导师推荐activity
 */
public class NewTeacherRecommandActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Found and configured in initGridView. The handler calls onRefreshComplete on it after every
     * load, successful or failed.
     */
    private PullToRefreshGridView gridView;
    /**
     * Backing list for the grid. It is cleared only when a successful reply arrives while Cout is
     * 0; otherwise each page's items are appended.
     */
    private List<TeacherRecommand> datas;
    /**
     * yvolley 的网络作用域
     */
    private RequestQueue requestQueue;
    private NewTearcherRecommandAdapter adapter;
    /**
     * Page number sent as "page". For example, the first load sends "0" and success raises it to
     * 1; a pull-up then sends "1", appends, and raises it to 2; a pull-down sets it back to 0 so
     * the next success replaces the list.
     */
    private int Cout = 0;
    /**
     * 进度条
     */
    private ProgressBar progressBar;
    /**
     * 无网络footer
     */
    private RelativeLayout relativeLayout;
    /**
     * 请求数据
     */
    private RelativeLayout relativeLayout2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_teacher_recommand);


        initView();
        progressBar.setVisibility(View.VISIBLE);
        initData();
        initGridView();
    }

    /**
     * Runs on the main thread. 88 means data arrived; 66 means failure, a success flag of false,
     * or unparsable JSON.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg != null) {
                if (msg.what == 88) {
                    progressBar.setVisibility(View.GONE);
                    relativeLayout.setVisibility(View.GONE);
                    relativeLayout2.setVisibility(View.VISIBLE);
                    adapter.notifyDataSetChanged();
                    gridView.onRefreshComplete();
                    // Incremented only after a successful page, so a failed pull-up retries the
                    // same page number.
                    Cout = Cout + 1;
                } else if (msg.what == 66) {
                    progressBar.setVisibility(View.GONE);
                    relativeLayout.setVisibility(View.VISIBLE);
                    relativeLayout2.setVisibility(View.GONE);
                    gridView.onRefreshComplete();
                }
            }
        }
    };


    /**
     * 找到头部的返回图案，绑定监听
     */
    private void initView() {
        RelativeLayout back = (RelativeLayout) findViewById(R.id.back_CourseCenterActivity);//获取头部的返回图案
        back.setOnClickListener(this);//绑定监听
        progressBar = (ProgressBar) findViewById(R.id.progressBar_teacher_study);
        relativeLayout = (RelativeLayout) findViewById(R.id.relativeLayout_teacher_study);
        relativeLayout.setOnClickListener(this);
        relativeLayout2 = (RelativeLayout) findViewById(R.id.relativeLayout_teacher_study2);
        relativeLayout2.setOnClickListener(this);
    }

    //初始化数据
    private void initData() {

        datas = new ArrayList<TeacherRecommand>();
        adapter = new NewTearcherRecommandAdapter(NewTeacherRecommandActivity.this, datas);
        requestQueue = VolleyUtils.getQueue(getApplicationContext());
        // The first request goes out with Cout still 0, so its result replaces the empty list.
        downData(Constants.USING_LIBRARY + "classFy/getRecommendList");
    }

    /**
     * POST提交数据
     */
    private void downData(String url) {
        // Posts one page request. Every response path that yields a JSON object ends in a delayed
        // 88 or 66 message; an empty body sends no message.
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                MyLog.e("ljw", response.toString());
                if (!response.equals("")) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        boolean success = jsonObject.getBoolean("success");
                        String message = jsonObject.getString("message");
                        String errorCode = jsonObject.getString("errorCode");
                        if (success) {
                            JSONArray result = jsonObject.getJSONArray("result");
                            // Page 0 replaces the existing items; later pages are appended.
                            if (Cout == 0) {
                                datas.clear();
                            }
                            if (result != null) {
                                Type type = new TypeToken<List<TeacherRecommand>>() {
                                }.getType();
                                Gson gson = new Gson();
                                List<TeacherRecommand> teacherRecommands = gson.fromJson(result.toString(), type);
                                datas.addAll(teacherRecommands);
                            }
                            Message msg = Message.obtain();
                            msg.what = 88;
                            // The UI update waits 500 ms before the handler hides the progress bar
                            // and refreshes the adapter.
                            handler.sendMessageDelayed(msg, 500);
                        } else {
                            handler.sendEmptyMessageDelayed(66, 500);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        handler.sendEmptyMessageDelayed(66, 500);
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Shows a long "poor network" toast, then reports failure through message 66 like
                // the parse-error path.
                if (Toast.makeText(NewTeacherRecommandActivity.this, "网络不给力", Toast.LENGTH_LONG) != null) {
                    Toast.makeText(NewTeacherRecommandActivity.this, "网络不给力", Toast.LENGTH_LONG).show();
                }
                Message msg = Message.obtain();
                msg.what = 66;
                handler.sendMessageDelayed(msg, 500);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley reads these when it builds the body, so "page" takes the value of Cout at
                // send time. professionalId is always "0".
                Map<String, String> map = new HashMap<>();
                map.put("professionalId", "0");
                map.put("page", "" + Cout);
                return map;
            }
        };
        requestQueue.add(request);
    }

    private void initGridView() {
        gridView = (PullToRefreshGridView) findViewById(R.id.teacher_study_pulltorefresh);
        gridView.setOnItemClickListener(this);
        // Starts in the refreshing state while the first request from initData is in flight.
        gridView.setRefreshing(true);
        gridView.setShowIndicator(false);
        // BOTH enables the pull-down (reload) and pull-up (next page) callbacks below.
        gridView.setMode(PullToRefreshBase.Mode.BOTH);// 设置刷新模式，这里是上拉下拉都可刷新
        gridView.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新...");// 下拉时提示text
        gridView.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在刷新...");// 刷新时提示text
        gridView.getLoadingLayoutProxy(true, false).setReleaseLabel("松开刷新..."); // 松手时提示text
        gridView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载...");
        gridView.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
        gridView.getLoadingLayoutProxy(false, true).setReleaseLabel("松开加载更多...");
        gridView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {   //设置下拉事件
                // Resetting before the request makes it fetch page 0 and makes the response clear
                // the list.
                Cout = 0;
                downData(Constants.USING_LIBRARY + "classFy/getRecommendList");
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {   //设置上拉事件
                // Leaves Cout unchanged, so this requests the page after the last successful one.
                downData(Constants.USING_LIBRARY + "classFy/getRecommendList");
            }
        });
        gridView.setAdapter(adapter);
    }

    /**
     * 定义按钮点击事件的监听
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
//关闭
            case R.id.back_CourseCenterActivity:
                finish();
                break;
            // Retry from the no-network footer: reload from page 0 with the progress bar shown.
            case R.id.relativeLayout_teacher_study:
                Cout = 0;
                relativeLayout.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                relativeLayout2.setVisibility(View.VISIBLE);
                downData(Constants.USING_LIBRARY + "classFy/getRecommendList");
                adapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes datas directly, so the grid must show the same list in the same
        // order.
        TeacherRecommand data = datas.get(position);
        Intent intent = new Intent(NewTeacherRecommandActivity.this, NewTeacherDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("teacher", data);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        // Analytics page tracking; onPause closes the same page name.
        MobclickAgent.onPageStart("导师推荐");
        MobclickAgent.onResume(this);
        super.onResume();
    }


    @Override
    protected void onPause() {
        MobclickAgent.onPageEnd("导师推荐");
        MobclickAgent.onPause(this);
        super.onPause();
    }
}
