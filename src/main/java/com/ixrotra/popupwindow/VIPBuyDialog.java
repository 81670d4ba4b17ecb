/*
 * Fills in the three choices the shared list dialog leaves open: the headline given to the base
 * constructor, the result's vip entries as the rows, and VIPBuyViewHolder as the row class for
 * every position.
 */
package com.ixrotra.popupwindow;

import android.content.Context;

import com.example.gaoyuan.gylibrary.widget.nim.common.adapter.TViewHolder;
import com.synerel.fargao.project.mine.vip.bean.VipResultBean;
import com.synerel.fargao.project.mine.vip.viewholder.VIPBuyViewHolder;

import java.util.List;

/**
 * VIP购买弹框(H5页面的开通VIP)
 */
public class VIPBuyDialog extends VIPBuyListDialog {

    public VIPBuyDialog(Context context) {
        super(context, "开通VIP会员, 尊享全部VIP特权");
    }

    @Override
    protected List<?> getVipList(VipResultBean result) {
        return result.getVip();
    }

    @Override
    protected Class<? extends TViewHolder> getViewHolderClass() {
        return VIPBuyViewHolder.class;
    }
}
