/*
 * Shows one area name per University item, reusing recycled rows and a holder kept in the row's
 * tag so findViewById runs once per row view.
 */
package com.ixrotra.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixrotra.R;
import com.ixrotra.bean.University;

import java.util.List;

/**
 * @see 地区代表项 适配器
 */

public class AreaAdapterUniversityThrough extends BaseAdapter {

    private Context context;
    private List<University> areaList;
    
    public AreaAdapterUniversityThrough(Context context,List<University> areaList) {//参数是Activity传进来的值
        this.context = context;
        this.areaList = areaList;
    }

    @Override
    public int getCount() {

        return areaList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the item; the activity reads areaList directly.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.areaitem_artexamclass_university, null);
        }
        // A recycled row already carries its holder, while a freshly inflated one has no tag yet
        // and gets one below.
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();//再取出来
        //如果没有取出来就重新初始化
        if (viewHolder == null){

            viewHolder = new ViewHolder();
            viewHolder.area_textView = (TextView)convertView.findViewById(R.id.area_textview);//直接放到viewHolder里
            //然后再放进去
            convertView.setTag(viewHolder);

        }

        if (areaList.size() > 0){

            viewHolder.area_textView.setText(areaList.get(position).getClassName());
        }


        return convertView;
    }

    class ViewHolder{

        TextView area_textView;
    }

    /**
     * Replaces the list reference rather than copying into it, then redraws; getCount follows the
     * new list's size.
     */
    public void setData(List<University> areaList) {

        this.areaList = areaList;
        notifyDataSetChanged();
    }
}
