/*
 * Shows one VIP plan row and starts buying it. refresh reads the user type from the adapter's tag
 * Bundle, plus the promotion flag and time window from shared preferences. It uses them to decide
 * which price label is shown, greyed or struck through, and caches the results in fields. onClick
 * and requestCallback later read those fields, so refresh must run for the row before its buy view
 * is tapped. onClick sends an order with the plan id and the chosen price. requestCallback, for
 * code 148, opens the payment screen with the order number and that same price, then dismisses the
 * dialog stored in the adapter tag.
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
import com.ixrotra.popupwindow.VIPOperaBuyDialog;
import com.ixrotra.popupwindow.enums.UserVIPStateEnum;
import com.ixrotra.request.TRequest;
import com.ixrotra.utils.request.TRequestDelegate;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;

public class VIPOperaBuyViewHolder extends TViewHolder implements TRequestDelegate {

    /**
     * Puts the plan id and price into a map under the keys "vipId" and "vipPrice" and hands it to
     * the request adapter; the delegate given to it is this holder, whose requestCallback receives
     * the outcome.
     */
    class VIPBuyViewHolderRequest extends TRequest {
        public VIPBuyViewHolderRequest(Context context, TRequestDelegate delegate) {
            super(context, delegate);
        }

        public void usersVipOrderAddVipOrderForMy(String vipId, String vipPrice) {
            HashMap<String, String> map = new HashMap<>();
            map.put("vipId", vipId);
            map.put("vipPrice", vipPrice);
            getRequestAdapter().usersVipOrderAddVipOrderForMy(map);
        }
    }

    @BindView(R.id.tv_buy)
    TextView tvBuy;
    @BindView(R.id.tv_text)
    TextView tvText;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_discount_price)
    TextView tvDiscountPrice;

    /**
     * Created on the first tap and reused for every later tap on this holder.
     */
    private VIPBuyViewHolderRequest mRequest;

    /**
     * These five fields are cached by refresh and read again by onClick and requestCallback, so
     * both follow the state seen when the row was last bound.
     */
    private String vipType;
    private String vipActivityFlag;
    private String vipActivityStartTime;
    private String vipActivityEndTime;
    private String discountPrice;
    private boolean isStartVipActivityFlag;
    /**
     * Captured once in inflate, before any refresh greys the price, so each refresh can restore
     * the layout's own colour.
     */
    private int defaultPriceColor;


    @Override
    protected int getResId() {
        return R.layout.viewholder_vip_opera_buy_layout;
    }

    @Override
    protected void inflate() {

        ButterKnife.bind(this, view);
        // Read right after binding, while tvPrice still has the colour from the layout.
        defaultPriceColor = tvPrice.getCurrentTextColor();
    }

    @Override
    protected void refresh(Object item) {

        VipBean vipBean = (VipBean) item;

        // The adapter's tag must be a Bundle; a missing "type" becomes "", so vipType is never
        // null and the equals calls below do not throw.
        vipType = ((Bundle)getAdapter().getTag()).getString("type", "");
        vipActivityFlag = SharedPreferenceUtil.getString("vip_activity_flag");
        vipActivityStartTime = SharedPreferenceUtil.getString("vip_start_time");
        vipActivityEndTime = SharedPreferenceUtil.getString("vip_end_time");
        // Normalises the discount into the string that the checks below compare; a discount
        // rendered as "0.0" counts as no discount, just like an empty string.
        discountPrice = new BigDecimal(vipBean.getDiscountPrice() + "").toString();
        // True when the current time falls inside the stored promotion window, as DateUtil
        // decides.
        isStartVipActivityFlag = DateUtil.isInDate(new Date(System.currentTimeMillis()), vipActivityStartTime, vipActivityEndTime);

        // Holders are reused for other rows, so the colour and strike-through left by a previous
        // item are cleared before styling.
        tvPrice.setTextColor(defaultPriceColor);
        tvPrice.setPaintFlags(tvPrice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);

        // Promotion is switched on and running. Members of the two VIP types get the buy view
        // disabled and the list price greyed and struck. Other types only strike the list price
        // when a real discount exists.
        if ("1".equals(vipActivityFlag) && isStartVipActivityFlag) { // 开启了优惠并且优惠正在进行中
            if (vipType.equals(UserVIPStateEnum.VIP_USER.getType()) || vipType.equals(UserVIPStateEnum.VIP_SOUND_BASE_AND_SP_USER.getType())) {
                // A real discount is one that is non-null, non-empty and not "0.0"; for example
                // "9.9" shows the discount label, while "0.0" hides it.
                if (discountPrice != null && !"".equals(discountPrice) && !"0.0".equals(discountPrice)) {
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
                if (discountPrice != null && !"".equals(discountPrice) && !"0.0".equals(discountPrice)) {
                    tvDiscountPrice.setVisibility(View.VISIBLE);
                    tvPrice.setTextColor(Color.parseColor("#a5a5a5"));
                    tvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                } else {
                    tvDiscountPrice.setVisibility(View.GONE);
                    tvPrice.setVisibility(View.VISIBLE);
                }
            }
        } else if ("0".equals(vipActivityFlag) || ("1".equals(vipActivityFlag) && !isStartVipActivityFlag)) { // 没有开启优惠或者没有在优惠活动时间内
            // Both VIP types always show the discount label here and strike the list price,
            // whatever the discount value.
            if (vipType.equals(UserVIPStateEnum.VIP_USER.getType())) {
                tvDiscountPrice.setVisibility(View.VISIBLE);
                tvPrice.setTextColor(Color.parseColor("#a5a5a5"));
                tvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            } else if (vipType.equals(UserVIPStateEnum.VIP_SOUND_BASE_AND_SP_USER.getType())) {
                tvDiscountPrice.setVisibility(View.VISIBLE);
                tvPrice.setTextColor(Color.parseColor("#a5a5a5"));
                tvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            } else if (vipType.equals(UserVIPStateEnum.NORMAL_USER.getType())) {
                if (discountPrice != null && !"".equals(discountPrice) && !"0.0".equals(discountPrice)) {
                    tvDiscountPrice.setVisibility(View.VISIBLE);
                    tvPrice.setTextColor(Color.parseColor("#a5a5a5"));
                    tvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                } else {
                    tvDiscountPrice.setVisibility(View.GONE);
                    tvPrice.setVisibility(View.VISIBLE);
                }
            } else if (vipType.equals(UserVIPStateEnum.VIP_SOUND_BASE_USER.getType())) {
                if (discountPrice != null && !"".equals(discountPrice) && !"0.0".equals(discountPrice)) {
                    tvDiscountPrice.setVisibility(View.VISIBLE);
                    tvPrice.setTextColor(Color.parseColor("#a5a5a5"));
                    tvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                } else {
                    tvDiscountPrice.setVisibility(View.GONE);
                    tvPrice.setVisibility(View.VISIBLE);
                }
            } else {
                tvDiscountPrice.setVisibility(View.GONE);
                tvPrice.setVisibility(View.VISIBLE);
            }
        }

        // Texts are set after the styling, whichever branch ran.
        tvText.setText(vipBean.getName());
        tvPrice.setText("¥" + vipBean.getPrice().toString());
        tvDiscountPrice.setText("¥" + vipBean.getDiscountPrice());
    }

    @OnClick(R.id.tv_buy)
    public void onClick() {
        // Reads the item at the holder's current position, while the price choice uses the fields
        // cached by refresh.
        VipBean vipBean = (VipBean) getAdapter().getItem(position);

        if(mRequest == null) {
            mRequest = new VIPBuyViewHolderRequest(context, this);
        }
        // Mirrors refresh's branch table so the submitted price matches the displayed one. A null
        // id is sent as "". A flag other than "0" or "1" sends no order.
        if ("1".equals(vipActivityFlag) && isStartVipActivityFlag) {
            if (discountPrice != null && !"".equals(discountPrice) && !"0.0".equals(discountPrice)) {
                mRequest.usersVipOrderAddVipOrderForMy(vipBean.getId() != null ? vipBean.getId().toString() : "", "" + vipBean.getDiscountPrice() != null ? "" + vipBean.getDiscountPrice() : "");
            } else {
                mRequest.usersVipOrderAddVipOrderForMy(vipBean.getId() != null ? vipBean.getId().toString() : "", vipBean.getPrice() != null ? vipBean.getPrice().toString() : "");
            }
        } else if ("0".equals(vipActivityFlag) || ("1".equals(vipActivityFlag) && !isStartVipActivityFlag)) {
            // Both VIP types submit the discount price here without checking its value.
            if (vipType.equals(UserVIPStateEnum.VIP_USER.getType())) {
                mRequest.usersVipOrderAddVipOrderForMy(vipBean.getId() != null ? vipBean.getId().toString() : "", "" + vipBean.getDiscountPrice() != null ? "" + vipBean.getDiscountPrice() : "");
            } else if (vipType.equals(UserVIPStateEnum.VIP_SOUND_BASE_AND_SP_USER.getType())) {
                mRequest.usersVipOrderAddVipOrderForMy(vipBean.getId() != null ? vipBean.getId().toString() : "", "" + vipBean.getDiscountPrice() != null ? "" + vipBean.getDiscountPrice() : "");
            } else if (vipType.equals(UserVIPStateEnum.NORMAL_USER.getType())) {
                if (discountPrice != null && !"".equals(discountPrice) && !"0.0".equals(discountPrice)) {
                    mRequest.usersVipOrderAddVipOrderForMy(vipBean.getId() != null ? vipBean.getId().toString() : "", "" + vipBean.getDiscountPrice() != null ? "" + vipBean.getDiscountPrice() : "");
                } else {
                    mRequest.usersVipOrderAddVipOrderForMy(vipBean.getId() != null ? vipBean.getId().toString() : "", vipBean.getPrice() != null ? vipBean.getPrice().toString() : "");
                }
            } else if (vipType.equals(UserVIPStateEnum.VIP_SOUND_BASE_USER.getType())) {
                if (discountPrice != null && !"".equals(discountPrice) && !"0.0".equals(discountPrice)) {
                    mRequest.usersVipOrderAddVipOrderForMy(vipBean.getId() != null ? vipBean.getId().toString() : "", "" + vipBean.getDiscountPrice() != null ? "" + vipBean.getDiscountPrice() : "");
                } else {
                    mRequest.usersVipOrderAddVipOrderForMy(vipBean.getId() != null ? vipBean.getId().toString() : "", vipBean.getPrice() != null ? vipBean.getPrice().toString() : "");
                }
            } else {
                mRequest.usersVipOrderAddVipOrderForMy(vipBean.getId() != null ? vipBean.getId().toString() : "", vipBean.getPrice() != null ? vipBean.getPrice().toString() : "");
            }
        }
    }

    @Override
    public void requestCallback(Object result, int requestCode) {

        TCResponseBody response = null;

        // Only request code 148 is handled; other codes are ignored.
        if (requestCode == 148) {
            response = (TCResponseBody) result;

            // A null body, or a successful response with a null result, returns without a toast.
            // A server failure message is shown even when the result is empty.
            if (response == null || (response.isSuccess() && response.getResult() == null)) {
                return;
            }

            // The order number comes back as the response's String result.
            String orderNum = (String) response.getResult();

            if (!response.isSuccess()) {
                ToastUtil.show(context, response.getMessage());
                return;
            }
            // An empty order number stops before the payment screen and shows a retry toast.
            if (orderNum == null || TextUtils.isEmpty(orderNum)) {
                ToastUtil.show(context, "获取订单号异常, 请稍后重试...");
                return;
            }

            // Re-reads the item at the holder's position to fill the payment extras.
            VipBean vipBean = (VipBean) getAdapter().getItem(position);

            Intent intent = new Intent();
            intent.putExtra("orderNum", orderNum);
            // Chooses orderSum with the same branches as onClick, so the payment screen shows the
            // amount that was ordered.
            if ("1".equals(vipActivityFlag) && isStartVipActivityFlag) {
                if (discountPrice != null && !"".equals(discountPrice) && !"0.0".equals(discountPrice)) {
                    intent.putExtra("orderSum", "" + vipBean.getDiscountPrice() != null ? "" + vipBean.getDiscountPrice() : "");
                } else {
                    intent.putExtra("orderSum", vipBean.getPrice() != null ? vipBean.getPrice().toString() : "");
                }
            } else if ("0".equals(vipActivityFlag) || ("1".equals(vipActivityFlag) && !isStartVipActivityFlag)) {
                if (vipType.equals(UserVIPStateEnum.VIP_USER.getType())) {
                    intent.putExtra("orderSum", "" + vipBean.getDiscountPrice() != null ? "" + vipBean.getDiscountPrice() : "");
                } else if (vipType.equals(UserVIPStateEnum.VIP_SOUND_BASE_AND_SP_USER.getType())) {
                    intent.putExtra("orderSum", "" + vipBean.getDiscountPrice() != null ? "" + vipBean.getDiscountPrice() : "");
                } else if (vipType.equals(UserVIPStateEnum.NORMAL_USER.getType())) {
                    if (discountPrice != null && !"".equals(discountPrice) && !"0.0".equals(discountPrice)) {
                        intent.putExtra("orderSum", "" + vipBean.getDiscountPrice() != null ? "" + vipBean.getDiscountPrice() : "");
                    } else {
                        intent.putExtra("orderSum", vipBean.getPrice() != null ? vipBean.getPrice().toString() : "");
                    }
                } else if (vipType.equals(UserVIPStateEnum.VIP_SOUND_BASE_USER.getType())) {
                    if (discountPrice != null && !"".equals(discountPrice) && !"0.0".equals(discountPrice)) {
                        intent.putExtra("orderSum", "" + vipBean.getDiscountPrice() != null ? "" + vipBean.getDiscountPrice() : "");
                    } else {
                        intent.putExtra("orderSum", vipBean.getPrice() != null ? vipBean.getPrice().toString() : "");
                    }
                } else {
                    intent.putExtra("orderSum", vipBean.getPrice() != null ? vipBean.getPrice().toString() : "");
                }
            }

            intent.putExtra("orderName", vipBean.getName());
            // The agreement link is read from shared preferences at the moment of launch.
            intent.putExtra("agreementUrl", SharedPreferenceUtil.getString("agreement_url"));
            IntentAllActivityHelper.startActivity(context, BasePayActivity.class, intent, true);
            // The buy dialog is stored in the adapter's tag Bundle under "vipBuyDialog". It is
            // closed only after the payment screen is started, and if it is absent, nothing more
            // happens.
            VIPOperaBuyDialog dialog = (VIPOperaBuyDialog) ((Bundle) adapter.getTag()).getSerializable("vipBuyDialog");

            if (dialog == null) return;
            dialog.dismiss();
        }
    }

}
