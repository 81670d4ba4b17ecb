/*
 * Lets PianoAccMusicAdapter build and fill each row, then replaces the row's click listener. The
 * new listener passes the PianoAccMusicListBean itself to MusicPlayerActivity.start with mode
 * "normal" instead of passing an id.
 */
package com.ixrotra.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.synerel.fargao.project.accompaniment.activity.MusicPlayerActivity;
import com.ixrotra.bean.PianoAccMusicListBean;

import java.util.List;

/**
 * 已点歌曲列表（本地数据库里点过的伴奏）。点一首直接回到播放页，不再联网取曲目。
 */
public class PianoAccListDownloadAdapter extends PianoAccMusicAdapter {

    public PianoAccListDownloadAdapter(Context context, List<PianoAccMusicListBean> list) {
        super(context, list);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The superclass builds or recycles the row first; setting the listener afterwards
        // overrides any listener the superclass put on the row view.
        convertView = super.getView(position, convertView, parent);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getItem is read when the row is tapped, so the item passed is whatever the list
                // holds at that position then.
                MusicPlayerActivity.start(context, (PianoAccMusicListBean) getItem(position), "normal");
            }
        });
        return convertView;
    }
}
