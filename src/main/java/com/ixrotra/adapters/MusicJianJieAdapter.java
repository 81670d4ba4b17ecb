/*
 * Feeds a list view from a list of MusicScoreComposerDto items, inflating
 * activity_qupu_search_item rows and caching their child views in a ViewHolder stored as the row's
 * tag. getView only looks up and caches the views; it writes no item data into them, so each row
 * shows the layout's own content. setData swaps the backing list and asks the list to redraw, and
 * getCount and getItem always read whichever list is current.
 */
package com.ixrotra.adapters;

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
        // The list must not be null, since the count and item lookups read it directly.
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
        if(convertView==null){
            convertView=LayoutInflater.from(context).inflate(R.layout.activity_qupu_search_item,parent,false);
        }
        // A recycled row already carries its holder in the tag, so findViewById runs only once per
        // inflated row.
        ViewHolder holder= (ViewHolder) convertView.getTag();
        if (holder==null){
            holder=new ViewHolder();
            holder.name= (TextView) convertView.findViewById(R.id.tv_qupu_search_name);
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

    public void setData(List<MusicScoreComposerDto> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    class ViewHolder{
        TextView name;
        TextView search_name2;
        TextView search_name3;
        TextView author;
        TextView type;
        ImageView image;
        ImageView video;
        LinearLayout tv_qupu_search_linnerlayout;
    }
}
