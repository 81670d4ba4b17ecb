/*
 * Lists the user's purchased packages and lets each one be renewed. The list loads only when the
 * view exists and the page is visible, through onCreateView or setUserVisibleHint calling
 * upDataData, which calls downData. downData switches between an empty-state image with text and
 * the list. The adapter receives this fragment as its click listener. onClick copies the tapped
 * row's price, name, order id and package id into fields, shows a progress dialog and calls
 * doPost. doPost commits a renewal order: a positive sum opens PayActivity, anything else reloads
 * the list. Those fields are shared by onClick, getParams and doPost's listener.
 */
package com.ixrotra.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;
import com.ixrotra.Constants;
import com.ixrotra.R;
import com.ixrotra.activity.PayActivity;
import com.ixrotra.adapter.HaveShopAdapter;
import com.ixrotra.appliaciton.App;
import com.ixrotra.bean.HaveShoped;
import com.ixrotra.utils.VolleyUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HavaedPayFragment extends BaseFragment implements
		View.OnClickListener {
	private ListView listView;
	private HaveShopAdapter adapter;
	private List<HaveShoped> datas;
	private TextView mime_myshop_hava_txt_nopay;
	private ImageView mime_myshop_hava_noshop;
	private String jsessionid;
	private String price, name, orderId, date, pacId;
	private ProgressDialog progressDialog;
	private RequestQueue requestQueue;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The session id is captured once. URLs built later reuse this copy and do not see later
		// changes to App.jsessionid.
		jsessionid = App.jsessionid;
		datas = new ArrayList<HaveShoped>();
		requestQueue = VolleyUtils.getQueue(getActivity()
				.getApplicationContext());
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_havaed_pay, container,
				false);
		mime_myshop_hava_txt_nopay = (TextView) view
				.findViewById(R.id.mime_myshop_hava_txt_nopay);
		mime_myshop_hava_noshop = (ImageView) view
				.findViewById(R.id.mime_myshop_hava_noshop);
		listView = (ListView) view.findViewById(R.id.mime_myshop_havaed);
		adapter = new HaveShopAdapter(getActivity(), datas, this);
		listView.setAdapter(adapter);
		// Two paths trigger the load because visibility can be reported before the view exists. In
		// that case setUserVisibleHint skips the load and this call does it.
		if (getUserVisibleHint()) {
			upDataData();
		}
		return view;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		// getView() is null until onCreateView returns, and the list views it fills are not bound
		// before then. Each time the page becomes visible again, the list reloads.
		if (isVisibleToUser && getView() != null) {
			upDataData();
		}
		super.setUserVisibleHint(isVisibleToUser);
	}

	/***********************************************************************************
	 * 已购买界面的初始化数据
	 ***********************************************************************************/
	private void downData(String url) {
		StringRequest request = new StringRequest(Request.Method.POST, url,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						try {
							// Cleared before parsing, so each successful response rebuilds the
							// list from scratch.
							datas.clear();
							JSONObject jsonObject = new JSONObject(response);
							String errorCode = jsonObject.getString("errorCode");
							String message = jsonObject.getString("message");
							boolean isSuccess = jsonObject
									.getBoolean("success");
							if (isSuccess) {
								JSONArray jsonArray = jsonObject
										.getJSONArray("result");
								Gson gson = new Gson();
								TypeToken<List<HaveShoped>> token = new TypeToken<List<HaveShoped>>() {
								};
								List<HaveShoped> list = gson.fromJson(jsonArray
										.toString(), token.getType());
								for (HaveShoped s : list) {
									datas.add(s);
								}
								// An empty result hides the list and shows the placeholder image
								// and text. A non-empty one does the reverse and passes the
								// refilled list to the adapter.
								if (datas.size() == 0) {
									listView.setVisibility(View.GONE);
									mime_myshop_hava_noshop
											.setVisibility(View.VISIBLE);
									mime_myshop_hava_txt_nopay
											.setVisibility(View.VISIBLE);
								} else {
									mime_myshop_hava_noshop
											.setVisibility(View.GONE);
									mime_myshop_hava_txt_nopay
											.setVisibility(View.GONE);
									listView.setVisibility(View.VISIBLE);
									adapter.setData(datas);
								}
							} // 是否成功，true为成功
							else if ("1003".equals(errorCode)) { // 在其他地方登录
								App.otherUserLogin(getActivity());
							} else if ("1004".equals(errorCode)) { // 未登录
								App.notLogin(getActivity());
							}

						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						if (getActivity() == null) {
							return;
						}
						Toast.makeText(getActivity(), "网络不给力",
								Toast.LENGTH_SHORT).show();
					}
				});
		// 30000 ms timeout with one retry; with a multiplier of 1.0 the retry's timeout doubles to
		// 60000 ms.
		request.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
		// This local queue hides the field but comes from the same VolleyUtils lookup on the
		// application context.
		RequestQueue requestQueue = VolleyUtils.getQueue(getActivity()
				.getApplicationContext());
		requestQueue.add(request);
	}

	@Override
	public void onClick(View v) {
		Object object = v.getTag();
		if (object != null) {
			// This dialog is closed by doPost, either after a response or on a network error.
			progressDialog = new ProgressDialog(getActivity());
			progressDialog.setMessage("正在加载...");
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog.show();
			// The view tag must be the row's Integer position, because it is used directly as an
			// index into datas.
			int pos = (Integer) object;
			price = datas.get(pos).getOrderPrice();
			name = datas.get(pos).getName();
			orderId = datas.get(pos).getId();
			pacId = datas.get(pos).getPacId();
			// The session goes in the path and soleId in the query string. pacId travels in the
			// POST body through doPost's getParams.
			doPost(Constants.USING_LIBRARY + "order/commitOrder/forMy"
					+ ";jsessionid=" + jsessionid + "?soleId=" + App.soleId);
		}

	}

	/************************************************************************************
	 * 提交续费订单，金额大于0时跳转支付页面，否则提示续费成功并刷新列表
	 ************************************************************************************/
	private void doPost(String url) {
		StringRequest stringRequest = new StringRequest(Request.Method.POST,
				url, new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						if (response != null) {
							try {
								JSONObject jsonObject = new JSONObject(response);
								String errorCode = jsonObject
										.getString("errorCode");
								String message = jsonObject
										.getString("message");
								boolean isSuccess = jsonObject
										.getBoolean("success");
								if (isSuccess) { // 是否成功，true为成功
									JSONObject json = jsonObject
											.getJSONObject("result");
									// orderId and price are replaced by the server's values, so
									// PayActivity receives the server-computed order sum rather
									// than the listed price.
									orderId = json.getString("orderId");
									price = json.getString("orderSum");
									date = json.getString("days");
									// orderSum is parsed with BigDecimal. For example, "12.50"
									// gives 12.5, which is greater than 0 and opens PayActivity.
									// "0.00" gives 0.0, which shows the success toast and reloads
									// the list.
									BigDecimal money = new BigDecimal(price);
									double fee = money.doubleValue();
									if (fee > 0) {
										Intent intent = new Intent(
												getActivity(), PayActivity.class);
										intent.putExtra("name", name);
										intent.putExtra("price", price);
										intent.putExtra("orderId", orderId);
										intent.putExtra("date", date);
										startActivity(intent);
									} else {
										Toast.makeText(getActivity(), "续费成功",
												Toast.LENGTH_LONG).show();
										upDataData();
									}
								} else if ("1003".equals(errorCode)) { // 在其他地方登录
									App.otherLogin(getActivity());
								} else if ("1004".equals(errorCode)) { // 未登录
									App.notLogin(getActivity());
								}
								// The dialog closes whatever "success" says, and on a JSONException.
								progressDialog.cancel();
							} catch (JSONException e) {
								e.printStackTrace();
								progressDialog.cancel();
							}
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// The dialog opened in onClick is closed on network failure too, before
						// the error toast.
						progressDialog.cancel();
						Toast.makeText(getActivity(), "订单请求失败",
								Toast.LENGTH_LONG).show();
					}
				}) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> map = new HashMap<String, String>();
				// pacId is read when Volley builds the body, which is why onClick must set it
				// before calling doPost.
				map.put("pacId", pacId);
				return map;
			}
		};
		requestQueue.add(stringRequest);
	}

	/**
	 * Builds the purchased-package URL with the captured session id and App.soleId, then loads it
	 * through downData.
	 */
	public void upDataData() {
		downData(Constants.USING_LIBRARY
				+ "shoppingRecord/myShoppingPackage/forMy;jsessionid="
				+ jsessionid + "?soleId=" + App.soleId);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Page tracking starts here and is ended in onPause under the same page name.
		MobclickAgent.onPageStart("我的订购已购买页面");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("我的订购已购买页面");
	}

	@Override
	public String getFragmentTitle() {
		return "已购买";
	}
}
