/*
 * Fetches the art training list and shows it. onActivityCreated finds the ListView, then posts a
 * request with no parameters. A successful response's result array is parsed by Gson into
 * CourseMusic items and handed to an ArtTrainingListAdapter. Network and JSON errors show nothing
 * to the user, and JSON errors are only printed.
 */
package com.fenredex.gy.gy.course.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.utils.VolleyUtils;
import com.android.volley.toolbox.StringRequest;
import com.example.gaoyuan.gylibrary.widget.nim.common.fragment.TFragment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixrotra.Constants;
import com.ixrotra.R;
import com.ixrotra.bean.CourseMusic;
import com.fenredex.gy.gy.course.adapter.ArtTrainingListAdapter;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExaminationOfArtFragment extends TFragment {

	private ListView listView;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_course_music_layout, container, false);


		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// listView must be found before the request goes out, because the response handler sets
		// its adapter.
		findViews();

		loadList();
	}

	private void findViews() {
		listView = (ListView) findView(R.id.listView);
	}

	private void loadList() {
		requestArtTrainingList();
	}

	private void requestArtTrainingList() {
		// Sent as a POST with no query parameters; the endpoint alone selects the list.
		StringRequest getRequest = new StringRequest(StringRequest.Method.POST, Constants.USING_LIBRARY + Constants.GET_ART_TRAINING_LIST, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				parseList(response);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {

			}
		});
		// Relies on getActivity() being non-null, which holds during onActivityCreated.
		VolleyUtils.getQueue(getActivity().getApplicationContext()).add(getRequest);
	}

	private void parseList(String response) {
		try {
			JSONObject json = new JSONObject(response);
			boolean success = json.getBoolean("success");
			if (success) {
				// getJSONArray throws JSONException when "result" is missing or not an array, and
				// the catch below handles it.
				JSONArray result = json.getJSONArray("result");
				// The TypeToken keeps the List<CourseMusic> element type so Gson creates
				// CourseMusic objects.
				TypeToken<List<CourseMusic>> musicTypeToken = new TypeToken<List<CourseMusic>>() {};
				List<CourseMusic> musicList = new Gson().fromJson(result.toString(), musicTypeToken.getType());
				// A null or empty list returns before the adapter is touched, leaving any earlier
				// list content unchanged.
				if (musicList == null || musicList.isEmpty()) {
					return;
				}

				listView.setAdapter(new ArtTrainingListAdapter(getActivity(), musicList));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
