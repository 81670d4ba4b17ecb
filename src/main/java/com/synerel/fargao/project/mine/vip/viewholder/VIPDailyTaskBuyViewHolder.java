/*
 * Renders one VIP package row in a purchase list and places an order when its buy button is
 * tapped. refresh reads an activity flag and time window from shared preferences and the user type
 * from the adapter's Bundle tag. From these it decides whether the discount price shows, whether
 * the list price is greyed and struck through, and whether buying is allowed, and it keeps those
 * inputs in fields. onClick reuses the fields to choose the price sent as vipPrice, and
 * requestCallback repeats the same choice for the orderSum it passes to the payment screen with
 * the returned order number. It then dismisses the purchase dialog held in the same Bundle, so
 * refresh must have run for a row before it is clicked.
 */
package com.synerel.fargao.project.mine.vip.viewholder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.gaoyuan.gylibrary.widget.nim.common.adapter.TViewHolder;
import com.synerel.fargao.project.main.IntentAllActivityHelper;
import com.synerel.fargao.project.mine.vip.bean.VipBean;
import com.synerel.fargao.project.musicbase.util.DateUtil;
import com.synerel.fargao.project.wegit.bean.TCResponseBody;
import com.synerel.fargao.project.wegit.util.SharedPreferenceUtil;
import com.synerel.fargao.project.wegit.util.ToastUtil;
import com.ixrotra.R;
import com.ixrotra.activity.BasePayActivity;
import com.ixrotra.popupwindow.VIPDailyTaskBuyDialog;
import com.ixrotra.popupwindow.enums.UserVIPStateEnum;
import com.ixrotra.request.TRequest;
import com.ixrotra.utils.request.TRequestDelegate;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;

/**
 * VIP套餐档次购买界面
 */
public class VIPDailyTaskBuyViewHolder extends TViewHolder implements TRequestDelegate {

    /**
     * Bound by the generated _ViewBinding class, which also routes taps on this view to onClick;
     * the other three views are bound the same way but get no listener.
     */
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    @BindView(R.id.tv_text)
    TextView tvText;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_discount_price)
    TextView tvDiscountPrice;

    /**
     * Created on the first click and kept for later clicks, so one request helper serves this
     * holder.
     */
    private VIPBuyViewHolderRequest mRequest;

    /**
     * Set by every refresh and read again by onClick and requestCallback, so the price ordered and
     * the amount paid follow the same inputs the row was drawn from.
     */
    private String vipType, vipActivityFlag, vipActivityStartTime, vipActivityEndTime, discountPrice;
    /**
     * True when the current time fell within the activity start and end times at the last refresh.
     */
    private boolean isStartVipActivityFlag;
    /**
     * The layout's own price color, captured once so a reused row can be restored after it was
     * greyed.
     */
    private int defaultPriceColor;

    @Override
    protected void inflate() {
        // Must run before tvPrice is read, since the field is null until bound.
        ButterKnife.bind(this, view);
        defaultPriceColor = tvPrice.getCurrentTextColor();
    }

    @Override
    protected void refresh(Object item) {

        // Precondition: every adapter item is a VipBean.
        VipBean item2 = (VipBean) item;

        // The adapter tag must be a Bundle; its "type" string selects the user branch below and is
        // empty when absent.
        Bundle bundle = (Bundle) getAdapter().getTag();
        vipType = bundle.getString("type", "");

        vipActivityFlag = SharedPreferenceUtil.getString("vip_activity_flag");
        vipActivityStartTime = SharedPreferenceUtil.getString("vip_start_time");
        vipActivityEndTime = SharedPreferenceUtil.getString("vip_end_time");
        // Turned into text so the checks below can compare strings; a discount counts as present
        // only when this text is non-empty and not "0.0", so "12.5" shows the discount while "0.0"
        // falls back to the list price.
        discountPrice = new BigDecimal("" + item2.getDiscountPrice()).toString();
        isStartVipActivityFlag = DateUtil.isInDate(new Date(System.currentTimeMillis()), vipActivityStartTime, vipActivityEndTime);

        // Enabled state, color and strike-through are reset first because the holder is reused for
        // other items; without this a row could keep the greyed, disabled look of an earlier item.
        // Clearing uses AND with the inverted flag so the other paint flags survive.
        tvBuy.setEnabled(true);
        tvPrice.setTextColor(defaultPriceColor);
        tvPrice.getPaint().setFlags(tvPrice.getPaint().getFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        tvDiscountPrice.getPaint().setFlags(tvDiscountPrice.getPaint().getFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);

        // 活动期间
        if ("1".equals(vipActivityFlag) && isStartVipActivityFlag) {
            // During an active activity both of these VIP types get a greyed, disabled row, with
            // the discount price also struck through when one exists.
            if (vipType.equals(UserVIPStateEnum.VIP_USER.getType()) || vipType.equals(UserVIPStateEnum.VIP_SOUND_BASE_AND_SP_USER.getType())) {
                // 价格置灰, 不可购买
                if (discountPrice != null && !("".equals(discountPrice)) && !"0.0".equals(discountPrice)) {
                    tvBuy.setEnabled(false);
                    tvDiscountPrice.setVisibility(View.VISIBLE);
                    tvDiscountPrice.setTextColor(Color.parseColor("#a5a5a5"));
                    tvDiscountPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

                    tvPrice.setTextColor(Color.parseColor("#a5a5a5"));
                    tvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                } else {
                    tvDiscountPrice.setVisibility(View.GONE);
                    tvPrice.setTextColor(Color.parseColor("#a5a5a5"));
                    tvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    tvBuy.setEnabled(false);
                }
            } else {
                // 优先折扣, 没有折扣显示自己的价格,
                if (discountPrice != null && !("".equals(discountPrice)) && !"0.0".equals(discountPrice)) {
                    // Any other user type sees the discount price with the list price struck
                    // through, or only the list price when there is no discount.
                    tvDiscountPrice.setVisibility(View.VISIBLE);
                    tvPrice.setTextColor(Color.parseColor("#a5a5a5"));
                    tvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                } else {
                    tvDiscountPrice.setVisibility(View.GONE);
                    tvPrice.setVisibility(View.VISIBLE);

                }
            }


        } else if ("0".equals(vipActivityFlag) || ("1".equals(vipActivityFlag) && !isStartVipActivityFlag)) {
            // 正常使用 vip 折扣 无折扣
            if (vipType.equals(UserVIPStateEnum.VIP_USER.getType())) {
                // 显示会员折扣
                tvDiscountPrice.setVisibility(View.VISIBLE);
                // Outside the activity, or when the flag is "0", this type always shows the
                // discount, even when it is "0.0".
                tvPrice.setTextColor(Color.parseColor("#a5a5a5"));
                tvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            } else if (vipType.equals(UserVIPStateEnum.VIP_SOUND_BASE_AND_SP_USER.getType())) {
                tvDiscountPrice.setVisibility(View.VISIBLE);
                tvPrice.setTextColor(Color.parseColor("#a5a5a5"));
                tvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            } else if (vipType.equals(UserVIPStateEnum.NORMAL_USER.getType())) {
                // 普通会员 优先折扣, 没有折扣显示自己的价格,
                if (discountPrice != null && !("".equals(discountPrice)) && !"0.0".equals(discountPrice)) {
                    tvDiscountPrice.setVisibility(View.VISIBLE);
                    tvPrice.setTextColor(Color.parseColor("#a5a5a5"));
                    tvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                } else {
                    tvDiscountPrice.setVisibility(View.GONE);
                    tvPrice.setVisibility(View.VISIBLE);

                }
            } else if (vipType.equals(UserVIPStateEnum.VIP_SOUND_BASE_USER.getType())) {
                // 优先折扣, 没有折扣显示自己的价格,
                if (discountPrice != null && !("".equals(discountPrice)) && !"0.0".equals(discountPrice)) {
                    tvDiscountPrice.setVisibility(View.VISIBLE);
                    tvPrice.setTextColor(Color.parseColor("#a5a5a5"));
                    tvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                } else {
                    tvDiscountPrice.setVisibility(View.GONE);
                    tvPrice.setVisibility(View.VISIBLE);

                }
            } else {
                // Unmatched types show only the list price. When the flag is neither "0" nor "1",
                // no branch runs and the row keeps the reset state above, including whatever
                // discount visibility it had before.
                tvDiscountPrice.setVisibility(View.GONE);
                tvPrice.setVisibility(View.VISIBLE);
            }
        }

        // Texts are set after styling; the discount text is filled in even when its view is
        // hidden.
        tvText.setText(item2.getName());
        tvPrice.setText("¥" + item2.getPrice().toString());
        tvDiscountPrice.setText("¥" + item2.getDiscountPrice());
    }


    @OnClick(R.id.tv_buy)
    public void onClick() {

        // The item is looked up by position at click time, not kept from refresh.
        VipBean item = (VipBean) getAdapter().getItem(position);

        if (null == mRequest) {
            // Passing this as delegate makes the response arrive in requestCallback.
            mRequest = new VIPBuyViewHolderRequest(context, this);
        }

        // 活动期间: 优先折扣, 没有折扣显示自己的价格,
        if ("1".equals(vipActivityFlag) && isStartVipActivityFlag) {
            if (discountPrice != null && !("".equals(discountPrice)) && !"0.0".equals(discountPrice)) {
                // The user type is not checked here, because refresh disabled the button for both
                // VIP types during the activity. The price sent is built from the item's discount
                // value, not from the discountPrice field.
                mRequest.usersVipOrderAddVipOrderForMy(item.getId() != null ? item.getId().toString() : "",
                        (item.getDiscountPrice() + "" != null) ? (item.getDiscountPrice() + "") : "");
            } else {
                mRequest.usersVipOrderAddVipOrderForMy(item.getId() != null ? item.getId().toString() : "",
                        item.getPrice() != null ? item.getPrice().toString() : "");
            }

        } else if ("0".equals(vipActivityFlag) || ("1".equals(vipActivityFlag) && !isStartVipActivityFlag)) {
            // 正常使用 vip 折扣 无折扣
            if (vipType.equals(UserVIPStateEnum.VIP_USER.getType())) {
                // 使用会员折扣
                mRequest.usersVipOrderAddVipOrderForMy(item.getId() != null ? item.getId().toString() : "",
                        (item.getDiscountPrice() + "" != null) ? (item.getDiscountPrice() + "") : "");
            } else if (vipType.equals(UserVIPStateEnum.VIP_SOUND_BASE_AND_SP_USER.getType())) {
                // Outside the activity both VIP types always order at the discount price.
                mRequest.usersVipOrderAddVipOrderForMy(item.getId() != null ? item.getId().toString() : "",
                        (item.getDiscountPrice() + "" != null) ? (item.getDiscountPrice() + "") : "");
            } else if (vipType.equals(UserVIPStateEnum.NORMAL_USER.getType())) {
                // 普通会员 优先折扣, 没有折扣显示自己的价格,
                if (discountPrice != null && !("".equals(discountPrice)) && !"0.0".equals(discountPrice)) {
                    mRequest.usersVipOrderAddVipOrderForMy(item.getId() != null ? item.getId().toString() : "",
                            (item.getDiscountPrice() + "" != null) ? (item.getDiscountPrice() + "") : "");
                } else {
                    mRequest.usersVipOrderAddVipOrderForMy(item.getId() != null ? item.getId().toString() : "",
                            item.getPrice() != null ? item.getPrice().toString() : "");
                }
            } else if (vipType.equals(UserVIPStateEnum.VIP_SOUND_BASE_USER.getType())) {
                // 优先折扣, 没有折扣显示自己的价格,
                if (discountPrice != null && !("".equals(discountPrice)) && !"0.0".equals(discountPrice)) {
                    mRequest.usersVipOrderAddVipOrderForMy(item.getId() != null ? item.getId().toString() : "",
                            (item.getDiscountPrice() + "" != null) ? (item.getDiscountPrice() + "") : "");
                } else {
                    mRequest.usersVipOrderAddVipOrderForMy(item.getId() != null ? item.getId().toString() : "",
                            item.getPrice() != null ? item.getPrice().toString() : "");
                }
            } else {
                // Unmatched types order at the list price; when the flag is neither "0" nor "1",
                // no order is sent at all.
                mRequest.usersVipOrderAddVipOrderForMy(item.getId() != null ? item.getId().toString() : "",
                        item.getPrice() != null ? item.getPrice().toString() : "");
            }
        }

    }

    @Override
    protected int getResId() {
        return R.layout.viewholder_vip_daily_task_buy_layout;
    }

    @Override
    public void requestCallback(Object response, int requestCode) {
        // Only responses carrying this request code are handled; any other code is ignored.
        if (requestCode == 148) {
            TCResponseBody responseBody = (TCResponseBody) response;

            if (null == responseBody) return;

            String orderNum = null;
            // A non-null result is taken as the order number; a successful response with no result
            // ends here with no message.
            if (null != responseBody.getResult()) {
                orderNum = (String) responseBody.getResult();
            } else if (responseBody.isSuccess()) {
                return;
            }

            // Reached for a failure, with or without a result, and shows the server's message.
            if (!responseBody.isSuccess()) {
                ToastUtil.show(context, responseBody.getMessage());
                return;
            }

            // Catches a successful response whose result is an empty string.
            if ((null == orderNum || TextUtils.isEmpty(orderNum))) {
                ToastUtil.show(context, "获取订单号异常, 请稍后重试...");
                return;
            }

            // The branches below mirror onClick, so orderSum is chosen by the same rules as the
            // vipPrice that was sent.
            VipBean item = (VipBean) getAdapter().getItem(position);
            Intent intent = new Intent();
            intent.putExtra("orderNum", orderNum);

            // 活动期间: 优先折扣, 没有折扣显示自己的价格,
            if ("1".equals(vipActivityFlag) && isStartVipActivityFlag) {
                if (discountPrice != null && !("".equals(discountPrice)) && !"0.0".equals(discountPrice)) {
                    intent.putExtra("orderSum", (item.getDiscountPrice() + "" != null) ? (item.getDiscountPrice() + "") : "");
                } else {
                    intent.putExtra("orderSum", item.getPrice() != null ? item.getPrice().toString() : "");
                }
            } else if ("0".equals(vipActivityFlag) || ("1".equals(vipActivityFlag) && !isStartVipActivityFlag)) {
                // 正常使用 vip 折扣 无折扣
                if (vipType.equals(UserVIPStateEnum.VIP_USER.getType())) {
                    // 使用会员折扣
                    intent.putExtra("orderSum", (item.getDiscountPrice() + "" != null) ? (item.getDiscountPrice() + "") : "");
                } else if (vipType.equals(UserVIPStateEnum.VIP_SOUND_BASE_AND_SP_USER.getType())) {
                    intent.putExtra("orderSum", (item.getDiscountPrice() + "" != null) ? (item.getDiscountPrice() + "") : "");
                } else if (vipType.equals(UserVIPStateEnum.NORMAL_USER.getType())) {
                    // 普通会员 优先折扣, 没有折扣显示自己的价格,
                    if (discountPrice != null && !("".equals(discountPrice)) && !"0.0".equals(discountPrice)) {
                        intent.putExtra("orderSum", (item.getDiscountPrice() + "" != null) ? (item.getDiscountPrice() + "") : "");
                    } else {
                        intent.putExtra("orderSum", item.getPrice() != null ? item.getPrice().toString() : "");
                    }
                } else if (vipType.equals(UserVIPStateEnum.VIP_SOUND_BASE_USER.getType())) {
                    // 优先折扣, 没有折扣显示自己的价格,
                    if (discountPrice != null && !("".equals(discountPrice)) && !"0.0".equals(discountPrice)) {
                        intent.putExtra("orderSum", (item.getDiscountPrice() + "" != null) ? (item.getDiscountPrice() + "") : "");
                    } else {
                        intent.putExtra("orderSum", item.getPrice() != null ? item.getPrice().toString() : "");
                    }
                } else {
                    intent.putExtra("orderSum", item.getPrice() != null ? item.getPrice().toString() : "");
                }
            }

            // The payment screen receives the order number, the amount, the package name and the
            // agreement URL stored in preferences.
            intent.putExtra("orderName", item.getName());
            intent.putExtra("agreementUrl", SharedPreferenceUtil.getString("agreement_url"));
            IntentAllActivityHelper.startActivity(context, BasePayActivity.class, intent, true);
            // 关闭购买 dialog
            Bundle bundle = (Bundle) adapter.getTag();
            // The purchase dialog stored in the same Bundle is closed once payment starts; when it
            // is absent the method just returns.
            final VIPDailyTaskBuyDialog vipBuyDialog = (VIPDailyTaskBuyDialog) bundle.getSerializable("vipBuyDialog");
            if (null == vipBuyDialog) return;
            vipBuyDialog.dismiss();

        }
    }


    /**
     * Sends the order with this holder's context and delegate, so its response lands in
     * requestCallback.
     */
    class VIPBuyViewHolderRequest extends TRequest {

        public VIPBuyViewHolderRequest(Context context, TRequestDelegate delegate) {
            super(context, delegate);
        }

        /**
         * 用户 VIP 下单购买
         *
         * @param vipId
         * @param vipPrice
         */
        public void usersVipOrderAddVipOrderForMy(String vipId, String vipPrice) {
            // Both values go as strings; vipId is empty when the item has no id.
            HashMap<String, String> params = new HashMap<>();
            params.put("vipId", vipId);
            params.put("vipPrice", vipPrice);

            getRequestAdapter().usersVipOrderAddVipOrderForMy(params);
        }
    }
}
