/*
 * Lists transposed versions by name and sound time in item_pianoacc_song rows. The adapter sets no
 * click listeners, so taps reach the list's own item listener.
 */
package com.ixrotra.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixrotra.R;
import com.ixrotra.bean.PianoAccListAllBean;

import java.util.List;

/**
 * 伴奏的变调版本列表，点击由 PianoAccIntroductionActivity 处理。
 */
public class PianoAccIntroductionBianDiaoAdapter extends BaseAdapter {
    private Context context;
    private List<PianoAccListAllBean> list;

    public PianoAccIntroductionBianDiaoAdapter(Context context, List<PianoAccListAllBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be attached before data arrives. With a
        // count of 0 the list never calls getItem or getView.
        return list == null ? 0 : list.size();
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
        if (convertView == null) {
            // Inflates only for a fresh row. Both text views are looked up again on each bind.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_pianoacc_song, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_pianoacc_song_name)).setText(list.get(position).getName());
        ((TextView) convertView.findViewById(R.id.tv_pianoacc_song_time)).setText(list.get(position).getSoundTime());
        return convertView;
    }

    /**
     * Passing null is allowed and empties the list, because getCount treats null as zero rows.
     */
    public void setData(List<PianoAccListAllBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }
}
