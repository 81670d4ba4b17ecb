/*
 * Supplies a list row layout with no data binding: inflate and refresh are empty, so any item
 * passed to refresh is ignored and the row shows only its static layout.
 */
package com.synerel.fargao.project.mine.mall.viewholder;

import com.example.gaoyuan.gylibrary.widget.nim.common.adapter.TViewHolder;
import com.ixrotra.R;

/**
 * 描述：历史贡献fragment;
 */
public class HistoricalContributionsFragmentViewHolder extends TViewHolder {

     @Override
    protected int getResId() {
        return R.layout.viewholder_historical_contributions_fragment_group;
    }

    @Override
    protected void inflate() {
    }

    @Override
    protected void refresh(Object item) {

    }



}
