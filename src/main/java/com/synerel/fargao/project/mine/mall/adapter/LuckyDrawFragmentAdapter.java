/*
 * List adapter over plain strings; the constructor forwards the context, the items and the
 * TAdapterDelegate to TAdapter without adding behaviour.
 */
package com.synerel.fargao.project.mine.mall.adapter;

import android.content.Context;

import com.example.gaoyuan.gylibrary.widget.nim.common.adapter.TAdapter;
import com.example.gaoyuan.gylibrary.widget.nim.common.adapter.TAdapterDelegate;

import java.util.List;

/**
 * LuckyDrawFragmentAdapter adapter
 */

public class LuckyDrawFragmentAdapter extends TAdapter<String> {
    public LuckyDrawFragmentAdapter(Context context, List<String> items, TAdapterDelegate adapterDelegate) {
        super(context, items, adapterDelegate);
    }
}
