/*
 * Backs a popup list of level types, with one row per entry inflated from the popup group layout.
 * Rows are recycled through a ViewHolder kept in the view's tag. A row's SelectTextView is marked
 * selected when its entry's tag equals 1. The selection state therefore lives in the data list,
 * and changing it there and refreshing the adapter is what moves the highlight.
 */
package com.synerel.fargao.project.course.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.synerel.fargao.project.course.bean.CourseInfoBean;
import com.synerel.fargao.project.course.widget.SelectTextView;
import com.ixrotra.R;

import java.util.List;

public class CourseLevelAdapter extends BaseAdapter {
    private List<CourseInfoBean.ResultBean.LevelTypeListBean> list;
    private Context context;
    private LayoutInflater mInflater;

    public CourseLevelAdapter(Context context, List<CourseInfoBean.ResultBean.LevelTypeListBean> list){
        super();
        this.context = context;
        this.list = list;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // There is no null check here, so the list given to the constructor must not be null.
        return list.size();
    }

    @Override
    public CourseInfoBean.ResultBean.LevelTypeListBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder =new ViewHolder();
            // Inflating with a null parent means the inflater does not apply the layout parameters
            // declared on the row's root.
            convertView = mInflater.inflate(R.layout.popup_course_list_group_layout, null);
            holder.name = (SelectTextView) convertView.findViewById(R.id.tv_select_item);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.name.setText(list.get(position).getName());
        // Both branches set the state because a recycled view may still show the selection of the
        // entry it displayed before.
        if (list.get(position).getTag() ==1){
            holder.name.setSelected(true);
        }else {
            holder.name.setSelected(false);
        }


        return convertView;
    }

    public final class ViewHolder {
        public SelectTextView name;
    }
}
