/*
 * Base fragment that shows a pull-to-refresh list, grid or expandable list, picked by the
 * subclass's getRefreshType, and loads paged data into it. onCreateView inflates the matching
 * layout and holder; the holder hands its refresh frame and load-more container this fragment as
 * handler, and a DefaultRequestPlate is made. A pull reaches onRefreshBegin and the list end
 * reaches onLoadMore; each sets isPullToRefresh, and the plate passes a page parameter to the
 * subclass's requestPlate. The response returns through requestCallback, which reads its result
 * list, calls the subclass's three-argument callback and closes the indicators.
 */
package com.synerel.fargao.project.wegit.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.synerel.fargao.project.wegit.bean.TParameter;
import com.synerel.fargao.project.wegit.net.RequestAdapter;
import com.synerel.fargao.project.wegit.util.LogUtil;
import com.synerel.fargao.project.wegit.util.ToastUtil;
import com.ixrotra.R;
import com.ixrotra.request.TRequest;
import com.ixrotra.utils.page.MultiplePageUtil;
import com.ixrotra.utils.request.TRequestDelegate;

import in.srain.cube.views.GridViewWithHeaderAndFooter;
import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreGridViewContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.HashMap;
import java.util.List;

/**
 * Acts as its own PtrHandler, LoadMoreHandler and request delegate, so the holders and the request
 * plate are all given this same instance.
 */
public abstract class TFragmentPullToRefresh extends TFragmentUserVisibleHint implements PtrHandler, LoadMoreHandler, TRequestDelegate {

    private static final String TAG = "TFragmentPullToRefresh";
    /**
     * Values getRefreshType may return; each selects a layout, a holder and which holder's views
     * the callbacks touch.
     */
    public static final int LIST_VIEW_REFRESH_TYPE = 0;
    public static final int GRID_VIEW_REFRESH_TYPE = 1;
    public static final int EXPANDABLE_LIST_VIEW_REFRESH_TYPE = 2;
    /**
     * Created in initViewPullToRefresh; onRefreshBegin and onLoadMore use it, so neither may run
     * before onCreateView.
     */
    private DefaultRequestPlate mRequestPlate;
    private ListViewViewHolder listViewViewHolder;
    private ExpandableListViewViewHolder expandableListViewViewHolder;
    private GridViewViewHolder gridViewViewHolder;
    private MultiplePageUtil mMultiplePageUtil = new MultiplePageUtil();
    /**
     * Set just before each request starts and read when the response arrives, so the callback
     * knows which gesture started it; a new gesture before the response overwrites it.
     */
    private boolean isPullToRefresh;

    /**
     * return是否是下拉刷新还是加载更多   只在刷新事件中使用此方法
     */
    protected boolean isPullToRefresh() {
        return isPullToRefresh;
    }

    /*
    初始化控件
    出去布局文件使用规则
     注意0 1 2一样按照顺序
    */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // If getRefreshType returns none of the three values, no layout is inflated, no holder
        // exists and null is returned.
        View view = null;
        if (getRefreshType() == LIST_VIEW_REFRESH_TYPE) {
            view = inflater.inflate(R.layout.fragment_classic_header_with_list_view, container, false);
            listViewViewHolder = new ListViewViewHolder(view);
        } else if (getRefreshType() == GRID_VIEW_REFRESH_TYPE) {
            view = inflater.inflate(R.layout.fragment_classic_header_with_grid_view, container, false);
            gridViewViewHolder = new GridViewViewHolder(view);
        } else if (getRefreshType() == EXPANDABLE_LIST_VIEW_REFRESH_TYPE) {
            view = inflater.inflate(R.layout.fragment_classic_header_expandable_list_view, container, false);
            expandableListViewViewHolder = new ExpandableListViewViewHolder(view);
        }
        // Runs after the holder exists because it reads the holder's views; initLazyLoadCreate
        // comes last so that lazyLoad, if the fragment is already visible, sees fully wired views.
        initViewPullToRefresh();
        initLazyLoadCreate();
        return view;
    }

    public ListViewViewHolder getListViewViewHolder() {
        return listViewViewHolder;
    }

    public GridViewViewHolder getGridViewViewHolder() {
        return gridViewViewHolder;
    }

    public ExpandableListViewViewHolder getExpandableListViewViewHolder() {
        return expandableListViewViewHolder;
    }

    protected void initViewPullToRefresh() {
        if (getRefreshType() == LIST_VIEW_REFRESH_TYPE) {
            listViewViewHolder.initViewPullToRefresh();
        } else if (getRefreshType() == GRID_VIEW_REFRESH_TYPE) {
            gridViewViewHolder.initViewPullToRefresh();
        } else if (getRefreshType() == EXPANDABLE_LIST_VIEW_REFRESH_TYPE) {
            expandableListViewViewHolder.initViewPullToRefresh();
        }
        // Assigned after the frame is configured; an auto refresh is posted 100 ms later, after
        // onCreateView has returned, so it reaches onRefreshBegin with this already set.
        mRequestPlate = new DefaultRequestPlate(getContext(), this);
    }

    @Override
    public void initUltraPullToRefreshDefaultParams(final PtrClassicFrameLayout ptrFrame, PtrHandler handler, final boolean isAutoRefresh) {
        ptrFrame.setLastUpdateTimeRelateObject(this);
        ptrFrame.setPtrHandler(handler);
        // Resistance 1.7 makes the header move slower than the finger; ratio 1.2 means the header
        // must be pulled to 1.2 times its height, and setPullToRefresh(false) makes the refresh
        // fire on release rather than at that threshold.
        ptrFrame.setResistance(1.7f);
        ptrFrame.setRatioOfHeaderHeightToRefresh(1.2f);
        ptrFrame.setDurationToClose(200);
        ptrFrame.setDurationToCloseHeader(1000);
        ptrFrame.setPullToRefresh(false);
        ptrFrame.setKeepHeaderWhenRefresh(true);
        // isAutoRefresh is captured once at setup; when true the refresh starts by itself 100 ms
        // later, with no user pull.
        ptrFrame.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isAutoRefresh) {
                    ptrFrame.autoRefresh();
                }
            }
        }, 100);
        // Horizontal drags are not taken as pulls.
        ptrFrame.disableWhenHorizontalMove(true);
    }

    @Override
    public void initLoadMoreListViewContainerDefaultParams(LoadMoreListViewContainer loadMoreContainer, LoadMoreHandler handler) {
        // Both load-more setups install the library's default load-more view and send end-of-list
        // events to the handler, which is this fragment.
        loadMoreContainer.useDefaultHeader();
        loadMoreContainer.setLoadMoreHandler(handler);
    }

    @Override
    public void initLoadMoreGridViewContainerDefaultParams(LoadMoreGridViewContainer gridViewContainer, LoadMoreHandler handler) {
        gridViewContainer.useDefaultHeader();
        gridViewContainer.setLoadMoreHandler(handler);
    }

    /**
     * onLoadMoreBegin
     *
     * @param frame
     */
    @Override
    public void onLoadMore(LoadMoreContainer frame) {
        // Marks the coming response as a load-more one before the request is sent.
        isPullToRefresh = false;
        mRequestPlate.loadMoreData();
    }

    @Override
    public boolean checkCanDoRefresh(final PtrFrameLayout frame, View header, final View content) {
        // Checks whether the content can still scroll up, using the holder's content view: type 1
        // checks the grid, type 0 the list, and any other type falls through to the expandable
        // list.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, getRefreshType() == GRID_VIEW_REFRESH_TYPE ? getGridViewViewHolder().rotateHeaderGridView : getRefreshType() == LIST_VIEW_REFRESH_TYPE ? getListViewViewHolder().listViewPullRefresh : getExpandableListViewViewHolder().listViewExpandable, content);
    }

    /**
     * onRefreshBegin
     *
     * @param frame 布局
     */

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        isPullToRefresh = true;
        mRequestPlate.submitData();
    }

    /**
     * 默认的结果回调
     */
    @Override
    public void requestCallback(Object o, int what) {
        if (o == null)
            return;
        // Reads a field named result from the response by reflection and treats it as a List; a
        // missing or null field leads to the two branches below.
        List result = (List) TParameter.getFieldValueByName("result", o);
        // A refresh with no result list closes the header and shows a no-data toast; the subclass
        // callback is skipped.
        if (result == null && isPullToRefresh()) {
            if (getRefreshType() == LIST_VIEW_REFRESH_TYPE) {
                getListViewViewHolder().rotateHeaderListViewFrame.refreshComplete();
            } else if (getRefreshType() == EXPANDABLE_LIST_VIEW_REFRESH_TYPE) {
                getExpandableListViewViewHolder().rotateHeaderListViewFrame.refreshComplete();
            } else {
                getGridViewViewHolder().rotateHeaderGridViewFrame.refreshComplete();
            }
            ToastUtil.show(mFragmentContext, "暂无数据");
            return;
        } else if (result == null && !isPullToRefresh()) {
            if (getRefreshType() == LIST_VIEW_REFRESH_TYPE) {
                getListViewViewHolder().rotateHeaderListViewFrame.refreshComplete();
                getListViewViewHolder().loadMoreListViewContainer.loadMoreFinish(false, false);
            } else if (getRefreshType() == EXPANDABLE_LIST_VIEW_REFRESH_TYPE) {
                getExpandableListViewViewHolder().rotateHeaderListViewFrame.refreshComplete();
                getExpandableListViewViewHolder().loadMoreListViewContainer.loadMoreFinish(false, false);
            } else {
                getGridViewViewHolder().rotateHeaderGridViewFrame.refreshComplete();
                getGridViewViewHolder().loadMoreGridViewContainer.loadMoreFinish(false, false);
            }
            return;
        }
        // The subclass receives the data before the indicators close.
        requestCallback(o, what, isPullToRefresh);
        LogUtil.i(TAG, "requestCallback: \n o: " + "\n what: " + "\n isPullToRefresh: " + isPullToRefresh);
        if (getRefreshType() == LIST_VIEW_REFRESH_TYPE) {
            getListViewViewHolder().rotateHeaderListViewFrame.refreshComplete();
            // hasMore is true when the page had items: a page of 10 keeps load more enabled, while
            // an empty page of 0 ends it.
            getListViewViewHolder().loadMoreListViewContainer.loadMoreFinish(false, !(result.size() == 0));
        } else if (getRefreshType() == EXPANDABLE_LIST_VIEW_REFRESH_TYPE) {
            getExpandableListViewViewHolder().rotateHeaderListViewFrame.refreshComplete();
            getExpandableListViewViewHolder().loadMoreListViewContainer.loadMoreFinish(false, !(result.size() == 0));
        } else {
            getGridViewViewHolder().rotateHeaderGridViewFrame.refreshComplete();
            getGridViewViewHolder().loadMoreGridViewContainer.loadMoreFinish(false, !(result.size() == 0));
        }
    }

    /**
     * 刷新或者加载更多结束
     *
     * @param emptyResult
     * @param hasMore
     */

    protected void pullToRefreshOrLoadMoreComplete(boolean emptyResult, boolean hasMore) {
        // Reads only the list-view holder, which is non-null only when getRefreshType returned
        // LIST_VIEW_REFRESH_TYPE.
        if (isPullToRefresh()) {
            getListViewViewHolder().rotateHeaderListViewFrame.refreshComplete();
        } else {
            getListViewViewHolder().loadMoreListViewContainer.loadMoreFinish(emptyResult, hasMore);
        }
    }

    /**
     * 请求数据封装
     */
    protected abstract void requestPlate(HashMap<String, String> params, RequestAdapter requestAdapter);

    /**
     * 不管是下拉刷新还是加载更多
     *
     * @param o
     * @param what
     * @param isPullToRefreshOrLoadMore
     */
    protected abstract void requestCallback(Object o, int what, boolean isPullToRefreshOrLoadMore);

    /**
     * 是否立即刷新
     *
     * @return boolean
     */
    protected abstract boolean isAutoRefresh();

    /**
     * 列表样式
     *
     * @return
     */
    protected abstract int getRefreshType();

    /**
     * Request object that receives this fragment as its TRequestDelegate and turns page numbers
     * into parameter maps for the subclass.
     */
    private class DefaultRequestPlate extends TRequest {
        DefaultRequestPlate(Context context, TRequestDelegate t) {
            super(context, t);
        }

        /**
         * 获取数据
         *
         * @param page
         */
        @Override
        public void getData(int page) {
            super.getData(page);
            HashMap<String, String> params = new HashMap<>();
            // The page number is stored under the key page; requestPlate then receives this map
            // together with the request adapter to add its own keys.
            params.put("page", String.valueOf(page));
            requestPlate(params, getRequestAdapter());
            LogUtil.i(TAG, "RequestPlate: \n keySet: " + params.keySet() + "\n values: " + params.values());
        }

        /**
         * 加载更多
         */
        @Override
        public void loadMoreData() {
            // Load more takes its page from addPage and refresh below from addFirstPage; both draw
            // from the same mMultiplePageUtil.
            getData(mMultiplePageUtil.addPage());
        }

        /**
         * 刷新
         */
        @Override
        public void submitData() {
            getData(mMultiplePageUtil.addFirstPage());
        }
    }

    /**
     * 使用注解实例化需要的布局
     * rotate_header_list_view_frame   ultra 刷新框
     * list_view_pull_refresh          下拉刷新
     */
    public class ListViewViewHolder {
        /**
         * Filled by ButterKnife.bind in the constructor from the inflated list layout; these ids
         * must exist there or binding fails.
         */
        @BindView(R.id.rotate_header_list_view_frame)
        public in.srain.cube.views.ptr.PtrClassicFrameLayout rotateHeaderListViewFrame;
        @BindView(R.id.listView_pull_refresh)
        public ListView listViewPullRefresh;
        @BindView(R.id.load_more_list_view_container)
        public LoadMoreListViewContainer loadMoreListViewContainer;

        ListViewViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        /**
         * Wires both views back to the outer fragment, which handles the refresh and load-more
         * events.
         */
        void initViewPullToRefresh() {
            initUltraPullToRefreshDefaultParams(rotateHeaderListViewFrame, TFragmentPullToRefresh.this, isAutoRefresh());
            initLoadMoreListViewContainerDefaultParams(loadMoreListViewContainer, TFragmentPullToRefresh.this);
        }
    }

    /**
     * Same wiring as ListViewViewHolder, but the content is an ExpandableListView and it still
     * uses the list load-more container.
     */
    public class ExpandableListViewViewHolder {
        @BindView(R.id.rotate_header_list_view_frame)
        public in.srain.cube.views.ptr.PtrClassicFrameLayout rotateHeaderListViewFrame;
        @BindView(R.id.listView_expandable)
        public ExpandableListView listViewExpandable;
        @BindView(R.id.load_more_list_view_container)
        public LoadMoreListViewContainer loadMoreListViewContainer;

        ExpandableListViewViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        void initViewPullToRefresh() {
            initUltraPullToRefreshDefaultParams(rotateHeaderListViewFrame, TFragmentPullToRefresh.this, isAutoRefresh());
            initLoadMoreListViewContainerDefaultParams(loadMoreListViewContainer, TFragmentPullToRefresh.this);
        }

        /**
         * Expands groups 0 to groupSize - 1 (groupSize 3 opens 0, 1 and 2), hides the group arrow
         * and consumes group clicks by returning true, so the groups stay open.
         */
        public void initDefaultExpandableListView(int groupSize) {
            // 默认展开二级列表
            for (int i = 0; i < groupSize; i++)
                listViewExpandable.expandGroup(i);
            listViewExpandable.setGroupIndicator(null);
            listViewExpandable.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                @Override
                public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                    return true;
                }
            });
        }
    }

    /**
     * Grid variant, with a GridViewWithHeaderAndFooter inside a LoadMoreGridViewContainer.
     */
    public class GridViewViewHolder {
        @BindView(R.id.rotate_header_grid_view_frame)
        public in.srain.cube.views.ptr.PtrClassicFrameLayout rotateHeaderGridViewFrame;
        @BindView(R.id.rotate_header_grid_view)
        public GridViewWithHeaderAndFooter rotateHeaderGridView;
        @BindView(R.id.load_more_grid_view_container)
        public LoadMoreGridViewContainer loadMoreGridViewContainer;

        GridViewViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        void initViewPullToRefresh() {
            initUltraPullToRefreshDefaultParams(rotateHeaderGridViewFrame, TFragmentPullToRefresh.this, isAutoRefresh());
            initLoadMoreGridViewContainerDefaultParams(loadMoreGridViewContainer, TFragmentPullToRefresh.this);
        }
    }
}
