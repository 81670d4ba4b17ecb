/*
 * Shows a signed-in user's profile and lets them edit it: portrait, nickname, sex, birthday, area,
 * school, grade and a VIP code. Saved values are read from the "config" SharedPreferences into
 * TextViews, and those TextViews act as the working copy. They are edited through one reusable
 * MyDialog whose content view is swapped between an edit-text, a two-button and a date-picker
 * layout. On save, the TextViews are written to preferences and posted to the server. A new
 * portrait passes through pick or capture, crop, save and a multipart upload, chained by request
 * codes in onActivityResult, while the other server calls share one Volley queue.
 */
package com.ixrotra.activitys;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.VolleyError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;
import com.ixrotra.Constants;
import com.ixrotra.MainActivity;
import com.ixrotra.R;
import com.ixrotra.appliaciton.App;
import com.ixrotra.utils.ActivityController;
import com.synerel.fargao.project.musicbase.view.BitmapUtils;
import com.ixrotra.utils.FileUtils;
import com.ixrotra.utils.ImageBacgroundTool;
import com.ixrotra.utils.VolleyUtils;
import com.ixrotra.widgets.MyDialog;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LogedChangeInfoActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Shared by every field editor; each click sets its content view, so only one editor can be
	 * open at a time.
	 */
	private MyDialog dialog;

	/**
	 * Holds the stored profile fields, the "head" URL and the "sessionId" that the save and logout
	 * URLs use.
	 */
	private SharedPreferences config;

	private String useid;

	/**
	 * These views are the only record of unsaved edits; both save paths read their text, not the
	 * string fields.
	 */
	private TextView name_textView_LogedChangeInfoActivity,
			sex_textView_LogedChangeInfoActivity,
			birthday_textView_LogedChangeInfoActivity,
			area_textView_LogedChangeInfoActivity,
			school_textView_LogedChangeInfoActivity,
			class_textView_LogedChangeInfoActivity,
			save_LogedChangeInfoActivity,
			insertVipCode_textView_LogedChangeInfoActivity;

	private RequestQueue requestQueue;

	/**
	 * Single editor created in initData and reused by the local save and the VIP code callback;
	 * each commit writes every put made on it so far.
	 */
	private SharedPreferences.Editor edit;

	/**
	 * Filled from preferences in initPersonalInfomation; sex is turned from its stored code into
	 * display text there.
	 */
	private String realname, sex, brithday, head, city, school, grade, tokenId,
			discountCode;

	/**
	 * Logout confirmation built by dialog(); its cancel button dismisses it through this field.
	 */
	private AlertDialog Mydialog;

	private ImageView portraint_imageView_LogedChangeInfo;

	private EditText editText_dialog_edittext;

	/**
	 * Inflated once in initDialog and swapped into the shared dialog on demand, so each keeps its
	 * widgets and text between uses.
	 */
	private View view_dialog_datepicker, view_dialog_edittext,
			view_dialog_doublebutton;

	private TextView textView_dialog_doublebutton, title_textView_dialogEditText,
			title_textView_dialogDoubleButton;

	private Button negativebutton_dialog_doublebutton,
			positivebutton_dialog_doublebutton, negativebutton_dialog_edittext,
			positivebutton_dialog_edittext;

	private DatePicker datePicker_dialog_datepicker;

	/**
	 * year, monthOfYear and dayOfMonth hold the date the picker opened on, with a 0-based month;
	 * isyear, ismonth and isday hold the current pick.
	 */
	private int year, monthOfYear, dayOfMonth, isyear, ismonth, isday;

	// true once ismonth holds a 1-based month
	private boolean ismonthFlag = false;

	/**
	 * The three request codes tell onActivityResult whether a gallery pick, a camera capture or a
	 * crop has returned.
	 */
	private static final int IMAGE_REQUEST_CODE = 0;
	private static final int CAMERA_REQUEST_CODE = 1;
	private static final int RESULT_REQUEST_CODE = 2;

	/**
	 * Portrait source chooser, recreated on each portrait click; the take, gallery and cancel
	 * handlers dismiss it.
	 */
	private AlertDialog alertDialog;

	/**
	 * Names the field the edit-text dialog is editing ("name", "area", "school", "class" or
	 * "discountCode"); each opener sets it before showing the dialog, and the positive button
	 * switches on it.
	 */
	private String type;

	private ImageBacgroundTool imageBacgroundTool;

	private GoogleApiClient client;

	public static final int MEDIA_TYPE_IMAGE = 1;

	/**
	 * Output location handed to the camera through EXTRA_OUTPUT.
	 */
	private Uri fileUri;

	/**
	 * Reassigned from getImgFile on a camera result and again before upload.
	 */
	private File mediaFile;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_loged_change_info);
		requestQueue = VolleyUtils.getQueue(getApplicationContext());
		// initData must run before intView, because initPersonalInfomation reads config, which
		// initData sets.
		initData();
		intView();
		client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("个人信息");
		MobclickAgent.onResume(this);
		// Runs on every return to the foreground, so the shown VIP code is refreshed from the
		// server each time.
		getVipCode();
	}

	/**
	 * Posts (method 1 is Volley's POST) to users/getVipcode using App.jsessionid. On success it
	 * shows the result, and on failure it shows the server message; network errors and malformed
	 * JSON leave the view unchanged.
	 */
	private void getVipCode() {
		StringRequest request = new StringRequest(1, Constants.USING_LIBRARY
				+ "users/getVipcode/forMy"
				+ ";jsessionid=" + App.jsessionid + "?soleId="
				+ App.getSoleId(this.getApplication()),
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						try {
							JSONObject jsonObject = new JSONObject(response);
							boolean success = jsonObject.getBoolean("success");
							String message = jsonObject.getString("message");
							String errorCode = jsonObject.getString("errorCode");
							if (success) {
								String vipcode = jsonObject.getString("result");
								// An empty or literal "null" result keeps whatever
								// initPersonalInfomation showed from the stored discountCode.
								if (vipcode != null
										&& !vipcode.equals("")
										&& !vipcode.equals("null")) {
									insertVipCode_textView_LogedChangeInfoActivity
											.setText(vipcode);
								}
							} else {
								Toast.makeText(LogedChangeInfoActivity.this,
										message, Toast.LENGTH_LONG).show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
					}
				});
		requestQueue.add(request);
	}

	private void initData() {
		config = getSharedPreferences("config", MODE_PRIVATE);
		edit = config.edit();
		useid = config.getString("use_id", null);
		// Copies the device token from Constants into tokenId.
		tokenId = Constants.deviceToken;
	}

	/**
	 * Builds the logout confirmation. Confirm posts users/logout through doPost using the session
	 * id from preferences, and cancel only dismisses the dialog.
	 */
	private void dialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(LogedChangeInfoActivity.this);
		builder.setMessage("确认退出吗？");
		builder.setTitle("提示");
		builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				String sessionId = config.getString("sessionId", "");
				doPost(Constants.USING_LIBRARY + "users/logout/forMy"
						+ ";jsessionid=" + sessionId
						+ "?soleId=" + App.getSoleId(getApplication()));
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Mydialog.dismiss();
			}
		});
		Mydialog = builder.create();
		Mydialog.show();
	}

	/**
	 * This activity is the click listener for every row, and onClick dispatches on view id. The
	 * dialogs are prepared before the stored values are shown.
	 */
	private void intView() {
		findViewById(R.id.mime_loged_changeinfo_back).setOnClickListener(this);
		findViewById(R.id.portraint_LogedChangeInfoActivity)
				.setOnClickListener(this);
		findViewById(R.id.name_LogedChangeInfoActivity).setOnClickListener(
				this);
		findViewById(R.id.sex_LogedChangeInfoActivity).setOnClickListener(this);
		findViewById(R.id.birthday_LogedChangeInfoActivity).setOnClickListener(
				this);
		findViewById(R.id.area_LogedChangeInfoActivity).setOnClickListener(
				this);
		findViewById(R.id.school_LogedChangeInfoActivity).setOnClickListener(
				this);
		findViewById(R.id.class_LogedChangeInfoActivity).setOnClickListener(
				this);
		findViewById(R.id.insertVipCode_LogedChangeInfoActivity)
				.setOnClickListener(this);
		name_textView_LogedChangeInfoActivity = (TextView) findViewById(R.id.name_textView_LogedChangeInfoActivity);
		sex_textView_LogedChangeInfoActivity = (TextView) findViewById(R.id.sex_textView_LogedChangeInfoActivity);
		birthday_textView_LogedChangeInfoActivity = (TextView) findViewById(R.id.birthday_textView_LogedChangeInfoActivity);
		area_textView_LogedChangeInfoActivity = (TextView) findViewById(R.id.area_textView_LogedChangeInfoActivity);
		school_textView_LogedChangeInfoActivity = (TextView) findViewById(R.id.school_textView_LogedChangeInfoActivity);
		class_textView_LogedChangeInfoActivity = (TextView) findViewById(R.id.class_textView_LogedChangeInfoActivity);
		insertVipCode_textView_LogedChangeInfoActivity = (TextView) findViewById(R.id.insertVipCode_textView_LogedChangeInfoActivity);
		portraint_imageView_LogedChangeInfo = (ImageView) findViewById(R.id.portraint_imageView_LogedChangeInfo);
		save_LogedChangeInfoActivity = (TextView) findViewById(R.id.save_LogedChangeInfoActivity);
		save_LogedChangeInfoActivity.setOnClickListener(this);
		imageBacgroundTool = new ImageBacgroundTool(this);
		initDialog();
		initPersonalInfomation();
	}

	private void initPersonalInfomation() {
		head = config.getString("head", null);
		// A missing or literal "null" head URL falls back to the bundled default portrait;
		// otherwise the image is fetched by URL.
		if (head != null && !head.equals("null")) {
			setMineBackground(head);
		} else {
			Bitmap bmp = BitmapFactory.decodeResource(getResources(),
					R.mipmap.wotouxiang4);
			portraint_imageView_LogedChangeInfo.setImageBitmap(bmp);
		}
		realname = config.getString("nickname", "");
		sex = config.getString("sex", "");
		// Stored codes "0", "1" and "2" become display text, and any other stored value, such as
		// text saved by the local save, passes through unchanged.
		if ("0".equals(sex)) {
			sex = "女";
		} else if ("1".equals(sex)) {
			sex = "男";
		} else if ("2".equals(sex)) {
			sex = "保密";
		}
		brithday = config.getString("brithday", "");
		city = config.getString("city", "");
		school = config.getString("school", "");
		grade = config.getString("grade", "");
		discountCode = config.getString("discountCode", null);

		// Each field is shown only when it isn't the literal "null". Birthday is also hidden for
		// "0000-00-00", and an empty stored value just sets empty text.
		if (!"null".equals(realname) && realname != null && !"".equals(realname)) {
			name_textView_LogedChangeInfoActivity.setText(realname);
		}
		if (sex != null && !sex.equals("") && !sex.equals("null")) {
			if ("0".equals(sex)) {
				sex_textView_LogedChangeInfoActivity.setText("男");
			} else if ("1".equals(sex)) {
				sex_textView_LogedChangeInfoActivity.setText("女");
			} else {
				sex_textView_LogedChangeInfoActivity.setText(sex);
			}
		}
		if (!"0000-00-00".equals(brithday) && !"null".equals(brithday)) {
			birthday_textView_LogedChangeInfoActivity.setText(brithday);
		}
		if (!"null".equals(city)) {
			area_textView_LogedChangeInfoActivity.setText(city);
		}
		if (!"null".equals(school)) {
			school_textView_LogedChangeInfoActivity.setText(school);
		}
		if (!"null".equals(grade)) {
			class_textView_LogedChangeInfoActivity.setText(grade);
		}
		// discountCode defaults to null, so a missing key leaves the view as laid out.
		if (discountCode != null && !discountCode.equals("")) {
			insertVipCode_textView_LogedChangeInfoActivity.setText(discountCode);
		}
	}

	/**
	 * Volley's ImageLoader may call onResponse at once with a null bitmap when the image isn't
	 * cached, and later with the loaded one. The null check keeps the current portrait until then,
	 * and load errors are ignored.
	 */
	private void setMineBackground(String picPath) {
		ImageLoader loader = VolleyUtils.getLoader(getApplicationContext());
		loader.get(picPath, new ImageLoader.ImageListener() {
			@Override
			public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
				Bitmap bitmap = response.getBitmap();
				if (bitmap != null) {
					portraint_imageView_LogedChangeInfo.setImageBitmap(bitmap);
				}
			}

			@Override
			public void onErrorResponse(VolleyError error) {
			}
		});
	}

	private void initDialog() {
		dialog = new MyDialog(this);
		// Touching outside does not close the editors; only their buttons, all routed to onClick,
		// do.
		dialog.setCanceledOnTouchOutside(false);

		view_dialog_doublebutton = LayoutInflater.from(this).inflate(
				R.layout.dialog_doublebutton, null);
		textView_dialog_doublebutton = (TextView) view_dialog_doublebutton
				.findViewById(R.id.textView_dialog_doublebutton);
		negativebutton_dialog_doublebutton = (Button) view_dialog_doublebutton
				.findViewById(R.id.negativebutton_dialog_doublebutton);
		negativebutton_dialog_doublebutton.setOnClickListener(this);
		positivebutton_dialog_doublebutton = (Button) view_dialog_doublebutton
				.findViewById(R.id.positivebutton_dialog_doublebutton);
		positivebutton_dialog_doublebutton.setOnClickListener(this);
		title_textView_dialogDoubleButton = (TextView) view_dialog_doublebutton
				.findViewById(R.id.title_textView_dialogDoubleButton);

		view_dialog_edittext = LayoutInflater.from(this).inflate(
				R.layout.dialog_edittext, null);
		negativebutton_dialog_edittext = (Button) view_dialog_edittext
				.findViewById(R.id.negativebutton_dialog_edittext);
		negativebutton_dialog_edittext.setOnClickListener(this);
		positivebutton_dialog_edittext = (Button) view_dialog_edittext
				.findViewById(R.id.positivebutton_dialog_edittext);
		positivebutton_dialog_edittext.setOnClickListener(this);
		editText_dialog_edittext = (EditText) view_dialog_edittext
				.findViewById(R.id.editText_dialog_edittext);
		title_textView_dialogEditText = (TextView) view_dialog_edittext
				.findViewById(R.id.title_textView_dialogEditText);

		view_dialog_datepicker = LayoutInflater.from(this).inflate(
				R.layout.dialog_datepicker, null);
		datePicker_dialog_datepicker = (DatePicker) view_dialog_datepicker
				.findViewById(R.id.dataPicker_dialog_datepicker);
		view_dialog_datepicker.findViewById(R.id.negativeButton_dialog_datepicker).setOnClickListener(this);
		view_dialog_datepicker.findViewById(R.id.positiveButton_dialog_datepicker).setOnClickListener(this);
	}

	/**
	 * One dispatcher for the profile rows, the buttons of all three dialog layouts and the
	 * portrait chooser items.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.mime_loged_changeinfo_back:
			finish();
			break;
		case R.id.save_LogedChangeInfoActivity:
			// The local save runs first. Both saves read the same TextViews, and the activity
			// closes only when the server reports success.
			savePersonalInfomation_local();
			String sessionId = config.getString("sessionId", "");
			savePersonalInfomation_server(Constants.USING_LIBRARY
					+ "users/setUserInfo/forMy" + ";jsessionid="
					+ sessionId + "?soleId="
					+ App.getSoleId(this.getApplication()));
			break;
		case R.id.portraint_LogedChangeInfoActivity:
			// Inflates a fresh chooser each time; its take, gallery and cancel items are handled
			// further down in this switch.
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			View view = LayoutInflater.from(this).inflate(
					R.layout.head_change_item, null);
			TextView take = (TextView) view.findViewById(R.id.head_change_take);
			take.setOnClickListener(this);
			TextView phone = (TextView) view.findViewById(R.id.head_change_phone);
			phone.setOnClickListener(this);
			TextView cancle = (TextView) view.findViewById(R.id.head_change_cancel);
			cancle.setOnClickListener(this);
			builder.setView(view);
			alertDialog = builder.create();
			alertDialog.show();
			break;
		case R.id.name_LogedChangeInfoActivity:
			dialog.setContentView(view_dialog_edittext);
			title_textView_dialogEditText.setText("输入名字");
			editText_dialog_edittext.setText(name_textView_LogedChangeInfoActivity
					.getText());
			// type is set before showing, so the shared positive button writes the text back to
			// the name row.
			type = "name";
			editText_dialog_edittext
					.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
							8) });
			dialog.showDialog(view_dialog_edittext,0,0);
			dialog.show();
			break;
		// The two-button layout is relabelled for sex. The negative button picks the first label
		// and the positive the second, as handled below.
		case R.id.sex_LogedChangeInfoActivity:
			dialog.setContentView(view_dialog_doublebutton);
			title_textView_dialogDoubleButton.setText("请选择性别");
			textView_dialog_doublebutton.setText("");
			negativebutton_dialog_doublebutton.setText("男");
			positivebutton_dialog_doublebutton.setText("女");
			dialog.showDialog(view_dialog_doublebutton,0,0);
			dialog.show();
			break;
		case R.id.birthday_LogedChangeInfoActivity:
			dialog.setContentView(view_dialog_datepicker);
			Calendar instance = Calendar.getInstance();
			// The picker opens on today, and the selection is reset to it. ismonthFlag is cleared
			// because ismonth now holds the 0-based Calendar.MONTH.
			year = isyear = instance.get(Calendar.YEAR);
			monthOfYear = ismonth = instance.get(Calendar.MONTH);
			dayOfMonth = isday = instance.get(Calendar.DATE);
			ismonthFlag = false;
			brithday = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
			// Each change stores a 1-based month and sets the flag, so picking month index 2
			// leaves ismonth at 3.
			datePicker_dialog_datepicker.init(year, monthOfYear, dayOfMonth,
					new DatePicker.OnDateChangedListener() {
						@Override
						public void onDateChanged(DatePicker arg0, int year,
								int monthOfYear, int dayOfMonth) {
							Calendar instance = Calendar.getInstance();
							if (monthOfYear<9) {
								monthOfYear+=1;
							}else{
								monthOfYear+=1;
							}
							isyear = year;
							ismonth = monthOfYear;
							isday = dayOfMonth;
							ismonthFlag = true;
						}
					});
			dialog.showDialog(view_dialog_datepicker,0,0);
			dialog.show();
			break;
		case R.id.area_LogedChangeInfoActivity:
			dialog.setContentView(view_dialog_edittext);
			title_textView_dialogEditText.setText("输入区域");
			editText_dialog_edittext
					.setText(area_textView_LogedChangeInfoActivity.getText());
			type = "area";
			editText_dialog_edittext
					.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
							15) });
			dialog.showDialog(view_dialog_edittext,0,0);
			dialog.show();
			break;
		case R.id.school_LogedChangeInfoActivity:
			dialog.setContentView(view_dialog_edittext);
			title_textView_dialogEditText.setText("输入院校");
			editText_dialog_edittext
					.setText(school_textView_LogedChangeInfoActivity.getText());
			type = "school";
			editText_dialog_edittext
					.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
							15) });
			dialog.showDialog(view_dialog_edittext,0,0);
			dialog.show();
			break;
		case R.id.class_LogedChangeInfoActivity:
			dialog.setContentView(view_dialog_edittext);
			title_textView_dialogEditText.setText("输入年级");
			editText_dialog_edittext
					.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
							8) });
			editText_dialog_edittext
					.setText(class_textView_LogedChangeInfoActivity.getText());
			type = "class";
			dialog.showDialog(view_dialog_edittext,0,0);
			dialog.show();
			break;
		case R.id.insertVipCode_LogedChangeInfoActivity:
			// Any length filter left by an earlier edit dialog is cleared before the code is
			// prefilled.
			dialog.setContentView(view_dialog_edittext);
			title_textView_dialogEditText.setText("输入优惠码");
			editText_dialog_edittext.setFilters(new InputFilter[0]);
			editText_dialog_edittext
			.setText(insertVipCode_textView_LogedChangeInfoActivity.getText());
			type = "discountCode";
			dialog.showDialog(view_dialog_edittext,0,0);
			dialog.show();
			break;
		case R.id.negativeButton_dialog_datepicker:
			dialog.cancel();
			break;
		// Rejects a pick later than today by comparing against the 1-based current month. On
		// rejection the dialog stays open with a toast.
		case R.id.positiveButton_dialog_datepicker:
			Calendar calendar = Calendar.getInstance();
			if (isyear> calendar.get(Calendar.YEAR)) {
				Toast.makeText(this, "不能设置未来的时间", Toast.LENGTH_SHORT).show();
			} else if(isyear == calendar.get(Calendar.YEAR) && ismonth> (calendar.get(Calendar.MONTH)+1)){
				Toast.makeText(this, "不能设置未来的时间", Toast.LENGTH_SHORT).show();
			}else if(isyear == calendar.get(Calendar.YEAR) && ismonth== (calendar.get(Calendar.MONTH)+1) && isday>calendar.get(Calendar.DATE)){
					Toast.makeText(this, "不能设置未来的时间", Toast.LENGTH_SHORT).show();
			} else {
				dialog.cancel();
				// An untouched picker still holds a 0-based month, which is shifted once here; the
				// flag stops a second confirm from shifting it again. Opening in month index 4 and
				// confirming gives ismonth 5.
				if (!ismonthFlag) {
					ismonth++;
					ismonthFlag=true;
				}
				// Month and day are both zero-padded. Month 3 and day 7 give "-03-07" after the
				// year, while month 11 gives "-11-07".
				if (ismonth>9) {
					birthday_textView_LogedChangeInfoActivity.setText(isyear + "-"+ ismonth + "-" + (isday > 9 ? "" + isday : "0" + isday));
				}else {
					birthday_textView_LogedChangeInfoActivity.setText(isyear + "-0"+ ismonth + "-" + (isday > 9 ? "" + isday : "0" + isday));
				}
			}
			break;
		case R.id.negativebutton_dialog_doublebutton:
			// The choice goes straight to the row text, and it is saved only with the rest on
			// save.
			sex_textView_LogedChangeInfoActivity.setText("男");
			dialog.cancel();
			dialog.setTitle("");
			break;
		case R.id.positivebutton_dialog_doublebutton:
			sex_textView_LogedChangeInfoActivity.setText("女");
			dialog.cancel();
			dialog.setTitle("");
			break;
		case R.id.negativebutton_dialog_edittext:
			dialog.cancel();
			break;
		case R.id.positivebutton_dialog_edittext:
			// Text fields change only on screen here. The VIP code is instead posted at once, and
			// its row is updated in doPostVipCode on success.
			switch (type) {
			case "name":
				name_textView_LogedChangeInfoActivity
						.setText(editText_dialog_edittext.getText());
				break;
			case "area":
				area_textView_LogedChangeInfoActivity
						.setText(editText_dialog_edittext.getText());
				break;
			case "school":
				school_textView_LogedChangeInfoActivity
						.setText(editText_dialog_edittext.getText());
				break;
			case "class":
				class_textView_LogedChangeInfoActivity
						.setText(editText_dialog_edittext.getText());
				break;
			case "discountCode":
				doPostVipCode(Constants.USING_LIBRARY + "users/setVipcode/forMy"
						 + ";jsessionid=" + App.jsessionid
						+ "?soleId=" + App.getSoleId(this.getApplication()));
				break;
			}
			// Cancelling hides the dialog but keeps the EditText's text, which doPostVipCode reads
			// when Volley builds the request.
			dialog.cancel();
			break;
		case R.id.head_change_take:
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			String sdState = Environment.getExternalStorageState();
			// Capture needs mounted external storage. Without it a toast is shown and the chooser
			// stays open.
			if (sdState.equals(Environment.MEDIA_MOUNTED)) {
				fileUri = FileUtils.getOutputMediaFileUri(MEDIA_TYPE_IMAGE);
				intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
				startActivityForResult(intent, CAMERA_REQUEST_CODE);
				alertDialog.dismiss();
			} else {
				Toast.makeText(this, "没有安装内存卡，无法存储图片",
						Toast.LENGTH_LONG)
						.show();
			}
			break;
		case R.id.head_change_phone:
			Intent intent2 = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			intent2.setType("image/*");
			// The gallery result arrives with IMAGE_REQUEST_CODE and its URI in data.
			startActivityForResult(intent2, IMAGE_REQUEST_CODE);
			alertDialog.dismiss();
			break;
		case R.id.head_change_cancel:

			alertDialog.dismiss();
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any result other than RESULT_CANCELED continues the portrait chain: a pick or capture
		// goes to the cropper, and the crop result is saved and uploaded.
		if (resultCode != RESULT_CANCELED) {
			switch (requestCode) {
			case IMAGE_REQUEST_CODE:
				startPhotoZoom(data.getData());
				break;
			case CAMERA_REQUEST_CODE:
				mediaFile = getImgFile();
				// The captured image is cropped from the fixed path that getImgFile returns.
				startPhotoZoom(Uri.fromFile(mediaFile));
				break;
			case RESULT_REQUEST_CODE:
				// A crop result without data is skipped, so nothing is saved or uploaded.
				if (data != null) {
					getImageToView(data);
					try {
						mediaFile = getImgFile();
						com.loopj.android.http.AsyncHttpClient client = new com.loopj.android.http.AsyncHttpClient();
						RequestParams params = new RequestParams();
						// RequestParams.put with a File throws FileNotFoundException when the file
						// doesn't exist. The catch below then skips the upload.
						params.put("head", mediaFile);
						client.post(Constants.USING_LIBRARY + "users/setHead/forMy"
								+ ";jsessionid=" + App.jsessionid + "?soleId="
								+ App.getSoleId(this),
								params, new com.loopj.android.http.AsyncHttpResponseHandler() {

									@Override
									public void onSuccess(int arg0,
											Header[] arg1, byte[] arg2) {
										try {
											String string = new String(arg2);
											JSONObject jsonObject = new JSONObject(
													string);
											boolean success = jsonObject
													.getBoolean("success");
											String message = jsonObject
													.getString("message");
											String errorCode = jsonObject
													.getString("errorCode");
											// On success the message is shown, and the returned
											// URL is stored as head and loaded. A false success
											// shows nothing here.
											if (success) {
												String head = jsonObject
														.getString("result");
												Toast.makeText(
														LogedChangeInfoActivity.this,
														message,
														Toast.LENGTH_SHORT)
														.show();
												SharedPreferences.Editor edit = config.edit();
												edit.putString("head", head);
												edit.commit();
												// Only the portrait is reloaded, so unsaved edits
												// on screen stay.
												setMineBackground(head);
											}
										} catch (JSONException e) {
											e.printStackTrace();
										}
									}

									// A failure that still carries a body is parsed. Its message
									// is shown, and its result is stored as head only when
									// success is true.
									@Override
									public void onFailure(int arg0,
											Header[] arg1, byte[] arg2, Throwable arg3) {
										// no response body, e.g. when the network is unreachable
										if (arg2 == null) {
											return;
										}
										try {
											String string = new String(arg2);
											JSONObject jsonObject = new JSONObject(
													string);
											boolean success = jsonObject
													.getBoolean("success");
											String message = jsonObject
													.getString("message");
											String errorCode = jsonObject
													.getString("errorCode");
											String head = jsonObject
													.getString("result");
											Toast.makeText(
													LogedChangeInfoActivity.this,
													message, Toast.LENGTH_SHORT)
													.show();
											if (success) {
												SharedPreferences.Editor edit = config.edit();
												edit.putString("head", head);
												edit.commit();
												setMineBackground(head);
											}
										} catch (JSONException e) {
											e.printStackTrace();
										}
									}

								});
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					}
				}
				break;
			}
		}
		// Every result, including cancelled ones, is passed on to the superclass.
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Asks a crop activity for a 1:1 crop scaled to 320 by 320. return-data puts the bitmap in the
	 * "data" extra that getImageToView reads, and the result comes back under RESULT_REQUEST_CODE.
	 */
	public void startPhotoZoom(Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 320);
		intent.putExtra("outputY", 320);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, RESULT_REQUEST_CODE);
	}

	/**
	 * Saves the cropped bitmap through BitmapUtils.saveImage without showing it. The portrait view
	 * changes only after a successful upload, and the upload itself sends the file at getImgFile,
	 * not this bitmap.
	 */
	private void getImageToView(Intent data) {
		Bundle extras = data.getExtras();
		if (extras != null) {
			Bitmap photo = (Bitmap) extras.getParcelable("data");
			if (photo != null) {
				try {
					BitmapUtils.saveImage(photo);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}

			}
		}
	}

	/**
	 * Always returns the same path under external storage, so each new portrait overwrites the
	 * last one. The folder is not created here.
	 */
	public File getImgFile() {
		File folder = new File(Environment.getExternalStorageDirectory(),
				"IXROTRA");
		return new File(folder.getAbsolutePath() + "/"
				+ "IMGYYEKT" + ".png");
	}

	/**
	 * Posts the TextViews' text as form fields. Success shows the message and finishes the
	 * activity, a false success shows the message, and a network error shows a fixed toast.
	 */
	private void savePersonalInfomation_server(String url) {
		StringRequest request = new StringRequest(1, url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						try {
							JSONObject jsonObject = new JSONObject(response);
							boolean success = jsonObject.getBoolean("success");
							String message = jsonObject.getString("message");
							String errorCode = jsonObject.getString("errorCode");
							if (success) {
								Toast.makeText(LogedChangeInfoActivity.this,
										message,
										Toast.LENGTH_SHORT).show();
								finish();
							} else {

								Toast.makeText(LogedChangeInfoActivity.this,
										message, Toast.LENGTH_LONG).show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				},
				new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						Toast.makeText(LogedChangeInfoActivity.this, "修改失败",
								Toast.LENGTH_LONG).show();
					}
				}) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> params = new HashMap<String, String>();
				String nickname = name_textView_LogedChangeInfoActivity
						.getText().toString();
				// An empty or literal "null" nickname is sent as a fixed placeholder instead.
				if (nickname!=null && !nickname.equals("")&&!nickname.equals("null")) {
					params.put("nickname",nickname);
				}else {
					nickname = "修改了昵称";
					params.put("nickname",nickname);
				}
				// Sex is sent as its display text, not as the stored numeric code.
				params.put("sex", sex_textView_LogedChangeInfoActivity
						.getText().toString());
				params.put("brithday", birthday_textView_LogedChangeInfoActivity
						.getText().toString());
				params.put("city", area_textView_LogedChangeInfoActivity
						.getText().toString());
				params.put("school", school_textView_LogedChangeInfoActivity
						.getText().toString());
				params.put("grade", class_textView_LogedChangeInfoActivity
						.getText().toString());

				return params;
			}
		};
		requestQueue.add(request);
	}

	/**
	 * Writes every edited field, including the VIP code, into preferences in one synchronous
	 * commit.
	 */
	private void savePersonalInfomation_local() {
		edit.putString("city", area_textView_LogedChangeInfoActivity.getText()
				.toString());
		String nickname = name_textView_LogedChangeInfoActivity
				.getText().toString();
		// An empty or "null" nickname is stored as two spaces. This is not the placeholder sent to
		// the server.
		if (nickname!=null && !nickname.equals("")&&!nickname.equals("null")) {
			edit.putString("nickname", nickname);
		}else {
			nickname = "  ";
			edit.putString("nickname", nickname);
		}
		edit.putString("school", school_textView_LogedChangeInfoActivity
				.getText().toString());
		edit.putString("brithday", birthday_textView_LogedChangeInfoActivity
				.getText().toString());
		edit.putString("grade", class_textView_LogedChangeInfoActivity
				.getText().toString());
		edit.putString("sex", sex_textView_LogedChangeInfoActivity.getText()
				.toString());
		edit.putString("discountCode", insertVipCode_textView_LogedChangeInfoActivity
				.getText().toString());
		edit.commit();
	}

	/**
	 * Handles the logout reply. Success clears every activity through ActivityController before
	 * starting MainActivity, so the new screen isn't closed with them.
	 */
	private void doPost(String url) {
		StringRequest reqeust = new StringRequest(1, url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						try {
							JSONObject jsonObject = new JSONObject(response);
							boolean success = jsonObject
									.getBoolean("success");
							String message = jsonObject.getString("message");
							String errorCode = jsonObject
									.getString("errorCode");
							if (success) {
								Toast.makeText(LogedChangeInfoActivity.this, message, Toast.LENGTH_LONG).show();
								App.exitApp(LogedChangeInfoActivity.this);
								ActivityController.finishAll();
								App.flag=false;
								dialog.dismiss();
								Intent intent=new Intent(LogedChangeInfoActivity.this, MainActivity.class);
								startActivity(intent);
							} else {
								// errorCode "1003" clears App.flag, sets App.isTrue and calls
								// App.otherLogin; "1004" calls App.notLogin; any other code shows
								// the message.
								if ("1003".equals(errorCode)) {
									App.flag = false;
									App.isTrue=true;
									App.otherLogin(LogedChangeInfoActivity.this);
								}else if ("1004".equals(errorCode)) {
									App.notLogin(LogedChangeInfoActivity.this);
								}else{
									Toast.makeText(LogedChangeInfoActivity.this, message,
											Toast.LENGTH_LONG).show();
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
		});
		requestQueue.add(reqeust);
	}

	/**
	 * Sends the EditText's text as "vipcode". On success the row and the stored discountCode are
	 * both updated, and the server message is toasted whatever the outcome.
	 */
	private void doPostVipCode(String url) {
		StringRequest reqeust = new StringRequest(1, url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						try {
							JSONObject jsonObject = new JSONObject(response);
							boolean success = jsonObject
									.getBoolean("success");
							String message = jsonObject.getString("message");
							String errorCode = jsonObject
									.getString("errorCode");
							if (success) {
								insertVipCode_textView_LogedChangeInfoActivity.setText(editText_dialog_edittext
										.getText().toString());
								edit.putString("discountCode", insertVipCode_textView_LogedChangeInfoActivity
										.getText().toString());
								edit.commit();
							} else {
								// The same "1003" and "1004" handling as doPost. Here the message
								// toast below still follows.
								if ("1003".equals(errorCode)) {
									App.flag = false;
									App.isTrue=true;
									App.otherLogin(LogedChangeInfoActivity.this);
								}else if ("1004".equals(errorCode)) {
									App.notLogin(LogedChangeInfoActivity.this);
								}
							}
							Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
							dialog.cancel();
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// A network error shows a fixed toast, and the row keeps its previous code.
				Toast.makeText(getApplicationContext(), "请输入正确用户码", Toast.LENGTH_SHORT).show();
			}
		}){
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> map=new HashMap<>();
				map.put("vipcode", editText_dialog_edittext.getText().toString());
				return map;
			}
		};
		requestQueue.add(reqeust);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Ends the analytics page that onResume started, so the two calls stay paired.
		MobclickAgent.onPageEnd("个人信息");
		MobclickAgent.onPause(this);
	}
}
