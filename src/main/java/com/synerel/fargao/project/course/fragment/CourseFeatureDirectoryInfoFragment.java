/*
 * Shows a pull-to-refresh list of course packages for one subject classify id. newInstance puts
 * the id in the arguments. onCreateView binds the views, sets up the refresh layout and a linear
 * list, and then posts a request with that id. The response string is passed to the handler's
 * thread and parsed; when the error code is "0" and the package list is not empty, it is shown
 * through a new adapter with a load animation and load-more turned on. Showing the group popup
 * under a view does nothing while that popup is null.
 */
package com.synerel.fargao.project.course.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.synerel.fargao.project.artexam.util.Constant;
import com.synerel.fargao.project.course.adapter.CourseFeatureDirectoryInfoAdapter;
import com.synerel.fargao.project.course.bean.CourseDetailInfoBean;
import com.synerel.fargao.project.course.dialog.CourseInfoListGroupPopupWindow;
import com.synerel.fargao.project.musicbase.util.JsonUtil;
import com.synerel.fargao.project.wegit.net.RequestAdapter;
import com.synerel.fargao.project.wegit.ui.TCFragment;
import com.ixrotra.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class CourseFeatureDirectoryInfoFragment extends TCFragment implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    private int delayMillis = 2000;
    private int mCurrentCounter = 0;
    private static final int TOTAL_COUNTER = 18;//总数
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private Handler handler = new Handler();
    private String mSubjectClassifyId;
    private List<CourseDetailInfoBean.ResultBean.NewPackageDtoListBean> list;
    private CourseInfoListGroupPopupWindow courseInfoListGroupPopupWindow;
    private CourseFeatureDirectoryInfoAdapter courseDetailInfoAdapter;
    private int page = 0;
    private String url_develop = "http://developer.host.example/api/showPackage/getVideoHome";
    private int mLevelId;
    private int mSubjectId;

    //保证创建fragment使用这种方式。
    public static CourseFeatureDirectoryInfoFragment newInstance(String subjectClassifyId) {
        Bundle args = new Bundle();
        args.putString("subjectClassifyId", subjectClassifyId);
        CourseFeatureDirectoryInfoFragment fragment = new CourseFeatureDirectoryInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing container with attachToRoot false gives the view correct layout params and
        // leaves adding it to the fragment manager.
        View inflate = inflater.inflate(R.layout.fragment_course_feature_directory_info, container, false);
        ButterKnife.bind(this, inflate);
        // The refresh spinner cycles through these four colours.
        swipeRefreshLayout.setColorSchemeResources(R.color.red, R.color.green, R.color.purple, R.color.yellow);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        swipeRefreshLayout.setOnRefreshListener(this);
        // Defaults to an empty string when the key is absent, so the request still sends the
        // parameter.
        mSubjectClassifyId = getArguments().getString("subjectClassifyId", "");
        /**
         * 请求服务器数据
         */
        OkHttpUtils
                .post()
                .url(Constant.ART_EXAM_COURSE_DETAIL_INFO + RequestAdapter.getForMyParams())
                .addParams("subjectClassifyId", mSubjectClassifyId)
                .build()
                .execute(new Callback<String>() {
                    @Override
                    public String parseNetworkResponse(Response response) throws Exception {
                        return response.body().string();
                    }

                    @Override
                    public void onResponse(Call call, final String resp) {
                        // Parsing and view updates go through handler so they run on the thread
                        // that created it.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                initRecycleView(resp);
                            }
                        });
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // The activity can be gone by the time the failure arrives, so the
                                // toast is skipped when there is no activity to show it.
                                if (getActivity() != null) {
                                    Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }
                });
        return inflate;
    }

    private void initRecycleView(String resp) {
        // Any error code other than "0" shows a parse-error toast, and a null or empty package
        // list leaves the RecyclerView without an adapter.
        final CourseDetailInfoBean courseDetailInfoBean = JsonUtil.jsonToBean(resp, CourseDetailInfoBean.class);
        String errorCode = courseDetailInfoBean.getErrorCode();
        if (errorCode.equals("0")) {
            CourseDetailInfoBean.ResultBean result = courseDetailInfoBean.getResult();
            list = result.getNewPackageDtoList();
            if (list != null && list.size() > 0) {
                courseDetailInfoAdapter = new CourseFeatureDirectoryInfoAdapter(getActivity(), R.layout.item_course_feature_directory_info, list);
                courseDetailInfoAdapter.openLoadAnimation(2);
                recyclerView.setAdapter(courseDetailInfoAdapter);
                courseDetailInfoAdapter.openLoadMore(1, true);
                courseDetailInfoAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // position indexes list directly, because the adapter was built from the
                        // same list object.
                        final CourseDetailInfoBean.ResultBean.NewPackageDtoListBean newPackageDtoList = list.get(position);
                    }
                });

            }
        } else {
            Toast.makeText(getActivity(), "解析错误", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * 下拉弹窗
     *
     * @param view
     */
    public void showPopupWindow(View view) {
        // The popup drops down only once it has been assigned; while it is null the call does
        // nothing.
        if (courseInfoListGroupPopupWindow != null) {
            courseInfoListGroupPopupWindow.showAsDropDown(view);
        }
    }

    @Override
    public void onRefresh() {

    }
}
