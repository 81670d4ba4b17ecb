/*
 * Supplies the shared list dialog with a daily-task headline, the result's vip entries as rows,
 * and VIPDailyTaskBuyViewHolder for every position; only the headline and row class set it apart
 * from the sibling buy dialogs.
 */
package com.ixrotra.popupwindow;

import android.content.Context;

import com.example.gaoyuan.gylibrary.widget.nim.common.adapter.TViewHolder;
import com.synerel.fargao.project.mine.vip.bean.VipResultBean;
import com.synerel.fargao.project.mine.vip.viewholder.VIPDailyTaskBuyViewHolder;

import java.util.List;

/**
 * 每日任务VIP购买说明弹框
 */
public class VIPDailyTaskBuyDialog extends VIPBuyListDialog {

    public VIPDailyTaskBuyDialog(Context context) {
        super(context, "开通VIP会员, 解锁全部每日任务");
    }

    @Override
    protected List<?> getVipList(VipResultBean result) {
        return result.getVip();
    }

    @Override
    protected Class<? extends TViewHolder> getViewHolderClass() {
        return VIPDailyTaskBuyViewHolder.class;
    }
}
