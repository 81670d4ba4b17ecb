/*
 * Lists grading categories by name in item_pianoacc_song rows; setData replaces the list and
 * refreshes.
 */
package com.ixrotra.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixrotra.R;
import com.ixrotra.bean.PianoAccGradingListBean;

import java.util.List;

/**
 * 考级类别列表（只显示名称），点击由 PianoAccGradingListActivity 处理。
 */
public class PianoAccGradingListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Must be non-null, because getCount calls size on it without a check.
     */
    private List<PianoAccGradingListBean> list;

    public PianoAccGradingListAdapter(Context context, List<PianoAccGradingListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when no recycled row is passed in.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_pianoacc_song, parent, false);
        }
        // Looks up the name view on every bind, with no holder. Only the name is set, so the
        // layout's time view keeps whatever the layout gives it.
        TextView name = (TextView) convertView.findViewById(R.id.tv_pianoacc_song_name);
        name.setText(list.get(position).getName());
        return convertView;
    }

    /**
     * Swaps in the caller's list reference and redraws every visible row.
     */
    public void setData(List<PianoAccGradingListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }
}
