/*
 * Renders one VIP plan row and starts its purchase. refresh reads the user's VIP type from the
 * adapter's tag Bundle, and the activity flag and time window from shared preferences, then styles
 * the price views and the buy button. It caches these values in fields that onClick and
 * requestCallback reuse to choose between the discount price and the list price, so refresh must
 * run before a click. onClick sends an order request through the inner TRequest subclass.
 * requestCallback, on a successful response carrying an order id, opens the payment screen with
 * order number, amount, name and agreement URL.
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
import com.ixrotra.popupwindow.enums.UserVIPStateEnum;
import com.ixrotra.request.TRequest;
import com.ixrotra.utils.request.TRequestDelegate;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;

/**
 * VIP购买界面ViewHolder
 */
public class VIPBuyViewHolder extends TViewHolder implements TRequestDelegate{


    /**
     * Bound by the generated ViewBinding; clicks on this view reach onClick.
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
     * Created on the first click and reused for later clicks on this holder.
     */
    private VIPBuyViewHolderRequest mRequest;
    /**
     * Cached by refresh and read again by onClick and requestCallback, so a purchase uses the
     * state from this holder's last refresh.
     */
    private String vipType;
    private String vipActivityFlag;
    private String vipActivityStartTime;
    private String vipActivityEndTime;
    private String discountPrice;
    /**
     * True when the current time falls inside the stored activity start and end times.
     */
    private boolean isStartVipActivityFlag;
    /**
     * The layout's own price colour, kept so refresh can undo the grey styling when the holder
     * shows another item.
     */
    private int defaultPriceColor;

    @Override
    protected void inflate() {
        ButterKnife.bind(this, view);
        // Binding must run first so tvPrice exists; the colour is read before any branch greys it
        // out.
        defaultPriceColor = tvPrice.getCurrentTextColor();
    }

    @Override
    protected int getResId() {
        return R.layout.viewholder_vip_buy_layout;
    }

    @Override
    protected void refresh(Object item) {
        // The adapter item must be a VipBean.
        VipBean bean = (VipBean) item;
        // The adapter tag must be a Bundle; a missing "type" key gives "", which the enum type
        // checks below compare against.
        Bundle bundle = (Bundle) getAdapter().getTag();
        vipType = bundle.getString("type","");
        // "1" and "0" are the only values the branches below test; with any other value neither
        // branch runs and only the reset and the text updates apply.
        vipActivityFlag = SharedPreferenceUtil.getString("vip_activity_flag");
        vipActivityStartTime = SharedPreferenceUtil.getString("vip_start_time");
        vipActivityEndTime = SharedPreferenceUtil.getString("vip_end_time");
        // Normalises the discount through BigDecimal so it can be compared as text, e.g. a
        // discount of 0.0 gives "0.0", which the checks below treat as no discount, while 19.9
        // gives "19.9" and counts as a discount.
        discountPrice = new BigDecimal(bean.getDiscountPrice()+"").toString();
        //判断当前时间是否在活动时间段内
        isStartVipActivityFlag = DateUtil.isInDate(new Date(System.currentTimeMillis()),vipActivityStartTime,vipActivityEndTime);
        // Resets the list price colour and clears only its strike-through bit, because a reused
        // holder may still carry the styling of an earlier item.
        tvPrice.setTextColor(defaultPriceColor);
        tvPrice.setPaintFlags(tvPrice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        // Activity switched on and the current time inside its window.
        if ("1".equals(vipActivityFlag) && isStartVipActivityFlag){
            // These two VIP types can't buy during the activity: the button is disabled and the
            // prices are greyed and struck through.
            if (vipType.equals(UserVIPStateEnum.VIP_USER.getType()) || vipType.equals(UserVIPStateEnum.VIP_SOUND_BASE_AND_SP_USER.getType())){
                if (discountPrice != null && !"".equals(discountPrice) && !"0.0".equals(discountPrice)){
                    tvBuy.setEnabled(false);
                    tvDiscountPrice.setVisibility(View.VISIBLE);
                    tvDiscountPrice.setTextColor(Color.parseColor("#a5a5a5"));
                    // setFlags replaces the paint's whole flag set with just strike-through,
                    // unlike the bit mask used in the reset above.
                    tvDiscountPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    tvPrice.setTextColor(Color.parseColor("#a5a5a5"));
                    tvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

                }else {
                    tvDiscountPrice.setVisibility(View.GONE);
                    tvPrice.setTextColor(Color.parseColor("#a5a5a5"));
                    tvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    tvBuy.setEnabled(false);
                }
            }else {
                // Any other type during the activity sees the discount, with the list price greyed
                // and struck.
                if (discountPrice != null && !"".equals(discountPrice) && !"0.0".equals(discountPrice)){
                    tvDiscountPrice.setVisibility(View.VISIBLE);
                    tvPrice.setTextColor(Color.parseColor("#a5a5a5"));
                    tvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                }else {
                    tvDiscountPrice.setVisibility(View.GONE);
                    tvPrice.setVisibility(View.VISIBLE);
                }
            }

        }else if ("0".equals(vipActivityFlag) || ("1".equals(vipActivityFlag) && !isStartVipActivityFlag)){
            // Activity off, or on but outside its window. A VIP_USER can buy only when a non-zero
            // discount exists.
            if (vipType.equals(UserVIPStateEnum.VIP_USER.getType())){
                if (discountPrice != null && !"".equals(discountPrice) && !"0.0".equals(discountPrice)){
                    tvBuy.setEnabled(true);
                    tvDiscountPrice.setTextColor(Color.parseColor("#a5a5a5"));
                    tvDiscountPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    tvPrice.setTextColor(Color.parseColor("#a5a5a5"));
                    tvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

                }else {
                    tvDiscountPrice.setVisibility(View.GONE);
                    tvPrice.setTextColor(Color.parseColor("#a5a5a5"));
                    tvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    tvBuy.setEnabled(false);
                }
            }else if (vipType.equals(UserVIPStateEnum.VIP_SOUND_BASE_AND_SP_USER.getType())){
                // This type always shows the discount view, whatever the discount value.
                tvDiscountPrice.setVisibility(View.VISIBLE);
                tvPrice.setTextColor(Color.parseColor("#a5a5a5"));
                tvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            }else {
                // Normal and sound-base users see the discount and a struck list price when one
                // exists, otherwise the list price alone.
                if (vipType.equals(UserVIPStateEnum.NORMAL_USER.getType())){
                    if (discountPrice != null && !"".equals(discountPrice) && !"0.0".equals(discountPrice)){
                        tvDiscountPrice.setVisibility(View.VISIBLE);
                        tvPrice.setTextColor(Color.parseColor("#a5a5a5"));
                        tvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    }else {
                        tvDiscountPrice.setVisibility(View.GONE);
                        tvPrice.setVisibility(View.VISIBLE);
                    }
                }else if (vipType.equals(UserVIPStateEnum.VIP_SOUND_BASE_USER.getType())){
                    if (discountPrice != null && !"".equals(discountPrice) && !"0.0".equals(discountPrice)){
                        tvDiscountPrice.setVisibility(View.VISIBLE);
                        tvPrice.setTextColor(Color.parseColor("#a5a5a5"));
                        tvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    }else {
                        tvDiscountPrice.setVisibility(View.GONE);
                        tvPrice.setVisibility(View.VISIBLE);
                    }
                }else {
                    // Any other type sees only the list price.
                    tvDiscountPrice.setVisibility(View.GONE);
                    tvPrice.setVisibility(View.VISIBLE);
                }
            }
        }

        // Texts are set after the styling, on every branch; the discount view gets its text even
        // when hidden.
        tvText.setText(bean.getName());
        tvPrice.setText("¥" + bean.getPrice().toString());
        tvDiscountPrice.setText("¥" + bean.getDiscountPrice());
    }

    @OnClick(R.id.tv_buy)
    public void onClick() {
        // position comes from TViewHolder and names the row this holder currently shows.
        VipBean bean = (VipBean) getAdapter().getItem(position);
        if (mRequest == null){
            mRequest = new VIPBuyViewHolderRequest(context,this);
        }
        // Mirrors the branches of refresh to choose which price goes into the order: the discount
        // price where refresh shows a discount, otherwise the list price.
        if ("1".equals(vipActivityFlag) && isStartVipActivityFlag){
            if (discountPrice != null && !"".equals(discountPrice) && !"0.0".equals(discountPrice)){
                // A missing id is sent as an empty string.
                mRequest.usersVipOrderAddVipOrderForMy(bean.getId()!=null?bean.getId().toString():"",""+bean.getDiscountPrice()!=null?""+bean.getDiscountPrice():"");
            }else {
                mRequest.usersVipOrderAddVipOrderForMy(bean.getId()!=null?bean.getId().toString():"",bean.getPrice()!=null?bean.getPrice().toString():"");
            }
        }else if ("0".equals(vipActivityFlag) || ("1".equals(vipActivityFlag) && !isStartVipActivityFlag)){
            // Outside the activity, both VIP_USER and VIP_SOUND_BASE_AND_SP_USER order at the
            // discount price.
            if (vipType.equals(UserVIPStateEnum.VIP_USER.getType())){
                mRequest.usersVipOrderAddVipOrderForMy(bean.getId()!=null?bean.getId().toString():"",""+bean.getDiscountPrice()!=null?""+bean.getDiscountPrice():"");
            }else if (vipType.equals(UserVIPStateEnum.VIP_SOUND_BASE_AND_SP_USER.getType())){
                mRequest.usersVipOrderAddVipOrderForMy(bean.getId()!=null?bean.getId().toString():"",""+bean.getDiscountPrice()!=null?""+bean.getDiscountPrice():"");
            }else {
                // Normal and sound-base users pay the discount when it is non-zero, for example
                // "19.9", and the list price when it is "0.0".
                if (vipType.equals(UserVIPStateEnum.NORMAL_USER.getType())){
                    if (discountPrice != null && !"".equals(discountPrice) && !"0.0".equals(discountPrice)){
                        mRequest.usersVipOrderAddVipOrderForMy(bean.getId()!=null?bean.getId().toString():"",""+bean.getDiscountPrice()!=null?""+bean.getDiscountPrice():"");
                    }else {
                        mRequest.usersVipOrderAddVipOrderForMy(bean.getId()!=null?bean.getId().toString():"",bean.getPrice()!=null?bean.getPrice().toString():"");
                    }
                }else if (vipType.equals(UserVIPStateEnum.VIP_SOUND_BASE_USER.getType())){
                    if (discountPrice != null && !"".equals(discountPrice) && !"0.0".equals(discountPrice)){
                        mRequest.usersVipOrderAddVipOrderForMy(bean.getId()!=null?bean.getId().toString():"",""+bean.getDiscountPrice()!=null?""+bean.getDiscountPrice():"");
                    }else {
                        mRequest.usersVipOrderAddVipOrderForMy(bean.getId()!=null?bean.getId().toString():"",bean.getPrice()!=null?bean.getPrice().toString():"");
                    }
                }else {
                    // Any other type pays the list price.
                    mRequest.usersVipOrderAddVipOrderForMy(bean.getId()!=null?bean.getId().toString():"",bean.getPrice()!=null?bean.getPrice().toString():"");
                }
            }
        }
    }

    @Override
    public void requestCallback(Object object, int requestCode) {
        // Only responses with request code 148 are handled; any other code is ignored.
        if (requestCode == 148) {
            TCResponseBody responseBody = (TCResponseBody) object;
            // Enters when there is a response and it either failed or carries a result; a success
            // with a null result does nothing.
            if (responseBody != null && (responseBody.getResult() != null || !responseBody.isSuccess())) {
                String orderId = (String) responseBody.getResult();
                // On failure the server message is shown and no payment screen opens.
                if (!responseBody.isSuccess()) {
                    ToastUtil.show(context, responseBody.getMessage());
                    return;
                }
                // A success whose result is an empty order id is reported to the user and stops
                // here.
                if (orderId == null || TextUtils.isEmpty(orderId)) {
                    ToastUtil.show(context, "获取订单号异常, 请稍后重试...");
                    return;
                }
                // Reads the item again by the current position, so the order sum matches the row
                // just clicked.
                VipBean bean = (VipBean) getAdapter().getItem(position);
                Intent intent = new Intent();
                intent.putExtra("orderNum",orderId);
                // Repeats the price choice of onClick so the amount passed to the payment screen
                // matches the price sent with the order.
                if ("1".equals(vipActivityFlag) && isStartVipActivityFlag){
                    if (discountPrice != null && !"".equals(discountPrice) && !"0.0".equals(discountPrice)){
                        intent.putExtra("orderSum",""+bean.getDiscountPrice()!=null?""+bean.getDiscountPrice():"");
                    }else {
                        intent.putExtra("orderSum",bean.getPrice()!=null?bean.getPrice().toString():"");
                    }
                }else if ("0".equals(vipActivityFlag) || ("1".equals(vipActivityFlag) && !isStartVipActivityFlag)){
                    if (vipType.equals(UserVIPStateEnum.VIP_USER.getType())) {
                        intent.putExtra("orderSum",""+bean.getDiscountPrice()!=null?""+bean.getDiscountPrice():"");
                    }else if (vipType.equals(UserVIPStateEnum.VIP_SOUND_BASE_AND_SP_USER.getType())) {
                        intent.putExtra("orderSum",""+bean.getDiscountPrice()!=null?""+bean.getDiscountPrice():"");
                    }else {
                        if (vipType.equals(UserVIPStateEnum.NORMAL_USER.getType())) {
                            if (discountPrice != null && !"".equals(discountPrice) && !"0.0".equals(discountPrice)){
                                intent.putExtra("orderSum",""+bean.getDiscountPrice()!=null?""+bean.getDiscountPrice():"");
                            }else {
                                intent.putExtra("orderSum",bean.getPrice()!=null?bean.getPrice().toString():"");
                            }
                        }else if (vipType.equals(UserVIPStateEnum.VIP_SOUND_BASE_USER.getType())) {
                            if (discountPrice != null && !"".equals(discountPrice) && !"0.0".equals(discountPrice)){
                                intent.putExtra("orderSum",""+bean.getDiscountPrice()!=null?""+bean.getDiscountPrice():"");
                            }else {
                                intent.putExtra("orderSum",bean.getPrice()!=null?bean.getPrice().toString():"");
                            }
                        }else {
                            intent.putExtra("orderSum",bean.getPrice()!=null?bean.getPrice().toString():"");
                        }
                    }
                }
                intent.putExtra("orderName",bean.getName());
                // The agreement URL is read from shared preferences at this moment, not cached by
                // refresh.
                intent.putExtra("agreementUrl", SharedPreferenceUtil.getString("agreement_url"));
                // Opens the payment screen with the order extras gathered above.
                IntentAllActivityHelper.startActivity(context, BasePayActivity.class,intent, true);
            }
        }
    }

    /**
     * Owned by the enclosing holder, which it receives as the delegate for responses to the
     * requests it sends.
     */
    class VIPBuyViewHolderRequest extends TRequest {

        public VIPBuyViewHolderRequest(Context context, TRequestDelegate delegate){
            super(context,delegate);
        }

        /**
         * Packs the id and price under the keys "vipId" and "vipPrice" and hands the map to the
         * request adapter.
         */
        public void usersVipOrderAddVipOrderForMy(String vipId,String vipPrice){
            HashMap<String,String> map = new HashMap<>();
            map.put("vipId",vipId);
            map.put("vipPrice",vipPrice);
            getRequestAdapter().usersVipOrderAddVipOrderForMy(map);
        }

    }
}
