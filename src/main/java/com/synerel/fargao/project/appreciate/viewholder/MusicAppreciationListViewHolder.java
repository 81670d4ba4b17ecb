/*
 * Fills one music appreciation row with its cover image, release time and the read, like and
 * comment counts, each shortened to the 万 form by Calculate. Tapping the row raises the read count
 * in the item and on screen, then opens the detail screen for that item's id. ButterKnife.bind in
 * inflate fills the view fields that refresh uses.
 */
package com.synerel.fargao.project.appreciate.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.gaoyuan.gylibrary.widget.nim.common.adapter.TViewHolder;
import com.synerel.fargao.project.appreciate.activity.MusicAppreciationDetailActivity;
import com.synerel.fargao.project.appreciate.bean.MusicAppreciationDto;
import com.synerel.fargao.project.appreciate.util.Calculate;
import com.ixrotra.R;
import com.ixrotra.utils.GlideUtil;

public class MusicAppreciationListViewHolder extends TViewHolder {

    @BindView(R.id.iv_music_appreciation)
    ImageView mIvMusicAppreciation;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_looks)
    TextView mTvLooks;
    @BindView(R.id.tv_praise)
    TextView mTvPraise;
    @BindView(R.id.tv_comments)
    TextView mTvComments;

    @Override
    protected void inflate() {
        ButterKnife.bind(this, view);

    }


    @Override
    protected int getResId() {
        return R.layout.item_music_appreciation_list_layout;
    }

    @Override
    protected void refresh(Object data) {
        final MusicAppreciationDto musicAppreciationDto = (MusicAppreciationDto) data;
        String picPath = musicAppreciationDto.getPicPath();
        // picPath is passed to the loader as it is, with no null check.
        GlideUtil.normLoadImage(context, picPath, mIvMusicAppreciation);
        String releaseTime = musicAppreciationDto.getReleaseTime();
        mTvTime.setText(releaseTime);
        Integer readCount = musicAppreciationDto.getReadCount();
        // Null counts show "0". Otherwise 13872 shows as "1.3万" and 9999 stays "9999".
        mTvLooks.setText(readCount != null ? Calculate.calculateCountToW(readCount) : "0");
        Integer likeCount = musicAppreciationDto.getLikeCount();
        mTvPraise.setText(likeCount != null ? Calculate.calculateCountToW(likeCount) : "0");
        Integer commentCount = musicAppreciationDto.getCommentCount();
        mTvComments.setText(commentCount != null ? Calculate.calculateCountToW(commentCount) : "0");

        // The listener reads the item from the adapter at the current position rather than using
        // the object captured by refresh.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MusicAppreciationDto musicAppreciationDto = (MusicAppreciationDto) (getAdapter()).getItem(position);
                // A null read count is treated as 0, as in refresh.
                // The count is raised locally before the detail screen opens.
                Integer currentReadCount = musicAppreciationDto.getReadCount();
                musicAppreciationDto.setReadCount((currentReadCount != null ? currentReadCount : 0) + 1);
                // 9999 becomes 10000 and shows "1万". The change lives in the item, so later
                // refreshes of this row keep the raised count.
                mTvLooks.setText(String.valueOf(Calculate.calculateCountToW(musicAppreciationDto.getReadCount())));
                MusicAppreciationDetailActivity.start(context, String.valueOf(musicAppreciationDto.getId()));
            }
        });
    }


}
