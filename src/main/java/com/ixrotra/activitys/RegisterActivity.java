/*
 * Runs the phone-number and SMS-code step for either registration or password reset, selected by
 * the "to" extra. "forget" is sent to the server as mark 2 and "regis" as mark 1. Tapping get-code
 * starts the countdown thread and posts users/sendCode; a successful reply stores its result as
 * App.jsessionid. The verify button posts users/compareMessageCode with that session id in the
 * URL, so in the normal flow the code is sent before it is checked. A successful check opens
 * SetPassActivity carrying the phone number, the code and a title.
 */
package com.ixrotra.activitys;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.VolleyError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.umeng.analytics.MobclickAgent;
import com.ixrotra.Constants;
import com.ixrotra.R;
import com.ixrotra.appliaciton.App;
import com.ixrotra.utils.LoginActivityController;
import com.ixrotra.utils.VolleyUtils;
import com.ixrotra.activity.SetPassActivity;
import com.synerel.fargao.project.wegit.ui.TCActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 输入手机号并验证短信验证码（注册或找回密码）
 */
public class RegisterActivity extends TCActivity implements View.OnClickListener {


	private TextView mime_log_buttonrecovepass;
	private RequestQueue requestQueue;
	private EditText mime_input_phonenumber;
	private EditText mime_input_messagenumber;
	private TextView mime_getcode;
	/**
	 * The SMS code last read from the input box; doCompareCode posts it and forwards it to
	 * SetPassActivity.
	 */
	private String code;
	/**
	 * Purpose string from the launching intent; it picks the mark parameter and the next screen's
	 * title, and may be null.
	 */
	private String to;
	/**
	 * Read from the input box on each tap and shared by both requests' getParams and the success
	 * intent.
	 */
	private String phoneNumber;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user);
		Intent intent=getIntent();
		to = intent.getStringExtra("to");
		// Uses the shared queue from VolleyUtils, unlike initYZ, which fetches the queue again
		// from VolleyUtils when it sends.
		requestQueue = VolleyUtils.getQueue(getApplicationContext());
		intView();
		setTitle("输入账号");
	}
	private void intView() {
		mime_log_buttonrecovepass = (TextView) findViewById(R.id.mime_log_buttonrecovepass);
		mime_log_buttonrecovepass.setOnClickListener(this);
		mime_getcode = (TextView) findViewById(R.id.mime_getcode);
		mime_getcode.setOnClickListener(this);
		mime_input_phonenumber = (EditText) findViewById(R.id.mime_input_phonenumber);
		mime_input_messagenumber = (EditText) findViewById(R.id.mime_input_messagenumber);
		findViewById(R.id.mime_regitst_back).setOnClickListener(this);
		//把这层判定常添加进入Activity控制器，方便按不同条件关闭Activity
		LoginActivityController.addActivity(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		//返回
		case R.id.mime_regitst_back:
			finish();
			break;
		//验证短信验证码
		case R.id.mime_log_buttonrecovepass:
			code = mime_input_messagenumber.getText().toString().trim();
			phoneNumber = mime_input_phonenumber.getText().toString().trim();
			// Checks the phone number first and the code second, so only one prompt shows per tap.
			if(phoneNumber==null || "".equals(phoneNumber)){
				Toast.makeText(RegisterActivity.this,"请输入手机号码",Toast.LENGTH_LONG).show();
			}else {
				if(code ==null||"".equals(code)){
					Toast.makeText(RegisterActivity.this,"请输入短信验证码",Toast.LENGTH_LONG).show();
				}else {
					doCompareCode(code);
				}
			}
			break;
		case R.id.mime_getcode:
			//获取验证码
			phoneNumber = mime_input_phonenumber.getText().toString().trim();
			// The countdown starts as soon as the button is tapped, before the send request gets a
			// reply.
			sendNumber();
			initYZ();
			break;

		default:
			break;
		}
	}

	/**
	 * 验证验证码是否正确
	 * @param code
	 */
	public void doCompareCode(final String code) {
		StringRequest stringRequest = new StringRequest(1,
				Constants.USING_LIBRARY+"users/compareMessageCode"+";jsessionid="+App.jsessionid,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						try {
							JSONObject object = new JSONObject(response);
							boolean success = object.getBoolean("success");
							String  message = object.getString("message");
							if(!success) {
								Toast.makeText(RegisterActivity.this, message, Toast.LENGTH_SHORT).show();
							}else{
								Intent intent = new Intent(RegisterActivity.this,
										SetPassActivity.class);
								intent.putExtra("phone", phoneNumber);
								intent.putExtra("code",code);
								// Any value of "to" other than "forget", including null, gets the
								// set-password title.
								if("forget".equals(to)){
									intent.putExtra("title","重设密码");
								}else {
									intent.putExtra("title","设置密码");
								}
								startActivity(intent);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						Toast.makeText(RegisterActivity.this,"失败了",0).show();
					}
				})
		{
			@Override
			protected Map<String, String> getParams()
					throws AuthFailureError {
				Map<String, String> map = new HashMap<>();
				map.put("username", phoneNumber);
				// When "to" is null or neither known value, the mark field is left out of the form
				// completely.
				if (to!=null){
					if(to.equals("forget")){
						map.put("mark", "2");
					}else if(to.equals("regis")){
						map.put("mark", "1");
					}
				}
				map.put("messageCode", code);
				return map;
			}

		};
		requestQueue.add(stringRequest);
	}
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("注册账号");
		MobclickAgent.onResume(this);
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("注册账号");
		MobclickAgent.onPause(this);
	}

	/**
	 * Removing the listener stops repeated taps from starting overlapping countdowns; the handler
	 * restores it at 0. The thread sends 60, 59, …, 0 one second apart (61 messages) and stops
	 * after sending 0, or once the screen is destroyed.
	 */
	private void sendNumber(){
		mime_getcode.setOnClickListener(null);
		new Thread(new Runnable() {
			boolean flag=true;
			int cout=60;
			@Override
			public void run() {
				while(flag&&!isDestroy){
					if(cout==0){
						flag=false;
					}
					Message msg = Message.obtain();
					msg.what=88;
					msg.arg1=cout--;
					handler.sendMessage(msg);
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		}).start();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops queued countdown messages so the handler makes no view updates after the screen is
		// destroyed.
		handler.removeCallbacksAndMessages(null);
	}

	/**
	 * Handles only messages with what 88, which the countdown thread sends. Positive seconds show
	 * a gray "(n)秒可用"; at 0 the label text and click listener come back.
	 */
	private Handler handler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			if(msg!=null&&msg.what==88){
				if(msg.arg1>0){
					mime_getcode.setText("("+msg.arg1+")秒可用");
					mime_getcode.setTextColor(Color.GRAY);
				}else{
					mime_getcode.setText("获取验证码");
					mime_getcode.setOnClickListener(RegisterActivity.this);
				}
			}
		}

	};

	private void initYZ() {
		StringRequest req=new StringRequest(1, Constants.USING_LIBRARY+"users/sendCode", new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				//解析服务器的数据
				try {
					JSONObject object = new JSONObject(response);
					boolean success = object.getBoolean("success");
					String message = object.getString("message");
					String result = object.getString("result");
					if (!success) {
						Toast.makeText(RegisterActivity.this, message, Toast.LENGTH_SHORT).show();
					} else {
						// The result of a successful send becomes the global session id used in
						// the compareMessageCode URL.
						App.jsessionid = result;
						Toast.makeText(RegisterActivity.this, message, Toast.LENGTH_SHORT).show();

					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				Toast.makeText(RegisterActivity.this,"网络不给力",0).show();
			}
		})
		{
			@Override
			protected Map<String, String> getParams()
					throws AuthFailureError {
				Map<String, String> map = new HashMap<>();
				map.put("username", phoneNumber);
				if (to!=null){
					if(to.equals("forget")){
						map.put("mark", "2");
					}else if(to.equals("regis")){
						map.put("mark", "1");
					}
				}
				return map;
			}

		};//在请求设置一个请求的时间和重试次数



		// Sets a 6000 ms initial timeout and a backoff multiplier of 1.0 for the send-code
		// request.
		req.setRetryPolicy(new DefaultRetryPolicy(6000, 0, 1.0f) {
			@Override
			public int getCurrentRetryCount() {
				return 2;
			}
		});
		// 后面两个分别是重试的次数和一个因子

		VolleyUtils.getQueue(getApplicationContext()).add(req);
	}


}
