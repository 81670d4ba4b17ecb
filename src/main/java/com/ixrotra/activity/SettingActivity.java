/*
 * Settings screen that shows and clears three cache folders, toggles whether video may play over
 * mobile data, opens password change, and logs out. One shared CartAlertDialog is rebuilt by
 * initDialog with a type code each time a clear row is tapped, so its confirm button deletes the
 * folder that row stands for, while onResume refreshes the three size labels. Logout goes through
 * a second confirm dialog; doPost then calls the logout endpoint and, on success, resets login
 * state in App and SharedPreferenceUtil, sends an exit_app broadcast and starts LoginActivity. The
 * data switch writes straight to App.allowDataPlayVideo through onCheckedChanged.
 */
package com.ixrotra.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.synerel.fargao.project.accompaniment.utils.DownloadFileAsync;
import com.synerel.fargao.project.mine.personcollect.CartAlertDialog;
import com.synerel.fargao.project.wegit.net.RequestAdapter;
import com.synerel.fargao.project.wegit.ui.TCActivity;
import com.synerel.fargao.project.wegit.util.SharedPreferenceUtil;
import com.ixrotra.Constants;
import com.ixrotra.R;
import com.ixrotra.appliaciton.App;
import com.ixrotra.utils.ActivityController;
import com.ixrotra.utils.DataCleanManager;
import com.ixrotra.utils.VolleyUtils;
import com.ixrotra.view.SwitchView;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置页面
 */
public class SettingActivity extends TCActivity implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener {

	private AlertDialog logOffDialog;
	/**
	 * Clear-cache dialog that initDialog replaces on every call, so its message must be set after
	 * initDialog and before show.
	 */
	private CartAlertDialog alertDialog;
	/**
	 * Volley queue obtained once in onCreate and used by doPost.
	 */
	private RequestQueue requestQueue;
	private SwitchView toggleButton;
	/**
	 * Size labels for the internal cache directory, /sdcard/Ixrotra/QuPu and
	 * DownloadFileAsync.LRC_DIR respectively, paired with types 1, 2 and 3 in initDialog.
	 */
	private TextView cacheShowTextView;
	private TextView cacheShowTextView_qupu;
	private TextView cacheShowTextView_banzou;
	private AlertDialog clearDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		setTitle("设置");

		requestQueue = VolleyUtils
				.getQueue(SettingActivity.this.getApplicationContext());

		initView();
		// Builds the dialog up front so alertDialog is not null; type 5 matches no branch, so
		// confirming this instance would only show the done toast.
		initDialog(5);
	}

	/**
	 * type picks the folder the confirm button deletes: 1 the internal cache directory, 2
	 * /sdcard/Ixrotra/QuPu, 3 DownloadFileAsync.LRC_DIR; the listener captures the value, so a
	 * different folder needs a new dialog.
	 */
	private void initDialog(final int type) {

		alertDialog = new CartAlertDialog(this);
		alertDialog.builder()
				.setTitle("是否清除缓存")
				.setPositiveButton("确定", new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						if (type == 1) {
							DataCleanManager.deleteFolderFile(
									getCacheDir().getPath(), true);
							// Labels are blanked rather than set to a zero size, in line with
							// onResume, which leaves a label unchanged when its size string is
							// "0.0Byte".
							cacheShowTextView.setText("");
						} else if (type == 2) {
							DataCleanManager.deleteFolderFile(
									"/sdcard/Ixrotra/QuPu", true);
							cacheShowTextView_qupu.setText("");
						} else if (type == 3) {
							DataCleanManager.deleteFolderFile(
									DownloadFileAsync.LRC_DIR, true);
							cacheShowTextView_banzou.setText("");
						}
						Toast.makeText(SettingActivity.this, "清理完毕",
								Toast.LENGTH_SHORT).show();
					}
				}).setNegativeButton("取消", new View.OnClickListener() {
					@Override
					public void onClick(View view) {

					}
				});

	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			// Each size is computed twice, once for the check and once for the text; all three
			// share one try, so an exception from getCacheSize skips the labels after it.
			if (!"0.0Byte".equals(DataCleanManager
					.getCacheSize(getCacheDir())))
				cacheShowTextView.setText(DataCleanManager
						.getCacheSize(getCacheDir()));
			if (!"0.0Byte".equals(DataCleanManager
					.getCacheSize(new File("/sdcard/Ixrotra/QuPu"))))
				cacheShowTextView_qupu.setText(DataCleanManager
						.getCacheSize(new File("/sdcard/Ixrotra/QuPu")));
			if (!"0.0Byte".equals(DataCleanManager
					.getCacheSize(new File(DownloadFileAsync.LRC_DIR))))
				cacheShowTextView_banzou.setText(DataCleanManager
						.getCacheSize(new File(DownloadFileAsync.LRC_DIR)));
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void initView() {
		this.cacheShowTextView = (TextView) this
				.findViewById(R.id.cacheShowTextView_setting);
		this.cacheShowTextView_qupu = (TextView) this
				.findViewById(R.id.cacheShowTextView_setting_qupu);
		this.cacheShowTextView_banzou = (TextView) this
				.findViewById(R.id.cacheShowTextView_setting_banzou);

		this.findViewById(R.id.clear_setting).setOnClickListener(this);
		this.findViewById(R.id.clear_setting_qupu).setOnClickListener(this);
		this.findViewById(R.id.clear_setting_banzou).setOnClickListener(this);

		RelativeLayout changeMyPass = (RelativeLayout) findViewById(R.id.changePass_setting);
		RelativeLayout layout = (RelativeLayout) findViewById(R.id.mime_setting);
		// With no session id both the change-password and mime_setting rows are hidden; when
		// logged in, the change-password row gets its listener but is still hidden for third-party
		// logins.
		if (App.jsessionid == null || App.jsessionid.equals("")) {
			changeMyPass.setVisibility(View.GONE);
			layout.setVisibility(View.GONE);
		} else {
			changeMyPass.setOnClickListener(this);
			if (SharedPreferenceUtil.isThirdPartyLogin()) {
				changeMyPass.setVisibility(View.GONE);
			}
		}

		this.findViewById(R.id.logOff_setting).setOnClickListener(this);

		toggleButton = (SwitchView) this
				.findViewById(R.id.toggleButton_setting);
		// Both callbacks set the switch state themselves, then forward to onCheckedChanged with a
		// null button, which that method never reads.
		toggleButton
				.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
					@Override
					public void toggleToOn(SwitchView view) {
						toggleButton.toggleSwitch(true);
						onCheckedChanged(null, true);

					}

					@Override
					public void toggleToOff(SwitchView view) {
						toggleButton.toggleSwitch(false);
						onCheckedChanged(null, false);

					}
				});
		if (App.allowDataPlayVideo)
			toggleButton.setOpened(true);
		else
			toggleButton.setOpened(false);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_SettingActivity:
			finish();
			break;
		case R.id.changePass_setting:
			startActivity(new Intent(this, LogedChangePassActivity.class));
			break;

		case R.id.clear_setting:
			// initDialog must run before setMsg because it replaces alertDialog; if getCacheSize
			// throws, the dialog still opens, only without the size message.
			initDialog(1);
			try {
				alertDialog.setMsg(DataCleanManager
						.getCacheSize(getCacheDir()));
			} catch (Exception e) {
				e.printStackTrace();
			}
			alertDialog.show();
			break;
		case R.id.clear_setting_qupu:
			initDialog(2);
			try {
				alertDialog.setMsg(DataCleanManager.getCacheSize(new File(
						"/sdcard/Ixrotra/QuPu")));
			} catch (Exception e) {
				e.printStackTrace();
			}
			alertDialog.show();
			break;
		case R.id.clear_setting_banzou:
			initDialog(3);
			try {
				alertDialog.setMsg(DataCleanManager.getCacheSize(new File(
						DownloadFileAsync.LRC_DIR)));
			} catch (Exception e) {
				e.printStackTrace();
			}
			alertDialog.show();
			break;
		case R.id.logOff_setting:
			// A null App.jsessionid gives the not-logged-in toast; any other value opens the
			// logout confirmation.
			if (App.jsessionid == null)
				Toast.makeText(SettingActivity.this, "未登录", Toast.LENGTH_SHORT)
						.show();
			else
				showDialog();
			break;

		}
	}

	private void showDialog() {
		CartAlertDialog dialog = new CartAlertDialog(this);
		dialog.builder()
				.setMsg("确认退出吗？")
				.setPositiveButton("确定", new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// Third-party login data is cleared and App.isDown set before the request
						// is sent, so both stay changed even if the logout call fails.
						SharedPreferenceUtil.clearThirdPartyLogin();
						App.isDown = true;
						// The parameters from RequestAdapter are appended to the URL, and this
						// StringRequest overrides no getParams, so the POST carries no form body.
						doPost(Constants.USING_LIBRARY + "users/logout/forMy"
								+ RequestAdapter.getForMyParams());
					}
				}).setNegativeButton("取消", new View.OnClickListener() {
					@Override
					public void onClick(View view) {
					}
				});
		dialog.show();
	}

	private void doPost(String url) {
		final StringRequest request = new StringRequest(Request.Method.POST,
				url, new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						try {
							JSONObject object = new JSONObject(response);
							boolean success = object.getBoolean("success");
							String message = object.getString("message");
							String errorCode = object.getString("errorCode");
							// This reply is judged by success; errorCode 1003 and 1004 are checked
							// only when success is false, and any other failure shows the server
							// message.
							if (success) {
								Toast.makeText(SettingActivity.this, message,
										Toast.LENGTH_LONG).show();
								// 退出应用
								App.exitApp(SettingActivity.this);
								// After App.exitApp and ActivityController.finishAll, the login
								// flags in App and the isLogin preference are reset, and an
								// exit_app broadcast goes to any receiver registered for that
								// action.
								ActivityController.finishAll();
								App.flag = false;
								SharedPreferenceUtil.saveBoolean("isLogin",
										false);
								App.isLogin = false;
								Intent intent = new Intent();
								intent.setAction("exit_app");
								SettingActivity.this.sendBroadcast(intent);

								Intent i = new Intent(SettingActivity.this,
										LoginActivity.class);
								// CLEAR_TOP plus finish of this screen leaves LoginActivity in
								// front.
								i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								startActivity(i);
								finish();
							} else if ("1003".equals(errorCode)) {
								App.otherUserLogin(SettingActivity.this);
							} else if ("1004".equals(errorCode)) {
								App.notLogin(SettingActivity.this);
							} else {
								Toast.makeText(SettingActivity.this, message,
										Toast.LENGTH_LONG).show();
							}
						} catch (JSONException e) {
							// A malformed reply is only logged; the user sees no message in that
							// case.
							e.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						Toast.makeText(SettingActivity.this, "退出失败，请检查网络",
								Toast.LENGTH_SHORT).show();
					}
				});
		requestQueue.add(request);
	}

	/**
	 * 切换开关
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// The button argument is ignored, which is why the SwitchView callbacks can pass null; the
		// global flag is the only state this changes.
		if (isChecked)
			App.allowDataPlayVideo = true;
		else
			App.allowDataPlayVideo = false;
	}

}
