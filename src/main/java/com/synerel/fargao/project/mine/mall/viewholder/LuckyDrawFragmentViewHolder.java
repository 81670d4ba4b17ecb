/*
 * Shows one string per list row in a number text view, which ButterKnife binds in inflate before
 * refresh runs.
 */
package com.synerel.fargao.project.mine.mall.viewholder;

import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.gaoyuan.gylibrary.widget.nim.common.adapter.TViewHolder;
import com.ixrotra.R;

/**
 * 描述：幸运大抽奖fragment;
 */
public class LuckyDrawFragmentViewHolder extends TViewHolder {

    @BindView(R.id.tv_number)
    TextView tvNumber;

    @Override
    protected int getResId() {
        return R.layout.viewholder_lucky_draw;
    }

    @Override
    protected void inflate() {
        ButterKnife.bind(this, view);
    }

    @Override
    protected void refresh(Object item) {
        String s = (String) item;
        // A null or empty item is replaced by an empty string before it reaches setText.
        tvNumber.setText(s == null || TextUtils.isEmpty(s) ? "" : s);
    }

}
