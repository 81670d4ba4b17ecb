/*
 * Shows a read-only month grid with today's weekday, month, day and year, and marks the days the
 * server reports for the user. The constructor captures today's date. onCreate sends a POST with
 * the stored soleId and session id, then builds a CalendarAdapter over an initially empty day
 * list. The response later fills that same list and refreshes the adapter. A close icon finishes
 * the screen, and resume and pause report page views to Umeng analytics.
 */
package com.ixrotra.activitys;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.VolleyError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.umeng.analytics.MobclickAgent;
import com.ixrotra.Constants;
import com.ixrotra.R;
import com.ixrotra.adapters.CalendarAdapter;
import com.ixrotra.appliaciton.App;
import com.ixrotra.utils.VolleyUtils;
import com.ixrotra.activity.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CalendarActivity extends BaseActivity implements View.OnClickListener {
	private GestureDetector gestureDetector = null;
	private CalendarAdapter calV = null;
	private GridView gridView = null;
	private TextView topText = null;
	/**
	 * Static, so every instance shares the same offsets; in this class they are read only when the
	 * adapter is built.
	 */
	private static int jumpMonth = 0;
	private static int jumpYear = 0;
	private int year_c = 0;
	private int month_c = 0;
	private int day_c = 0;
	private String week = null;
	private String currentDate = "";
	private RequestQueue requestQueue;

	public CalendarActivity() {

		Date date1 = new Date();
		// M and d are unpadded, and EEEE with the China locale gives the full Chinese weekday
		// name, so splitting on hyphens yields four fields: year, month, day and weekday. For
		// month three, field 1 is "3", not "03".
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-M-d-EEEE", Locale.CHINA);
		currentDate = sdf.format(date1); // 当期日期
		year_c = Integer.parseInt(currentDate.split("-")[0]);
		month_c = Integer.parseInt(currentDate.split("-")[1]);
		day_c = Integer.parseInt(currentDate.split("-")[2]);
		week = currentDate.split("-")[3];
	}

	private List<Integer> datas;
	private TextView preMonth;
	private TextView nextMonth;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.calendar);
		requestQueue = VolleyUtils.getQueue(getApplicationContext());
		Map<String, String> map = new HashMap<String, String>();
		map.put("soleId", App.soleId);
		String url = Constants.USING_LIBRARY + "behavior/getLoginDateListForMonth/forMy" + ";" + "jsessionid=" + App.jsessionid;
		// The request is sent before datas and calV are assigned, and its listener uses both, so
		// the response must be delivered after onCreate has assigned them.
		downData(url, map);
		datas = new ArrayList<Integer>();
		// The adapter receives the datas list itself, so days the response appends to it show up
		// after notifyDataSetChanged.
		calV = new CalendarAdapter(this, getResources(), new Date(), jumpMonth, jumpYear, year_c, month_c, day_c,
				datas);
		addGridView();
		gridView.setAdapter(calV);
		addTextToTopTextView(topText);
		initView();

	}

	private void downData(String url, final Map<String, String> map) {
		// Method 1 is Volley's POST; the form body comes from getParams below.
		StringRequest stringRequest = new StringRequest(1, url, new Response.Listener<String>() {

			@Override
			public void onResponse(String filderinfoS) {
				try {
					JSONObject jsonObject = new JSONObject(filderinfoS);
					// 获得状态信息message.errorCode.result.success
					String message = jsonObject.getString("message");
					String errorCode = jsonObject.getString("errorCode");
					// A missing message, errorCode or success key throws JSONException, which is
					// only printed; when success is false nothing changes on screen.
					boolean success = jsonObject.getBoolean("success");
					if (success) {
						// 如果成功就去获得json
						JSONArray jsonArray = jsonObject.getJSONArray("result");
						// 取每个日期中的日
						List<Integer> s = new ArrayList<Integer>();
						for (int i = 0; i < jsonArray.length(); i++) {
							// Each result entry is split on hyphens and its third field is parsed
							// as the day, so an entry ending in -07 adds 7. An entry with fewer
							// than three fields or a non-numeric day throws an unchecked exception
							// that the JSONException handler does not catch.
							s.add(Integer.parseInt(jsonArray.getString(i).split("-")[2]));
						}
						datas.addAll(s);
						calV.notifyDataSetChanged();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}, new Response.ErrorListener() {
			// 处理错误情况的操作 && String类型
			@Override
			public void onErrorResponse(VolleyError error) {
				Toast.makeText(CalendarActivity.this, "网络不给力", Toast.LENGTH_SHORT).show();
			}
		}) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				// 需要插入的map集合
				if (map != null) {
					// A non-null map becomes the POST form fields; here it carries only soleId.
					return map;
				}
				return super.getParams();
			}
		};
		// 将Request对象添加到RequestQueue中
		requestQueue.add(stringRequest);
	}

	private void initView() {
		TextView day_week = (TextView) findViewById(R.id.day_rili_week);
		day_week.setText(week + "");
		TextView day_month = (TextView) findViewById(R.id.day_rili_month);
		day_month.setText(toChangeChinese(month_c));
		TextView day_day = (TextView) findViewById(R.id.day_rili_day);
		day_day.setText(day_c + "");
		TextView day_year = (TextView) findViewById(R.id.day_rili_year);
		day_year.setText(year_c + "");
		ImageView day_finish = (ImageView) findViewById(R.id.day_finish);
		day_finish.setOnClickListener(this);
	}

	/**
	 * Maps 1 to 12 to the Chinese month label and returns null for any other value; month_c comes
	 * from the formatted date, so it is within 1 to 12.
	 */
	private String toChangeChinese(int month_c2) {
		String mon = null;
		if (month_c2 == 1) {
			mon = "一月份";
		} else if (month_c2 == 2) {
			mon = "二月份";
		} else if (month_c2 == 3) {
			mon = "三月份";
		} else if (month_c2 == 4) {
			mon = "四月份";
		} else if (month_c2 == 5) {
			mon = "五月份";
		} else if (month_c2 == 6) {
			mon = "六月份";
		} else if (month_c2 == 7) {
			mon = "七月份";
		} else if (month_c2 == 8) {
			mon = "八月份";
		} else if (month_c2 == 9) {
			mon = "九月份";
		} else if (month_c2 == 10) {
			mon = "十月份";
		} else if (month_c2 == 11) {
			mon = "十一月份";
		} else if (month_c2 == 12) {
			mon = "十二月份";
		}
		return mon;
	}

	// 创建菜单Menu
	public boolean onCreateOptionsMenu(Menu menu) {
		// Adds one item with group 0, id 1 and order 1, titled for today.
		menu.add(0, 1, 1, "今天");
		return super.onCreateOptionsMenu(menu);
	}

	public void addTextToTopTextView(TextView view) {
	}

	private void addGridView() {
		gridView = (GridView) findViewById(R.id.gridview);
		 // Disabling the grid stops cell taps and selection, so the calendar is display-only.
		 gridView.setEnabled(false);//取消触摸
	}

	@Override
	public void onClick(View v) {
		// Only the close icon registers this listener (in initView), so any other id falls through
		// to do nothing.
		switch (v.getId()) {
		case R.id.day_finish:
			this.finish();
			break;
		default:
			break;
		}

	}
	public void onResume() {
		super.onResume();
		// The page name given to onPageStart must match the one passed to onPageEnd in onPause so
		// that Umeng can pair them.
		MobclickAgent.onPageStart("日历显示");
		MobclickAgent.onResume(this);
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("日历显示");
		MobclickAgent.onPause(this);
	}

}
