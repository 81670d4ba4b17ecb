/*
 * Shows downloaded accompaniment names with an optional checkbox per row. Selection state lives in
 * a static map from row position to Boolean. That map is shared by every instance and reachable
 * through getIsSelected, and each new adapter clears it and marks every position false. getView
 * only reads the map, so changing a selection means writing the map and then refreshing the list.
 */
package com.ixrotra.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ixrotra.R;
import com.ixrotra.appliaciton.App;
import com.ixrotra.bean.PianoAccBianJiBean;

import java.util.HashMap;
import java.util.List;

/**
 * 已下载的伴奏（SD 卡上的 mp3）。编辑状态（App.checkBox 为 false）时每行显示勾选框，
 * 勾选状态按行位置记在 getIsSelected() 里，页面的全选和删除都读它。
 */
public class PianoAccListDownloadAdapter extends BaseAdapter {
    @SuppressLint("UseSparseArrays")
    private static HashMap<Integer, Boolean> isSelected = new HashMap<>();
    private Context context;
    private List<PianoAccBianJiBean> list;

    public PianoAccListDownloadAdapter(Context context, List<PianoAccBianJiBean> list) {
        this.context = context;
        this.list = list;
        // Clearing first drops keys beyond the new size: 5 previous items and 3 new ones leave
        // only keys 0 to 2.
        isSelected.clear();
        for (int i = 0; i < list.size(); i++) {
            isSelected.put(i, false);
        }
    }

    public static HashMap<Integer, Boolean> getIsSelected() {
        return isSelected;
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
        // The holder is created together with the view, so every row view, recycled or not,
        // carries one in its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_pianoacc_download, parent, false);
            ViewHolder holder = new ViewHolder();
            holder.checkbox = (CheckBox) convertView.findViewById(R.id.cb_pianoacc_download);
            holder.name = (TextView) convertView.findViewById(R.id.tv_pianoacc_download_name);
            convertView.setTag(holder);
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        holder.name.setText(list.get(position).getName());
        // App.checkBox true hides the box; false shows it for editing.
        holder.checkbox.setVisibility(App.checkBox ? View.GONE : View.VISIBLE);
        // Boolean.TRUE.equals treats a missing key, which yields null, as unchecked instead of
        // failing on unboxing.
        holder.checkbox.setChecked(Boolean.TRUE.equals(isSelected.get(position)));
        return convertView;
    }

    public static class ViewHolder {
        public CheckBox checkbox;
        TextView name;
    }
}
