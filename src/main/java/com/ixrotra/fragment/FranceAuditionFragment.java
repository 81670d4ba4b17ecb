/*
 * Shows a pull-to-refresh grid of courses fetched by a POST request, and opens a detail screen for
 * the tapped course. onAttach takes the shared Volley queue and caches the user id. onCreateView
 * builds the grid, queues the first load and binds the adapter to the datas list. Each successful
 * response clears and refills that list. isDownDataForMy picks the session-bound URL whenever a
 * session id exists. A tap looks up the course in datas by position and hands it, serialized, to
 * DetailPayCourseActivity.
 */
package com.ixrotra.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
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
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.umeng.analytics.MobclickAgent;
import com.ixrotra.Constants;
import com.ixrotra.R;
import com.ixrotra.activity.DetailPayCourseActivity;
import com.ixrotra.adapter.NewCourseAdapter;
import com.ixrotra.appliaciton.App;
import com.ixrotra.bean.NewCourseCenter;
import com.ixrotra.utils.VolleyUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FranceAuditionFragment extends BaseFragment implements
		AdapterView.OnItemClickListener {
	private PullToRefreshGridView gridView;
	private List<NewCourseCenter> datas;
	private NewCourseAdapter adapter;
	private RequestQueue requestQueue;
	private String userId;

	@Override
	public void onAttach(Context activity) {
		// The queue must be set here, before onCreateView queues the first request through
		// downData.
		requestQueue = VolleyUtils.getQueue(activity.getApplicationContext());
		userId = App.user_id;
		// A missing App.user_id is kept as an empty string rather than null.
		if (userId == null) {
			userId = "";
		}
		super.onAttach(activity);
	}

	/**
	 * Picks the URL from App.jsessionid alone; the userId argument is not read. With a session id
	 * "abc", the URL becomes USING_LIBRARY + DEPEND_ALL_COURSE + "/forMy;jsessionid=abc", which
	 * puts the session in the path. A null or empty id gives the plain course URL.
	 */
	public void isDownDataForMy(String userId) {

		if (App.jsessionid != null && !"".equals(App.jsessionid)) {
			downData(Constants.USING_LIBRARY + Constants.DEPEND_ALL_COURSE
					+ "/forMy;jsessionid=" + App.jsessionid);
		} else {
			downData(Constants.USING_LIBRARY + Constants.DEPEND_ALL_COURSE);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstance) {
		View view = inflater.inflate(R.layout.fragment_france_audition,
				container, false);
		gridView = (PullToRefreshGridView) view
				.findViewById(R.id.france_study_pulltorefresh);
		gridView.setOnItemClickListener(this);
		gridView.setShowIndicator(false);
		// Pulling is allowed only from the top, with no load-more at the bottom, so every refresh
		// reloads and replaces the whole list.
		gridView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		gridView.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新...");
		gridView.getLoadingLayoutProxy(true, false).setRefreshingLabel(
				"正在刷新...");
		gridView.getLoadingLayoutProxy(true, false).setReleaseLabel("松开刷新...");
		// A pull repeats the same URL choice as the first load, so it picks up a session id that
		// was set after the fragment opened.
		gridView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<GridView>() {

			@Override
			public void onRefresh(PullToRefreshBase<GridView> refreshView) {
				isDownDataForMy(userId);
			}
		});
		datas = new ArrayList<NewCourseCenter>();
		// The request is only queued here, and Volley delivers its response later on the main
		// thread. By then the adapter below has been assigned, which the listener needs for
		// notifyDataSetChanged.
		isDownDataForMy(userId);
		adapter = new NewCourseAdapter(getActivity(), datas);
		gridView.setAdapter(adapter);
		return view;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// Grid positions index straight into datas, which stays in the order the server returned.
		NewCourseCenter course = datas.get(position);
		if (course == null) {
			return;
		}

		Intent intent = new Intent(getActivity(),
				DetailPayCourseActivity.class);
		Bundle bundle = new Bundle();
		// The course travels under the key "Course" as a Serializable, so NewCourseCenter must
		// stay serializable.
		bundle.putSerializable("Course", course);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	private void downData(String Url) {
		// userId is reread from App on every request, so it follows logins that happen after
		// onAttach.
		userId = App.user_id;
		StringRequest request = new StringRequest(Request.Method.POST, Url,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {

						// Clearing before parsing makes each successful response replace the list
						// instead of appending to it.
						datas.clear();
						// Every response ends the pull-to-refresh state.
						gridView.onRefreshComplete();
						// An empty body skips parsing and leaves the list cleared.
						if (!response.equals("")) {

							try {
								JSONObject jsonObject = new JSONObject(response);
								// getBoolean and getString throw JSONException when a key is
								// missing, and the catch below absorbs it.
								boolean isSuccess = jsonObject
										.getBoolean("success");
								String message = jsonObject
										.getString("message");
								String errorcode = jsonObject
										.getString("errorCode");
								if (isSuccess) {
									JSONArray jsonArray = jsonObject
											.getJSONArray("result");
									Gson gson = new Gson();
									// The anonymous TypeToken subclass keeps the generic type, so
									// Gson builds a List of NewCourseCenter rather than untyped
									// maps.
									TypeToken<List<NewCourseCenter>> token = new TypeToken<List<NewCourseCenter>>() {
									};
									List<NewCourseCenter> list = gson.fromJson(
											jsonArray.toString(),
											token.getType());
									datas.addAll(list);
									adapter.notifyDataSetChanged();
								} else if ("1003".equals(errorcode)) {
									App.otherUserLogin(getActivity());
								} else if ("1004".equals(errorcode)) {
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
						gridView.onRefreshComplete();
						// getActivity() is null once the fragment is detached, and the toast is
						// skipped in that case.
						if (getActivity() != null) {
							Toast.makeText(getActivity(), "网络不给力",
									Toast.LENGTH_LONG).show();
						}

					}
				}) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> map = new HashMap<String, String>();
				// soleId is sent only when a session id exists, matching the session-bound URL
				// chosen in isDownDataForMy.
				if (App.jsessionid != null && !App.jsessionid.equals("")) {
					map.put("soleId", App.soleId);
				}

				// The subject filter is fixed, and the classify and degree filters are sent empty.
				map.put("subjectId", "15");
				map.put("classify", "");
				map.put("degree", "");
				return map;
			}

		};
		requestQueue.add(request);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Starts page tracking, which onPause ends under the same page name.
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
