/*
 * A VIP purchase list dialog for art-exam VIP: it fixes the header text, supplies the art VIP
 * entries from the shared result, and names the view holder class used for each row of the list.
 */
package com.ixrotra.popupwindow;

import android.content.Context;

import com.example.gaoyuan.gylibrary.widget.nim.common.adapter.TViewHolder;
import com.synerel.fargao.project.mine.vip.bean.VipResultBean;
import com.synerel.fargao.project.mine.vip.viewholder.VIPArtExamBuyViewHolder;

import java.util.List;

/**
 * 艺考VIP购买弹框: 题库和课程需要艺考VIP时弹出
 */
public class VIPArtExamBuyDialog extends VIPBuyListDialog {

    public VIPArtExamBuyDialog(Context context) {
        super(context, "开通艺考VIP会员, 畅练全部题库和课程");
    }

    @Override
    protected List<?> getVipList(VipResultBean result) {
        // Picks only the art VIP part of the fetched result.
        return result.getArtVip();
    }

    @Override
    protected Class<? extends TViewHolder> getViewHolderClass() {
        return VIPArtExamBuyViewHolder.class;
    }
}
