/*
 * Connects a list of CommentRecordDto to TAdapter, passing the context, data and delegate straight
 * to the base class, which, with the delegate, decides the row views.
 */
package com.synerel.fargao.project.appreciate.adapter;

import android.content.Context;

import com.example.gaoyuan.gylibrary.widget.nim.common.adapter.TAdapter;
import com.example.gaoyuan.gylibrary.widget.nim.common.adapter.TAdapterDelegate;
import com.synerel.fargao.project.appreciate.bean.CommentRecordDto;

import java.util.List;

public class GoodCommentsFragmentListAdapter extends TAdapter<CommentRecordDto> {
    public GoodCommentsFragmentListAdapter(Context context, List<CommentRecordDto> data, TAdapterDelegate delegate) {
        super(context, data, delegate);
    }
}
