/*
 * Shows the exam home screen: a pull-to-refresh list of course rows, with a header row of four
 * image shortcuts and a history button. The same home request is sent from three places: once when
 * the view is built, again two seconds after a pull-down, and whenever the registered broadcast
 * arrives. Each response with error code "0" updates the shared fields list and questionBankList,
 * the adapter and the header images. The receiver is registered in onCreate and unregistered in
 * onDestroy. The share icon opens a share panel filled from four stored preference strings.
 */
package com.synerel.fargao.project.artexam.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.squareup.picasso.Picasso;
import com.umeng.socialize.media.UMImage;
import com.synerel.fargao.project.artexam.activity.CourseDetailActivity;
import com.synerel.fargao.project.artexam.adapter.ArtExamHomeAdapter;
import com.synerel.fargao.project.artexam.bean.ArtExamHomeBean;
import com.synerel.fargao.project.artexam.util.Constant;
import com.synerel.fargao.project.course.activity.NewCourseDetailActivity;
import com.synerel.fargao.project.main.home.MainActivity;
import com.synerel.fargao.project.mine.HistoryRecord.activity.HistoryRecordActivity;
import com.synerel.fargao.project.musicbase.util.JsonUtil;
import com.synerel.fargao.project.questionbank.activity.QuestionChallengeListActivity;
import com.synerel.fargao.project.wegit.net.RequestAdapter;
import com.synerel.fargao.project.wegit.ui.TCFragment;
import com.synerel.fargao.project.wegit.util.SharedPreferenceUtil;
import com.ixrotra.R;
import com.ixrotra.activity.LoginActivity;
import com.ixrotra.appliaciton.App;
import com.ixrotra.utils.share.UMShare;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Function:艺考首页
 */

public class ArtExamFragment extends TCFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Filled by the binding class when onCreateView calls ButterKnife.bind, and set back to null
     * by that class's unbind.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.iv_share)
    ImageView ivShare;

    /**
     * Wait in milliseconds between a pull-down and the refresh request in onRefresh. With 2000,
     * the spinner shows for at least two seconds before any data can arrive.
     */
    private int delayMillis = 2000;
    /**
     * Created when initRecycleView receives course rows. The refresh and broadcast paths create it
     * only if it is still null; otherwise they reuse it through setNewData.
     */
    private ArtExamHomeAdapter artExamHomeAdapter;
    /**
     * Header row inflated in onCreateView and attached to the adapter only by initRecycleView. Its
     * four image views are filled from questionBankList entries 0 to 3.
     */
    private View headView;
    private ImageView ivMusicTheory;
    private ImageView ivEarTraining;
    private ImageView ivSightSing;
    private ImageView ivFranceSightSing;
    private ImageView ivHistoryRecord;
    //数据
    private List<ArtExamHomeBean.ResultBean.SubjectClassifyListDtosBean> list;
    //题库集合
    private List<ArtExamHomeBean.ResultBean.ClassifyListBean> questionBankList;
    private RecyclerView rvQuestionBank;
    //广播接收者
    private UpdateArtExamCourseListReceiver updateArtExamCourseListReceiver;
    /**
     * Bound to the looper of the thread that constructs the fragment, so the Runnable posted by
     * the first request runs there. handleMessage ignores messages; only post is used.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        }
    };

    /**
     * Builds the fragment with an empty arguments bundle; nothing in this class reads arguments.
     */
    public static ArtExamFragment newInstance() {
        Bundle args = new Bundle();
        ArtExamFragment fragment = new ArtExamFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(
            @Nullable
                    Bundle savedInstanceState) {
        // Registers the course-list receiver against the host activity, so it is live from before
        // the view exists until onDestroy unregisters it.
        super.onCreate(savedInstanceState);
        //注册广播
        registerBroadcastDailyTask(getActivity());
    }

    /**
     * Inflates the layout, binds the annotated fields, sets up pull-to-refresh, prepares the
     * header view and starts the first home request. The list stays empty until initRecycleView
     * handles that response.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup
            container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_art_exam, container, false);
        ButterKnife.bind(this, view);
        //设置下拉刷新界面
        swipeRefreshLayout.setColorSchemeResources(R.color.red, R.color.green, R.color.purple, R.color.yellow);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        //实现下拉刷新的监听器
        swipeRefreshLayout.setOnRefreshListener(this);
        // Inflated with no parent because it is added to the adapter as a header later, not to
        // this view hierarchy now.
        headView = getActivity().getLayoutInflater().inflate(R.layout.layout_art_exam_home_head, null);
        //头布局
        ivMusicTheory = (ImageView) headView.findViewById(R.id.iv_music_theory);
        ivEarTraining = (ImageView) headView.findViewById(R.id.iv_ear_training);
        ivSightSing = (ImageView) headView.findViewById(R.id.iv_sight_sing);
        ivFranceSightSing = (ImageView) headView.findViewById(R.id.iv_france_sight_sing);
        //历史记录
        ivHistoryRecord = (ImageView) headView.findViewById(R.id.iv_history_record);
        //历史记录界面
        ivHistoryRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the history button gets its listener here; the four shortcut images get
                // theirs once the question-bank list arrives.
                HistoryRecordActivity.start(mContext);
            }
        });
        //根据url得到客户端
        OkHttpUtils
                .post()
                .url(Constant.ART_EXAM_HOME + RequestAdapter.getForMyParams())
                .build()
                .execute(new Callback<String>() {
                    // Reads the whole response body as one string, which is the value onResponse
                    // receives.
                    @Override
                    public String parseNetworkResponse(Response response) throws Exception {
                        String resp = response.body().string();
                        return resp;
                    }

                    // On failure nothing is shown, and the list stays empty until a refresh or a
                    // broadcast brings a successful response.
                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    // Hands parsing and view updates to the field handler, so they run on its
                    // looper thread.
                    @Override
                    public void onResponse(Call call, final String resp) {
                        //初始化

                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                //处理数据
                                initRecycleView(resp);
                            }
                        });
                    }
                });
        return view;
    }

    /**
     * 处理数据
     *
     * @param resp
     */
    private void initRecycleView(String resp) {
        // Parses the response into the bean, then branches on its error code. "0" fills the header
        // shortcuts and builds the course adapter; "1003" opens the login screen with a loginOther
        // extra; any other code shows a parse-error toast. Example: code "0" with five classify
        // entries and no course rows sets the header images but leaves the list without an
        // adapter.
        ArtExamHomeBean artExamHomeBean = JsonUtil.jsonToBean(resp, ArtExamHomeBean.class);
        String errorCode = artExamHomeBean.getErrorCode();
        if (errorCode.equals("0")) {
            //数据
            list = artExamHomeBean.getResult().getSubjectClassifyListDtos();
            //题库
            questionBankList = artExamHomeBean.getResult().getClassifyList();

            // Needs at least four classify entries because indices 0 to 3 are read. With three or
            // fewer, the header images and their click listeners stay as they were.
            if (questionBankList != null && questionBankList.size() > 3) {
                Picasso.with(mContext).load(questionBankList.get(0).getImgUrl())
                        .into(ivMusicTheory);
                Picasso.with(mContext).load(questionBankList.get(1).getImgUrl())
                        .into(ivEarTraining);
                Picasso.with(mContext).load(questionBankList.get(2).getImgUrl())
                        .into(ivSightSing);
                Picasso.with(mContext).load(questionBankList.get(3).getImgUrl())
                        .into(ivFranceSightSing);

                // Each listener reads the questionBankList field at click time. After a later load
                // replaces that field, the same listener opens the new entry's id and name.
                ivMusicTheory.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        QuestionChallengeListActivity.start(getActivity()
                                , String.valueOf(questionBankList.get(0).getId())
                                , "", questionBankList.get(0).getPName());
                    }
                });
                ivEarTraining.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        QuestionChallengeListActivity.start(getActivity()
                                , String.valueOf(questionBankList.get(1).getId())
                                , "", questionBankList.get(1).getPName());
                    }
                });
                ivSightSing.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        QuestionChallengeListActivity.start(getActivity()
                                , String.valueOf(questionBankList.get(2).getId())
                                , "", questionBankList.get(2).getPName());
                    }
                });
                // Unlike the other three shortcuts, this one ignores entry 3's id and name and
                // opens the course detail screen with a fixed id and title; entry 3 only supplies
                // the image.
                ivFranceSightSing.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NewCourseDetailActivity.start(getActivity(), 37L, "法国视唱");
                    }
                });
            }
            //处理课程列表数据
            if (list != null && list.size() > 0) {
                artExamHomeAdapter = new ArtExamHomeAdapter(getActivity(), R.layout.item_art_exam_course_info, list);
                // Rows scale in as they first appear.
                artExamHomeAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
                recyclerView.setAdapter(artExamHomeAdapter);
                // Turns on the adapter's load-more mode. The refresh and broadcast paths make the
                // same call when they create the adapter.
                artExamHomeAdapter.openLoadMore(1, true);
                //添加头布局
                artExamHomeAdapter.addHeaderView(headView);
                //item子控件点击事件
                recyclerView.setAdapter(artExamHomeAdapter);
                // Only taps on a row's video-start view react. The row's bean is taken from list
                // at the tapped position, and its id, name, price and purchase flag are passed to
                // the course detail screen as strings.
                artExamHomeAdapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        if (view.getId() == R.id.iv_video_start) {
                            ArtExamHomeBean.ResultBean.SubjectClassifyListDtosBean baseListBean = list.get(position);
                            // Rows whose id is 0 are skipped, so tapping them opens nothing.
                            if (baseListBean.getId() != 0) {
                                CourseDetailActivity.start(getActivity(), baseListBean.getId() + "",
                                        baseListBean.getName(), baseListBean.getPrice() + "", baseListBean.getIsBuy() + "");
                            }
                        }
                    }
                });
            }
        } else if (errorCode.equals("1003")) {
            // For this code the user is sent to the login screen. The broadcast path handles the
            // same code through App.otherUserLogin instead.
            Intent i = new Intent(getActivity(), LoginActivity.class);
            i.putExtra("loginOther", "loginOther");
            startActivity(i);
        } else {
            // On this path any other code, including "1004", ends in this toast.
            Toast.makeText(getActivity(), "解析错误", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 实现SwipeRefreshLayout.OnRefreshListener onRefresh方法
     */
    @Override
    public void onRefresh() {
        //延时处理数据
        new Handler().postDelayed(new Runnable() {
            // Runs after delayMillis on the thread that called onRefresh, then sends the same home
            // request as the first load.
            @Override
            public void run() {
                //根据url得到客户端
                OkHttpUtils
                        .post()
                        .url(Constant.ART_EXAM_HOME + RequestAdapter.getForMyParams())
                        .build()
                        .execute(new Callback<String>() {
                            @Override
                            public String parseNetworkResponse(Response response) throws Exception {
                                String resp = response.body().string();
                                return resp;
                            }

                            @Override
                            public void onError(Call call, Exception e) {
                                // The spinner is stopped on failure too, so a failed request does
                                // not leave it spinning.
                                swipeRefreshLayout.setRefreshing(false);
                            }

                            @Override
                            public void onResponse(Call call, final String resp) {
                                // Stopped before parsing, so it also stops for the login and error
                                // branches below.
                                swipeRefreshLayout.setRefreshing(false);
                                //处理数据
                                ArtExamHomeBean artExamHomeBean = JsonUtil.jsonToBean(resp, ArtExamHomeBean.class);
                                String errorCode = artExamHomeBean.getErrorCode();
                                if (errorCode.equals("0")) {
                                    // The list field is replaced even when the response has no
                                    // course rows. The adapter is touched only when the new list
                                    // is non-empty, so an empty response leaves the old rows on
                                    // screen.
                                    list = artExamHomeBean.getResult().getSubjectClassifyListDtos();
                                    if (list != null && list.size() > 0) {
                                        if (artExamHomeAdapter == null) {
                                            artExamHomeAdapter = new ArtExamHomeAdapter(getActivity(),
                                                    R.layout.item_art_exam_course_info, list);
                                            // When no adapter exists yet, one is created here
                                            // without the header view or the scale-in animation
                                            // that initRecycleView adds.
                                            recyclerView.setAdapter(artExamHomeAdapter);
                                            //上拉加载
                                            artExamHomeAdapter.openLoadMore(1, true);
                                        } else {
                                            // On this branch the data is swapped into the existing
                                            // adapter.
                                            artExamHomeAdapter.setNewData(list);
                                        }
                                    }
                                    //题库
                                    questionBankList = artExamHomeBean.getResult().getClassifyList();
                                    // Same four-entry check and header update as initRecycleView;
                                    // the new listeners replace the earlier ones on the same image
                                    // views.
                                    if (questionBankList != null && questionBankList.size() > 3) {
                                        Picasso.with(mContext).load(questionBankList.get(0).getImgUrl())
                                                .into(ivMusicTheory);
                                        Picasso.with(mContext).load(questionBankList.get(1).getImgUrl())
                                                .into(ivEarTraining);
                                        Picasso.with(mContext).load(questionBankList.get(2).getImgUrl())
                                                .into(ivSightSing);
                                        Picasso.with(mContext).load(questionBankList.get(3).getImgUrl())
                                                .into(ivFranceSightSing);
                                        ivMusicTheory.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                QuestionChallengeListActivity.start(getActivity()
                                                        , String.valueOf(questionBankList.get(0).getId())
                                                        , "", questionBankList.get(0).getPName());
                                            }
                                        });
                                        ivEarTraining.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                QuestionChallengeListActivity.start(getActivity()
                                                        , String.valueOf(questionBankList.get(1).getId())
                                                        , "", questionBankList.get(1).getPName());
                                            }
                                        });
                                        ivSightSing.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                QuestionChallengeListActivity.start(getActivity()
                                                        , String.valueOf(questionBankList.get(2).getId())
                                                        , "", questionBankList.get(2).getPName());
                                            }
                                        });
                                        ivFranceSightSing.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                NewCourseDetailActivity.start(getActivity(), 37L, "法国视唱");
                                            }
                                        });
                                    }
                                } else if (errorCode.equals("1003")) {
                                    // Code "1003" opens the login screen the same way as the first
                                    // load.
                                    Intent i = new Intent(getActivity(), LoginActivity.class);
                                    i.putExtra("loginOther", "loginOther");
                                    startActivity(i);
                                } else {
                                    Toast.makeText(getActivity(), "解析错误", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
            }
        }, delayMillis);
    }


    /**
     * 消息广播
     *
     * @param context
     */
    private void registerBroadcastDailyTask(Context context) {
        // Kept in a field so onDestroy can unregister this same instance.
        updateArtExamCourseListReceiver = new UpdateArtExamCourseListReceiver();
        IntentFilter intentFilter = new IntentFilter();
        // Only broadcasts with exactly this action string reach the receiver, so senders must use
        // it unchanged.
        intentFilter.addAction("android.intent.action.updateArtExamCourseListReceiver");
        // Registered on the passed activity context, which is why onDestroy unregisters through
        // getActivity.
        context.registerReceiver(updateArtExamCourseListReceiver, intentFilter);
    }

    /**
     * Reads four share values from shared preferences and opens the share panel with them. The
     * values are whatever was last stored under those keys.
     */
    @OnClick(R.id.iv_share)
    public void onViewClicked() {
        String address = SharedPreferenceUtil.getString("artExamShareAddress");
        String title = SharedPreferenceUtil.getString("artExamShareTitle");
        String image = SharedPreferenceUtil.getString("artExamShareImage");
        String content=SharedPreferenceUtil.getString("artExamShareContent");
        UMShare.ShareOption shareOption = new UMShare.ShareOption();
        shareOption.text = content;
        shareOption.title = title;
        shareOption.url = address;
        shareOption.image = new UMImage(mContext, image);
        // The cast requires the fragment to be hosted by MainActivity; in any other activity it
        // throws ClassCastException.
        UMShare.openShare((MainActivity) mContext, shareOption, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate and runs after the superclass teardown.
        getActivity().unregisterReceiver(updateArtExamCourseListReceiver);
    }

    /**
     * Non-static, so it can write the fragment's fields and views. Each matching broadcast sends a
     * new home request, and the result updates the screen much as a refresh does.
     */
    public class UpdateArtExamCourseListReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            intent.getExtras();
            //根据url得到客户端
            OkHttpUtils
                    .post()
                    .url(Constant.ART_EXAM_HOME + RequestAdapter.getForMyParams())
                    .build()
                    .execute(new Callback<String>() {
                        @Override
                        public String parseNetworkResponse(Response response) throws Exception {
                            String resp = response.body().string();
                            return resp;
                        }

                        @Override
                        public void onError(Call call, Exception e) {
                        }

                        // Unlike the other two handlers, this one sends "1003" to
                        // App.otherUserLogin and "1004" to App.notLogin before falling back to the
                        // toast.
                        @Override
                        public void onResponse(Call call, String resp) {
                            //处理数据
                            ArtExamHomeBean artExamHomeBean = JsonUtil.jsonToBean(resp, ArtExamHomeBean.class);
                            String errorCode = artExamHomeBean.getErrorCode();
                            if (errorCode.equals("0")) {
                                list = artExamHomeBean.getResult().getSubjectClassifyListDtos();
                                if (list != null && list.size() > 0) {
                                    // When no adapter exists yet, it is created without the header
                                    // view, as on the refresh path.
                                    if (artExamHomeAdapter == null) {
                                        artExamHomeAdapter = new ArtExamHomeAdapter(getActivity(),
                                                R.layout.item_art_exam_course_info, list);
                                        recyclerView.setAdapter(artExamHomeAdapter);
                                        //上拉加载
                                        artExamHomeAdapter.openLoadMore(1, true);
                                    } else {
                                        artExamHomeAdapter.setNewData(list);
                                        // The spinner is stopped only when existing data is
                                        // swapped in, so a broadcast that arrives during a
                                        // pull-down ends that spinner before the refresh response
                                        // does.
                                        swipeRefreshLayout.setRefreshing(false);
                                    }
                                }
                                //题库
                                questionBankList = artExamHomeBean.getResult().getClassifyList();
                                // Header shortcuts are updated under the same four-entry rule;
                                // with fewer entries the earlier images and listeners stay.
                                if (questionBankList != null && questionBankList.size() > 3) {
                                    Picasso.with(mContext).load(questionBankList.get(0).getImgUrl())
                                            .into(ivMusicTheory);
                                    Picasso.with(mContext).load(questionBankList.get(1).getImgUrl())
                                            .into(ivEarTraining);
                                    Picasso.with(mContext).load(questionBankList.get(2).getImgUrl())
                                            .into(ivSightSing);
                                    Picasso.with(mContext).load(questionBankList.get(3).getImgUrl())
                                            .into(ivFranceSightSing);
                                    ivMusicTheory.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            QuestionChallengeListActivity.start(getActivity()
                                                    , String.valueOf(questionBankList.get(0).getId())
                                                    , "", questionBankList.get(0).getPName());
                                        }
                                    });
                                    ivEarTraining.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            QuestionChallengeListActivity.start(getActivity()
                                                    , String.valueOf(questionBankList.get(1).getId())
                                                    , "", questionBankList.get(1).getPName());
                                        }
                                    });
                                    ivSightSing.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            QuestionChallengeListActivity.start(getActivity()
                                                    , String.valueOf(questionBankList.get(2).getId())
                                                    , "", questionBankList.get(2).getPName());
                                        }
                                    });
                                    ivFranceSightSing.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            NewCourseDetailActivity.start(getActivity(), 37L, "法国视唱");
                                        }
                                    });
                                }
                            } else if ("1003".equals(errorCode)) {
                                App.otherUserLogin(getActivity());
                            } else if ("1004".equals(errorCode)) {
                                App.notLogin(getActivity());
                            } else {
                                Toast.makeText(getActivity(), "解析错误", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
        }
    }
}
