/*
 * Connects a list of MusicAppreciationTitleType to TAdapter for the popup of title types, passing
 * the context, data and delegate unchanged, so the base class and delegate build the rows.
 */
package com.synerel.fargao.project.appreciate.adapter;

import android.content.Context;

import com.example.gaoyuan.gylibrary.widget.nim.common.adapter.TAdapter;
import com.example.gaoyuan.gylibrary.widget.nim.common.adapter.TAdapterDelegate;
import com.synerel.fargao.project.appreciate.bean.MusicAppreciationTitleType;

import java.util.List;

/**
 * 音乐欣赏标题类型 PopupAdapter
 */
public class MusicAppreciationTitlePopupAdapter extends TAdapter<MusicAppreciationTitleType> {
    public MusicAppreciationTitlePopupAdapter(Context context, List<MusicAppreciationTitleType> data, TAdapterDelegate delegate) {
        super(context, data, delegate);
    }
}
