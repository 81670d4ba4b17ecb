/*
 * Shows the same history list as HistoryRecordFragment, but without error-code handling or auto
 * refresh. lazyLoad triggers the first load, requestPlate sends the history request, and
 * requestCallback feeds matching responses to refreshData, which builds day groups for the
 * expandable list. A pull-to-refresh starts over with a new adapter, while a load-more appends to
 * mResult and regroups everything; mAdapter and mResult carry the state between these calls.
 */
package com.synerel.fargao.project.mine.HistoryRecord.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import com.synerel.fargao.project.mine.HistoryRecord.adapter.HistoryRecordExpandableAdapter;
import com.synerel.fargao.project.mine.HistoryRecord.bean.HistoryRecord;
import com.synerel.fargao.project.mine.HistoryRecord.bean.HistoryRecordExpandableGroup;
import com.synerel.fargao.project.mine.HistoryRecord.bean.HistoryRecordResponse;
import com.synerel.fargao.project.wegit.net.RequestAdapter;
import com.synerel.fargao.project.wegit.ui.TCActivity;
import com.synerel.fargao.project.wegit.ui.TFragmentPullToRefresh;
import com.synerel.fargao.project.wegit.util.CalendarUtil;
import com.ixrotra.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HistoryRecordListFragment extends TFragmentPullToRefresh {
    private HistoryRecordExpandableAdapter mAdapter;
    /**
     * Starts as the first page's list object itself; later pages are added into it.
     */
    private List<HistoryRecord> mResult;
    public static HistoryRecordListFragment newInstance() {
        Bundle args = new Bundle();
        HistoryRecordListFragment fragment = new HistoryRecordListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void lazyLoad() {
         // Starts loading directly through the refresh path.
         onRefreshBegin(null);
    }

    public static void initFragment(TCActivity activity, int container) {
        HistoryRecordListFragment fragment = new HistoryRecordListFragment();
        fragment.setContainerId(container);
        fragment.setArguments(new Bundle());
        activity.switchFragmentContent(fragment);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    protected void requestPlate(HashMap<String, String> hashMap, RequestAdapter requestAdapter) {
        requestAdapter.recordShowPackageHistoryRecordForMy(hashMap);
    }

    @Override
    protected void requestCallback(Object httpResponse, int serviceCode, boolean isPullToRefreshOrLoadMore) {
        switch (serviceCode) {
            case RequestAdapter.RECORD_SHOW_PACKAGE_HISTORY_RECORD_FOR_MY:
                HistoryRecordResponse response = (HistoryRecordResponse) httpResponse;
                refreshData(response);
                break;
            default:
                break;
        }

    }

    @Override
    protected boolean isAutoRefresh() {
        // HistoryRecordFragment returns true here instead.
        return false;
    }

    @Override
    protected int getRefreshType() {
        return 2;
    }

    public void refreshData(HistoryRecordResponse response) {
        // No error code is read; every response that reaches this method is treated as data.
        List<HistoryRecord> historyRecordList = response.getResult();
        // A null result becomes an empty list, so the addAll and grouping calls below always
        // receive a list, and a page without records produces zero groups.
        if (historyRecordList == null) {
            historyRecordList = new ArrayList<>();
        }
        if (isPullToRefresh()) {
            // Stores the list object itself, not a copy.
            mResult = historyRecordList;
            mAdapter = new HistoryRecordExpandableAdapter(mFragmentContext);
            mAdapter.setList(getHistoryRecordExpandableGroupList2(historyRecordList));
            getExpandableListViewViewHolder().listViewExpandable
                    .setAdapter(mAdapter);
            getExpandableListViewViewHolder().listViewExpandable.
                    setDivider(null);
            getExpandableListViewViewHolder().listViewExpandable
                    .setBackgroundColor(ContextCompat.getColor(mFragmentContext, R.color.gray4));
        } else {
            // Relies on an earlier pull-to-refresh having set mResult and mAdapter. Regrouping the
            // whole list merges a day that spans two pages into one group.
            mResult.addAll(historyRecordList);
            mAdapter.setList(getHistoryRecordExpandableGroupList2(mResult));
        }
        // Passes the group count, which is one per distinct day.
        getExpandableListViewViewHolder().initDefaultExpandableListView(mAdapter.getList().size());
    }


    /**
     * Groups by month and labels each group with the month key plus one, so "11" becomes "12";
     * parseInt throws on a non-numeric key.
     */
    private List<HistoryRecordExpandableGroup> getHistoryRecordExpandableGroupList(List<HistoryRecord> historyRecordList) {
        List<HistoryRecord> result1 = new ArrayList<>();
        List<HistoryRecord> result2 = new ArrayList<>();
        result1.addAll(historyRecordList);
        result2.addAll(historyRecordList);
        // keep one record per month
        for (int i = 0; i < result1.size(); i++) {
            // Counting down from the end means removing index j never moves an index not yet
            // visited, so the earliest record of each month is kept.
            for (int j = result1.size() - 1; j > i; j--) {
                String str1 = CalendarUtil.getMonth(result1.get(i).getLastViewTime(), "yyyy/MM/dd");
                String str2 = CalendarUtil.getMonth(result1.get(j).getLastViewTime(), "yyyy/MM/dd");
                if (str1.equals(str2)) {
                    result1.remove(j);
                }
            }
        }
        List<HistoryRecordExpandableGroup> historyRecordExpandableGroupList = new ArrayList<>();
        for (int i = 0; i < result1.size(); i++) {
            HistoryRecordExpandableGroup group = new HistoryRecordExpandableGroup();
            List<HistoryRecord> result = new ArrayList<>();
            String str1 = CalendarUtil.getMonth(result1.get(i).getLastViewTime(), "yyyy/MM/dd");
            for (HistoryRecord historyRecord : result2) {
                if (str1.equals(CalendarUtil.getMonth(historyRecord.getLastViewTime(), "yyyy/MM/dd"))) {
                    result.add(historyRecord);
                }
            }
            group.setMonth(String.valueOf(Integer.parseInt(str1) + 1));
            group.setResult(result);
            historyRecordExpandableGroupList.add(group);
        }
        return historyRecordExpandableGroupList;
    }

    /**
     * Builds one group per distinct day key. The first pass trims result1 to the earliest record
     * of each day, and the second collects every matching record from the untouched copy result2.
     * For example, days X, Y, X give group X with records 0 and 2, then group Y with record 1.
     * historyRecordList itself is not changed.
     */
    private List<HistoryRecordExpandableGroup> getHistoryRecordExpandableGroupList2(List<HistoryRecord> historyRecordList) {
        List<HistoryRecord> result1 = new ArrayList<>();
        List<HistoryRecord> result2 = new ArrayList<>();
        result1.addAll(historyRecordList);
        result2.addAll(historyRecordList);
        // keep one record per day
        for (int i = 0; i < result1.size(); i++) {
            for (int j = result1.size() - 1; j > i; j--) {
                String str1 = CalendarUtil.getDay(result1.get(i).getLastViewTime(), "yyyy/MM/dd");
                String str2 = CalendarUtil.getDay(result1.get(j).getLastViewTime(), "yyyy/MM/dd");
                if (str1.equals(str2)) {
                    result1.remove(j);
                }
            }
        }
        List<HistoryRecordExpandableGroup> historyRecordExpandableGroupList = new ArrayList<>();
        for (int i = 0; i < result1.size(); i++) {
            HistoryRecordExpandableGroup group = new HistoryRecordExpandableGroup();
            List<HistoryRecord> result = new ArrayList<>();
            // This record's full last-view time becomes the group label, so the label shows the
            // time of the day's first record, not just the day.
            String lastViewTime = result1.get(i).getLastViewTime();
            String str1  = CalendarUtil.getDay(lastViewTime, "yyyy/MM/dd");
            for (HistoryRecord historyRecord : result2) {
                if (str1.equals(CalendarUtil.getDay(historyRecord.getLastViewTime(), "yyyy/MM/dd"))) {
                    result.add(historyRecord);
                }
            }
            group.setMonth(lastViewTime);
            group.setResult(result);
            historyRecordExpandableGroupList.add(group);
        }
        return historyRecordExpandableGroupList;
    }

    @Override
    public String onPageName() {
        return "课程-日志";
    }
}
