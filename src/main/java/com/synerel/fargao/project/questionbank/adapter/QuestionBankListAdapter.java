/*
 * Binds each question bank entry to a row of the given layout by loading its image URL into
 * R.id.iv_image with Picasso; no other view in the row is filled.
 */
package com.synerel.fargao.project.questionbank.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;
import com.synerel.fargao.project.questionbank.bean.QuestionBankListBean;
import com.ixrotra.R;

import java.util.List;

public class QuestionBankListAdapter extends BaseQuickAdapter<QuestionBankListBean.ResultBean> {
    /**
     * Used only for Picasso.with in convert.
     */
    private Context mContext;

    public QuestionBankListAdapter(Context context, int layoutResourceId, List<QuestionBankListBean.ResultBean> data) {
        super(layoutResourceId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionBankListBean.ResultBean item) {
        Picasso.with(mContext).load(item.getImgUrl()).into((ImageView) helper.getView(R.id.iv_image));
    }
}
