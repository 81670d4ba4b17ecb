/*
 * Binds MusicScore items to search-result rows and opens MusicReadActivity for the tapped one.
 * getView reuses or inflates the row, caches its child views in a ViewHolder tag, then writes the
 * foreign name, the shared author name, the score type and two file-type icons from the item at
 * that position. setData replaces the list and the author name together before notifying the list,
 * so every row shows the author passed with the current list. Clicks go to the row's LinearLayout
 * and carry the item's id as the "id" extra.
 */
package com.ixrotra.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrotra.R;
import com.ixrotra.activitys.MusicReadActivity;
import com.ixrotra.bean.MusicScore;

import java.util.List;

public class MusicScoreAdapter extends BaseAdapter {
    private Context context;
    private List<MusicScore> list;
    /**
     * Shown as the author on every row; set only by setData, so it stays null until that has been
     * called.
     */
    String chineseNmae;
    String type;

    public MusicScoreAdapter(Context context, List<MusicScore> list) {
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
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_qupu_search_item, parent, false);
        }
        // Once the tag holds a ViewHolder, a recycled row skips the view lookups below.
        ViewHolder holder = (ViewHolder) convertView.getTag();
        if (holder == null) {
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.tv_qupu_search_name);
            holder.search_name2 = (TextView) convertView.findViewById(R.id.tv_qupu_search_name2);
            holder.search_name3 = (TextView) convertView.findViewById(R.id.tv_qupu_search_name3);
            holder.author = (TextView) convertView.findViewById(R.id.tv_qupu_search_author);
            holder.type = (TextView) convertView.findViewById(R.id.tv_qupu_search_type);
            holder.image = (ImageView) convertView.findViewById(R.id.tv_qupu_search_image);
            holder.video = (ImageView) convertView.findViewById(R.id.tv_qupu_search_video);
            holder.tv_qupu_search_linnerlayout = (LinearLayout) convertView.findViewById(R.id.tv_qupu_search_linnerlayout);
            convertView.setTag(holder);
        }
        MusicScore mSearchInfo = list.get(position);
        // A null entry skips all binding for that row.
        if (mSearchInfo != null) {
            // Null fields are written as empty text so a recycled row does not keep the previous
            // item's name; the + "" turns the value into a string.
            if (list.get(position).getForeignName() == null) {
                holder.name.setText("");
            } else {
                holder.name.setText(list.get(position).getForeignName() + "");
            }
            holder.author.setText(chineseNmae);
            if (list.get(position).getOpernType() == null) {
                holder.type.setText("");
            } else {
                holder.type.setText(list.get(position).getOpernType() + "");
            }
            // A missing type becomes "null", which matches no known type below.
            String audioType = String.valueOf(list.get(position).getAudioType());
            String fileType = String.valueOf(list.get(position).getFileType());
            // Only "mp3" sets this icon. Any other value clears it.
            if (audioType.equals("mp3")) {
                holder.video.setImageResource(R.mipmap.qupump3);
            } else {
                holder.video.setImageDrawable(null);
            }
            // The file type picks the image icon. Types other than "jpg" and "pdf" clear it.
            if (fileType.equals("jpg")) {
                holder.image.setImageResource(R.mipmap.qupujpg);
                if (list.get(position).getPicPath()==null){
                    holder.video.setVisibility(View.GONE);
                }else{
                    holder.video.setVisibility(View.VISIBLE);
                }
            } else if (fileType.equals("pdf")) {
                holder.image.setImageResource(R.mipmap.qupupdf);
                if (list.get(position).getPdfPath()==null){
                    holder.video.setVisibility(View.GONE);
                }else{
                    holder.video.setVisibility(View.VISIBLE);
                }
            } else {
                holder.image.setImageDrawable(null);
            }

            // This runs after the file-type checks, so the final visibility of the video icon
            // follows only whether an mp3 path is set; e.g. a jpg item with a picture path but no
            // mp3 path ends up GONE.
            if (list.get(position).getMp3Path() == null) {
                holder.video.setVisibility(View.GONE);
            } else {
                holder.video.setVisibility(View.VISIBLE);
            }

            // A new listener replaces the old one on each bind. It reads list and position when
            // clicked, not when bound, so after setData it opens the item now at that position.
            holder.tv_qupu_search_linnerlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, MusicReadActivity.class);
                    intent.putExtra("id", list.get(position).getId());
                    context.startActivity(intent);
                }
            });
        }
        return convertView;
    }

    /**
     * Replaces both the items and the author name shown on every row, then notifies the list so
     * the visible rows are bound again.
     */
    public void setData(List<MusicScore> list,String chineseName) {
        this.list = list;
        this.chineseNmae=chineseName;
        notifyDataSetChanged();
    }

    class ViewHolder {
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
