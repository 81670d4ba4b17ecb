/*
 * Binds DayVoucher entries to rows that show a voucher image chosen by price, the voucher name,
 * the login days needed and a claim status. getView reuses the recycled row and its ViewHolder. It
 * then sets the image, both texts and the claim view's text and background on every bind, so no
 * value carries over from a previously bound voucher.
 */
package com.ixrotra.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrotra.R;
import com.ixrotra.bean.DayVoucher;

import java.util.List;

public class DayVoucheAdapter extends BaseAdapter {


    private List<DayVoucher> datas;
	private Context context;

    /**
     * Keeps the caller's list by reference along with the context used to inflate rows.
     */
    public DayVoucheAdapter(List<DayVoucher> datas, Context context) {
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
        return position;
    }



    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if(convertView == null){
            // Inflates a new row only when there is no recycled one to reuse.
            convertView = LayoutInflater.from(context).inflate(R.layout.day_vouch_item_select_pay, parent, false);
        }
        // The holder is stored in the row's tag, so the four lookups run once per inflated row.
        ViewHolder holder = (ViewHolder) convertView.getTag();
        if(holder == null){
            holder = new ViewHolder();
            holder.day_vouche_much= (TextView) convertView.findViewById(R.id.day_vouche_much);
            holder.day_vouche_many_day= (TextView) convertView.findViewById(R.id.day_vouche_many_day);
            holder.day_lingqu= (TextView) convertView.findViewById(R.id.day_lingqu);
            holder.day_vouche_img=(ImageView)convertView.findViewById(R.id.day_vouche_img);
            convertView.setTag(holder);
        }
        //赋值
        final DayVoucher data = datas.get(position);
        int price = data.getPrice();
        // Only prices 3, 5, 10 and 20 set an image. Any other price clears the image, so a
        // recycled view does not keep another voucher's image.
        if(price==3){
            holder.day_vouche_img.setImageResource(R.mipmap.jifen_three);
        }else if(price==5){
            holder.day_vouche_img.setImageResource(R.mipmap.jifen_five);
        }else if(price==10){
            holder.day_vouche_img.setImageResource(R.mipmap.jifen_ten);
        }else if(price==20){
            holder.day_vouche_img.setImageResource(R.mipmap.jifen_tween);
        }else{
            holder.day_vouche_img.setImageDrawable(null);
        }
        int loginDays = data.getLoginDays();
        String name = data.getName();
        int receiveType = data.getReceiveType();
        int userLoginDays = data.getUserLoginDays();
        // A loginDays of 7 shows "累计登录7天".
        holder.day_vouche_many_day.setText("累计登录"+loginDays+"天");
        holder.day_vouche_much.setText(name);
        // ""+receiveType turns the int into text, so this test is the same as receiveType == 1. A
        // value of 1 shows the claimed label with no background.
        if("1".equals(""+receiveType)){
            holder.day_lingqu.setText("已领取");
            // Resource id 0 removes the background, so a recycled row that showed the claim button
            // image loses it.
            holder.day_lingqu.setBackgroundResource(0);
        }else if("0".equals(""+receiveType)){
            holder.day_lingqu.setBackgroundResource(R.mipmap.day_lingqu);
            holder.day_lingqu.setText(" ");
        }else{
            // Any other receiveType shows the days still needed. loginDays 7 and userLoginDays 3
            // give "还需登录4天". A user already at or past the target gets zero or a negative count.
            holder.day_lingqu.setText("还需登录"+(loginDays-userLoginDays)+"天");
            holder.day_lingqu.setBackgroundResource(0);
        }
        return convertView ;
    }

    class ViewHolder{
        TextView day_vouche_many_day;
        TextView day_vouche_much;
        TextView day_lingqu;
        ImageView day_vouche_img;
    }
}
