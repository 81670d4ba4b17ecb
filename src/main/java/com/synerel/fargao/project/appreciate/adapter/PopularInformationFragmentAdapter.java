/*
 * Connects a list of InformationDto to TAdapter for the popular information list, handing the
 * context, data and delegate unchanged to the base class and delegate that build the rows.
 */
package com.synerel.fargao.project.appreciate.adapter;

import android.content.Context;

import com.example.gaoyuan.gylibrary.widget.nim.common.adapter.TAdapter;
import com.example.gaoyuan.gylibrary.widget.nim.common.adapter.TAdapterDelegate;
import com.synerel.fargao.project.appreciate.bean.InformationDto;

import java.util.List;

/**
 * 热门资讯 - Adapter
 */
public class PopularInformationFragmentAdapter extends TAdapter<InformationDto> {

    public PopularInformationFragmentAdapter(Context context, List<InformationDto> data, TAdapterDelegate delegate) {
        super(context, data, delegate);
    }
}
