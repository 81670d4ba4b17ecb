/*
 * Requests the art-training list with a Volley POST once the activity is created, and parses the
 * response into CourseMusic objects. findViews runs before initData, so the list view is looked up
 * before the request goes out. Both helpers are private and are only started from
 * onActivityCreated.
 */
package com.synerel.fargao.project.course.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.utils.VolleyUtils;
import com.example.gaoyuan.gylibrary.widget.nim.common.fragment.TFragment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixrotra.Constants;
import com.ixrotra.R;
import com.ixrotra.bean.CourseMusic;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExaminationOfArtFragment extends TFragment {
    private ListView listView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only inflates here; the list view is looked up later through findView in
        // onActivityCreated.
        View view = inflater.inflate(R.layout.fragment_course_music_layout, container, false);
        return view;

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Calling super first lets the view be in place before findViews looks up the list.
        super.onActivityCreated(savedInstanceState);
        findViews();
        initData();
    }

    private void findViews() {
        listView = (ListView) findView(R.id.listView);
    }

    private void initData() {
        getArtTrainingList();
    }

    /**
     * 功能描述：艺考培训
     */
    private void getArtTrainingList() {
        // The URL is the base constant plus the art-training path, with no parameters and no body.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constants.USING_LIBRARY + Constants.GET_ART_TRAINING_LIST,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        getArtTrainingList(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                });
        // getActivity() is dereferenced here, which holds because the request is only sent from
        // onActivityCreated.
        RequestQueue queue = VolleyUtils.getQueue(getActivity().getApplicationContext());
        queue.add(stringRequest);
    }

    /**
     * This overload takes the response text, while the no-argument method of the same name sends
     * the request. A missing "success" key throws JSONException, which is printed and goes no
     * further.
     */
    private void getArtTrainingList(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            boolean success = jsonObject.getBoolean("success");
            if (success) {
                JSONArray result = jsonObject.getJSONArray("result");
                // The TypeToken keeps the generic element type, so Gson builds a List of
                // CourseMusic from the array's JSON text.
                List<CourseMusic> materialList = new Gson().fromJson(result.toString(), new TypeToken<List<CourseMusic>>() {
                }.getType());
                if (materialList != null && !materialList.isEmpty()) {

                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
