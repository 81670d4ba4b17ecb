/*
 * Supplies MusicScoreComposerDto rows using the score-search item layout, inflating a view only
 * when none is recycled and caching its views in a holder kept in the tag. getView looks up and
 * caches the name, author, type, image, video and container views but writes no values into them.
 * setData replaces the list and refreshes the list view.
 */
package com.ixrotra.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrotra.R;
import com.ixrotra.bean.MusicScoreComposerDto;

import java.util.List;

public class MusicJianJieAdapter extends BaseAdapter {
    private Context context;
    private List<MusicScoreComposerDto> list;

    public MusicJianJieAdapter(Context context, List<MusicScoreComposerDto> list) {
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
        // Every row reports the same id, 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Passing the parent with false applies the root's layout params without attaching the
            // view to the parent.
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_qupu_search_item, parent, false);
        }
        // A freshly inflated view has no tag yet, so a null holder means the lookups run once and
        // are then stored on the view.
        ViewHolder holder = (ViewHolder) convertView.getTag();
        if (holder == null) {
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.tv_qupu_search_name);
            holder.search_name2= (TextView) convertView.findViewById(R.id.tv_qupu_search_name2);
            holder.search_name3= (TextView) convertView.findViewById(R.id.tv_qupu_search_name3);
            holder.author= (TextView) convertView.findViewById(R.id.tv_qupu_search_author);
            holder.type= (TextView) convertView.findViewById(R.id.tv_qupu_search_type);
            holder.image= (ImageView) convertView.findViewById(R.id.tv_qupu_search_image);
            holder.video= (ImageView) convertView.findViewById(R.id.tv_qupu_search_video);
            holder.tv_qupu_search_linnerlayout= (LinearLayout) convertView.findViewById(R.id.tv_qupu_search_linnerlayout);
            convertView.setTag(holder);
        }
        return convertView;

    }

    /**
     * Replaces the whole list and triggers a redraw. The list must not be null, because getCount
     * calls size on it.
     */
    public void setData(List<MusicScoreComposerDto> list){
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Holds the row's views once they are found, so a recycled view skips the findViewById calls.
     */
    class ViewHolder {
        TextView name;
        TextView search_name2;//乐谱名称
        TextView search_name3;
        TextView author;//歌词作者
        TextView type;
        ImageView image;
        ImageView video;
        LinearLayout tv_qupu_search_linnerlayout;
    }
}
