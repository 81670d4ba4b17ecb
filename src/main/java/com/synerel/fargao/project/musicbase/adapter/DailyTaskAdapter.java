/*
 * Binds daily tasks to rows that show the task name, the experience it grants and a button whose
 * image reflects the task's status. Taps on that button go to the base adapter's child-click
 * listener.
 */
package com.synerel.fargao.project.musicbase.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.synerel.fargao.project.musicbase.bean.DailyTaskBean;
import com.ixrotra.R;

import java.util.List;

public class DailyTaskAdapter extends BaseQuickAdapter<DailyTaskBean.ResultBean> {
    public DailyTaskAdapter(Context context, int layoutResId, List<DailyTaskBean.ResultBean> data) {
        super(layoutResId, data);
    }

    protected void convert(BaseViewHolder holder, DailyTaskBean.ResultBean item) {
        // Status 0, 1 and 2 each pick a button selector. Any other value sets nothing, so a reused
        // row keeps its earlier image.
        switch (item.getStatus()) {
            case 0:
                holder.setImageResource(R.id.iv_receive, R.drawable.selector_btn_complete);
                break;
            case 1:
                holder.setImageResource(R.id.iv_receive, R.drawable.selector_btn_receive);
                break;
            case 2:
                holder.setImageResource(R.id.iv_receive, R.drawable.selector_btn_have_received);
                break;
        }
        holder.setText(R.id.tv_name, item.getName().toString());
        // For example, an empirical value of 10 shows the fixed prefix followed by 10.
        holder.setText(R.id.tv_add_experience, "经验值+" + item.getEmpiricalValue());
        holder.setOnClickListener(R.id.iv_receive, new OnItemChildClickListener());
    }
}
