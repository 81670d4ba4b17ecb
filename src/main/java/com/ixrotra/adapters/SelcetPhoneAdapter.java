/*
 * Shows a list of strings in the platform's one-line item layout, with each text centered.
 */
package com.ixrotra.adapters;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * 本期抽奖已选过的号码，一格一个。
 */
public class SelcetPhoneAdapter extends ArrayAdapter<String> {

    public SelcetPhoneAdapter(List<String> datas, Context context) {
        super(context, android.R.layout.simple_list_item_1, datas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // super.getView inflates or recycles the TextView and sets the string. Gravity is set on
        // every bind, so recycled views also end up centered.
        TextView view = (TextView) super.getView(position, convertView, parent);
        view.setGravity(Gravity.CENTER);
        return view;
    }
}
