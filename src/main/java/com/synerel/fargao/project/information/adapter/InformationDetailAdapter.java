/*
 * List adapter for InformationDetail items. It adds nothing to TAdapter: the context, list and
 * delegate go straight to the parent constructor, so the delegate picks the holder for each row.
 */
package com.synerel.fargao.project.information.adapter;

import android.content.Context;

import com.example.gaoyuan.gylibrary.widget.nim.common.adapter.TAdapter;
import com.example.gaoyuan.gylibrary.widget.nim.common.adapter.TAdapterDelegate;
import com.ixrotra.bean.InformationDetail;

import java.util.List;

public class InformationDetailAdapter extends TAdapter<InformationDetail>{


    public InformationDetailAdapter(Context context, List<InformationDetail> items, TAdapterDelegate delegate) {
        super(context, items, delegate);
    }
}
