/*
 * List adapter for stored InformationSearchHistory rows. It only forwards the context, item list
 * and delegate to TAdapter, so per-row views and click behaviour all come from the supplied
 * TAdapterDelegate.
 */
package com.synerel.fargao.project.information.adapter;

import android.content.Context;

import com.example.gaoyuan.gylibrary.widget.nim.common.adapter.TAdapter;
import com.example.gaoyuan.gylibrary.widget.nim.common.adapter.TAdapterDelegate;
import com.synerel.fargao.project.information.bean.InformationSearchHistory;

import java.util.List;

public class InformationNewSearchHistoryAdapter  extends TAdapter<InformationSearchHistory> {

    public InformationNewSearchHistoryAdapter(Context context, List<InformationSearchHistory> items, TAdapterDelegate delegate) {
        super(context, items, delegate);
    }
}
