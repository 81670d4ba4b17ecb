/*
 * List adapter over VoucherRecord items with no logic of its own; construction hands the context,
 * the list and the TAdapterDelegate to TAdapter, and everything else comes from that base class.
 */
package com.synerel.fargao.project.mine.mall.adapter;

import android.content.Context;

import com.example.gaoyuan.gylibrary.widget.nim.common.adapter.TAdapter;
import com.example.gaoyuan.gylibrary.widget.nim.common.adapter.TAdapterDelegate;
import com.synerel.fargao.project.mine.mall.bean.VoucherRecord;

import java.util.List;

/**
 * MyRewardFragment adapter
 */

public class MyRewardFragmentAdapter extends TAdapter<VoucherRecord> {
    public MyRewardFragmentAdapter(Context context, List<VoucherRecord> items, TAdapterDelegate adapterDelegate) {
        super(context, items, adapterDelegate);
    }
}
