/*
 * Binds sheet-music search results to rows. Each row shows name, foreign name, composer, type, a
 * file-type icon and an audio icon. Row views cache their lookups in a holder stored in the tag.
 * The list field is public and setData replaces it, so anything reading items by position sees
 * whichever list was set last.
 */
package com.ixrotra.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrotra.R;
import com.ixrotra.bean.QuPuSearchBean;

import java.util.List;

/**
 * 曲谱搜索结果：曲名、外文名、作曲家、类型，以及曲谱（pdf/jpg）与音频（mp3）的标记。
 * 点击由 QuPuSearchActivity 处理。
 */
public class QuPuSearchAdapter extends BaseAdapter {
    private Context context;
    /**
     * getCount, getItem and getView all index into this one reference, so replacing it changes
     * everything the list shows.
     */
    public List<QuPuSearchBean> list;

    public QuPuSearchAdapter(Context context, List<QuPuSearchBean> list) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_qupu_search_item, parent, false);
        }
        // A row view inflated above has no tag yet, so the holder is created once per view and
        // reused on later binds.
        ViewHolder holder = (ViewHolder) convertView.getTag();
        if (holder == null) {
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.tv_qupu_search_name);
            holder.search_name2 = (TextView) convertView.findViewById(R.id.tv_qupu_search_name2);
            holder.author = (TextView) convertView.findViewById(R.id.tv_qupu_search_author);
            holder.type = (TextView) convertView.findViewById(R.id.tv_qupu_search_type);
            holder.image = (ImageView) convertView.findViewById(R.id.tv_qupu_search_image);
            holder.video = (ImageView) convertView.findViewById(R.id.tv_qupu_search_video);
            convertView.setTag(holder);
        }
        QuPuSearchBean bean = list.get(position);
        holder.name.setText(bean.getName());
        holder.search_name2.setText(bean.getForeignName());
        holder.author.setText(bean.getComposerChineseName());
        holder.type.setText(bean.getOpernType());
        // The constant-first equals returns false for a null file type instead of throwing. "pdf"
        // and "jpg" each pick their icon; any other value sets no icon in this call and leaves
        // whatever the view already holds.
        if ("pdf".equals(bean.getFileType())) {
            holder.image.setImageResource(R.mipmap.qupupdf);
        } else if ("jpg".equals(bean.getFileType())) {
            holder.image.setImageResource(R.mipmap.qupujpg);
        }
        // The audio icon image is the same for every row; only its visibility depends on the item.
        holder.video.setImageResource(R.mipmap.qupump3);
        // A null mp3 path hides the icon with GONE so it takes no space. An empty string is not
        // null and still shows the icon.
        holder.video.setVisibility(bean.getMp3Path() == null ? View.GONE : View.VISIBLE);
        return convertView;
    }

    /**
     * Swaps in the new result list by reference and redraws.
     */
    public void setData(List<QuPuSearchBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    class ViewHolder {
        TextView name;
        TextView search_name2;//外文名
        TextView author;//作曲家
        TextView type;
        ImageView image;
        ImageView video;
    }
}
