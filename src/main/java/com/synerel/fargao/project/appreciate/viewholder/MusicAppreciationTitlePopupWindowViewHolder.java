/*
 * Shows one filter option's name in a popup list. A tap writes that option into one of the shared
 * static request parameters held by MusicAppreciationListFragmentRequestPlate, then posts a
 * MusicAppreciationRequestEvent with the current kind, the name and the key. The static
 * MusicAppreciationTitleTypeRequestPlate.CURRENT_ID must already hold the popup's kind when the
 * tap happens, because that field alone decides which parameter is overwritten.
 */
package com.synerel.fargao.project.appreciate.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.gaoyuan.gylibrary.widget.nim.common.adapter.TViewHolder;
import com.synerel.fargao.project.appreciate.bean.MusicAppreciationTitleType;
import com.synerel.fargao.project.appreciate.event.MusicAppreciationRequestEvent;
import com.synerel.fargao.project.appreciate.request.MusicAppreciationListFragmentRequestPlate;
import com.synerel.fargao.project.appreciate.request.MusicAppreciationTitleTypeRequestPlate;
import com.ixrotra.R;
import com.ixrotra.utils.rx.RxBus;

public class MusicAppreciationTitlePopupWindowViewHolder extends TViewHolder{

    @BindView(R.id.tv_name_music_app_popup)
    TextView mTvNameMusicAppPopup;

    @Override
    protected void inflate() {
        ButterKnife.bind(this,view);

    }

    @Override
    protected void refresh(Object data) {
        final MusicAppreciationTitleType titleType = (MusicAppreciationTitleType) data;
        // A null item returns early, so a reused row keeps its earlier text and listener.
        if(titleType == null) return;
        mTvNameMusicAppPopup.setText(titleType.getName());
        mTvNameMusicAppPopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // CURRENT_ID chooses which shared static filter the tap overwrites: TYPE_ID sets the
                // type id, PERIOD_ID the period id, and anything else the sort key. The type and period
                // filters take getId(), the sort takes getKey().
                if(MusicAppreciationTitleTypeRequestPlate.CURRENT_ID == MusicAppreciationTitleTypeRequestPlate.TYPE_ID){        //设置种类
                    MusicAppreciationListFragmentRequestPlate.TYPE_ID_PARAMS = String.valueOf(titleType.getId());
                }else if(MusicAppreciationTitleTypeRequestPlate.CURRENT_ID == MusicAppreciationTitleTypeRequestPlate.PERIOD_ID){
                    MusicAppreciationListFragmentRequestPlate.PERIOD_ID_PARAMS = String.valueOf(titleType.getId());
                }else {
                    MusicAppreciationListFragmentRequestPlate.SORT_TYPE_PARAMS = titleType.getKey();
                }
                // Posted after the static field has been written, so anything that reads those
                // fields when the event arrives sees the new filter.
                RxBus.getInstance().post(new MusicAppreciationRequestEvent(MusicAppreciationTitleTypeRequestPlate.CURRENT_ID,titleType.getName(),titleType.getKey()));
            }
        });
    }

    @Override
    protected int getResId() {
        return R.layout.viewholder_music_app_title_popup;
    }
}
