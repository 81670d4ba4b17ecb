/*
 * Shows a points raffle prize screen. It posts a detail request with Volley, stores the returned
 * prize fields, and builds the views inside the response callback, so the screen stays unfilled
 * until data arrives. The session values in App decide whether redeeming sends the user to login,
 * which parameters are posted, and whether the "my numbers" entry shows. Redeeming first loads the
 * shipping address. A found address opens a bottom sheet whose confirm button posts the
 * redemption, while no address opens an editor whose result code 200 loads the address again.
 */
package com.ixrotra.activitys;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.tandong.bottomview.view.BottomView;
import com.umeng.analytics.MobclickAgent;
import com.ixrotra.Constants;
import com.ixrotra.R;
import com.ixrotra.appliaciton.App;
import com.ixrotra.utils.MyLog;
import com.ixrotra.utils.VolleyUtils;
import com.ixrotra.activity.AdDetailActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RaffleActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Prize identifier from the launching intent's "id" extra, posted as "id" in every detail
	 * request.
	 */
	private String id;

	/**
	 * Filled from the detail response's "result" object. The getString fields are required, so a
	 * missing key throws and initView never runs. The optString fields become an empty string when
	 * absent, which is why later checks treat "" and "null" as no value.
	 */
	private String ids;
	private String name;
	private String picture;
	private String stock;
	private String introduce;
	private String cost;
	private String voucherId;
	private String isVirtual;
	private String yesterdayNum;
	private String todayNum;
	private String isPrizeDraw;
	private String prizeDrawId;
	private String isHaveNum;
	/**
	 * Assigned by initView and read again in onResume. onResume only touches it when isHaveNum is
	 * set, and isHaveNum is assigned in the same callback just before initView runs.
	 */
	private TextView title_Voucher_my_phone;
	/**
	 * The current confirmation sheet. It is replaced on each address fetch that returns a result,
	 * and dismissed after a successful redemption, when leaving for the address editor, and in
	 * onDestroy.
	 */
	private BottomView bottomView;
	/**
	 * Confirm button inside the latest sheet, bound by initQueRen. It is disabled while a
	 * redemption request is in flight.
	 */
	private TextView jifen_queren_change;

	@SuppressLint("SimpleDateFormat") @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_raffle);

		id = getIntent().getStringExtra("id");
		initTime();
	}

	@Override
	protected void onStart() {

		// onResume posts the same request, so a normal start sends it twice, and each response
		// rebuilds the views.
		String url = Constants.USING_LIBRARY+Constants.GET_RAFFLE_XINXI;
		initData(url);
		super.onStart();
	}

	@Override
	protected void onRestart() {

		super.onRestart();
	}

	/**
	 * Returns false only within the hour before the daily draw time. Both times are parsed as
	 * HH:mm:ss, so only the time of day is compared. With a draw at 20:00:00 and the clock at
	 * 19:30:00, cha is 1,800,000 ms, 1800 s ≤ 3600, so the result is false. At 18:00:00 it is 7200
	 * s, so true. The window does not wrap midnight: a draw at 00:30:00 with the clock at 23:50:00
	 * gives a negative cha, so true. Any parse exception also yields true.
	 */
	@SuppressLint("SimpleDateFormat") private boolean initTime() {
		boolean isthan = true;
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
		try {
			Date date1 = sdf.parse(Constants.OpenJiang);
			Date sysdate = new Date();
			Date date2 = sdf.parse(sdf.format(sysdate));
			long cha = date1.getTime() - date2.getTime();

			if (cha > 0) { //如果距离开奖时间是0点到一小时内，不可兑换，否则可以兑换
				if ((cha / 1000) <= 3600) {
					isthan = false;  
				}
			}
		} catch (Exception e) {
			
		}
		return isthan;

	}

	/**
	 * Binds every view from the fields set by the detail response. It runs on each response, so
	 * listeners and texts are reapplied each time.
	 */
	private void initView() {
		RelativeLayout back_VoucherActivity = (RelativeLayout) findViewById(R.id.back_VoucherActivity);
		back_VoucherActivity.setOnClickListener(this);
		
		title_Voucher_my_phone = (TextView) findViewById(R.id.title_Voucher_my_phone);
		// "0" hides the my-numbers entry and any other value shows it. An empty or "null" value
		// leaves the layout's visibility unchanged.
		if(isHaveNum!=null&&!"".equals(isHaveNum)&&!"null".equals(isHaveNum)){
			if(isHaveNum.equals("0")){
				title_Voucher_my_phone.setVisibility(View.GONE);
		
			}else{
				title_Voucher_my_phone.setVisibility(View.VISIBLE);
			}
			
		}
		title_Voucher_my_phone.setOnClickListener(this);

		ImageView jifen_detail_photo = (ImageView) findViewById(R.id.jifen_detail_photo);
		Glide.with(this).load(picture).placeholder(R.mipmap.stanceimg)
				.fitCenter().into(jifen_detail_photo);

		TextView jifen_detial_cost = (TextView) findViewById(R.id.jifen_detial_cost);
		jifen_detial_cost.setText(cost);

		TextView jifen_detial_sheng = (TextView) findViewById(R.id.jifen_detial_sheng);
		if(Constants.OpenJiang!=null){
			jifen_detial_sheng.setText("开奖时间：每天"+Constants.OpenJiang);
		}
	
		
		TextView raffle_to_phone = (TextView) findViewById(R.id.raffle_to_phone_content);
		// Missing draw numbers display as "-".
		if(todayNum!=null&&!"".equals(todayNum)&&!"null".equals(todayNum)){
			raffle_to_phone.setText(todayNum);
		}else{
			raffle_to_phone.setText("-");
		}
		TextView raffle_yes_phone = (TextView) findViewById(R.id.raffle_yes_phone_content);
		if(yesterdayNum!=null&&!"".equals(yesterdayNum)&&!"null".equals(yesterdayNum)){
			raffle_yes_phone.setText(yesterdayNum);
		}else{
			raffle_yes_phone.setText("-");
		}
		RelativeLayout raffle_to_chek_phone = (RelativeLayout) findViewById(R.id.raffle_to_chek_phone); //查看开奖记录
		raffle_to_chek_phone.setOnClickListener(this);
		ImageView invita_friend = (ImageView) findViewById(R.id.invita_friend);
		invita_friend.setOnClickListener(this);
		TextView jifen_detail_content = (TextView) findViewById(R.id.jifen_detail_content);
		jifen_detail_content.setText(introduce);
		TextView jifen_must_change = (TextView) findViewById(R.id.jifen_must_change);
		jifen_must_change.setOnClickListener(this);
		// The enabled state is decided only when the view is built, so reaching the pre-draw hour
		// while the screen stays open changes nothing until the next detail response.
		if(initTime()){
			jifen_must_change.setEnabled(true);
			jifen_must_change.setBackgroundResource(R.mipmap.btn_jifen_detail);
		}else{
			jifen_must_change.setEnabled(false);
			jifen_must_change.setBackgroundResource(R.mipmap.cannot_true);
		}
		
		TextView title_VoucherActivity = (TextView) findViewById(R.id.title_VoucherActivity);
		title_VoucherActivity.setText(name);
		// Runs last, so having no session hides the entry even when isHaveNum would show it.
		if (App.jsessionid  == null || App.jsessionid.equals("")) {
			title_Voucher_my_phone.setVisibility(View.GONE);
		}

	}

	/**
	 * Posts the detail request. Fields are assigned and views built only when success is true and
	 * a result object exists. A false success or a missing result leaves the screen as it was.
	 */
	private void initData(String url) {
		StringRequest request = new StringRequest(Request.Method.POST, url,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						JSONObject jsonObject;
						try {
							jsonObject = new JSONObject(response);
							// These keys are required. A missing one throws JSONException, and the
							// whole response is dropped after printing the trace.
							String errorCode = jsonObject.getString("errorCode");
							String message = jsonObject.getString("message");
							boolean success = jsonObject
									.getBoolean("success");
							if (success) {
								MyLog.e("dbg", response.toString());
								JSONObject result = jsonObject
										.optJSONObject("result");
								if (result != null) {
									ids = result.getString("id");
									name = result.getString("name");
									picture = result.getString("picture");
									stock = result.getString("stock");
									introduce = result.getString("introduce");
									cost = result.getString("cost");
									voucherId = result.getString("voucherId");
									isVirtual = result.getString("isVirtual");
									isPrizeDraw = result.optString("isPrizeDraw");
									yesterdayNum = result.optString("yesterdayNum");
									todayNum = result.optString("todayNum");
									prizeDrawId = result.optString("prizeDrawId");
									isHaveNum = result.optString("isHaveNum");

									initView();

								}

							}

						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						// Network failure only shows a toast, and fields and views keep their
						// previous values.
						Toast.makeText(RaffleActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
					}
				}) {

			@Override
			protected Map<String, String> getParams() throws AuthFailureError {

				// Session parameters are added only when both jsessionid and soleId are non-empty.
				// Otherwise just the prize id is posted.
				Map<String, String> map = new HashMap<String, String>();
				map.put("id", id);
				if(App.jsessionid!=null&&!App.jsessionid.equals("")&&App.soleId!=null&&!App.soleId.equals("")){
					map.put("jsessionid", App.jsessionid);
					map.put("soleId", App.soleId);
				}
			
				return map;
			}

		};

		// The tag lets onDestroy cancel this request with cancelAll.
		request.setTag(this);
		VolleyUtils.getQueue(this.getApplicationContext()).add(request);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_VoucherActivity:
			this.finish();
			break;

		case R.id.jifen_must_change:
			// Without a session the user goes to login. Otherwise the address lookup decides
			// whether a sheet or the address editor appears.
			if (App.jsessionid  == null || App.jsessionid.equals("")) {
				Intent intent = new Intent(RaffleActivity.this, LogActivity.class);
				startActivity(intent);
			}else{
				HashMap<String, String> map1 = new HashMap<String, String>();
				map1.put("soleId", App.soleId);
				// The session id rides in the path as ";jsessionid=", while soleId goes in the
				// POST body.
				String digui_url = Constants.USING_LIBRARY+Constants.GET_USER_ADDRESS+";jsessionid="+App.jsessionid;
				getAddress(digui_url, map1);
			}


			break;
		case R.id.queren_is_show:
			Intent address_intent = new Intent(RaffleActivity.this,  KeepUserAddressActivity.class);
			// Request code 100 is the one onActivityResult checks before loading the address
			// again.
			startActivityForResult(address_intent, 100);
			if(bottomView!=null){
				bottomView.dismissBottomView();
			}
			break;

		case R.id.jifen_queren_change: //确认兑换
			// Disabled to block repeated submissions. It is re-enabled once the request has
			// completed or failed.
			jifen_queren_change.setEnabled(false);
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("soleId", App.soleId);
			map.put("voucherId", voucherId);
			// The redemption posts soleId and the voucherId from the last detail response.
			String duihuan_url = Constants.USING_LIBRARY+"integral/receiveAwardForIntegral/forMy;jsessionid="+App.jsessionid;
			duihuanDaiJinQ(duihuan_url, map);
			
			break;
		case R.id.title_Voucher_my_phone: //我的号码
			Intent my_phone_intent = new Intent(RaffleActivity.this,  AdDetailActivity.class);
			// Here soleId is passed in the query string rather than a POST body, because the URL
			// is handed to another activity.
			String myPhoneUrl = Constants.USING_LIBRARY+Constants.MY_PHONE+";jsessionid="+App.jsessionid+"?soleId="+App.soleId;
			my_phone_intent.putExtra("url", myPhoneUrl);
			my_phone_intent.putExtra("title", "我的号码");
			my_phone_intent.putExtra("flag", "1");
			my_phone_intent.putExtra("type", "1");
			startActivity(my_phone_intent);
			break;
		case R.id.raffle_to_chek_phone: //查看开奖记录
			Intent open_record_intent = new Intent(RaffleActivity.this,  AdDetailActivity.class);
			String openRecordUrl = Constants.USING_LIBRARY+Constants.OPEN_RECORD;
			open_record_intent.putExtra("url", openRecordUrl);
			open_record_intent.putExtra("title", "开奖记录");
			open_record_intent.putExtra("flag", "1");
			open_record_intent.putExtra("type", "1");
			startActivity(open_record_intent);
			
			break;
		default:
			break;
		}
	}

	/**
	 * Posts a redemption. On success it closes the sheet and opens MySelectActivity with the draw
	 * id and voucher id. On failure it toasts the server's message. This request is not tagged, so
	 * onDestroy's cancelAll does not cover it.
	 */
	public void duihuanDaiJinQ(String url, final HashMap<String, String> maps){
		
		StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {

			
				JSONObject jsonObject;
				try {
					jsonObject = new JSONObject(response);
					String errorCode = jsonObject.getString("errorCode");
					String message = jsonObject.getString("message");
					boolean success = jsonObject.getBoolean("success");
					if (success) {
						if(bottomView!=null){
							bottomView.dismissBottomView();
						}
						Intent intent_select = new Intent(RaffleActivity.this,MySelectActivity.class);
						intent_select.putExtra("drawId", prizeDrawId);
						intent_select.putExtra("voucherId", voucherId);
						startActivity(intent_select);
					}else{
						Toast.makeText(RaffleActivity.this, message, Toast.LENGTH_SHORT).show();
					}
					// Re-enabled after either branch. The catch and error listener also re-enable
					// it, so every outcome restores the button.
					jifen_queren_change.setEnabled(true);
				} catch (JSONException e) {
					e.printStackTrace();
					jifen_queren_change.setEnabled(true);
				}

			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				Toast.makeText(RaffleActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
				jifen_queren_change.setEnabled(true);
			}
		}){

			@Override
			protected Map<String, String> getParams()
					throws AuthFailureError {
				// The caller's map is posted unchanged as the form body.
				return maps;
			}


		};

		VolleyUtils.getQueue(getApplicationContext()).add(request);
	}
	
	
	/**
	 * Looks up the user's shipping address. Success with a result builds and shows a new sheet,
	 * and success without one opens the address editor. A false success, a JSON error or a network
	 * error does nothing visible.
	 */
	public void getAddress(String url, final HashMap<String, String> maps){
		
		StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {

			
				JSONObject jsonObject;
				try {
					jsonObject = new JSONObject(response);
					String errorCode = jsonObject.getString("errorCode");
					String message = jsonObject.getString("message");
					boolean success = jsonObject.getBoolean("success");
					if (success) {
						JSONObject result = jsonObject.optJSONObject("result");
						if(result!=null){
							// A new sheet is built on every successful fetch, after dismissing
							// any earlier one.
							if(bottomView!=null){
								bottomView.dismissBottomView();
							}
							bottomView = new BottomView(RaffleActivity.this,
									R.style.BottomViewTheme_Defalut, 
									R.layout.activity_jifen_yueren);
							bottomView.setAnimation(R.style.BottomToTopAnim);
							
							// All three keys are required. A missing one throws after the new
							// sheet is created but before it is shown, so no sheet appears.
							String tel = result.getString("telephone");
							String username = result.getString("name");
							String address = result.getString("address");
							View BottomView = bottomView.getView();
							initQueRen(BottomView, tel, username, address);
							bottomView.showBottomView(true);
						
						}else{
							Intent intent_add = new Intent(RaffleActivity.this, KeepUserAddressActivity.class);
							startActivityForResult(intent_add, 100);
						}
						
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		}, new Response.ErrorListener() {

			// Network errors are ignored here, with no message to the user.
			@Override
			public void onErrorResponse(VolleyError error) {

			}
		}){

			@Override
			protected Map<String, String> getParams()
					throws AuthFailureError {
				return maps;
			}


		};

		request.setTag(this);
		VolleyUtils.getQueue(getApplicationContext()).add(request);
	}
	
	
	/**
	 * Binds a freshly inflated sheet. The address row shows only when isVirtual is "0", and any
	 * other non-null value hides it.
	 */
	public void initQueRen(View view, String tel, String username, String address){
		//有收货地址的界面
		RelativeLayout queren_is_show = (RelativeLayout) view.findViewById(R.id.queren_is_show);
		queren_is_show.setOnClickListener(this);
		if(isVirtual!=null){
			if(isVirtual.equals("0")){
				queren_is_show.setVisibility(View.VISIBLE);
			}else{
				queren_is_show.setVisibility(View.GONE);
			}
		}
		
		TextView jifen_queren_name = (TextView) view.findViewById(R.id.jifen_queren_name);
		jifen_queren_name.setText(username);
		TextView jifen_queren_phone = (TextView) view.findViewById(R.id.jifen_queren_phone);
		jifen_queren_phone.setText(tel);
		TextView jifen_quren_position = (TextView) view.findViewById(R.id.jifen_quren_position);
		jifen_quren_position.setText(address);
		TextView queren_cost = (TextView) view.findViewById(R.id.queren_cost); //积分数量
		queren_cost.setText(cost);
		
		// Points the field at this sheet's button, so the disable and enable calls during
		// redemption act on the sheet currently shown.
		jifen_queren_change = (TextView) view.findViewById(R.id.jifen_queren_change);
		jifen_queren_change.setText("确认支付");
		jifen_queren_change.setOnClickListener(this);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Both address-editor launches use code 100. Only result code 200 triggers a new address
		// lookup, and other results are ignored.
		if(requestCode == 100&&resultCode==200){
			HashMap<String, String> map1 = new HashMap<String, String>();
			map1.put("soleId", App.soleId);
			String digui_url = Constants.USING_LIBRARY+Constants.GET_USER_ADDRESS+";jsessionid="+App.jsessionid;
			getAddress(digui_url, map1);
		}
	
		super.onActivityResult(requestCode, resultCode, data);
	}
	@Override
	public void onResume() {
		super.onResume();
		// The request is asynchronous, so the isHaveNum check below uses values from the previous
		// response. On the first resume it does nothing.
		String url = Constants.USING_LIBRARY+Constants.GET_RAFFLE_XINXI;
		initData(url);
		if(isHaveNum!=null&&!"".equals(isHaveNum)&&!"null".equals(isHaveNum)){
			if(isHaveNum.equals("0")){
				title_Voucher_my_phone.setVisibility(View.GONE);
				
			}else{
				title_Voucher_my_phone.setVisibility(View.VISIBLE);
			}
			
		}
		super.onRestart();
		// Page tracking here is paired with onPageEnd under the same name in onPause.
		MobclickAgent.onPageStart("抽奖");
		MobclickAgent.onResume(this);
    }

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("抽奖");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		// Cancels the tagged detail and address requests before the sheet is dismissed.
		VolleyUtils.getQueue(getApplicationContext()).cancelAll(this);
		if(bottomView!=null){
			bottomView.dismissBottomView();
		}
		super.onDestroy();
	}


}
