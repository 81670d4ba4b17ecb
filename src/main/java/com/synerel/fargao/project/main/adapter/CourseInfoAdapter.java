/*
 * Binds home-page module-3 entries to a quick-adapter list, where each row shows only the entry's
 * Android image, loaded by Picasso. The caller chooses the row layout through layoutId.
 */
package com.synerel.fargao.project.main.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;
import com.synerel.fargao.project.main.home.bean.HomeInfoBean;
import com.ixrotra.R;

import java.util.List;

public class CourseInfoAdapter extends BaseQuickAdapter<HomeInfoBean.ResultBean.Module3ListBean> {

    private Context mContext;

    public CourseInfoAdapter(Context mContext, int layoutId, List<HomeInfoBean.ResultBean.Module3ListBean> datas) {
        super(layoutId, datas);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeInfoBean.ResultBean.Module3ListBean item) {
        // The layout passed as layoutId must contain an ImageView with id iv_image for this load
        // to have a target.
        Picasso.with(mContext).load(item.getAndroidImg()).into((ImageView) helper.getView(R.id.iv_image));
    }
}
