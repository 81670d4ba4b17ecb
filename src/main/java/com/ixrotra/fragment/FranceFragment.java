/*
 * Loads a course list by POST into a pull-to-refresh grid, once when the fragment is created and
 * again on every pull. onCreate queues the first request and creates datas. initView binds the
 * grid and a NewStudyAdapter to that same list. downData's listener clears and refills the list.
 * Item taps are received but do nothing. The URL always carries App.jsessionid, and the body
 * always carries App.soleId.
 */
package com.ixrotra.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.umeng.analytics.MobclickAgent;
import com.ixrotra.Constants;
import com.ixrotra.R;
import com.ixrotra.adapter.NewStudyAdapter;
import com.ixrotra.appliaciton.App;
import com.ixrotra.bean.NewCourse;
import com.ixrotra.utils.MyLog;
import com.ixrotra.utils.VolleyUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FranceFragment extends BaseFragment implements AdapterView.OnItemClickListener {

	private PullToRefreshGridView gridView;
	private List<NewCourse> datas;
	private NewStudyAdapter adapter;
	private RequestQueue requestQueue;
	private String userId;

	@Override
	public void onAttach(Context activity) {
		// The queue is needed before onCreate, which queues the first request.
		requestQueue = VolleyUtils.getQueue(activity.getApplicationContext());
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The request is queued before datas is assigned. The listener only reads datas once the
		// response is delivered on the main thread, after this method has returned.
		downData(Constants.USING_LIBRARY + Constants.LOOK_NEW_COURSE
				+ ";jsessionid=" + App.jsessionid);
		datas = new ArrayList<NewCourse>();
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater
				.inflate(R.layout.fragment_france, container, false);
		initView(view);
		return view;
	}

	private void initView(View view) {
		RelativeLayout relativeLayout = (RelativeLayout) view
				.findViewById(R.id.singht_sing_study_relative);
		gridView = (PullToRefreshGridView) view
				.findViewById(R.id.singt_sing_study_pulltorefresh);
		gridView.setOnItemClickListener(this);
		gridView.setShowIndicator(false);
		gridView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		gridView.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新...");
		gridView.getLoadingLayoutProxy(true, false).setRefreshingLabel(
				"正在刷新...");
		gridView.getLoadingLayoutProxy(true, false).setReleaseLabel("松开刷新...");
		// A refresh sends exactly the same request as onCreate, reading App.jsessionid again at
		// that moment.
		gridView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<GridView>() {

			@Override
			public void onRefresh(PullToRefreshBase<GridView> refreshView) {
				downData(Constants.USING_LIBRARY + Constants.LOOK_NEW_COURSE
						+ ";jsessionid=" + App.jsessionid);

			}
		});
		adapter = new NewStudyAdapter(getActivity(), datas);
		gridView.setAdapter(adapter);
	}

	private void downData(String Url) {
		// userId is refreshed from App on each request.
		userId = App.user_id;
		StringRequest request = new StringRequest(Request.Method.POST, Url,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {

						MyLog.d("ttt", "法国视唱返回的数据===" + response);

						// Clearing first makes each successful response replace the grid's
						// contents.
						datas.clear();
						// Every response ends the pull-to-refresh state.
						gridView.onRefreshComplete();
						if (!response.equals("")) {
							try {
								JSONObject jsonObject = new JSONObject(response);
								boolean isSuccess = jsonObject
										.getBoolean("success");
								String message = jsonObject
										.getString("message");
								String errorcode = jsonObject
										.getString("errorCode");

								JSONArray jsonArray = jsonObject
										.getJSONArray("result");
								// Gson needs the TypeToken to know the element type of the list,
								// because the generic type is otherwise lost.
								if (isSuccess) { // 是否成功，true为成功
									Gson gson = new Gson();
									TypeToken<List<NewCourse>> token = new TypeToken<List<NewCourse>>() {
									};
									List<NewCourse> list = gson.fromJson(
											jsonArray.toString(),
											token.getType());
									MyLog.d("ttt","学习中心发过视唱返回的数据"+list);
									datas.addAll(list);
									adapter.notifyDataSetChanged();

								} else if ("1003".equals(errorcode)) { // 在其他地方登录
									App.otherUserLogin(getActivity());
								} else if ("1004".equals(errorcode)) { // 未登录
									App.notLogin(getActivity());
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}

						}

					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						// The toast is skipped when the fragment is no longer attached.
						if (getActivity() != null) {
							Toast.makeText(getActivity(), "网络不给力",
									Toast.LENGTH_LONG).show();
						}
						// The refresh state ends on errors as well, so the pull indicator does not
						// keep spinning.
						gridView.onRefreshComplete();

					}
				}) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> map = new HashMap<String, String>();
				// Unlike the listen-only course list, soleId is sent even when there is no
				// session.
				map.put("soleId", App.soleId);
				map.put("subjectId", "15");
				map.put("classify", "");
				map.put("degree", "");
				return map;
			}

		};
		// 10000 ms timeout with one retry; Volley grows the timeout by itself times the 1.0
		// multiplier, so the retry waits 20000 ms.
		request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
		requestQueue.add(request);

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}

	@Override
	public void onResume() {
		super.onResume();
		// Page tracking starts here and is ended by onPause under the same name.
		MobclickAgent.onPageStart("法国视唱");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("法国视唱");
	}

	@Override
	public String getFragmentTitle() {
		return "法国视唱";
	}
}
