/*
 * Renders one mall item in a list row and handles taps on that row. The list adapter calls refresh
 * with a MallDto, which fills the title, image and cost and shows or hides an out-of-stock
 * overlay. A tap reads the item again from the adapter by position. It shows a toast when the item
 * has no stock, and otherwise opens the detail screen with the item id. Views are bound in
 * inflate, which must run before refresh touches any field.
 */
package com.synerel.fargao.project.mine.mall.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.gaoyuan.gylibrary.widget.nim.common.adapter.TViewHolder;
import com.synerel.fargao.project.mine.mall.bean.MallDto;
import com.synerel.fargao.project.musicbase.util.ToastUtil;
import com.ixrotra.R;
import com.ixrotra.activity.JiFenDetailActivity;
import com.ixrotra.utils.GlideUtil;

public class ContributionMallFragmentViewHolder extends TViewHolder {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.tv_integral)
    TextView tvIntegral;
    @BindView(R.id.item_group_layout)
    LinearLayout itemGroupLayout;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;

    @Override
    protected int getResId() {
        return R.layout.viewholder_fragment_contribution_mall;
    }

    @Override
    protected void inflate() {
        ButterKnife.bind(this, view);
    }

    @Override
    protected void refresh(Object item) {
        MallDto dto = (MallDto) item;
        tvTitle.setText(dto.getName());
        GlideUtil.normLoadImage(context, dto.getPhoto(), ivImage);
        tvIntegral.setText(dto.getCost());
        // Stock is a string, and null, empty or "0" all count as sold out: "0" shows the overlay
        // and "3" hides it. Both branches set visibility, so the result never depends on the
        // overlay's earlier state.
        if (dto.getStock() == null || TextUtils.isEmpty(dto.getStock()) || "0".equals(dto.getStock())) {
            rlEmpty.setVisibility(View.VISIBLE);
        } else {
            rlEmpty.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.item_group_layout)
    public void onClick() {
        // The item comes from the adapter at this holder's position, not from the value last
        // passed to refresh.
        MallDto item = (MallDto) getAdapter().getItem(position);
        // This is the same sold-out test as in refresh. Past it, the detail screen opens only when
        // the item's prize-draw flag is non-null.
        if (item.getStock() == null || TextUtils.isEmpty(item.getStock()) || "0".equals(item.getStock())) {
            ToastUtil.showShortToast(context, "此商品暂时无货");
            return;
        }
        if (item.getIsPrizeDraw() != null) {
            JiFenDetailActivity.start(context, item.getId());
        }
    }
}
