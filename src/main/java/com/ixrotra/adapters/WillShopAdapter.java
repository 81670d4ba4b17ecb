/*
 * Lists WillShop orders as rows with a level badge or label, the order sum, the original price and
 * a pay button. getView recycles rows through a ViewHolder tag and rebinds every field from the
 * entry at that position. Clicks on the pay button go to the single listener passed in. The
 * listener is attached once per inflated row, while the button's tag is refreshed on each bind, so
 * the listener can read the current row index from the tag.
 */
package com.ixrotra.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrotra.R;
import com.ixrotra.bean.ShoppingRecord;
import com.ixrotra.bean.WillShop;

import java.util.List;

public class WillShopAdapter extends BaseAdapter {
    private Context context;
    private List<WillShop> list;
    private List<ShoppingRecord>historyList;
    private View.OnClickListener clickListener;

    public WillShopAdapter(Context context, List<WillShop> list,List<ShoppingRecord>historyList, View.OnClickListener clickListener) {
        this.context = context;
        this.list = list;
        this.historyList=historyList;
        this.clickListener = clickListener;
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
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.fragment_item_couser_small_item, parent, false);
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        if (holder == null) {
            holder = new ViewHolder();
            holder.small_jibie_img = (ImageView) convertView.findViewById(R.id.small_jibie_img);
            holder.small_couser_name = (TextView) convertView.findViewById(R.id.small_couser_name);
            holder.small_couser_price = (TextView) convertView.findViewById(R.id.small_couser_price);
            holder.small_original_price = (TextView) convertView.findViewById(R.id.small_original_price);
            holder.small_jibie_txt = (TextView) convertView.findViewById(R.id.small_jibie_txt);
            holder.small_couser_topa_or_study = (TextView) convertView.findViewById(R.id.small_couser_topa_or_study);
            holder.small_couser_topa_or_study.setOnClickListener(clickListener);
            convertView.setTag(holder);
        }
        // course_degree is preferred, and degree is used only when course_degree is null; for
        // example, course_degree null with degree "3" selects the zhongji badge.
        String degree = list.get(position).getCourse_degree();
        if (degree==null){
            degree=list.get(position).getDegree();
        }

        // Levels 1 to 4 show a badge image next to the name. Any other value, including null,
        // hides the badge and the name view and shows the name in the text label instead.
        if ("1".equals(degree) || "2".equals(degree) || "3".equals(degree) || "4".equals(degree)) {
            holder.small_jibie_img.setVisibility(View.VISIBLE);
            holder.small_couser_name.setVisibility(View.VISIBLE);
            holder.small_jibie_txt.setVisibility(View.GONE);
            if (degree.equals("1")) {
                holder.small_jibie_img.setBackgroundResource(R.mipmap.rumen);
            } else if (degree.equals("2")) {
                holder.small_jibie_img.setBackgroundResource(R.mipmap.chuji);
            } else if (degree.equals("3")) {
                holder.small_jibie_img.setBackgroundResource(R.mipmap.zhongji);
            } else if(degree.equals("4")) {
                holder.small_jibie_img.setBackgroundResource(R.mipmap.gaoji);
            }
        } else {
            holder.small_jibie_txt.setVisibility(View.VISIBLE);
            holder.small_jibie_img.setVisibility(View.GONE);
            holder.small_jibie_txt.setText(list.get(position).getName());
            holder.small_couser_name.setVisibility(View.GONE);
        }

        // The name is set on every bind, even when its view is hidden, so a recycled row that
        // switches back to a level badge already shows the right text.
        holder.small_couser_name.setText(list.get(position).getName());
        // The order sum is shown as the current price and price as the original price, each
        // prefixed with a yuan sign and shown exactly as the getters return them.
        holder.small_couser_price.setText("¥" + list.get(position).getOrderSum());
        holder.small_original_price.setText("¥" + list.get(position).getPrice());
        holder.small_couser_topa_or_study.setText("去付款");
        holder.small_couser_topa_or_study.setBackgroundResource(R.mipmap.couser_center_topay);
        // Refreshed on each bind so the shared click listener can tell which entry was tapped; the
        // int position is stored boxed as an Integer.
        holder.small_couser_topa_or_study.setTag(position);

        return convertView;
    }

    class ViewHolder {
        ImageView small_jibie_img;
        TextView small_couser_name;
        TextView small_couser_price;
        TextView small_original_price;
        TextView small_jibie_txt;
        TextView small_couser_topa_or_study;

    }
}
