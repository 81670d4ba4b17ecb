/*
 * Shows a pageable grid of recommended teachers fetched from the server and opens a teacher's
 * detail screen on tap. Each fetch posts the current page number Cout. The response listener fills
 * datas, then sends handler message 88 on success or 66 on failure, each delayed by 500 ms. The
 * handler switches between the content layout and the retry layout, ends the pull-to-refresh
 * spinner, and advances Cout on 88. The first load in onCreate, a pull-down and a tap on the retry
 * layout all start from page 0, while a pull-up requests the next page.
 */
package com.ixrotra.activity;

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
import com.synerel.fargao.project.wegit.ui.TCActivity;
import com.ixrotra.Constants;
import com.ixrotra.R;
import com.ixrotra.adapter.NewTearcherRecommandAdapter;
import com.ixrotra.appliaciton.App;
import com.ixrotra.bean.TeacherRecommand;
import com.ixrotra.utils.MyLog;
import com.ixrotra.utils.VolleyUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 导师推荐
 */

public class NewTeacherRecommandActivity extends TCActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Retry layout: shown on failure (message 66); a tap on it reloads from page 0.
     */
    private RelativeLayout relativeLayout;
    /**
     * Content layout, made visible when a page loads (message 88).
     */
    private RelativeLayout relativeLayout2;
    private ProgressBar progressBar;
    private RequestQueue requestQueue;
    private PullToRefreshGridView gridView;
    private NewTearcherRecommandAdapter adapter;
    private List<TeacherRecommand> datas;
    /**
     * Page number sent with each request. It starts at 0, increases only when a successful
     * response is handled (message 88), and goes back to 0 on a retry tap or a pull-down.
     */
    private int Cout = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_teacher_recommand);
        // initView must come first so that progressBar is set before it is shown. initData then
        // creates the adapter and starts the first request, and initGridView attaches that adapter
        // to the grid.
        initView();
        progressBar.setVisibility(View.VISIBLE);
        initData();
        initGridView();
        setTitle("导师顾问团");
    }

    @Override
    public void initView() {
        RelativeLayout back_CourseCenterActivity = (RelativeLayout) findViewById(R.id.back_CourseCenterActivity);
        back_CourseCenterActivity.setOnClickListener(this);
        progressBar = (ProgressBar) findViewById(R.id.progressBar_teacher_study);
        relativeLayout = (RelativeLayout) findViewById(R.id.relativeLayout_teacher_study);
        relativeLayout.setOnClickListener(this);
        relativeLayout2 = (RelativeLayout) findViewById(R.id.relativeLayout_teacher_study2);
        relativeLayout2.setOnClickListener(this);
    }

    private void initData() {
        datas = new ArrayList<>();
        adapter = new NewTearcherRecommandAdapter(this, datas);
        requestQueue = VolleyUtils.getQueue(getApplicationContext());
        downData(Constants.USING_LIBRARY + "classFy/getRecommendList");
    }

    /**
     * Posts professionalId 0 and the page Cout to url. The response reaches the layouts only
     * through handler.
     */
    private void downData(final String url) {
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                MyLog.e("ljw", response.toString());
                // An empty body sends no message, so the progress bar and layouts stay as they
                // are.
                if (!response.equals("")) {
                    try {
                        JSONObject object = new JSONObject(response);
                        boolean success = object.getBoolean("success");
                        String message = object.getString("message");
                        String errorCode = object.getString("errorCode");
                        if (success) {
                            JSONArray array = object.getJSONArray("result");
                            if (array != null) {

                                //解析数据
                                TypeToken<List<TeacherRecommand>> token = new TypeToken<List<TeacherRecommand>>() {
                                };
                                Gson gson = new Gson();
                                List<TeacherRecommand> list = gson.fromJson(array.toString(), token.getType());
                                // Page 0 replaces the list; later pages are appended.
                                if (Cout == 0) {
                                    datas.clear();
                                }
                                datas.addAll(list);
                                adapter.notifyDataSetChanged();
                                // An empty page still counts as loaded: the toast reports that
                                // there is no more data, and message 88 still increments Cout.
                                if (list.size() == 0) {
                                    Toast.makeText(mContext, "没有更多数据", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                if ("1003".equals(errorCode)) {
                                    App.otherUserLogin(NewTeacherRecommandActivity.this);
                                }
                            }

                            // A successful parse updates the UI through the handler after 500 ms.
                            // When success is false, the retry layout is shown instead.
                            Message message1 = Message.obtain();
                            message1.what = 88;
                            handler.sendMessageDelayed(message1, 500);
                        } else {
                            if ("1003".equals(errorCode)) {
                                App.otherUserLogin(NewTeacherRecommandActivity.this);
                            }
                            // A false success flag and a JSON parse error both lead to message 66
                            // and the retry layout.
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
                Toast.makeText(mContext, "网络不给力", Toast.LENGTH_LONG).show();
                Message message2 = Message.obtain();
                message2.what = 66;
                handler.sendMessageDelayed(message2, 500);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("professionalId", 0 + "");
                // Example: after two handled successes Cout is 2, so a pull-up sends page 2 and
                // its results are appended.
                map.put("page", Cout + "");
                return map;
            }
        };
        requestQueue.add(request);
    }

    /**
     * Created during field initialisation with no Looper argument, so it runs handleMessage on the
     * thread that built the activity, where view updates are made.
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
                    // Cout advances only here, after the UI update, so a page counts as fetched
                    // only once its response has been handled. Example: Cout 0 → first success →
                    // 1, so the next pull-up asks for page 1.
                    Cout++;
                } else if (msg.what == 66) {
                    progressBar.setVisibility(View.GONE);
                    relativeLayout.setVisibility(View.VISIBLE);
                    relativeLayout2.setVisibility(View.GONE);
                    gridView.onRefreshComplete();
                }
            }
        }
    };

    private void initGridView() {
        gridView = (PullToRefreshGridView) findViewById(R.id.teacher_study_pulltorefresh);
        gridView.setOnItemClickListener(this);
        // Puts the grid into its refreshing state while the first load runs; handler ends it with
        // onRefreshComplete.
        gridView.setRefreshing(true);
        gridView.setShowIndicator(false);

        // A pull-down restarts from page 0; a pull-up fetches the next page with the current Cout.
        gridView.setMode(PullToRefreshBase.Mode.BOTH);
        gridView.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新...");
        gridView.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在刷新...");
        gridView.getLoadingLayoutProxy(true, false).setReleaseLabel("松开刷新...");

        gridView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载...");
        gridView.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
        gridView.getLoadingLayoutProxy(false, true).setReleaseLabel("松开加载更多...");

        gridView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                Cout = 0;
                downData(Constants.USING_LIBRARY + "classFy/getRecommendList");
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                downData(Constants.USING_LIBRARY + "classFy/getRecommendList");
            }
        });

        gridView.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.back_CourseCenterActivity) {
            finish();
        } else if (id == R.id.relativeLayout_teacher_study) {
            // Resets to page 0 and shows the progress bar before refetching, so a successful
            // response replaces the list instead of appending to it.
            Cout = 0;
            relativeLayout.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            relativeLayout2.setVisibility(View.VISIBLE);
            downData(Constants.USING_LIBRARY + "classFy/getRecommendList");
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // datas is the adapter's list, so position i indexes the tapped teacher directly.
        TeacherRecommand recommand = datas.get(i);
        Intent intent = new Intent(NewTeacherRecommandActivity.this, NewTeacherDetailActivity.class);
        Bundle bundle = new Bundle();
        // NewTeacherDetailActivity reads only the id extra and refetches the profile; the
        // serialized teacher in the bundle is sent along with it.
        bundle.putSerializable("teacher", recommand);
        intent.putExtra("id", recommand.getTeachId());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public String onPageName() {
        return "导师推荐";
    }
}
