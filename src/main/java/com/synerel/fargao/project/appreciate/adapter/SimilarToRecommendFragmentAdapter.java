/*
 * Connects a list of MusicAppreciation items to TAdapter for the similar recommendations on the
 * detail page, passing the context, data and delegate unchanged to the base class and delegate.
 */
package com.synerel.fargao.project.appreciate.adapter;

import android.content.Context;

import com.example.gaoyuan.gylibrary.widget.nim.common.adapter.TAdapter;
import com.example.gaoyuan.gylibrary.widget.nim.common.adapter.TAdapterDelegate;
import com.synerel.fargao.project.appreciate.bean.MusicAppreciation;

import java.util.List;

/**
 * 音乐欣赏详情页 - 相似推荐 - Adapter
 */
public class SimilarToRecommendFragmentAdapter extends TAdapter<MusicAppreciation> {

    public SimilarToRecommendFragmentAdapter(Context context, List<MusicAppreciation> data, TAdapterDelegate delegate) {
        super(context, data, delegate);
    }
}
