/*
 * Builds accompaniment rows showing name and sound time. Each row opens MusicPlayerActivity with
 * the item's id as the "id" extra. The list is typed as any subtype of PianoAccListAllBean, so
 * subclasses can pass lists of their own bean types.
 */
package com.ixrotra.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.synerel.fargao.project.accompaniment.activity.MusicPlayerActivity;
import com.ixrotra.R;
import com.ixrotra.bean.PianoAccListAllBean;

import java.util.List;

/**
 * 伴奏搜索结果。点一首按 id 打开播放页（播放页再取曲目详情）；行自己接点击，列表的点击留给搜索记录。
 */
public class PianoAccListAdapter extends BaseAdapter {
    private Context context;
    /**
     * A wildcard list is only read here, never added to; it must be non-null because getCount
     * calls size directly.
     */
    private List<? extends PianoAccListAllBean> list;

    public PianoAccListAdapter(Context context, List<? extends PianoAccListAllBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setData(List<? extends PianoAccListAllBean> list) {
        this.list = list;
        notifyDataSetChanged();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_pianoacc_song, parent, false);
        }
        // The tag holds the cached child views; only a newly inflated row lacks one.
        ViewHolder holder = (ViewHolder) convertView.getTag();
        if (holder == null) {
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.tv_pianoacc_song_name);
            holder.time = (TextView) convertView.findViewById(R.id.tv_pianoacc_song_time);
            convertView.setTag(holder);
        }
        holder.name.setText(list.get(position).getName());
        holder.time.setText(list.get(position).getSoundTime());
        // A new listener is set on every bind because rows are recycled; the captured position
        // ties it to the item the row shows now.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MusicPlayerActivity.class);
                // The list is read at click time, so if setData has swapped lists since the bind,
                // the position indexes the new list.
                intent.putExtra("id", list.get(position).getId());
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Caches the name and time views of one row through setTag.
     */
    class ViewHolder {
        TextView name, time;
    }
}
