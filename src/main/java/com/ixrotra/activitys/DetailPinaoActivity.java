/*
 * Shows a piano course plate's detail screen. onCreate opens a cancelable spinner, reads the plate
 * id, plate name and base URL from the launching intent, and posts the plate id through the shared
 * Volley queue. The downData callback fills in the teaching-target text and stores the video URL,
 * or sends login error codes to App's handlers. It closes the spinner in every branch. onClick
 * uses the stored URL to open the video screen, opens the question editor, or finishes, and
 * onResume and onPause report the page's start and end to the analytics agent.
 */
package com.ixrotra.activitys;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.VolleyError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.umeng.analytics.MobclickAgent;
import com.ixrotra.R;
import com.ixrotra.activity.EditQuestionsActivity;
import com.ixrotra.appliaciton.App;
import com.ixrotra.utils.VolleyUtils;
import com.ixrotra.activity.VideoActivity;
import com.ixrotra.activity.BaseActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 钢琴提高班详情页
 * 
 */
public class DetailPinaoActivity extends BaseActivity implements
		android.view.View.OnClickListener {
	private String course_id;
	private String uid;
	private RequestQueue requestQueue;
	// 获取到的值
	private String oneOnOneCourseId;
	private String oneOnOneCourseSurplusTimes;
	private String oneOnOneCourseSurplusDate;
	private String oneOnOneBuyStatus;
	// 顶部标题栏
	private TextView piano_studycontent_title;
	private RelativeLayout piano_studycontent_back;
	// 中间学习方式
	private TextView piano_study_way;
	// 问问蛟龙
	private TextView piano_question;
	// 视频入口
	private ImageView study_pinao_url;
	// 视频链接
	private String courseTypePlateUrl;
	/**
	 * Teaching-target text from the last successful load; it is shown in piano_study_way.
	 */
	private String courseTypePlateTeachtarget;
	/**
	 * Base request URL passed in the intent's "url" extra; the session and soleId parts are
	 * appended in onCreate.
	 */
	private String Const_url;
	private String course_type_plate_id;
	private String course_type_plate_name;
	/**
	 * Created and shown in onCreate, then cancelled by whichever downData callback runs. It is
	 * cancelable, so Back can close it early, but touching outside cannot.
	 */
	private ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_detail_pinao);
		progressDialog = new ProgressDialog(DetailPinaoActivity.this);
		progressDialog.setCancelable(true);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setMessage("正在加载，请稍后...");
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.show();
		// The queue comes from VolleyUtils using the application context, so it is not tied to
		// this activity's lifetime.
		requestQueue = VolleyUtils.getQueue(getApplicationContext());
		Intent intent = getIntent();
		course_id = intent.getStringExtra("course_id");
		course_type_plate_id = intent.getStringExtra("course_type_plate_id");
		course_type_plate_name = intent
				.getStringExtra("course_type_plate_name");
		uid = this.getSharedPreferences("config", MODE_PRIVATE).getString(
				"use_id", null);
		Const_url = intent.getStringExtra("url");
		// The session id is added as a path parameter before the query. For a base "B", session
		// "J" and soleId "S", the result is "B;jsessionid=J?soleId=S".
		String url = Const_url + ";jsessionid=" + App.jsessionid + "?soleId="
				+ App.soleId;
		// downData runs before initView, but Volley delivers responses on the main thread after
		// onCreate returns. By then piano_study_way has already been looked up.
		downData(url);
		initView();
	}

	/**
	 * Sends course_id as a form field. The reply is ignored, and only a network failure is
	 * reported, with a toast.
	 */
	private void doPost(String url) {
		// POST 请求
		StringRequest stringRequest = new StringRequest(1,
				url, new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						Toast.makeText(DetailPinaoActivity.this, "网络不给力",
								Toast.LENGTH_LONG).show();
					}
				}) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> map = new HashMap<String, String>();
				map.put("course_id", course_id);
				return map;
			}
		};
		requestQueue.add(stringRequest);
	}

	private void initView() {
		piano_studycontent_back = (RelativeLayout) findViewById(R.id.piano_studycontent_back);
		piano_studycontent_back.setOnClickListener(this);
		piano_studycontent_title = (TextView) findViewById(R.id.piano_studycontent_title);
		piano_studycontent_title.setText(course_type_plate_name);
		piano_question = (TextView) findViewById(R.id.piano_question);
		piano_question.setOnClickListener(this);
		piano_study_way = (TextView) findViewById(R.id.piano_study_way);
		study_pinao_url = (ImageView) findViewById(R.id.study_pinao_url);
		study_pinao_url.setOnClickListener(this);
	}

	/**
	 * Method 1 is Volley's POST. The plate id goes in the form body built by getParams, while the
	 * session data travels in the URL.
	 */
	private void downData(final String url) {
		// POST 请求
		StringRequest stringRequest = new StringRequest(1, url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						JSONObject jsonObject = null;

						try {
							jsonObject = new JSONObject(response);
							boolean success = jsonObject
									.getBoolean("success");
							// errorCode is read before success is checked, so a reply without it
							// throws JSONException even when success is true. The load is then
							// reported as failed.
							String errorCode = jsonObject
									.getString("errorCode");
							if (success) {
								JSONObject result = jsonObject
										.getJSONObject("result");
								courseTypePlateTeachtarget = result
										.getString("teachtarget");
								// courseTypePlateUrl stays null until a load succeeds, so tapping
								// the video entry earlier starts VideoActivity with a null "url"
								// extra.
								courseTypePlateUrl = result.getString("videoUrl");
								piano_study_way
										.setText(courseTypePlateTeachtarget);
								// The dialog closes here on success, and below on an error code or
								// a parse failure.
								progressDialog.cancel();
							} else {
								progressDialog.cancel();
								// Only 1003 and 1004 trigger a re-login flow. Any other error code
								// shows a message.
								if ("1003".equals(errorCode)) {
									App.otherLogin(DetailPinaoActivity.this);
								} else if ("1004"
										.equals(errorCode)) {
									App.notLogin(DetailPinaoActivity.this);
								} else {
									Toast.makeText(DetailPinaoActivity.this, "加载失败",
											Toast.LENGTH_LONG).show();
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
							progressDialog.cancel();
							Toast.makeText(DetailPinaoActivity.this, "加载失败",
									Toast.LENGTH_LONG).show();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// A transport or HTTP failure lands here instead of onResponse, and it
						// gets its own message distinct from the parse-failure toast.
						progressDialog.cancel();
						Toast.makeText(DetailPinaoActivity.this, "网络错误",
								Toast.LENGTH_LONG).show();
					}
				}) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> map = new HashMap<String, String>();
				// getParams is called by Volley when the request body is built. It reads the field
				// as set in onCreate.
				map.put("course_type_plate_id", course_type_plate_id);
				return map;
			}
		};
		requestQueue.add(stringRequest);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.study_pinao_url:// 播放视频
			Intent intent=new Intent(DetailPinaoActivity.this,VideoActivity.class);
			// This passes whatever video URL the last successful downData stored.
			intent.putExtra("url", courseTypePlateUrl);
			startActivity(intent);
			break;
		case R.id.piano_studycontent_back:// 退出
			finish();
			break;
		case R.id.piano_question:// 跳转问问蛟龙
			Intent questionIntent=new Intent(DetailPinaoActivity.this,EditQuestionsActivity.class);
			// The question editor receives this activity's marker as "AdvancedLianErActivity" and
			// "isTask" as the string "0".
			questionIntent.putExtra("from", "AdvancedLianErActivity");
			questionIntent.putExtra("isTask", "0");
			startActivity(questionIntent);
			break;
		}
	}
	@Override
	public void onResume() {
		super.onResume();
		// The page name here must match the one in onPause, so that each start is paired with its
		// end.
		MobclickAgent.onPageStart("钢琴提高班详情");
		MobclickAgent.onResume(this);
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("钢琴提高班详情");
		MobclickAgent.onPause(this);
	}
}
