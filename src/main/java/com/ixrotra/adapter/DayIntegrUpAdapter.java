/*
 * Binds a list of DayIntegral tasks to list rows, one row per element of the list passed to the
 * constructor. getView reuses the recycled row and its ViewHolder and writes the reward count and
 * action text. It then picks the day icon, mark image and text colours from the row's key and its
 * received flag. The list is kept by reference, so later changes to it appear only when the owning
 * list view rebinds its rows.
 */
package com.ixrotra.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrotra.R;
import com.ixrotra.bean.DayIntegral;

import java.util.List;

public class DayIntegrUpAdapter extends BaseAdapter {


    /**
     * Backing rows for the adapter. getCount, getItem and getView all read this list, so it must
     * be non-null.
     */
    private List<DayIntegral> datas;
	private Context context;
    private List<DayIntegral> list;

    /**
     * Keeps the caller's list and context. The context is used only to get a LayoutInflater for
     * new rows.
     */
    public DayIntegrUpAdapter(List<DayIntegral> datas, Context context) {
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
        // The row position doubles as its id, so ids do not stay with an item when the list is
        // reordered.
        return position;
    }



    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Inflates a row only when the list view has no recycled row to hand back. attachToRoot is
        // false because the list view adds the row itself.
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.dayintegral_item_select_pay, parent, false);
        }
        // The ViewHolder is cached in the view's tag, so the four findViewById lookups run once
        // per inflated row and not on every bind.
        ViewHolder holder = (ViewHolder) convertView.getTag();
        if(holder == null){
            holder = new ViewHolder();
            holder.day_img= (ImageView) convertView.findViewById(R.id.day_img);
            holder.day_jifen= (TextView) convertView.findViewById(R.id.day_jifen);
            holder.day_jifen_lei= (TextView) convertView.findViewById(R.id.day_jifen_lei);
            holder.jifen_mong_img= (ImageView) convertView.findViewById(R.id.jifen_mong_img);
            convertView.setTag(holder);
        }
        //赋值
        final DayIntegral data = datas.get(position);
        // key and isReceive must be non-null, because equals is called on them below. count is
        // only concatenated, so a null count shows as the text null.
        String count = data.getCount();
        String action = data.getAction();
        String isReceive = data.getIsReceive();
        String key = data.getKey();

        // For a count of "5" this shows "+5积分". The action text is shown as given.
        holder.day_jifen.setText("+"+count+"积分");
        holder.day_jifen_lei.setText(action);

        // Each known key has its own pair of day icons, one for received and one for not received.
        // The mark image and the two colours are the same for every key.
        if(key.equals("showlike")){
            // Only the exact string "1" counts as received. "0", an empty string or any other
            // value takes the not-received branch.
            if(isReceive.equals("1")){
                // A received row gets the highlighted mark image and red #ff4c4c on both texts.
                // A not-received row gets the grey mark image and grey #646464 text.
                holder.day_img.setBackgroundResource(R.mipmap.dayupvideo);
                holder.jifen_mong_img.setImageResource(R.mipmap.jifentupian_h);
                holder.day_jifen.setTextColor(Color.parseColor("#ff4c4c"));
                holder.day_jifen_lei.setTextColor(Color.parseColor("#ff4c4c"));
            }else{
                holder.day_img.setBackgroundResource(R.mipmap.dayupvideono);
                holder.jifen_mong_img.setImageResource(R.mipmap.jifentubian);
                holder.day_jifen.setTextColor(Color.parseColor("#646464"));
                holder.day_jifen_lei.setTextColor(Color.parseColor("#646464"));
            }
        }else if(key.equals("showshare")){
            // From this key on, the received branch sets the mark image and red text first and the
            // day icon last. Each call touches a different view, so the order does not change the
            // result.
            if(isReceive.equals("1")){
                holder.jifen_mong_img.setImageResource(R.mipmap.jifentupian_h);
                holder.day_jifen.setTextColor(Color.parseColor("#ff4c4c"));
                holder.day_jifen_lei.setTextColor(Color.parseColor("#ff4c4c"));
                holder.day_img.setBackgroundResource(R.mipmap.daysharevideo);
            }else{
                // For this key and those after it, the not-received branch sets the day icon,
                // the grey mark image and grey #646464 text.
                holder.day_img.setBackgroundResource(R.mipmap.daysharevideono);
                holder.jifen_mong_img.setImageResource(R.mipmap.jifentubian);
                holder.day_jifen.setTextColor(Color.parseColor("#646464"));
                holder.day_jifen_lei.setTextColor(Color.parseColor("#646464"));
            }
        }else if(key.equals("viewrecord")){
            if(isReceive.equals("1")){
                holder.jifen_mong_img.setImageResource(R.mipmap.jifentupian_h);
                holder.day_jifen.setTextColor(Color.parseColor("#ff4c4c"));
                holder.day_jifen_lei.setTextColor(Color.parseColor("#ff4c4c"));
                holder.day_img.setBackgroundResource(R.mipmap.daystudy);
            }else{
                holder.day_img.setBackgroundResource(R.mipmap.daystudyno);
                holder.jifen_mong_img.setImageResource(R.mipmap.jifentubian);
                holder.day_jifen.setTextColor(Color.parseColor("#646464"));
                holder.day_jifen_lei.setTextColor(Color.parseColor("#646464"));
            }
        }else if(key.equals("newsview")){
            if(isReceive.equals("1")){
                holder.jifen_mong_img.setImageResource(R.mipmap.jifentupian_h);
                holder.day_jifen.setTextColor(Color.parseColor("#ff4c4c"));
                holder.day_jifen_lei.setTextColor(Color.parseColor("#ff4c4c"));
                holder.day_img.setBackgroundResource(R.mipmap.dayread);
            }else{
                holder.day_img.setBackgroundResource(R.mipmap.dayreadno);
                holder.jifen_mong_img.setImageResource(R.mipmap.jifentubian);
                holder.day_jifen.setTextColor(Color.parseColor("#646464"));
                holder.day_jifen_lei.setTextColor(Color.parseColor("#646464"));
            }
        }else if(key.equals("newspl")){
            if(isReceive.equals("1")){
                holder.jifen_mong_img.setImageResource(R.mipmap.jifentupian_h);
                holder.day_jifen.setTextColor(Color.parseColor("#ff4c4c"));
                holder.day_jifen_lei.setTextColor(Color.parseColor("#ff4c4c"));
                holder.day_img.setBackgroundResource(R.mipmap.daypinglun);
            }else{
                holder.day_img.setBackgroundResource(R.mipmap.daypinglunno);
                holder.jifen_mong_img.setImageResource(R.mipmap.jifentubian);
                holder.day_jifen.setTextColor(Color.parseColor("#646464"));
                holder.day_jifen_lei.setTextColor(Color.parseColor("#646464"));
            }
        }else if(key.equals("newsshare")){
            if(isReceive.equals("1")){
                holder.jifen_mong_img.setImageResource(R.mipmap.jifentupian_h);
                holder.day_jifen.setTextColor(Color.parseColor("#ff4c4c"));
                holder.day_jifen_lei.setTextColor(Color.parseColor("#ff4c4c"));
                holder.day_img.setBackgroundResource(R.mipmap.dayshareread);
            }else{
                holder.day_img.setBackgroundResource(R.mipmap.daysharereadno);
                holder.jifen_mong_img.setImageResource(R.mipmap.jifentubian);
                holder.day_jifen.setTextColor(Color.parseColor("#646464"));
                holder.day_jifen_lei.setTextColor(Color.parseColor("#646464"));
            }
        }else if(key.equals("appshare")){
            if(isReceive.equals("1")){
                holder.jifen_mong_img.setImageResource(R.mipmap.jifentupian_h);
                holder.day_jifen.setTextColor(Color.parseColor("#ff4c4c"));
                holder.day_jifen_lei.setTextColor(Color.parseColor("#ff4c4c"));
                holder.day_img.setBackgroundResource(R.mipmap.dayshareapp);
            }else{
                holder.day_img.setBackgroundResource(R.mipmap.dayshareappno);
                holder.jifen_mong_img.setImageResource(R.mipmap.jifentubian);
                holder.day_jifen.setTextColor(Color.parseColor("#646464"));
                holder.day_jifen_lei.setTextColor(Color.parseColor("#646464"));
            }
        }else if(key.equals("appsign")){
            if(isReceive.equals("1")){
                holder.jifen_mong_img.setImageResource(R.mipmap.jifentupian_h);
                holder.day_jifen.setTextColor(Color.parseColor("#ff4c4c"));
                holder.day_jifen_lei.setTextColor(Color.parseColor("#ff4c4c"));
                holder.day_img.setBackgroundResource(R.mipmap.daylog);
            }else{
                holder.day_img.setBackgroundResource(R.mipmap.daylogno);
                holder.jifen_mong_img.setImageResource(R.mipmap.jifentubian);
                holder.day_jifen.setTextColor(Color.parseColor("#646464"));
                holder.day_jifen_lei.setTextColor(Color.parseColor("#646464"));
            }
        }
        // Returns the row it bound. The list view may later pass this row back as convertView for
        // another position.
        return convertView ;
    }

    /**
     * Holds the row's four child views, so rebinding a recycled row does not search the view tree
     * again.
     */
    class ViewHolder{
        ImageView day_img;
        TextView day_jifen;
        TextView day_jifen_lei;
        ImageView jifen_mong_img;

    }
}
