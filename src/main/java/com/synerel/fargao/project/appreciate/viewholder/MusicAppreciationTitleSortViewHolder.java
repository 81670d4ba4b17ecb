/*
 * Shows a sort option that arrives as a map of strings by putting one of its keys into the popup
 * text view.
 */
package com.synerel.fargao.project.appreciate.viewholder;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.gaoyuan.gylibrary.widget.nim.common.adapter.TViewHolder;
import com.ixrotra.R;

import java.util.Map;

public class MusicAppreciationTitleSortViewHolder extends TViewHolder{

    @BindView(R.id.tv_name_music_app_popup)
    TextView mTvNameMusicAppPopup;

    @Override
    protected void inflate() {
        ButterKnife.bind(this,view);

    }

    @Override
    protected void refresh(Object data) {
        Map<String,String> map = (Map<String, String>) data;
        // The text is set once for each key, so the last key in the map's iteration order wins. An
        // empty map leaves the previous text in place.
        for(String key : map.keySet()){
            mTvNameMusicAppPopup.setText(key);
        }

    }

    @Override
    protected int getResId() {
        return R.layout.viewholder_music_app_title_popup;
    }
}
