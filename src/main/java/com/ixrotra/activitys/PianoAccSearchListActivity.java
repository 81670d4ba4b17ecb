/*
 * Runs an accompaniment search screen that switches one ListView between a saved search history
 * and server search results. When the search box gains focus, loadData reads every stored
 * PianoAccSearch row from sqlite into pianoAccSearchList. If that list is not empty, it shows the
 * history through PianoAccListJiLuAdapter together with a clear button. Submitting from the
 * keyboard saves the typed text as a history row and calls downData. Tapping a history row calls
 * downData with that row's name. downData posts the name, and on success it either shows
 * painoacc_search_layout for an empty result or binds a PianoAccListAdapter. When the box loses
 * focus, the history and result lists are cleared. Each sqlite helper initialises DbHelper itself
 * before its operation.
 */
package com.ixrotra.activitys;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixrotra.Constants;
import com.ixrotra.R;
import com.ixrotra.adapters.PianoAccListAdapter;
import com.ixrotra.adapters.PianoAccListJiLuAdapter;
import com.ixrotra.bean.PianoAccListAllBean;
import com.ixrotra.utils.MyLog;
import com.fenredex.gy.gy.accompaniment.entity.PianoAccSearch;
import com.fenredex.gy.gy.accompaniment.ormlite.DbHelper;
import com.synerel.fargao.project.wegit.ui.TCActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PianoAccSearchListActivity extends TCActivity implements View.OnClickListener, PianoAccListJiLuAdapter.OnListIsEmptyListener {
    private ListView listview;
    /**
     * Uses the "searchData" preferences file. loadData reads one string from it and saveArray
     * writes it, separately from the sqlite history.
     */
    private SharedPreferences mSharePreference;
    private LinearLayout painoacc_search_layout;
    private TextView painoacc_search_edit;
    private EditText pianoacc_search_et;
    /**
     * The current search results. downData clears it before each request and replaces it with the
     * parsed list on success.
     */
    private List<PianoAccListAllBean> allist;
    /**
     * Holds at most the single preference string that loadData adds after clearing it.
     */
    private List<String> list;
    private PianoAccListAdapter adapter;
    private String totleCount;
    private ImageView pianoacc_search_imgsearch;
    private TextView painoacc_search_clear;
    private RequestQueue mRequestQueue;
    /**
     * Stays null until the box first gains focus with saved history. Other code must either
     * null-check it or run only after that point.
     */
    PianoAccListJiLuAdapter jiLuAdapter;
    /**
     * The history rows on screen. It is the same list object given to jiLuAdapter, so clearing it
     * and then notifying empties the visible history.
     */
    private List<PianoAccSearch> pianoAccSearchList = new ArrayList<>();

    @Override
    public boolean getShowToolBar() {
        // Returning false hides the TCActivity toolbar, because this screen draws its own back
        // control and search box.
        return false;//隐藏toolbar
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pianoacc_list);
        // A queue private to this activity, which onDestroy stops.
        mRequestQueue = Volley.newRequestQueue(this);
        mSharePreference = getSharedPreferences("searchData", Context.MODE_PRIVATE);
        allist = new ArrayList<>();
        list = new ArrayList<>();
        initView();
        initEdidchanged();
        // Requesting focus here triggers the focus listener below, which loads and shows the saved
        // history as soon as the screen opens.
        pianoacc_search_et.requestFocus();
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        totleCount = intent.getStringExtra("totleCount");
        pianoacc_search_et = (EditText) findViewById(R.id.pianoacc_search_et);
        painoacc_search_edit = (TextView) findViewById(R.id.painoacc_search_edit);
        painoacc_search_edit.setOnClickListener(this);
        listview = (ListView) findViewById(R.id.painoacc_search_listview);
        // With no "totleCount" extra, the hint reads "从null首伴奏中搜索", because string concatenation
        // turns the null into "null".
        pianoacc_search_et.setHint("从" + totleCount + "首伴奏中搜索");

        painoacc_search_layout = (LinearLayout) findViewById(R.id.painoacc_search_layout);

        pianoacc_search_imgsearch = (ImageView) findViewById(R.id.pianoacc_search_imgsearch);
        pianoacc_search_imgsearch.setOnClickListener(this);

        painoacc_search_clear = (TextView) findViewById(R.id.painoacc_search_clear);
        painoacc_search_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletes every PianoAccSearch row in sqlite and then empties the in-memory list.
                // After the notify, the history view shows no rows.
                deleteAllDataByOrm(PianoAccSearch.class);
                pianoAccSearchList.clear();
                jiLuAdapter.notifyDataSetChanged();
                v.setVisibility(View.GONE);
            }
        });
        pianoacc_search_et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    loadData();
                    if (pianoAccSearchList.size()>0){
                        // A new adapter is built on every focus gain, using the list loadData just
                        // filled.
                        jiLuAdapter = new PianoAccListJiLuAdapter(PianoAccSearchListActivity.this,pianoAccSearchList,PianoAccSearchListActivity.this);
                        listview.setAdapter(jiLuAdapter);
                        painoacc_search_clear.setVisibility(View.VISIBLE);
                        // Hides the no-result layout so it is not drawn over the history.
                        painoacc_search_layout.setVisibility(View.GONE);
                    }else {
                        painoacc_search_clear.setVisibility(View.GONE);
                    }
                } else {
                    // Losing focus clears the lists the adapters display, so the history and
                    // results both disappear until the next load or search.
                    list.clear();
                    allist.clear();
                    pianoAccSearchList.clear();
                    if (jiLuAdapter != null) {
                        jiLuAdapter.notifyDataSetChanged();
                    }
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions are looked up in the attached adapter; only history rows start a search.
                Object clicked = parent.getItemAtPosition(position);
                if (!(clicked instanceof PianoAccSearch)) {
                    return;
                }
                PianoAccSearch item = (PianoAccSearch) clicked;
                // The search is sent before focus is cleared. Clearing focus then runs the focus
                // listener's else branch, which empties the lists again.
                downData(item.getName());
                showKeyboard( false);
                pianoacc_search_et.clearFocus();
                list.clear();
                allist.clear();
                pianoAccSearchList.clear();
                jiLuAdapter.notifyDataSetChanged();
            }
        });
        pianoacc_search_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    showKeyboard( false);
                    // The typed text is stored as a new history row before the request, even when
                    // it is empty. Nothing here checks for a name already saved.
                    saveData2Orm(getPianoAccSearch(pianoacc_search_et.getText().toString()));
                    downData(pianoacc_search_et.getText().toString());
                    pianoacc_search_et.clearFocus();
                }
                // Returning false lets the editor carry on with its default handling of the
                // action.
                return false;
            }
        });
    }

    public void initEdidchanged() {
        pianoacc_search_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text hides both the no-result layout and the clear-text icon. Any
                // non-empty text shows the icon again.
                if (s.length() == 0) {
                    painoacc_search_layout.setVisibility(View.GONE);
                    pianoacc_search_imgsearch.setVisibility(View.GONE);
                } else {
                    pianoacc_search_imgsearch.setVisibility(View.VISIBLE);
                }
            }
            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public void saveArray(String text) {
        SharedPreferences.Editor mEditor = mSharePreference.edit();
        mEditor.putString("searchData", text);
        mEditor.commit();
    }

    private void loadData() {
        list.clear();
        // Adds whatever is stored under "searchData", which is null if nothing was ever saved.
        list.add(mSharePreference.getString("searchData", null));
        // Appends rather than replaces. Repeated loads without a clear in between would show the
        // same rows twice, and the focus-lost branch provides that clear.
        pianoAccSearchList.addAll(getQueryAll(PianoAccSearch.class));
    }
    public void downData(final String name) {
        // Empties the previous results and notifies the current result adapter, if there is one,
        // so old rows are not shown while the request is pending.
        allist.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constants.USING_LIBRARY + Constants.PAINOACC_SEARCHLIST, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject json = new JSONObject(s);
                    boolean success = json.getBoolean("success");
                    MyLog.e("ljw", s.toString());
                    if (success) {
                        JSONObject object = json.getJSONObject("result");
                        JSONArray result = object.getJSONArray("pianoAccList");
                        // getString throws JSONException if "count" is absent, so the whole result
                        // is then dropped even when pianoAccList parsed fine.
                        String count = object.getString("count");
                        Gson gson = new Gson();
                        TypeToken<List<PianoAccListAllBean>> typeToken = new TypeToken<List<PianoAccListAllBean>>() {
                        };
                        allist = gson.fromJson(result.toString(), typeToken.getType());
                        // An empty array shows painoacc_search_layout. In that case the previous
                        // adapter stays attached over the just-cleared list.
                        if (allist.size() == 0) {
                            painoacc_search_layout.setVisibility(View.VISIBLE);
                        } else {
                            painoacc_search_layout.setVisibility(View.GONE);
                            adapter = new PianoAccListAdapter(PianoAccSearchListActivity.this, allist);
                            listview.setAdapter(adapter);
                        }
                        // Results replace the history on screen, so the clear-history button is
                        // hidden on every successful reply.
                        painoacc_search_clear.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    // Parse failures are only logged, with no toast, unlike network errors below.
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Toast.makeText(PianoAccSearchListActivity.this, "网络不给力", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                // A null name is sent as an empty string, so the "name" parameter is always
                // present in the request.
                if (name != null) {
                    map.put("name", name);
                } else {
                    map.put("name", "");
                }
                return map;
            }
        };
        mRequestQueue.add(stringRequest);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.painoacc_search_edit:
                finish();
                break;
            case R.id.pianoacc_search_imgsearch:
                // Clears the typed text and puts the cursor back in the box. If the box did not
                // have focus, it gains it and the history is reloaded.
                pianoacc_search_et.setText("");
                pianoacc_search_et.requestFocus();
                showKeyboard(true);
                break;

        }
    }

    @Override
    protected void onDestroy() {
        // Stopping the queue before super.onDestroy halts its dispatchers, so queued requests are
        // not processed after the activity ends.
        mRequestQueue.stop();
        super.onDestroy();
    }

    @Override
    public String onPageName() {
        return "钢琴伴奏搜索";//返回页面统计名称
    }

    /**
     * 存储Entity数据到sqlite
     * @param o 要存储的实体对象
     * @param <T>
     */
    public <T> void  saveData2Orm(T o) {
        // Each helper calls DbHelper.init with DB_NAME before its operation, so none of them
        // depends on another having run first.
        DbHelper.init(this, DbHelper.DB_NAME);
        DbHelper.save(o);
    }
    /**
     * sqlite 按字段删除数据
     * @param soo 指定数据库中对应的实体表
     * @param property 指定表中实体对应的属性字段
     * @param value  指定属性字段对应的属性值
     * @param <T>
     */
    public <T> void  deleteDataByOrm(Class<T> soo, String property, Object value) {
        DbHelper.init(this, DbHelper.DB_NAME);
        // The single value is wrapped in a one-element array to fit the deleteByField signature.
        DbHelper.deleteByField(soo, property, new Object[]{value});
    }
    /**
     * sqlite 全部数据删除
     * @param soo
     * @param <T>
     */
    public <T> void  deleteAllDataByOrm(Class<T> soo) {
        DbHelper.init(this, DbHelper.DB_NAME);
        DbHelper.deleteAll(soo);
    }
    /**
     * sqlite 查询全部数据
     * @param soo
     * @param <T>
     * @return 返回集合
     */
    public <T> List<T> getQueryAll(Class<T> soo) {
        DbHelper.init(this, DbHelper.DB_NAME);
        // Returns the rows exactly as DbHelper.queryAll gives them. loadData appends them to the
        // history list.
        return DbHelper.queryAll(soo);
    }
    private PianoAccSearch getPianoAccSearch(String pianoAccStr) {
        PianoAccSearch pianoAccSearch = new PianoAccSearch();
        // Only the name is set. Any other fields of the saved row are left as the entity's
        // defaults.
        pianoAccSearch.setName(pianoAccStr);
        return pianoAccSearch;
    }
    @Override
    public void ListIsEmptyListener() {
        // Called through PianoAccListJiLuAdapter.OnListIsEmptyListener, this hides the clear
        // button once the adapter reports its list is empty.
        painoacc_search_clear.setVisibility(View.GONE);
    }
}
