/*
 * Shows the user's vouchers in two tabs. The first tab's title comes from a count fetched from the
 * server. The activity posts soleId to the session-scoped voucher/getVoucherCount endpoint. Only
 * after a successful reply does it build the tab titles and fragment list and call initView.
 * initView then ties the TabLayout and ViewPager together so that swiping and tapping stay in
 * step.
 */
package com.ixrotra.activitys;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.VolleyError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.umeng.analytics.MobclickAgent;
import com.ixrotra.Constants;
import com.ixrotra.R;
import com.ixrotra.appliaciton.App;
import com.ixrotra.utils.VolleyUtils;

import com.ixrotra.fragment.NewsFragment;
import com.ixrotra.fragment.NoVoucherFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectVoucherActivity extends FragmentActivity implements View.OnClickListener {

	/**
	 * Tab titles filled by the count response; they are null until that response arrives, which is
	 * why initView runs only from there.
	 */
	private String[] strs;
	private List<Fragment> fragmentList;
	private RequestQueue requestQueue;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_voucher);
		((RelativeLayout) findViewById(R.id.mime_myshopping_back))
				.setOnClickListener(this);
		initData();
	}
	private void initData() {
		requestQueue = VolleyUtils.getQueue(getApplicationContext());
		downVoucherCout();
	}

	/**
	 * 获取代金卷的信息
	 */
	private void downVoucherCout() {
		// The tabs are set up only after a successful response. On a failure message or network
		// error no tabs are built, and a network error shows nothing.
		StringRequest req=new StringRequest(1, Constants.USING_LIBRARY+"voucher/getVoucherCount/forMy"+";jsessionid="+App.jsessionid, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				try {
					JSONObject jsonObject = new JSONObject(response);
					String message = jsonObject.getString("message");
					String errorCode = jsonObject.getString("errorCode");
					boolean success = jsonObject.getBoolean("success");
					if(success){
						String voucherCount = jsonObject.getString("result");
						// A result of "3", for example, gives the titles "可用代金卷（3）" and
						// "不可用代金券(0)"; the second count is always fixed at zero.
						strs = new String[]{"可用代金卷（"+voucherCount+"）","不可用代金券(0)"};
						fragmentList = new ArrayList<Fragment>();
						fragmentList.add(new NewsFragment());
						fragmentList.add(new NoVoucherFragment());
						// Called inside the response callback, so the tabs and pager are built
						// only once the count is known.
						initView();
					}else{
							// Shows the server's message with "!!" added; the tab bar stays empty.
							Toast.makeText(SelectVoucherActivity.this,message+"!!",Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {

			}
		}){
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> params = new HashMap<String, String>();
				// soleId goes in the POST body while the session id travels in the URL path.
				params.put("soleId", App.soleId);
				return params;
			}
		};
		requestQueue.add(req);
	}


	private void initView() {
		// 获取TabLayout
		final TabLayout tabLayout = (TabLayout) findViewById(R.id.mime_myshopping_bar);
		// 向tabLayout中添加Tab
		tabLayout.addTab(tabLayout.newTab().setText(strs[0]));
		tabLayout.addTab(tabLayout.newTab().setText(strs[1]));
		// The page-change listener moves the tab indicator when the user swipes between pages.
		final ViewPager viewPager = (ViewPager) findViewById(R.id.mime_myshopping_viewpager);		viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), fragmentList));
		viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
		// Selecting a tab moves the pager to the matching page, completing the two-way sync.
		tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				viewPager.setCurrentItem(tab.getPosition());
			}
			@Override
			public void onTabUnselected(TabLayout.Tab tab) {
			}

			@Override
			public void onTabReselected(TabLayout.Tab tab) {

			}
		});
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.mime_myshopping_back:
				finish();
				break;
		}
	}
	/**
	 * getCount uses the list passed to the constructor, and getItem reads the activity's
	 * fragmentList. initView passes that same list, so both describe the same two pages.
	 */
	class MyPagerAdapter extends FragmentPagerAdapter {
		public MyPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
			super(fm);
			this.fragments = fragments;
		}

		List<Fragment> fragments = null;

		@Override
		public Fragment getItem(int position) {
			return fragmentList.get(position);
		}

		@Override
		public int getCount() {
			return fragments != null ? fragments.size() : 0;
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("选择代金券");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("选择代金券");
		MobclickAgent.onPause(this);
	}

}
