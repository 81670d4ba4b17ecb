/*
 * Binds MessageInformationCommentDto items to a list by passing the context, item list and
 * delegate straight to TAdapter. The delegate supplies the view holder class and view type count,
 * so this class adds no behavior of its own.
 */
package com.synerel.fargao.project.mine.user.message.adapter;

import android.content.Context;

import com.example.gaoyuan.gylibrary.widget.nim.common.adapter.TAdapter;
import com.example.gaoyuan.gylibrary.widget.nim.common.adapter.TAdapterDelegate;
import com.synerel.fargao.project.mine.user.message.bean.MessageInformationCommentDto;

import java.util.List;

public class MessageInformationCommentFragmentAdapter extends TAdapter<MessageInformationCommentDto> {
    public MessageInformationCommentFragmentAdapter(Context context, List<MessageInformationCommentDto> items, TAdapterDelegate delegate) {
        super(context, items, delegate);
    }


}
