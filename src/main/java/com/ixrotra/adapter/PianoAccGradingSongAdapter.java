/*
 * Shows grading album tracks through the accompaniment list adapter, adding no behaviour of its
 * own.
 */
package com.ixrotra.adapter;

import android.content.Context;

import com.ixrotra.bean.PianoAccGradingSongBean;

import java.util.List;

/**
 * 考级专辑里的曲目。点一首按 id 打开播放页（播放页再取曲目详情）。
 */
public class PianoAccGradingSongAdapter extends PianoAccListAdapter {

    public PianoAccGradingSongAdapter(Context context, List<PianoAccGradingSongBean> list) {
        super(context, list);
    }
}
