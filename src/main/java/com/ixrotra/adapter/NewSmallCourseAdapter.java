/*
 * Shows strings one per row in the platform's simple_list_item_1 layout, which displays each
 * item's toString() in a single TextView.
 */
package com.ixrotra.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * 课程包的学习内容列表（练习、讲义、测试），一行一项，按列表顺序。
 */
public class NewSmallCourseAdapter extends ArrayAdapter<String> {

    public NewSmallCourseAdapter(Context context, List<String> datas) {
        super(context, android.R.layout.simple_list_item_1, datas);
    }
}
