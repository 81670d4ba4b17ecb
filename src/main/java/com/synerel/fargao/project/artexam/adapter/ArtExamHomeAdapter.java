/*
 * Fills the art-exam home grid: each row loads its classify's bigPhoto into iv_image with Picasso,
 * and taps on iv_video_start are forwarded to the adapter's item-child click handling.
 */
package com.synerel.fargao.project.artexam.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;
import com.synerel.fargao.project.artexam.bean.ArtExamHomeBean;
import com.ixrotra.R;

import java.util.List;

public class ArtExamHomeAdapter extends BaseQuickAdapter<ArtExamHomeBean.ResultBean.SubjectClassifyListDtosBean> {
    private Context mContext;

    public ArtExamHomeAdapter(Context context, int layoutResId, List<ArtExamHomeBean.ResultBean.SubjectClassifyListDtosBean> data) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, ArtExamHomeBean.ResultBean.SubjectClassifyListDtosBean bean) {
        String imagePath = bean.getBigPhoto();
        // An empty path skips the load and leaves iv_image untouched, so a recycled row can keep
        // the previous item's picture.
        if (!"".equals(bean.getBigPhoto())) {
            Picasso.with(mContext).load(imagePath).into((ImageView) holder.getView(R.id.iv_image));
        }

        //点击事件
        holder.setOnClickListener(R.id.iv_video_start, new OnItemChildClickListener());
    }
}
