/*
 * Lists points-store items in a pull-to-refresh grid that loads further pages when pulled from the
 * end. Each page is posted to the points endpoint, parsed with Gson and appended to the datas list
 * that backs the adapter; the page counter is raised before a request and rolled back on any
 * failure. Tapping an item opens the detail screen or the raffle screen by its prize-draw and type
 * flags, and the header shows the points passed in by the caller.
 */
package com.ixrotra.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.VolleyError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.umeng.analytics.MobclickAgent;
import com.ixrotra.Constants;
import com.ixrotra.R;
import com.ixrotra.adapters.JifenAdpater;
import com.ixrotra.appliaciton.App;
import com.ixrotra.bean.NewJifen;
import com.ixrotra.utils.VolleyUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 积分商城列表
 */
public class NewVoucherActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Backing list shared with the adapter; pages are only appended, never cleared.
	 */
	private List<NewJifen> datas;
	private JifenAdpater adpater;
	/**
	 * Zero-based index of the last requested page; after two end pulls it is 2, and a failed load
	 * of page 2 drops it back to 1 so the next pull asks for page 2 again.
	 */
	private int page = 0;
	private PullToRefreshGridView gridView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_voucher);

		// initData creates the adapter and sends the first request before initView sets gridView;
		// Volley delivers the response on the main thread after onCreate returns, so gridView is
		// set by then.
		initData();

		initView();
	}

	private void initData() {
		datas = new ArrayList<>();
		adpater = new JifenAdpater(datas, NewVoucherActivity.this);
		String url = Constants.USING_LIBRARY + Constants.GET_JIFEN;
		downData(url, "" + page);
	}

	private void downData(String urlh, String tpage) {
		// Copied into a final local because getParams in the anonymous request reads it; it
		// shadows the page field, hence NewVoucherActivity.this.page in the callbacks.
		final String page = tpage;
		String url = urlh;
		StringRequest request = new StringRequest(1, url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {

						try {
							JSONObject jsonObject = new JSONObject(response);

							String errorCode = jsonObject.getString("errorCode");
							String message = jsonObject.getString("message");
							if (jsonObject.getBoolean("success")) {
								JSONArray array = jsonObject
										.getJSONArray("result");
								TypeToken<List<NewJifen>> typeToken = new TypeToken<List<NewJifen>>() {
								};
								// Gson maps the result array into NewJifen objects; an empty array
								// appends nothing but still ends the refresh.
								List<NewJifen> jifens = new Gson().fromJson(
										array.toString(), typeToken.getType());
								datas.addAll(jifens);
								gridView.onRefreshComplete();
								adpater.notifyDataSetChanged();
							} else {
								// On success false, a parse error or a network error the counter
								// steps back so the same page is requested again.
								NewVoucherActivity.this.page--;
								gridView.onRefreshComplete();
							}

						} catch (JSONException e) {
							e.printStackTrace();
							NewVoucherActivity.this.page--;
							gridView.onRefreshComplete();
						}

					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError arg0) {
						NewVoucherActivity.this.page--;
						gridView.onRefreshComplete();
					}
				}) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				HashMap<String, String> hashMap = new HashMap<String, String>();
				hashMap.put("page", page);
				return hashMap;
			}
		};
		// 将Request对象，添加到RequestQueue里面
		VolleyUtils.getQueue(getApplicationContext()).add(request);
	}

	private void initView() {

		RelativeLayout back = (RelativeLayout) findViewById(R.id.back_VoucherActivity);
		back.setOnClickListener(this);

		gridView = (PullToRefreshGridView) findViewById(R.id.jifen_gridView);
				 

		// Only pull-from-end is enabled, so pulling loads the next page and never reloads from the
		// top.
		gridView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		gridView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<GridView>() {
			@Override
			public void onRefresh(PullToRefreshBase<GridView> pullToRefreshBase) {
				page++;
				String url = Constants.USING_LIBRARY + Constants.GET_JIFEN;
				downData(url, "" + page);
			}
		});
		gridView.setShowIndicator(false);
		gridView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载...");
		gridView.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
		gridView.getLoadingLayoutProxy(false, true).setReleaseLabel("松开加载更多...");

		gridView.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新...");
		gridView.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在刷新...");
		gridView.getLoadingLayoutProxy(true, false).setReleaseLabel("松开刷新...");

		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,
					int i, long l) {

				String id = datas.get(i).getId();

				// Items whose isPrizeDraw is "0", or whose type is not "0", open the detail
				// screen; only a prize-draw item of type "0" opens the raffle screen. Either
				// screen gets the item id as the "id" extra.
				if (datas.get(i).getIsPrizeDraw().equals("0")
						|| !datas.get(i).getType().equals("0")) {

					Intent intent = new Intent(NewVoucherActivity.this,
							JiFenDetailActivity.class);
					intent.putExtra("id", id);
					startActivity(intent);

				} else {

					Intent intent = new Intent(NewVoucherActivity.this,
							RaffleActivity.class);
					intent.putExtra("id", id);
					startActivity(intent);
				}

			}
		});
		gridView.setAdapter(adpater);

		RelativeLayout jifen_my_duihuan = (RelativeLayout) findViewById(R.id.jifen_my_duihuan);
		jifen_my_duihuan.setOnClickListener(this);

		TextView myjifen = (TextView) findViewById(R.id.myjifen);
		String intes = getIntent().getStringExtra("inte");
		// Without a session or an "inte" extra the balance shows 0.
		if (intes == null || App.jsessionid == null || App.jsessionid.equals("")) {
			myjifen.setText("0" + " 积分");
		} else {
			myjifen.setText(intes + "积分");
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.back_VoucherActivity:
			finish();
			break;
		case R.id.jifen_my_duihuan:
			// Viewing past redemptions needs a session; with a null or empty jsessionid the login
			// screen opens instead.
			if (App.jsessionid == null || App.jsessionid.equals("")) {

				Intent intent = new Intent(this, LogActivity.class);
				startActivity(intent);

			} else {

				Intent intent = new Intent(NewVoucherActivity.this,
						MyChangeActivity.class);
				startActivity(intent);
			}
			break;
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("积分商城"); //统计页面
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("积分商城"); //统计页面
		MobclickAgent.onPause(this);
	}
}
