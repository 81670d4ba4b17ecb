/*
 * Shows one information item's detail page. It reads the item id from the arguments, requests the
 * detail through InformationDetailsRequestPlate, and keeps the page hidden behind a loading state
 * until requestCallback gets a successful answer. requestCallback dispatches every response by
 * request code. A detail answer goes to refreshData, which fills the header, the body (native list
 * or web page), the hot comments and the recommendations, or only the comments when an
 * InformationDetailCommentsEvent from RxBus triggered the reload. Collect, like and dislike clicks
 * send further requests whose answers update those buttons, and mResult feeds the share, type and
 * comment actions.
 */
package com.synerel.fargao.project.information.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.example.gaoyuan.gylibrary.widget.FitListView;
import com.example.gaoyuan.gylibrary.widget.nim.common.adapter.TAdapter;
import com.example.gaoyuan.gylibrary.widget.nim.common.adapter.TAdapterDelegate;
import com.example.gaoyuan.gylibrary.widget.nim.common.adapter.TViewHolder;
import com.umeng.socialize.media.UMImage;
import com.synerel.fargao.project.appreciate.activity.MusicAppreciationCommentsActivity;
import com.synerel.fargao.project.appreciate.activity.MusicAppreciationDetailCommentsActivity;
import com.synerel.fargao.project.appreciate.bean.CommentRecordDto;
import com.synerel.fargao.project.appreciate.fragment.GoodCommentsFragment;
import com.synerel.fargao.project.appreciate.util.Calculate;
import com.synerel.fargao.project.information.InformationDetailFactory;
import com.synerel.fargao.project.information.activity.InformationDetailCommentsActivity;
import com.synerel.fargao.project.information.activity.InformationListActivity;
import com.synerel.fargao.project.information.bean.Information;
import com.synerel.fargao.project.information.bean.InformationDetailDto;
import com.synerel.fargao.project.information.bean.InformationDetailDtoResponse;
import com.synerel.fargao.project.information.dialog.InformationDetailsDislikeDialog;
import com.synerel.fargao.project.information.dialog.ToastDialog;
import com.synerel.fargao.project.information.event.InformationDetailCommentsEvent;
import com.synerel.fargao.project.information.reqeust.InformationDetailsRequestPlate;
import com.synerel.fargao.project.main.home.MainActivity;
import com.synerel.fargao.project.mine.dailytask.enums.DailyTaskEnum;
import com.synerel.fargao.project.mine.personcollect.activity.PersonalCollectActivity;
import com.synerel.fargao.project.mine.user.UserHelper;
import com.synerel.fargao.project.wegit.bean.TCResponseBody;
import com.synerel.fargao.project.wegit.net.RequestAdapter;
import com.synerel.fargao.project.wegit.ui.TCActivity;
import com.synerel.fargao.project.wegit.ui.TCFragment;
import com.synerel.fargao.project.wegit.util.ToastUtil;
import com.synerel.fargao.project.widget.CustomWebView;
import com.ixrotra.R;
import com.ixrotra.bean.InformationDetail;
import com.ixrotra.request.enums.RequestCommonEnum;
import com.ixrotra.utils.request.TRequestDelegate;
import com.ixrotra.utils.rx.RxBus;
import com.ixrotra.utils.share.UMShare;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * @Description 资讯录制(咨询详情)的Fragment
 **/
public class InformationDetailsFragment extends TCFragment implements TRequestDelegate, TAdapterDelegate, InformationDetailsDislikeDialog.OnClickListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.rl_action_bar_view)
    RelativeLayout rlActionBarView;
    @BindView(R.id.iv_bottom_home)
    ImageView ivBottomHome;

    @BindView(R.id.iv_bottom_collection)
    ImageView ivBottomCollection;
    @BindView(R.id.iv_bottom_comment)
    ImageView ivBottomComment;
    @BindView(R.id.iv_bottom_shape)
    ImageView ivBottomShape;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_information_type)
    TextView tvInformationType;
    @BindView(R.id.tv_information_time)
    TextView tvInformationTime;
    @BindView(R.id.tv_like)
    AppCompatTextView tvLike;
    @BindView(R.id.tv_not_like)
    AppCompatTextView tvNotLike;
    @BindView(R.id.ll_information_type)
    LinearLayout llInformationType;

    @BindView(R.id.list_view)
    FitListView listView;
    @BindView(R.id.frame_information_list)
    FrameLayout frameInformationList;
    @BindView(R.id.frame_information_comment)
    FrameLayout frameInformationComment;
    @BindView(R.id.tv_sofa)
    TextView tvSofa;
    @BindView(R.id.ll_wonderful_comment)
    LinearLayout llWonderfulComment;
    @BindView(R.id.tv_more_comment)
    TextView tvMoreComment;
    @BindView(R.id.ll_more_comment)
    LinearLayout llMoreComment;
    @BindView(R.id.web_view)
    CustomWebView webView;
    /**
     * Holds the ButterKnife binding made in onCreateView; it is released in onDestroyView after
     * the web view is destroyed.
     */
    Unbinder unbinder;
    @BindView(R.id.ll_bottom_view)
    LinearLayout llBottomView;
    @BindView(R.id.ll_recommend_information)
    LinearLayout llRecommendInformation;
    @BindView(R.id.rl_root_view)
    RelativeLayout rlRootView;
    /**
     * Created once in onCreateView and reused; it is shown after each successful add-to-collection
     * answer.
     */
    private ToastDialog toastDialog;




    /**
     * Detail id read from the arguments in initView, defaulting to "-1" when absent. It keys every
     * request and is passed to the comment and collection screens.
     */
    private String mId;

    /**
     * Built on the first dislike click from the reason options in mResult, then reused for later
     * clicks.
     */
    private InformationDetailsDislikeDialog mInformationDetailsDislikeDialog;
    /**
     * Sends every request of this screen; each answer comes back through requestCallback together
     * with its request code.
     */
    private InformationDetailsRequestPlate mInformationDetailsRequestPlate;
    /**
     * Latest successful detail result. It is null until the first one arrives and is read by the
     * like, share, type and comment actions.
     */
    private InformationDetailDto mResult;
    /**
     * 刷新对象
     */
    private Object mRefreshObj;
    /**
     * Adapter for the native detail body; it is created only when the detail is not shown as a web
     * page.
     */
    private InformationDetailsAdapter mAdapter;


    /**
     * The id travels in the arguments bundle under "id", so it is still available if the system
     * recreates the fragment.
     */
    public static InformationDetailsFragment newInstance(String id) {
        Bundle args = new Bundle();
        args.putString("id", id);
        InformationDetailsFragment fragment = new InformationDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding must happen here, before initView runs, because initView hides the bound root
        // view; onActivityCreated calls initView after this returns.
        View view = inflater.inflate(R.layout.fragment_information_details_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        toastDialog = new ToastDialog(mFragmentContext);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        // Starts loading only once the views are bound and the host activity exists.
        initView();
    }

    /**
     * The listener is set again on every call on the same dialog, replacing the previous one;
     * tapping its button opens the personal collection screen.
     */
    private void showDialog() {
        toastDialog.show();
        //页面跳转弹框，进入我的收藏
        toastDialog.setOnButtonClickListener(new ToastDialog.OnButtonClickListener() {
            @Override
            public void lookPersonCollectList() {
                Intent intent = new Intent(mFragmentContext, PersonalCollectActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        //id为详情的id
        mId = getArguments().getString("id", "-1");
        // The plate gets this fragment as its delegate, so its answers reach requestCallback.
        mInformationDetailsRequestPlate = new InformationDetailsRequestPlate(mFragmentContext, this);

        mInformationDetailsRequestPlate.submitData(mId);

        // The page stays hidden behind the loader until the detail answer arrives; only a
        // successful answer makes the root visible.
        showLoading(true);
        rlRootView.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Keeps the web view's own pause and resume in step with the fragment lifecycle.
        webView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The web view is destroyed before unbind, because unbinding clears the bound view fields
        // and webView would then be null.
        webView.destroy();
        unbinder.unbind();
    }


    /**
     * 请求成功的结果显示
     *
     * @param data
     * @param requestCode
     */
    @Override
    public void requestCallback(Object data, int requestCode) {

        // The detail response also answers the comment-only reload.
        if (requestCode == RequestAdapter.INFORMATION_QUERY_INFORMATION_DETAIL_BY_ID) {
            //资讯详情
            showLoading(false);

            // A null response ends handling here: the loader is already hidden, but the page stays
            // hidden.
            InformationDetailDtoResponse mResponse = (InformationDetailDtoResponse) data;
            if (mResponse == null) return;
            if (mResponse.isSuccess() && mResponse.getResult() != null) {
                rlRootView.setVisibility(View.VISIBLE);
                // The daily read task is reported on every successful detail answer, including the
                // comment-only reloads started by refreshComments.
                mInformationDetailsRequestPlate.dailyTaskAddTaskRecordForMy(DailyTaskEnum.informationRead.toString());
                refreshData(mResponse);
            } else {
                // On failure the server message is shown and the root view stays hidden.
                ToastUtil.show(mFragmentContext, mResponse.getMessage());
            }
        } else if (requestCode == RequestAdapter.SYS_COLLECTION_ADD_COLLECTION_BY_FOR_MY) {
            //添加收藏
            TCResponseBody mResponseBody = (TCResponseBody) data;
            if (mResponseBody == null) return;
            if (mResponseBody.isSuccess()) {
                // The next collect click reads this selected state to choose between add and
                // delete.
                ivBottomCollection.setSelected(true);

                showDialog();

            } else {
                ToastUtil.show(mFragmentContext, mResponseBody.getMessage());
            }
        } else if (requestCode == RequestAdapter.SYS_COLLECTION_DEL_BY_FOREIGN_ID_FOR_MY) {
            //删除收藏
            TCResponseBody mResponseBody = (TCResponseBody) data;
            if (mResponseBody == null) return;
            if (mResponseBody.isSuccess()) {
                ivBottomCollection.setSelected(false);

            } else {
                ToastUtil.show(mFragmentContext, mResponseBody.getMessage());
            }
        } else if (requestCode == RequestAdapter.LIKE_RECORD_LIKE) {
            //点赞
            TCResponseBody mResponseBody = (TCResponseBody) data;
            if (mResponseBody == null) return;
            if (mResponseBody.isSuccess()) {
                // Shows the loaded count plus one without reloading; for example, 41 loaded
                // becomes "42". This raw number replaces the text formatted through
                // calculateCountToK, and disabling the button blocks a second like.
                tvLike.setText(String.valueOf(mResult.getLickCount() + 1));
                tvLike.setSelected(true);
                tvLike.setEnabled(false);
            } else {
                ToastUtil.show(mFragmentContext, mResponseBody.getMessage());
            }

        } else if (requestCode == RequestAdapter.SYS_DISLIKE_ADD_DISLIKE_BY_TYPE_FOR_MY) {
            //资讯不喜欢
            TCResponseBody mResponseBody = (TCResponseBody) data;
            if (mResponseBody == null) return;
            if (mResponseBody.isSuccess()) {
                // The dislike button is locked in the same way once the server accepts a reason.
                tvNotLike.setSelected(true);
                tvNotLike.setEnabled(false);

            } else {
                ToastUtil.show(mFragmentContext, mResponseBody.getMessage());
            }

        }


    }


    /**
     * Stores the result first, because refreshComment and the click handlers read mResult. When
     * mRefreshObj holds CommentRecordDto.class, the call came from a comment reload and only the
     * comment area is touched; otherwise the whole page is rebuilt.
     */
    private void refreshData(InformationDetailDtoResponse mResponse) {
        mResult = mResponse.getResult();

        List<InformationDetail> informationDetailList = mResult.getInformationDetailList();
        List<CommentRecordDto> commentRecordList = mResult.getCommentRecordList();
        List<Information> informationDtoList = mResult.getInformationDtoList();

        //评论刷新
        if (mRefreshObj == CommentRecordDto.class) {

            // The marker is cleared before the empty check, so the next detail answer does a full
            // rebuild even if this one brought no comments. An empty list leaves the comment area
            // as it was.
            mRefreshObj = null;
            if (commentRecordList == null || commentRecordList.isEmpty()) {
                return;
            }

            //评论列表
            refreshComment(commentRecordList);

        } else {
            //初始化资讯
            refreshInformation(informationDetailList);

            //评论列表
            refreshComment(commentRecordList);

            //资讯列表
            refreshInformationList(informationDtoList);

        }
    }


    /**
     * Hides the recommendation section when there is nothing to recommend; otherwise the list is
     * hosted in its own child fragment.
     */
    private void refreshInformationList(List<Information> informationDtoList) {
        if (informationDtoList == null || informationDtoList.isEmpty()) {
            llRecommendInformation.setVisibility(View.GONE);
        } else {
            initInformationDetailsListFragment(informationDtoList);
        }
    }

    /**
     * Header fields come straight from mResult, which refreshData has already set.
     */
    private void refreshInformation(List<InformationDetail> informationDetailList) {
        tvTitle.setText(mResult.getTitle());
        tvInformationType.setText(mResult.getInformationTypeName());
        tvInformationTime.setText(mResult.getReleaseTime());
        tvLike.setText(Calculate.calculateCountToK(mResult.getLickCount().intValue()));


        // When a flag equals the numeric value of RequestCommonEnum.ZERO, the matching button
        // starts out selected and disabled, so it cannot be pressed again.
        if (mResult.getIsClick() == Integer.parseInt(RequestCommonEnum.ZERO.getType())) {
            tvLike.setSelected(true);
            tvLike.setEnabled(false);
        }
        if (mResult.getIsDisLikeClick() == Integer.parseInt(RequestCommonEnum.ZERO.getType())) {
            tvNotLike.setSelected(true);
            tvNotLike.setEnabled(false);
        }

        // Collection compares against RequestCommonEnum.ONE instead, and here it can only turn the
        // icon on.
        if (mResult.getIsCollection() == Integer.parseInt(RequestCommonEnum.ONE.getType())) {

            ivBottomCollection.setSelected(true);
        }
        /**
         * 网页显示数据
         */
        if (mResult.getIsWebView() == Integer.parseInt(RequestCommonEnum.ZERO.getType())) {

            // When the flag equals ZERO's value, the body is native: a TAdapter list whose row
            // types come from this fragment as delegate. Any other value loads the page URL into
            // the web view instead.
            mAdapter = new InformationDetailsAdapter(mFragmentContext, informationDetailList, this);
            listView.setAdapter(mAdapter);

        } else {

            webView.setVisibility(View.VISIBLE);
            webView.loadUrl(mResult.getWebViewUrl());
        }

        // A null or empty detail list hides the native list in both branches.
        if (informationDetailList == null || informationDetailList.isEmpty()) {
            listView.setVisibility(View.GONE);
        }


    }


    /**
     * Uses mResult's comment count for the "view more" text, so it must run after refreshData has
     * stored the result. An empty list hides the "more" row and leaves the sofa prompt as it was;
     * a non-empty list hides the sofa and shows the comments in a GoodCommentsFragment.
     */
    private void refreshComment(List<CommentRecordDto> commentRecordList) {
        if (commentRecordList == null || commentRecordList.isEmpty()) {
            llMoreComment.setVisibility(View.GONE);
        } else {
            llMoreComment.setVisibility(View.VISIBLE);
            tvSofa.setVisibility(View.GONE);
            tvMoreComment.setText(getString(R.string.information_details_to_view_more, String.valueOf(mResult.getCommentCount())));
            initGoodCommentsFragment(commentRecordList);
        }
    }

    /**
     * ButterKnife routes clicks on all ten listed views here, and each of them has its own case
     * below.
     */
    @OnClick({R.id.iv_back, R.id.iv_bottom_home, R.id.iv_bottom_shape, R.id.tv_information_type,
            R.id.tv_like, R.id.tv_not_like, R.id.iv_bottom_collection, R.id.iv_bottom_comment, R.id.tv_more_comment, R.id.tv_sofa})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:

                mActivity.finish();

                break;
            case R.id.iv_bottom_collection:
                //点击收藏

                if (!UserHelper.isLogin(mFragmentContext)) {
                    // Without a login the click is ignored.
                    return;
                }

                // The icon's selected state, set by the detail flag and by the add and delete
                // answers, decides whether this click deletes or adds.
                if (ivBottomCollection.isSelected()) {
                    //已收藏
                    mInformationDetailsRequestPlate.sysCollectionDelByForeignIdForMy(mId);

                } else {
                    //未收藏
                    mInformationDetailsRequestPlate.sysCollectionAddCollectionByForMy(mId, "1");
                }

                break;
            case R.id.iv_bottom_comment:
                //点击添加评论
                InformationDetailCommentsActivity.start(getContext(), mId, "", "说点什么吧...",
                        "写评论", "2");
                break;
            case R.id.iv_bottom_home:

                Intent intent = new Intent(mFragmentContext, MainActivity.class);
                intent.putExtra("where_id", "informationDetail");
                startActivity(intent);

                break;
            case R.id.iv_bottom_shape:

                //资讯详情的分享
                informationShare();

                break;
            case R.id.tv_like:
                //点赞
                likeOnClick();
                break;
            case R.id.tv_not_like:

                if (!UserHelper.isLogin(mFragmentContext)) {//提示登录
                    return;
                }
                if (mInformationDetailsDislikeDialog == null) {

                    // The options are read from mResult only when the dialog is first created;
                    // later clicks reuse that dialog as it is.
                    mInformationDetailsDislikeDialog = new InformationDetailsDislikeDialog(mFragmentContext, mResult.getDisLike());
                }

                // The listener is reattached on every click, and show is skipped while the dialog
                // is already open.
                mInformationDetailsDislikeDialog.setOnClickListener(this);
                if (!mInformationDetailsDislikeDialog.isShowing()) {
                    mInformationDetailsDislikeDialog.show();
                }
                break;
            case R.id.tv_information_type:
                //资讯类型   ,要跳转到二级类别的列表
                InformationListActivity.start(mFragmentContext, String.valueOf(mResult.getInformationType()));
                break;
            case R.id.tv_more_comment:
                //更多评论
                MusicAppreciationCommentsActivity.start(getContext(), String.valueOf(mId), String.valueOf(mResult.getCommentCount()));
                break;
            case R.id.tv_sofa:
                //占坑
                MusicAppreciationDetailCommentsActivity.start(getContext(), mId, "", "说点什么吧...",
                        "写评论", "2");
                break;
            default:
                break;
        }

    }

    /**
     * Fills the share text, title, link and thumbnail from mResult. The cast requires the host
     * activity to be a TCActivity.
     */
    private void informationShare() {

        UMShare.ShareOption shareOption = new UMShare.ShareOption();

        shareOption.text = mResult.getIntroduction();

        shareOption.title = mResult.getTitle();
        //分享的url
        shareOption.url = mResult.getShareAddress();

        shareOption.image = new UMImage(mFragmentContext, mResult.getSmallPicture());

        UMShare.openShare((TCActivity) mActivity, shareOption, null);

    }

    /**
     * Sends the like and reports the daily like task together, without waiting for the like's
     * answer; the like button changes only when LIKE_RECORD_LIKE comes back successful.
     */
    private void likeOnClick() {


        mInformationDetailsRequestPlate.likeRecordLike(mId);

        mInformationDetailsRequestPlate.dailyTaskAddTaskRecordForMy(DailyTaskEnum.informationLike.toString());

    }

    /**
     * Each call builds a new child fragment from the given comments and hands it to
     * switchFragment, with the comment frame as its container.
     */
    private void initGoodCommentsFragment(List<CommentRecordDto> commentRecordList) {

        GoodCommentsFragment commentsFragment = GoodCommentsFragment.newInstance(commentRecordList);
        commentsFragment.setContainerId(R.id.frame_information_comment);
        switchFragment(commentsFragment);

    }

    private void initInformationDetailsListFragment(List<Information> informationDtoList) {
        InformationDetailsListFragment detailsListFragment = InformationDetailsListFragment.newInstance(informationDtoList);
        detailsListFragment.setContainerId(R.id.frame_information_list);

        switchFragment(detailsListFragment);
    }


    /**
     * 不同的viewType Type
     */
    @Override
    public int getViewTypeCount() {
        // Delegates to InformationDetailFactory, the same factory that viewHolderAtPosition uses
        // for each row.
        return InformationDetailFactory.getViewTypeCount();
    }

    /**
     * 统一的ViewHolder
     */
    @Override
    public Class<? extends TViewHolder> viewHolderAtPosition(int position) {
        // Positions index mResult's detail list, which is the same list handed to the adapter, so
        // rows and data line up.
        return InformationDetailFactory.getViewHolderByType(
                mResult.getInformationDetailList().get(position));
    }

    @Override
    public boolean enabled(int position) {
        // Returns false for every position, so no detail row is reported as enabled.
        return false;
    }

    @Override
    protected Subscription subscribeEvents() {
        // Events are observed on the main thread because handling them leads to view updates; only
        // InformationDetailCommentsEvent is acted on, and every other event is ignored.
        return RxBus.getInstance().toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object event) {
                        if (event instanceof InformationDetailCommentsEvent) {
                            refreshComments();
                        }
                    }
                })
                .subscribe(RxBus.defaultSubscriber());
    }


    /**
     * 刷新评论列表
     */
    private void refreshComments() {
        //只刷新评论列表
        mRefreshObj = CommentRecordDto.class;
        // Reuses the full detail request; the marker set just above makes refreshData update only
        // the comments.
        mInformationDetailsRequestPlate.submitData(mId);
    }


    /**
     * 不喜欢弹框的选项点击，提交不喜欢的原因
     */
    @Override
    public void onDislikeDialogClick(View view) {

        // The level is always "1". The reason text comes from the tapped option's tag, which must
        // be a String for the cast to succeed.
        String pastingLevel = "1";

        String dislikeTitle = (String) view.getTag();

        mInformationDetailsRequestPlate.sysDislikeAddDislikeByTypeForMy(mId, pastingLevel, dislikeTitle);

    }

    /**
     * Plain TAdapter over InformationDetail; its row types come from the delegate passed in, here
     * the fragment.
     */
    private class InformationDetailsAdapter extends TAdapter<InformationDetail> {

        public InformationDetailsAdapter(Context context, List<InformationDetail> data, TAdapterDelegate delegate) {
            super(context, data, delegate);
        }

    }


}
