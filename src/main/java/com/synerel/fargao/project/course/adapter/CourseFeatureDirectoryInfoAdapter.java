/*
 * Shows each package entry of the course detail result as a row with its name and its video time.
 * Binding is done by BaseQuickAdapter with the item layout the caller supplies.
 */
package com.synerel.fargao.project.course.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.synerel.fargao.project.course.bean.CourseDetailInfoBean;
import com.ixrotra.R;

import java.util.List;

public class CourseFeatureDirectoryInfoAdapter extends BaseQuickAdapter<CourseDetailInfoBean.ResultBean.NewPackageDtoListBean>
{
    private Context mContext;

    public CourseFeatureDirectoryInfoAdapter(Context context, int layoutId, List<CourseDetailInfoBean.ResultBean.NewPackageDtoListBean> datas)
    {
        super(layoutId, datas);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, CourseDetailInfoBean.ResultBean.NewPackageDtoListBean item)
    {
        // Concatenating with an empty string turns a null name into the text "null" rather than
        // passing null to setText.
        holder.setText(R.id.tv_name, item.getName() + "");

        // The video time is converted to text the same way and shown in the tv_present_price view.
        holder.setText(R.id.tv_present_price, item.getViedoTime() + "");

        // A new listener is attached on every bind, so a recycled row does not keep the listener
        // it had for its previous item.
        holder.setOnClickListener(R.id.tv_right_button, new OnItemChildClickListener());

    }
}
