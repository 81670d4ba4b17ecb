/*
 * Loads and lists the subjects of a classify. The id arrives in the arguments under
 * CLASSIFY_ID_KEY and is read in onAttach. onCreateView inflates the list and immediately posts a
 * request carrying the id. The JSON array response is turned by Gson into CourseMusic items shown
 * through CourseMusicAdapter. Network and JSON failures both end in a short toast.
 */
package com.fenredex.gy.gy.course.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.utils.VolleyUtils;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixrotra.Constants;
import com.ixrotra.R;
import com.ixrotra.bean.CourseMusic;
import com.synerel.fargao.project.course.adapter.CourseMusicAdapter;

import com.ixrotra.fragment.BaseFragment;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CourseMusicFragment extends BaseFragment {
	/**
	 * Callers put the classify id under this key in the fragment's arguments.
	 */
	public final static String CLASSIFY_ID_KEY = "classifyId";

	private ListView listView;

	private long classifyId;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);

		// Read in onAttach so the id is ready before onCreateView sends the request. The arguments
		// must be set, and a missing key yields 0.
		classifyId = getArguments().getLong(CLASSIFY_ID_KEY, 0);
	}


	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_new_course_music_layout, container,false);

		bindViews(view);

		return view;
	}

	private void bindViews(View view) {
		listView = (ListView) view.findViewById(R.id.listView);

		// The request is posted as soon as the list view is found, so each view creation sends a
		// fresh request.
		requestSubjectList();
	}

	private void requestSubjectList() {
		// For classifyId 12, the URL ends in ?classifyId=12.
		StringRequest getSubjectListRequest = new StringRequest(StringRequest.Method.POST, Constants.USING_LIBRARY + Constants.GET_SUBJECT_LIST_BY_CLASSIFY_ID + "?classifyId=" + classifyId, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				parseSubjectList(response);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				showLoadError();
			}
		});
		VolleyUtils.getQueue(getActivity().getApplicationContext()).add(getSubjectListRequest);
	}

	private void parseSubjectList(String response) {
		try {
			JSONObject json = new JSONObject(response);
			boolean success = json.getBoolean("success");
			if (success) {
				// getJSONArray throws when "result" is missing or not an array; the catch logs it
				// and tells the user.
				JSONArray result = json.getJSONArray("result");
				// The anonymous TypeToken subclass keeps the generic List<CourseMusic> type, so
				// Gson builds CourseMusic elements rather than maps.
				TypeToken<List<CourseMusic>> musicTypeToken = new TypeToken<List<CourseMusic>>() {};
				List<CourseMusic> musicList = new Gson().fromJson(result.toString(), musicTypeToken.getType());
				// A null or empty list leaves the list view without an adapter and shows no
				// message.
				if (musicList == null || musicList.isEmpty()) {
					return;
				}

				listView.setAdapter(new CourseMusicAdapter(getActivity(), musicList));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			showLoadError();
		}
	}

	/**
	 * The context check skips the toast when the fragment is no longer attached by the time the
	 * response or error arrives.
	 */
	private void showLoadError() {
		Context context = getContext();
		if (context != null) {
			Toast.makeText(context, "加载失败", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public String getPageName() {
		return null;
	}

}
