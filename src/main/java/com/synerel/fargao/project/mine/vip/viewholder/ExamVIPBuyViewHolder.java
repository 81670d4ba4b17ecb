/*
 * Renders one exam VIP package as a list row and turns a tap on its buy button into an order
 * request that then opens the payment screen. refresh reads the bound ExamVipBean, the adapter's
 * Bundle tag and several stored promotion settings, then decides whether to show the discount
 * price with the full price greyed and struck through. onClick walks the same decision tree to
 * choose which price to submit through the inner request class. requestCallback walks it once more
 * on the reply to choose the order sum passed to BasePayActivity. All three share the fields
 * filled by refresh, so refresh must run for a row before its button is used.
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
import com.synerel.fargao.project.mine.vip.bean.ExamVipBean;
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
import java.util.Map;

public class ExamVIPBuyViewHolder extends TViewHolder implements TRequestDelegate
{
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    @BindView(R.id.tv_text)
    TextView tvText;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_discount_price)
    TextView tvDiscountPrice;

    /**
     * Created on the first tap and reused for later taps on this holder; this holder is passed as
     * its delegate.
     */
    private VIPBuyViewHolderRequest mRequest;

    /**
     * Promotion settings copied from SharedPreferenceUtil in refresh; onClick and requestCallback
     * read these copies rather than loading the settings again.
     */
    private String vipActivityFlag;
    private String vipActivityStartTime;
    private String vipActivityEndTime;
    /**
     * Result of DateUtil.isInDate for the time of the last refresh against the general VIP start
     * and end strings.
     */
    private boolean isStartVipActivityFlag;
    /**
     * Text form of the bean's discount. Null, empty and the exact text "0.0" count as no discount
     * in every check; a value such as "19.9" shows the discount layout.
     */
    private String discountPrice;
    private String vipSoundBaseActivityFlag;
    private String vipSoundBaseActivityStartTime;
    private String vipSoundBaseActivityEndTime;
    private boolean isStartVipSoundBaseActivityFlag;
    /**
     * User VIP state from the adapter tag, compared with UserVIPStateEnum types; it defaults to an
     * empty string when the tag has no "type" entry, so the equals calls never run on null.
     */
    private String vipType;
    /**
     * Text colour of tvPrice as inflated, kept so refresh can restore it after the same holder
     * drew a greyed price.
     */
    private int defaultPriceColor;

    /**
     * Copied from the adapter tag in refresh and passed unchanged as extras to the payment screen.
     */
    private String flagSoundBaseVip;
    private String collegeGrade;
    private String schoolId;
    private String subjectId;
    private String flag;


    @Override
    protected void inflate()
    {
        // Views must be bound before the next line reads tvPrice's colour.
        ButterKnife.bind(this,view);
        defaultPriceColor = tvPrice.getCurrentTextColor();
    }

    @Override
    protected void refresh(Object data)
    {
        ExamVipBean bean = (ExamVipBean) data;

        // Expects the adapter's tag to be a Bundle shared by every row; a missing key falls back
        // to an empty string.
        Bundle tag = (Bundle) getAdapter().getTag();
        flagSoundBaseVip = tag.getString("vipFlag","");
        collegeGrade = tag.getString("collegeGrade","");
        schoolId = tag.getString("schoolId","");
        subjectId = tag.getString("subjectId","");
        flag = tag.getString("flag", "");
        vipType = tag.getString("type", "");

        vipActivityFlag = SharedPreferenceUtil.getString("vip_activity_flag");
        vipActivityStartTime = SharedPreferenceUtil.getString("vip_start_time");
        vipActivityEndTime = SharedPreferenceUtil.getString("vip_end_time");
        vipSoundBaseActivityFlag = SharedPreferenceUtil.getString("vip_sound_base_activity_flag");
        vipSoundBaseActivityStartTime = SharedPreferenceUtil.getString("examinationNew_vip_start_time");
        vipSoundBaseActivityEndTime = SharedPreferenceUtil.getString("examinationNew_vip_end_time");
        // The result feeds every show-discount check here, in onClick and in requestCallback.
        discountPrice = new BigDecimal(bean.getDiscountPrice() + "").toString();

        // Both promotion windows are tested against the same instant.
        Date date = new Date(System.currentTimeMillis());
        isStartVipActivityFlag = DateUtil.isInDate(date, vipActivityStartTime, vipActivityEndTime);
        isStartVipSoundBaseActivityFlag = DateUtil.isInDate(date,vipSoundBaseActivityStartTime,vipSoundBaseActivityEndTime);
        // Restores the colour and clears only the strike-through bit, so styling left by an
        // earlier refresh of this holder does not carry over when the branch chosen now shows the
        // plain price.
        tvPrice.setTextColor(defaultPriceColor);
        tvPrice.setPaintFlags(tvPrice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);

        // Precedence: an active general VIP promotion wins, then an active sound-base promotion,
        // then the user's VIP type. In both promotion cases the discount shows only when
        // discountPrice is non-empty and not "0.0". A general flag that is neither "0" nor "1"
        // skips every branch and leaves tvDiscountPrice's visibility as it was.
        if ("1".equals(vipActivityFlag) && isStartVipActivityFlag){
            if (discountPrice != null && !"".equals(discountPrice) && !"0.0".equals(discountPrice)){
                tvDiscountPrice.setVisibility(View.VISIBLE);
                //字体颜色
                tvPrice.setTextColor(Color.parseColor("#a5a5a5"));
                //设置删除线
                tvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG );
            }else {
                tvDiscountPrice.setVisibility(View.GONE);
                tvPrice.setVisibility(View.VISIBLE);
            }
        }else if ("0".equals(vipActivityFlag) || ("1".equals(vipActivityFlag) && !isStartVipActivityFlag)){
            // Reached when the general promotion is off, or on but outside its window. A
            // sound-base flag that is neither "0" nor "1" skips the type checks below.
            if ("1".equals(vipSoundBaseActivityFlag) && isStartVipSoundBaseActivityFlag){

                if (discountPrice != null && !"".equals(discountPrice) && !"0.0".equals(discountPrice)){
                    tvDiscountPrice.setVisibility(View.VISIBLE);
                    //字体颜色
                    tvPrice.setTextColor(Color.parseColor("#a5a5a5"));
                    //设置删除线
                    tvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG );
                }else {
                    tvDiscountPrice.setVisibility(View.GONE);
                    tvPrice.setVisibility(View.VISIBLE);
                }
            }else if ("0".equals(vipSoundBaseActivityFlag) || ("1".equals(vipSoundBaseActivityFlag) && !isStartVipSoundBaseActivityFlag)){

                // With no promotion running, VIP_USER and VIP_SOUND_BASE_AND_SP_USER always get
                // the discount layout, even for "0.0". NORMAL_USER and VIP_SOUND_BASE_USER get it
                // only for a non-zero discount. Any other type gets the plain price.
                if (vipType.equals(UserVIPStateEnum.VIP_USER.getType())){

                        tvDiscountPrice.setVisibility(View.VISIBLE);
                        //字体颜色
                        tvPrice.setTextColor(Color.parseColor("#a5a5a5"));
                        //设置删除线
                        tvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG );

                }else if (vipType.equals(UserVIPStateEnum.NORMAL_USER.getType())){

                    if (discountPrice != null && !"".equals(discountPrice) && !"0.0".equals(discountPrice)){
                        tvDiscountPrice.setVisibility(View.VISIBLE);
                        //字体颜色
                        tvPrice.setTextColor(Color.parseColor("#a5a5a5"));
                        //设置删除线
                        tvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG );
                    }else {
                        tvDiscountPrice.setVisibility(View.GONE);
                        tvPrice.setVisibility(View.VISIBLE);
                    }

                }else if (vipType.equals(UserVIPStateEnum.VIP_SOUND_BASE_USER.getType())){
                    if (discountPrice != null && !"".equals(discountPrice) && !"0.0".equals(discountPrice)){
                        tvDiscountPrice.setVisibility(View.VISIBLE);
                        //字体颜色
                        tvPrice.setTextColor(Color.parseColor("#a5a5a5"));
                        //设置删除线
                        tvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG );
                    }else {
                        tvDiscountPrice.setVisibility(View.GONE);
                        tvPrice.setVisibility(View.VISIBLE);
                    }
                }else if (vipType.equals(UserVIPStateEnum.VIP_SOUND_BASE_AND_SP_USER.getType())){
                    tvDiscountPrice.setVisibility(View.VISIBLE);
                    //字体颜色
                    tvPrice.setTextColor(Color.parseColor("#a5a5a5"));
                    //设置删除线
                    tvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG );
                }else {
                    tvDiscountPrice.setVisibility(View.GONE);
                    tvPrice.setVisibility(View.VISIBLE);
                }
            }
        }
        // Texts are set after the styling and straight from the bean, so the discount text is
        // filled even while its view is hidden.
        tvText.setText(bean.getName());
        tvPrice.setText("¥" + bean.getPrice().toString());
        tvDiscountPrice.setText("¥" + bean.getDiscountPrice());
    }

    @Override
    protected int getResId()
    {
        return R.layout.viewholder_vip_sound_base_buy_layout;
    }

    @OnClick(R.id.tv_buy)
    public void onClick()
    {
        // Re-reads the item at the holder's current position instead of keeping the bean passed to
        // refresh.
        ExamVipBean examVipBean = (ExamVipBean) getAdapter().getItem(position);

        if (mRequest == null)
        {
            mRequest = new VIPBuyViewHolderRequest(context,this);
        }

        // Mirrors refresh's decision tree to pick the submitted price. It sends the discount where
        // the discount layout shows and the full price otherwise. A null id or full price is sent
        // as an empty string. When neither flag check matches, no request is sent.
        if ("1".equals(vipActivityFlag) && isStartVipActivityFlag){
            if (discountPrice != null && !"".equals(discountPrice) && !"0.0".equals(discountPrice)){

                mRequest.usersVipOrderAddVipOrderForMy(examVipBean.getId() != null ? examVipBean.getId().toString() : "",
                        (""+examVipBean.getDiscountPrice()) != null ? ""+examVipBean.getDiscountPrice()  : "");
            }else {
                mRequest.usersVipOrderAddVipOrderForMy(examVipBean.getId() != null ? examVipBean.getId().toString() : "",
                        examVipBean.getPrice() != null ? examVipBean.getPrice().toString() : "");
            }
        }else if ("0".equals(vipActivityFlag) || ("1".equals(vipActivityFlag) && !isStartVipActivityFlag)){
            if ("1".equals(vipSoundBaseActivityFlag) && isStartVipSoundBaseActivityFlag){

                if (discountPrice != null && !"".equals(discountPrice) && !"0.0".equals(discountPrice)){
                    mRequest.usersVipOrderAddVipOrderForMy(examVipBean.getId() != null ? examVipBean.getId().toString() : "",
                            (""+examVipBean.getDiscountPrice()) != null ? ""+examVipBean.getDiscountPrice()  : "");
                }else {
                    mRequest.usersVipOrderAddVipOrderForMy(examVipBean.getId() != null ? examVipBean.getId().toString() : "",
                            examVipBean.getPrice() != null ? examVipBean.getPrice().toString() : "");
                }
            }else if ("0".equals(vipSoundBaseActivityFlag) || ("1".equals(vipSoundBaseActivityFlag) && !isStartVipSoundBaseActivityFlag)){

                if (vipType.equals(UserVIPStateEnum.VIP_USER.getType())){
                    mRequest.usersVipOrderAddVipOrderForMy(examVipBean.getId() != null ? examVipBean.getId().toString() : "",
                            (""+examVipBean.getDiscountPrice()) != null ? ""+examVipBean.getDiscountPrice()  : "");
                }else if (vipType.equals(UserVIPStateEnum.NORMAL_USER.getType())){

                    if (discountPrice != null && !"".equals(discountPrice) && !"0.0".equals(discountPrice)){
                        mRequest.usersVipOrderAddVipOrderForMy(examVipBean.getId() != null ? examVipBean.getId().toString() : "",
                                (""+examVipBean.getDiscountPrice()) != null ? ""+examVipBean.getDiscountPrice()  : "");
                    }else {
                        mRequest.usersVipOrderAddVipOrderForMy(examVipBean.getId() != null ? examVipBean.getId().toString() : "",
                                examVipBean.getPrice() != null ? examVipBean.getPrice().toString() : "");
                    }

                }else if (vipType.equals(UserVIPStateEnum.VIP_SOUND_BASE_USER.getType())){
                    if (discountPrice != null && !"".equals(discountPrice) && !"0.0".equals(discountPrice)){
                        mRequest.usersVipOrderAddVipOrderForMy(examVipBean.getId() != null ? examVipBean.getId().toString() : "",
                                (""+examVipBean.getDiscountPrice()) != null ? ""+examVipBean.getDiscountPrice()  : "");
                    }else {
                        mRequest.usersVipOrderAddVipOrderForMy(examVipBean.getId() != null ? examVipBean.getId().toString() : "",
                                examVipBean.getPrice() != null ? examVipBean.getPrice().toString() : "");
                    }
                }else if (vipType.equals(UserVIPStateEnum.VIP_SOUND_BASE_AND_SP_USER.getType())){
                    mRequest.usersVipOrderAddVipOrderForMy(examVipBean.getId() != null ? examVipBean.getId().toString() : "",
                            (""+examVipBean.getDiscountPrice()) != null ? ""+examVipBean.getDiscountPrice()  : "");
                }else {
                    mRequest.usersVipOrderAddVipOrderForMy(examVipBean.getId() != null ? examVipBean.getId().toString() : "",
                            examVipBean.getPrice() != null ? examVipBean.getPrice().toString() : "");
                }
            }
        }
    }

    @Override
    public void requestCallback(Object result, int requestId)
    {
        // Only request id 148 is handled; replies with any other id are ignored.
        switch (requestId)
        {
            case 148:
                TCResponseBody responseBody = (TCResponseBody) result;
                // A null reply, or a successful one with no result, ends here with no message to
                // the user.
                if (responseBody == null || (responseBody.isSuccess() && responseBody.getResult() == null))
                    return;
                String orderNumber = (String) responseBody.getResult();
                // A failed reply shows the server's message and opens no screen.
                if (!responseBody.isSuccess()) {
                    ToastUtil.show(context,responseBody.getMessage());
                    return;
                }
                // An empty order number shows a fixed retry message instead of opening the payment
                // screen.
                if (orderNumber == null || TextUtils.isEmpty(orderNumber)){
                    ToastUtil.show(context,"获取订单号异常, 请稍后重试...");
                    return;
                }

                // Read again by position when the reply arrives, so the sum comes from the bean at
                // that position at this moment.
                ExamVipBean examVipBean = (ExamVipBean) getAdapter().getItem(position);

                Intent intent = new Intent();
                intent.putExtra("orderNum", orderNumber);
                 // Same decision tree as onClick sets the "orderSum" extra. When no flag branch
                 // matches, the extra is not added at all.
                 if ("1".equals(vipActivityFlag) && isStartVipActivityFlag){
                    if (discountPrice != null && !"".equals(discountPrice) && !"0.0".equals(discountPrice)){
                        intent.putExtra("orderSum", (""+examVipBean.getDiscountPrice())  != null ? ""+examVipBean.getDiscountPrice() : "");
                    }else {
                        intent.putExtra("orderSum", examVipBean.getPrice() != null ? examVipBean.getPrice().toString() : "");
                    }
                }else if ("0".equals(vipActivityFlag) || ("1".equals(vipActivityFlag) && !isStartVipActivityFlag)){
                     if ("1".equals(vipSoundBaseActivityFlag) && isStartVipSoundBaseActivityFlag){

                         if (discountPrice != null && !"".equals(discountPrice) && !"0.0".equals(discountPrice)){
                             intent.putExtra("orderSum", (""+examVipBean.getDiscountPrice())  != null ? ""+examVipBean.getDiscountPrice() : "");
                         }else {
                             intent.putExtra("orderSum", examVipBean.getPrice() != null ? examVipBean.getPrice().toString() : "");

                         }
                     }else if ("0".equals(vipSoundBaseActivityFlag) || ("1".equals(vipSoundBaseActivityFlag) && !isStartVipSoundBaseActivityFlag)){

                         if (vipType.equals(UserVIPStateEnum.VIP_USER.getType())){
                                 intent.putExtra("orderSum", (""+examVipBean.getDiscountPrice())  != null ? ""+examVipBean.getDiscountPrice() : "");
                         }else if (vipType.equals(UserVIPStateEnum.NORMAL_USER.getType())){

                             if (discountPrice != null && !"".equals(discountPrice) && !"0.0".equals(discountPrice)){
                                 intent.putExtra("orderSum", (""+examVipBean.getDiscountPrice())  != null ? ""+examVipBean.getDiscountPrice() : "");
                             }else {
                                 intent.putExtra("orderSum", examVipBean.getPrice() != null ? examVipBean.getPrice().toString() : "");

                             }
                         }else if (vipType.equals(UserVIPStateEnum.VIP_SOUND_BASE_USER.getType())){
                                 if (discountPrice != null && !"".equals(discountPrice) && !"0.0".equals(discountPrice)){
                                     intent.putExtra("orderSum", (""+examVipBean.getDiscountPrice())  != null ? ""+examVipBean.getDiscountPrice() : "");
                                 }else {
                                     intent.putExtra("orderSum", examVipBean.getPrice() != null ? examVipBean.getPrice().toString() : "");

                                 }
                         }else if (vipType.equals(UserVIPStateEnum.VIP_SOUND_BASE_AND_SP_USER.getType())){
                                 intent.putExtra("orderSum", (""+examVipBean.getDiscountPrice())  != null ? ""+examVipBean.getDiscountPrice() : "");
                         }else {
                             intent.putExtra("orderSum", examVipBean.getPrice() != null ? examVipBean.getPrice().toString() : "");
                         }

                    }
                }

                // Order name, the stored agreement link and the tag values saved in refresh all go
                // to the payment screen.
                intent.putExtra("orderName", examVipBean.getName());
                intent.putExtra("agreementUrl", SharedPreferenceUtil.getString("agreement_url"));
                intent.putExtra("vipFlag", flagSoundBaseVip);
                intent.putExtra("collegeGrade", collegeGrade);
                intent.putExtra("schoolId", schoolId);
                intent.putExtra("subjectId", subjectId);
                intent.putExtra("flag", flag);
                IntentAllActivityHelper.startActivity(context, BasePayActivity.class, intent, true);
                break;

        }
    }


    /**
     * Packs the VIP id and price into a string map for the request adapter. The delegate given to
     * the constructor is the enclosing holder, whose requestCallback handles id 148.
     */
    class VIPBuyViewHolderRequest extends TRequest
    {

        public VIPBuyViewHolderRequest(Context context, TRequestDelegate delegate)
        {
            super(context, delegate);
        }

        /**
         * Callers pass an empty string when the bean's id or price is null.
         */
        public void usersVipOrderAddVipOrderForMy(String vipId, String vipPrice){
            Map<String, String> map = new HashMap<>();
            map.put("vipId", vipId);
            map.put("vipPrice", vipPrice);
            getRequestAdapter().usersVipOrderAddVipOrderForMy(map);
        }

    }
}
