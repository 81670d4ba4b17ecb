/*
 * Shows a paged list of information items of type "2" with pull-down and pull-up refresh, and
 * opens a detail screen for a tapped item. Every load goes through queryInformationList, which
 * posts to one endpoint. The action field, set just before each call, picks the form parameters,
 * and the reply then replaces the shared list, appends to it or prepends to it. onCreate builds
 * the adapter and issues the first load, so the data outlives view recreation; onCreateView only
 * attaches that adapter. The page number, a formatted request time and the current list size are
 * sent depending on the action.
 */
package com.ixrotra.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;
import com.ixrotra.Constants;
import com.ixrotra.R;
import com.ixrotra.activity.InformationDetailActivity;
import com.ixrotra.adapter.InformationAdapter;
import com.ixrotra.bean.Information;
import com.ixrotra.utils.VolleyUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 亲子
 */
public class ParChiFragment extends BaseFragment {
	private Context mContext;
	private Activity mActivity;
	/**
	 * Sent as the "type" form field in every request.
	 */
	private final String type="2";
	private PullToRefreshListView listView;
	private int page = 0;
	private List<Information> list;
	private InformationAdapter adapter;
	private RequestQueue requestQueue;
	/**
	 * True until the first onResume, which then skips reloading because onCreate has already
	 * requested the first page.
	 */
	private boolean isFirst=true;
	
	/**
	 * The current action decides which parameters are sent and how the reply merges into list.
	 * getParams reads it; each reply uses the action captured when its request was made.
	 */
	private final int FIRSTIN=1;
	private final int UP=2;
	private final int DOWN=3;
	private final int RETURNPAGE=4;
	private SimpleDateFormat simpleDateFormat;
	/**
	 * Formatted timestamp sent with every request; it is set in onCreate and refreshed only after
	 * a successful pull-down.
	 */
	private String requestTime;
	private int action;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext=getContext();
		requestQueue = VolleyUtils.getQueue(mContext);
		simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		mActivity=getActivity();
		list=new ArrayList<Information>();
		// initCtrl builds the adapter from mContext and list, both set just above.
		initCtrl();
		// Relies on simpleDateFormat being built above. getRequestTime also stores its result in
		// requestTime itself, so this assignment writes the same value.
		requestTime = getRequestTime();
		page=0;
		action=FIRSTIN;
		queryInformationList(Constants.USING_LIBRARY+"information/queryInformationList");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view=inflater.inflate(R.layout.fragment_parent_child, container, false);
		initView(view);
		// The adapter comes from onCreate, so a recreated view shows the items already loaded.
		listView.setAdapter(adapter);
		return view;
	}

	/**
	 * 请求时获取的时间戳
	 */
	private String getRequestTime() {
		long time = System.currentTimeMillis();
		Date d1 = new Date(time);
		// Formats the current time with the yyyy-MM-dd HH:mm:ss pattern, to the second.
		requestTime = simpleDateFormat.format(d1);
		return requestTime;
	}

	private void initCtrl() {
		adapter=new InformationAdapter(list, mContext);
	}
/**
 * update page
 */
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("亲子");
		// Every later resume reloads with RETURNPAGE, which sends the current list size
		// (listSize=25 when 25 items are shown) and replaces the list with the reply.
		if(!isFirst){
			action=RETURNPAGE;
			queryInformationList(Constants.USING_LIBRARY+"information/queryInformationList");
		}
		isFirst=false;
	}

	private void initView(View view) {
		listView = (PullToRefreshListView) view
				.findViewById(R.id.listview_ParChiInformation);
		// BOTH enables the header pull for refresh and the footer pull for loading more.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// A pull-down keeps page as it is and, on success, puts the reply ahead of the
				// existing items.
				action=DOWN;
				queryInformationList(Constants.USING_LIBRARY+"information/queryInformationList");
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// page grows by one per pull-up, goes back by one when that pull-up fails, and is
				// reset only in onCreate. A pull-down leaves it unchanged.
				page++;
				action=UP;
				queryInformationList(Constants.USING_LIBRARY+"information/queryInformationList");
			}
		});
		listView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载...");
		listView.getLoadingLayoutProxy(false, true).setRefreshingLabel(
				"正在加载...");
		listView.getLoadingLayoutProxy(false, true).setReleaseLabel(
				"松开加载更多...");
		listView.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新...");
		listView.getLoadingLayoutProxy(true, false).setRefreshingLabel(
				"正在刷新...");
		listView.getLoadingLayoutProxy(true, false).setReleaseLabel("松开刷新...");
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position,
					long id) {
				Intent intent=new Intent(mActivity, InformationDetailActivity.class);
				// Subtracts one because position 0 belongs to the pull-to-refresh header row ahead
				// of the data, so the first item arrives as position 1.
				intent.putExtra("informationId", list.get(position-1).getId());
				startActivity(intent);
			}
		});
	}

	/**
	 * 获取资讯列表
	 */
	private void queryInformationList(String url) {
		// Captures the action at call time, so the reply merges by the action that issued it even
		// if another pull has changed action since.
		final int requestAction=action;
		StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						try {
							JSONObject object = new JSONObject(response);
							String errorCode = object.getString("errorCode");
							String message = object.getString("message");
							boolean success = object.getBoolean("success");
							if (success == true) {
								JSONArray jsonArray = object
										.getJSONArray("result");
								Gson json = new Gson();
								TypeToken<List<Information>> tt = new TypeToken<List<Information>>() {
								};
								List<Information> data = json.fromJson(
												jsonArray.toString(), tt.getType());
								// FIRSTIN and RETURNPAGE replace the list and UP appends after the
								// existing items. DOWN first refreshes requestTime for later
								// requests and then inserts the reply at index 0.
								if (requestAction==FIRSTIN) {
									list.clear();
									list.addAll(data);
								}else if(requestAction==UP){
									list.addAll(data);
								}else if(requestAction==DOWN){
									requestTime = getRequestTime();
									list.addAll(0, data);
								}else if(requestAction==RETURNPAGE){
									list.clear();
									list.addAll(data);
								}
								// 没有更多了
								if (requestAction==UP&&data.size() == 0) {
									Toast.makeText(mContext, "没有更多资讯",
											Toast.LENGTH_SHORT).show();
								}
								// Hands the merged list back to the adapter so it redraws; a reply
								// with success false only shows the server message and keeps the
								// list.
								adapter.setData(list);
							} else {
								Toast.makeText(mContext, message,
										Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						// Every reply ends the refresh, whether it succeeded, failed or did not parse.
						listView.onRefreshComplete();
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						// Undoes the page++ from onPullUpToRefresh so the next pull-up asks for
						// the same page again. This runs before the isActive check, so the page is
						// restored even when no toast is shown.
						if (requestAction==UP) {
							page--;
						}
						if (!ParChiFragment.this.isActive) {
							return;
						}
						Toast.makeText(getContext(), "网络不给力",Toast.LENGTH_SHORT).show();
						listView.onRefreshComplete();
					}
				}) {
			@Override
			protected Map<String, String> getParams()
					throws AuthFailureError {
				Map<String, String> map = new HashMap<String, String>();
				map.put("type", type);
				// page is sent only for FIRSTIN and UP, and listSize only for RETURNPAGE; after
				// two pull-ups from the start, the body carries type=2, page=2 and requestTime.
				if(action==FIRSTIN||action==UP){
					map.put("page", String.valueOf(page));
				}
				map.put("requestTime", requestTime);
				if(action==RETURNPAGE){
					map.put("listSize", String.valueOf(list.size()));
				}
				return map;
			}
		};
		requestQueue.add(stringRequest);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("亲子");
	}

	@Override
	public String getFragmentTitle() {
		return "亲子";
	}
}
