/*
 * Shows vouchers in a payment selection list, showing the checked image or the unchecked image
 * according to each item's getIscheck value. Each voucher's photo is loaded with Glide. The
 * adapter only reads the check flag, so a change of selection shows only after the flags on the
 * items are updated and the list is refreshed.
 */
package com.ixrotra.adapter;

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

    private Context context;
    private List<UsedVoucher> datas;

    public UserVoucherAdapter(List<UsedVoucher> datas, Context context) {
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
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.user_vouche_item_select_pay, parent, false);
        }
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        if (viewHolder == null) {
            viewHolder = new ViewHolder();
            viewHolder.checkBox = (ImageView) convertView.findViewById(R.id.pay_checkbox);
            //选中的时候显示
            viewHolder.pay_checkedbox = (ImageView) convertView.findViewById(R.id.pay_checkedbox);
            viewHolder.pay_img = (ImageView) convertView.findViewById(R.id.pay_img);
            convertView.setTag(viewHolder);
        }
        UsedVoucher usedVoucher = datas.get(position);
        // Only exactly "1" counts as checked, and any other string as unchecked; equals is called
        // on the flag, so getIscheck must not return null.
        if (usedVoucher.getIscheck().equals("1")) {
            // Both images are set in each branch, so a recycled row never keeps the previous
            // voucher's checked state.
            viewHolder.pay_checkedbox.setVisibility(View.VISIBLE);
            viewHolder.checkBox.setVisibility(View.GONE);
        } else {
            viewHolder.pay_checkedbox.setVisibility(View.GONE);
            viewHolder.checkBox.setVisibility(View.VISIBLE);
        }
        // Glide loads asynchronously and, for a reused ImageView, replaces the request left from
        // its previous row.
        Glide.with(context).load(usedVoucher.getPhoto()).into(viewHolder.pay_img);
        return convertView;
    }

    class ViewHolder {
        ImageView checkBox, pay_checkedbox, pay_img;
    }
}
