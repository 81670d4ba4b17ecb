/*
 * Loads a list of art training courses from the server and shows it, and reloads it whenever an
 * ArtTrainingListFragmentEvent is posted on the RxBus. onActivityCreated finds the list view and
 * then calls initData, which posts the request on the application-wide Volley queue. The reply
 * goes to the String overload of getArtTrainingList, which builds a new adapter only for a
 * non-empty result. Network errors and failed replies leave whatever the list already shows.
 */
package com.ixrotra.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.utils.VolleyUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.synerel.fargao.project.course.adapter.CourseMusicAdapter;
import com.synerel.fargao.project.course.event.ArtTrainingListFragmentEvent;
import com.synerel.fargao.project.wegit.ui.TCFragment;
import com.ixrotra.Constants;
import com.ixrotra.R;
import com.ixrotra.bean.CourseMusic;
import com.ixrotra.utils.rx.RxBus;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 艺术集训的 fragment
 */

public class ArtTrainingListFragment extends TCFragment {

    /**
     * Found in onActivityCreated; it must be set before any reply arrives, since the reply handler
     * uses it.
     */
    private ListView listView;
    private CourseMusicAdapter courseMusicAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_course_music_layout, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The lookup comes first so that listView is ready when the reply comes back.
        findViews();
        initData();
    }

    private void findViews() {
        listView = findView(R.id.lv_course_listView);
    }

    /**
     * Also the reload entry point for bus events.
     */
    private void initData() {
        getArtTrainingList();
    }

    /**
     * 获取课程列表
     */
    private void getArtTrainingList() {
        // The no-argument overload sends the request; the overload taking the reply string handles
        // it.
        StringRequest request = new StringRequest(Request.Method.POST, Constants.USING_LIBRARY + Constants.GET_ART_TRAINING_LIST, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                getArtTrainingList(s);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        });
        // getActivity() is dereferenced here, so this runs only while the fragment is attached.
        VolleyUtils.getQueue(getActivity().getApplicationContext()).add(request);
    }

    /**
     * 处理获取的课程列表
     */
    private void getArtTrainingList(String jsonStr) {
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            boolean success = jsonObject.getBoolean("success");
            if (success) {
                JSONArray jsonArray = jsonObject.getJSONArray("result");
                TypeToken<List<CourseMusic>> typeToken = new TypeToken<List<CourseMusic>>() {
                };
                List<CourseMusic> courseMusicList = new Gson().fromJson(jsonArray.toString(), typeToken.getType());
                // An empty or missing result keeps the previous adapter, so a reload that returns
                // nothing does not clear the screen.
                if (courseMusicList != null && !courseMusicList.isEmpty()) {
                    // A new adapter is built for each non-empty reply and replaces the old one on
                    // the list view.
                    courseMusicAdapter = new CourseMusicAdapter(getContext(), courseMusicList, "艺考集训");
                    listView.setAdapter(courseMusicAdapter);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected Subscription subscribeEvents() {
        // Events are observed on the main thread, so the reload starts there; other event types on
        // the bus are ignored.
        return RxBus.getInstance().toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        if (o instanceof ArtTrainingListFragmentEvent) {
                            onArtTrainingListFragmentEvent((ArtTrainingListFragmentEvent) o);
                        }
                    }
                })
                .subscribe(RxBus.defaultSubscriber());
    }

    /**
     * The event's content is not used; it only triggers a full reload.
     */
    private void onArtTrainingListFragmentEvent(ArtTrainingListFragmentEvent courseMusicChangeEvent) {
        initData();
    }
}
