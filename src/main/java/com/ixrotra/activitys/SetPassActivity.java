/*
 * Collects a new password and checks its length. It then sends the password, with the phone number
 * and verification code passed in by the previous screen, to either the registration or the
 * password-reset endpoint, depending on the incoming title. On success, the phone number and the
 * typed password are handed to LogActivity. Server errors and network failures are shown as
 * toasts.
 */
package com.ixrotra.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.VolleyError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.umeng.analytics.MobclickAgent;
import com.ixrotra.Constants;
import com.ixrotra.R;
import com.ixrotra.appliaciton.App;
import com.ixrotra.utils.LoginActivityController;
import com.ixrotra.utils.MD5Util;
import com.ixrotra.utils.VolleyUtils;
import com.synerel.fargao.project.wegit.ui.TCActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SetPassActivity extends TCActivity implements View.OnClickListener {

	private EditText editText;
	private String title;
	private String phone;
	private String code;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set_pass);
		//title拿到设置密码  忘记密码
		Intent intent = getIntent();
		title = intent.getStringExtra("title");
		phone = intent.getStringExtra("phone");
		//得到验证码
		code = intent.getStringExtra("code");
		initView();
		setTitle("重置密码");
	}

	@Override
	public void initView() {
		RelativeLayout layoutback = (RelativeLayout) findViewById(R.id.mime_regitst_back);
		layoutback.setOnClickListener(this);
		TextView textView = (TextView) findViewById(R.id.set_pass_title);
		textView.setText(title);
		editText = (EditText) findViewById(R.id.mime_input_phonenumber);
		TextView det = (TextView) findViewById(R.id.mime_log_buttonrecovepass);
		det.setOnClickListener(this);
		LoginActivityController.addActivity(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.mime_regitst_back:
			finish();
			break;
		case R.id.mime_log_buttonrecovepass:
			//密码
			String pass = editText.getText().toString().trim();
			// Length is measured after trimming, so surrounding spaces are neither counted nor
			// sent.
			int length = pass.length();
			if (pass != null && !"".equals(pass)) {
				// Accepts 6 to 16 characters inclusive; for example, a 5-character entry shows the
				// length toast and sends nothing.
				if (length >= 6 && length <= 16) {
					//完成设置密码 数据传入后台
					if(title != null &&  title.equals("设置密码")){
						judgeUser("users/register", phone, pass, code);
					}else{
						judgeUser("users/forgetPassword", phone, pass, code);
					}
				} else {
					Toast.makeText(this, "密码长度为6-16位", Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
			}

			break;

		default:
			break;
		}

	}

	/**
	 * Posts the credentials to the given path under Constants.USING_LIBRARY, with the session id
	 * from App appended as a ;jsessionid path parameter. The message argument carries the
	 * verification code, which is sent as messageCode.
	 */
	public void judgeUser(String url, final String phone, final String passa,
			final String message) {
		// 1 = POST
		StringRequest stringRequest = new StringRequest(
				1, Constants.USING_LIBRARY + url+ ";jsessionid="	+ App.jsessionid,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						try {
							JSONObject jsonObject = new JSONObject(response);
							// success and result are read but not used. The reads still send a
							// response that lacks either key, or has a non-boolean success, into
							// the JSONException branch.
							jsonObject.getBoolean("success");
							String message = jsonObject.getString("message");
							String errorCode = jsonObject.getString("errorCode");
							jsonObject.getString("result");
							// An errorCode of "0" counts as success; any other code shows the
							// server's own message.
							if ("0".equals(errorCode)) {
								Intent intent = new Intent(SetPassActivity.this,
										LogActivity.class);
								intent.putExtra("phone", phone);
								// The login screen receives the plain typed password, not the
								// hash, together with flag "new".
								intent.putExtra("pass", passa);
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
				HashMap<String, String> map = new HashMap<String, String>();
				//密码字符串 加密
				String md5Value = MD5Util.getMd5Value(MD5Util
						.getMd5Value(passa + "PASSWORD_SALT_PLACEHOLDER"));
				map.put("username", phone);
				map.put("password", md5Value);
				map.put("vipcode", "");
				map.put("messageCode", message);
				return map;
			}
		};
		// Volley delivers responses on the main thread, which is why the listeners can show toasts
		// and start activities directly.
		VolleyUtils.getQueue(getApplicationContext()).add(stringRequest);
	}
	//友盟
	public void onResume() {
		super.onResume();		
		MobclickAgent.onPageStart("设置密码"); //统计页面
		MobclickAgent.onResume(this); //统计时长
	}
	@Override
	public void onPause() {
		super.onPause();
		// This page name matches the one given to onPageStart in onResume, so the two statistics
		// calls pair up.
		MobclickAgent.onPageEnd("设置密码");
		MobclickAgent.onPause(this);
	}
}
