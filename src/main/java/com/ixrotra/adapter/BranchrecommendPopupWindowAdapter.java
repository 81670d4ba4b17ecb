/*
 * Lists plain strings for a popup menu and highlights the one row whose index equals posttion,
 * using the tag background. setData replaces both the list and the highlighted index in one step,
 * then redraws.
 */
package com.ixrotra.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixrotra.R;

import java.util.List;

/**
 * @see 分校推荐popupwindow界面的适配器
 */
public class BranchrecommendPopupWindowAdapter extends  BaseAdapter {

    private Context context;
    private List<String> list;
    /**
     * Defaults to 0, so the first row is highlighted until setData sets another index.
     */
    int posttion;

    public BranchrecommendPopupWindowAdapter(Context context, List<String> list) {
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
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_popwindow_branchrecommend, parent, false);
        }

        BranchrecommendPopupWindowAdapter.ViewHolder holder = (BranchrecommendPopupWindowAdapter.ViewHolder) convertView.getTag();

        if (holder == null) {

            holder = new BranchrecommendPopupWindowAdapter.ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.popwindow_branchrecommend_itemtv);
            convertView.setTag(holder);

        }

        if (list != null) {
            // Concatenating with "" turns a null entry into the text "null" instead of throwing.
            holder.name.setText(list.get(position) + "");

            if (posttion == position){
                holder.name.setBackground(context.getResources().getDrawable(R.mipmap.bg_branchrecitem));
            } else {
                // Clearing the background matters because rows are recycled; a reused row would
                // otherwise keep the highlight of the row it showed before.
                holder.name.setBackground(null);
            }
        }

        return convertView;
    }

    public void setData(List<String> list,int posttion) {
        this.list = list;
        this.posttion = posttion;
        notifyDataSetChanged();
    }

    class ViewHolder {
        TextView name;
    }
}
