/*
 * Connects rows held as string-to-string maps to TAdapter for the title sort options, passing the
 * context, data and delegate unchanged to the base class and delegate.
 */
package com.synerel.fargao.project.appreciate.adapter;

import android.content.Context;

import com.example.gaoyuan.gylibrary.widget.nim.common.adapter.TAdapter;
import com.example.gaoyuan.gylibrary.widget.nim.common.adapter.TAdapterDelegate;

import java.util.List;
import java.util.Map;

/**
 * 音乐欣赏标题排序 Adapter
 */

public class MusicAppreciationTitleSortAdapter extends TAdapter<Map<String, String>> {
    public MusicAppreciationTitleSortAdapter(Context context, List<Map<String, String>> data, TAdapterDelegate delegate) {
        super(context, data, delegate);
    }
}
