/*
 * Feeds an ExpandableListView with IntegralRecordExpandable groups, each holding a month label, a
 * total and its IntegralRecord list. setList replaces the list and redraws. Views are inflated
 * only when no recycled convertView is offered. Group rows print the month followed by 月 and the
 * total after 合计. Child rows print the record's creation time and a signed point count.
 */
package com.synerel.fargao.project.mine.mall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.synerel.fargao.project.mine.mall.bean.IntegralRecord;
import com.synerel.fargao.project.mine.mall.bean.IntegralRecordExpandable;
import com.ixrotra.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史贡献：按月分组(月份、当月合计), 组内是每条积分记录(时间、获取为+、使用为-)
 */
public class HistoricalContributionsFragmentExpandableAdapter extends BaseExpandableListAdapter {

    /**
     * Created once from the constructor's context and reused for every row, instead of being
     * looked up per view.
     */
    private LayoutInflater mInflater;
    /**
     * Starts empty, so counts are 0 before setList runs. setList keeps the caller's list object
     * itself, which must not be null.
     */
    private List<IntegralRecordExpandable> mList = new ArrayList<>();

    public HistoricalContributionsFragmentExpandableAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    public List<IntegralRecordExpandable> getList() {
        return mList;
    }

    public void setList(List<IntegralRecordExpandable> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return mList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Requires each group's getIntegralRecords list to be non-null.
        return mList.get(groupPosition).getIntegralRecords().size();
    }

    @Override
    public IntegralRecordExpandable getGroup(int groupPosition) {
        // The covariant return type lets getChild and getGroupView use the group without a cast.
        return mList.get(groupPosition);
    }

    @Override
    public IntegralRecord getChild(int groupPosition, int childPosition) {
        return getGroup(groupPosition).getIntegralRecords().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.viewholder_historical_contributions_fragment_group, parent, false);
        }
        // String concatenation turns a null month or count into the text "null", for example
        // "null月".
        IntegralRecordExpandable group = getGroup(groupPosition);
        ((TextView) convertView.findViewById(R.id.tv_month)).setText(group.getMonth() + "月");
        ((TextView) convertView.findViewById(R.id.tv_count)).setText("合计 " + group.getCount());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.viewholder_historical_contributions_fragment_child, parent, false);
        }
        IntegralRecord record = getChild(groupPosition, childPosition);
        // A null integralCount is shown as 0. The sign depends only on integralType: 1 prints +,
        // and any other value prints -, so type 1 with count 20 shows "+20" and type 2 with count
        // 5 shows "-5".
        int count = record.getIntegralCount() == null ? 0 : record.getIntegralCount();
        ((TextView) convertView.findViewById(R.id.tv_time)).setText(record.getCreateTime());
        ((TextView) convertView.findViewById(R.id.tv_count)).setText((record.getIntegralType() == 1 ? "+" : "-") + count);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows are display-only and are never treated as selectable.
        return false;
    }
}
