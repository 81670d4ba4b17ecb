/*
 * Shows one video block of an information article in a player that spans the screen width at a
 * 16:9 height, with 10dp of space above it.
 */
package com.synerel.fargao.project.information.viewholder;

import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.gaoyuan.gylibrary.widget.nim.common.adapter.TViewHolder;
import com.example.gaoyuan.gylibrary.widget.nim.common.util.sys.ScreenUtil;
import com.ixrotra.R;
import com.ixrotra.bean.InformationDetail;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class InformationDetailVideoViewHolder extends TViewHolder {

    @BindView(R.id.video_player)
    JCVideoPlayerStandard videoPlayer;

    @Override
    protected int getResId() {
        return R.layout.video_view_jc_layout;
    }

    @Override
    protected void inflate() {
        ButterKnife.bind(this, view);
    }

    @Override
    protected void refresh(Object item) {
        InformationDetail informationDetail = (InformationDetail) item;
        // The top padding is set again on every refresh, so it keeps the same value when the
        // holder is reused.
        view.setPadding(0, ScreenUtil.dip2px(10), 0, 0);
        // The cast requires the player's parent in the layout to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) videoPlayer.getLayoutParams();
        // Multiplying first: with a 1080px screen, 1080 * 9 / 16 = 607.
        layoutParams.height = ScreenUtil.screenWidth * 9 / 16;
        videoPlayer.setLayoutParams(layoutParams);
        // The content string is used as the video URL; 1 is passed as the second argument and an
        // empty string as the third.
        videoPlayer.setUp(informationDetail.getContent(), 1, "");
    }
}
