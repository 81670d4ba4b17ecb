/*
 * Shows the contribution history records for the "type" given at creation as an expandable list
 * grouped by month, with pull-to-refresh and load-more. The type comes from the argument set by
 * newInstance and is passed to the request plate, which is created only when the base class calls
 * lazyLoad. The fragment is its own request delegate: responses reach refresh, which groups
 * records through getIntegralRecordExpandable and getMonth. It then replaces or extends the
 * adapter depending on mIsPullToRefresh. After each page every group is expanded and group clicks
 * are consumed.
 */
package com.synerel.fargao.project.mine.mall.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.synerel.fargao.project.mine.mall.adapter.HistoricalContributionsFragmentExpandableAdapter;
import com.synerel.fargao.project.mine.mall.bean.IntegralRecord;
import com.synerel.fargao.project.mine.mall.bean.IntegralRecordExpandable;
import com.synerel.fargao.project.mine.mall.bean.IntegralRecordResponse;
import com.synerel.fargao.project.mine.mall.request.HistoricalContributionsFragmentRequestPlate;
import com.synerel.fargao.project.wegit.net.RequestAdapter;
import com.synerel.fargao.project.wegit.ui.TFragmentUserVisibleHint;
import com.ixrotra.R;
import com.ixrotra.appliaciton.App;
import com.ixrotra.utils.request.TRequestDelegate;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class HistoricalContributionsFragment extends TFragmentUserVisibleHint implements TRequestDelegate{
    @BindView(R.id.rotate_header_list_view_frame)
    PtrClassicFrameLayout rotateHeaderListViewFrame;
    @BindView(R.id.listView_expandable)
    ExpandableListView listViewExpandable;
    @BindView(R.id.load_more_list_view_container)
    LoadMoreListViewContainer loadMoreListViewContainer;

    private HistoricalContributionsFragmentRequestPlate mRequestPlate;
    /**
     * Set by the refresh and load-more handlers before each request and read in refresh to choose
     * between a new adapter and appending groups.
     */
    private boolean mIsPullToRefresh;
    private HistoricalContributionsFragmentExpandableAdapter mAdapter;

    public static HistoricalContributionsFragment newInstance(String index) {
        Bundle args = new Bundle();
        // Read back in initPullToRefresh, which uses "1" when the argument is absent.
        args.putString("type", index);
        HistoricalContributionsFragment fragment = new HistoricalContributionsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void lazyLoad() {
        // The request plate and handlers are created only here, so mRequestPlate stays null until
        // the base class triggers lazyLoad.
        initPullToRefresh();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_historical_contributions, container, false);
        ButterKnife.bind(this, view);
        // Called after binding, so the bound list and containers exist when lazyLoad runs.
        initLazyLoadCreate();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void initPullToRefresh() {
        mRequestPlate = new HistoricalContributionsFragmentRequestPlate(getContext(),
                this,getArguments().getString("type", "1"));

        initUltraPullToRefreshDefaultParams(rotateHeaderListViewFrame, new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Tests the expandable list, so a pull starts only when the list is scrolled to
                // the top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listViewExpandable,
                        header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Marks the next response as a full reload.
                mIsPullToRefresh = true;
                mRequestPlate.submitData();
            }
        },true);

        initLoadMoreListViewContainerDefaultParams(loadMoreListViewContainer, new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // Marks the next response as a page to append.
                mIsPullToRefresh = false;
                mRequestPlate.loadMoreData();
            }
        });
    }

    @Override
    public void requestCallback(Object object, int type) {
        // Only the history response is handled; other types are ignored.
        switch (type) {
            case RequestAdapter.INTEGRAL_GET_INTEGRAL_HISTORY_FOR_MY:
                refresh(object);
                break;
        }
    }

    /**
     * 刷新页面
     * @param object
     */
    private void refresh(Object object) {
        IntegralRecordResponse response = (IntegralRecordResponse) object;
        String errorCode = response.getErrorCode();
        // For code 0, a null result stops both indicators and reports no more data; otherwise the
        // records are grouped and shown.
        if ("0".equals(errorCode)) {
            if (response == null || response.getResult() == null) {
                rotateHeaderListViewFrame.refreshComplete();
                loadMoreListViewContainer.loadMoreFinish(false, false);
                return;
            }
            List<IntegralRecord> result = response.getResult();
            // A refresh builds a new adapter from the grouped records. A load-more groups the new
            // page on its own and appends those groups to the adapter's existing list.
            if (mIsPullToRefresh) {
                mAdapter = new HistoricalContributionsFragmentExpandableAdapter(getContext());
                mAdapter.setList(getIntegralRecordExpandable(result));
                listViewExpandable.setAdapter(mAdapter);
            } else {
                List<IntegralRecordExpandable> list = mAdapter.getList();
                List<IntegralRecordExpandable> integralRecordExpandable
                        = getIntegralRecordExpandable(result);
                list.addAll(integralRecordExpandable);
                mAdapter.setList(list);
            }
            // Runs again on every page so that groups added by load-more are expanded too.
            initExpandableListView(listViewExpandable);
            rotateHeaderListViewFrame.refreshComplete();
            // An empty page ends load-more, and a non-empty page keeps it on.
            loadMoreListViewContainer.loadMoreFinish(false, result.size() != 0);
        } else if ("1003".equals(errorCode)) {
            App.otherUserLogin(getActivity());
        } else if ("1004".equals(errorCode)) {
            App.notLogin(getActivity());
        }
        // Error codes, including 1003 and 1004 after their handlers, stop the refresh indicator
        // but report more data as available, which keeps load-more active.
        if (!"0".equals(errorCode)) {
            rotateHeaderListViewFrame.refreshComplete();
            loadMoreListViewContainer.loadMoreFinish(false, true);
        }
    }

    /**
     * 设置ExpandableListView
     */
    private void initExpandableListView(ExpandableListView expandableListView) {
        // Expands every group, one per month in the adapter's list.
        for(int i= 0; i<mAdapter.getList().size(); i++){
            expandableListView.expandGroup(i);
        }
        // 设置分组指示器为空
        expandableListView.setGroupIndicator(null);
        // Returning true consumes group clicks, so groups stay expanded and cannot be collapsed by
        // tapping.
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });
    }

    /**
     * 根据月份分组
     * @param result
     * @return
     */
    private List<IntegralRecordExpandable> getIntegralRecordExpandable(List<IntegralRecord> result) {
        // Works on a copy, so result keeps every record for the second pass.
        List<IntegralRecord> list = new ArrayList<>();
        list.addAll(result);
        // Leaves one record per distinct month. It keeps the first record in list order and
        // removes later ones from the end backwards, so months keep the order in which they first
        // appear.
        for (int i = 0; i < list.size(); i++) {
            for (int j = list.size() - 1; j > i; j--) {
                String month = getMonth(list.get(i).getCreateTime());
                String monthi = getMonth(list.get(j).getCreateTime());
                if (month.equals(monthi)) {
                    list.remove(j);
                }
            }
        }
        List<IntegralRecordExpandable> records = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            IntegralRecordExpandable record = new IntegralRecordExpandable();
            List<IntegralRecord> records1 = new ArrayList<>();
            String integralRecord1 = list.get(i).getCreateTime();
            String month1 = getMonth(integralRecord1);
            int count = 0;
            // Collects every record of this month from the full result in its original order and
            // nets the count: type 1 adds, any other type subtracts, and a null count counts as 0.
            // For example, 10 (type 1), 3 (type 2) and 5 (type 1) give 12.
            for (int j = 0; j < result.size(); j++) {
                String integralRecord2 = result.get(j).getCreateTime();
                String month2 = getMonth(integralRecord2);
                if (month1.equals(month2)) {
                    records1.add(result.get(j));
                    int integralCount = result.get(j).getIntegralCount() == null ? 0 :
                            result.get(j).getIntegralCount();
                    int integralType = result.get(j).getIntegralType();
                    if (integralType == 1) {
                        count += integralCount;
                    } else {
                        count -= integralCount;
                    }
                }
            }
            // getMonth returns year * 12 plus a zero-based month, so the month within the year is
            // taken and 1 is added for display (March: "2" becomes "3"). A null createTime gives
            // "-1", which displays as "0".
            int i1 = Integer.parseInt(month1);
            record.setMonth(String.valueOf(i1 % 12 + 1));
            record.setCount(String.valueOf(count));
            record.setIntegralRecords(records1);
            records.add(record);
        }
        return records;
    }

    /**
     * 获取月份
     * @param time 时间
     * @return
     */
    private String getMonth(String time) {
        // A null time maps to "-1", which puts all undated records in one group.
        if (null == time) {
            return "-1";
        }

        String month = "";
        // parse reads from the start of the string, so any text after the yyyy/MM/dd part is
        // ignored.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        try {
            Date date = sdf.parse(time);
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            // Year times 12 plus the zero-based month gives one number per calendar month, so the
            // same month in different years stays apart; March of year Y gives Y*12+2.
            month = String.valueOf(cal.get(Calendar.YEAR) * 12 + cal.get(Calendar.MONTH));
        } catch (ParseException e) {
            // An unparseable time leaves month as the empty string.
            e.printStackTrace();
        }
        return month;
    }
}
