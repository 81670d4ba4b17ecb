/*
 * List adapter for IntegralRecord rows that adds nothing to TAdapter; its constructor forwards the
 * context, the items and the TAdapterDelegate unchanged.
 */
package com.synerel.fargao.project.mine.mall.adapter;

import android.content.Context;

import com.example.gaoyuan.gylibrary.widget.nim.common.adapter.TAdapter;
import com.example.gaoyuan.gylibrary.widget.nim.common.adapter.TAdapterDelegate;
import com.synerel.fargao.project.mine.mall.bean.IntegralRecord;

import java.util.List;

/**
 * 贡献值历史 adapter
 */
public class HistoricalContributionsFragmentAdapter extends TAdapter<IntegralRecord> {
    public HistoricalContributionsFragmentAdapter(Context context, List<IntegralRecord> items, TAdapterDelegate adapterDelegate) {
        super(context, items, adapterDelegate);
    }
}
