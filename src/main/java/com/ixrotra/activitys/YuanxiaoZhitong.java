/*
 * Shows two pull-to-refresh lists, one of regions and one of the universities in the selected
 * region. Both load by POSTing to "article/getYiKao" with different "bigClasses" values. onCreate
 * sends an empty-filter request for regions and a "3" request for the first universities, then
 * creates the adapters. Tapping a region reloads universities with that region's proId, and
 * tapping a university opens UniversityDetail_WebViewActivity with its URL. Each reply goes
 * through gsonToList and replaces the matching list field before it reaches its adapter.
 */
package com.ixrotra.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.VolleyError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;
import com.ixrotra.Constants;
import com.ixrotra.R;
import com.ixrotra.adapters.AreaAdatper_UniversityThrough;
import com.ixrotra.adapters.UniversityAdapter_UniversityThrough;
import com.ixrotra.bean.University;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 院校直通
 */
public class YuanxiaoZhitong extends BaseActivity{
	
	private PullToRefreshListView area_listView;
	private AreaAdatper_UniversityThrough areaAdapter;
	/**
	 * Replaced wholesale by each successful reply, so item clicks index the list that is current
	 * at that moment.
	 */
	private List<University> areaList;
	
	private PullToRefreshListView university_listView;
	private UniversityAdapter_UniversityThrough uniAdapter;
	private List<University> universityList;
	//请求队列
	private RequestQueue mRequestQueue;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yuanxiao_zhitong);
		areaList = new ArrayList<University>();
		universityList = new ArrayList<University>();
		initView();
		
		// 实例化请求队列
		mRequestQueue = Volley.newRequestQueue(this);

		// Both requests are queued before initCtrl builds the adapters. Volley delivers replies on
		// the main thread after onCreate returns, so the adapters exist by the time the listeners
		// call setData.
		downAreaData(Constants.USING_LIBRARY + "article/getYiKao");
		// "3" is the bigClasses value for the universities shown before any region is tapped.
		downUniversityData(Constants.USING_LIBRARY + "article/getYiKao","3");
		
		initCtrl();
		area_listView.setAdapter(areaAdapter);
		university_listView.setAdapter(uniAdapter);
		
		listViewItemClick();
	}
	/**
	 * 监听事件
	 */
	private void listViewItemClick() {
		
		//左边
		area_listView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// position counts the pull-to-refresh header row, so position-1 picks the tapped
				// region, and its proId becomes bigClasses for a new university request.
				downUniversityData(Constants.USING_LIBRARY + "article/getYiKao",areaList.get(position-1).getProId());
			}
		});
		//右边
		university_listView.setOnItemClickListener(new OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent =new Intent(YuanxiaoZhitong.this,UniversityDetail_WebViewActivity.class);
				// The same one-row header offset applies as in the region list.
				University university = universityList.get(position-1);
				String url= university.getUrl();
				intent.putExtra("url",url);
				startActivity(intent);
			}
		});
	}
	/**
	 * 下载对应院校
	 */
	private void downUniversityData(String url, final String proId) {
		StringRequest request = new StringRequest(1, url,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						List<University> list = gsonToList(response);
						// null means the reply was not JSON or had no "result" array. A Gson
						// failure instead gives an empty list, which clears the adapter without a
						// message.
						if (list == null) {
							Toast.makeText(YuanxiaoZhitong.this, "网络不给力",
									Toast.LENGTH_SHORT).show();
							return;
						}
						universityList = list;
						uniAdapter.setData(universityList);
					}

					
					}, new Response.ErrorListener() {

						@Override
						public void onErrorResponse(VolleyError error) {
							Toast.makeText(YuanxiaoZhitong.this, "网络不给力",
									Toast.LENGTH_SHORT).show();
						}
					}) {
				@Override
				protected Map<String, String> getParams()
						throws AuthFailureError {
					Map<String, String> params = new HashMap<String, String>();
					
					params.put("bigClasses", proId);
					// smallClasses is always sent empty.
					params.put("smallClasses", "");
					
					return params;
				}
			};
			mRequestQueue.add(request);

	}
	/**
	 * 初始化控件
	 */
	private void initCtrl() {
		areaAdapter = new AreaAdatper_UniversityThrough(this, areaList);
		uniAdapter = new UniversityAdapter_UniversityThrough(this, universityList, "");
	}
	/**
	 * 下载地区
	 */
	private void downAreaData(String url) {
		StringRequest request = new StringRequest(1, url,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						List<University> list = gsonToList(response);
						if (list == null) {
							Toast.makeText(YuanxiaoZhitong.this, "网络不给力",
									Toast.LENGTH_SHORT).show();
							return;
						}
						areaList = list;
						areaAdapter.setData(areaList);
					}

					}, new Response.ErrorListener() {

						@Override
						public void onErrorResponse(VolleyError error) {
							Toast.makeText(YuanxiaoZhitong.this, "网络不给力",
									Toast.LENGTH_SHORT).show();
						}
					}) {
				@Override
				protected Map<String, String> getParams()
						throws AuthFailureError {
					Map<String, String> params = new HashMap<String, String>();
					
					// Empty bigClasses and smallClasses request the region list.
					params.put("bigClasses", "");
					params.put("smallClasses", "");
					
					return params;
				}
			};
			mRequestQueue.add(request);
	}
	
	/**
	 * init
	 */
	private void initView() {
		area_listView = (PullToRefreshListView) findViewById(R.id.area_listView_YuanxiaoZhitong);
		university_listView = (PullToRefreshListView) findViewById(R.id.university_listView_YuanxiaoZhitong);
		
		findViewById(R.id.back_YuanxiaoZhitong).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

	}
	/**
	 * GSON解析
	 */
	public List<University> gsonToList(String response) {
		// Stays as the empty list that is returned if Gson throws below.
		List<University> list = new ArrayList<University>();
		JSONArray array;
		try {
			JSONObject jo = new JSONObject(response);
			array = jo.getJSONArray("result");
		} catch (JSONException e1) {
			e1.printStackTrace();
			// null tells callers the reply could not be read, which is distinct from an empty
			// result.
			return null;
		}
		try {
			list = new Gson().fromJson(array.toString(),
					new TypeToken<List<University>>() {
					}.getType());
		} catch (Exception e) {
		}
		return list;
	}
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("院校直通"); // 统计页面
		MobclickAgent.onResume(this); // 统计时长
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("院校直通");
		MobclickAgent.onPause(this);
	}
}
