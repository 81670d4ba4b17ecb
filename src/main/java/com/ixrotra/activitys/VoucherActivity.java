/*
 * Shows a list of vouchers fetched by a POST request, with the screen title and the endpoint both
 * chosen by the "title" intent extra. onCreate builds a Volley queue for this activity, binds the
 * views, creates the adapter around an empty list and then sends one request. The reply is parsed
 * with Gson and passed to the adapter through setData, and the queue is stopped in onDestroy.
 */
package com.ixrotra.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;
import com.ixrotra.Constants;
import com.ixrotra.R;
import com.ixrotra.adapters.VoucherAdapter;
import com.ixrotra.appliaciton.App;
import com.ixrotra.bean.Voucher;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 代金券
 */

public class VoucherActivity extends BaseActivity {
	/**
	 * Comes from the intent, labels the screen, selects which list to load, and is also passed to
	 * the adapter.
	 */
	private String title;
	private ListView listView;
	private VoucherAdapter adapter;
	/**
	 * Starts empty so the adapter has data before any reply arrives, and is replaced by a new list
	 * on success.
	 */
	private List<Voucher> list;
	
	// 请求队列
	private RequestQueue mRequestQueue;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_voucher);
		
		mRequestQueue = Volley.newRequestQueue(this);
		
		list = new ArrayList<Voucher>();
		
		Intent intent = getIntent();
		title = intent.getStringExtra("title");
		
		initView();
		// Must run after initView and before setAdapter, because the adapter needs title and the
		// queue, and listView must already exist.
		initCtrl();
		listView.setAdapter(adapter);
		
		// "积分商城" loads the general voucher list, and "代金券" loads the user's own list with the
		// session id and soleId in the URL. Any other title sends no request, so the list stays
		// empty.
		if ("积分商城".equals(title)) {
			doPost(Constants.USING_LIBRARY + "voucher/getVoucherList");
		} else if ("代金券".equals(title)) {
			doPost(Constants.USING_LIBRARY + "voucher/getVoucherListByUserId/forMy;jsessionid=" 
					+ App.jsessionid + "?soleId=" + App.soleId);
		}
	}
	
	/**
	 * init
	 */
	private void initCtrl() {
		adapter = new VoucherAdapter(list, this, title, mRequestQueue);
	}

	/**
	 * init view
	 */
	private void initView() {
		TextView titleView = (TextView) findViewById(R.id.title_VoucherActivity);
		if (title != null) {
			titleView.setText(title);
		}
		
		listView = (ListView) findViewById(R.id.listview_VoucherActivity);
		
		findViewById(R.id.back_VoucherActivity).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	
	/**
	 * request
	 * @param url
	 */
	private void doPost(String url) {
		// Method 1 is Volley's POST.
		StringRequest request = new StringRequest(1, url, new Response.Listener<String>() {
			JSONArray jsonResult = null;
			@Override
			public void onResponse(String response) {
				try {
					JSONObject jsonResponse = new JSONObject(response);
					// These reads throw JSONException when the key is missing, which reaches the
					// catch and shows the network toast, so the reply must carry both keys even
					// though their values go unused.
					jsonResponse.getString("errorCode");
					jsonResponse.getString("message");
					// A false success flag leaves the list unchanged and shows no message.
					if (jsonResponse.getBoolean("success")) {
						jsonResult = jsonResponse.getJSONArray("result");
						
						 if(jsonResult != null){
								list = new Gson().fromJson(jsonResult.toString(),
										new TypeToken<List<Voucher>>(){}.getType());
								adapter.setData(list);
							}
					}
				} catch (JSONException e) {
					e.printStackTrace();
					Toast.makeText(VoucherActivity.this, "网络不给力", Toast.LENGTH_LONG).show();
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				Toast.makeText(VoucherActivity.this, "网络不给力", Toast.LENGTH_LONG).show();
			}
		});
		mRequestQueue.add(request);
	}
	
	@Override
	protected void onResume() {
		MobclickAgent.onPageStart("代金券");
		MobclickAgent.onResume(this);
		super.onResume();
	}

	@Override
	protected void onPause() {
		
		MobclickAgent.onPageEnd("代金券");
		MobclickAgent.onPause(this);
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Stops the dispatcher threads of the queue created in onCreate.
		mRequestQueue.stop();
		super.onDestroy();
	}
	
}
