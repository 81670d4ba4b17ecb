/*
 * Shows one reward record per list row and opens phone-number validation when the row is tapped.
 * refresh fills the image, name, cost and date, with fallbacks for null fields. It then uses the
 * status to decide which receive label and whether the cost show, and whether the row is enabled.
 * onClick reads the item from the adapter by position and passes its id as a string extra named
 * "id".
 */
package com.synerel.fargao.project.mine.mall.viewholder;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.gaoyuan.gylibrary.widget.nim.common.adapter.TViewHolder;
import com.synerel.fargao.project.main.IntentAllActivityHelper;
import com.synerel.fargao.project.mine.mall.activity.MobilePhoneNumberValidationActivity;
import com.synerel.fargao.project.mine.mall.bean.VoucherRecord;
import com.ixrotra.R;
import com.ixrotra.utils.GlideUtil;

/**
 * 描述：我的奖励fragment;
 */
public class MyRewardFragmentViewHolder extends TViewHolder {

    @BindView(R.id.iv_reward_pic)
    ImageView ivRewardPic;
    @BindView(R.id.tv_reward_name)
    TextView tvRewardName;
    @BindView(R.id.tv_reward_cost)
    TextView tvRewardCost;
    @BindView(R.id.tv_reward_date)
    TextView tvRewardDate;
    @BindView(R.id.tv_reward_to_receive)
    TextView tvRewardToReceive;
    @BindView(R.id.tv_reward_go_to_receive)
    TextView tvRewardGoToReceive;
    @BindView(R.id.ll_group_view)
    LinearLayout llGroupView;

    @Override
    protected int getResId() {
        return R.layout.viewholder_fragment_my_reward;
    }

    @Override
    protected void inflate() {
        ButterKnife.bind(this, view);
    }

    @Override
    protected void refresh(Object item) {
        VoucherRecord dto = (VoucherRecord) item;
        // A null photo or name becomes an empty string, and a null cost is shown as "0".
        GlideUtil.normLoadImage(context, dto.getPhoto() != null ? dto.getPhoto() : "", ivRewardPic);
        tvRewardName.setText(dto.getName() != null ? dto.getName() : "");
        tvRewardCost.setText(String.valueOf(dto.getCost() != null ? dto.getCost().intValue() : 0));
        tvRewardDate.setText(dto.getCreateTime() != null ? dto.getCreateTime() : "");
        Integer status = dto.getStatus();
        // The row starts disabled on every refresh, so only status 0 leaves it enabled. A disabled
        // row delivers no clicks, so onClick is reachable only for that status.
        llGroupView.setEnabled(false);
        if (status != null) {
            // Status 0 shows the to-receive label together with the cost.
            if (status == 0) {
                llGroupView.setEnabled(true);
                tvRewardToReceive.setVisibility(View.VISIBLE);
                tvRewardGoToReceive.setVisibility(View.GONE);
                tvRewardCost.setVisibility(View.VISIBLE);
            } else if (status == 1) {
                tvRewardToReceive.setVisibility(View.GONE);
                tvRewardGoToReceive.setVisibility(View.GONE);
                tvRewardCost.setVisibility(View.VISIBLE);
            } else if (status == 2) {
                tvRewardToReceive.setVisibility(View.GONE);
                tvRewardGoToReceive.setVisibility(View.VISIBLE);
                tvRewardCost.setVisibility(View.GONE);
            } else {
                tvRewardToReceive.setVisibility(View.GONE);
                tvRewardGoToReceive.setVisibility(View.GONE);
                tvRewardCost.setVisibility(View.VISIBLE);
            }
        } else {
            tvRewardCost.setVisibility(View.VISIBLE);
            tvRewardToReceive.setVisibility(View.GONE);
            tvRewardGoToReceive.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.ll_group_view})
    public void onClick(View view) {
        // The item comes from the adapter at this holder's position, not from the value last
        // passed to refresh.
        VoucherRecord item = (VoucherRecord) getAdapter().getItem(position);
        if (view.getId() == R.id.ll_group_view) {
            Intent intent = new Intent();
            intent.putExtra("id", String.valueOf(item.getId()));
            IntentAllActivityHelper.startActivity(context, MobilePhoneNumberValidationActivity.class, intent, true);
        }
    }
}
