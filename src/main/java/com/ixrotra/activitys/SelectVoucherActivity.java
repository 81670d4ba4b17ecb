package com.ixrotra.activitys;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.ae;
import android.support.v4.app.ah;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.VolleyError;
import com.android.volley.h;
import com.android.volley.i;
import com.android.volley.toolbox.s;
import com.umeng.analytics.MobclickAgent;
import com.ixrotra.Constants;
import com.ixrotra.R;
import com.ixrotra.appliaciton.App;
import com.ixrotra.utils.VolleyUtils;

import fragments.NewsFragment;
import fragments.NoVoucherFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Voucher tabs: the first shows the usable count from the server, and the second is fixed at
 * "(0)". The fragments are created only once that count arrives.
 */
public class SelectVoucherActivity extends FragmentActivity implements View.OnClickListener {

	private String[] strs;
	private List<Fragment> fragmentList;
	private h requestQueue;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_voucher);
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
		// Views and the back button are set up only after a successful response. On a failure
		// message or network error no tabs are built, and a network error shows nothing.
		s req=new s(1, Constants.USING_LIBRARY+"voucher/getVoucherCount/forMy"+";jsessionid="+App.jsessionid, new i.b<String>() {
			@Override
			public void onResponse(String response) {
				try {
					JSONObject jsonObject = new JSONObject(response);
					String message = jsonObject.getString("message");
					String errorCode = jsonObject.getString("errorCode");
					boolean success = jsonObject.getBoolean("success");
					if(success){
						String voucherCount = jsonObject.getString("result");
						// Title order must match the fragmentList order below: usable first,
						// unusable second.
						strs = new String[]{"可用代金卷（"+voucherCount+"）","不可用代金券(0)"};
						fragmentList = new ArrayList<Fragment>();
						fragmentList.add(new NewsFragment());
						fragmentList.add(new NoVoucherFragment());
						initView();
					}else{
							Toast.makeText(SelectVoucherActivity.this,message+"!!",Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}, new i.a_2() {
			@Override
			public void onErrorResponse(VolleyError error) {

			}
		}){
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> params = new HashMap<String, String>();
				// soleId goes in the POST body, while the session id travels in the URL.
				params.put("soleId", App.soleId);
				return params;
			}
		};
		requestQueue.a(req);
	}


	private void initView() {
		((RelativeLayout) findViewById(R.id.mime_myshopping_back))
				.setOnClickListener(this);


		// 获取TabLayout
		final TabLayout tabLayout = (TabLayout) findViewById(R.id.mime_myshopping_bar);
		// 向tabLayout中添加Tab
		tabLayout.a(tabLayout.a().a(strs[0]));
		tabLayout.a(tabLayout.a().a(strs[1]));
		// Tabs and pager are kept in step both ways. Swipes update the selected tab through the
		// page listener, and tab taps set the pager item.
		final ViewPager viewPager = (ViewPager) findViewById(R.id.mime_myshopping_viewpager);		viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), fragmentList));
		viewPager.addOnPageChangeListener(new TabLayout.g(tabLayout));
		tabLayout.setOnTabSelectedListener(new TabLayout.b() {
			@Override
			public void onTabSelected(TabLayout.e tab) {
				viewPager.setCurrentItem(tab.d());
			}
			@Override
			public void onTabUnselected(TabLayout.e tab) {
			}

			@Override
			public void onTabReselected(TabLayout.e tab) {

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
	 * getItem reads the activity's fragmentList while getCount uses the list passed in. Both are
	 * the same list as built in initView.
	 */
	class MyPagerAdapter extends ah {
		public MyPagerAdapter(ae fm, List<Fragment> fragments) {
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
			// A null list means no pages.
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
