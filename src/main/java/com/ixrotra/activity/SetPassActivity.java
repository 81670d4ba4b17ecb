/*
 * Collects a new password for the phone number and verification code that the previous screen
 * passes in as extras, checks its length, and posts it to either the register or the
 * forget-password endpoint. onCreate reads the title, phone and code extras before initView,
 * because initView shows the title. onClick validates the input and calls judgeUser. judgeUser's
 * Volley listener opens LoginActivity with the phone and plain password when errorCode is "0", and
 * otherwise shows the server message in a toast.
 */
package com.ixrotra.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.umeng.analytics.MobclickAgent;
import com.synerel.fargao.project.wegit.ui.TCActivity;
import com.ixrotra.Constants;
import com.ixrotra.R;
import com.ixrotra.appliaciton.App;
import com.ixrotra.utils.MD5Util;
import com.ixrotra.utils.VolleyUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SetPassActivity extends TCActivity implements
		View.OnClickListener {
	/**
	 * Caption passed by the caller; besides being shown on screen, its value decides in onClick
	 * which endpoint receives the password.
	 */
	private String title;
	private EditText editText;
	private String phone;
	private String code;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set_pass);
		Intent intent = getIntent();
		title = intent.getStringExtra("title");
		phone = intent.getStringExtra("phone");
		code = intent.getStringExtra("code");
		initView();
		// The window title is always the reset-password text; the title extra only fills the
		// on-screen caption set in initView.
		setTitle("重置密码");
	}

	public void initView() {
		RelativeLayout back = (RelativeLayout) findViewById(R.id.mime_regitst_back);
		back.setOnClickListener(this);
		TextView view = (TextView) findViewById(R.id.set_pass_title);
		view.setText(title);
		editText = (EditText) findViewById(R.id.mime_input_phonenumber);
		TextView textView = (TextView) findViewById(R.id.mime_log_buttonrecovepass);
		textView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.mime_regitst_back:
			finish();
			break;
		case R.id.mime_log_buttonrecovepass:
			// Length is measured after trim, so surrounding spaces neither count nor reach the
			// server; for example "  abc123  " is accepted and sent as the 6-character "abc123".
			String pass = editText.getText().toString().trim();
			int length = pass.length();
			if (pass == null || "".equals(pass)) {
				Toast.makeText(SetPassActivity.this, "请输入密码", Toast.LENGTH_SHORT)
						.show();
			} else {
				// Both bounds are inclusive: 6 and 16 characters pass, 5 and 17 are rejected with
				// the length toast.
				if (length < 6 || length > 16) {
					Toast.makeText(SetPassActivity.this, "密码长度为6-16位",
							Toast.LENGTH_SHORT).show();
				} else {
					// Only the exact set-password caption selects registration; any other title,
					// including a missing one, goes to the forget-password endpoint.
					if (title != null && title.equals("设置密码")) {
						judgeUser("users/register", phone, pass, code);
					} else {
						judgeUser("users/forgetPassword", phone, pass, code);
					}
				}
			}
			break;

		default:
			break;
		}
	}

	/**
	 * 提交新密码（注册或找回密码）
	 * 
	 * @param url
	 */
	public void judgeUser(String url, final String phone,
			final String password, final String messageCode) {
		// App.jsessionid is appended to the path as a ;jsessionid= segment so the request carries
		// the current session; the form fields come from getParams below.
		final StringRequest request = new StringRequest(Request.Method.POST,
				Constants.USING_LIBRARY + url + ";jsessionid="
						+ App.jsessionid, new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						try {
							JSONObject object = new JSONObject(response);
							// Only errorCode decides the outcome, but all four keys must be
							// present, because getBoolean and getString throw JSONException on a
							// missing key and that ends in the data-error toast.
							boolean success = object.getBoolean("success");
							String message = object.getString("message");
							String errorCode = object.getString("errorCode");
							String result = object.getString("result");
							if ("0".equals(errorCode)) {
								Intent intent = new Intent(
										SetPassActivity.this,
										LoginActivity.class);
								// LoginActivity receives the raw password, not the hashed form,
								// plus a "new" flag.
								intent.putExtra("phone", phone);
								intent.putExtra("pass", password);
								intent.putExtra("flag", "new");
								startActivity(intent);
							} else {
								Toast.makeText(SetPassActivity.this, message,
										Toast.LENGTH_LONG).show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
							Toast.makeText(SetPassActivity.this, "服务器数据异常，请稍后重试",
									Toast.LENGTH_LONG).show();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						Toast.makeText(SetPassActivity.this, "网络请求失败，请稍后重试",
								Toast.LENGTH_LONG).show();
					}
				}) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> map = new HashMap<String, String>();
				// The password with a fixed suffix appended is hashed, and that digest is hashed
				// again, so only the double digest is sent.
				String pass = MD5Util.getMd5Value(MD5Util
						.getMd5Value(password + "easyLink0826"));
				map.put("username", phone);
				map.put("password", pass);
				// vipcode is always sent as an empty string.
				map.put("vipcode", "");
				map.put("messageCode", messageCode);
				return map;
			}
		};
		VolleyUtils.getQueue(
				SetPassActivity.this.getApplicationContext()).add(request);
	}
	@Override
	public void onResume() {
		super.onResume();
		// The page name here must match the one passed to onPageEnd in onPause so the analytics
		// start and end calls stay paired.
		MobclickAgent.onPageStart("设置密码");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("设置密码");
		MobclickAgent.onPause(this);
	}
}
