/*
 * Shows each subject classification as a row with its big photo and its name, using
 * BaseQuickAdapter with the caller's layout id. The stored context is used only to get the Picasso
 * instance for image loading.
 */
package com.synerel.fargao.project.course.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;
import com.synerel.fargao.project.course.bean.CourseInfoBean;
import com.ixrotra.R;

import java.util.List;

public class CourseInfoAdapter extends BaseQuickAdapter<CourseInfoBean.ResultBean.SubjectClassifyListBean>
{
    private Context mContext;


    public CourseInfoAdapter(Context context, int layoutId, List<CourseInfoBean.ResultBean.SubjectClassifyListBean> datas)
    {
        super(layoutId, datas);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, CourseInfoBean.ResultBean.SubjectClassifyListBean item)
    {
        // Picasso loads the big photo asynchronously, and a new request on a recycled ImageView
        // replaces the earlier one.
        Picasso.with(mContext).load(item.getBigPhoto()).into((ImageView) holder.getView(R.id.iv_image));
        // The name, unlike the photo, is written to the holder's text view right away during the
        // bind.
        holder.setText(R.id.tv_course_name, item.getName());
    }
}
