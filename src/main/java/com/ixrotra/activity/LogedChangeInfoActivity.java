/*
 * Lets a logged-in user view and edit a profile (nickname, sex, birthday, area, school, grade, a
 * discount code and an avatar), starting from values cached in the "config" SharedPreferences.
 * onCreate reads that cache and wires the views. Every tap then goes through the single onClick
 * switch, which puts one of three reusable contents into one MyDialog and copies the confirmed
 * value into a text view. Save writes the text views back to preferences and then posts them to
 * the server, finishing the activity on success. The avatar path runs camera or gallery, then a
 * crop activity, then a multipart upload, and onActivityResult steers each step by request code.
 * The discount code is fetched on every resume and set through its own POST.
 */
package com.ixrotra.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.appindexing.Thing;
import com.google.android.gms.common.api.GoogleApiClient;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;
import com.synerel.fargao.project.mine.user.UserHelper;
import com.synerel.fargao.project.mine.user.Users;
import com.synerel.fargao.project.wegit.util.ToastUtil;
import com.ixrotra.Constants;
import com.ixrotra.R;
import com.ixrotra.appliaciton.App;
import com.synerel.fargao.project.musicbase.view.BitmapUtils;
import com.ixrotra.utils.FileUtils;
import com.ixrotra.utils.ImageBacgroundTool;
import com.ixrotra.utils.VolleyUtils;
import com.ixrotra.utils.permission.PermissionManager;
import com.ixrotra.widgets.MyDialog;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is the click listener for every view and dialog button it wires, so onClick tells
 * sources apart only by view id. The edit-text dialog shares one EditText and keeps the active
 * field in type.
 */
public class LogedChangeInfoActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * The gallery intent in the head_change_phone case is started with the literal 0, which equals
	 * this code, so its result lands in the IMAGE_REQUEST_CODE branch.
	 */
	private static final int IMAGE_REQUEST_CODE = 0;
	private static final int CAMERA_REQUEST_CODE = 1;
	/**
	 * Both crop paths, startPhotoZoom and cropImageUri, start with this code, so either crop's
	 * result reaches the upload branch.
	 */
	private static final int RESULT_REQUEST_CODE = 2;
	/**
	 * This is the output Uri handed to the camera. On N and above it is a FileProvider Uri whose
	 * authority is the package name plus ".provider"; below that it comes from FileUtils.
	 */
	private Uri fileUri;
	public static final int MEDIA_TYPE_IMAGE = 1;
	/**
	 * The avatar-source chooser is built fresh on each avatar tap. The take, pick and cancel cases
	 * dismiss it, so they depend on it having been shown first.
	 */
	private AlertDialog alertDialog;
	private TextView name_textView_LogedChangeInfoActivity;
	private TextView sex_textView_LogedChangeInfoActivity;
	private TextView birthday_textView_LogedChangeInfoActivity;
	private TextView area_textView_LogedChangeInfoActivity;
	private TextView school_textView_LogedChangeInfoActivity;
	private TextView class_textView_LogedChangeInfoActivity;
	private TextView insertVipCode_textView_LogedChangeInfoActivity;
	private TextView save_LogedChangeInfoActivity;
	/**
	 * One editor is kept for the activity's life. savePersonalInfomation_local and doPostVipCode
	 * both write through it and commit.
	 */
	private SharedPreferences.Editor edit;
	/**
	 * One MyDialog is reused for the name, area, school, class, discount-code, sex and birthday
	 * prompts. Each opening case swaps its content view before showing it.
	 */
	private MyDialog dialog;
	private View view_dialog_doublebutton;
	private TextView textView_dialog_doublebutton;
	private TextView title_textView_dialogDoubleButton;
	private Button negativebutton_dialog_doublebutton;
	private Button positivebutton_dialog_doublebutton;
	private View view_dialog_edittext;
	private TextView title_textView_dialogEditText;
	private EditText editText_dialog_edittext;
	private Button negativebutton_dialog_edittext;
	private Button positivebutton_dialog_edittext;
	private SharedPreferences config;
	private View view_dialog_datepicker;
	private DatePicker datePicker_dialog_datepicker;
	private String tokenId;
	/**
	 * year, monthOfYear and dayOfMonth hold today's date in Calendar form, with the month running
	 * 0 to 11, at the moment the birthday picker opens.
	 */
	private int year;
	private int monthOfYear;
	private int dayOfMonth;
	/**
	 * isyear, ismonth and isday hold the date the user will confirm. ismonth is 0-based until the
	 * picker reports a change and 1-based after it.
	 */
	private int isyear;
	private int ismonth;
	private int isday;
	/**
	 * This flag records which form ismonth is in, so the confirm step adds 1 only when the picker
	 * was never moved.
	 */
	private boolean ismonthFlag = false;
	private ImageView portraint_imageView_LogedChangeInfo;
	/**
	 * The spelling matches the "brithday" preference key and server parameter. The field is
	 * overwritten with today's date when the picker opens, while the save steps read the text
	 * view, not this field.
	 */
	private String brithday;
	private String school;
	private String grade;
	private String city;
	private String realname;
	private String sex;
	private String head;
	private String discountCode;
	private String useid;
	/**
	 * Names the field the shared edit-text dialog is editing: name, area, school, class or
	 * discountCode. The positive button switches on it.
	 */
	private String type;
	/**
	 * Holds a drawable resource id as a decimal string, taken from the "getImageId" extra.
	 * transmitImage uses it when no avatar URL is cached.
	 */
	private String imageId;
	private ImageBacgroundTool imageBacgroundTool;

	private RequestQueue requestQueue;
	/**
	 * The file at getImgFile, read again after the camera returns and before the upload.
	 */
	private File mediaFile;
	// App Indexing 客户端
	private GoogleApiClient client;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_loged_change_info);
		imageId = getIntent().getStringExtra("getImageId");
		requestQueue = VolleyUtils.getQueue(getApplicationContext());
		// initData must run before intView, because initPersonalInfomation reads config to fill
		// the views.
		initData();
		intView();
		// Built here, connected in onStart and disconnected in onStop.
		client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("个人信息");
		MobclickAgent.onResume(this);// 统计时长
		// This runs on every resume, so the discount code is refreshed from the server each time
		// the screen returns.
		getVipCode();
	}

	// 获取优惠码
	private void getVipCode() {
		// The session id goes into the path as a ;jsessionid= segment and the device's sole id
		// into the query. getParams is not overridden, so the POST carries no form fields.
		StringRequest stringRequest = new StringRequest(Request.Method.POST, Constants.USING_LIBRARY + "users/getVipcode/forMy;jsessionid="
				+ App.jsessionid + "?soleId=" + App.getSoleId(getApplication()),
				new Response.Listener<String>() {

					@Override
					public void onResponse(String string) {

						try {
							// A missing success, message or errorCode key throws JSONException,
							// which is only logged, so the view keeps its cached code.
							JSONObject jsonObject = new JSONObject(string);
							boolean success = jsonObject.getBoolean("success");
							String message = jsonObject.getString("message");
							String errorCode = jsonObject.getString("errorCode");
							if (success) {
								String result = jsonObject.getString("result");
								// An empty or literal "null" result leaves the text view as
								// initPersonalInfomation set it.
								if (result != null && !result.equals("")
										&& !result.equals("null")) {
									insertVipCode_textView_LogedChangeInfoActivity
											.setText(result);
								}
							} else {
								// errorCode "1003" hands control to App.otherUserLogin instead of
								// showing the server message.
								if ("1003".equals(errorCode)) {
									App.otherUserLogin(LogedChangeInfoActivity.this);
								} else {
									Toast.makeText(LogedChangeInfoActivity.this, message,
											Toast.LENGTH_LONG).show();
								}
							}
						} catch (JSONException e) {

							e.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {

					// Network errors are dropped here, so the cached discount code stays on
					// screen.
					@Override
					public void onErrorResponse(VolleyError error) {

					}
				});
		requestQueue.add(stringRequest);

	}

	private void initData() {
		// The startup cache read and both save paths use this one private "config" file.
		config = getSharedPreferences("config", MODE_PRIVATE);
		edit = config.edit();
		useid = config.getString("use_id", null);
		tokenId = Constants.deviceToken;

	}

	/**
	 * Sets this activity as click listener for back, avatar, each field row and save, then finds
	 * the views. initDialog runs before any row can open a prompt, and initPersonalInfomation
	 * comes last because it writes into the views found above.
	 */
	@SuppressWarnings("deprecation")
	private void intView() {
		// 返回
		findViewById(R.id.mime_loged_changeinfo_back).setOnClickListener(this);
		// 头像
		findViewById(R.id.portraint_LogedChangeInfoActivity).setOnClickListener(this);
		// 名字
		findViewById(R.id.name_LogedChangeInfoActivity).setOnClickListener(this);
		// 性别
		findViewById(R.id.sex_LogedChangeInfoActivity).setOnClickListener(this);
		// 生日
		findViewById(R.id.birthday_LogedChangeInfoActivity).setOnClickListener(this);
		// 区域
		findViewById(R.id.area_LogedChangeInfoActivity).setOnClickListener(this);
		// 院校
		findViewById(R.id.school_LogedChangeInfoActivity).setOnClickListener(this);
		// 年级
		findViewById(R.id.class_LogedChangeInfoActivity).setOnClickListener(this);
		// 邀请码
		findViewById(R.id.insertVipCode_LogedChangeInfoActivity).setOnClickListener(this);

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

	/**
	 * 本地当前使用图片的id判断是否使用默认图标
	 */
	private void transmitImage() {
		// A non-empty imageId is parsed as a resource id; a non-numeric string throws
		// NumberFormatException.
		if (!TextUtils.isEmpty(imageId)) {
			int i = Integer.parseInt(imageId);
			Bitmap bmp = BitmapFactory.decodeResource(getResources(), i);
			portraint_imageView_LogedChangeInfo.setImageBitmap(bmp);
			if (bmp.isRecycled()) {
				bmp.recycle();
			}
		} else {
			// The default avatar depends on sex, so sex must already be normalised to a gender
			// code, as initPersonalInfomation does before it calls this.
			int userHearResId = UserHelper.getUserHearResId(sex);
			portraint_imageView_LogedChangeInfo.setImageResource(userHearResId);
		}
	}

	private void initPersonalInfomation() {
		// Stored sex may be either the gender code or its display name, since
		// savePersonalInfomation_local writes the display name. Each branch below maps both forms
		// to the code, and a value matching neither is kept as read.
		realname = config.getString("nickname", "");
		sex = config.getString("sex", Users.GenderEnum.secret.getGender());
		if (Users.GenderEnum.female.getGender().equals(sex)
				|| Users.GenderEnum.female.getGenderName().equals(sex)) {
			sex = Users.GenderEnum.female.getGender();
		} else if (Users.GenderEnum.male.getGender().equals(sex)
				|| Users.GenderEnum.male.getGenderName().equals(sex)) {
			sex = Users.GenderEnum.male.getGender();
		} else if (Users.GenderEnum.secret.getGender().equals(sex)
				|| Users.GenderEnum.secret.getGenderName().equals(sex)) {
			sex = Users.GenderEnum.secret.getGender();
		}

		head = config.getString("head", null);

		// A missing, empty or literal "null" head falls back to a local resource image; any other
		// value is treated as a URL and loaded over the network.
		if (head == null || head.equals("null") || TextUtils.isEmpty(head)) {
			transmitImage();
		} else {
			setMineBackground(head);
		}

		brithday = config.getString("brithday", "");
		city = config.getString("city", "");
		school = config.getString("school", "");
		grade = config.getString("grade", "");
		// Unlike the other fields, the default here is null, which the check below skips.
		discountCode = config.getString("discountCode", null);

		// A literal "null" or empty nickname leaves the name view unset.
		if (!"null".equals(realname) && realname != null && !"".equals(realname)) {//个人信息里面的信息需要重新设置
			name_textView_LogedChangeInfoActivity.setText(realname);
		}
		// Any non-empty code other than female or male is shown as the secret display name.
		if (sex != null && !sex.equals("") && !sex.equals("null")) {
			if (Users.GenderEnum.female.getGender().equals(sex)) {
				sex_textView_LogedChangeInfoActivity.setText(Users.GenderEnum.female.getGenderName());
			} else if (Users.GenderEnum.male.getGender().equals(sex)) {
				sex_textView_LogedChangeInfoActivity.setText(Users.GenderEnum.male.getGenderName());
			} else {
				sex_textView_LogedChangeInfoActivity.setText(Users.GenderEnum.secret.getGenderName());
			}

		}
		// The "0000-00-00" placeholder and the literal "null" leave the birthday text unset.
		if (!"0000-00-00".equals(brithday) && !"null".equals(brithday)) {//个人信息里面的信息需要重新设置
			birthday_textView_LogedChangeInfoActivity.setText(brithday);
		}
		// Only the literal "null" is filtered here, so an empty city, school or grade is set as an
		// empty string.
		if (!"null".equals(city)) {//个人信息里面的信息需要重新设置
			area_textView_LogedChangeInfoActivity.setText(city);
		}
		if (!"null".equals(school)) {//个人信息里面的信息需要重新设置
			school_textView_LogedChangeInfoActivity.setText(school);
		}
		if (!"null".equals(grade)) {//个人信息里面的信息需要重新设置
			class_textView_LogedChangeInfoActivity.setText(grade);
		}
		if (discountCode != null && !discountCode.equals("")) {
			insertVipCode_textView_LogedChangeInfoActivity.setText(discountCode);
		}

	}

	// 加载网络头像
	private void setMineBackground(String url) {
		// ImageLoader can call onResponse at once with a null bitmap before the fetch finishes.
		// That call is skipped, so the current image stays until the real one arrives.
		ImageLoader loader = VolleyUtils.getLoader(getApplicationContext());
		loader.get(url, new ImageLoader.ImageListener() {
			@Override
			public void onResponse(ImageLoader.ImageContainer container, boolean isImmediate) {
				Bitmap bitmap = container.getBitmap();
				if (bitmap != null) {
					portraint_imageView_LogedChangeInfo.setImageBitmap(bitmap);
				}
			}
			// Load errors are ignored, so the image set earlier remains.
			@Override
			public void onErrorResponse(VolleyError error) {
			}
		});
	}

	
	//初始化对话框
	private void initDialog() {
		dialog = new MyDialog(this);
		// Outside touches do not close this dialog, so each prompt is left through its buttons.
		dialog.setCanceledOnTouchOutside(false);
		// 双按钮对话框
		view_dialog_doublebutton = LayoutInflater.from(this).inflate(R.layout.dialog_doublebutton, null);
		textView_dialog_doublebutton = (TextView) view_dialog_doublebutton.findViewById(R.id.textView_dialog_doublebutton);
		negativebutton_dialog_doublebutton = (Button) view_dialog_doublebutton.findViewById(R.id.negativebutton_dialog_doublebutton);
		negativebutton_dialog_doublebutton.setOnClickListener(this);
		positivebutton_dialog_doublebutton = (Button) view_dialog_doublebutton.findViewById(R.id.positivebutton_dialog_doublebutton);
		positivebutton_dialog_doublebutton.setOnClickListener(this);
		title_textView_dialogDoubleButton = (TextView) view_dialog_doublebutton
				.findViewById(R.id.title_textView_dialogDoubleButton);

		// edittext对话框
		view_dialog_edittext = LayoutInflater.from(this).inflate(R.layout.dialog_edittext, null);
		negativebutton_dialog_edittext = (Button) view_dialog_edittext.findViewById(R.id.negativebutton_dialog_edittext);
		negativebutton_dialog_edittext.setOnClickListener(this);
		positivebutton_dialog_edittext = (Button) view_dialog_edittext.findViewById(R.id.positivebutton_dialog_edittext);
		positivebutton_dialog_edittext.setOnClickListener(this);
		editText_dialog_edittext = (EditText) view_dialog_edittext.findViewById(R.id.editText_dialog_edittext);
		title_textView_dialogEditText = (TextView) view_dialog_edittext.findViewById(R.id.title_textView_dialogEditText);
		// datepicker对话框
		view_dialog_datepicker = LayoutInflater.from(LogedChangeInfoActivity.this).inflate(
				R.layout.dialog_datepicker, null);
		datePicker_dialog_datepicker = (DatePicker) view_dialog_datepicker.findViewById(R.id.dataPicker_dialog_datepicker);

		// These two buttons are not kept in fields, since onClick needs only their ids.
		view_dialog_datepicker.findViewById(R.id.negativeButton_dialog_datepicker).setOnClickListener(this);
		view_dialog_datepicker.findViewById(R.id.positiveButton_dialog_datepicker).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.mime_loged_changeinfo_back:
			this.finish();// 返回
			break;
		case R.id.portraint_LogedChangeInfoActivity:// 更换头像
			// A new chooser is built on each tap and stored in alertDialog so the three option
			// cases below can dismiss it.
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			View view = LayoutInflater.from(this).inflate(R.layout.head_change_item, null);
			TextView take = (TextView) view.findViewById(R.id.head_change_take);
			TextView phone = (TextView) view.findViewById(R.id.head_change_phone);
			TextView cancel = (TextView) view.findViewById(R.id.head_change_cancel);
			take.setOnClickListener(this);
			phone.setOnClickListener(this);
			cancel.setOnClickListener(this);
			builder.setView(view);
			alertDialog = builder.create();
			alertDialog.show();
			break;
		case R.id.head_change_take:
			// A true result stops here with a toast. The return also skips the dismiss below, so
			// the chooser stays open.
			boolean permission = getPermission();
			if (permission) {
				ToastUtil.show(this, "请打开拍照权限");
				return;
			}
			// 拍照
			Intent take_intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// 判断存储卡是否可以用，可用进行存储
			if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				// The return here also leaves the chooser open.
				Toast.makeText(this, "没有安装内存卡，无法存储图片", Toast.LENGTH_LONG).show();
				return;
			} else {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
					File file = FileUtils.getOutputMediaFile(MEDIA_TYPE_IMAGE);
					fileUri = FileProvider
							.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName()
									+ ".provider", file);
				} else {
					fileUri = FileUtils.getOutputMediaFileUri(MEDIA_TYPE_IMAGE);
				}

				// 图片名
				take_intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
				startActivityForResult(take_intent, CAMERA_REQUEST_CODE);
			}
			// The chooser is dismissed only after the camera has been started.
			alertDialog.dismiss();
			break;
		case R.id.head_change_phone:
			// 相册选择图片
			Intent phone_intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			phone_intent
					.setType("image/*");
			// The literal 0 equals IMAGE_REQUEST_CODE, which is how onActivityResult routes the
			// pick.
			startActivityForResult(phone_intent, 0);
			alertDialog.dismiss();
			break;
		case R.id.head_change_cancel:
			alertDialog.dismiss();
			break;
		case R.id.name_LogedChangeInfoActivity:// 名字
			dialog.setContentView(view_dialog_edittext);
			title_textView_dialogEditText.setText("输入名字");
			// The text is copied in before the 8-character filter is set. A stored name longer
			// than 8 characters is therefore shown in full, and the limit applies only to new
			// input.
			editText_dialog_edittext.setText(name_textView_LogedChangeInfoActivity.getText());
			type = "name";
			editText_dialog_edittext.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
			dialog.showDialog(view_dialog_edittext, 0, 0);
			dialog.show();
			break;
		case R.id.negativebutton_dialog_edittext:// 键盘对话框的negativeButton
			dialog.cancel();
			break;
		case R.id.positivebutton_dialog_edittext:

			// Every case that shows this dialog sets type first, so the switch sees a non-null
			// value.
			switch (type) {
			case "name":// 修改的名字
				// An empty name returns before the cancel below, so the dialog stays open for
				// another try.
				if (TextUtils.isEmpty(editText_dialog_edittext.getText())) {
					ToastUtil.show(this, "姓名不能为空");
					return;
				}
				name_textView_LogedChangeInfoActivity.setText(editText_dialog_edittext.getText());
				break;
			case "area":
				area_textView_LogedChangeInfoActivity.setText(editText_dialog_edittext.getText());
				break;
			case "school":
				school_textView_LogedChangeInfoActivity.setText(editText_dialog_edittext.getText());
				break;
			case "class":
				class_textView_LogedChangeInfoActivity.setText(editText_dialog_edittext.getText());
				break;
			// The text view and preference change only when doPostVipCode sees success. The dialog
			// closes below without waiting for the reply.
			case "discountCode":// 输入优惠码
				doPostVipCode(Constants.USING_LIBRARY + "users/setVipcode/forMy;jsessionid="
						+ App.jsessionid + "?soleId=" + App.getSoleId(getApplication()));
				break;
			default:
				break;
			}
			dialog.cancel();
			break;
		case R.id.insertVipCode_LogedChangeInfoActivity:// 输入邀请码
			dialog.setContentView(view_dialog_edittext);
			title_textView_dialogEditText.setText("输入优惠码");
			// The discount-code dialog clears any length limit that the last field opened on this
			// shared EditText left, such as 8 for name or class, or 15 for area or school.
			editText_dialog_edittext.setFilters(new InputFilter[]{});
			editText_dialog_edittext.setText(insertVipCode_textView_LogedChangeInfoActivity.getText());
			type = "discountCode";
			dialog.showDialog(view_dialog_edittext, 0, 0);
			dialog.show();
			break;
		case R.id.birthday_LogedChangeInfoActivity:// 生日
			dialog.setContentView(view_dialog_datepicker);

			Calendar c = Calendar.getInstance();
			// Each opening starts from today, not the saved birthday, so the picker always shows
			// today's date.
			isyear = year = c.get(Calendar.YEAR);
			ismonth = monthOfYear = c.get(Calendar.MONTH);
			isday = dayOfMonth = c.get(Calendar.DAY_OF_MONTH);
			// 此时ismonth从0开始，确认时需要加1
			ismonthFlag = false;
			// Unpadded and built from the 0-based month plus one; for 7 March 2015 this gives
			// "2015-3-7". The saved value comes from the text view instead.
			brithday = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;

			// The listener stores the picked date in the is* fields only. Nothing reaches the text
			// view until the positive button passes the future-date check.
			datePicker_dialog_datepicker.init(year, monthOfYear, dayOfMonth,
					new DatePicker.OnDateChangedListener() {

						@Override
						public void onDateChanged(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
							Calendar c1 = Calendar.getInstance();
							isyear = year;
							// 月份从0开始，这里直接转为从1开始，确认时不再加1
							ismonth = monthOfYear + 1;
							ismonthFlag = true;
							isday = dayOfMonth;

						}
					});
			dialog.showDialog(view_dialog_datepicker, 0, 0);
			dialog.show();

			break;
		case R.id.negativeButton_dialog_datepicker:// 日期选择器的NegativeButton
			dialog.cancel();
			break;
		case R.id.positiveButton_dialog_datepicker:// 日期选择器的PositiveButton
			Calendar a = Calendar.getInstance();
			// Rejects a later year, a later month of this year, or a later day of this month. With
			// today 2015-03-07, picking 2015-03-08 gives ismonth 3 equal to 2 + 1 and isday 8
			// greater than 7, so it is refused. The return keeps the dialog open.
			if (isyear > a.get(Calendar.YEAR)) {
				Toast.makeText(LogedChangeInfoActivity.this, "不能设置未来的时间", Toast.LENGTH_SHORT).show();
				return;
			} else if (isyear == a.get(Calendar.YEAR) && ismonth > (a.get(Calendar.MONTH) + 1)) {
				Toast.makeText(LogedChangeInfoActivity.this, "不能设置未来的时间", Toast.LENGTH_SHORT).show();
				return;
			} else if (isyear == a.get(Calendar.YEAR)
					&& ismonth == (a.get(Calendar.MONTH) + 1)
					&& isday > a.get(Calendar.DAY_OF_MONTH)) {
				Toast.makeText(LogedChangeInfoActivity.this, "不能设置未来的时间", Toast.LENGTH_SHORT).show();
				return;
			}
			dialog.cancel();
			// If the picker was never moved, ismonth still holds Calendar's 0-based month. Adding
			// one here makes it 1-based, and setting the flag stops the value being raised twice.
			if (!ismonthFlag) {
				ismonth++;
				ismonthFlag = true;
			}
			// Month and day both get a zero prefix. Year 2015, month 3, day 7 gives "2015-03-07",
			// and month 11 gives "2015-11-07".
			if (ismonth > 9) {

				birthday_textView_LogedChangeInfoActivity.setText(isyear + "-" + ismonth
						+ "-" + (isday > 9 ? "" + isday : "0" + isday));

			} else {
				birthday_textView_LogedChangeInfoActivity.setText(isyear + "-0"
						+ ismonth + "-" + (isday > 9 ? "" + isday : "0" + isday));

			}
			break;
		case R.id.sex_LogedChangeInfoActivity:// 性别选择对话框
			// Only male and female are offered, on the negative and positive buttons; secret can
			// be kept but not chosen here.
			dialog.setContentView(view_dialog_doublebutton);
			title_textView_dialogDoubleButton.setText("请选择性别");
			// The body text is cleared because the double-button content may be reused with other
			// text.
			textView_dialog_doublebutton.setText("");
			negativebutton_dialog_doublebutton.setText(Users.GenderEnum.male.getGenderName());
			positivebutton_dialog_doublebutton.setText(Users.GenderEnum.female.getGenderName());
			dialog.showDialog(view_dialog_doublebutton, 0, 0);
			dialog.show();
			break;
		case R.id.negativebutton_dialog_doublebutton:// 左侧男按钮
			sex_textView_LogedChangeInfoActivity.setText(Users.GenderEnum.male.getGenderName());
			// The field keeps the gender code for the server, while the text view shows the
			// display name.
			sex = Users.GenderEnum.male.getGender();
			dialog.cancel();
			dialog.setTitle("");
			break;
		case R.id.positivebutton_dialog_doublebutton:// 右侧女按钮
			sex_textView_LogedChangeInfoActivity.setText(Users.GenderEnum.female.getGenderName());
			sex = Users.GenderEnum.female.getGender();
			dialog.cancel();
			dialog.setTitle("");
			break;
		case R.id.area_LogedChangeInfoActivity:// 区域
			dialog.setContentView(view_dialog_edittext);
			title_textView_dialogEditText.setText("输入区域");
			editText_dialog_edittext.setText(area_textView_LogedChangeInfoActivity.getText());
			type = "area";
			// Area and school allow 15 characters. The filter is set after the copy, so a longer
			// stored value is shown in full.
			editText_dialog_edittext.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
			dialog.showDialog(view_dialog_edittext, 0, 0);
			dialog.show();
			break;
		case R.id.school_LogedChangeInfoActivity:// 学校
			dialog.setContentView(view_dialog_edittext);
			title_textView_dialogEditText.setText("输入院校");
			editText_dialog_edittext.setText(school_textView_LogedChangeInfoActivity.getText());
			type = "school";
			editText_dialog_edittext.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
			dialog.showDialog(view_dialog_edittext, 0, 0);
			dialog.show();
			break;
		case R.id.class_LogedChangeInfoActivity:// 年级
			dialog.setContentView(view_dialog_edittext);
			title_textView_dialogEditText.setText("输入年级");
			// Here the filter is set before the stored grade is copied in. setText runs through
			// InputFilters, so a stored 10-character grade is cut to its first 8 when shown.
			editText_dialog_edittext.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
			editText_dialog_edittext.setText(class_textView_LogedChangeInfoActivity.getText());
			type = "class";
			dialog.showDialog(view_dialog_edittext, 0, 0);
			dialog.show();
			break;
		case R.id.save_LogedChangeInfoActivity:// 完成
			// The local write happens first and runs whatever the server then replies.
			savePersonalInfomation_local();
			String sessionId = config.getString("sessionId", "");
			// This request takes the session id from the "sessionId" preference, while the other
			// requests here use App.jsessionid.
			savePersonalInfomation_server(Constants.USING_LIBRARY + "users/setUserInfo/forMy;jsessionid=" + sessionId + "?soleId=" + App.getSoleId(getApplication()));
			break;

		default:
			break;
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled camera, gallery or crop goes straight to super and nothing else happens.
		if (resultCode == RESULT_CANCELED) {
			super.onActivityResult(requestCode, resultCode, data);
			return;
		}
		switch (requestCode) {
		case CAMERA_REQUEST_CODE:// 相拍
			// The photo is read back from the fixed getImgFile path and cropped to 320 by 320.
			mediaFile = getImgFile();
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				cropImageUri(FileProvider.getUriForFile(getApplicationContext(), getApplicationContext()
						.getPackageName() + ".provider", mediaFile), 320, 320,
						RESULT_REQUEST_CODE);
			} else {
				startPhotoZoom(Uri.fromFile(mediaFile));
			}

			break;
		case IMAGE_REQUEST_CODE:
			// 图库选取
			Uri uri = data.getData();
			// 游标
			Cursor cursor2 = managedQuery(uri,
					new String[]{MediaStore.Images.Media.DATA}, null, null, null);
			// On N and above, the picked item's file path is read from the DATA column and wrapped
			// in a FileProvider Uri for cropping. A null path skips cropping and the upload.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				int column_index = cursor2.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
				cursor2.moveToFirst();
				String img_path = cursor2.getString(column_index);
				if (img_path != null) {
					File file = new File(img_path);
					cropImageUri(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? FileProvider
									.getUriForFile(getApplicationContext(),
											getApplicationContext().getPackageName() + ".provider",
											file)
							: Uri.fromFile(file), 320, 320, RESULT_REQUEST_CODE);
				}
			} else {
				// Below N, the original content Uri goes straight to the crop activity.
				startPhotoZoom(uri);
			}
			break;
		case RESULT_REQUEST_CODE:// 剪完
			// A null data means there is no crop result, so nothing is saved or uploaded.
			if (data != null) {
				// The cropped bitmap is saved through BitmapUtils before the upload reads
				// getImgFile.
				getImageToView(data);
				try {
					mediaFile = getImgFile();
					AsyncHttpClient request = new AsyncHttpClient();
					RequestParams params = new RequestParams();
					// RequestParams.put with a File throws FileNotFoundException if the file does
					// not exist. The outer catch logs it, and no upload is sent.
					params.put("head", mediaFile);
					request.post(Constants.USING_LIBRARY + "users/setHead/forMy;jsessionid="
							+ App.jsessionid + "?soleId=" + App.getSoleId(this), params, new AsyncHttpResponseHandler() {
						@Override
						public void onSuccess(int i, Header[] headers, byte[] bytes) {
							try {
								JSONObject jsonObject = new JSONObject(new String(bytes));
								boolean success = jsonObject.getBoolean("success");
								String message = jsonObject.getString("message");
								String errorCode = jsonObject.getString("errorCode");
								// On success the returned head URL and the current nickname text
								// are cached, then the avatar is reloaded from that result.
								if (success) {
									String result = jsonObject.getString("result");
									Toast.makeText(LogedChangeInfoActivity.this, message, Toast.LENGTH_SHORT).show();
									SharedPreferences.Editor edit = config.edit();
									edit.putString("head", result);
									edit.putString("nickname", name_textView_LogedChangeInfoActivity.getText().toString());
									edit.commit();
									// Only the avatar is refreshed, so edits in the text views
									// that were not saved stay as they are.
									if ("null".equals(result) || TextUtils.isEmpty(result)) {
										transmitImage();
									} else {
										setMineBackground(result);
									}
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
						@Override
						public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
							// An error response body is still parsed. If it reports success, the
							// returned head is stored and loaded as on the success path, and any
							// parse problem is only logged.
							try {
								JSONObject jsonObject = new JSONObject(new String(bytes));
								boolean success = jsonObject.getBoolean("success");
								String message = jsonObject.getString("message");
								String errorCode = jsonObject.getString("errorCode");
								String result = jsonObject.getString("result");
								Toast.makeText(LogedChangeInfoActivity.this, message, Toast.LENGTH_SHORT).show();
								if (success) {
									SharedPreferences.Editor edit = config.edit();
									edit.putString("head", result);
									edit.apply();
									setMineBackground(result);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
			break;

		default:
			break;
		}
		// super runs after every handled request code as well as on cancel.
		super.onActivityResult(requestCode, resultCode, data);
	}

	// 照片的截图处理
	public void startPhotoZoom(Uri uri) {
		// This is the pre-N crop. It asks for a 1:1 crop scaled to 320 by 320, with the bitmap
		// returned inline in the "data" extra that getImageToView reads on that path.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);// 裁剪框比例
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 320);// 输出图片大小
		intent.putExtra("outputY", 320);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, RESULT_REQUEST_CODE);
	}


	/**
	 * The crop reads the given Uri and writes its output to the file at getImgFile. Read and write
	 * access goes both through the intent flags and through a per-package grant to every activity
	 * that can handle the crop intent.
	 */
	private void cropImageUri(Uri uri, int outputX, int outputY, int requestCode) {

		Intent intent = new Intent("com.android.camera.action.CROP");
		//兼容写入法
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);//裁剪区域的宽高
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", outputX);//返回图片的宽高
		intent.putExtra("outputY", outputY);
		intent.putExtra("scale", true);
		// Creates the IXROTRA directory so the crop activity can write its output file there.
		getImgFile().getParentFile().mkdirs();
		Uri outputUri = FileProvider.getUriForFile(getApplicationContext(),
				getApplicationContext().getPackageName() + ".provider", getImgFile());
		intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
		intent.putExtra("return-data", true);
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		intent.putExtra("noFaceDetection", true);//人脸识别，有时会裁剪失败，所以关闭
		startActivityForResult(intent, requestCode);
		//兼容写入法
		List<ResolveInfo> resInfoList = this
				.getPackageManager()
				.queryIntentActivities(intent,
						PackageManager.MATCH_DEFAULT_ONLY);
		for (ResolveInfo resolveInfo : resInfoList) {
			String packageName = resolveInfo.activityInfo.packageName;
			grantUriPermission(packageName, uri,
					Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
			grantUriPermission(packageName, outputUri,
					Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
		}

	}

	/**
	 * On N and above the crop result is decoded from data.getData(); below that it comes from the
	 * "data" bitmap extra. In both cases the bitmap goes to BitmapUtils.saveImage and is not shown
	 * directly.
	 */
	private void getImageToView(Intent data) {
		//能够支持7.0以上的写入法
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			Uri photoUri = data.getData();
			if (photoUri != null) {
				Bitmap bmp = decodeUriAsBitmap(photoUri);
				if (bmp == null) {
					return;
				} else {
					try {
						BitmapUtils.saveImage(bmp);
						// The bitmap is only saved, not displayed, so it is recycled right away.
						// The avatar view is refreshed later from the server result.
						bmp.recycle();
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					}

				}
			}
		} else {
			Bundle extras = data.getExtras();
			if (extras != null) {
				Bitmap bmp = extras.getParcelable("data");
				if (bmp != null) {
					try {
						BitmapUtils.saveImage(bmp);
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	/**
	 * Returns null if the stream cannot be opened or decoded. The stream is closed in finally on
	 * either outcome.
	 */
	private Bitmap decodeUriAsBitmap(Uri uri) {
		Bitmap bitmap = null;
		InputStream in = null;
		try {
			in = getApplicationContext().getContentResolver().openInputStream(uri);
			bitmap = BitmapFactory.decodeStream(in);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return bitmap;
	}

	/**
	 * Builds the fixed path IXROTRA/IMGYYEKT.png under external storage. Both the camera result and
	 * the upload use it.
	 */
	public File getImgFile(){
		File path = new File(Environment.getExternalStorageDirectory(), "IXROTRA");
		File file = null;
		file = new File(path.getAbsolutePath()+"/IMGYYEKT.png");
		return file;
	}
	private void savePersonalInfomation_server(String url) {
		// Nothing is sent once the activity is finishing, such as after a back press.
		if (LogedChangeInfoActivity.this.isFinishing())
			return;
		StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
			@Override
			public void onResponse(String s) {
				try {

					JSONObject jsonObject = new JSONObject(s);
					boolean success = jsonObject.getBoolean("success");
					String message = jsonObject.getString("message");
					String errorCode = jsonObject.getString("errorCode");
					if (success) {
						Toast.makeText(LogedChangeInfoActivity.this, message, Toast.LENGTH_SHORT).show();
						// The activity closes only on a successful save; a failure leaves it open
						// with the server message.
						finish();
					} else {
						Toast.makeText(LogedChangeInfoActivity.this, message, Toast.LENGTH_LONG).show();
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				// Network failures leave the edits on screen. They were already written locally by
				// savePersonalInfomation_local.
				Toast.makeText(LogedChangeInfoActivity.this, "修改失败", Toast.LENGTH_LONG).show();
			}
		}) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> params = new HashMap<String, String>();
				String name = name_textView_LogedChangeInfoActivity.getText().toString();
				// An empty or literal "null" name is sent as an empty nickname.
				if (name.equals("") || name.equals("null")) {
					params.put("nickname", "");
				} else {
					params.put("nickname", name);
				}
				// This sends the sex code held in the field, which is set in
				// initPersonalInfomation and by the sex dialog buttons. The text view is stored by
				// savePersonalInfomation_local as a display name.
				params.put("sex", sex);
				// The birthday is sent as displayed, such as "2015-03-07" after a confirm, or the
				// cached string if the picker was never confirmed.
				params.put("brithday", birthday_textView_LogedChangeInfoActivity.getText().toString());
				params.put("city", area_textView_LogedChangeInfoActivity.getText().toString());
				params.put("school", school_textView_LogedChangeInfoActivity.getText().toString());
				params.put("grade", class_textView_LogedChangeInfoActivity.getText().toString());

				return params;
			}
		};
		requestQueue.add(request);

	}

	private void savePersonalInfomation_local() {
		edit.putString("city", area_textView_LogedChangeInfoActivity.getText().toString());
		String name = name_textView_LogedChangeInfoActivity.getText().toString();
		// An empty or "null" name is stored as two spaces. initPersonalInfomation later treats
		// that as non-empty and shows it.
		if (name != null && !name.equals("") && !name.equals("null")) {
			edit.putString("nickname", name);
		} else {
			edit.putString("nickname", "  ");
		}
		edit.putString("school", school_textView_LogedChangeInfoActivity.getText().toString());
		edit.putString("brithday", birthday_textView_LogedChangeInfoActivity.getText().toString());
		edit.putString("grade", class_textView_LogedChangeInfoActivity.getText().toString());
		// On the next start, initPersonalInfomation maps this display name back to the gender
		// code.
		edit.putString("sex", sex_textView_LogedChangeInfoActivity.getText().toString());
		edit.putString("discountCode", insertVipCode_textView_LogedChangeInfoActivity.getText().toString());
		edit.commit();
	}

	private void doPostVipCode(String url) {
		StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String string) {

						try {
							JSONObject jsonObject = new JSONObject(string);
							boolean success = jsonObject.getBoolean("success");
							String message = jsonObject.getString("message");
							String errorCode = jsonObject.getString("errorCode");
							if (success) {
								// The code is read back from the shared EditText, whose text is
								// replaced only when another edit prompt opens.
								insertVipCode_textView_LogedChangeInfoActivity
										.setText(editText_dialog_edittext.getText()
												.toString());
								edit.putString("discountCode",
										insertVipCode_textView_LogedChangeInfoActivity
												.getText().toString()).commit();
							} else {
								// "1003" resets App.flag and App.isTrue before App.otherLogin;
								// "1004" goes to App.notLogin. Other codes only show the message.
								if ("1003".equals(errorCode)) {
									App.flag = false;
									App.isTrue = true;
									App.otherLogin(LogedChangeInfoActivity.this);
								} else if ("1004".equals(errorCode)) {
									App.notLogin(LogedChangeInfoActivity.this);
								}
							}
							// The server message is shown and the dialog cancelled for every
							// parsed reply, success or not.
							Toast.makeText(getApplicationContext(), message,
									Toast.LENGTH_SHORT).show();
							dialog.cancel();
						} catch (JSONException e) {

							e.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						// Any network or HTTP error is reported with the same fixed message.
						Toast.makeText(getApplicationContext(),
								"请输入正确用户码", Toast.LENGTH_SHORT).show();
					}
				}) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {

				Map<String, String> params = new HashMap<String, String>();
				// The submitted code is whatever the shared EditText holds when Volley builds the
				// body.
				params.put("vipcode", editText_dialog_edittext.getText().toString());
				return params;
			}
		};
		requestQueue.add(stringRequest);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Pairs with the page start and resume calls in onResume, so the analytics agent can time
		// the page.
		MobclickAgent.onPageEnd("个人信息");
		MobclickAgent.onPause(this);// 统计时长
	}
    //获取拍照权限
	private boolean getPermission() {
		// The trailing 0 is the request code passed on to PermissionManager.
		return PermissionManager.getCameraPermission(this, Manifest.permission.CAMERA, 0);
	}

	// App Indexing 的页面动作
	public Action getIndexApiAction() {
		// This builds the view action reported to App Indexing; the same action is passed to start
		// in onStart and to end in onStop.
		Thing object = new Thing.Builder()
				.setName("LogedChangeInfo Page")
				.setUrl(Uri.parse("http://[ENTER-YOUR-URL-HERE]"))
				.build();
		return new Action.Builder(Action.TYPE_VIEW)
				.setObject(object)
				.setActionStatus(Action.STATUS_TYPE_COMPLETED)
				.build();
	}

	@Override
	public void onStart() {
		super.onStart();

		// The client connects before the view is started, and onStop ends the view before
		// disconnecting, so each call runs on a connected client.
		client.connect();
		AppIndex.AppIndexApi.start(client, getIndexApiAction());
	}

	@Override
	public void onStop() {
		super.onStop();

		AppIndex.AppIndexApi.end(client, getIndexApiAction());
		client.disconnect();
	}
}
