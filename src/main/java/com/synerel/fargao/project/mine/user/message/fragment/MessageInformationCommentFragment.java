/*
 * Shows a pull-to-refresh list of comments that reply to the current user, for one comment type
 * passed in the fragment arguments. A refresh, started by lazyLoad or by the user pulling down,
 * calls requestPlate.getData(requestType), and the reply arrives at requestCallback. That callback
 * stops the spinner and, on error code "0", builds a fresh adapter from the result list; codes
 * "1003" and "1004" go to App for login handling. A MyMessageCommentsEvent on the RxBus whose type
 * matches requestType reloads the list without the spinner.
 */
package com.synerel.fargao.project.mine.user.message.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.gaoyuan.gylibrary.widget.nim.common.adapter.TAdapterDelegate;
import com.example.gaoyuan.gylibrary.widget.nim.common.adapter.TViewHolder;
import com.synerel.fargao.project.mine.user.message.MyMessageCommentsEvent;
import com.synerel.fargao.project.mine.user.message.adapter.MessageInformationCommentFragmentAdapter;
import com.synerel.fargao.project.mine.user.message.bean.MessageInformationCommentDto;
import com.synerel.fargao.project.mine.user.message.bean.MessageInformationCommentDtoResponse;
import com.synerel.fargao.project.mine.user.message.request.MessageInformationCommentFragmentRequestPlate;
import com.synerel.fargao.project.mine.user.message.viewholder.MessageInformationCommentFragmentViewHolder;
import com.synerel.fargao.project.wegit.net.RequestAdapter;
import com.synerel.fargao.project.wegit.ui.TFragmentUserVisibleHint;
import com.ixrotra.R;
import com.ixrotra.appliaciton.App;
import com.ixrotra.utils.request.TRequestDelegate;
import com.ixrotra.utils.rx.RxBus;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class MessageInformationCommentFragment extends TFragmentUserVisibleHint implements  TRequestDelegate, TAdapterDelegate {


    @BindView(R.id.listView_pull_refresh)
    ListView mListViewPullRefresh;
    @BindView(R.id.load_more_list_view_container)
    LoadMoreListViewContainer mLoadMoreListViewContainer;
    @BindView(R.id.rotate_header_list_view_frame)
    PtrClassicFrameLayout mRotateHeaderListViewFrame;

    @BindView(R.id.fragment_comment_reply)
    LinearLayout fragmentCommentReply;


    // 页面数据
    private MessageInformationCommentFragmentAdapter mAdapter;
    // 页面控制
    private MessageInformationCommentFragmentRequestPlate requestPlate;
    // 页面总布局
    private View mView;
    // 绑定layout
    Unbinder unbinder;
    /**
     * Read from the "type" argument; it is sent as the request's type parameter, compared with
     * event types, and mapped to the adapter tag.
     */
    private String requestType;

    @Override
    protected void lazyLoad() {
        // autoRefresh runs the handler's onRefreshBegin, so the first load shows the same header
        // animation as a manual pull.
        mRotateHeaderListViewFrame.autoRefresh();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_message_information_comment, container, false);
        unbinder = ButterKnife.bind(this, mView);
        // The type and the refresh handler must be set before lazyLoad, which may run at once
        // (the pager marks its first page visible before the view exists) and starts the refresh.
        initView();
        initPullToRefresh();
        initLazyLoadCreate();
        return mView;
    }

    @Override
    public void initView() {
        super.initView();
        // The fragment must be created with arguments holding "type"; a null requestType would
        // make callMyMessageCommentsEvent throw on its equals call.
        requestType = getArguments().getString("type");
    }

    private void initPullToRefresh() {
        // The fragment is the plate's delegate, so every reply comes back through
        // requestCallback(Object, int).
        requestPlate = new MessageInformationCommentFragmentRequestPlate(getContext(), this);
        initUltraPullToRefreshDefaultParams(mRotateHeaderListViewFrame, new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A refresh may start only when the list is scrolled to its top, so pulling in the
                // middle of the list just scrolls it.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame,
                        mListViewPullRefresh, header);
            }

            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                // This only sends the request; the refresh ends when requestCallback calls
                // refreshComplete.
                requestPlate.getData(requestType);
            }
        }, false);
    }

    @Override
    public Class<? extends TViewHolder> viewHolderAtPosition(int position) {
        // Every row uses the same holder class, which matches getViewTypeCount returning 1.
        return MessageInformationCommentFragmentViewHolder.class;
    }

    @Override
    public void requestCallback(Object response, int request) {
        // Called before the request id is checked, so any reply, including one that is not handled
        // below, ends the refresh animation.
        mRotateHeaderListViewFrame.refreshComplete();
        if (request == RequestAdapter.COMMENT_RECORD_QUERY_COMMENT_LIST_FOR_MY) {
            requestCallback((MessageInformationCommentDtoResponse) response);
        }
    }

    private void requestCallback(MessageInformationCommentDtoResponse response) {
        // A null response, a non-"0" code or a null result leaves the current adapter and items
        // unchanged.
        if (response == null) return;
        String errorCode = response.getErrorCode();
        if ("0".equals(errorCode)) {
            if (response.getResult() == null) return;
            List<MessageInformationCommentDto> result = response.getResult();
            // Each successful load installs a new adapter instead of updating the old one, so
            // local changes such as likes or deletions give way to the server list.
            mAdapter = new MessageInformationCommentFragmentAdapter(getContext(), result, this);
            mListViewPullRefresh.setAdapter(mAdapter);
            // The view holder reads this tag as the like request's type and to choose the reply
            // type. Example: requestType "3" gives tag "4", and any other type gives "6".
            mAdapter.setTag("3".equals(requestType) ? "4" : "6");
        } else if ("1003".equals(errorCode)) {
            App.otherUserLogin(getActivity());
        } else if ("1004".equals(errorCode)) {
            App.notLogin(getActivity());
        }
    }

    @Override
    protected Subscription subscribeEvents() {
        // Bus events are delivered on the main thread; only MyMessageCommentsEvent instances are
        // acted on, and any other object posted to the bus is ignored.
        return RxBus.getInstance().toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        if (o instanceof MyMessageCommentsEvent) {
                            callMyMessageCommentsEvent((MyMessageCommentsEvent) o);
                        }
                    }
                })
                .subscribe(RxBus.defaultSubscriber());
    }

    private void callMyMessageCommentsEvent(MyMessageCommentsEvent event){
        // Only the fragment whose type equals the event's type reloads, and it calls the plate
        // directly, so no header animation is shown.
        if (requestType.equals(event.type)){
            requestPlate.getData(requestType);
        }
    }

    /**
     * Empties the current adapter's list in place and redraws it; this needs a prior successful
     * load, because mAdapter is null until then.
     */
    public void clearToRead(){
        mAdapter.getItems().clear();
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; onCreateView binds them again when the view is next
        // created.
        unbinder.unbind();
    }

    @Override
    public boolean enabled(int i) {
        // Returns false for every position; taps are handled by the click listeners on the row's
        // child views in the view holder.
        return false;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }
}
