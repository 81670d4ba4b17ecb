/*
 * Binds UsedVoucher entries to selectable rows: each row shows one of two checkbox images, chosen
 * by the entry's check flag, plus the voucher photo loaded by Glide. getView reuses the recycled
 * view and its ViewHolder tag when present. Otherwise it inflates the row and looks up its three
 * image views once.
 */
package com.ixrotra.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ixrotra.R;
import com.ixrotra.bean.UsedVoucher;

import java.util.List;

public class UserVoucherAdapter extends BaseAdapter {
    private List<UsedVoucher>datas;
    private Context context;
    public UserVoucherAdapter(List<UsedVoucher> datas,Context context)
    {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.user_vouche_item_select_pay, parent, false);

        }
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        if(viewHolder == null) {
            viewHolder = new ViewHolder();
            viewHolder.checkBox=(ImageView)convertView.findViewById(R.id.pay_checkbox);
            viewHolder.pay_checkedbox=(ImageView)convertView.findViewById(R.id.pay_checkedbox);
            viewHolder.pay_img=(ImageView)convertView.findViewById(R.id.pay_img);
            convertView.setTag(viewHolder);
        }
        UsedVoucher usedVoucher=datas.get(position);
        // Exactly one of the two checkbox images is visible: "1" means selected, and any other
        // value shows the unchecked box. getIscheck must not return null, since equals is called
        // on its result.
        if (usedVoucher.getIscheck().equals("1")){
            viewHolder.pay_checkedbox.setVisibility(View.VISIBLE);
            viewHolder.checkBox.setVisibility(View.GONE);
        }
        else {
            viewHolder.pay_checkedbox.setVisibility(View.GONE);
            viewHolder.checkBox.setVisibility(View.VISIBLE);
        }
        // The photo is requested on every bind, so a recycled row replaces the previous entry's
        // image.
        Glide.with(context).load(usedVoucher.getPhoto()).into(viewHolder.pay_img);
        return convertView;
    }
    class ViewHolder{
        ImageView checkBox;
        ImageView pay_checkedbox;
        ImageView pay_img;
    }
}
