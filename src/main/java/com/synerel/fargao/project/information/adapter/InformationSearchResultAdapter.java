/*
 * List adapter for InformationSearch results. It passes the context, list and delegate unchanged
 * to TAdapter and overrides nothing, so row layout and enabled state are whatever the delegate
 * reports.
 */
package com.synerel.fargao.project.information.adapter;

import android.content.Context;

import com.example.gaoyuan.gylibrary.widget.nim.common.adapter.TAdapter;
import com.example.gaoyuan.gylibrary.widget.nim.common.adapter.TAdapterDelegate;
import com.synerel.fargao.project.information.bean.InformationSearch;

import java.util.List;

public class InformationSearchResultAdapter extends TAdapter<InformationSearch> {


    public InformationSearchResultAdapter(Context context, List<InformationSearch> items, TAdapterDelegate delegate) {
        super(context, items, delegate);
    }
}
