/*
 * Lists course classifications from the video-home endpoint in a RecyclerView with
 * pull-to-refresh, paged load-more and a filter popup. onCreateView sends an unpaged first request
 * whose reply goes to initRecycleView, which builds the adapter, the click handler, the popup's
 * filter callback and the load-more listener. The shared fields page, mFiltered, mSubjectId and
 * mLevelId tie these paths together. A filter choice sets them and reloads through
 * initRecycleView, load-more reads them to build the next page request, and a successful refresh
 * resets them to the unfiltered first page. The list field holds the items the adapter was last
 * given, and clicks look up the tapped entry there.
 */
package com.synerel.fargao.project.course.activity;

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
import com.synerel.fargao.project.course.adapter.CourseInfoAdapter;
import com.synerel.fargao.project.course.bean.CourseInfoBean;
import com.synerel.fargao.project.course.dialog.CourseInfoListGroupPopupWindow;
import com.synerel.fargao.project.musicbase.util.JsonUtil;
import com.synerel.fargao.project.wegit.ui.TCFragment;
import com.ixrotra.Constants;
import com.ixrotra.R;
import com.ixrotra.appliaciton.App;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.RequestBuilder;
import com.zhy.http.okhttp.callback.Callback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class CourseInfoListFragment extends TCFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Delay applied before each load-more request and each refresh request is sent.
     */
    private int delayMillis = 2000;

    private static final int TOTAL_COUNTER = 18;
    private int mCurrentCounter = 0;

    private CourseInfoAdapter courseInfoAdapter;

    private List<CourseInfoBean.ResultBean.SubjectClassifyListBean> list;

    private List<CourseInfoBean.ResultBean.SubjectClassifyListBean> listMore;

    private Handler handler = new Handler();

    /**
     * Index of the last page requested. The first load, a filter choice and a successful refresh
     * all count as page 0, so the next load-more asks for page 1.
     */
    private int page = 0;

    private String url_develop = "http://developer.example/api/showPackage/getVideoHome";

    /**
     * Created from the first non-empty reply only, so its filter choices come from that reply's
     * result.
     */
    private CourseInfoListGroupPopupWindow courseInfoListGroupPopupWindow;

    private int mSubjectId;

    private int mLevelId;

    /**
     * When true, load-more requests repeat the chosen mSubjectId and mLevelId; a filter choice
     * sets it and a successful refresh clears it.
     */
    private boolean mFiltered;


    public static CourseInfoListFragment newInstance() {

        // No arguments are stored; the empty bundle just makes getArguments return a bundle rather
        // than nothing.
        Bundle args = new Bundle();

        CourseInfoListFragment fragment = new CourseInfoListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_course_info, container, false);
        ButterKnife.bind(this, view);

        swipeRefreshLayout.setColorSchemeResources(R.color.red, R.color.green, R.color.purple, R.color.yellow);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        swipeRefreshLayout.setOnRefreshListener(this);

        // The first load sends no page or filter parameters. The body is read to a string in
        // parseNetworkResponse, and the result is posted through handler so initRecycleView runs
        // on the thread that created handler.
        OkHttpUtils.post()
                .url(Constants.USING_LIBRARY + "showPackage/getVideoHome")
                .build()
                .execute(new Callback<String>() {

                    @Override
                    public String parseNetworkResponse(Response response) throws Exception {
                        return response.body().string();
                    }

                    @Override
                    public void onResponse(Call call, final String resp) {

                        handler.post(new Runnable() {
                            @Override
                            public void run() {

                                initRecycleView(resp);

                            }
                        });
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        // The fragment may already be detached, in which case no toast is shown.
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), "网络不好或解析错误", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

        return view;
    }

    private void initRecycleView(String resp) {
        CourseInfoBean courseInfoBean = JsonUtil.jsonToBean(resp, CourseInfoBean.class);
        String errorCode = courseInfoBean.getErrorCode();
        // Only error code 0 counts as success; 1003 sends the user to App.otherUserLogin and
        // anything else shows a parse-error toast.
        if (errorCode.equals("0")) {
            List<CourseInfoBean.ResultBean.SubjectClassifyListBean> newList = courseInfoBean.getResult().getSubjectClassifyList();

            // An empty or missing list leaves whatever adapter is already attached untouched.
            if (newList != null && newList.size() > 0) {
                list = newList;
                // A new adapter is built on every successful call, including filter replies. The
                // click, popup and load-more hooks below are therefore attached afresh to each new
                // adapter.
                courseInfoAdapter = new CourseInfoAdapter(getActivity(), R.layout.item_course_info, list);
                courseInfoAdapter.openLoadAnimation(2);
                recyclerView.setAdapter(courseInfoAdapter);
                courseInfoAdapter.openLoadMore(1, true);

                courseInfoAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
                    @Override
                    public void onItemClick(View view, int i) {
                        // The index is taken from the field list, which is reassigned whenever
                        // a refresh or filter response replaces the shown items.
                        CourseInfoBean.ResultBean.SubjectClassifyListBean subjectClassifyListBean = list.get(i);
                        long id = subjectClassifyListBean.getId();
                        // An id of 0 is ignored; any other id is passed on as a string.
                        if (id != 0) {
                            FeaturesCourseDetailActivity.start(getActivity(), id + "");
                        }
                    }
                });

                if (courseInfoListGroupPopupWindow == null) {
                    courseInfoListGroupPopupWindow = new CourseInfoListGroupPopupWindow(getActivity(), courseInfoBean.getResult());
                }

                // Replaced on every call. Choosing a filter stores the choice, resets page to 0
                // and reloads with subjectId and levelId sent as form parameters.
                courseInfoListGroupPopupWindow.setScreenCompleteListener(new CourseInfoListGroupPopupWindow.ScreenCompleteListener() {
                    @Override
                    public void screenComplete(int subjectId, int levelId) {
                        mSubjectId = subjectId;
                        mLevelId = levelId;
                        mFiltered = true;
                        page = 0;

                        // The filtered reply goes back into initRecycleView, which rebuilds the
                        // adapter around the filtered list. On failure nothing is shown, but the
                        // filter fields set above stay changed, so later load-more pages use the
                        // new filter.
                        OkHttpUtils.post()
                                .url(Constants.USING_LIBRARY + "showPackage/getVideoHome")
                                .addParams("subjectId", mSubjectId + "")
                                .addParams("levelId", mLevelId + "")
                                .build()
                                .execute(new Callback<String>() {

                                    @Override
                                    public String parseNetworkResponse(Response response) throws Exception {
                                        return response.body().string();
                                    }

                                    @Override
                                    public void onResponse(Call call, final String resp) {

                                        handler.post(new Runnable() {
                                            @Override
                                            public void run() {

                                                initRecycleView(resp);

                                            }
                                        });
                                    }

                                    @Override
                                    public void onError(Call call, Exception e) {
                                    }
                                });

                    }
                });

                // Hooks load-more onto the adapter just created.
                LoadMore();
            }
        } else {

            if ("1003".equals(errorCode)) {
                App.otherUserLogin(getActivity());
            } else {
                Toast.makeText(getActivity(), "解析错误", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void LoadMore() {
        //设置加载更多
        courseInfoAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Once mCurrentCounter reaches TOTAL_COUNTER, load-more is switched off without
                // sending a request.
                if (mCurrentCounter >= TOTAL_COUNTER) {
                    courseInfoAdapter.isNextLoad(false);
                } else {

                    //数据请求逻辑
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // page is incremented before the request is sent and is stepped back
                            // if that request fails.
                            page = page + 1;
                            RequestBuilder builder = OkHttpUtils.post();
                            // page goes in the query string while filter values go as form
                            // parameters. Example: after a filter choice page is 0, so the next
                            // load-more sends page=1 along with subjectId and levelId.
                            builder.url(Constants.USING_LIBRARY + "showPackage/getVideoHome?page=" + page);
                            if (mFiltered) {
                                builder.addParams("subjectId", mSubjectId + "");
                                builder.addParams("levelId", mLevelId + "");
                            }
                            builder.build()
                                    .execute(new Callback<String>() {
                                        @Override
                                        public String parseNetworkResponse(Response response) throws Exception {

                                            return response.body().string();
                                        }

                                        @Override
                                        public void onResponse(Call call, String s) {
                                            // Drops the reply if the fragment has left its
                                            // activity, before any toast or adapter work.
                                            if (getActivity() == null) {
                                                return;
                                            }

                                            CourseInfoBean courseInfoBean = JsonUtil.jsonToBean(s, CourseInfoBean.class);
                                            String errorCode = courseInfoBean.getErrorCode();
                                            if (errorCode.equals("0")) {

                                                listMore = courseInfoBean.getResult().getSubjectClassifyList();

                                                if (listMore != null && listMore.size() > 0) {

                                                    // The new page is appended after the items already
                                                    // shown, and load-more stays enabled.
                                                    courseInfoAdapter.addData(listMore);
                                                    courseInfoAdapter.isNextLoad(true);
                                                } else {
                                                    // An empty page turns load-more off and tells the
                                                    // user there is no more data.
                                                    courseInfoAdapter.isNextLoad(false);
                                                    Toast.makeText(getActivity(), "没有更多数据", Toast.LENGTH_SHORT).show();
                                                }


                                            } else {

                                                // With a non-zero error code page keeps its
                                                // increased value, and the load-more state is left
                                                // as it was.
                                                Toast.makeText(getActivity(), "网络不好或解析错误", Toast.LENGTH_SHORT).show();
                                            }

                                        }

                                        @Override
                                        public void onError(Call call, Exception e) {
                                            page = page - 1;
                                            // Load-more is also turned off for this adapter.
                                            courseInfoAdapter.isNextLoad(false);
                                            if (getActivity() != null) {
                                                Toast.makeText(getActivity(), "网络不好或解析错误", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    });

                        }
                    }, delayMillis);
                }
            }
        });
    }

    @Override
    public void onRefresh() {

        //刷新重新加载第一页数据
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                // Refresh asks for page 0 with no filter parameters, so an active filter does not
                // carry into the refreshed list.
                OkHttpUtils.post()
                        .url(Constants.USING_LIBRARY + "showPackage/getVideoHome?page=0")
                        .build()
                        .execute(new Callback<String>() {

                            @Override
                            public String parseNetworkResponse(Response response) throws Exception {
                                return response.body().string();
                            }

                            @Override
                            public void onResponse(Call call, String s) {
                                // The spinner is stopped before parsing, so it ends on every
                                // reply, whether full, empty or an error code.
                                swipeRefreshLayout.setRefreshing(false);
                                CourseInfoBean courseInfoBean = JsonUtil.jsonToBean(s, CourseInfoBean.class);

                                String errorCode = courseInfoBean.getErrorCode();
                                if (errorCode.equals("0")) {

                                    List<CourseInfoBean.ResultBean.SubjectClassifyListBean> newList = courseInfoBean.getResult().getSubjectClassifyList();

                                    if (newList != null && newList.size() > 0) {
                                        // If no adapter exists yet because the first load failed
                                        // or was empty, the full setup path runs on this same
                                        // reply string.
                                        if (courseInfoAdapter == null) {
                                            initRecycleView(s);

                                        } else {
                                            // Replaces the shown data and resets paging and the
                                            // filter flag, so the next load-more asks for page 1
                                            // unfiltered.
                                            list = newList;
                                            courseInfoAdapter.setNewData(list);
                                            page = 0;
                                            mFiltered = false;

                                        }
                                    }

                                } else {

                                    // Unlike initRecycleView, this path gives error code 1003 only
                                    // the toast.
                                    Toast.makeText(getActivity(), "解析错误", Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onError(Call call, Exception e) {
                                swipeRefreshLayout.setRefreshing(false);
                                if (getActivity() != null) {
                                    Toast.makeText(getActivity(), "网络不好或解析错误", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
            }
        }, delayMillis);
    }

    /**
     * Does nothing until a successful, non-empty first load has created the popup.
     */
    public void showPopupWindow(View parent) {
        if (courseInfoListGroupPopupWindow != null)
            courseInfoListGroupPopupWindow.showAsDropDown(parent);
    }
}
