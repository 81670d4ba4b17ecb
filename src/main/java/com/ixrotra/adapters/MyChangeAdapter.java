/*
 * Shows a list of MyJiFenChange records, one row each with name, cost, creation time and a photo
 * loaded through Glide. Rows are inflated from activity_my_change_item or reused, with their four
 * child views cached in a ViewHolder tag. The list is fixed at construction and there is no
 * setter, so new data needs a new adapter or changes to the same list object followed by a notify
 * call.
 */
package com.ixrotra.adapters;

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
    private List<MyJiFenChange> datas;

    /**
     * Takes the list first and the context second, the reverse of the order the music adapters
     * use.
     */
    public MyChangeAdapter(List<MyJiFenChange> datas, Context context) {
        this.datas = datas;
        this.context = context;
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
        // Looking the holder up by tag means findViewById runs once per inflated row.
        ViewHolder holder= (ViewHolder) convertView.getTag();
        if (holder==null){
            holder=new ViewHolder();
            holder.jifen_mychange_name= (TextView) convertView.findViewById(R.id.jifen_mychange_name);
            holder.jifen_mychange_cost= (TextView) convertView.findViewById(R.id.jifen_mychange_cost);
            holder.jifen_mychange_time= (TextView) convertView.findViewById(R.id.jifen_mychange_time);
            holder.jifen_mychange_src= (ImageView) convertView.findViewById(R.id.jifen_mychange_src);
            convertView.setTag(holder);
        }
        MyJiFenChange myJiFenChange=datas.get(position);
        String name=myJiFenChange.getName();
        // A null field is shown as empty text, so a recycled row does not keep the previous item's
        // text for that field. The same applies to cost and time below.
        holder.jifen_mychange_name.setText(name!=null?name:"");
        String photo=myJiFenChange.getPhoto();
        // Glide ties the load to this image view and runs it asynchronously, so the image may
        // appear after the row has been returned.
        Glide.with(context).load(photo).into(holder.jifen_mychange_src);
        String cost=myJiFenChange.getCost();
        holder.jifen_mychange_cost.setText(cost!=null?cost:"");
        String time=myJiFenChange.getCreateTime();
        holder.jifen_mychange_time.setText(time!=null?time:"");

        return convertView;
    }

    class ViewHolder{
        TextView jifen_mychange_name;
        TextView jifen_mychange_cost;
        TextView jifen_mychange_time;
        ImageView jifen_mychange_src;
    }
}
