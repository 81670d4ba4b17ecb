/*
 * Feeds a list of SpecificContent items to a list view, one row per item, and reuses recycled row
 * views through a holder kept in each view's tag. Each bind attaches the caller's single click
 * listener to the row background and stores the row position as that view's tag, so the listener
 * can tell which item was tapped. A row whose enabled value is null is disabled and greyed. The
 * finished mark shows only when the finished value is non-null.
 */
package com.ixrotra.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrotra.R;
import com.ixrotra.bean.SpecificContent;

import java.util.List;

public class SpecificAdapter extends BaseAdapter {

    private Context context;
    private List<SpecificContent> datas;
    private View.OnClickListener onClickListener;

    /**
     * The list is kept by reference, so getCount and getView read whatever the caller has put in
     * it since.
     */
    public SpecificAdapter(Context context, List<SpecificContent> data, View.OnClickListener onClickListener) {
        this.context = context;
        this.datas = data;
        this.onClickListener = onClickListener;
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
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_specific_content, null);
        }
        // A recycled view already carries its holder in the tag; only a freshly inflated view
        // lacks one, so the findViewById lookups run once per row view rather than once per bind.
        ViewHoder viewHoder = (ViewHoder) convertView.getTag();
        if (viewHoder == null) {
            viewHoder = new ViewHoder();
            viewHoder.specific_content_txt = (TextView) convertView.findViewById(R.id.specific_content_txt);
            // Saves the layout's own text colours before any bind changes them, so an enabled row
            // can get them back after the same recycled view was greyed for a disabled item.
            viewHoder.specific_content_txt_colors = viewHoder.specific_content_txt.getTextColors();
            viewHoder.specific_content_img = (ImageView) convertView.findViewById(R.id.specific_content_img);
            viewHoder.specific_content_back = (RelativeLayout) convertView.findViewById(R.id.specific_content_back);
            convertView.setTag(viewHoder);
        }
        //点击事件
        viewHoder.specific_content_back.setOnClickListener(onClickListener);
        // The tag is overwritten on every bind because a recycled view may have been showing a
        // different position.
        viewHoder.specific_content_back.setTag(position);
        //填充数据
        viewHoder.specific_content_txt.setText(datas.get(position).getCourse_type_section_name());
        // Both branches set the enabled state and the colour, so a recycled row never keeps the
        // previous item's disabled look.
        if (datas.get(position).getCourse_type_section_enabled() == null) {
            //禁用组件,禁用一级目录不能点击
            viewHoder.specific_content_back.setEnabled(false);
            viewHoder.specific_content_txt.setTextColor(Color.GRAY);

        } else {
            viewHoder.specific_content_back.setEnabled(true);
            viewHoder.specific_content_txt.setTextColor(viewHoder.specific_content_txt_colors);
        }

        if (datas.get(position).getCourse_type_section_finished() == null) {
            //隐藏已完成的主键
            viewHoder.specific_content_img.setVisibility(View.GONE);
        } else {
            //显示已完成的标记
            viewHoder.specific_content_img.setVisibility(View.VISIBLE);
        }
        return convertView;
    }


    class ViewHoder {

        TextView specific_content_txt;
        ColorStateList specific_content_txt_colors;
        ImageView specific_content_img;

        RelativeLayout specific_content_back;

    }
}
