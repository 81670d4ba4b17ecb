/*
 * Connects a list of MusicAppreciationDto to TAdapter for the music appreciation list, passing the
 * context, data and delegate unchanged to the base class and delegate that build each row.
 */
package com.synerel.fargao.project.appreciate.adapter;

import android.content.Context;

import com.example.gaoyuan.gylibrary.widget.nim.common.adapter.TAdapter;
import com.example.gaoyuan.gylibrary.widget.nim.common.adapter.TAdapterDelegate;
import com.synerel.fargao.project.appreciate.bean.MusicAppreciationDto;

import java.util.List;

public class MusicAppreciationListAdapter extends TAdapter<MusicAppreciationDto> {
    public MusicAppreciationListAdapter(Context context, List<MusicAppreciationDto> data, TAdapterDelegate delegate) {
        super(context, data, delegate);
    }
}
