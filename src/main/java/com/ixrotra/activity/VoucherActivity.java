/*
 * Shows a list of vouchers fetched from the server in one of two modes, picked by the "title"
 * intent extra. One title posts for the general voucher list. The other posts for the signed-in
 * user's own vouchers, with the per-user query appended. onCreate builds the request queue and the
 * empty list before the adapter, so the adapter is given both, and doPost later swaps in the
 * server's list through adapter.setData. Analytics page tracking brackets each resume and pause,
 * and onDestroy cancels and stops the queue.
 */
package com.ixrotra.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;
import com.synerel.fargao.project.wegit.net.RequestAdapter;
import com.ixrotra.Constants;
import com.ixrotra.R;
import com.ixrotra.adapter.VoucherAdapter;
import com.ixrotra.appliaciton.App;
import com.ixrotra.bean.Voucher;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VoucherActivity extends BaseActivity {

	private ListView listView;
	private List<Voucher> list;
	private VoucherAdapter adapter;
	private String title;
	private RequestQueue mRequestQueue;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_voucher);
		mRequestQueue= Volley.newRequestQueue(this);
		list=new ArrayList<Voucher>();
		// The title decides both the header text and which endpoint is posted to; any other value,
		// or null, sends no request and leaves the list empty.
		title = getIntent().getStringExtra("title");
		initView();
		initCtrl();
		listView.setAdapter(adapter);
			if ("积分商城".equals(title)) {
				doPost(Constants.USING_LIBRARY+"voucher/getVoucherList");
			}else if("代金券".equals(title)){
				doPost(Constants.USING_LIBRARY+"voucher/getVoucherListByUserId/forMy"+RequestAdapter.getForMyParams());
			}
	}
	private void initCtrl() {
		// The adapter receives the title and the shared queue, so it must be built after both are
		// set in onCreate.
		adapter=new VoucherAdapter(list, this,title,mRequestQueue);
	}

	private void initView() {
		TextView txt_title=(TextView) findViewById(R.id.title_VoucherActivity);
		if (title != null) {
			txt_title.setText(title);
		}
		listView=(ListView) findViewById(R.id.listview_VoucherActivity);
		findViewById(R.id.back_VoucherActivity).setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				VoucherActivity.this.finish();
			}
		});
	}

	private void doPost(String path) {
		StringRequest req=new StringRequest(Request.Method.POST, path, new Response.Listener<String>(){
			JSONArray jsonResult=null;
			@Override
			public void onResponse(String response) {
				JSONObject jsonObject;
				try {
					jsonObject = new JSONObject(response);
					// getString and getBoolean throw JSONException when a key is missing; that
					// lands in the catch and shows the network toast rather than any server
					// message.
					String errorCode = jsonObject.getString("errorCode");
					jsonObject.getString("message");
					boolean success = jsonObject.getBoolean("success");
					if (success) {
						jsonResult=jsonObject.getJSONArray("result");
						if (jsonResult!=null) {
							// Gson builds a fresh list from the result array, and the field is
							// reassigned and handed to the adapter, so the list passed in initCtrl
							// is no longer the one shown.
							list=new Gson().fromJson(jsonResult.toString(), new TypeToken<List<Voucher>>(){}.getType());
							adapter.setData(list);
						}
					}else {
						// Only error code 1003 gets a reaction, through App.otherUserLogin; other
						// failure codes are ignored silently.
						if ("1003".equals(errorCode)) {
							App.otherUserLogin(VoucherActivity.this);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
					Toast.makeText(VoucherActivity.this, "网络不给力", Toast.LENGTH_LONG).show();
				}
			}
		}, new Response.ErrorListener(){
			@Override
			public void onErrorResponse(VolleyError error) {
				Toast.makeText(VoucherActivity.this, "网络不给力", Toast.LENGTH_LONG).show();
			}
		});
		mRequestQueue.add(req);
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
	    // The filter accepts every request, so any pending voucher request is cancelled and its
	    // listeners do not fire on the destroyed activity; stop then halts the queue's
	    // dispatchers.
	    mRequestQueue.cancelAll(new RequestQueue.RequestFilter() {
	        @Override
	        public boolean apply(Request<?> request) {
	            return true;
	        }
	    });
	    mRequestQueue.stop();
	    super.onDestroy();
	}
}
