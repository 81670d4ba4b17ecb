/*
 * Hosts the course center as a ViewPager of course fragments linked to a TabLayout, with a back
 * button and a shopping entry. onCreate fills a shared fragment list with four course pages and
 * hands it to MyShopingPagerAdapter. The shopping entry opens the login screen when App.jsessionid
 * is null and the cart otherwise. On each onResume with a session, it POSTs for unpaid orders and
 * switches the cart icon between two images depending on whether the count is zero. downData can
 * rebuild the pager from a server list of course categories, replacing both the fragment list and
 * the adapter.
 */
package com.ixrotra.activitys;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;
import com.ixrotra.Constants;
import com.ixrotra.R;
import com.ixrotra.adapters.MyShopingPagerAdapter;
import com.ixrotra.appliaciton.App;
import com.ixrotra.bean.SmallCourse;
import com.ixrotra.utils.VolleyUtils;

import com.ixrotra.fragment.BaseFragment;
import com.ixrotra.fragment.FranceAuditionFragment;
import com.ixrotra.fragment.LianErCourseFragment;
import com.ixrotra.fragment.LianErFragment;
import com.ixrotra.fragment.SecialCourseFragment;
import com.ixrotra.fragment.SightSingCourseFragment;
import com.ixrotra.fragment.SightSingFragment;
import com.ixrotra.fragment.YueLiCourseFragment;
import com.ixrotra.fragment.YueLiFragment;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 课程中心
 */
public class CourseCenterActivity extends FragmentActivity {

	/**
	 * Backs the pager adapter; downData clears and refills it, then builds a new adapter over it.
	 */
	private List<BaseFragment> fragments;

	private MyShopingPagerAdapter adapter;

	private RequestQueue requestQueue = null;

	private TabLayout study_study_bar;

	private ViewPager viewPager;

	/**
	 * The "config" preferences file, read once in onCreate for use_id.
	 */
	private SharedPreferences config;

	private String use_id;

	private ImageView shoppingImage;

	private RelativeLayout shoppingLayout;

	private String changeId;

	private boolean flag = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_course_center);
		fragments = new LinkedList<>();
		// 实例化任务队列
		requestQueue = VolleyUtils.getQueue(getApplicationContext());
		// 获取use_id
		config = getSharedPreferences("config", Context.MODE_PRIVATE);
		// Null when no use_id has been stored.
		use_id = config.getString("use_id", null);
		initView();
		fragments.add(new YueLiCourseFragment());
		fragments.add(new LianErCourseFragment());
		fragments.add(new SightSingCourseFragment());
		fragments.add(new SecialCourseFragment());
		adapter = new MyShopingPagerAdapter(getSupportFragmentManager(), fragments);
		// Keeps one page on each side of the current one alive, so neighbouring fragments are not
		// rebuilt on every swipe.
		viewPager.setOffscreenPageLimit(1);
		viewPager.setAdapter(adapter);
		// Must follow setAdapter, because the tab strip takes its tabs from the adapter's pages.
		study_study_bar.setupWithViewPager(viewPager);
	}

	private void initView() {
		study_study_bar = (TabLayout) findViewById(R.id.coursecenterActivity_bar);
		study_study_bar.setTabMode(TabLayout.MODE_FIXED);
		viewPager = (ViewPager) findViewById(R.id.viewpager_coursecenterActivity);
		findViewById(R.id.back_CourseCenterActivity).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		shoppingImage = (ImageView) findViewById(R.id.shoppingBtn_CourseCenter);
		findViewById(R.id.shoppingLayout_CourseCenter).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A null session id counts as logged out, so the cart screen opens only when a
				// session exists.
				if (App.jsessionid == null) {
					Intent intent = new Intent(CourseCenterActivity.this, LogActivity.class);
					startActivity(intent);
				} else {
					Intent intent = new Intent(CourseCenterActivity.this, MyShoppingActivity.class);
					startActivity(intent);
				}
			}
		});
	}

	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("课程中心");
		MobclickAgent.onResume(this);
		// Runs on every resume, so the cart icon is refreshed after returning from the cart or
		// login screens; with no session the icon keeps its previous image.
		if (App.jsessionid != null) {
			// The session id goes in as a jsessionid path parameter and soleId as a query
			// parameter, since this POST sends no form body.
			String path = Constants.USING_LIBRARY + "order/getNoPayOrders/forMy" + ";" + "jsessionid=" + App.jsessionid + "?" + "soleId=" + App.soleId;
			initPay(path);
		}
	}

	/**
	 * 获取购物车数量
	 * 
	 * @param path
	 */
	private void initPay(String path) {
		StringRequest stringRequest = new StringRequest(1, path, new Response.Listener<String>() {

			@Override
			public void onResponse(String filderinfoS) {
				JSONObject jsonObject;
				try {
					jsonObject = new JSONObject(filderinfoS);
					String errorCode = jsonObject.getString("errorCode");
					String message = jsonObject.getString("message");
					boolean success = jsonObject.getBoolean("success");
					if (success) {
						// 如果成功，获得result
						JSONObject json = jsonObject.getJSONObject("result");
						// num arrives as a string and is parsed, so "2" shows piano_yes and "0"
						// shows piano_no; a non-numeric value throws NumberFormatException, which
						// is not caught here.
						String s = json.getString("num");
						if (Integer.parseInt(s) != 0) {
							shoppingImage.setBackgroundResource(R.mipmap.piano_yes);
						} else {
							shoppingImage.setBackgroundResource(R.mipmap.piano_no);
						}
					} else if ("1003".equals(errorCode)) {
						App.otherLogin(CourseCenterActivity.this);
					} else if ("1004".equals(errorCode)) {
						App.notLogin(CourseCenterActivity.this);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		}, new Response.ErrorListener() {
			// 处理错误情况的操作 && String类型
			@Override
			public void onErrorResponse(VolleyError error) {
				Toast.makeText(CourseCenterActivity.this, "网络不给力", Toast.LENGTH_SHORT).show();

			}
		});
		// 将Request对象添加到RequestQueue中
		requestQueue.add(stringRequest);
	}

	private void downData(String path) {
		// Sends nothing while the queue is null, which it is until onCreate assigns it.
		if (requestQueue != null) {
			StringRequest stringRequest = new StringRequest(1, path, new Response.Listener<String>() {

				@Override
				public void onResponse(String filderinfoS) {
					// The list is emptied before parsing, so after a JSONException it holds only
					// the audition fragment added after the try block.
					fragments.clear();
					try {
						JSONObject jsonObject = new JSONObject(filderinfoS);

						if (!jsonObject.equals("")) {

							// 如果成功就去获得json
							JSONArray jsonArray = jsonObject.getJSONArray("result");
							// 解析json泛型
							TypeToken<List<SmallCourse>> token = new TypeToken<List<SmallCourse>>() {
							};
							// 字符串转List集合，使用Gson
							List<SmallCourse> s = new Gson().fromJson(jsonArray.toString(), token.getType());
							for (int i = 0; i < s.size(); i++) {
								// Categories become fragments in server order; 视频讲义 and unknown
								// names add no page, and a repeated name adds its fragment again.
								switch (s.get(i).getPName()) {
								case "乐理":
									fragments.add(new YueLiFragment());
									break;
								case "练耳":
									fragments.add(new LianErFragment());
									break;
								case "视唱":
									fragments.add(new SightSingFragment());
									break;
								case "视频讲义":
									break;
								default:
									break;
								}
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					// Appended as the last page whether or not parsing succeeded.
					fragments.add(new FranceAuditionFragment());
					// A fresh adapter and a new setupWithViewPager call are needed so the pager
					// and tabs pick up the rebuilt list, which replaces the four pages from
					// onCreate.
					adapter = new MyShopingPagerAdapter(getSupportFragmentManager(), fragments);
					viewPager.setAdapter(adapter);
					study_study_bar.setupWithViewPager(viewPager);
				}
			}, new Response.ErrorListener() {
				// 处理错误情况的操作 && String类型
				@Override
				public void onErrorResponse(VolleyError error) {
					// Uses the application context and a long toast, unlike initPay's short toast
					// on this activity.
					Toast.makeText(getApplicationContext(), "网络错误", Toast.LENGTH_LONG).show();

				}
			});
			// 将Request对象添加到RequestQueue中
			requestQueue.add(stringRequest);
		}
	}
	public void onPause() {
		super.onPause();
		// Closes the Umeng page opened in onResume under the same name.
		MobclickAgent.onPageEnd("课程中心");
		MobclickAgent.onPause(this);
	};
}
