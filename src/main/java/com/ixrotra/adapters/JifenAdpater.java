/*
 * Shows points-shop goods from NewJifen items, recycling row views with a ViewHolder kept in each
 * view's tag. Each row shows name, cost and photo, plus a prize-draw icon and a sold-out overlay
 * depending on the item's flags.
 */
package com.ixrotra.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixrotra.R;
import com.ixrotra.bean.NewJifen;

import java.util.List;

public class JifenAdpater extends BaseAdapter {

    private List<NewJifen> datas;
    private Context context;

    public JifenAdpater(List<NewJifen> datas,Context context){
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
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView==null){
            convertView= LayoutInflater.from(context).inflate(R.layout.activity_new_jifen_item,parent,false);
        }
        // The holder is read from the tag even for a recycled view and is created only when
        // missing, so any view without a holder still gets one.
        ViewHolder holder= (ViewHolder) convertView.getTag();
        if(holder==null){
            holder=new ViewHolder();
            holder.jifen_name= (TextView) convertView.findViewById(R.id.jifen_name);
            holder.jifen_money= (TextView) convertView.findViewById(R.id.jifen_money);
            holder.jifen_photo= (ImageView) convertView.findViewById(R.id.jifen_photo);
            holder.jifen_photo_mc= (TextView) convertView.findViewById(R.id.jifen_photo_mc);
            holder.choujiang= (ImageView) convertView.findViewById(R.id.choujiang);
            holder.layout= (LinearLayout) convertView.findViewById(R.id.jifen_linearlayout);
            convertView.setTag(holder);
        }
        NewJifen newJifen=datas.get(position);
        String name=newJifen.getName();
        // A null name or cost is written as empty text, so a recycled row never shows the previous
        // item's value.
        if(name!=null){
            holder.jifen_name.setText(name);
        }else{
            holder.jifen_name.setText("");
        }
        String photo=newJifen.getPhoto();
        Glide.with(context).
                load(photo).
                placeholder(R.mipmap.stanceimg).
                into(holder.jifen_photo);
        String cost=newJifen.getCost();

        String choujiang=newJifen.getIsPrizeDraw();
        // The draw icon shows only when isPrizeDraw is not "0" and type is "0". Both getters must
        // return non-null, since equals is called on their results.
        if (!choujiang.equals("0") && newJifen.getType().equals("0")) {
            holder.choujiang.setVisibility(View.VISIBLE);
        } else {
            holder.choujiang.setVisibility(View.GONE);
        }
        if(cost!=null){
            holder.jifen_money.setText(cost);
        }else{
            holder.jifen_money.setText("");
        }
        // Only a stock of exactly "0" shows the 无货 overlay; any other string, such as "00", counts
        // as in stock, and a null stock throws.
        if(newJifen.getStock().equals("0")){
            holder.jifen_photo_mc.setVisibility(View.VISIBLE);
            holder.jifen_photo_mc.setBackgroundResource(R.mipmap.jfshop_mc);
            holder.jifen_photo_mc.setText("无货");
        }else{
            holder.jifen_photo_mc.setVisibility(View.GONE);
        }
        return convertView;
    }
    class ViewHolder{
        TextView jifen_name,jifen_money,jifen_photo_mc;
        ImageView jifen_photo,choujiang;
        LinearLayout layout;
    }
}
