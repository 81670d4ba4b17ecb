/*
 * Shows the detail screen for one course package, with a spinning cover image. Each onResume posts
 * a package query and uses the first returned entry to fill the price, introduction, teaching-aim
 * and buy-button texts. gsonToList parses the reply and sets the shared success field, which the
 * response listener reads right after. The buy button then acts on its current label: it either
 * opens MainActivity or calls goToPay. goToPay uses the pacId, name and date saved from the last
 * successful load, so a load must finish first.
 */
package com.ixrotra.activitys;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.VolleyError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;
import com.ixrotra.Constants;
import com.synerel.fargao.project.main.home.MainActivity;
import com.ixrotra.R;
import com.ixrotra.activity.PayActivity;
import com.ixrotra.appliaciton.App;
import com.ixrotra.bean.CommonCourse;
import com.ixrotra.utils.MyLog;
import com.ixrotra.activity.BaseActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PianoActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * True while the rotation is paused by a tap on the image, false while it runs.
	 */
	private boolean flag=false;
	private ImageView imageViewRotate_PianoActivity;
	private ObjectAnimator animator;
	private TextView detail_courseIntroduction_pianoActivity;
	private TextView detail_teachAim_pianoActivity;
	private TextView price_pianoActivity;
	private TextView buyPackage_pianoActivity;
	private RequestQueue  mRequestQueue;
	private String claname="GQ";
	/**
	 * Written by gsonToList and read in onResponse straight after, so it always reflects the most
	 * recent parse.
	 */
	private boolean success;
	/**
	 * Posted as the order's form field in goToPay; it stays null until a package load succeeds.
	 */
	private String pacId;
	private String name;
	private String date;
	private String price;
	/**
	 * Holds the last parsed package list; its first entry is later serialized into the PayActivity
	 * intent.
	 */
	private List<CommonCourse> commonCourseList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_piano);
		mRequestQueue=Volley.newRequestQueue(this);
		initView();
		initAnimation();
	}
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("钢琴详情");
		MobclickAgent.onResume(this);

		// A logged-in user gets the forMy URL with the session id and soleId, which returns
		// per-user fields such as buy status; otherwise the public list is queried.
		if(App.jsessionid!=null){
			initData(Constants.USING_LIBRARY+"showPackage/queryAllPackage/forMy"+";jsessionid="+App.jsessionid+"?soleId="+App.soleId);
		}else {
			initData(Constants.USING_LIBRARY+"showPackage/queryAllPackage");
		}

	}

	private void initData(String url) {
		//从服务器获取套餐（POST）
		StringRequest req=new StringRequest(1, url, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				//解析服务器的数据
				commonCourseList= gsonToList(response);
				// On a failed or unparsable reply, success is false and the screen keeps its
				// previous texts.
				if(success){
					price_pianoActivity.setText("￥"+commonCourseList.get(0).getPrice());
					detail_courseIntroduction_pianoActivity.setText("　　"+commonCourseList.get(0).getSummany());
					detail_teachAim_pianoActivity.setText("　　"+commonCourseList.get(0).getTeachtarget());
					pacId=String.valueOf(commonCourseList.get(0).getPacId());
					// The buy status decides the button label, and onClick later branches on that
					// label text.
					setLayoutBuy(commonCourseList.get(0).getBuyStatus());
					name = String.valueOf(commonCourseList.get(0).getName());
					date = commonCourseList.get(0).getDays();
					price = commonCourseList.get(0).getPrice();
					pacId = String.valueOf(commonCourseList.get(0).getPacId());
				}
			}
		},  new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				Toast.makeText(PianoActivity.this, "网络不给力", Toast.LENGTH_SHORT).show();
			}
		}){
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> map=new HashMap<>();
				map.put("claname",claname);
				return map;
			}
		};
		mRequestQueue.add(req);
	}

	/**
	 * Status 0, 1 and 2 each map to one label; any other value leaves the current label unchanged.
	 */
	private void setLayoutBuy(int buyStatus) {
		//根据标志位设置按钮
		if(buyStatus==0){
			buyPackage_pianoActivity.setText("立即购买");
		}else if(1==buyStatus){
			buyPackage_pianoActivity.setText("去学习");
		}else if(2==buyStatus){
			buyPackage_pianoActivity.setText("再次购买");
		}
	}
	//解析数据
	public List<CommonCourse> gsonToList(String response) {
		// Parses in two stages: the outer envelope sets success and pulls out errorCode and the
		// result array, then Gson maps that array to CommonCourse objects.
		JSONObject jsonObject = null;
		JSONArray jsonArray = null;
		String  errorCode = null;
		//最外层解析
		try {
			jsonObject = new JSONObject(response);
			// If any key is missing, the JSONException below forces success to false, so the
			// caller skips the UI update.
			success = jsonObject.getBoolean("success");
			String  message = jsonObject.getString("message");
			errorCode = jsonObject.getString("errorCode");
			jsonArray  = jsonObject.getJSONArray("result");
		} catch (JSONException e) {
			success = false;
			e.printStackTrace();
		}
		List<CommonCourse> newsList = new ArrayList<CommonCourse>();
		try {
			//第二层解析
			if(success) {
				if(jsonArray  != null) {
					Gson gson = new Gson();
					String  result = jsonArray .toString();
					// The result array is turned back into a string and deserialized by Gson with
					// a TypeToken for List<CommonCourse>.
					return   gson.fromJson(result, new TypeToken<List<CommonCourse>>(){}.getType());
				}
			}else {
				// Error code 1003 hands control to App.otherLogin and 1004 to App.notLogin; other
				// codes only leave success false.
				if("1003".equals(errorCode)){
					//异地登陆
					App.otherLogin(this);
				}else if("1004".equals(errorCode)){
					App.notLogin(this);
				}
			}
		} catch (Exception e) {
			success = false;
		}
		// Returned empty whenever parsing fails or the result array is absent.
		return newsList;
	}

	private void initAnimation() {

		// Rotates the image from 0 to 360 degrees over 24 seconds. The linear interpolator keeps
		// the speed even, and the huge repeat count makes it spin with no end.
		animator = ObjectAnimator.ofFloat(imageViewRotate_PianoActivity, "rotation", 0F, 360F);//　属性动画
		animator.setDuration(24*1000);//时间 24s
		animator.setRepeatCount(Integer.MAX_VALUE);//旋转的次数
		LinearInterpolator lin = new LinearInterpolator();
		animator.setInterpolator(lin);
		animator.start();
	}
	private void initView() {

		findViewById(R.id.back_activity_piano).setOnClickListener(this);
		imageViewRotate_PianoActivity = (ImageView) findViewById(R.id.imageViewRotate_PianoActivity);
		imageViewRotate_PianoActivity.setOnClickListener(this);
		detail_courseIntroduction_pianoActivity = (TextView) findViewById(R.id.detail_courseIntroduction_pianoActivity);
		detail_teachAim_pianoActivity = (TextView) findViewById(R.id.detail_teachAim_pianoActivity);
		price_pianoActivity = (TextView) findViewById(R.id.price_pianoActivity);
		//按钮
		buyPackage_pianoActivity = (TextView) findViewById(R.id.buyPackage_pianoactivity);
		buyPackage_pianoActivity.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_activity_piano:
			finish();
			break;
		case R.id.imageViewRotate_PianoActivity:
			// On API 19 and above, pause and resume keep the current angle; on older versions,
			// cancel followed by start restarts the turn from 0 degrees.
			if(flag){
					if (Build.VERSION.SDK_INT >= 19) {
						animator.resume();
					}else {
						animator.start();
					}
				flag=false;
			}else{
				if (Build.VERSION.SDK_INT >= 19) {
					animator.pause();
				}else {
					animator.cancel();
				}
				flag=true;
			}
			break;
			/*立即购买*/
			case R.id.buyPackage_pianoactivity:
				// Without a session the tap opens LogActivity instead. With a session, only the
				// two labels below lead anywhere, so the status-2 label or the layout's initial
				// text does nothing.
				if (App.jsessionid != null) {
					MyLog.e("kkk","PianoImprove--jseesionid="+App.jsessionid);
					MyLog.e("kkk","PianoImprove--buyPackage="+buyPackage_pianoActivity.getText());
					if(buyPackage_pianoActivity.getText().equals("去学习")){
						Intent intent = new Intent(PianoActivity.this, MainActivity.class);
						// Passes flag "1" to MainActivity, then finishes this screen so that back
						// does not return here.
						intent.putExtra("flag", "1");
						startActivity(intent);
						finish();
					}else if(buyPackage_pianoActivity.getText().equals("立即购买")){
						goToPay(Constants.USING_LIBRARY+"order/commitOrder/forMy"+";jsessionid="+App.jsessionid+"?soleId="+App.soleId);
					}
				}else{
					//登陆
					startActivity(new Intent(this, LogActivity.class));
				}
				break;
		default:
			break;
		}
	}

	/**
	 * Posts pacId to the order endpoint. On success it opens PayActivity with the returned orderId
	 * and orderSum, and then reloads the package list so the button label reflects the new buy
	 * status.
	 */
	private void goToPay(String url) {

		//向服务器提交订单（POST）
		StringRequest req = new StringRequest(1, url, new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				try {
					JSONObject object = new JSONObject(response);
					String nn = object.getString("errorCode");
					String message = object.getString("message");
					// A local variable that shadows the field, so a payment reply never changes
					// the success flag used by the package load.
					boolean success = object.getBoolean("success");
					if (success) {
						JSONObject reslult = object.getJSONObject("result");
						String orderId = reslult.getString("orderId");
						String orderSum = reslult.getString("orderSum");

						Intent intent = new Intent(PianoActivity.this, PayActivity.class);
						intent.putExtra("type", "bigClass");
						intent.putExtra("orderId", orderId);
						intent.putExtra("price", orderSum);
						intent.putExtra("name", name);
						intent.putExtra("date", date);
						Bundle bundle=new Bundle();
						// Requires a prior successful load, because commonCourseList.get(0) is
						// read here.
						bundle.putSerializable("CommonCourse", (Serializable) commonCourseList.get(0));
						intent.putExtras(bundle);
						startActivity(intent);

						if(App.jsessionid!=null){
							initData(Constants.USING_LIBRARY+"showPackage/queryAllPackage/forMy"+";jsessionid="+App.jsessionid+"?soleId="+App.soleId);
						}else {
							initData(Constants.USING_LIBRARY+"showPackage/queryAllPackage");
						}
					} else {
						if ("1003".equals(nn)) {
							//异地登陆
							App.otherLogin(PianoActivity.this);
						}else if("1004".equals(nn)){
							App.notLogin(PianoActivity.this);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				Toast.makeText(PianoActivity.this, "网络请求失败", Toast.LENGTH_LONG).show();
			}
		}) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> map = new HashMap<>();
				map.put("pacId", pacId);
				return map;
			}
		};
		mRequestQueue.add(req);

	}



	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("钢琴详情");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		// Stops the endless animation and the activity's own request queue so that neither keeps
		// running after the screen is destroyed.
		animator.cancel();
		mRequestQueue.stop();
		super.onDestroy();
	}
}
