/*
 * Runs a live music-score search: each non-blank edit of the search box posts a task that resets
 * both filters and sends the typed text as a POST search, whose JSON result replaces the list
 * adapter. Two filter labels open popups only while the box holds text; each popup fetches its own
 * option list from the type-list endpoint, and picking an option repeats the last search with the
 * chosen instrument and type ids. The search text, filter ids and result list live in fields
 * shared by the text watcher, the popups and the list click handler. Setup order in onCreate
 * matters: views must be found before the popups and the watcher use them.
 */
package com.ixrotra.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;
import com.synerel.fargao.project.mine.user.UserHelper;
import com.ixrotra.Constants;
import com.ixrotra.R;
import com.ixrotra.adapter.QuPuSearchAdapter;
import com.ixrotra.bean.QuPuSearchBean;
import com.ixrotra.bean.TypeList;
import com.ixrotra.utils.VolleyUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuPuSearchActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout layout;
    private ImageView img_search, img_search2,iv_qupu_search_no;
    private EditText et_search;
    private ListView listview;
    private RequestQueue mRequestQueue;
    private QuPuSearchAdapter adapter;
    /**
     * Results of the latest successful search; positions in the result list index into it, and
     * clearing the box empties it.
     */
    private List<QuPuSearchBean> list;
    Handler handler = new Handler();
    /**
     * Last text sent by a live search; filter picks resend it, so it can be null if no search has
     * run yet.
     */
    String data;

    private TextView tv_search_category, tv_search_difficulty;
    private PopupWindow popupWindow;
    private PopupWindow popupWindow2;
    private View popupWindow_view;
    private View popupWindow_view2;
    private RelativeLayout relativeLayout;
    /**
     * Selected instrument and type filter ids; null means no filter and is sent as an empty
     * string.
     */
    String instrumentId;
    String typeId;
    boolean hasText = false;
    LinearLayout img_qupu_search_issearch;
    /**
     * Editable last seen by the text watcher, checked when a search response arrives to see
     * whether the box has since been emptied.
     */
    private Editable mEditable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qupu_search);
        // The queue is kept so downData can cancel earlier searches tagged with this activity
        // before adding a new one.
        mRequestQueue = VolleyUtils.getQueue(getApplicationContext());
        initView();
        // Must follow initView because it reads the filter labels and the popup anchor, and it is
        // also where those labels get their click listener.
        initPopupWindow();
        set_eSearch_TextChanged();
        //listview item点击事件
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
                // Opening a score needs a logged-in user; otherwise the tap does nothing here.
                if (!UserHelper.isLogin(QuPuSearchActivity.this)){
                    return;
                }
                Intent i = new Intent(QuPuSearchActivity.this, MusicPreviewActivity.class);
                // The clicked position indexes the same list the adapter was built from, and the
                // id is sent as a string extra.
                i.putExtra("id", "" + list.get(position).getId());
                startActivity(i);
            }
        });
    }

    private void initView() {
        layout = (RelativeLayout) findViewById(R.id.back_QupuSearchActivity);
        img_search = (ImageView) findViewById(R.id.yueli_img_search);
        img_search2 = (ImageView) findViewById(R.id.yueli_img_search2);
        iv_qupu_search_no=(ImageView)findViewById(R.id.iv_qupu_search_no);
        et_search = (EditText) findViewById(R.id.yueli_et_search);
        listview = (ListView) findViewById(R.id.yueli_listview);
        tv_search_category = (TextView) findViewById(R.id.tv_search_category);
        tv_search_difficulty = (TextView) findViewById(R.id.tv_search_difficulty);
        /**
         * 没有搜索到结果展示
         */
        img_qupu_search_issearch = (LinearLayout) findViewById(R.id.img_qupu_search_nosearch);
        relativeLayout = (RelativeLayout) findViewById(R.id.study_relative);

        layout.setOnClickListener(this);
        img_search2.setOnClickListener(this);
    }

    /**
     * Posts one search for page 0 with the given name and filter ids; a null argument becomes an
     * empty string, so eChanged's empty ids and null field values give the same request.
     */
    public void downData(final String str, final String instrumentId, final String typeId) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constants.USING_LIBRARY + Constants.GETMUSICSCORELIST, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A response without success true, or one that fails to parse, leaves the
                    // current list and empty-state views untouched.
                    if (jsonObject.getBoolean("success")) {
                        // Drops a response that arrives after the box was cleared, so the emptied
                        // screen is not refilled by an older search.
                        if (mEditable!=null&&mEditable.length()==0){
                            return;
                        }
                        img_qupu_search_issearch.setVisibility(View.GONE);
                        JSONArray jsonArray = jsonObject.getJSONArray("result");
                        Gson gson = new Gson();
                        TypeToken<List<QuPuSearchBean>> token = new TypeToken<List<QuPuSearchBean>>() {
                        };
                        // The whole result array replaces the field and gets a new adapter, so the
                        // visible list always shows exactly the latest accepted response.
                        list = gson.fromJson(jsonArray.toString(), token.getType());
                        adapter = new QuPuSearchAdapter(QuPuSearchActivity.this, list);
                        adapter.setData(list);
                        listview.setAdapter(adapter);
                        // An empty result shows the same placeholder image as an empty search box.
                        if (list.size() == 0) {
                            img_qupu_search_issearch.setVisibility(View.VISIBLE);
                            iv_qupu_search_no.setImageResource(R.drawable.ic_search_default_background);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Network or server errors only show a short toast; the previous results stay on
                // screen.
                Toast toast = Toast.makeText(QuPuSearchActivity.this, "网络不给力", Toast.LENGTH_SHORT);
                toast.show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                // Only page 0 is ever requested. Example: text "abc" with instrument id 5 picked
                // and no type gives page=0, name=abc, instrumentId=5, typeId empty.
                map.put("page", "0");
                if (str != null) {
                    map.put("name", str);
                } else {
                    map.put("name", "");
                }
                if (instrumentId != null) {
                    map.put("instrumentId", instrumentId);
                } else {
                    map.put("instrumentId", "");
                }
                if (typeId != null) {
                    map.put("typeId", typeId);
                } else {
                    map.put("typeId", "");
                }
                return map;
            }
        };
        stringRequest.setTag(this);
        // Cancelling by this tag before adding means only the newest search can deliver a
        // response, since Volley does not deliver cancelled requests.
        mRequestQueue.cancelAll(this);
        mRequestQueue.add(stringRequest);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_QupuSearchActivity:
                finish();
                break;
            case R.id.tv_search_category:
                // hasText is true only while the search box holds at least one character, so the
                // filter lists open only after something has been typed.
                if (!hasText) {
                    break;
                }
                // Toggles the instrument popup; opening starts a fresh fetch of its options, so
                // the list fills only when that response arrives.
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                } else {
                    initPopuptWindow("yue");
                    popupWindow.showAsDropDown(relativeLayout, 0, 0);
                }
                // The type popup is closed whatever happened above, so at most one popup stays
                // open.
                if (popupWindow2 != null && popupWindow2.isShowing()) {
                    popupWindow2.dismiss();
                }
                break;
            case R.id.tv_search_difficulty:
                if (!hasText) {
                    break;
                }
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                // Mirror of the category case: the instrument popup is closed first, then the type
                // popup toggles.
                if (popupWindow2 != null && popupWindow2.isShowing()) {
                    popupWindow2.dismiss();
                } else {
                    initPopuptWindow("type");
                    popupWindow2.showAsDropDown(relativeLayout, 0, 0);
                }
                break;
            case R.id.yueli_img_search2:
                // Setting empty text runs afterTextChanged first, which already resets hasText and
                // the empty-state image. The clears below then act on whatever list is still held.
                et_search.setText("");
                if (list != null) {
                    list.clear();
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }

    /***实时搜索**/
    private void set_eSearch_TextChanged() {
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                mEditable = s;
                // An empty box resets the screen to its start state: placeholder shown, clear
                // button hidden, filters locked and both the adapter's list and the result list
                // emptied.
                if (s.length() == 0) {
                    hasText = false;
                    img_qupu_search_issearch.setVisibility(View.VISIBLE);
                    iv_qupu_search_no.setImageResource(R.drawable.ic_search_default_background);
                    img_search2.setVisibility(View.GONE);
                    if (adapter != null && adapter.list!=null&&!adapter.list.isEmpty()) {
                        adapter.list.clear();
                        adapter.notifyDataSetChanged();
                    }
                    if (list != null) {
                        list.clear();
                    }
                } else {
                    hasText = true;
                    // Whitespace-only text still sets hasText, so the filters open, but no search
                    // is posted. In that case data may still be null, and downData sends it as an
                    // empty name.
                    if (s.toString().trim().length() == 0) {
                        return;
                    }
                    img_search2.setVisibility(View.VISIBLE);
                    // Posting defers the search until this callback returns; every non-blank edit
                    // posts one run, and each run's request cancels the one before it.
                    handler.post(eChanged);
                }
            }
        });
    }

    /***输入过程中不断加载数据**/
    Runnable eChanged = new Runnable() {
        @Override
        public void run() {
            // A new search text drops any chosen filter, so labels and ids go back to their
            // defaults before the request is built.
            tv_search_difficulty.setText("全部类别");
            tv_search_category.setText("全部乐器");
            instrumentId = null;
            typeId = null;
            // The text is read from the box at run time, not from the edit that posted this run.
            data = et_search.getText().toString();
            downData(data, "", "");
            img_qupu_search_issearch.setVisibility(View.GONE);
        }
    };

    public void initPopupWindow() {
        //筛选弹出框
        popupWindow_view = getLayoutInflater().inflate(R.layout.study_popwindow_layout, null);
        // Touches reaching the popup content view close both popups; returning false leaves the
        // event unconsumed.
        popupWindow_view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                if (popupWindow2 != null && popupWindow2.isShowing()) {
                    popupWindow2.dismiss();
                }
                return false;
            }
        });
        popupWindow_view2 = getLayoutInflater().inflate(R.layout.study_popwindow_layout_two, null);
        popupWindow_view2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                if (popupWindow2 != null && popupWindow2.isShowing()) {
                    popupWindow2.dismiss();
                }
                return false;
            }
        });

        // Both popups fill the screen width, size to their content and are focusable; they are
        // built once and reused, while their lists are refetched on each open.
        popupWindow = new PopupWindow(popupWindow_view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow2 = new PopupWindow(popupWindow_view2, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        tv_search_category.setOnClickListener(this);
        tv_search_difficulty.setOnClickListener(this);
    }

    /**
     * "yue" loads instrument options (type 8) into the first popup with flag "y"; any other value
     * loads type options (type 7) into the second popup with flag "t".
     */
    protected void initPopuptWindow(String str) {
        if (str.equals("yue")) {
            ListView listView = (ListView) popupWindow_view.findViewById(R.id.listView1);
            HashMap<String, String> map = new HashMap<>();
            map.put("type", "8");
            //上传类别获取筛选排序列表数据
            String http = Constants.USING_LIBRARY + Constants.GET_TYPE_LIST;
            downPopData(listView, http, map, "y");
        } else {
            ListView listView = (ListView) popupWindow_view2.findViewById(R.id.listView2);
            HashMap<String, String> map = new HashMap<>();
            map.put("type", "7");
            //上传类别获取筛选排序列表数据
            String http = Constants.USING_LIBRARY + Constants.GET_TYPE_LIST;
            downPopData(listView, http, map, "t");
        }
    }

    /**
     * Fetches filter options for one popup and binds them to its list; flag decides which filter
     * field a pick writes.
     */
    private void downPopData(final ListView listView, String url, final HashMap<String, String> map, final String flag) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getBoolean("success")) {
                        JSONArray jSONArray = jsonObject.getJSONArray("result");
                        TypeToken<List<TypeList>> typeList = new TypeToken<List<TypeList>>() {
                        };
                        // The parsed option list is captured by the click handler below, so
                        // positions map straight to these options.
                        final List<TypeList> list = new Gson().fromJson(jSONArray.toString(), typeList.getType());
                        final TypeAdapta pfilterAdapta = new TypeAdapta(list);
                        listView.setAdapter(pfilterAdapta);

                        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
                                // A pick changes only its own filter; the other one keeps its
                                // earlier value, so both combine in the next search.
                                String id = list.get(position).getId();
                                if (flag.equals("y")) {
                                    instrumentId = id;
                                    tv_search_category.setText(list.get(position).getName());
                                } else if (flag.equals("t")) {
                                    typeId = id;
                                    tv_search_difficulty.setText(list.get(position).getName());
                                }
                                if (popupWindow != null && popupWindow.isShowing()) {
                                    popupWindow.dismiss();
                                }
                                if (popupWindow2 != null && popupWindow2.isShowing()) {
                                    popupWindow2.dismiss();
                                }
                                // Repeats the last typed text with both current filter ids; this
                                // request goes through downData, so it also cancels any pending
                                // search.
                                downData(data, instrumentId, typeId);
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            // A failed option fetch changes nothing, so the popup keeps whatever list it last had.
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // The same map built by initPopuptWindow is sent as the form body.
                return map;
            }
        };
        // Filter requests go to the queue from VolleyUtils, the same shared queue that searches use.
        VolleyUtils.getQueue(getApplicationContext()).add(stringRequest);
    }


    /***友盟统计***/
    @Override
    public void onResume() {
        super.onResume();
        // The page name given here must match the one in onPause so the analytics library can pair
        // start and end for this screen.
        MobclickAgent.onPageStart("曲谱搜索"); //统计页面
        MobclickAgent.onResume(this);//统计时长
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("曲谱搜索"); //统计页面

        MobclickAgent.onPause(this);//统计时长
    }

    /***PopupWindow筛选分类适配器***/
    class TypeAdapta extends BaseAdapter {
        /**
         * Options shown in a filter popup, in server order; the item click handler reads the same
         * list by position.
         */
        private List<TypeList> list;

        public TypeAdapta(List<TypeList> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so callers use the position rather than the row id.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater lif = LayoutInflater.from(QuPuSearchActivity.this);
            // A new row is inflated on each call and shows only the option's name.
            View view = lif.inflate(R.layout.activity_puku_type_item, parent, false);
            TextView tv = (TextView) view.findViewById(R.id.type);
            tv.setText(list.get(position).getName());
            return view;
        }
    }

}
