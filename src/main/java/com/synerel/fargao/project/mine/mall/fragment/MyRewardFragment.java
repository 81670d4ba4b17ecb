/*
 * Lists the user's voucher records with pull-to-refresh and scroll-to-load-more. A pull-down or a
 * MyRewardFragmentEvent on the RxBus requests the first page, and reaching the list's end requests
 * the next page. Before each request, mIsPullToRefresh records which kind it is, so that
 * requestCallback either replaces the adapter or appends to it. Views are bound in onCreateView
 * before onActivityCreated sets up the request plate and the list, because that setup uses the
 * bound views.
 */
package com.synerel.fargao.project.mine.mall.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.gaoyuan.gylibrary.widget.nim.common.adapter.TAdapterDelegate;
import com.example.gaoyuan.gylibrary.widget.nim.common.adapter.TViewHolder;
import com.synerel.fargao.project.mine.mall.adapter.MyRewardFragmentAdapter;
import com.synerel.fargao.project.mine.mall.bean.VoucherRecord;
import com.synerel.fargao.project.mine.mall.bean.VoucherRecordResponse;
import com.synerel.fargao.project.mine.mall.event.MyRewardFragmentEvent;
import com.synerel.fargao.project.mine.mall.request.MyRewardFragmentRequestPlate;
import com.synerel.fargao.project.mine.mall.viewholder.MyRewardFragmentViewHolder;
import com.synerel.fargao.project.wegit.net.RequestAdapter;
import com.synerel.fargao.project.wegit.ui.TCFragment;
import com.ixrotra.R;
import com.ixrotra.appliaciton.App;
import com.ixrotra.utils.DisplayUtil;
import com.ixrotra.utils.request.TRequestDelegate;
import com.ixrotra.utils.rx.RxBus;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class MyRewardFragment extends TCFragment implements TAdapterDelegate,
        TRequestDelegate, PtrHandler, LoadMoreHandler {

    @BindView(R.id.listView_pull_refresh)
    ListView mListViewPullRefresh;
    @BindView(R.id.load_more_list_view_container)
    LoadMoreListViewContainer mLoadMoreListViewContainer;
    @BindView(R.id.rotate_header_list_view_frame)
    PtrClassicFrameLayout mRotateHeaderListViewFrame;

    /**
     * True for a first-page request from a pull or an event, and false for load-more; refreshData
     * reads it to choose between replacing the list and appending to it.
     */
    private boolean mIsPullToRefresh;
    /**
     * Created in initPullToRefresh; the refresh, load-more and event handlers all call into it, so
     * they rely on that setup having run.
     */
    private MyRewardFragmentRequestPlate mRequestPlate;
    private MyRewardFragmentAdapter mAdapter;


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_reward,container,false);
        // Binding must happen here, because onActivityCreated and every later handler use these
        // fields.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initPullToRefresh();
    }

    private void initPullToRefresh
            () {
        mRequestPlate = new MyRewardFragmentRequestPlate(getContext(), this);
        // Registers this fragment as the PtrHandler, so pulling down calls checkCanDoRefresh and
        // onRefreshBegin.
        initUltraPullToRefreshDefaultParams(mRotateHeaderListViewFrame,this,true);
        // Registers this fragment as the LoadMoreHandler, so reaching the end calls onLoadMore.
        initLoadMoreListViewContainerDefaultParams(mLoadMoreListViewContainer,this);
        mListViewPullRefresh.setDivider(new ColorDrawable(ContextCompat.getColor(getContext(), R.color.gray4)));
        // A 1dp divider is converted to pixels for the current screen density.
        mListViewPullRefresh.setDividerHeight(DisplayUtil.dip2px(getContext(), 1.0F));

    }

    @Override
    public boolean enabled(int position) {
        // Returns false for every row, whatever its position.
        return false;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public Class<? extends TViewHolder> viewHolderAtPosition(int position) {
        return MyRewardFragmentViewHolder.class;
    }

    @Override
    public void requestCallback(Object data, int requestCode) {
        // Responses for any other request code are ignored.
        if(requestCode == RequestAdapter.GOODS_GET_GOOD_RECORD_BY_USER_ID_FOR_MY){
            refreshData(data);
        }
    }

    private void refreshData(Object data) {
        // The cast relies on this request code always delivering a VoucherRecordResponse.
        VoucherRecordResponse response = (VoucherRecordResponse) data;
        String errorCode = response.getErrorCode();
        // Only "0" updates the list. "1003" and "1004" go to the login handlers. Any non-zero code
        // stops the refresh and load-more indicators.
        if ("0".equals(errorCode)){
            if (response == null || response.getResult() == null){
                mRotateHeaderListViewFrame.refreshComplete();
                mLoadMoreListViewContainer.loadMoreFinish(false,false);
                return;
            }
            List<VoucherRecord> VoucherRecords = response.getResult();
            // A first-page result builds a fresh adapter, which drops the old rows; a load-more
            // result appends to the existing adapter.
            if(mIsPullToRefresh){
                mAdapter = new MyRewardFragmentAdapter(getContext(), VoucherRecords, this);
                mListViewPullRefresh.setAdapter(mAdapter);
            }else{
                mAdapter.addItems(VoucherRecords);
            }
            mRotateHeaderListViewFrame.refreshComplete();
            // More pages are assumed only when this page held at least 15 records: 15 records keep
            // load-more on, while 14 switch it off.
            mLoadMoreListViewContainer.loadMoreFinish(false, VoucherRecords.size() >= 15);

        }else if ("1003".equals(errorCode)){
            App.otherUserLogin(getActivity());
        }else if ("1004".equals(errorCode)){
            App.notLogin(getActivity());
        }
        if (!"0".equals(errorCode)){
            mRotateHeaderListViewFrame.refreshComplete();
            mLoadMoreListViewContainer.loadMoreFinish(false,false);
        }

    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // A pull starts a refresh only while the list is scrolled to its top; otherwise the
        // gesture scrolls the list.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame,mListViewPullRefresh,header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // The flag is set before the request, so the response that comes back replaces the list
        // rather than appending.
        mIsPullToRefresh = true;
        mRequestPlate.submitData();
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        // Clearing the flag makes the coming response append to the current adapter.
        mIsPullToRefresh = false;
        mRequestPlate.loadMoreData();
    }

    @Override
    protected Subscription subscribeEvents() {
        // Events are observed on the main thread, because the handler ends up updating the list;
        // events of any other type pass through without effect.
        return RxBus.getInstance().toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        if(o instanceof MyRewardFragmentEvent){
                            callMyRewardFragmentEvent(o);
                        }
                    }
                }).subscribe(RxBus.defaultSubscriber());
    }

    private void callMyRewardFragmentEvent(Object o) {
        // Reloads from the first page as a pull-down does, so the response replaces the list.
        mIsPullToRefresh = true;
        mRequestPlate.submitData();

    }
}
