/*
 * Loads the subjects of one classify from the server and lists them, picking the row style by the
 * classify name. onAttach reads the id and name from the arguments. onCreateView finds the list
 * and sends a Volley POST, and the response is checked with org.json and mapped to CourseMusic
 * objects with Gson. When the name is "特色", an inner TAdapter shows the rows, with this fragment
 * as delegate. Otherwise NewCourseMusicAdapter is used, and onResume asks it to update the learn
 * position whenever MainCourseFragment.UPDATE_LEARN_POSITION is not -1.
 */
package com.synerel.fargao.project.course.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.utils.VolleyUtils;
import com.example.gaoyuan.gylibrary.widget.nim.common.adapter.TAdapter;
import com.example.gaoyuan.gylibrary.widget.nim.common.adapter.TAdapterDelegate;
import com.example.gaoyuan.gylibrary.widget.nim.common.adapter.TViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.synerel.fargao.project.course.adapter.NewCourseMusicAdapter;
import com.synerel.fargao.project.main.home.viewholder.HomeFeaturesCourseViewHolder;
import com.ixrotra.Constants;
import com.ixrotra.R;
import com.ixrotra.appliaciton.App;
import com.ixrotra.bean.CourseMusic;
import com.ixrotra.fragment.BaseFragment;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CourseMusicFragment extends BaseFragment implements TAdapterDelegate {
    /**
     * Argument keys read in onAttach.
     */
    public static final String CLASSIFY_ID = "classifyId";
    public static final String CLASSIFY_NAME = "classifyName";
    /**
     * Null until a response for any name other than "特色" has loaded, so onResume checks it before
     * use.
     */
    public NewCourseMusicAdapter newCourseMusicAdapter;
    private ListView listView;
    /**
     * Defaults to 0 when the argument is missing, and is appended to the request URL.
     */
    private long classifyId;
    /**
     * Replaced in onAttach by the argument, or "乐理" if absent. The value selects the adapter and
     * is also passed to NewCourseMusicAdapter.
     */
    public String updateLearnPName = "乐理";

    public String getUpdateLearnPName() {
        return updateLearnPName;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // getArguments() must be non-null. Reading here fills classifyId before onCreateView sends
        // the request.
        Bundle args = getArguments();
        classifyId = args.getLong(CLASSIFY_ID, 0);
        updateLearnPName = args.getString(CLASSIFY_NAME, "乐理");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_course_music_layout, container, false);

        initView(view);

        return view;
    }

    private void initView(View view) {
        listView = (ListView) view.findViewById(R.id.listView);
        queryAllSubject();
    }

    /**
     * 查询所有课目
     */
    private void queryAllSubject() {
        // The id travels in the query string even though the method is POST; for example,
        // classifyId 12 gives a URL ending "?classifyId=12".
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constants.USING_LIBRARY + Constants.GET_SUBJECT_LIST_BY_CLASSIFY_ID + "?classifyId=" + classifyId,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        getSubjectListByClassifyId(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A network failure shows the same load-failure toast that a JSON error
                        // does.
                        showLoadError();
                    }
                });
        // The queue is obtained with the application context, which needs getActivity() to be
        // non-null when the request is sent.
        RequestQueue queue = VolleyUtils.getQueue(getActivity().getApplicationContext());
        queue.add(stringRequest);
    }

    /**
     * 获取课目集合
     *
     * @param response
     */
    private void getSubjectListByClassifyId(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // A missing "success" or "errorCode" throws JSONException, which is logged and reported
            // to the user.
            boolean success = jsonObject.getBoolean("success");
            // errorCode is read on every response, but it is only looked at when the result list
            // comes back null or empty.
            String errorCode = jsonObject.getString("errorCode");
            // When success is false, the method shows nothing and raises no toast.
            if (success) {
                // The result must be a JSON array; any other type throws JSONException and ends in
                // the error toast.
                JSONArray result = jsonObject.getJSONArray("result");
                List<CourseMusic> materialList = new Gson().fromJson(result.toString(), new TypeToken<List<CourseMusic>>() {
                }.getType());
                if (materialList != null && !materialList.isEmpty()) {
                    // The classify name alone chooses between the feature adapter and
                    // NewCourseMusicAdapter.
                    if ("特色".equals(updateLearnPName)){
                        setFeaturesAdapter(materialList);
                    }else {
                        newCourseMusicAdapter = new NewCourseMusicAdapter(getContext(), materialList, updateLearnPName);
                        listView.setAdapter(newCourseMusicAdapter);
                    }

                } else {
                    // With an empty or null list, "1003" leads to App.otherUserLogin and "1004" to
                    // App.notLogin. Any other code leaves the list unchanged.
                    if ("1003".equals(errorCode)) {
                        App.otherUserLogin(getActivity());
                    } else if ("1004".equals(errorCode)) {
                        App.notLogin(getActivity());
                    }
                }
            }


        } catch (JSONException e) {
            e.printStackTrace();
            showLoadError();
        }

    }

    private void showLoadError() {
        // getContext() is null after detach, so the toast is skipped then.
        Context context = getContext();
        if (context != null) {
            Toast.makeText(context, "加载失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the NewCourseMusicAdapter path supports updateLearnPosition; the feature adapter is
        // never asked.
        if (newCourseMusicAdapter!=null&&MainCourseFragment.UPDATE_LEARN_POSITION != -1){
            newCourseMusicAdapter.updateLearnPosition();
        }
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    private void setFeaturesAdapter(List<CourseMusic> materialList) {
        // Passing this fragment as delegate makes viewHolderAtPosition supply
        // HomeFeaturesCourseViewHolder for every row. mContext comes from BaseFragment.
        HomeFeaturesCourseFragmentAdapter adapter = new HomeFeaturesCourseFragmentAdapter(mContext, materialList, this);
        listView.setAdapter(adapter);
    }

    @Override
    public Class<? extends TViewHolder> viewHolderAtPosition(int position) {
        return HomeFeaturesCourseViewHolder.class;
    }

    @Override
    public boolean enabled(int position) {
        return false;
    }

    @Override
    public String getFragmentTitle() {
        // No title is supplied for this fragment.
        return null;
    }

    /**
     * A TAdapter over CourseMusic that adds nothing; its row views come from the delegate's view
     * holder class.
     */
    public class HomeFeaturesCourseFragmentAdapter extends TAdapter<CourseMusic> {

        public HomeFeaturesCourseFragmentAdapter(Context context, List<CourseMusic> data, TAdapterDelegate delegate) {
            super(context, data, delegate);
        }


    }
}
