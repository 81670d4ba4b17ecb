/*
 * Shows a paged, searchable list of piano accompaniments fetched from the server by POST, and
 * opens the detail screen for a tapped entry. Every load goes through downData, and its response
 * handler reads the shared action field to decide whether the results replace allist (first load,
 * search, pull-down) or are appended to it (pull-up). The adapter is built around that same
 * allist, so each change is followed by notifyDataSetChanged. The pull listeners, the search-box
 * watcher and the request all share page, action and is_search, so callers set these before
 * calling downData.
 */
package com.ixrotra.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.VolleyError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;
import com.ixrotra.Constants;
import com.ixrotra.R;
import com.ixrotra.adapter.PianoAccListAdapter;
import com.ixrotra.bean.PianoAccListAllBean;
import com.ixrotra.activity.PianoAccIntroductionActivity;
import com.ixrotra.activity.BaseActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PianoAccListActivity extends BaseActivity implements View.OnClickListener {
    PianoAccListAdapter adapter;
    ArrayList musicId;
    ImageView pianoacc__nosearch;
    PullToRefreshListView listview;
    private TextView tv_painoacc_Mydownload;
    ImageView img_search;
    EditText et_search;
    private LinearLayout layout;
    private SimpleDateFormat simpleDateFormat;
    private RequestQueue mRequestQueue;
    List<PianoAccListAllBean> list;
    /**
     * The adapter is handed this instance in onCreate, and the response handler only clears and
     * fills it in place, so the adapter keeps showing it.
     */
    List<PianoAccListAllBean> allist;
    String requestTime;
    /**
     * Holds FIRSTIN, UP or DOWN. It is read when Volley builds the form parameters and again when
     * the response arrives, not captured per request.
     */
    int action;
    /**
     * Zero-based page index: incremented by each pull-up and reset to 0 by the first load, by
     * pull-down and by every search change.
     */
    int page;
    Handler handler = new Handler();
    boolean isnull = false;
    // 请求类型：首次进入、上拉加载、下拉刷新
    private final int FIRSTIN = 1;
    private final int UP = 2;
    private final int DOWN = 3;
    /**
     * True while the search box holds text, so that pull-up requests the next page with that text
     * as the filter.
     */
    boolean is_search = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pianoacc_list);
        mRequestQueue = Volley.newRequestQueue(this);
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        musicId = new ArrayList();
        allist = new ArrayList();
        requestTime = getRequestTime();
        initView();
        // 网络请求第一页
        page = 0;
        action = FIRSTIN;
        // Volley delivers responses on the main thread, which is still running onCreate, so the
        // adapter below is attached before the response handler touches allist or adapter.
        downData(page, "");
        adapter = new PianoAccListAdapter(this, allist);
        adapter.setData(allist);
        listview.setAdapter(adapter);
        set_eSearch_TextChanged();

    }

    /**
     * Formats the current time as "yyyy-MM-dd HH:mm:ss", stores it in requestTime and returns it;
     * it relies on simpleDateFormat, which onCreate creates first.
     */
    final String getRequestTime() {
        long time = System.currentTimeMillis();
        Date date = new Date(time);
        requestTime = simpleDateFormat.format(date);
        return requestTime;
    }

    private void initView() {
        layout = (LinearLayout) findViewById(R.id.pianoacc_list_layout);
        img_search = (ImageView) findViewById(R.id.pianoacc_list_imgsearch);
        et_search = (EditText) findViewById(R.id.pianoacc_list_etsearch);
        pianoacc__nosearch = (ImageView) findViewById(R.id.pianoacc__nosearch);
        findViewById(R.id.back_PainAccActivity).setOnClickListener(this);

        listview = (PullToRefreshListView) findViewById(R.id.pianoacc_listview);
        tv_painoacc_Mydownload = (TextView) findViewById(R.id.tv_painoacc_Mydownload);

        layout.setOnClickListener(this);
        img_search.setOnClickListener(this);
        tv_painoacc_Mydownload.setOnClickListener(this);

        // BOTH enables pull-down at the top and pull-up at the bottom, which are handled by the
        // two callbacks below.
        listview.setMode(PullToRefreshBase.Mode.BOTH);
        listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // 加载新数据
                page = 0;
                action = DOWN;
                // Pull-down always reloads without the search text, even if the box still holds
                // some, and as a DOWN request it sends no page parameter (see getParams).
                downData(page, "");
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // 加载更多数据
                page++;
                action = UP;
                // Pull-up keeps the current filter: while is_search is true, the next page is
                // requested with the box text.
                if (!is_search) {
                    downData(page, "");
                } else {
                    downData(page, et_search.getText().toString());
                }

            }
        });

        // 设置上拉的文字
        listview.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载...");
        listview.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
        listview.getLoadingLayoutProxy(false, true).setReleaseLabel("松开加载更多...");
        // 设置下拉时的文字
        listview.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新...");
        listview.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在刷新...");
        listview.getLoadingLayoutProxy(true, false).setReleaseLabel("松开刷新...");

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // musicId is rebuilt on every tap from all entries loaded so far, so the detail
                // screen receives the ids of every loaded page plus the index of the tapped entry.
                musicId.clear();
                for (int i = 0; i < allist.size(); i++) {
                    musicId.add(allist.get(i).getId().toString());
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("list", musicId);
                Intent intent = new Intent(PianoAccListActivity.this, PianoAccIntroductionActivity.class);
                intent.putExtras(bundle);
                // The refresh header takes list position 0, so positions run one above allist
                // indexes: tapping the third entry gives position 3, which is sent as index 2.
                intent.putExtra("id", allist.get(position - 1).getId() + "");
                intent.putExtra("position", position - 1);
                startActivity(intent);
            }
        });

    }

    // 网络请求
    public void downData(int page, String name) {
        // Method 1 is Volley's POST, so the form body comes from getParams below.
        StringRequest request = new StringRequest(1, Constants.USING_LIBRARY + Constants.PAINOACC_PIANOACCBYLIST, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject object1 = new JSONObject(response);
                    // A false success flag, or JSON missing the expected keys, stops the refresh
                    // animation and shows a failure toast without changing allist.
                    if (object1.getBoolean("success")) {
                        JSONObject obj = object1.getJSONObject("result");
                        JSONArray pianoAccList = obj.getJSONArray("pianoAccList");
                        String count = obj.getString("count");
                        // The hint shows the server's total, e.g. a count of "120" gives
                        // "从120首伴奏中搜索".
                        et_search.setHint("从" + count + "首伴奏中搜索");

                        Gson gson = new Gson();
                        TypeToken<List<PianoAccListAllBean>> json = new TypeToken<List<PianoAccListAllBean>>() {
                        };
                        // 获取List方法
                        list = gson.fromJson(pianoAccList.toString(), json.getType());
                        //如果新刷新进来列表清空，再添加list

                        if (action == FIRSTIN) {
                            allist.clear();
                            allist.addAll(list);
                        } else if (action == UP) {
                            allist.addAll(list);
                        } else if (action == DOWN) {
                            requestTime = getRequestTime();
                            allist.clear();
                            allist.addAll(list);
                        }
                        // onRefreshComplete is called on the success, failure, JSON-error and
                        // network-error paths; otherwise the pull indicator would keep spinning.
                        listview.onRefreshComplete();
                        adapter.notifyDataSetChanged();
                        // The empty-state image appears when nothing is loaded, for example when a
                        // search matches no entries.
                        if (allist.size() == 0) {
                            pianoacc__nosearch.setVisibility(View.VISIBLE);
                            pianoacc__nosearch.setImageResource(R.mipmap.nosearch);
                        } else {
                            pianoacc__nosearch.setVisibility(View.GONE);
                        }

                    } else {
                        listview.onRefreshComplete();
                        Toast.makeText(PianoAccListActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    listview.onRefreshComplete();
                    Toast.makeText(PianoAccListActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network failure the list keeps whatever it already showed.
                Toast.makeText(PianoAccListActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
                listview.onRefreshComplete();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                // Here page is the method parameter, not the field. It is sent only for first
                // loads and pull-ups, so a pull-down request carries only name, which is always
                // present and becomes an empty string when null.
                if (action == FIRSTIN || action == UP) {
                    params.put("page", String.valueOf(page));
                }
                if (name != null) {
                    params.put("name", name);
                } else {
                    params.put("name", "");
                }
                return params;
            }
        };
        mRequestQueue.add(request);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_PainAccActivity:
                finish();
                break;
            case R.id.tv_painoacc_Mydownload:
                startActivity(new Intent(PianoAccListActivity.this, PianoAccListDownloadActivity.class));
                break;
            case R.id.pianoacc_list_imgsearch:
                // Clearing the text fires afterTextChanged with empty input, which hides this
                // button and reloads the unfiltered first page.
                et_search.setText("");
                adapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    /**
     * Starts a fresh filtered search from page 0 using the current box text. It is posted to
     * handler, so it runs after the text-change callback has returned.
     */
    Runnable eChanged = new Runnable() {

        @Override
        public void run() {
            action = FIRSTIN;
            page = 0;
            downData(page, et_search.getText().toString());

        }
    };

    private void set_eSearch_TextChanged() {
        et_search.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
                // Empty text reloads the unfiltered first page directly. Any other text shows the
                // clear button and posts eChanged, so each edit issues a new request.
                if (arg0.length() == 0) {
                    img_search.setVisibility(View.GONE);
                    page = 0;
                    action = FIRSTIN;
                    downData(page, "");
                    is_search = false;
                } else {
                    isnull = true;
                    img_search.setVisibility(View.VISIBLE);
                    handler.post(eChanged);
                    is_search = true;
                }

            }
        });

    }

    @Override
    protected void onRestart() {
        // Redraws the list when returning from another screen such as the detail or download list.
        adapter.notifyDataSetChanged();
        super.onRestart();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("伴奏列表");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("伴奏列表");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Stops the request queue created in onCreate before the activity is torn down.
        mRequestQueue.stop();
        super.onDestroy();
    }
}
