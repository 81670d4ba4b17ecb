/*
 * Supplies the shared list dialog with a score headline, the result's vip entries as rows, and
 * VIPOperaBuyViewHolder for every position; only the headline and row class set it apart from the
 * sibling buy dialogs.
 */
package com.ixrotra.popupwindow;

import android.content.Context;

import com.example.gaoyuan.gylibrary.widget.nim.common.adapter.TViewHolder;
import com.synerel.fargao.project.mine.vip.bean.VipResultBean;
import com.synerel.fargao.project.mine.vip.viewholder.VIPOperaBuyViewHolder;

import java.util.List;

/**
 * 曲谱VIP购买弹框: 非VIP用户查看VIP曲谱时弹出
 */
public class VIPOperaBuyDialog extends VIPBuyListDialog {

    public VIPOperaBuyDialog(Context context) {
        super(context, "开通VIP会员, 畅享全部曲谱");
    }

    @Override
    protected List<?> getVipList(VipResultBean result) {
        return result.getVip();
    }

    @Override
    protected Class<? extends TViewHolder> getViewHolderClass() {
        return VIPOperaBuyViewHolder.class;
    }
}
