/*
 * Shows NewJifen items with a name, photo, cost, out-of-stock overlay and prize-draw marker,
 * reusing each row's holder through the view's tag. While binding, a row whose prize-draw flag is
 * not "0" and whose type is "0" shows the marker and writes its id into the public luckyDraw
 * field. After the rows are bound, luckyDraw therefore holds the id of the last such row that
 * getView processed.
 */
package com.ixrotra.adapter;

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
    /**
     * This starts empty and is only ever overwritten, never cleared, so it keeps the last matching
     * id even after that row scrolls away.
     */
    public String luckyDraw = "";

    public JifenAdpater(List<NewJifen> datas, Context context) {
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
        // Every row reports the same id, 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Passing the parent with false applies the root's layout params without attaching the
            // view to the parent.
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_new_jifen_item, parent, false);

        }
        // A freshly inflated view has no tag yet, so a null holder signals that the lookups must
        // be done and cached.
        ViewHolder holder = (ViewHolder) convertView.getTag();
        if (holder == null) {
            holder = new ViewHolder();
            holder.jifen_name = (TextView) convertView.findViewById(R.id.jifen_name);
            holder.jifen_money = (TextView) convertView.findViewById(R.id.jifen_money);
            holder.jifen_photo = (ImageView) convertView.findViewById(R.id.jifen_photo);
            holder.jifen_photo_mc = (TextView) convertView.findViewById(R.id.jifen_photo_mc);
            holder.choujiang = (ImageView) convertView.findViewById(R.id.choujiang);
            holder.layout = (LinearLayout) convertView.findViewById(R.id.jifen_linearlayout);
            convertView.setTag(holder);
        }
        NewJifen jifen = datas.get(position);
        String name = jifen.getName();
        if (name != null) {
            holder.jifen_name.setText(name);
        } else {
            holder.jifen_name.setText("");
        }
        String photo = jifen.getPhoto();
        Glide.with(context).load(photo).placeholder(R.mipmap.stanceimg).into(holder.jifen_photo);


        String cost = jifen.getCost();
        // equals is called on both the prize-draw flag and the type, so a null in either throws
        // NullPointerException.
        if(!jifen.getIsPrizeDraw().equals("0") && jifen.getType().equals("0")){
            holder.choujiang.setVisibility(View.VISIBLE);
            luckyDraw =jifen.getId();
        }else{
            // Hiding the marker here matters because a recycled view may still show it from a
            // prize-draw row.
            holder.choujiang.setVisibility(View.GONE);
        }
        // A null cost clears the text from the row this view last showed.
        if (cost !=null){
            holder.jifen_money.setText(cost);
        } else {
            holder.jifen_money.setText("");
        }
        // Stock "0" shows the overlay with the out-of-stock text, and any other value hides it.
        // getStock must not be null.
        if (jifen.getStock().equals("0")){
            holder.jifen_photo_mc.setVisibility(View.VISIBLE);
            holder.jifen_photo_mc.setBackgroundResource(R.mipmap.jfshop_mc);
            holder.jifen_photo_mc.setText("无货");
        }else{
            holder.jifen_photo_mc.setVisibility(View.GONE);
        }
        return convertView;

    }

    class ViewHolder {
        LinearLayout layout;
        TextView jifen_name;
        TextView jifen_money;
        ImageView jifen_photo;
        ImageView choujiang;
        TextView jifen_photo_mc;
    }
}
