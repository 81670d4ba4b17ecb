/*
 * Binds a list of string maps to rows with a key text and a value text, reusing rows through a
 * ViewHolder kept in the view tag.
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
import java.util.Map;

/**
 *老师详情页
 *
 *
 */

public class NewTearcherDetailAdapter extends BaseAdapter {
    private Context context;
    private List<Map<String,String>>list;

    public NewTearcherDetailAdapter(Context context,List<Map<String,String>>list){
        this.context = context;
        this.list=list;



    }
    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView==null){
            convertView= LayoutInflater.from(context).inflate(R.layout.item_new_teacher_detail,parent,false);
        }

        // The holder is built once per inflated view and found through the tag when the row is
        // reused.
        ViewHolder holder= (ViewHolder) convertView.getTag();
        if (holder==null){
            holder=new ViewHolder();
            holder.teacher_key= (TextView) convertView.findViewById(R.id.new_teacher_key);
            holder.teacher_value= (TextView) convertView.findViewById(R.id.new_teacher_value);
            convertView.setTag(holder);
        }

        //根据位置,从list中拿到当前item的数据
        final Map<String,String> stringStringMap=list.get(position);
        // Each entry overwrites both texts, so a map with several entries shows only the last one
        // iterated; an empty map leaves a recycled row's old texts.
        for (Map.Entry<String, String> entry : stringStringMap.entrySet()) {
            String key=entry.getKey();
            holder.teacher_key.setText(key);
            String value = entry.getValue();
            holder.teacher_value.setText(value);
        }

        return convertView;
    }


    class ViewHolder{

        TextView teacher_key;
        TextView teacher_value;
    }
}
