/*
 * Binds each school entry of a college list to a row and recognises two keys, one for each exam
 * level. Status 1 shows that level's house image, title, text colour and entry button, and any
 * other status hides the title and the entry button. Taps on the entry button go to the base
 * adapter's child-click listener.
 */
package com.synerel.fargao.project.musicbase.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.synerel.fargao.project.musicbase.bean.CollegeBean;
import com.ixrotra.R;

import java.util.List;

public class CollegeAdapter extends BaseQuickAdapter<CollegeBean.ResultBean.SchoolListBean> {
    public CollegeAdapter(int layoutResId, List<CollegeBean.ResultBean.SchoolListBean> data) {
        super(layoutResId, data);
    }

    protected void convert(BaseViewHolder holder, CollegeBean.ResultBean.SchoolListBean item) {
        item.getName();
        int state = item.getStatus();
        // toString on the key throws NullPointerException when the item has no key. Keys other
        // than the two below leave the row's views as the layout or a reused row left them.
        String key = item.getKey().toString();
        if ("examinationPrimary".equals(key)) {
            // The house image, title text and colour are set only on unlocked rows. A locked row
            // that is reused keeps its earlier image and colour, with the title hidden.
            if (state == 1) {
                holder.setImageResource(R.id.iv_house, R.drawable.icon_college_primary);
                holder.setVisible(R.id.tv_name, true);
                holder.setVisible(R.id.iv_checkpoint_entry, true);
                holder.setText(R.id.tv_name, "初级音基考试");
                holder.setTextColor(R.id.tv_name, Color.parseColor("#7EE2FE"));
            } else {
                holder.setVisible(R.id.tv_name, false);
                holder.setVisible(R.id.iv_checkpoint_entry, false);
            }
        } else if ("examinationMedium".equals(key)) {
            if (state == 1) {
                holder.setImageResource(R.id.iv_house, R.drawable.icon_college_middle);
                holder.setVisible(R.id.tv_name, true);
                holder.setVisible(R.id.iv_checkpoint_entry, true);
                holder.setText(R.id.tv_name, "中级音基考试");
                holder.setTextColor(R.id.tv_name, Color.parseColor("#F489FD"));
            } else {
                holder.setVisible(R.id.tv_name, false);
                holder.setVisible(R.id.iv_checkpoint_entry, false);
            }
        }
        holder.setOnClickListener(R.id.iv_checkpoint_entry, new OnItemChildClickListener());
    }
}
