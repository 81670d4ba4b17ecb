/*
 * Shows the daily sign-in rewards screen: a grid of point items, a list of claimable vouchers and
 * the login-day count, all loaded by one POST request. Each onStart rebuilds the queue and both
 * lists, sends the load, and then binds new adapters to those same list objects, so the reply
 * fills them in place and only needs a notify. Each onResume also posts a sign-in event and toasts
 * any points it awarded. Tapping an unclaimed voucher marks it received at once and posts the
 * claim. A non-empty App.jsessionid counts as logged in, and it is also put into each URL.
 */
package com.ixrotra.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.VolleyError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;
import com.ixrotra.Constants;
import com.ixrotra.R;
import com.ixrotra.adapter.DayIntegrUpAdapter;
import com.ixrotra.adapter.DayVoucheAdapter;
import com.ixrotra.appliaciton.App;
import com.ixrotra.bean.DayIntegral;
import com.ixrotra.bean.DayVoucher;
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
 * Serves as the click listener for the back, login and calendar controls, and as the item listener
 * for the voucher list.
 */
public class DayIntegralActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

	private TextView integral_rule;
	private GridView gridView;
	private DayIntegrUpAdapter adapter;
	/**
	 * Filled in place by downData and shared with the grid adapter, so initView must wrap the
	 * instance that initData created.
	 */
	private List<DayIntegral> integraList;
	/**
	 * The voucher adapter reads this same instance, and onItemClick and revertClaim look vouchers
	 * up in it by row position or by id.
	 */
	private List<DayVoucher> voucheList;
	private RequestQueue requestQueue;
	private DayVoucheAdapter dayVoucheAdapter;
	/**
	 * The login-day count as the server sends it; it is parsed to an int for each voucher, so a
	 * non-numeric value throws NumberFormatException there.
	 */
	private String logDays;
	private TextView txtDays;
	private RelativeLayout day_button_log_rela;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Only the layout is set here; views and data are set up in onStart, so they are rebuilt
		// each time the screen becomes visible again.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_day_integral);
	}

	private void initView() {
		RelativeLayout commonBtn = (RelativeLayout) findViewById(R.id.mime_myshopping_back);
		commonBtn.setOnClickListener(this);

		integral_rule = (TextView) findViewById(R.id.integral_rule);
		gridView = (GridView) findViewById(R.id.day_integral_gridview);

		adapter = new DayIntegrUpAdapter(integraList, this);
		gridView.setAdapter(adapter);

		ListView listView = (ListView) findViewById(R.id.day_voucher);
		listView.setOnItemClickListener(this);
		dayVoucheAdapter = new DayVoucheAdapter(voucheList, this);
		listView.setAdapter(dayVoucheAdapter);
		
		txtDays = (TextView) findViewById(R.id.day_log_days);
		day_button_log_rela = (RelativeLayout) findViewById(R.id.day_button_log_rela);
		ImageView button_log = (ImageView) findViewById(R.id.day_button_log);
		button_log.setOnClickListener(this);
		
		ImageView day_rili = (ImageView) findViewById(R.id.day_img_rili);
		day_rili.setOnClickListener(this);
	}

	@Override
	protected void onStart() {
		// initData must run first because it creates the lists that initView hands to the
		// adapters. Volley delivers the reply on the main thread, so the reply can only arrive
		// after onStart returns and the adapters exist.
		initData();
		initView();
		if(App.jsessionid != null && !App.jsessionid.equals("")){
			day_button_log_rela.setVisibility(View.GONE);
		}else{
			day_button_log_rela.setVisibility(View.VISIBLE);
		}
		super.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		// This runs on every resume, not only the first, so the sign-in event is posted again each
		// time the screen comes back.
		getIntegralCount();
		
		MobclickAgent.onPageStart("每日积分");
		MobclickAgent.onResume(this);
	}

	/**
	 * 获取登录积分
	 */
	private void getIntegralCount(){
		// The session id goes into the path as a ;jsessionid segment and soleId goes into the
		// query, while the behavior flag goes into the POST body.
		final String url = Constants.USING_LIBRARY + "integral/getIntegralCount"+"/forMy;jsessionid=" + App.jsessionid + "?soleId=" + App.soleId;
		// 1 = POST
		final StringRequest sr = new StringRequest(1, url, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				try {
					JSONObject object = new JSONObject(response);
					// Both reads need their keys to be present; if either key is missing, a
					// JSONException is thrown and caught below, and no toast appears even on
					// success.
					String message = object.getString("errorCode");
					String message1 = object.getString("message");
					if (object.getBoolean("success")) {
						int count = object.getInt("result");
						// A result of 0 means no points were awarded, so nothing is shown; a
						// result of 5 toasts a gain of 5.
						if(count != 0){
							Toast toast = Toast.makeText(DayIntegralActivity.this, "积分+"+count, Toast.LENGTH_LONG);
							toast.show();
						}
					} 
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		 }, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
					}
				}) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> params = new HashMap<String, String>();
				params.put("behavior", "appsign");
				return params;
			}
		};
		requestQueue.add(sr);
	}
	
	private void initData() {
		requestQueue = VolleyUtils.getQueue(getApplicationContext());
		integraList = new ArrayList<DayIntegral>();
		voucheList = new ArrayList<DayVoucher>();
		
		// When logged in, the session goes in the URL and soleId is sent as a body parameter; when
		// logged out, the plain endpoint is called with no parameters.
		if (App.jsessionid != null && !App.jsessionid.equals("")) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("soleId", App.soleId);
			downData(Constants.USING_LIBRARY + "integral/getAwardPage"+"/forMy;jsessionid=" + App.jsessionid, map);
		} else {
			downData(Constants.USING_LIBRARY + "integral/getAwardPage", null);
		}
		
	}

	private void downData(final String url, final Map<String, String> params) {

		final StringRequest sr = new StringRequest(1, url, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				MyLog.d("ttt", "每日积分返回的数据=="+response);
				try {
					JSONObject object = new JSONObject(response);
					String message = object.getString("message");
					String message1 = object.getString("errorCode");
					if (object.getBoolean("success")) {
						JSONObject result = object.getJSONObject("result");
						logDays = result.getString("loginDays");
						
						JSONArray array = result.getJSONArray("integralDtoList");
						TypeToken<List<DayIntegral>> token1 = new TypeToken<List<DayIntegral>>() {
						};
						List<DayIntegral> list1 = new Gson().fromJson(array.toString(), token1.getType());
						// display order of the daily integral items
						List<DayIntegral> list2 = new ArrayList<DayIntegral>();
						// list1 must hold at least eight entries. Indices 0 and 1 are never shown,
						// and with fewer entries list1.get throws IndexOutOfBoundsException.
						list2.add(list1.get(7));
						list2.add(list1.get(2));
						list2.add(list1.get(3));
						list2.add(list1.get(5));
						list2.add(list1.get(4));
						list2.add(list1.get(6));
						
						JSONArray array2 = result.getJSONArray("voucherDtoList");
						TypeToken<List<DayVoucher>> token2 = new TypeToken<List<DayVoucher>>() {
						};
						List<DayVoucher> voucherList = new Gson().fromJson(array2.toString(), token2.getType());

						// Sums the count of every received item across all of list1, not only the
						// six shown; received counts of 2 and 5 give "+7/24". If no item has been
						// received, the label keeps its layout text.
						int i = 0;
						for (DayIntegral dayIntegral : list1) {
							if (dayIntegral.getIsReceive().equals("1")) {
								int c = Integer.parseInt(dayIntegral.getCount());
								i += c;
								integral_rule.setText("+" + i + "/24");
							}
						}
						
						txtDays.setText("累计登录"+logDays+"天");
						// Each voucher carries the parsed day count, which its adapter row can
						// use.
						for (DayVoucher dayVoucher : voucherList) {
							dayVoucher.setUserLoginDays(Integer.parseInt(logDays));
						}

						// The lists are replaced, so a response that arrives after initData
						// recreated them does not add a second copy of the items.
						integraList.clear();
						integraList.addAll(list2);
						voucheList.clear();
						voucheList.addAll(voucherList);

						// Notifying after the contents are replaced makes both views redraw from
						// the new items.
						adapter.notifyDataSetChanged();
						dayVoucheAdapter.notifyDataSetChanged();
					} else {
						// When success is false, the server message is toasted and both lists keep
						// their previous contents.
						Toast toast = Toast.makeText(DayIntegralActivity.this, message + "!!", Toast.LENGTH_SHORT);
						toast.show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
			}
		}) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				// Volley's default getParams returns null, so a request without params has no
				// body.
				if (params != null) {
					return params;
				}
				return super.getParams();
			}
		};
		requestQueue.add(sr);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes voucheList directly, which matches the adapter built on that list.
		DayVoucher dayVoucher = voucheList.get(position);
		int type = dayVoucher.getReceiveType();

		int voucherId = dayVoucher.getId();
		MyLog.d("ttt", "每日积分点击领取=="+voucherId);
		
		// Only receiveType 0 can be claimed; any other value, or a tap while logged out, does
		// nothing.
		if ("0".equals(type + "")) {
			if(App.jsessionid != null && !App.jsessionid.equals("")){
				// The row and the model are marked as received before the server replies. If the
				// claim fails, the voucher is marked claimable again.
				TextView lin_quan = (TextView) view.findViewById(R.id.day_lingqu);
				lin_quan.setText("已领取");
				lin_quan.setBackgroundResource(0);
				
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("soleId", App.soleId);
				map.put("voucherId", voucherId + "");
				// The reply can only arrive after this handler returns, so setReceiveType(1) below
				// is already in place before any revert runs.
				infoServer(Constants.USING_LIBRARY + "voucher/receiveAward"+"/forMy;jsessionid=" + App.jsessionid, map);
				
				dayVoucher.setReceiveType(1);
				dayVoucheAdapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {

		case R.id.mime_myshopping_back:
			finish();
			break;
			
		case R.id.day_button_log:
			Intent intent = new Intent(this, LogActivity.class);
			startActivity(intent);
			break;
		case R.id.day_img_rili:
			// The calendar needs a session; without one, the tap opens the login screen instead.
			if(App.jsessionid != null && !App.jsessionid.equals("")){
				Intent intent1 = new Intent(this, CalendarActivity.class);
				startActivity(intent1);
				overridePendingTransition(R.anim.activity_anim_enter, 0);
			}else{
				Intent intent2 = new Intent(this, LogActivity.class);
				startActivity(intent2);
			}
			
			break;
		default:
			break;
		}

	}

	/**
	 * Only a failure changes state; a success reply leaves the voucher marked as received.
	 */
	private void infoServer(final String url, final HashMap<String, String> params) {

		final StringRequest sr = new StringRequest(1, url, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				try {
					JSONObject object = new JSONObject(response);
					// A reply without message or errorCode throws here, before the success check,
					// so the voucher stays marked as received.
					String message = object.getString("message");
					String message1 = object.getString("errorCode");
					if (!object.getBoolean("success")) {
						Toast toast = Toast.makeText(DayIntegralActivity.this, message + "!!", Toast.LENGTH_SHORT);
						toast.show();
						revertClaim(params.get("voucherId"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// Network and HTTP errors also revert the claim, but without a toast.
				revertClaim(params.get("voucherId"));
			}
		}) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				if (params != null) {
					return params;
				}
				return super.getParams();
			}
		};
		requestQueue.add(sr);
	}
	
	/**
	 * Matches each voucher's id, as a string, against the posted voucherId and resets every match
	 * to 0; if no voucher matches, nothing changes, but the list is still redrawn.
	 */
	private void revertClaim(String voucherId) {
		for (DayVoucher dayVoucher : voucheList) {
			if (String.valueOf(dayVoucher.getId()).equals(voucherId)) {
				dayVoucher.setReceiveType(0);
			}
		}
		dayVoucheAdapter.notifyDataSetChanged();
	}

	@Override
	public void onPause() {
	    super.onPause();
	    // Closes the page and the session that onResume opened.
	    MobclickAgent.onPageEnd("每日积分");
	    MobclickAgent.onPause(this);
	}
}
