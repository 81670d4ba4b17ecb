/*
 * Binds each points-exchange record into a row showing its name, cost, creation time, and a photo
 * loaded with Glide. The constructor keeps the list by reference, and rows are recycled through a
 * ViewHolder stored in the view's tag.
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
import com.ixrotra.bean.MyJiFenChange;

import java.util.List;

public class MyChangeAdapter extends BaseAdapter {
    private Context context;
    /**
     * datas must be non-null, because getCount and getView read it directly and nothing here
     * replaces it.
     */
    private List<MyJiFenChange> datas;
    public MyChangeAdapter(List<MyJiFenChange> datas, Context context){
        this.datas=datas;
        this.context=context;
    }
    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView==null){
           convertView= LayoutInflater.from(context).inflate(R.layout.activity_my_change_item,parent,false);
        }
        // The tag is null only on a newly inflated view, so the lookups run once per view and are
        // reused when the row is recycled.
        ViewHolder viewHolder= (ViewHolder) convertView.getTag();
        if(viewHolder==null){
            viewHolder=new ViewHolder();
            viewHolder.jifen_mychange_name= (TextView) convertView.findViewById(R.id.jifen_mychange_name);
            viewHolder.jifen_mychange_cost= (TextView) convertView.findViewById(R.id.jifen_mychange_cost);
            viewHolder.jifen_mychange_time= (TextView) convertView.findViewById(R.id.jifen_mychange_time);
            viewHolder.jifen_mychange_src= (ImageView) convertView.findViewById(R.id.jifen_mychange_src);
            convertView.setTag(viewHolder);
        }
        // A null element in datas would throw here when its name is read.
        MyJiFenChange myJiFenChange=datas.get(position);
        String name=myJiFenChange.getName();
        // A null field is shown as empty text, so a recycled row does not keep the previous record's
        // text for that field.
        viewHolder.jifen_mychange_name.setText(name!=null?name:"");
        String image=myJiFenChange.getPhoto();
        // A new Glide request is made on every bind, so a recycled row's image view is loaded with
        // this record's photo.
        Glide.with(context).load(image).into(viewHolder.jifen_mychange_src);
        String cost=myJiFenChange.getCost();
        viewHolder.jifen_mychange_cost.setText(cost!=null?cost:"");
        String createTime=myJiFenChange.getCreateTime();
        // The creation time is shown as the raw string from the record, with no formatting.
        viewHolder.jifen_mychange_time.setText(createTime!=null?createTime:"");
        return convertView;
    }
    class ViewHolder{
        TextView jifen_mychange_name;
        TextView jifen_mychange_cost;
        TextView jifen_mychange_time;
        ImageView jifen_mychange_src;
    }
}
