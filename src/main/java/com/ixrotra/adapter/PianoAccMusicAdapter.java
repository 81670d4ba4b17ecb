/*
 * Lists accompaniment tracks, showing each track's name and sound time. Each row view caches its
 * two TextViews in a holder kept in the view's tag. setData swaps the whole backing list and
 * redraws.
 */
package com.ixrotra.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixrotra.R;
import com.ixrotra.bean.PianoAccMusicListBean;

import java.util.List;

/**
 * 伴奏曲目列表：曲名与时长。点击由所在页面处理（getItem 取出曲目交给播放页）。
 */
public class PianoAccMusicAdapter extends BaseAdapter {
    protected Context context;
    private List<PianoAccMusicListBean> list;

    public PianoAccMusicAdapter(Context context, List<PianoAccMusicListBean> list) {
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
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_pianoacc_song, parent, false);
        }
        // The holder is built only the first time a row view is bound; recycled rows reuse the
        // cached lookups instead of calling findViewById again.
        ViewHolder holder = (ViewHolder) convertView.getTag();
        if (holder == null) {
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.tv_pianoacc_song_name);
            holder.time = (TextView) convertView.findViewById(R.id.tv_pianoacc_song_time);
            convertView.setTag(holder);
        }
        PianoAccMusicListBean bean = list.get(position);
        holder.name.setText(bean.getName());
        // The time is shown exactly as the bean returns it; no formatting happens here.
        holder.time.setText(bean.getSoundTime());
        return convertView;
    }

    /**
     * Replaces the list reference rather than copying items, then notifies the ListView so it asks
     * again for the count and every visible row.
     */
    public void setData(List<PianoAccMusicListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    class ViewHolder {
        TextView name, time;
    }
}
