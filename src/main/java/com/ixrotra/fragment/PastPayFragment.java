/*
 * Lists the user's expired course orders and lets the user renew one. Each onResume reloads the
 * list through downData, whose reply fills datas and switches between the list and an empty-state
 * image with text. A row click arrives in onClick with the row index in the view's tag. onClick
 * records that order's details, shows a spinner and posts a commit request through doPost, whose
 * getParams reads the stored pacId. A returned sum above zero opens the payment screen with the
 * new order details, while a sum of zero or less reloads the list in place.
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

/**
 * 我的订单已过期页面
 *
 */
public class PastPayFragment extends BaseFragment implements View.OnClickListener {
	private HaveShopAdapter adapter;
	private List<HaveShoped> datas;
	private ListView listView;
	private ImageView mime_myshop_hava_noshop;
	private TextView mime_myshop_hava_txt_nopay;
	private RequestQueue requestQueue;
	/**
	 * Order details copied from the clicked row in onClick; doPost's reply overwrites orderId and
	 * price and sets date before they go to the payment screen.
	 */
	private String pacId, price, name, orderId, date;
	private ProgressDialog progressDialog;
	/**
	 * Session id read once in onCreate and reused in every URL built here.
	 */
	private String jsessionid;

	public PastPayFragment() {
		// Required empty public constructor
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// datas and the queue are ready before the view exists, so onCreateView can hand datas to
		// the adapter.
		jsessionid = App.jsessionid;
		datas = new ArrayList<HaveShoped>();
		requestQueue = VolleyUtils.getQueue(getActivity().getApplicationContext());
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_havaed_pay, container,false);
		mime_myshop_hava_txt_nopay = (TextView) view.findViewById(R.id.mime_myshop_hava_txt_nopay);
		mime_myshop_hava_noshop = (ImageView) view.findViewById(R.id.mime_myshop_hava_noshop);
		listView = (ListView) view.findViewById(R.id.mime_myshop_havaed);
		// The adapter receives this fragment; onClick expects the clicked view's tag to hold the
		// row index as an Integer.
		adapter = new HaveShopAdapter(getActivity(), datas,PastPayFragment.this);
		listView.setAdapter(adapter);
		return view;
	}

	/**
	 * 加载过期课程列表
	 */
	private void downData(String downloadUrl) {
		StringRequest stringRequest = new StringRequest(Request.Method.POST,downloadUrl, new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						try {
							// datas is emptied as soon as any reply arrives, before that reply is
							// parsed.
							datas.clear();
							JSONObject object = new JSONObject(response);
							String errorCode = object.getString("errorCode");
							String message = object.getString("message");
							boolean success = object.getBoolean("success");
							if (success == true) {
								JSONArray jsonArray = object.getJSONArray("result");
								Gson json = new Gson();
								TypeToken<List<HaveShoped>> tt = new TypeToken<List<HaveShoped>>() {};
								List<HaveShoped> data = json.fromJson(jsonArray.toString(), tt.getType());
								for(HaveShoped item:data){
									// 增加到list中
									datas.add(item);
								}
								// 无数据
								if (datas.size() == 0) {
									listView.setVisibility(View.GONE);
									mime_myshop_hava_noshop.setVisibility(View.VISIBLE);
									mime_myshop_hava_txt_nopay.setText("您还没有过期的课程");
									mime_myshop_hava_txt_nopay.setVisibility(View.VISIBLE);
								} else {
									mime_myshop_hava_noshop.setVisibility(View.GONE);
									mime_myshop_hava_txt_nopay.setVisibility(View.GONE);
									listView.setVisibility(View.VISIBLE);
									adapter.setData(datas);
								}
							}else if("1003".equals(errorCode)){
								// Error code "1003" goes to App.otherUserLogin and "1004" to
								// App.notLogin; any other failure shows nothing.
								App.otherUserLogin(getActivity());
							}else if("1004".equals(errorCode)){
				    			App.notLogin(getActivity());
				    		}
						} catch (JSONException e) {
							e.printStackTrace();
						}

					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// The error can arrive after the fragment has left its activity, so the
						// toast is shown only while an activity is attached.
						if (getActivity() != null) {
							Toast.makeText(getActivity(), "网络不给力", Toast.LENGTH_SHORT).show();
						}
					}
				});
		// Allows 30000 ms per attempt, with Volley's default retry count and backoff multiplier.
		stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000,
				DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		VolleyUtils.getQueue(getActivity().getApplicationContext()).add(
				stringRequest);
	}
	
	/**
	 * 继续缴费
	 */
	@Override
	public void onClick(View view) {
		Object object = view.getTag();
		// Views without a tag are ignored before any dialog is shown.
		if (object == null) {
			return;
		} 
		// The spinner stays up until doPost's reply or error cancels it.
		progressDialog = new ProgressDialog(getActivity());
		progressDialog.setMessage("正在加载...");
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.show();
		int point = (Integer) object;
		HaveShoped data = datas.get(point);
		price = data.getOrderPrice();
		name = data.getName();
		orderId = data.getId();
		pacId = data.getPacId();
		// The session id sits in the path and soleId in the query string; pacId is sent separately
		// as a form field.
		String proString = Constants.USING_LIBRARY+"order/commitOrder/forMy;jsessionid="+jsessionid+"?soleId="+App.soleId;
		doPost(proString);

	}
	
	private void doPost(String posturl) {
		StringRequest stringRequest = new StringRequest(Request.Method.POST, posturl,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						if (response == null) {
							return;
						}
						try {
							JSONObject object = new JSONObject(response);
							String errorCode = object.getString("errorCode");
							String message = object.getString("message");
							boolean success = object.getBoolean("success");
							if (success == true) {
								JSONObject jsonObject = object.getJSONObject("result");
								// The result replaces the row's orderId and price and adds the
								// days value as date.
								orderId = jsonObject.getString("orderId");
								price = jsonObject.getString("orderSum");
								date = jsonObject.getString("days");
								// Compares the sum as a decimal. "12.50" is above zero and opens
								// PayActivity; "0" or "0.00" is not, so the renewal is reported
								// done and the list is reloaded.
								if (new BigDecimal(price).doubleValue() > 0) {

									Intent intent = new Intent(getActivity(),PayActivity.class);
									intent.putExtra("name", name);
									intent.putExtra("price", price);
									intent.putExtra("orderId", orderId);
									intent.putExtra("date", date);
									startActivity(intent);
								} else {
									Toast.makeText(getActivity(), "续费成功", Toast.LENGTH_LONG).show();
									
									upDataData();
								}
							}else if("1003".equals(errorCode)){
								// Here "1003" goes to App.otherLogin rather than the
								// otherUserLogin used in downData; "1004" still goes to
								// App.notLogin.
								App.otherLogin(getActivity());
							}else if("1004".equals(errorCode)){
								App.notLogin(getActivity());
							}
							// Reached after every reply that parses, whatever its outcome, so the
							// spinner closes in each of those cases.
							progressDialog.cancel();
						} catch (JSONException e) {
							e.printStackTrace();
							progressDialog.cancel();
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						progressDialog.cancel();
						Toast.makeText(getActivity(), "订单请求失败", Toast.LENGTH_LONG).show();
					}
				}) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> map = new HashMap<String, String>();
				// pacId was set in onClick just before this request was queued.
				map.put("pacId", pacId);
				return map;
			}
		};
		requestQueue.add(stringRequest);
	}
	
	/**
	 * update after pay
	 */
	public void upDataData() {
		// Loads the same URL that onResume uses.
		downData(Constants.USING_LIBRARY+"shoppingRecord/timeOutPackage/forMy;jsessionid="+jsessionid+"?soleId="+ App.soleId);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, so coming back from the payment screen shows a refreshed list.
		downData(Constants.USING_LIBRARY+"shoppingRecord/timeOutPackage/forMy;jsessionid="
				+ jsessionid + "?soleId=" + App.soleId);
		MobclickAgent.onPageStart("我的订购过期页面");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("我的订购过期页面");
	}

	/**
	 * 已过期
	 */
	@Override
	public String getFragmentTitle() {
		return "已过期";
	}
}
