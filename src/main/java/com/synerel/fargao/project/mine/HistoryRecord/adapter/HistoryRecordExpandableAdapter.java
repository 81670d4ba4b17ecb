/*
 * Feeds an ExpandableListView with HistoryRecordExpandableGroup items, each of which exposes its
 * HistoryRecord rows through getResult. setList swaps in a whole new list and triggers a redraw.
 * Group and child views are inflated only when no recycled convertView is offered, and are reused
 * otherwise. Group rows show only the date part of getMonth. Child rows show the package name, a
 * classify label and only the clock part of lastViewTime.
 */
package com.synerel.fargao.project.mine.HistoryRecord.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.synerel.fargao.project.mine.HistoryRecord.bean.HistoryRecord;
import com.synerel.fargao.project.mine.HistoryRecord.bean.HistoryRecordExpandableGroup;
import com.ixrotra.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史日志：一组为一天（组标题为当天第一条记录的 lastViewTime），组内每行一个学过的课程包。
 */
public class HistoryRecordExpandableAdapter extends BaseExpandableListAdapter {

    private Context mContext;
    /**
     * Starts empty, so all counts are 0 before setList runs. setList then keeps the caller's list
     * object itself, so it must not be null, or getGroupCount will throw.
     */
    private List<HistoryRecordExpandableGroup> mList = new ArrayList<>();

    public HistoryRecordExpandableAdapter(Context context) {
        mContext = context;
    }

    public List<HistoryRecordExpandableGroup> getList() {
        return mList;
    }

    public void setList(List<HistoryRecordExpandableGroup> list) {
        mList = list;
        // Without this call the list would keep showing the old groups until something else
        // refreshed it.
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return mList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Assumes every group's getResult list is non-null; a null list would throw when the list
        // measures its children.
        return mList.get(groupPosition).getResult().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mList.get(groupPosition).getResult().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Positions serve as ids, which is why hasStableIds reports false.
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
            // Inflated against parent but not attached, so the list does the positioning. A
            // recycled convertView keeps its old text until the line below overwrites it.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.viewholder_history_record_group, parent, false);
        }
        // 标题只取日期部分，如 "2017/05/03 10:20:30" 显示为 "2017/05/03"
        String time = mList.get(groupPosition).getMonth();
        TextView tvDate = (TextView) convertView.findViewById(R.id.tv_history_record_date);
        // The date part is everything before the first space. A value with no space is shown
        // whole, and a null value shows as empty text.
        tvDate.setText(time == null ? "" : time.split(" ")[0]);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.viewholder_history_record_child, parent, false);
        }
        // getChild returns Object, so this cast relies on every group's results holding
        // HistoryRecord items. The classify label prefers getSubjectClassifyName and falls back to
        // getClassifyName when the former is null.
        HistoryRecord record = (HistoryRecord) getChild(groupPosition, childPosition);
        ((TextView) convertView.findViewById(R.id.tv_history_record_name)).setText(record.getPackageName());
        ((TextView) convertView.findViewById(R.id.tv_history_record_classify)).setText(
                record.getSubjectClassifyName() != null ? record.getSubjectClassifyName() : record.getClassifyName());
        // Shows the text after the first space, so "2017/05/03 10:20:30" gives "10:20:30". A null
        // value, or one with no space, shows empty text instead of throwing.
        String time = record.getLastViewTime();
        ((TextView) convertView.findViewById(R.id.tv_history_record_time)).setText(
                time != null && time.contains(" ") ? time.substring(time.indexOf(' ') + 1) : "");
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are display-only: the list treats none of them as selectable.
        return false;
    }
}
