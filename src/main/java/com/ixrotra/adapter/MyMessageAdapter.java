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
import com.ixrotra.bean.Message;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Lists messages. Status "0" shows the dot and a black title; cancelRedDot sets every status to
 * "1", which hides the dot.
 */
public class MyMessageAdapter extends BaseAdapter{
    private List<Message> list;
    private Context context;
    public MyMessageAdapter(List<Message> list,Context context){
        this.list=list;
        this.context=context;
    }
    /**
     * Keeps only messages whose status is non-null and not "1". The list is the one the caller
     * passed in, so the caller sees the removals.
     */
    public void clearData(){
            for(int i=0;i<list.size();i++){
                Message message=list.get(i);
                if(message.getStatus()==null||message.getStatus().equals("1")){
                    list.remove(i);
                    // the next element has moved to index i
                    i--;
                }
            }
            notifyDataSetChanged();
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
        // Ids are positions, so they shift after clearData removes rows.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if(convertView==null){
            convertView= LayoutInflater.from(context).inflate(R.layout.messageitem_minefragment,parent,false);
        }
        ViewHolder viewHolder= (ViewHolder) convertView.getTag();
        if(viewHolder==null){
            viewHolder=new ViewHolder();
            viewHolder.imageView= (ImageView) convertView.findViewById(R.id.imageView_messageItem);
            viewHolder.title= (TextView) convertView.findViewById(R.id.title_messageItem);
            viewHolder.time= (TextView) convertView.findViewById(R.id.time_messageItem);
            viewHolder.messageStatus= (ImageView) convertView.findViewById(R.id.messageStatus_messageItem);
            convertView.setTag(viewHolder);
        }
        if(list!=null&&list.size()>0){
            // Shown as "【title】content". A null title or content is printed as "null" by string
            // concatenation.
            viewHolder.title.setText("【"+list.get(position).getTitle()+"】"+list.get(position).getContent());
            if(list!=null&&list.get(position)!=null){
                if(list.get(position).getCreateTime()!=null){
                    viewHolder.time.setText(showTime(list.get(position).getCreateTime()));
                }
            }
            if("0".equals(list.get(position).getStatus())) {
                viewHolder.messageStatus.setVisibility(View.VISIBLE);
            }else{
                viewHolder.messageStatus.setVisibility(View.GONE);
            }
            String status =list.get(position).getStatus();

            // The type picks the icon group: 1–3, 4–6, 7–8 and 9. Status "0" uses a black title
            // and the plain icon; otherwise the title is gray and the "_no" icon is used. In the
            // first group only status "1" counts as read. Any other type or status leaves the
            // reused row's styling unchanged.
            if("1".equals(list.get(position).getType())||"2".equals(list.get(position).getType())||"3".equals(list.get(position).getType())){
                if("0".equals(status)){
                    convertView.setBackgroundResource(R.color.white);
                    viewHolder.title.setTextColor(Color.BLACK);
                    viewHolder.time.setTextColor(Color.GRAY);
                    viewHolder.imageView.setImageResource(R.drawable.icon_version_upgrade);
                }else if("1".equals(status)){
                    convertView.setBackgroundResource(R.color.white);
                    viewHolder.title.setTextColor(Color.GRAY);
                    viewHolder.time.setTextColor(Color.GRAY);
                    viewHolder.imageView.setImageResource(R.drawable.icon_version_upgrade_no);
                }
            }else if("4".equals(list.get(position).getType())||"5".equals(list.get(position).getType())||"6".equals(list.get(position).getType())){
                if("0".equals(status)){
                    convertView.setBackgroundResource(R.color.white);
                    viewHolder.title.setTextColor(Color.BLACK);
                    viewHolder.time.setTextColor(Color.GRAY);
                    viewHolder.imageView.setImageResource(R.drawable.icon_lucky_winner);
                }else{
                    convertView.setBackgroundResource(R.color.white);
                    viewHolder.title.setTextColor(Color.GRAY);
                    viewHolder.time.setTextColor(Color.GRAY);
                    viewHolder.imageView.setImageResource(R.drawable.icon_lucky_winner_no);
                }
            }else if("7".equals(list.get(position).getType())||"8".equals(list.get(position).getType())){
                if("0".equals(status)){
                    convertView.setBackgroundResource(R.color.white);
                    viewHolder.title.setTextColor(Color.BLACK);
                    viewHolder.time.setTextColor(Color.GRAY);
                    viewHolder.imageView.setImageResource(R.drawable.icon_member_expired);
                }else{
                    convertView.setBackgroundResource(R.color.white);
                    viewHolder.title.setTextColor(Color.GRAY);
                    viewHolder.time.setTextColor(Color.GRAY);
                    viewHolder.imageView.setImageResource(R.drawable.icon_member_expired_no);
                }
            }else if("9".equals(list.get(position).getType())){
                if("0".equals(status)){
                    convertView.setBackgroundResource(R.color.white);
                    viewHolder.title.setTextColor(Color.BLACK);
                    viewHolder.time.setTextColor(Color.GRAY);
                    viewHolder.imageView.setImageResource(R.drawable.icon_reading);
                }else{
                    convertView.setBackgroundResource(R.color.white);
                    viewHolder.title.setTextColor(Color.GRAY);
                    viewHolder.time.setTextColor(Color.GRAY);
                    viewHolder.imageView.setImageResource(R.drawable.icon_reading_no);
                }
            }
        }
        return convertView;
    }
    class ViewHolder{
        ImageView imageView;
        TextView title;
        TextView content;
        TextView time;
        ImageView messageStatus;
    }
    /**
     * Marks everything read in memory only, on the same shared list.
     */
    public void cancelRedDot(){
        for(Message message:list){
            message.setStatus("1");
        }
        notifyDataSetChanged();
    }
    public void setData(List<Message> list){
        this.list=list;
        notifyDataSetChanged();
    }
    /**
     * Turns a "yyyy-MM-dd HH:mm:ss" time into a relative label. Both times are read in the
     * device's default time zone.
     */
    private String showTime(String creatTime) {

        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());
        // Formatting and reparsing the current time drops milliseconds, so both dates have
        // whole-second precision.
        String nowTime = df.format(curDate);
        Date d1 = null;

        Date d2 = null;
        try {
            d1 = df.parse(nowTime);
            d2 = df.parse(creatTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long diff = d1.getTime() - d2.getTime();
        // Example: a diff of 26h 5m gives days 1, which shows "昨天". A diff of 2h 10m gives hours
        // 2, which shows "2小时前". A diff of 10m shows "10分钟前", and anything under 3m shows "刚刚".
        long days = diff / (1000 * 60 * 60 * 24);
        long hours = (diff-days*(1000 * 60 * 60 * 24))/(1000* 60 * 60);
        long minutes = (diff-days*(1000 * 60 * 60 * 24)-hours*(1000* 60 * 60))/(1000* 60);
        long sec = diff/1000;
        // Times two or more days old show the raw string unchanged.
        if(days >=2){
            return creatTime;
        }else if(days>=1&&days<2){
            return "昨天";
        }else if(days<1&&hours>=1&&hours<24){
            return hours+"小时前";
        }else if(days<1&&hours<1&&minutes>=3&&minutes<60){
            return minutes+"分钟前";
        }else if(days<1&&hours<1&&minutes<3){
            return "刚刚";
        }
        return "";
    }
}
