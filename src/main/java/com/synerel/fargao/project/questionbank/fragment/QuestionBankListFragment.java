/*
 * Shows subjects in a RecyclerView with pull-to-refresh and paged load-more, fetching JSON from
 * the showPackage/queryAllSubject endpoint with OkHttpUtils. onCreateView sets up the views and
 * sends the first request; the response is posted through handler to initRecycleView, which builds
 * the adapter, routes item clicks and installs the load-more listener. onRefresh and the load-more
 * listener each wait delayMillis and then post to the same endpoint. They share list, page and
 * questionBankListAdapter: refresh replaces the data and resets page to 0, while load-more raises
 * page and appends the returned items.
 */
package com.synerel.fargao.project.questionbank.fragment;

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
import com.synerel.fargao.project.course.activity.NewCourseDetailActivity;
import com.synerel.fargao.project.musicbase.util.JsonUtil;
import com.synerel.fargao.project.questionbank.activity.QuestionChallengeListActivity;
import com.synerel.fargao.project.questionbank.adapter.QuestionBankListAdapter;
import com.synerel.fargao.project.questionbank.bean.QuestionBankListBean;
import com.synerel.fargao.project.wegit.ui.TCFragment;
import com.synerel.fargao.project.widget.RecycleViewDivider;
import com.ixrotra.Constants;
import com.ixrotra.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class QuestionBankListFragment extends TCFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Pause in milliseconds before each refresh or load-more request is sent; 2000 means a two
     * second wait.
     */
    private int delayMillis = 2000;

    private QuestionBankListAdapter questionBankListAdapter;

    /**
     * Upper bound compared with mCurrentCounter in the load-more listener; at or above it the
     * adapter is told there is no next page.
     */
    private static final int TOTAL_COUNTER = 18;

    private int mCurrentCounter = 0;

    /**
     * Network responses for the first load are posted through this handler before they touch the
     * views.
     */
    private Handler handler = new Handler();

    /**
     * Data that item clicks index into; the first load and each successful refresh replace it.
     */
    private List<QuestionBankListBean.ResultBean> list;

    //--加载更多--------------------------
    private List<QuestionBankListBean.ResultBean> listMore;
    /**
     * Number of the last page requested. The first load counts as page 0, each load-more raises it
     * by one, and refresh resets it to 0; after two successful load-mores it is 2, so the next
     * request asks for page=3.
     */
    private int page = 0;

    /**
     * Builds the fragment with an empty argument bundle.
     */
    public static QuestionBankListFragment newInstance() {
        Bundle bundle = new Bundle();
        QuestionBankListFragment homeFragment = new QuestionBankListFragment();
        homeFragment.setArguments(bundle);
        return homeFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_question_bank_list, container, false);
        ButterKnife.bind(this, view);

        swipeRefreshLayout.setColorSchemeResources(R.color.red, R.color.green, R.color.purple, R.color.yellow);
        // Pulling the list down calls onRefresh on this fragment.
        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL));

        //后台获取数据
        OkHttpUtils.post().url(Constants.USING_LIBRARY + "showPackage/queryAllSubject")
                .build()
                .execute(new Callback<String>() {
                    @Override
                    public String parseNetworkResponse(Response response) throws Exception {
                        // The raw body is read as a string and handed to onResponse unparsed.
                        return response.body().string();
                    }

                    // A failed first load does nothing, so the list stays empty until a refresh
                    // succeeds.
                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(Call call, final String resp) {
                        // The response string is posted through handler, so initRecycleView runs
                        // on the handler's thread.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                initRecycleView(resp);
                            }
                        });
                    }
                });

        return view;
    }

    private void initRecycleView(String resp) {

        // Parses the JSON; an errorCode of "0" counts as success and anything else shows a toast.
        // A successful but empty result leaves no adapter set.
        QuestionBankListBean bean = JsonUtil.jsonToBean(resp, QuestionBankListBean.class);
        if (bean.getErrorCode().equals("0")) {
            list = bean.getResult();

            if (list != null && list.size() > 0) {
                questionBankListAdapter = new QuestionBankListAdapter(getActivity(), R.layout.item_question_bank_list, list);
                questionBankListAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
                recyclerView.setAdapter(questionBankListAdapter);
                questionBankListAdapter.openLoadMore(1, true);
                questionBankListAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
                    @Override
                    public void onItemClick(View view, int i) {
                        // The click position indexes list directly, so list must hold the same
                        // items in the same order as the adapter.
                        QuestionBankListBean.ResultBean resultBean = list.get(i);
                        // An id of 0 is ignored. Id 15 opens the course detail screen with a fixed
                        // id and title. Any other id opens the challenge list with the id as a
                        // string, an empty second argument and the item's PName.
                        if (resultBean.getId() != 0) {
                            if (15 == resultBean.getId()) {
                                NewCourseDetailActivity.start(getActivity(), 37L, "法国视唱");
                            } else {
                                QuestionChallengeListActivity.start(getActivity(), String.valueOf(resultBean.getId()), "", resultBean.getPName());
                            }
                        }
                    }
                });

                // The load-more listener is installed only after the adapter exists, because it
                // calls questionBankListAdapter directly.
                LoadMore();
            }
        } else {
            Toast.makeText(getActivity(), "解析错误", Toast.LENGTH_SHORT).show();
        }
    }

    private void LoadMore() {
        //--加载更多-----------
        questionBankListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // When the counter has reached TOTAL_COUNTER, isNextLoad(false) stops further
                // loading. Otherwise the next page is fetched after delayMillis.
                if (mCurrentCounter >= TOTAL_COUNTER) {
                    //数据全部加载完毕
                    questionBankListAdapter.isNextLoad(false);
                } else {
                    //请求下一页数据
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            // The page advances before the request and steps back when the
                            // call fails.
                            page = page + 1;
                            // The page number goes in the query string; the first load-more after
                            // the initial load asks for page=1.
                            OkHttpUtils.post().url(Constants.USING_LIBRARY + "showPackage/queryAllSubject?page=" + page)
                                    .build()
                                    .execute(new Callback<String>() {
                                        @Override
                                        public String parseNetworkResponse(Response response) throws Exception {
                                            return response.body().string();
                                        }

                                        @Override
                                        public void onError(Call call, Exception e) {
                                            // Stepping page back means the next attempt asks for
                                            // the same page again; a failed request for page 1
                                            // returns page to 0.
                                            page = page - 1;
                                            questionBankListAdapter.isNextLoad(false);
                                            Toast.makeText(getActivity(), "网络不好或解析错误", Toast.LENGTH_SHORT).show();
                                        }

                                        @Override
                                        public void onResponse(Call call, String s) {
                                            // A non-empty result is appended and loading stays
                                            // enabled; an empty result ends paging with a toast.
                                            QuestionBankListBean bean = JsonUtil.jsonToBean(s, QuestionBankListBean.class);
                                            if (bean.getErrorCode().equals("0")) {
                                                listMore = bean.getResult();
                                                if (listMore != null && listMore.size() > 0) {
                                                    questionBankListAdapter.addData(listMore);
                                                    questionBankListAdapter.isNextLoad(true);
                                                } else {
                                                    questionBankListAdapter.isNextLoad(false);
                                                    Toast.makeText(getActivity(), "没有更多数据", Toast.LENGTH_SHORT).show();
                                                }
                                            } else {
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
        // Refresh always asks for page 0 after the same delayMillis wait, whatever page currently
        // holds.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                OkHttpUtils.post().url(Constants.USING_LIBRARY + "showPackage/queryAllSubject?page=0")
                        .build()
                        .execute(new Callback<String>() {
                            @Override
                            public String parseNetworkResponse(Response response) throws Exception {
                                return response.body().string();
                            }

                            @Override
                            public void onError(Call call, Exception e) {
                                // The spinner is stopped in both callbacks, so it ends whether the
                                // call fails or returns.
                                swipeRefreshLayout.setRefreshing(false);
                                Toast.makeText(getActivity(), "网络不好或解析错误", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onResponse(Call call, String s) {
                                swipeRefreshLayout.setRefreshing(false);
                                QuestionBankListBean bean = JsonUtil.jsonToBean(s, QuestionBankListBean.class);
                                if (bean.getErrorCode().equals("0")) {
                                    list = bean.getResult();
                                    if (list != null && list.size() > 0) {
                                        // If refresh runs before any adapter exists, it builds
                                        // one the same way as the first load.
                                        if (questionBankListAdapter == null) {
                                            // The same response string is parsed again there,
                                            // which also sets up item clicks and load-more.
                                            initRecycleView(s);
                                        } else {
                                            // Replaces the adapter's contents with the first page,
                                            // and resetting page makes the next load-more ask for
                                            // page 1.
                                            questionBankListAdapter.setNewData(list);

                                            page = 0;
                                        }
                                    }
                                } else {
                                    Toast.makeText(getActivity(), "解析错误", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
            }
        }, delayMillis);
    }
}
