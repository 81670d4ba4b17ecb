/*
 * Shows one art exam bank VIP product in a list row and starts an order for it. refresh reads the
 * user's VIP type from the Bundle kept as the adapter tag, and the activity flag and time window
 * from shared preferences. From these and the discount it picks which price is greyed and struck
 * through, and whether buying is enabled. onClick repeats the same branching to choose the price
 * sent with the order request. requestCallback receives the order number, chooses the order sum
 * the same way, opens the pay screen and dismisses the dialog stored in that Bundle. onClick and
 * the callback read the fields refresh sets, so refresh must have run for this row first.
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
import com.synerel.fargao.project.mine.vip.bean.ArtVipBean;
import com.synerel.fargao.project.musicbase.util.DateUtil;
import com.synerel.fargao.project.wegit.bean.TCResponseBody;
import com.synerel.fargao.project.wegit.util.SharedPreferenceUtil;
import com.synerel.fargao.project.wegit.util.ToastUtil;
import com.ixrotra.R;
import com.ixrotra.activity.BasePayActivity;
import com.ixrotra.popupwindow.VIPArtExamBuyDialog;
import com.ixrotra.popupwindow.enums.UserVIPStateEnum;
import com.ixrotra.request.TRequest;
import com.ixrotra.utils.request.TRequestDelegate;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;

/**
 * vip美术题库购买viewHolder
 */

public class VIPArtExamBuyViewHolder extends TViewHolder implements TRequestDelegate {

    /**
     * Package-private so the generated binding class can assign it when inflate binds the views.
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
     * Created on the first click and reused after that. This holder is its delegate, so its
     * responses arrive in requestCallback.
     */
    private VIPBuyViewHolderRequest mRequest;
    /**
     * Discount price as text. Null, "" or "0.0" all mean there is no discount, and the list price
     * is used instead.
     */
    private String discountPrice; // 优惠价格
    // 用户当前VIP状态
    private String vipType;
    /**
     * Set in refresh by checking the current time against the stored start and end times.
     */
    private boolean isStartVipActivityFlag; // 是否在活动时间内
    private String vipActivityFlag; // 活动是否开启
    private String vipActivityStartTime; // 活动开始时间
    private String vipActivityEndTime; // 活动结束时间
    /**
     * Captured once in inflate so refresh can restore it on a reused holder after a grey override.
     */
    private int defaultPriceColor;

    @Override
    protected int getResId() {
        return R.layout.viewholder_vip_art_exam_buy_layout;
    }

    @Override
    protected void inflate() {
        // Must run before tvPrice is read below, since the fields are null until bound.
        ButterKnife.bind(this, view);
        defaultPriceColor = tvPrice.getCurrentTextColor();
    }

    @Override
    protected void refresh(Object o) {
        ArtVipBean bean = (ArtVipBean) o;
        // The adapter tag must be a Bundle holding "type" here and "vipBuyDialog" for the
        // callback. A null tag makes getString throw NullPointerException.
        Bundle bundle = (Bundle) getAdapter().getTag(); // 取出数据
        vipType = bundle.getString("type", ""); // 获取用户VIP状态

        vipActivityFlag = SharedPreferenceUtil.getString("vip_activity_flag"); // 活动是否开启
        vipActivityStartTime = SharedPreferenceUtil.getString("vip_start_time"); // 活动开始时间
        vipActivityEndTime = SharedPreferenceUtil.getString("vip_end_time"); // 活动结束时间

        // Normalises the discount through BigDecimal, so a discount of 0.0 yields "0.0", which
        // matches the no-discount checks, and 12.5 yields "12.5". A null discount becomes the text
        // "null", which BigDecimal rejects with NumberFormatException.
        discountPrice = new BigDecimal(bean.getDiscountPrice() + "").toString(); // 获取ViP优惠价格
        // 判断在活动时间内
        isStartVipActivityFlag = DateUtil.isInDate(
                new Date(System.currentTimeMillis()), vipActivityStartTime, vipActivityEndTime);
        // Undo the grey colour and strike-through a recycled holder may carry, because the
        // branches below only ever add them.
        tvPrice.setTextColor(defaultPriceColor);
        tvPrice.setPaintFlags(tvPrice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        // 1 : 开启活动， 并且在活动时间内
        if ("1".equals(vipActivityFlag) && isStartVipActivityFlag) {
            // During the activity, both of these VIP types get a disabled buy button and greyed,
            // struck-through prices.
            if (vipType.equals(UserVIPStateEnum.VIP_USER.getType()) || vipType.equals(UserVIPStateEnum.VIP_SOUND_BASE_AND_SP_USER.getType())) {
                // 正式VIP
                if (discountPrice == null || "".equals(discountPrice) || "0.0".equals(discountPrice)) {
                    // No discount, so only the struck list price remains.
                    tvDiscountPrice.setVisibility(View.GONE);
                    tvPrice.setTextColor(Color.parseColor("#a5a5a5"));
                    tvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
                    // 设置不能购买
                    tvBuy.setEnabled(false);
                } else {
                    // 设置不能购买
                    tvBuy.setEnabled(false);
                    // A discount exists, so both prices are shown, and both are struck out.
                    tvDiscountPrice.setVisibility(View.VISIBLE);
                    tvDiscountPrice.setTextColor(Color.parseColor("#a5a5a5"));
                    tvDiscountPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
                    tvPrice.setTextColor(Color.parseColor("#a5a5a5"));
                    tvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
                }
            } else {
                // 普通用户
                if (discountPrice == null || "".equals(discountPrice) || "0.0".equals(discountPrice)) {
                    // During the activity, any other user type with no discount sees only the list
                    // price, unstyled.
                    tvDiscountPrice.setVisibility(View.GONE);
                    tvPrice.setVisibility(View.VISIBLE);
                } else {
                    // With a discount, the discount price is shown and the list price is struck
                    // out as the replaced price.
                    tvDiscountPrice.setVisibility(View.VISIBLE);
                    tvPrice.setTextColor(Color.parseColor("#a5a5a5"));
                    tvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
                }
            }


        } else if ("0".equals(vipActivityFlag) || ("1".equals(vipActivityFlag) && !isStartVipActivityFlag)) {
            // Reached with flag "0", or with flag "1" outside the window. Any other flag value,
            // such as an empty one, matches neither branch, so only the reset above applies and a
            // click sends no order.
            if (vipType.equals(UserVIPStateEnum.VIP_USER.getType())) {
                // 正式VIP
                tvDiscountPrice.setVisibility(View.VISIBLE);
                // Outside the activity, a full VIP always sees the discount price and a struck
                // list price, whatever the discount value.
                tvPrice.setTextColor(Color.parseColor("#a5a5a5"));
                tvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
            } else if (vipType.equals(UserVIPStateEnum.VIP_SOUND_BASE_AND_SP_USER.getType())) {
                // 听说精读VIP
                tvDiscountPrice.setVisibility(View.VISIBLE);
                // Same treatment as the full VIP above.
                tvPrice.setTextColor(Color.parseColor("#a5a5a5"));
                tvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
            } else if (vipType.equals(UserVIPStateEnum.NORMAL_USER.getType())) {
                // 普通用户
                if (discountPrice == null || "".equals(discountPrice) || "0.0".equals(discountPrice)) {
                    // An ordinary user falls back to the plain list price when there is no
                    // discount.
                    tvDiscountPrice.setVisibility(View.GONE);
                    tvPrice.setVisibility(View.VISIBLE);
                } else {
                    tvDiscountPrice.setVisibility(View.VISIBLE);
                    tvPrice.setTextColor(Color.parseColor("#a5a5a5"));
                    tvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
                }
            } else if (vipType.equals(UserVIPStateEnum.VIP_SOUND_BASE_USER.getType())) {
                // 听说VIP
                if (discountPrice == null || "".equals(discountPrice) || "0.0".equals(discountPrice)) {
                    // Same fallback as the ordinary user.
                    tvDiscountPrice.setVisibility(View.GONE);
                    tvPrice.setVisibility(View.VISIBLE);
                } else {
                    tvDiscountPrice.setVisibility(View.VISIBLE);
                    tvPrice.setTextColor(Color.parseColor("#a5a5a5"));
                    tvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
                }
            } else {
                // 其他状态
                tvDiscountPrice.setVisibility(View.GONE);
                // Unrecognised VIP types show only the list price.
                tvPrice.setVisibility(View.VISIBLE);
            }
        }

        // Texts are set after styling. The discount text is filled in even when its view is
        // hidden.
        tvText.setText(bean.getName());
        tvPrice.setText("¥" + bean.getPrice().toString());
        tvDiscountPrice.setText("¥" + bean.getDiscountPrice());

    }

    @OnClick(R.id.tv_buy)
    public void onClick() {
        // The item is fetched again by the holder's current position rather than kept from
        // refresh.
        ArtVipBean bean = (ArtVipBean) getAdapter().getItem(position); // 获取当前item
        if (mRequest == null) {
            mRequest = new VIPBuyViewHolderRequest(context, this);
        }
        // 1 : 开启活动， 并且在活动时间内
        if ("1".equals(vipActivityFlag) && isStartVipActivityFlag) {
            // During the activity, only the discount decides the price sent. For example, a
            // discount of "0.0" sends the list price, and "12.5" sends "12.5". VIP users cannot
            // reach this point, because refresh disabled their button.
            if (discountPrice == null || "".equals(discountPrice) || "0.0".equals(discountPrice)) {
                // A null id or price is sent as an empty string.
                mRequest.usersVipOrderAddVipOrderForMy(bean.getId() != null ? bean.getId().toString() : "",
                        bean.getPrice() != null ? bean.getPrice().toString() : "");
            } else {
                mRequest.usersVipOrderAddVipOrderForMy(bean.getId() != null ? bean.getId().toString() : "",
                        bean.getDiscountPrice() + "" != null ? bean.getDiscountPrice() + "" : "");
            }
        } else if ("0".equals(vipActivityFlag) || ("1".equals(vipActivityFlag) && !isStartVipActivityFlag)) {
            // Outside the activity, both VIP types always send the discount price. Ordinary and
            // VIP_SOUND_BASE users send the list price when there is no discount, and other types
            // always send the list price.
            if (vipType.equals(UserVIPStateEnum.VIP_USER.getType())) {
                // 正式VIP
                mRequest.usersVipOrderAddVipOrderForMy(bean.getId() != null ? bean.getId().toString() : "",
                        bean.getDiscountPrice() + "" != null ? bean.getDiscountPrice() + "" : "");
            } else if (vipType.equals(UserVIPStateEnum.VIP_SOUND_BASE_AND_SP_USER.getType())) {
                // 听说精读VIP
                mRequest.usersVipOrderAddVipOrderForMy(bean.getId() != null ? bean.getId().toString() : "",
                        bean.getDiscountPrice() + "" != null ? bean.getDiscountPrice() + "" : "");
            } else if (vipType.equals(UserVIPStateEnum.NORMAL_USER.getType())) {
                // 普通用户
                if (discountPrice == null || "".equals(discountPrice) || "0.0".equals(discountPrice)) {
                    mRequest.usersVipOrderAddVipOrderForMy(bean.getId() != null ? bean.getId().toString() : "",
                            bean.getPrice() != null ? bean.getPrice().toString() : "");
                } else {
                    mRequest.usersVipOrderAddVipOrderForMy(bean.getId() != null ? bean.getId().toString() : "",
                            bean.getDiscountPrice() + "" != null ? bean.getDiscountPrice() + "" : "");
                }
            } else if (vipType.equals(UserVIPStateEnum.VIP_SOUND_BASE_USER.getType())) {
                // 听说VIP
                if (discountPrice == null || "".equals(discountPrice) || "0.0".equals(discountPrice)) {
                    mRequest.usersVipOrderAddVipOrderForMy(bean.getId() != null ? bean.getId().toString() : "",
                            bean.getPrice() != null ? bean.getPrice().toString() : "");
                } else {
                    mRequest.usersVipOrderAddVipOrderForMy(bean.getId() != null ? bean.getId().toString() : "",
                            bean.getDiscountPrice() + "" != null ? bean.getDiscountPrice() + "" : "");
                }
            } else {
                // 其他状态
                mRequest.usersVipOrderAddVipOrderForMy(bean.getId() != null ? bean.getId().toString() : "",
                        bean.getPrice() != null ? bean.getPrice().toString() : "");
            }
        }
    }

    /**
     * Only request code 148, the order creation, is handled. Any other code is ignored.
     */
    @Override
    public void requestCallback(Object o, int requestCode) {
        // 148: 创建VIP订单
        if (requestCode == 148) {
            TCResponseBody<String> bodyData = (TCResponseBody<String>) o; // 获取订单号
            // A null body, or a success with no result, returns silently without any toast.
            if (bodyData == null || (bodyData.isSuccess() && bodyData.getResult() == null))
                return;
            String orderNum = bodyData.getResult();
            // A failed request shows the server's message and stops.
            if (!bodyData.isSuccess()) {
                ToastUtil.show(context, bodyData.getMessage());
                return;
            }
            // An empty order number is reported to the user instead of opening payment.
            if (orderNum == null || TextUtils.isEmpty(orderNum)) {
                ToastUtil.show(context, "获取订单号异常, 请稍后重试...");
                return;
            }
            // Re-read by position so the sum and name match the row that was clicked.
            ArtVipBean bean = (ArtVipBean) getAdapter().getItem(position); // 获取当前item
            Intent intent = new Intent();
            intent.putExtra("orderNum", orderNum); // 订单号
            // 1 : 开启活动， 并且在活动时间内
            if ("1".equals(vipActivityFlag) && isStartVipActivityFlag) {
                // Mirrors the choice in onClick, so the order sum shown at payment equals the
                // price sent with the order.
                if (discountPrice == null || "".equals(discountPrice) || "0.0".equals(discountPrice)) {
                    intent.putExtra("orderSum", bean.getPrice() != null ? bean.getPrice().toString() : "");
                } else {
                    intent.putExtra("orderSum", bean.getDiscountPrice() + "" != null ? bean.getDiscountPrice() + "" : "");
                }
            } else if ("0".equals(vipActivityFlag) || ("1".equals(vipActivityFlag) && !isStartVipActivityFlag)) {
                if (vipType.equals(UserVIPStateEnum.VIP_USER.getType())) {
                    // 正式VIP
                    intent.putExtra("orderSum", bean.getDiscountPrice() + "" != null ? bean.getDiscountPrice() + "" : "");
                } else if (vipType.equals(UserVIPStateEnum.VIP_SOUND_BASE_AND_SP_USER.getType())) {
                    // 听说精读VIP
                    intent.putExtra("orderSum", bean.getDiscountPrice() + "" != null ? bean.getDiscountPrice() + "" : "");
                } else if (vipType.equals(UserVIPStateEnum.NORMAL_USER.getType())) {
                    // 普通用户
                    if (discountPrice == null || "".equals(discountPrice) || "0.0".equals(discountPrice)) {
                        intent.putExtra("orderSum", bean.getPrice() != null ? bean.getPrice().toString() : "");
                    } else {
                        intent.putExtra("orderSum", bean.getDiscountPrice() + "" != null ? bean.getDiscountPrice() + "" : "");
                    }
                } else if (vipType.equals(UserVIPStateEnum.VIP_SOUND_BASE_USER.getType())) {
                    // 听说VIP
                    if (discountPrice == null || "".equals(discountPrice) || "0.0".equals(discountPrice)) {
                        intent.putExtra("orderSum", bean.getPrice() != null ? bean.getPrice().toString() : "");
                    } else {
                        intent.putExtra("orderSum", bean.getDiscountPrice() + "" != null ? bean.getDiscountPrice() + "" : "");
                    }
                } else {
                    // 其他状态
                    intent.putExtra("orderSum", bean.getPrice() != null ? bean.getPrice().toString() : "");
                }
            }
            // Besides the order number and sum, the pay screen gets a description, an agreement
            // URL read from preferences and a fixed payType identifying this product kind.
            intent.putExtra("orderName", bean.getName()); // 描述
            intent.putExtra("agreementUrl", SharedPreferenceUtil.getString("agreement_url"));
            intent.putExtra("payType", "artExamQuestionBank");
            IntentAllActivityHelper.startActivity(context, BasePayActivity.class, intent, true); // 跳转到支付界面

            // The dialog is stored in the adapter's Bundle as a Serializable. It is closed after
            // the pay screen is started, and a missing dialog leaves nothing to close.
            Bundle bundle = (Bundle) getAdapter().getTag(); // 获取Dialog对象, 用于关闭Dialog
            VIPArtExamBuyDialog buyDialog = (VIPArtExamBuyDialog) bundle.getSerializable("vipBuyDialog");
            if (buyDialog == null)
                return;
            buyDialog.dismiss();
        }
    }

    /**
     * Inner, non-static request wrapper. The delegate passed in receives the response.
     */
    class VIPBuyViewHolderRequest extends TRequest {

        public VIPBuyViewHolderRequest(Context context, TRequestDelegate delegate) {
            super(context, delegate);
        }

        /**
         * 创建VIP订单
         */
        public void usersVipOrderAddVipOrderForMy(String vipId, String price) {
            // The server expects the product id under "vipId" and the chosen price text under
            // "vipPrice".
            HashMap<String, String> param = new HashMap<>();
            param.put("vipId", vipId); // VIP商品ID
            param.put("vipPrice", price); // VIP商品价格
            getRequestAdapter().usersVipOrderAddVipOrderForMy(param);
        }

    }

}
