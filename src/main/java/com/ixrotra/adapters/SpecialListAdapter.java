/*
 * Fills search-style rows for a list of scores. Each row shows name, foreign name, type, the
 * composer's Chinese name, a file-type icon and an audio icon. Views are looked up with
 * findViewById on every bind; no holder is kept.
 */
package com.ixrotra.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrotra.R;
import com.ixrotra.bean.SpecialList;

import java.util.List;

/**
 * 专辑（或作曲家作品）下的曲谱列表，用曲谱搜索的行布局。点击由 SpecialListActivity 处理。
 */
public class SpecialListAdapter extends BaseAdapter {
    private List<SpecialList> list;
    private Context context;

    public SpecialListAdapter(List<SpecialList> list, Context context) {
        this.list = list;
        this.context = context;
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
        SpecialList item = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_qupu_search_name)).setText(item.getName());
        ((TextView) convertView.findViewById(R.id.tv_qupu_search_name2)).setText(item.getForeignName());
        ((TextView) convertView.findViewById(R.id.tv_qupu_search_type)).setText(item.getOpernType());
        // The composer object can be null, and then the author text is cleared so a recycled row
        // does not keep a previous composer's name.
        if (item.getMusicScoreComposerSimpleDto() != null) {
            ((TextView) convertView.findViewById(R.id.tv_qupu_search_author))
                    .setText(item.getMusicScoreComposerSimpleDto().getChineseName());
        } else {
            ((TextView) convertView.findViewById(R.id.tv_qupu_search_author)).setText("");
        }
        ImageView image = (ImageView) convertView.findViewById(R.id.tv_qupu_search_image);
        // Only "jpg" selects the jpg icon. Any other value, "pdf" and null included, gets the pdf
        // icon, so every row gets one of the two.
        image.setImageResource("jpg".equals(item.getFileType()) ? R.mipmap.qupujpg : R.mipmap.qupupdf);
        ImageView video = (ImageView) convertView.findViewById(R.id.tv_qupu_search_video);
        video.setImageResource(R.mipmap.qupump3);
        // A null mp3 path hides the icon with GONE; an empty string still shows it.
        video.setVisibility(item.getMp3Path() == null ? View.GONE : View.VISIBLE);
        return convertView;
    }
}
