/*
 * Grid adapter that shows each PianoAccGradingListBean as an item_opernalbum cell with its name
 * and a Glide-loaded picture. setData swaps the list and redraws.
 */
package com.ixrotra.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixrotra.R;
import com.ixrotra.bean.PianoAccGradingListBean;

import java.util.List;

/**
 * 点歌台的专辑格子（考级专辑与曲目专辑），图片与名称。
 */
public class PianoAccDianGeGridAdapter extends BaseAdapter {
    private Context context;
    /**
     * Must not be null: getCount calls size on it directly.
     */
    private List<PianoAccGradingListBean> list;

    public PianoAccDianGeGridAdapter(Context context, List<PianoAccGradingListBean> list) {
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
        // Inflates only when the grid has no recycled cell to hand back.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_opernalbum, parent, false);
        }
        // The holder stored in the cell's tag caches both child views, so findViewById runs once
        // per inflated cell. Only a freshly inflated cell has no tag.
        ViewHolder holder = (ViewHolder) convertView.getTag();
        if (holder == null) {
            holder = new ViewHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.image_opearnalbum);
            holder.name = (TextView) convertView.findViewById(R.id.name_opearnalbum);
            convertView.setTag(holder);
        }
        PianoAccGradingListBean bean = list.get(position);
        holder.name.setText(bean.getName());
        // 无图片时同样交给 Glide，取消复用格子上的旧请求并显示占位图
        Glide.with(context).load(bean.getPic()).placeholder(R.mipmap.stanceimg).into(holder.image);
        return convertView;
    }

    /**
     * Stores the given reference, not a copy, then asks the grid to rebind every visible cell.
     */
    public void setData(List<PianoAccGradingListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Holds the two child views of one cell; it is attached to the cell through setTag.
     */
    class ViewHolder {
        ImageView image;
        TextView name;
    }
}
