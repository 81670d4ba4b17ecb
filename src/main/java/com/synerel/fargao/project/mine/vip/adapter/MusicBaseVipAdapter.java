/*
 * Binds each exam VIP offer to a list row and picks which price views appear, based on two inputs:
 * whether the offer has a discount price, and the static IS_EXCHANGE_INTEGRAL_MUSIC_BASE switch in
 * MusicBaseVipFragment. The constructor also caches the VIP activity flag and its time window from
 * SharedPreferences in fields. Each bound row sends taps on its buy button to the adapter's child
 * click listener.
 */
package com.synerel.fargao.project.mine.vip.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.synerel.fargao.project.mine.vip.bean.VipInfoBean;
import com.synerel.fargao.project.mine.vip.fragment.MusicBaseVipFragment;
import com.synerel.fargao.project.musicbase.util.DateUtil;
import com.synerel.fargao.project.wegit.util.SharedPreferenceUtil;
import com.ixrotra.R;

import java.util.Date;
import java.util.List;

public class MusicBaseVipAdapter extends BaseQuickAdapter<VipInfoBean.ResultBean.ExamVipBean>{
    private Context mContext;

    private String commonVipActivityFlag; //VIP活动标志：0 不显示，1 显示
    private String commonVipActivityStartTime; //VIP活动开始时间
    private String commonVipActivityEndTime; //VIP活动结束时间
    private boolean isStartCommonVipActivityFlag; //是否是当VIP活动时间

    public MusicBaseVipAdapter(Context context, int layoutResId, List<VipInfoBean.ResultBean.ExamVipBean> data) {
        super(layoutResId, data);
        this.mContext = context;
        commonVipActivityFlag = SharedPreferenceUtil.getString("vip_activity_flag");
        commonVipActivityStartTime = SharedPreferenceUtil.getString("vip_start_time");
        commonVipActivityEndTime = SharedPreferenceUtil.getString("vip_end_time");
        // This is computed once, when the adapter is built. An adapter that stays alive across the
        // start or end time keeps the value from its construction.
        isStartCommonVipActivityFlag = DateUtil.isInDate(new Date(System.currentTimeMillis()), commonVipActivityStartTime, commonVipActivityEndTime);
    }

    @Override
    protected void convert(BaseViewHolder holder, VipInfoBean.ResultBean.ExamVipBean vipBean) {
        holder.setText(R.id.tv_name,vipBean.getName());

        // The view is looked up directly because its Paint flags cannot be set through the
        // holder's helper methods.
        TextView tv_price = (TextView) holder.convertView.findViewById(R.id.tv_price);
        // String concatenation turns a null discount price into "null", so this branch runs when
        // getDiscountPrice() returns null. For example, a discount price of 30 gives "30" and goes
        // to the discount branch.
        if ("null".equals(vipBean.getDiscountPrice()+"")){
            // Only 0 and 1 are handled. For any other value, the row's price views keep whatever
            // state an earlier binding of a recycled view left them in.
            switch (MusicBaseVipFragment.IS_EXCHANGE_INTEGRAL_MUSIC_BASE){
                case 0: //禁用积分兑换         //正常显示会员价格

                    holder.setText(R.id.tv_price,"￥"+vipBean.getPrice());   //会员原价
                    // setFlags replaces the whole flag set, so this clears a strike-through left
                    // on a recycled row that last showed a discounted offer.
                    tv_price.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG); //不显示中划线
                    holder.setTextColor(R.id.tv_price, Color.parseColor("#FC4647"));
                    holder.setVisible(R.id.tv_integral_price,false);
                    holder.setVisible(R.id.tv_discount_price, false);
                    break;
                case 1: //启用积分兑换        //正常显示会员价格和积分兑换价格

                    holder.setText(R.id.tv_price,"￥"+vipBean.getPrice());   //会员原价
                    holder.setTextColor(R.id.tv_price, Color.parseColor("#a5a5a5"));
                    // setFlags replaces the whole flag set here too, so this row draws
                    // struck-through text without the anti-alias flag.
                    tv_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);  //中划线

                    holder.setText(R.id.tv_integral_price, "￥" + vipBean.getIntegralPrice()); //积分兑换价
                    holder.setVisible(R.id.tv_integral_price,true);
                    holder.setVisible(R.id.tv_discount_price, false);

                    break;
            }
        }else {//会员存在折扣

            switch (MusicBaseVipFragment.IS_EXCHANGE_INTEGRAL_MUSIC_BASE){
                case 0: //禁用积分兑换        //显示会员原价和折后价格

                    holder.setText(R.id.tv_price, "￥" + vipBean.getPrice());
                    holder.setTextColor(R.id.tv_price, Color.parseColor("#a5a5a5"));
                    tv_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线

                    holder.setText(R.id.tv_discount_price, "￥" + vipBean.getDiscountPrice());//折后价格
                    holder.setVisible(R.id.tv_discount_price, true);
                    holder.setVisible(R.id.tv_integral_price,false);

                    break;
                // With points exchange on, the discount price is not shown, so the row looks the
                // same as the no-discount points case.
                case 1: //启用积分兑换       // 去掉折扣价，显示会员价格和积分兑折后价格

                    holder.setText(R.id.tv_price,"￥"+vipBean.getPrice());  //会员原价
                    holder.setTextColor(R.id.tv_price, Color.parseColor("#a5a5a5"));
                    tv_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线

                    holder.setText(R.id.tv_integral_price,"￥"+vipBean.getIntegralPrice()); //积分兑换价格
                    holder.setVisible(R.id.tv_integral_price,true);
                    holder.setVisible(R.id.tv_discount_price, false);

                    break;
            }
        }


        // A new listener is attached on every bind, so taps on tv_buy go through the adapter's
        // child-click handling for the row being bound.
        holder.setOnClickListener(R.id.tv_buy, new OnItemChildClickListener());
    }
}
