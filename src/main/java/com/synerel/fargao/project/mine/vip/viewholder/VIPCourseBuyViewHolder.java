/*
 * Shows one VIP purchase option in an adapter list and places an order for it when its buy button
 * is tapped. refresh reads the user's VIP type from the Bundle held as the adapter's tag, and the
 * promotion flag and time window from SharedPreferenceUtil. From these it decides whether the
 * discount price is shown, whether the list price is struck through and whether buying is
 * disabled. onClick repeats the same decision to pick the price sent with the order request, and
 * requestCallback repeats it again to fill the amount passed to BasePayActivity. The three methods
 * share the fields set in refresh, so refresh must have run for the holder before a click or
 * callback arrives.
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
import com.ixrotra.popupwindow.VIPCourseBuyDialog;
import com.ixrotra.popupwindow.enums.UserVIPStateEnum;
import com.ixrotra.request.TRequest;
import com.ixrotra.utils.request.TRequestDelegate;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;

/**
 * The holder passes itself as the delegate of its request object, and the order response is
 * handled in requestCallback.
 */
public class VIPCourseBuyViewHolder extends TViewHolder implements TRequestDelegate {

    /**
     * Assigned when ButterKnife.bind runs in inflate; clicks on this view reach onClick, and
     * refresh may disable it.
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
     * Created on the first click and reused for later orders from this holder.
     */
    private VIPBuyViewHolderRequest mRequest;
    //用户VIP类型标识
    private String vipType;
    /**
     * Promotion switch read from SharedPreferenceUtil: "1" means on and "0" means off. Any other
     * value matches neither branch in refresh, onClick or requestCallback, so no price styling,
     * order or amount follows.
     */
    private String vipActivityFlag;
    private String vipActivityStartTime;
    private String vipActivityEndTime;
    /**
     * True when the current time falls inside the stored promotion window, as reported by
     * DateUtil.isInDate.
     */
    private boolean isStartVipActivityFlag;
    /**
     * Plain-string form of the item's discount price; null, empty or "0.0" all count as no
     * discount.
     */
    private String discountPrice;
    /**
     * Colour the price has in the layout, captured once so refresh can undo the dimming applied
     * for an earlier item.
     */
    private int defaultPriceColor;

    @Override
    protected void inflate() {
        // Binding must happen before tvPrice is read, because the fields stay null until then.
        ButterKnife.bind(this, view);
        defaultPriceColor = tvPrice.getCurrentTextColor();
    }

    @Override
    protected void refresh(Object data) {
        // The cast assumes the adapter holds VipBean items.
        VipBean t = (VipBean) data;

        // The adapter tag is expected to be a Bundle carrying the user's VIP type under "type"; a
        // missing key gives an empty string.
        Bundle bundle = (Bundle) getAdapter().getTag();
        //用户VIP类型标识
        vipType = bundle.getString("type", "");
        //VIP优惠活动标识
        vipActivityFlag = SharedPreferenceUtil.getString("vip_activity_flag");
        //VIP优惠活动开始时间
        vipActivityStartTime = SharedPreferenceUtil.getString("vip_start_time");
        //VIP优惠活动结束时间
        vipActivityEndTime = SharedPreferenceUtil.getString("vip_end_time");
        //VIP优惠价格
        discountPrice = new BigDecimal("" + t.getDiscountPrice()).toString();
        //判断是否在VIP优惠时间范围内
        isStartVipActivityFlag = DateUtil.isInDate(new Date(System.currentTimeMillis()), vipActivityStartTime, vipActivityEndTime);
        // Clears the colour and strike-through left by a previous item, because the holder is
        // reused for other rows and the branches below only add them.
        tvPrice.setTextColor(defaultPriceColor);
        tvPrice.setPaintFlags(tvPrice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        //VIP优惠活动开着
        if ("1".equals(vipActivityFlag) && isStartVipActivityFlag) {
            //VIP用户时，按钮不可点击，价格划线展示
            if (vipType.equals(UserVIPStateEnum.VIP_USER.getType()) || vipType.equals(UserVIPStateEnum.VIP_SOUND_BASE_AND_SP_USER.getType())) {
                // A discount of 19.9 becomes "19.9" and takes the else branch, while 0.0 becomes
                // "0.0" and counts as no discount. With the promotion running, VIP_USER and
                // VIP_SOUND_BASE_AND_SP_USER get a disabled button and a struck, dimmed price.
                if (discountPrice == null || "".equals(discountPrice) || "0.0".equals(discountPrice)) {
                    tvDiscountPrice.setVisibility(View.GONE);
                    tvPrice.setTextColor(Color.parseColor("#a5a5a5"));
                    tvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    tvBuy.setEnabled(false);
                } else {
                    // Both prices are dimmed and struck, so neither reads as payable while the
                    // button is disabled.
                    tvBuy.setEnabled(false);
                    tvDiscountPrice.setVisibility(View.VISIBLE);
                    tvDiscountPrice.setTextColor(Color.parseColor("#a5a5a5"));
                    tvDiscountPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    tvPrice.setTextColor(Color.parseColor("#a5a5a5"));
                    tvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                }
            } else {
                // Other user types see the discount beside a struck list price, or only the list
                // price when there is no discount.
                if (discountPrice == null || "".equals(discountPrice) || "0.0".equals(discountPrice)) {
                    tvDiscountPrice.setVisibility(View.GONE);
                    tvPrice.setVisibility(View.VISIBLE);
                } else {
                    tvDiscountPrice.setVisibility(View.VISIBLE);
                    tvPrice.setTextColor(Color.parseColor("#a5a5a5"));
                    tvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                }
            }
            //VIP优惠活动关着
        } else if ("0".equals(vipActivityFlag) || ("1".equals(vipActivityFlag) && !isStartVipActivityFlag)) {
            // Both VIP states show the discount price against a struck list price, whatever the
            // discount value.
            if (vipType.equals(UserVIPStateEnum.VIP_USER.getType())) {
                tvDiscountPrice.setVisibility(View.VISIBLE);
                tvPrice.setTextColor(Color.parseColor("#a5a5a5"));
                tvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            }else if(vipType.equals(UserVIPStateEnum.VIP_SOUND_BASE_AND_SP_USER.getType())){
                tvDiscountPrice.setVisibility(View.VISIBLE);
                tvPrice.setTextColor(Color.parseColor("#a5a5a5"));
                tvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            } else if (vipType.equals(UserVIPStateEnum.NORMAL_USER.getType())) {
                // NORMAL_USER and VIP_SOUND_BASE_USER follow the same rule that non-VIP users get
                // while the promotion runs.
                if (discountPrice == null || "".equals(discountPrice) || "0.0".equals(discountPrice)) {
                    tvDiscountPrice.setVisibility(View.GONE);
                    tvPrice.setVisibility(View.VISIBLE);
                } else {
                    tvDiscountPrice.setVisibility(View.VISIBLE);
                    tvPrice.setTextColor(Color.parseColor("#a5a5a5"));
                    tvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                }
            } else if(vipType.equals(UserVIPStateEnum.VIP_SOUND_BASE_USER.getType())){
                if (discountPrice == null || "".equals(discountPrice) || "0.0".equals(discountPrice)) {
                    tvDiscountPrice.setVisibility(View.GONE);
                    tvPrice.setVisibility(View.VISIBLE);
                } else {
                    tvDiscountPrice.setVisibility(View.VISIBLE);
                    tvPrice.setTextColor(Color.parseColor("#a5a5a5"));
                    tvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                }
            }else {
                // Any other user type sees only the list price.
                tvDiscountPrice.setVisibility(View.GONE);
                tvPrice.setVisibility(View.VISIBLE);
            }
        }

        // Texts are set after the styling, and the discount text is written even when its view is
        // hidden.
        tvText.setText(t.getName());
        // Both amounts are prefixed with the ¥ sign.
        tvPrice.setText("\u00a5" + t.getPrice().toString());
        tvDiscountPrice.setText("\u00a5" + t.getDiscountPrice());

    }

    @OnClick(R.id.tv_buy)
    public void onClick() {

        // Reads the item at the holder's current position, but reuses the flags, user type and
        // discount string cached by refresh.
        VipBean t = (VipBean) getAdapter().getItem(position);
        if (mRequest == null)
            mRequest = new VIPBuyViewHolderRequest(context, this);
        // Price choice mirrors refresh: while the promotion runs, every user type sends the
        // discount price unless it is empty or "0.0", in which case the list price is sent.
        if ("1".equals(vipActivityFlag) && isStartVipActivityFlag) {
            if (discountPrice == null || "".equals(discountPrice) || "0.0".equals(discountPrice)) {
                mRequest.usersVipOrderAddVipOrderForMy(t.getId() != null ? t.getId().toString() : "", t.getPrice() != null ? t.getPrice().toString() : "");
            } else {
                mRequest.usersVipOrderAddVipOrderForMy(t.getId() != null ? t.getId().toString() : "", "" + t.getDiscountPrice() != null ? "" + t.getDiscountPrice() : "");
            }
        } else if ("0".equals(vipActivityFlag) || ("1".equals(vipActivityFlag) && !isStartVipActivityFlag)) {
            // With the promotion off, both VIP states send the discount price directly. A null
            // item id becomes an empty string in the request.
            if (vipType.equals(UserVIPStateEnum.VIP_USER.getType())) {
                mRequest.usersVipOrderAddVipOrderForMy(t.getId() != null ? t.getId().toString() : "", "" + t.getDiscountPrice() != null ? "" + t.getDiscountPrice() : "");
            }else if(vipType.equals(UserVIPStateEnum.VIP_SOUND_BASE_AND_SP_USER.getType())){
                mRequest.usersVipOrderAddVipOrderForMy(t.getId() != null ? t.getId().toString() : "", "" + t.getDiscountPrice() != null ? "" + t.getDiscountPrice() : "");
            } else if (vipType.equals(UserVIPStateEnum.NORMAL_USER.getType())) {
                if (discountPrice == null || "".equals(discountPrice) || "0.0".equals(discountPrice)) {
                    mRequest.usersVipOrderAddVipOrderForMy(t.getId() != null ? t.getId().toString() : "", t.getPrice() != null ? t.getPrice().toString() : "");
                } else {
                    mRequest.usersVipOrderAddVipOrderForMy(t.getId() != null ? t.getId().toString() : "", "" + t.getDiscountPrice() != null ? "" + t.getDiscountPrice() : "");
                }
            }else if(vipType.equals(UserVIPStateEnum.VIP_SOUND_BASE_USER.getType())){
                if (discountPrice == null || "".equals(discountPrice) || "0.0".equals(discountPrice)) {
                    mRequest.usersVipOrderAddVipOrderForMy(t.getId() != null ? t.getId().toString() : "", t.getPrice() != null ? t.getPrice().toString() : "");
                } else {
                    mRequest.usersVipOrderAddVipOrderForMy(t.getId() != null ? t.getId().toString() : "", "" + t.getDiscountPrice() != null ? "" + t.getDiscountPrice() : "");
                }
            } else {
                // Any other user type is sent the list price.
                mRequest.usersVipOrderAddVipOrderForMy(t.getId() != null ? t.getId().toString() : "", t.getPrice() != null ? t.getPrice().toString() : "");
            }
        }
    }

    @Override
    protected int getResId() {
        return R.layout.viewholder_vip_course_buy_layout;
    }

    @Override
    public void requestCallback(Object data, int requestCode) {
        // Only request code 148 is handled here; other codes are ignored.
        switch (requestCode) {
            //添加VIP订单
            case 148:
                TCResponseBody responseBody = (TCResponseBody) data;
                // Returns silently when there is no response, or when a successful response has no
                // order number. A failed response continues and shows its message.
                if (responseBody == null || (responseBody.isSuccess() && responseBody.getResult() == null))
                    return;

                // The result is taken to be the order number as a String.
                String result = (String) responseBody.getResult();

                if (!responseBody.isSuccess()) {
                    ToastUtil.show(context, responseBody.getMessage());
                    return;
                }

                // The warning for an empty order number does not stop the flow below.
                if (result == null || TextUtils.isEmpty(result)) {
                    ToastUtil.show(context, "获取订单号异常, 请稍后重试...");
                }
                VipBean t = (VipBean) getAdapter().getItem(position);
                Intent intent = new Intent();

                // orderSum is chosen by the same rules onClick used for the order price, so the
                // payment screen shows the amount that was ordered.
                intent.putExtra("orderNum", result);
                if ("1".equals(vipActivityFlag) && isStartVipActivityFlag) {
                    if (discountPrice == null || "".equals(discountPrice) || "0.0".equals(discountPrice)) {
                        intent.putExtra("orderSum", t.getPrice() != null ? t.getPrice().toString() : "");
                    } else {
                        intent.putExtra("orderSum", "" + t.getDiscountPrice() != null ? "" + t.getDiscountPrice() : "");
                    }
                } else if ("0".equals(vipActivityFlag) || ("1".equals(vipActivityFlag) && !isStartVipActivityFlag)) {
                    if (vipType.equals(UserVIPStateEnum.VIP_USER.getType())) {
                        intent.putExtra("orderSum", "" + t.getDiscountPrice() != null ? "" + t.getDiscountPrice() : "");
                    }else if(vipType.equals(UserVIPStateEnum.VIP_SOUND_BASE_AND_SP_USER.getType())){
                        intent.putExtra("orderSum", "" + t.getDiscountPrice() != null ? "" + t.getDiscountPrice() : "");
                    } else if (vipType.equals(UserVIPStateEnum.NORMAL_USER.getType())) {
                        if (discountPrice == null || "".equals(discountPrice) || "0.0".equals(discountPrice)) {
                            intent.putExtra("orderSum", t.getPrice() != null ? t.getPrice().toString() : "");
                        }else{
                            intent.putExtra("orderSum", "" + t.getDiscountPrice() != null ? "" + t.getDiscountPrice() : "");
                        }
                    }else if(vipType.equals(UserVIPStateEnum.VIP_SOUND_BASE_USER.getType())){
                        if (discountPrice == null || "".equals(discountPrice) || "0.0".equals(discountPrice)) {
                            intent.putExtra("orderSum", t.getPrice() != null ? t.getPrice().toString() : "");
                        }else{
                            intent.putExtra("orderSum", "" + t.getDiscountPrice() != null ? "" + t.getDiscountPrice() : "");
                        }
                    } else {
                        intent.putExtra("orderSum", t.getPrice() != null ? t.getPrice().toString() : "");
                    }
                }
                intent.putExtra("orderName", t.getName());
                // The agreement link is read from SharedPreferenceUtil at this point rather than
                // cached in refresh.
                intent.putExtra("agreementUrl", SharedPreferenceUtil.getString("agreement_url"));
                IntentAllActivityHelper.startActivity(context, BasePayActivity.class, intent, true);
                // The dialog hosting this list is stored in the adapter's tag Bundle under
                // "vipBuyDialog". It is closed after the payment screen starts, and nothing is
                // done if it is absent.
                Bundle bundle = (Bundle) adapter.getTag();
                VIPCourseBuyDialog vipCourseBuyDialog = (VIPCourseBuyDialog) bundle.getSerializable("vipBuyDialog");
                if (vipCourseBuyDialog == null) return;
                vipCourseBuyDialog.dismiss();

                break;
        }
    }

    /**
     * Request wrapper for the add-order call; the holder creates it with itself as the delegate.
     */
    class VIPBuyViewHolderRequest extends TRequest {

        public VIPBuyViewHolderRequest(Context context, TRequestDelegate delegate) {
            super(context, delegate);
        }

        public void usersVipOrderAddVipOrderForMy(String vipId, String vipPrice) {

            // Both values go in as strings, so an empty id or price is sent as an empty value
            // rather than left out.
            HashMap<String, String> params = new HashMap<>();
            params.put("vipId", vipId);
            params.put("vipPrice", vipPrice);

            getRequestAdapter().usersVipOrderAddVipOrderForMy(params);
        }

    }
}
