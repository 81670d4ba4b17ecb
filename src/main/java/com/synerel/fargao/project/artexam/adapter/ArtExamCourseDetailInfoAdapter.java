/*
 * Fills each row of the course package list: convert picks the play icon from isVip, shows the
 * name cut to 15 characters, and shows or hides the video length. Taps on the play icon are routed
 * to the adapter's item-child click handling.
 */
package com.synerel.fargao.project.artexam.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.synerel.fargao.project.artexam.bean.ArtExamCourseDetailInfoBean;
import com.ixrotra.R;

import java.util.List;

/**
 * description ：课程详情介绍Adapter
 */
public class ArtExamCourseDetailInfoAdapter extends BaseQuickAdapter<ArtExamCourseDetailInfoBean.ResultBean.PackageDtoListBean> {
    private Context mContext;

    public ArtExamCourseDetailInfoAdapter(Context context, int layoutResId, List<ArtExamCourseDetailInfoBean.ResultBean.PackageDtoListBean> data) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, ArtExamCourseDetailInfoBean.ResultBean.PackageDtoListBean bean) {
        // Only 0 and 1 set the icon; any other value leaves whatever image the recycled row
        // already had.
        if (bean.getIsVip() == 0) {
            holder.setImageResource(R.id.iv_video_start, R.drawable.icon_art_exam_item_video_start_red);
        } else if (bean.getIsVip() == 1) {
            holder.setImageResource(R.id.iv_video_start, R.drawable.icon_art_exam_item_video_start_gray);
        }

        //设置名称
        if (bean.getName().length() > 15) {
            holder.setText(R.id.tv_name, bean.getName().substring(0, 15) + "...");
        } else {
            holder.setText(R.id.tv_name, bean.getName() + "");
        }

        //设置视频时长
        if ("".equals(bean.getVideoTime())) {
            holder.setVisible(R.id.tv_video_time, false);
        } else if (bean.getVideoTime() == null) {
            holder.setVisible(R.id.tv_video_time, false);
        } else {
            holder.setVisible(R.id.tv_video_time, true);
            holder.setText(R.id.tv_video_time, bean.getVideoTime());
        }

        //点击事件
        holder.setOnClickListener(R.id.iv_video_start, new OnItemChildClickListener());
    }
}
