/*
 * Binds each common VIP plan row: it sets the name, the buy button's enabled state and the price
 * labels. The price layout depends on whether discountPrice is null and on the static
 * CommonVipFragment.IS_EXCHANGE_INTEGRAL_COMMON flag (0 for cash price, 1 for points exchange),
 * which is read at every bind. The constructor loads the activity preference strings and computes
 * an in-date flag once. Rows are recycled, so each branch resets text, colour, paint flags and
 * visibility.
 */
package com.synerel.fargao.project.mine.vip.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.synerel.fargao.project.mine.vip.bean.VipInfoBean;
import com.synerel.fargao.project.mine.vip.fragment.CommonVipFragment;
import com.synerel.fargao.project.musicbase.util.DateUtil;
import com.synerel.fargao.project.wegit.util.SharedPreferenceUtil;
import com.ixrotra.R;

import java.util.Date;
import java.util.List;

public class CommonVipAdapter extends BaseQuickAdapter<VipInfoBean.ResultBean.VipBean> {
    private Context mContext;
    private String commonVipActivityFlag, commonVipActivityStartTime, commonVipActivityEndTime;
    private boolean isStartCommonVipActivityFlag;
    public CommonVipAdapter(Context context, int layoutResId, List<VipInfoBean.ResultBean.VipBean> data) {
        super(layoutResId, data);
        this.mContext = context;

        commonVipActivityFlag = SharedPreferenceUtil.getString("vip_activity_flag");
        commonVipActivityStartTime = SharedPreferenceUtil.getString("vip_start_time");
        commonVipActivityEndTime = SharedPreferenceUtil.getString("vip_end_time");

        // This is evaluated only at construction, so the stored start and end times are compared
        // with the time the adapter was created, not the time a row is bound.
        isStartCommonVipActivityFlag = DateUtil.isInDate(new Date(System.currentTimeMillis()),
                commonVipActivityStartTime, commonVipActivityEndTime);
    }
    @Override
    protected void convert(BaseViewHolder helper, VipInfoBean.ResultBean.VipBean item) {

        helper.setText(R.id.tv_name, item.getName());

        TextView tvPrice = helper.convertView.findViewById(R.id.tv_price);
        TextView tv_buy = helper.convertView.findViewById(R.id.tv_buy);
        // The else branch is needed because a recycled button that was disabled for an earlier row
        // would otherwise stay disabled.
        if(item.getIsSpVip() == 1){// 为1时不让点击购买
            tv_buy.setEnabled(false);
        }else{
            tv_buy.setEnabled(true);
        }
        // A null discount price becomes the string "null" here and selects the no-discount branch.
        // Every non-null value, zero included, is shown as a discount.
        if ("null".equals(item.getDiscountPrice() + "")) {// 没有折扣
                // Values other than 0 and 1 match no case and leave the price views as they were
                // last bound.
                switch (CommonVipFragment.IS_EXCHANGE_INTEGRAL_COMMON) {// 0：原会员价格，1：积分兑换
                    case 0:
                        helper.setText(R.id.tv_price, "￥" + item.getPrice());
                        // Replacing the flags wipes a strike-through from a recycled row. For
                        // example, price 30, no discount and mode 0 give a plain "￥30" with the
                        // other two labels hidden.
                        tvPrice.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);// 原始会员价格，不加删除线
                        helper.setTextColor(R.id.tv_price, Color.parseColor("#FC4647"));
                        helper.setVisible(R.id.tv_integral_price, false);// 隐藏积分价格
                        helper.setVisible(R.id.tv_discount_price, false);// 隐藏现金折扣价格
                        break;
                    case 1:// 积分兑换价格
                        helper.setText(R.id.tv_price, "￥" + item.getPrice());
                        helper.setTextColor(R.id.tv_price, Color.parseColor("#a5a5a5"));
                        tvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        helper.setText(R.id.tv_integral_price, "￥" + item.getIntegralPrice());
                        helper.setVisible(R.id.tv_integral_price, true);
                        helper.setVisible(R.id.tv_discount_price, false);// 隐藏现金折扣价格
                        break;
                }

        } else {// 有折扣
                switch (CommonVipFragment.IS_EXCHANGE_INTEGRAL_COMMON) {// 0：打折价格，1：积分兑换
                    case 0:
                        helper.setText(R.id.tv_price, "￥" + item.getPrice());
                        helper.setTextColor(R.id.tv_price, Color.parseColor("#a5a5a5"));
                        tvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);// 会员价格显示在上面，加了删除线
                        // Example: price 30 with discount 25 shows a struck "￥30" and "￥25".
                        helper.setText(R.id.tv_discount_price, "￥" + item.getDiscountPrice());
                        helper.setVisible(R.id.tv_discount_price, true);
                        helper.setVisible(R.id.tv_integral_price, false);// 隐藏积分价格
                        break;
                    // Points exchange ignores the discount price and renders the same as the
                    // no-discount exchange case.
                    case 1:// 积分兑换价格
                        helper.setText(R.id.tv_price, "￥" + item.getPrice());
                        helper.setTextColor(R.id.tv_price, Color.parseColor("#a5a5a5"));
                        tvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);// 会员价格显示在上面，加了删除线
                        helper.setText(R.id.tv_integral_price, "￥" + item.getIntegralPrice());
                        helper.setVisible(R.id.tv_integral_price, true);
                        helper.setVisible(R.id.tv_discount_price, false);// 隐藏现金折扣价格
                        break;
                }
        }
        // Calling setOnClickListener on every bind replaces the listener a recycled button
        // carried.
        helper.setOnClickListener(R.id.tv_buy, new BaseQuickAdapter.OnItemChildClickListener());
    }
}
