package com.ixrotra.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.synerel.fargao.project.accompaniment.activity.MusicPlayerActivity;
import com.ixrotra.R;
import com.ixrotra.bean.PianoAccMusicListBean;

import java.util.List;

/**
 * 已点歌曲列表（本地数据库里点过的伴奏）。点一首直接回到播放页，不再联网取曲目。
 */
public class PianoAccListDownloadAdapter extends BaseAdapter {
    private Context context;
    private List<PianoAccMusicListBean> list;

    public PianoAccListDownloadAdapter(Context context, List<PianoAccMusicListBean> list) {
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_pianoacc_song, parent, false);
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        if (holder == null) {
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.tv_pianoacc_song_name);
            holder.time = (TextView) convertView.findViewById(R.id.tv_pianoacc_song_time);
            convertView.setTag(holder);
        }
        holder.name.setText(list.get(position).getName());
        holder.time.setText(list.get(position).getSoundTime());
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MusicPlayerActivity.start(context, list.get(position), "normal");
            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView name, time;
    }
}
