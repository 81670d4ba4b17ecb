/*
 * Shows music-appreciation entries in a list with pull-to-refresh and load-more, under a title
 * fragment that holds the filter popup. onActivityCreated places MusicAppreciationTitleFragment in
 * its frame, creates the request plate with this as delegate and clears its filters. A pull calls
 * submitData and reaching the end calls loadMoreData; both answer in requestCallback, which reads
 * isPullToRefresh to replace or extend the adapter. RxBus events, received on the main thread,
 * retitle the header and trigger a refresh for a new filter, or add one to a row's like or comment
 * count.
 */
package com.synerel.fargao.project.appreciate.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.example.gaoyuan.gylibrary.widget.nim.common.adapter.TAdapterDelegate;
import com.example.gaoyuan.gylibrary.widget.nim.common.adapter.TViewHolder;
import com.synerel.fargao.project.appreciate.adapter.MusicAppreciationListAdapter;
import com.synerel.fargao.project.appreciate.bean.MusicAppreciationDto;
import com.synerel.fargao.project.appreciate.bean.MusicAppreciationListResponse;
import com.synerel.fargao.project.appreciate.event.MusicAppreciationListFragmentCommentEvent;
import com.synerel.fargao.project.appreciate.event.MusicAppreciationRequestEvent;
import com.synerel.fargao.project.appreciate.event.MusicAppreciationUpdatePraise;
import com.synerel.fargao.project.appreciate.request.MusicAppreciationListFragmentRequestPlate;
import com.synerel.fargao.project.appreciate.viewholder.MusicAppreciationListViewHolder;
import com.synerel.fargao.project.wegit.ui.TCFragment;
import com.synerel.fargao.project.wegit.util.ToastUtil;
import com.ixrotra.R;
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

/**
 * 音乐欣赏列表：顶部为作品/时间/排序筛选栏, 下面是下拉刷新、加载更多的列表。
 * 选中筛选项后按新的条件从第一页重新请求; 详情页的点赞、评论回到列表时更新对应条目的数字。
 */
public class MusicAppreciationListFragment extends TCFragment implements PtrHandler, LoadMoreHandler, TRequestDelegate, TAdapterDelegate {

    /**
     * Found in onCreateView; mListView is also the view tested when deciding if a pull may start.
     */
    PtrClassicFrameLayout mPtrFrame;
    LoadMoreListViewContainer mLoadMoreContainer;
    ListView mListView;

    /**
     * Created in onActivityCreated; a filter event reaches into its title and popup directly.
     */
    private MusicAppreciationTitleFragment mTitleFragment;
    /**
     * Sends the list requests and reports each reply to requestCallback, because this fragment is
     * its delegate.
     */
    private MusicAppreciationListFragmentRequestPlate mRequestPlate;
    /**
     * Null until the first successful reply; onItemChanged does nothing before then.
     */
    private MusicAppreciationListAdapter mAdapter;
    /**
     * true: 下拉刷新(替换列表), false: 加载更多(追加)
     */
    private boolean isPullToRefresh;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_music_appreciation_list, container, false);
        mPtrFrame = (PtrClassicFrameLayout) view.findViewById(R.id.rotate_header_list_view_frame);
        mLoadMoreContainer = (LoadMoreListViewContainer) view.findViewById(R.id.load_more_list_view_container);
        mListView = (ListView) view.findViewById(R.id.listView_pull_refresh);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mTitleFragment = new MusicAppreciationTitleFragment();
        mTitleFragment.setContainerId(R.id.frame_music_appreciation_list_title);
        switchFragment(mTitleFragment);
        // Passing this routes every reply, for refresh and load-more alike, to requestCallback.
        mRequestPlate = new MusicAppreciationListFragmentRequestPlate(mFragmentContext, this);
        // 筛选条件是静态的, 每次进入列表都从"全部"开始
        mRequestPlate.clearParams();
        // Registers this fragment as the PtrHandler of mPtrFrame and the LoadMoreHandler of
        // mLoadMoreContainer.
        initUltraPullToRefreshDefaultParams(mPtrFrame, this, true);
        initLoadMoreListViewContainerDefaultParams(mLoadMoreContainer, this);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // A pull may start only when the list is scrolled to its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, mListView, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // One flag serves both request kinds, so whichever request started last decides whether
        // the reply replaces or extends the list.
        isPullToRefresh = true;
        mRequestPlate.submitData();
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        isPullToRefresh = false;
        mRequestPlate.loadMoreData();
    }

    @Override
    public void requestCallback(Object result, int requestCode) {
        // Called on every reply, failures included, so the refresh header always closes.
        mPtrFrame.refreshComplete();
        MusicAppreciationListResponse response = (MusicAppreciationListResponse) result;
        // Covers a null reply, a server error and a missing list: load-more stops with hasMore
        // false. The server's message is shown only for a non-null error reply; a null reply fails
        // silently.
        if (response == null || !response.isSuccess() || response.getResult() == null) {
            mLoadMoreContainer.loadMoreFinish(false, false);
            if (response != null && !response.isSuccess()) {
                ToastUtil.show(mFragmentContext, response.getMessage());
            }
            return;
        }
        List<MusicAppreciationDto> list = response.getResult();
        // A refresh, or a first page with no adapter yet, builds a new adapter; otherwise the page
        // is appended. Example: after pages of 10 and 10 rows the adapter holds 20.
        if (isPullToRefresh || mAdapter == null) {
            mAdapter = new MusicAppreciationListAdapter(mFragmentContext, list, this);
            mListView.setAdapter(mAdapter);
        } else {
            mAdapter.addItems(list);
        }
        // emptyResult is true only when the whole list has no rows; hasMore stays true while pages
        // bring rows. Example: pages of 10, 10 and 0 rows give hasMore false on the third reply.
        mLoadMoreContainer.loadMoreFinish(mAdapter.getCount() == 0, !list.isEmpty());
    }

    @Override
    protected Subscription subscribeEvents() {
        // Handlers touch views and the adapter, so events are moved to the main thread first.
        return RxBus.getInstance().toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object event) {
                        // Events of any other type pass through with no effect.
                        if (event instanceof MusicAppreciationRequestEvent) {
                            onMusicAppreciationRequestEvent((MusicAppreciationRequestEvent) event);
                        } else if (event instanceof MusicAppreciationUpdatePraise) {
                            onItemChanged(((MusicAppreciationUpdatePraise) event).getId(), true);
                        } else if (event instanceof MusicAppreciationListFragmentCommentEvent) {
                            onItemChanged(((MusicAppreciationListFragmentCommentEvent) event).getId(), false);
                        }
                    }
                })
                .subscribe(RxBus.defaultSubscriber());
    }

    /**
     * 选中了一个筛选项：弹窗里已写入筛选参数, 这里换标题、收起弹窗、从第一页重新请求
     */
    private void onMusicAppreciationRequestEvent(MusicAppreciationRequestEvent event) {
        mTitleFragment.refreshTitle(event);
        mTitleFragment.mTitlePopupWindow.dismiss();
        mTitleFragment.onDismiss();
        // autoRefresh shows the header and calls onRefreshBegin, so the new filter's first page
        // replaces the current list.
        mPtrFrame.autoRefresh();
    }

    /**
     * 详情页点赞(praise)或评论后, 列表中同一条目的数字加一
     */
    private void onItemChanged(String id, boolean praise) {
        // No list has loaded yet, so there is no row to update.
        if (mAdapter == null) {
            return;
        }
        for (MusicAppreciationDto dto : mAdapter.getItems()) {
            // Ids are compared as strings, e.g. a dto with id 42 matches "42"; only the first
            // matching row changes, because the method returns right after it.
            if (String.valueOf(dto.getId()).equals(id)) {
                if (praise) {
                    // A null count becomes 1, otherwise it grows by one, e.g. 7 becomes 8.
                    dto.setLikeCount(dto.getLikeCount() == null ? 1 : dto.getLikeCount() + 1);
                } else {
                    dto.setCommentCount(dto.getCommentCount() == null ? 1 : dto.getCommentCount() + 1);
                }
                // The dto was changed in place, so the adapter must be told to redraw.
                mAdapter.notifyDataSetChanged();
                return;
            }
        }
    }

    @Override
    public int getViewTypeCount() {
        // One row type; viewHolderAtPosition returns MusicAppreciationListViewHolder for every
        // position.
        return 1;
    }

    @Override
    public Class<? extends TViewHolder> viewHolderAtPosition(int position) {
        return MusicAppreciationListViewHolder.class;
    }

    @Override
    public boolean enabled(int position) {
        return false;
    }
}
