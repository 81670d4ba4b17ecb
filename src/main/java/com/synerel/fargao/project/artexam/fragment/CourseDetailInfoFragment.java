/*
 * Shows the details of one course. It reads the subject id, name, price and bought flag from the
 * fragment arguments, then posts the course detail request and fills the RecyclerView with the
 * returned packages under a header image. Tapping a free package plays its video. Tapping a paid
 * one opens a buy dialog, which requests an order and then opens the payment screen.
 * Pull-to-refresh and RxBus pay events send the same detail request again, and a successful reload
 * after a pay event hides the buy bar. Results from the initial load, the order request and the
 * pay reloads are posted through the handler field before they touch any views.
 */
package com.synerel.fargao.project.artexam.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.squareup.picasso.Picasso;
import com.synerel.fargao.project.artexam.adapter.ArtExamCourseDetailInfoAdapter;
import com.synerel.fargao.project.artexam.bean.ArtExamCourseDetailInfoBean;
import com.synerel.fargao.project.artexam.dialog.ArtExamCourseBuyInfoDialog;
import com.synerel.fargao.project.artexam.util.Constant;
import com.synerel.fargao.project.main.IntentAllActivityHelper;
import com.synerel.fargao.project.mine.user.event.PayTreasureEvent;
import com.synerel.fargao.project.mine.user.event.WeChatPayEvent;
import com.synerel.fargao.project.musicbase.bean.GenerateCourseOrderNumberBean;
import com.synerel.fargao.project.musicbase.util.JsonUtil;
import com.synerel.fargao.project.musicbase.util.ToastUtil;
import com.synerel.fargao.project.wegit.net.RequestAdapter;
import com.synerel.fargao.project.wegit.ui.TCFragment;
import com.synerel.fargao.project.wegit.util.SharedPreferenceUtil;
import com.ixrotra.Constants;
import com.ixrotra.R;
import com.ixrotra.activity.BasePayActivity;
import com.ixrotra.activity.LoginActivity;
import com.ixrotra.activity.VideoActivity;
import com.ixrotra.appliaciton.App;
import com.ixrotra.utils.rx.RxBus;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class CourseDetailInfoFragment extends TCFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Delay in milliseconds that onRefresh waits before it sends its request, so with 2000 the
     * list reloads two seconds after the pull.
     */
    private int delayMillis = 2000;
    /**
     * handleMessage is empty because the handler only runs posted Runnables. A no-argument Handler
     * binds to the looper of the thread that builds the fragment, so posted work runs on that
     * thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        }
    };
    /**
     * These view fields are filled by CourseDetailInfoFragment_ViewBinding when onCreateView calls
     * ButterKnife.bind. They are only usable after that call.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.iv_banner)
    ImageView ivBanner;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.rl_buy_state)
    RelativeLayout rlBuyState;
    /**
     * The adapter stays null until a load returns a non-empty list. The refresh path and the
     * pay-reload path reuse it through setNewData once it exists.
     */
    private ArtExamCourseDetailInfoAdapter artExamCourseDetailInfoAdapter;
    /**
     * The header is inflated outside the list. Only initRecycleView adds it to the adapter, so an
     * adapter first created by refresh or a pay reload has no header.
     */
    private View headView;
    private ImageView ivCoursePicture;
    private String mSubjectClassifyId;
    /**
     * "1" marks the course as bought, which hides the buy bar at creation. Any other value,
     * including "null", leaves the bar visible.
     */
    private String isBuy;
    private String subjectClassifyName;
    /**
     * Holds the packages from the latest successful load and is replaced on each one. The item
     * click listener reads this field when the click happens, so taps after a refresh see the new
     * data.
     */
    private List<ArtExamCourseDetailInfoBean.ResultBean.PackageDtoListBean> list;
    private List<ArtExamCourseDetailInfoBean.ResultBean.PackageDtoListBean> listUpdate;
    /**
     * Shown in the price label, passed to the buy dialog and sent as the order price.
     */
    private String coursePrice;

    /**
     * Puts the four values into the arguments and also saves them through SharedPreferenceUtil.
     * The price and bought flag are joined with "" for the bundle, so a null isBuy arrives as the
     * string "null", which is not "1", and the buy bar shows.
     */
    public static CourseDetailInfoFragment newInstance(String subjectClassifyName, String subjectClassifyId, String coursePrice, String isBuy) {
        CourseDetailInfoFragment fragment = new CourseDetailInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("subjectClassifyId", subjectClassifyId);
        bundle.putString("subjectClassifyName", subjectClassifyName);
        bundle.putString("coursePrice", "" + coursePrice);
        bundle.putString("isBuy", "" + isBuy);
        SharedPreferenceUtil.saveString("subjectClassifyId", subjectClassifyId);
        SharedPreferenceUtil.saveString("subjectClassifyName", subjectClassifyName);
        SharedPreferenceUtil.saveString("coursePrice", coursePrice);
        SharedPreferenceUtil.saveString("isBuy", isBuy);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View parent = inflater.inflate(R.layout.fragment_art_exam_course_detail, container, false);
        // Must run before any bound field is used, since the fields below are null until binding.
        ButterKnife.bind(this, parent);
        swipeRefreshLayout.setColorSchemeResources(R.color.red, R.color.green, R.color.purple, R.color.yellow);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        swipeRefreshLayout.setOnRefreshListener(this);
        // The header is inflated with no parent. Its own iv_banner view, separate from the bound
        // ivBanner, is the one that receives the course picture.
        headView = getActivity().getLayoutInflater().inflate(R.layout.head_art_exam_course_detail, null);
        ivCoursePicture = (ImageView) headView.findViewById(R.id.iv_banner);
        // Missing keys fall back to "", so the request and the price label get an empty string
        // rather than null.
        mSubjectClassifyId = getArguments().getString("subjectClassifyId", "");
        subjectClassifyName = getArguments().getString("subjectClassifyName", "");
        isBuy = getArguments().getString("isBuy", "");
        coursePrice = getArguments().getString("coursePrice", "");

        // Bundle.getString with a default never returns null, so the price label is always set.
        // For example, a price of "12" shows as "￥12元" and an empty price shows as "￥元".
        if (coursePrice != null) {
            tvPrice.setText("￥" + coursePrice + "元");
        }

        // A bought course hides the buy bar and drops the list padding. Otherwise the list keeps
        // 150 px of bottom padding while the bar is visible.
        if ("1".equals(isBuy)) {
            rlBuyState.setVisibility(View.GONE);
            recyclerView.setPadding(0, 0, 0, 0);

        } else {
            rlBuyState.setVisibility(View.VISIBLE);
            recyclerView.setPadding(0, 0, 0, 150);

        }
        // This is the initial load. The shared query parameters are appended to the detail URL,
        // and the subject id is posted as a form field.
        OkHttpUtils.post()
                .url(Constant.ART_EXAM_COURSE_DETAIL_INFO + RequestAdapter.getForMyParams())
                .addParams("subjectClassifyId", mSubjectClassifyId)
                .build()
                .execute(new Callback<String>() {
                    @Override
                    public String parseNetworkResponse(Response response) throws Exception {
                        // Reads the whole body as a String, and that String is the value passed to
                        // onResponse.
                        return response.body().string();
                    }

                    // Failures are dropped, so the page stays empty with no message.
                    @Override
                    public void onError(Call call, Exception e) {
                    }

                    @Override
                    public void onResponse(Call call, final String response) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // A null activity means the fragment has been detached, so the
                                // result is discarded before it can touch views.
                                if (getActivity() == null) {
                                    return;
                                }
                                initRecycleView(response);
                            }
                        });
                    }
                });
        return parent;
    }

    //初始化界面
    private void initRecycleView(final String response) {
        // A successful response has errorCode "0". Code "1003" opens the login screen with the
        // loginOther extra, and any other code shows a parse-error toast.
        ArtExamCourseDetailInfoBean artExamCourseDetailInfoBean = JsonUtil.jsonToBean(response, ArtExamCourseDetailInfoBean.class);
        final String errorCode = artExamCourseDetailInfoBean.getErrorCode();
        if (errorCode.equals("0")) {
            list = artExamCourseDetailInfoBean.getResult().getPackageDtoList();
            String packageSubjectClassifyBigPhoto = artExamCourseDetailInfoBean.getResult().getPackageSubjectClassifyBigPhoto();
            ////添加头部
            // An empty photo keeps the header's own picture; Picasso rejects an empty path.
            if (!TextUtils.isEmpty(packageSubjectClassifyBigPhoto)) {
                Picasso.with(mContext).load(packageSubjectClassifyBigPhoto)
                        .into(ivCoursePicture);
            }
            // When the list is null or empty, no adapter is created, so neither the rows nor the
            // header appear.
            if (list != null && list.size() > 0) {
                artExamCourseDetailInfoAdapter = new ArtExamCourseDetailInfoAdapter(getActivity(), R.layout.item_art_exam_course_detail_info, list);
                artExamCourseDetailInfoAdapter.openLoadAnimation(2);
                recyclerView.setAdapter(artExamCourseDetailInfoAdapter);
                artExamCourseDetailInfoAdapter.openLoadMore(1, true);
                // The header goes in before the second setAdapter, so the list is shown with the
                // header already attached.
                artExamCourseDetailInfoAdapter.addHeaderView(headView);
                recyclerView.setAdapter(artExamCourseDetailInfoAdapter);
                // The position indexes straight into the list field to find the tapped package's
                // video URL and VIP flag.
                artExamCourseDetailInfoAdapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                        String videoUrl = list.get(position).getVideoUrl();
                        switch (view.getId()) {
                            case R.id.iv_video_start:
                                // isVip 0 plays the video if it has a URL and otherwise shows a
                                // "no playable video" toast. isVip 1 opens the buy dialog. Any
                                // other value does nothing.
                                if (list.get(position).getIsVip() == 0) {
                                    if (!TextUtils.isEmpty(videoUrl)) {
                                        VideoActivity.start(getActivity(), videoUrl);
                                    } else {
                                        ToastUtil.showShortToast(getActivity(), "暂无可播放视频");
                                    }
                                } else if (list.get(position).getIsVip() == 1) {
                                    // The dialog only receives the course price. Its two buttons
                                    // are wired to coursePay and close below.
                                    final ArtExamCourseBuyInfoDialog artExamCourseBuyInfoDialog = new ArtExamCourseBuyInfoDialog(mContext, coursePrice);
                                    artExamCourseBuyInfoDialog.show();
                                    artExamCourseBuyInfoDialog.setOnButtonClickListener(new ArtExamCourseBuyInfoDialog.OnButtonClickListener() {
                                        @Override
                                        public void coursePay() {
                                            // The dialog is closed before the order request. The
                                            // request posts the subject id as pacId, a fixed type
                                            // of "2" and the course price, and its result is
                                            // posted through the handler to initGenerateOrder.
                                            artExamCourseBuyInfoDialog.dismiss();
                                            //生成订单
                                            OkHttpUtils.post()
                                                    .url(Constants.USING_LIBRARY + Constants.GENERATE_COURSE_ORDER + RequestAdapter.getForMyParams())
                                                    .addParams("pacId", "" + mSubjectClassifyId)
                                                    .addParams("type", "2")
                                                    .addParams("price", "" + coursePrice)
                                                    .build()
                                                    .execute(new Callback<String>() {
                                                        @Override
                                                        public String parseNetworkResponse(Response response) throws Exception {
                                                            return response.body().string();
                                                        }

                                                        @Override
                                                        public void onError(Call call, Exception e) {
                                                        }

                                                        @Override
                                                        public void onResponse(Call call, final String response) {
                                                            handler.post(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    // position and list are read when the response
                                                                    // arrives, so they refer to the list as it is at
                                                                    // that moment.
                                                                    initGenerateOrder(response, list.get(position).getName(), "" + coursePrice);
                                                                }
                                                            });
                                                        }

                                                    });

                                        }

                                        @Override
                                        public void close() {
                                            artExamCourseBuyInfoDialog.dismiss();
                                        }
                                    });
                                }
                                break;

                            default:
                        }
                    }
                });
            }
        } else if (errorCode.equals("1003")) {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            intent.putExtra("loginOther", "loginOther");
            startActivity(intent);
        } else {
            Toast.makeText(getActivity(), "解析错误", Toast.LENGTH_SHORT).show();
        }
    }

    //生成订单 跳转支付
    private void initGenerateOrder(final String response, String packageName, String orderSumText) {
        GenerateCourseOrderNumberBean generateCourseOrderNumberBean = JsonUtil.jsonToBean(response, GenerateCourseOrderNumberBean.class);
        String errorCode = generateCourseOrderNumberBean.getErrorCode();
        if (errorCode.equals("0")) {
            String orderId = generateCourseOrderNumberBean.getResult().getOrderId();
            // Joining with "" turns the amount into a String whatever its type, and a null becomes
            // "null".
            String orderSum = "" + generateCourseOrderNumberBean.getResult().getOrderSum();
            //支付
            Intent intent = new Intent();
            intent.putExtra("orderNum", orderId);
            intent.putExtra("orderSum", orderSum);
            intent.putExtra("orderName", subjectClassifyName);
            // The agreement URL is read from preferences. The payType and orderType values below
            // are fixed tags for this kind of course order.
            intent.putExtra("agreementUrl", SharedPreferenceUtil.getString("agreement_url"));
            intent.putExtra("payType", "artExamCourse");
            intent.putExtra("orderType", "course");
            IntentAllActivityHelper.startActivity(mContext, BasePayActivity.class, intent, true);
        } else {
            Toast.makeText(mContext, "抱歉，生成订单错误。。。", Toast.LENGTH_SHORT).show();
        }
    }

    //刷新
    @Override
    public void onRefresh() {
        // A new main-thread-independent Handler delays the request by delayMillis, so with 2000
        // the spinner runs at least two seconds. The response is parsed here rather than posted
        // through the handler field.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                OkHttpUtils.post()
                        .url(Constant.ART_EXAM_COURSE_DETAIL_INFO + RequestAdapter.getForMyParams())
                        .addParams("subjectClassifyId", mSubjectClassifyId)
                        .build()
                        .execute(new Callback<String>() {
                            @Override
                            public String parseNetworkResponse(Response response) throws Exception {
                                return response.body().string();
                            }

                            @Override
                            public void onError(Call call, Exception e) {
                                // Stops the spinner on failure; without this it would keep
                                // turning.
                                swipeRefreshLayout.setRefreshing(false);
                            }

                            @Override
                            public void onResponse(Call call, final String response) {
                                // If the fragment is detached, it returns before clearing the
                                // spinner or touching any views.
                                if (getActivity() == null) {
                                    return;
                                }
                                swipeRefreshLayout.setRefreshing(false);
                                ArtExamCourseDetailInfoBean artExamCourseDetailInfoBean = JsonUtil.jsonToBean(response, ArtExamCourseDetailInfoBean.class);
                                final String errorCode = artExamCourseDetailInfoBean.getErrorCode();
                                if (errorCode.equals("0")) {
                                    list = artExamCourseDetailInfoBean.getResult().getPackageDtoList();
                                    // An empty or null result leaves the old rows and adapter as
                                    // they are, even though the list field now holds the new
                                    // value.
                                    if (list != null && list.size() > 0) {
                                        // The adapter is null only when earlier loads returned
                                        // nothing. In that case it is created here without the
                                        // header.
                                        if (artExamCourseDetailInfoAdapter == null) {
                                            artExamCourseDetailInfoAdapter = new ArtExamCourseDetailInfoAdapter(getActivity(), R.layout.item_art_exam_course_detail_info, list);
                                            recyclerView.setAdapter(artExamCourseDetailInfoAdapter);
                                            artExamCourseDetailInfoAdapter.openLoadMore(1, true);
                                        } else {
                                            // setNewData swaps in the new rows and keeps the
                                            // header added earlier.
                                            artExamCourseDetailInfoAdapter.setNewData(list);
                                        }
                                    }
                                } else if (errorCode.equals("1003")) {
                                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                                    intent.putExtra("loginOther", "loginOther");
                                    startActivity(intent);
                                } else {
                                    Toast.makeText(getActivity(), "解析错误", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
            }
        }, delayMillis);
    }

    /**
     * Watches the RxBus stream on the main thread. Both WeChatPayEvent and PayTreasureEvent lead
     * to the same reload, and other event types are ignored.
     */
    @Override
    protected Subscription subscribeEvents() {
        return RxBus.getInstance().toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object obj) {
                        if (obj instanceof WeChatPayEvent) { // 微信支付啊事件
                            CourseDetailInfoFragment.this.onWeChatPayEvent((WeChatPayEvent) obj);
                        } else if (obj instanceof PayTreasureEvent) { // 支付宝支付事件
                            CourseDetailInfoFragment.this.onPayTreasureEvent((PayTreasureEvent) obj);
                        }
                    }
                })
                .subscribe(RxBus.defaultSubscriber());
    }

    /**
     * After an Alipay event, sends the initial detail request again and posts its result to
     * initRecycleViewBuy.
     */
    private void onPayTreasureEvent(PayTreasureEvent event) {
        OkHttpUtils.post()
                .url(Constant.ART_EXAM_COURSE_DETAIL_INFO + RequestAdapter.getForMyParams())
                .addParams("subjectClassifyId", mSubjectClassifyId)
                .build()
                .execute(new Callback<String>() {
                    @Override
                    public String parseNetworkResponse(Response response) throws Exception {
                        return response.body().string();
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                    }

                    @Override
                    public void onResponse(Call call, final String response) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                initRecycleViewBuy(response);
                            }
                        });
                    }
                });
    }

    /**
     * After a WeChat pay event, sends the same reload as onPayTreasureEvent.
     */
    private void onWeChatPayEvent(WeChatPayEvent event) {
        OkHttpUtils.post()
                .url(Constant.ART_EXAM_COURSE_DETAIL_INFO + RequestAdapter.getForMyParams())
                .addParams("subjectClassifyId", mSubjectClassifyId)
                .build()
                .execute(new Callback<String>() {
                    @Override
                    public String parseNetworkResponse(Response response) throws Exception {
                        return response.body().string();
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                    }

                    @Override
                    public void onResponse(Call call, final String response) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                initRecycleViewBuy(response);
                            }
                        });
                    }
                });
    }

    /**
     * A success code here is taken to mean the course is now bought. The buy bar is hidden, the
     * padding is removed, and a broadcast with action updateArtExamCourseListReceiver is sent for
     * any registered receiver. After that the rows are updated as in onRefresh. Code "1003" calls
     * App.otherUserLogin and "1004" calls App.notLogin, which differs from initRecycleView's
     * handling of 1003.
     */
    private void initRecycleViewBuy(String response) {
        ArtExamCourseDetailInfoBean artExamCourseDetailInfoBean = JsonUtil.jsonToBean(response, ArtExamCourseDetailInfoBean.class);
        String errorCode = artExamCourseDetailInfoBean.getErrorCode();
        if (errorCode.equals("0")) {
            rlBuyState.setVisibility(View.GONE);
            recyclerView.setPadding(0, 0, 0, 0);

            Intent intent = new Intent();
            intent.setAction("android.intent.action.updateArtExamCourseListReceiver");
            getActivity().sendBroadcast(intent);
            list = artExamCourseDetailInfoBean.getResult().getPackageDtoList();
            if (list != null && list.size() > 0) {
                if (artExamCourseDetailInfoAdapter == null) {
                    artExamCourseDetailInfoAdapter = new ArtExamCourseDetailInfoAdapter(getActivity(), R.layout.item_art_exam_course_detail_info, list);
                    recyclerView.setAdapter(artExamCourseDetailInfoAdapter);
                    artExamCourseDetailInfoAdapter.openLoadMore(1, true);
                } else {
                    artExamCourseDetailInfoAdapter.setNewData(list);
                }
            }
        } else if ("1003".equals(errorCode)) {
            App.otherUserLogin(getActivity());
        } else if ("1004".equals(errorCode)) {
            App.notLogin(getActivity());
        } else {
            Toast.makeText(getActivity(), "解析错误", Toast.LENGTH_SHORT).show();
        }
    }
}
