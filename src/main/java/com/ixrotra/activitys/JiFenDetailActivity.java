/*
 * Shows one points-store item and runs its redemption flow. onCreate posts the item id from the
 * launching intent to the goods endpoint, and only a successful response fills the item fields and
 * calls initView, so the views, listeners and call dialog exist only after that load. Pressing
 * redeem needs a session: it fetches the user's address and either shows a bottom sheet to confirm
 * or opens the address editor, whose result re-runs the fetch. Confirming posts soleId and
 * voucherId to the redeem endpoint, with the confirm button disabled until the reply arrives.
 */
package com.ixrotra.activitys;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.VolleyError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;
import com.ixrotra.Constants;
import com.ixrotra.R;
import com.ixrotra.appliaciton.App;
import com.ixrotra.utils.MyLog;
import com.ixrotra.utils.VolleyUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JiFenDetailActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Item fields copied from the goods response in initData; they stay null until that response
	 * succeeds, and initView, initQueRen and the redeem request read them.
	 */
	private String ids;
	private String name;
	private String picture;
	private String stock;
	private String introduce;
	private String cost;
	/**
	 * Sent as the voucherId form field when the user confirms redemption.
	 */
	private String voucherId ;
	/**
	 * A value of "0" makes the address row in the confirm sheet visible; any other non-null value
	 * hides it.
	 */
	private String isVirtual;
	
	/**
	 * Confirm button inside the bottom sheet; only initQueRen assigns it, so its click case and
	 * the redeem callbacks rely on the sheet having been built first.
	 */
	private TextView jifen_queren_change;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ji_fen_detail);
		String url = Constants.USING_LIBRARY + Constants.GET_GOODS_BYID;
		// Views are not bound here; initView runs from the response callback once the item data
		// has arrived.
		initData(url);
	}

	private void initView() {
		RelativeLayout back = (RelativeLayout) findViewById(R.id.back_VoucherActivity);
		back.setOnClickListener(this);

		ImageView photo = (ImageView) findViewById(R.id.jifen_detail_photo);
		// Glide shows the placeholder image while the picture URL loads.
		Glide.with(this)
				.load(picture)
				.placeholder(R.mipmap.stanceimg)
				.into(photo);

		TextView jifen_cost = (TextView) findViewById(R.id.jifen_detial_cost);
		jifen_cost.setText(cost);
		TextView stock_text = (TextView) findViewById(R.id.jifen_detial_sheng);
		stock_text.setText("库存" + stock);

		TextView textView = (TextView) findViewById(R.id.jifen_detail_content);
		textView.setText(introduce);

		LinearLayout jifen_call_phone = (LinearLayout) findViewById(R.id.jifen_call_phone);
		jifen_call_phone.setOnClickListener(this);

		TextView jifen_must_change = (TextView) findViewById(R.id.jifen_must_change);
		// A stock of exactly "0" disables the redeem button and swaps its background; a null stock
		// or any other value leaves it enabled.
		if (stock != null && stock.equals("0")) {
			jifen_must_change.setBackgroundResource(R.mipmap.cannot_true);
			jifen_must_change.setEnabled(false);
		} else {
			jifen_must_change.setBackgroundResource(R.mipmap.btn_jifen_detail);
		}
		jifen_must_change.setOnClickListener(this);
		
		TextView title = (TextView) findViewById(R.id.title_VoucherActivity);
		title.setText(name);
		
		
		// The call dialog is built once per successful load and shown by the call row's click;
		// nothing is dialed until its positive button is pressed.
		AlertDialog.Builder builder=new AlertDialog.Builder(JiFenDetailActivity.this);
		builder.setTitle("400-000-0000");
		builder.setPositiveButton("呼叫", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				/* 直接拨打电话 */
				try {
					// A call is attempted only when the SIM reports ready; otherwise a toast says
					// no SIM card is installed.
					if(isCanUseSim()){
						Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:400-000-0000"));
						// Without CALL_PHONE the permission is requested with code 100, and the
						// call is then placed from onRequestPermissionsResult instead of here.
						if(ActivityCompat.checkSelfPermission(JiFenDetailActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED){//缺少权限
							ActivityCompat.requestPermissions(JiFenDetailActivity.this, new String[]{Manifest.permission.CALL_PHONE},100);
						}else {
							startActivity(callIntent);
						}
					}else {
						Toast.makeText(JiFenDetailActivity.this,"未安装SIM卡",Toast.LENGTH_LONG).show();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		});
		// dialog1 stays null until initView has run; the call row's listener is also set only in
		// initView, so its click never sees a null dialog.
		dialog1 = builder.create();
		
	}
	
	private AlertDialog dialog1;

	// 请求数据
	private void initData(String urlh) {
		// The id extra from the launching list is posted as the "id" form field by getParams
		// below.
		final String id = getIntent().getStringExtra("id");

		int i = Integer.valueOf(id) -1;
		String url = urlh;
		// Method 1 is Volley's POST, so getParams supplies the form body.
		StringRequest request = new StringRequest(
				1, url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						MyLog.d("ttt", "返回的json数据==" + response);
						try {
							
							JSONObject jsonObject = new JSONObject(response);
							String errorCode = jsonObject.getString("errorCode");
							String message = jsonObject.getString("message");
							// When success is false nothing is shown and the views are never
							// bound; a missing key throws JSONException and shows the load-failed
							// toast.
							if(jsonObject.getBoolean("success")){
								
								JSONObject object = jsonObject.optJSONObject("result");
								
								// A missing result object also leaves the screen unbound, without
								// a toast.
								if(object != null){
									ids = object.getString("id");
									name = object.getString("name");
									picture = object.getString("picture");
									stock = object.getString("stock");
									introduce = object.getString("introduce");
									cost = object.getString("cost");
									voucherId = object.getString("voucherId");
									isVirtual = object.getString("isVirtual");
									
									initView();
								}

							}
						} catch (JSONException e) {
							e.printStackTrace();
							Toast.makeText(JiFenDetailActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError arg0) {
						Toast.makeText(JiFenDetailActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
					}
				}) {
			@Override
			protected Map<String, String> getParams()
					throws AuthFailureError {
				HashMap<String, String> hashMap = new HashMap<String, String>();
				hashMap.put("id", id);
				return hashMap;
			}
		};
		// 将Request对象，添加到RequestQueue里面
		VolleyUtils.getQueue(getApplicationContext()).add(request);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.back_VoucherActivity:
			finish();
			break;
		case R.id.jifen_call_phone:
			dialog1.show();
			break;
		case R.id.jifen_must_change:

			// Redeeming needs a login session; with a null or empty jsessionid the login screen
			// opens instead.
			if(App.jsessionid == null || App.jsessionid.equals("")){
				
				Intent intent = new Intent(this, LogActivity.class);
				startActivity(intent);
				
			}else{
				String API = Constants.USING_LIBRARY + Constants.GET_USER_ADDRESS;

				HashMap<String, String> hashMap = new HashMap<String, String>();
				hashMap.put("soleId", App.soleId);
				
				// The session is passed as a ;jsessionid= path segment, with soleId in the form
				// body.
				getAddress(API + ";jsessionid=" + App.jsessionid, hashMap);
			}
			break;
		// The address row inside the confirm sheet opens the address editor with request code 100
		// and closes the sheet; onActivityResult rebuilds it after a save.
		case R.id.queren_is_show:

			Intent intent = new Intent(this,KeepUserAddressActivity.class);
			startActivityForResult(intent, 100);
			
			if(bottomView != null){
				bottomView.dismissBottomView();
			}
			break;
		case R.id.jifen_queren_change: //点击要兑换
			
			// Disabled so repeated taps send one request; every success, rejection, parse-error
			// and network-error branch of duihuanDaiJinQ re-enables it.
			jifen_queren_change.setEnabled(false);
			
			HashMap<String, String> hashMap = new HashMap<String, String>();
			hashMap.put("soleId", App.soleId);
			hashMap.put("voucherId", voucherId);
			
			String urlq = Constants.USING_LIBRARY + "integral/receiveAwardForIntegral/forMy;jsessionid=" + App.jsessionid;
			duihuanDaiJinQ(urlq, hashMap);
			
			break;
		}

	}

	private com.tandong.bottomview.view.BottomView bottomView;
	
	/**
	 * Posts the given form fields to the address endpoint. A result object builds a new bottom
	 * sheet showing the address and item cost; a missing result opens the address editor; success
	 * false, parse errors and network errors are ignored without feedback.
	 */
	public void getAddress(String url,final HashMap<String, String> hashMap){
		StringRequest request = new StringRequest(
				1, url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						try {
							JSONObject jsonObject = new JSONObject(response);
							String errorCode = jsonObject.getString("errorCode");
							String message = jsonObject.getString("message");
							if(jsonObject.getBoolean("success")){
								JSONObject object = jsonObject.optJSONObject("result");
								if(object != null){
									
									// A new BottomView is created on every call and replaces the
									// field's previous reference.
									bottomView = new com.tandong.bottomview.view.BottomView(JiFenDetailActivity.this, R.style.BottomViewTheme_Defalut, R.layout.activity_jifen_yueren);
									bottomView.setAnimation(R.style.BottomToTopAnim);
									
									String jifen_quren_phone = object.getString("telephone");
									String name = object.getString("name");
									String position = object.getString("address");
									
									View view = bottomView.getView();
									// initQueRen runs before showing so the sheet's address row
									// and confirm button are bound to this activity's onClick.
									initQueRen(view, jifen_quren_phone, name, position);
									
									bottomView.showBottomView(true);
									
								}else {
									
									Intent intent = new Intent(JiFenDetailActivity.this,KeepUserAddressActivity.class);
									startActivityForResult(intent, 100);
									
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError arg0) {
					}
				}) {
			@Override
			protected Map<String, String> getParams()
					throws AuthFailureError {
				return hashMap;
			}
		};
		// 将Request对象，添加到RequestQueue里面
		VolleyUtils.getQueue(getApplicationContext()).add(request);
	}
	
	/**
	 * Fills the confirm sheet's view with the address parts and the item cost, and keeps its
	 * confirm button in jifen_queren_change for onClick and the redeem callbacks.
	 */
	public void initQueRen(View view,String jifen_quren_phone,String name,String position){ //初始化兑换礼包
		
		RelativeLayout queren_is_show = (RelativeLayout) view.findViewById(R.id.queren_is_show);
		queren_is_show.setOnClickListener(this);
		
		// With isVirtual null the address row keeps whatever visibility the layout gives it.
		if(isVirtual != null){
			if(isVirtual.equals("0")){
				queren_is_show.setVisibility(View.VISIBLE);
			}else{
				queren_is_show.setVisibility(View.GONE);
			}
		}
		TextView jifen_queren_name = (TextView) view.findViewById(R.id.jifen_queren_name);
		jifen_queren_name.setText(name);
		
		TextView jifen_queren_phone = (TextView) view.findViewById(R.id.jifen_queren_phone);
		jifen_queren_phone.setText(jifen_quren_phone);
		
		TextView jifen_quren_position = (TextView) view.findViewById(R.id.jifen_quren_position);
		jifen_quren_position.setText(position);
		
		TextView queren_cost = (TextView) view.findViewById(R.id.queren_cost);
		queren_cost.setText(cost);
		
		jifen_queren_change = (TextView) view.findViewById(R.id.jifen_queren_change);
		jifen_queren_change.setOnClickListener(this);
	}
	
	/**
	 * Posts the redeem request. Success dismisses the sheet and toasts; success false toasts the
	 * server's message and leaves the sheet open.
	 */
	public void duihuanDaiJinQ(String url,final HashMap<String, String> hashMap){ //兑换代金券
		
		StringRequest request = new StringRequest(
				1, url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						try {
							JSONObject jsonObject = new JSONObject(response);
							String errorCode = jsonObject.getString("errorCode");
							String message = jsonObject.getString("message");
							if(jsonObject.getBoolean("success")){
								
								if(bottomView != null){
									bottomView.dismissBottomView();
								}
								
								Toast.makeText(JiFenDetailActivity.this, "兑换成功", Toast.LENGTH_SHORT).show();
								
							}else {
								Toast.makeText(JiFenDetailActivity.this, message, Toast.LENGTH_SHORT).show();
							}
							
							// Re-enabled after both success and server rejection so the user can
							// retry.
							jifen_queren_change.setEnabled(true);
							
						} catch (JSONException e) {
							e.printStackTrace();
							jifen_queren_change.setEnabled(true);
							Toast.makeText(JiFenDetailActivity.this, "兑换失败", Toast.LENGTH_SHORT).show();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError arg0) {
						jifen_queren_change.setEnabled(true);
						Toast.makeText(JiFenDetailActivity.this, "兑换失败", Toast.LENGTH_SHORT).show();
					}
				}) {
			@Override
			protected Map<String, String> getParams()
					throws AuthFailureError {
				return hashMap;
			}
		};
		// 将Request对象，添加到RequestQueue里面
		VolleyUtils.getQueue(getApplicationContext()).add(request);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		// Only result code 200 from the address editor refreshes the address and reopens the
		// sheet; cancelling or any other code leaves it closed.
		if(requestCode == 100 && resultCode == 200){
			String API = Constants.USING_LIBRARY + Constants.GET_USER_ADDRESS;

			HashMap<String, String> hashMap = new HashMap<String, String>();
			hashMap.put("soleId", App.soleId);
			
			getAddress(API + ";jsessionid=" + App.jsessionid, hashMap);
		}
		
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * Returns true only for SIM_STATE_READY; absent, locked or unknown states and any exception
	 * give false.
	 */
	public boolean isCanUseSim(){
		try {
			TelephonyManager mTelephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
			int simState;

			simState = mTelephonyManager.getSimState();
			if (TelephonyManager.SIM_STATE_READY == simState) {
				return true;
			}
		}catch (Exception e){
			e.printStackTrace();
		}
		return false;

	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Code 100 matches the CALL_PHONE request made from the call dialog.
		if (requestCode == 100){
			if (grantResults != null && grantResults.length > 0){
				if (grantResults[0] == PackageManager.PERMISSION_GRANTED){
					/* 直接拨打电话 */
					Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:400-000-0000"));
					// The permission is checked again before ACTION_CALL, which throws a
					// SecurityException without it.
					if(ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED){
						startActivity(callIntent);
					}
				}else {
					// Denying the permission, or an empty result such as an interrupted request,
					// finishes this screen.
					finish();
				}
			}else {
				finish();
			}

		}else {
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Page end and pause pair with the start and resume calls in onResume so the analytics
		// time for this page is recorded.
		MobclickAgent.onPageEnd("积分商品详情"); //统计页面
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("积分商品详情"); //统计页面
		MobclickAgent.onResume(this);
	}
}
