/*
 * Search screen for piano accompaniments that shows saved search history while the input has focus
 * and server results after a search. Focusing the input loads saved PianoAccSearch rows from a
 * LiteOrm database into the shared ListView through jiLuAdapter. The IME search action saves the
 * typed term, then downData posts it and swaps the ListView to a PianoAccListAdapter over the
 * results. Tapping a history row runs the same search without saving again. Focus loss and history
 * clicks clear the shared lists, so each focus gain reloads the history from an empty list.
 */
package com.ixrotra.activity;

import android.content.Context;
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
import com.synerel.fargao.project.accompaniment.entity.PianoAccSearch;
import com.synerel.fargao.project.accompaniment.ormlite.LiteOrmUtils;
import com.synerel.fargao.project.wegit.ui.TCActivity;
import com.ixrotra.Constants;
import com.ixrotra.R;
import com.ixrotra.adapter.PianoAccListAdapter;
import com.ixrotra.adapter.PianoAccListJiLuAdapter;
import com.ixrotra.bean.PianoAccListAllBean;
import com.ixrotra.utils.MyLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PianoAccSearchListActivity extends TCActivity implements
		View.OnClickListener, PianoAccListJiLuAdapter.OnListIsEmptyListener {
	private ListView listview;
	/**
	 * Filled by loadData with the one string kept under "searchData" in preferences.
	 */
	private List<String> list;
	/**
	 * Current search results; cleared before each request and replaced by the parsed result list.
	 */
	private List<PianoAccListAllBean> allist;
	private PianoAccListAdapter adapter;
	private TextView painoacc_search_edit;
	private EditText pianoacc_search_et;
	private ImageView pianoacc_search_imgsearch;
	private LinearLayout painoacc_search_layout;
	private RequestQueue mRequestQueue;
	/**
	 * Read from the "totleCount" launch extra in initView.
	 */
	private String totleCount;
	private SharedPreferences mSharePreference;
	private TextView painoacc_search_clear;
	// 记录搜索记录的集合
	private List<PianoAccSearch> pianoAccSearchList = new ArrayList<>();
	/**
	 * Created only when focus brings a non-empty history, so it stays null until then.
	 */
	PianoAccListJiLuAdapter jiLuAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pianoacc_list);
		mRequestQueue = Volley.newRequestQueue(this);
		// The queue is stopped in onDestroy.
		mSharePreference = getSharedPreferences("searchData", Context.MODE_PRIVATE);
		allist = new ArrayList<>();
		list = new ArrayList<>();
		initView();
		initEdidchanged();
		 // initView has already installed the focus listener, so this focus request can run the
		 // history load on screen open.
		 pianoacc_search_et.requestFocus();
	}

	@Override
	public void initView() {
		totleCount = getIntent().getStringExtra("totleCount");
		pianoacc_search_et = (EditText) this.findViewById(R.id.pianoacc_search_et);

		painoacc_search_edit = (TextView) this.findViewById(R.id.painoacc_search_edit);
		painoacc_search_edit.setOnClickListener(this);

		listview = (ListView) this.findViewById(R.id.painoacc_search_listview);

		painoacc_search_layout = (LinearLayout) this.findViewById(R.id.painoacc_search_layout);

		pianoacc_search_imgsearch = (ImageView) this.findViewById(R.id.pianoacc_search_imgsearch);
		pianoacc_search_imgsearch.setOnClickListener(this);
		// 清空所有的
		painoacc_search_clear = (TextView) this.findViewById(R.id.painoacc_search_clear);
		painoacc_search_clear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Deletes every saved history row from the database, then empties the in-memory
				// list and adapter; in this class the button is shown only after jiLuAdapter has
				// been created.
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
					// Appends rather than replaces; the focus-loss branch below clears
					// pianoAccSearchList so the next gain starts empty.
					loadData();
					if (pianoAccSearchList.size() > 0) {
						jiLuAdapter = new PianoAccListJiLuAdapter(PianoAccSearchListActivity.this,
								pianoAccSearchList,PianoAccSearchListActivity.this);
						listview.setAdapter(jiLuAdapter);
						painoacc_search_clear.setVisibility(View.VISIBLE);
						// Hides the no-results layout while history is on screen.
						painoacc_search_layout.setVisibility(View.GONE);
					} else {
						painoacc_search_clear.setVisibility(View.GONE);
					}
				} else {
					// Clearing the lists and notifying both adapters leaves the ListView empty
					// when the input loses focus.
					list.clear();
					allist.clear();
					pianoAccSearchList.clear();
					if (adapter != null) {
						adapter.notifyDataSetChanged();
					}
					if (jiLuAdapter != null) {
						jiLuAdapter.notifyDataSetChanged();
					}
				}
			}
		});
		/**
		 * 搜索记录的列表中的点击事件
		 */
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The same ListView also shows search results; clicks while the results adapter is
				// set return here and do nothing.
				if (jiLuAdapter == null || parent.getAdapter() != jiLuAdapter) {
					return;
				}
				PianoAccSearch item = (PianoAccSearch) jiLuAdapter.getItem(position);
				// A history pick searches again but is not saved, so it adds no new history row.
				downData(item.getName());
				showKeyboard(false);
				// Clearing focus also runs the focus-loss branch; the clears below empty the lists
				// either way.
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
				switch (actionId) {
					case EditorInfo.IME_ACTION_SEARCH:
						showKeyboard(false);
						// The term is saved before the request, whatever its text, so even an
						// empty search adds a history row.
						saveData2Orm(getPianoAccSearch(pianoacc_search_et.getText().toString()));
						downData(pianoacc_search_et.getText().toString());
						pianoacc_search_et.clearFocus();
						// Returning false lets the editor's default handling of the action
						// continue.
						return false;
					default:
						return false;
				}
			}
		});
	}

	/**
	 * 内容改变监听
	 */
	public void initEdidchanged() {
		pianoacc_search_et.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Empty text hides both the no-results layout and the search icon, which clears
				// the text when tapped.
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

	/**
	 * 对最近搜索进行存值
	 *
	 * @param json
	 */
	public void saveArray(String json) {
		SharedPreferences.Editor editor = mSharePreference.edit();
		editor.putString("searchData", json);
		// commit writes synchronously on the calling thread.
		editor.commit();
	}

	/**
	 * 对最近搜索进行取值
	 */
	private void loadData() {

		list.clear();
		// With nothing stored the default is null, so list still gets one element, a null.
		String res = mSharePreference.getString("searchData", null);
		list.add(res);
		// Opens the search database, then reads every saved row.
		List<PianoAccSearch> plist = getQueryAll(PianoAccSearch.class);
		pianoAccSearchList.addAll(plist);
	}

	/**
	 * 根据关键字搜索
	 */
	public void downData(final String name) {
		// Clearing the list the results adapter was built with, and notifying it, empties the old
		// results before the new request is answered.
		allist.clear();
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
		StringRequest request = new StringRequest(Request.Method.POST,
				Constants.USING_LIBRARY + Constants.PAINOACC_SEARCHLIST,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						try {
							JSONObject jsonObject = new JSONObject(response);
							boolean success = jsonObject.getBoolean("success");
							MyLog.e("dev", response.toString());
							if (success) {
								JSONObject jsonobj = jsonObject.getJSONObject("result");
								JSONArray jsonArr = jsonobj.getJSONArray("pianoAccList");
								// The count is discarded, but a missing "count" key throws and
								// ends in the catch with only a stack trace and no toast.
								jsonobj.getString("count");
								Gson gson = new Gson();
								TypeToken<List<PianoAccListAllBean>> typeToken = new TypeToken<List<PianoAccListAllBean>>() {
								};
								allist = gson.fromJson(jsonArr.toString(), typeToken.getType());
								// An empty result shows the no-results layout and keeps whatever
								// adapter the ListView already has; a non-empty one replaces it
								// with a new results adapter.
								if (allist.size() == 0) {
									painoacc_search_layout.setVisibility(View.VISIBLE);
								} else {
									painoacc_search_layout.setVisibility(View.GONE);
									adapter = new PianoAccListAdapter(PianoAccSearchListActivity.this,allist);
									listview.setAdapter(adapter);
								}
								// The clear-history button is hidden whenever results come back,
								// empty or not.
								painoacc_search_clear.setVisibility(View.GONE);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				Toast.makeText(PianoAccSearchListActivity.this, "网络不给力",
						Toast.LENGTH_SHORT).show();
			}
		}) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> map = new HashMap<String, String>();
				// A null name is sent as an empty string, so the "name" parameter is always
				// present.
				if (name != null) {
					map.put("name", name);
				} else {
					map.put("name", "");
				}
				return map;
			}
		};
		mRequestQueue.add(request);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.painoacc_search_edit:
				finish();
				break;
			// Clearing the text also fires onTextChanged with length 0, which hides this icon;
			// refocusing can reload history through the focus listener.
			case R.id.pianoacc_search_imgsearch:
				pianoacc_search_et.setText("");
				pianoacc_search_et.requestFocus();
				showKeyboard(true);
				break;
		}
	}

	// 关于增删改查
	public <T> void saveData2Orm(T t) {
		// Each helper calls createDb on the search database before its operation, so any of them
		// can be called first.
		LiteOrmUtils.createDb(this, LiteOrmUtils.DB_NAME_PIANOACCSEARCH);
		LiteOrmUtils.insert(t);
	}

	public <T> void deleteDataByOrm(Class<T> tClass, String whereClause, Object obj) {
		LiteOrmUtils.createDb(this, LiteOrmUtils.DB_NAME_PIANOACCSEARCH);
		// The single argument is wrapped as a one-element array for the where clause.
		LiteOrmUtils.deleteWhere2(tClass, whereClause, new Object[]{obj});
	}

	public <T> void deleteAllDataByOrm(Class<T> tClass) {
		LiteOrmUtils.createDb(this, LiteOrmUtils.DB_NAME_PIANOACCSEARCH);
		LiteOrmUtils.deleteAll(tClass);
	}

	public <T> List<T> getQueryAll(Class<T> tClass) {
		LiteOrmUtils.createDb(this, LiteOrmUtils.DB_NAME_PIANOACCSEARCH);
		List<T> list = LiteOrmUtils.getQueryAll(tClass);
		return list;
	}

	private PianoAccSearch getPianoAccSearch(String name) {
		// Only the name is set on the new history entity.
		PianoAccSearch pianoAccSearch = new PianoAccSearch();
		pianoAccSearch.setName(name);
		return pianoAccSearch;
	}

	@Override
	public boolean getShowToolBar() {
		return false;
	}

	@Override
	public String onPageName() {
		return "钢琴伴奏搜索";
	}

	/**
	 * 集合中没有值存在
	 */
	@Override
	public void ListIsEmptyListener() {
		// Called by jiLuAdapter when its list becomes empty, so the clear-all button disappears
		// with the last row.
		painoacc_search_clear.setVisibility(View.GONE);
	}

	@Override
	protected void onDestroy() {
		// Stops the queue before the activity is torn down; on this path the callbacks of requests
		// still waiting are not delivered.
		mRequestQueue.stop();
		super.onDestroy();
	}
}
