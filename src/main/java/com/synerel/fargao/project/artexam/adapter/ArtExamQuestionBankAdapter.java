/*
 * Fills the question-bank list: each row loads its classify item's imgUrl into iv_image with
 * Picasso, and no click listener is set on the row's views.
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

public class ArtExamQuestionBankAdapter extends BaseQuickAdapter<ArtExamHomeBean.ResultBean.ClassifyListBean> {
    private Context mContext;

    public ArtExamQuestionBankAdapter(Context context, int layoutResId, List<ArtExamHomeBean.ResultBean.ClassifyListBean> data) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, ArtExamHomeBean.ResultBean.ClassifyListBean bean) {
        String imagePath = bean.getImgUrl();
        // For an empty URL the load is skipped and iv_image keeps whatever it showed before, which
        // on a recycled row is another item's picture.
        if (!"".equals(bean.getImgUrl())) {
            Picasso.with(mContext).load(imagePath).into((ImageView) holder.getView(R.id.iv_image));
        }
    }
}
