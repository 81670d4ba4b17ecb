/*
 * List adapter for Information items. It adds no behaviour of its own: the context, item list and
 * delegate go unchanged to TAdapter, and the delegate supplies the view holder class for each
 * position.
 */
package com.synerel.fargao.project.information.adapter;

import android.content.Context;

import com.example.gaoyuan.gylibrary.widget.nim.common.adapter.TAdapter;
import com.example.gaoyuan.gylibrary.widget.nim.common.adapter.TAdapterDelegate;
import com.synerel.fargao.project.information.bean.Information;

import java.util.List;

public class InformationNewFragmentAdapter extends TAdapter<Information> {


    public InformationNewFragmentAdapter(Context context, List<Information> items, TAdapterDelegate delegate) {
        super(context, items, delegate);
    }
}
