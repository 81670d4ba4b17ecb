/*
 * Supplies the shared list dialog with a course headline, the result's vip entries as rows, and
 * VIPCourseBuyViewHolder for every position; only the headline and row class set it apart from the
 * sibling buy dialogs.
 */
package com.ixrotra.popupwindow;

import android.content.Context;

import com.example.gaoyuan.gylibrary.widget.nim.common.adapter.TViewHolder;
import com.synerel.fargao.project.mine.vip.bean.VipResultBean;
import com.synerel.fargao.project.mine.vip.viewholder.VIPCourseBuyViewHolder;

import java.util.List;

/**
 * 课程VIP购买弹框: 非VIP用户学习VIP课程时弹出
 */
public class VIPCourseBuyDialog extends VIPBuyListDialog {

    public VIPCourseBuyDialog(Context context) {
        super(context, "开通VIP会员, 免费学习全部课程");
    }

    @Override
    protected List<?> getVipList(VipResultBean result) {
        return result.getVip();
    }

    @Override
    protected Class<? extends TViewHolder> getViewHolderClass() {
        return VIPCourseBuyViewHolder.class;
    }
}
