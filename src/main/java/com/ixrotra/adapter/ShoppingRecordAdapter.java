/*
 * Displays purchase records in the platform's one-line list layout. Each row's text is built from
 * pay time, order price and days.
 */
package com.ixrotra.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ixrotra.bean.ShoppingRecord;

import java.util.List;

/**
 * 已购课程包展开后的购买记录：一行一次付款（时间、金额、有效天数）。
 */
public class ShoppingRecordAdapter extends ArrayAdapter<ShoppingRecord> {

    public ShoppingRecordAdapter(Context context, List<ShoppingRecord> list) {
        super(context, android.R.layout.simple_list_item_1, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // super.getView inflates or recycles simple_list_item_1, whose root is a TextView, and
        // fills it with the item's toString(). That text is overwritten on the next lines.
        TextView view = (TextView) super.getView(position, convertView, parent);
        ShoppingRecord record = getItem(position);
        // Fields are separated by two spaces. A record with price 99 and 30 days shows as "<pay
        // time>  ¥99  30天".
        view.setText(record.getPayTime() + "  ¥" + record.getOrderPrice() + "  " + record.getDays() + "天");
        return view;
    }
}
