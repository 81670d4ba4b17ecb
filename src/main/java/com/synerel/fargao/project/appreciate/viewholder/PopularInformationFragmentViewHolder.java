/*
 * Fills one popular news row with its small picture, title and the read, comment and like counts,
 * each shortened to the K form by Calculate. Tapping the row opens InformationDetailActivity with
 * the item's id. ButterKnife.bind in inflate fills the view fields and also wires the row click to
 * onClick.
 */
package com.synerel.fargao.project.appreciate.viewholder;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.gaoyuan.gylibrary.widget.nim.common.adapter.TViewHolder;
import com.synerel.fargao.project.appreciate.bean.InformationDto;
import com.synerel.fargao.project.appreciate.util.Calculate;
import com.ixrotra.R;
import com.ixrotra.activity.InformationDetailActivity;
import com.ixrotra.utils.GlideUtil;

public class PopularInformationFragmentViewHolder extends TViewHolder {

    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_looks)
    TextView tvLooks;
    @BindView(R.id.tv_comments)
    TextView tvComments;
    @BindView(R.id.relative_layout_group)
    RelativeLayout mRelativeLayoutGroup;
    @BindView(R.id.tv_praise)
    TextView tvPraise;

    @Override
    protected void inflate() {
        ButterKnife.bind(this, view);
    }

    @Override
    protected void refresh(Object data) {
        final InformationDto informationDto = (InformationDto) data;
        String smallPicture = informationDto.getSmallPicture();
        // A null picture path is passed to the loader as an empty string.
        GlideUtil.normLoadImage(context, smallPicture != null ? smallPicture : "", ivImage);
        tvTitle.setText(informationDto.getListTitle() != null ? informationDto.getListTitle() : "");
        // The read count shown is the default count plus the real count, with nulls counted as 0.
        // For example, 1200 plus 350 gives 1550, which shows as "1.5K". Integer.parseInt throws if
        // the sum is larger than the int range.
        String defaultReadCount = informationDto.getDefaultReadCount() != null ? informationDto.getDefaultReadCount().toString() : "0";
        String realReadCount = informationDto.getRealReadCount() != null ? informationDto.getRealReadCount().toString() : "0";
        String looks = String.valueOf(Long.parseLong(defaultReadCount) + Long.parseLong(realReadCount));
        tvLooks.setText(Calculate.calculateCountToK(Integer.parseInt(looks)));
        // Null counts show "0". Counts above 99999 show as "99K+".
        tvComments.setText(informationDto.getCommentCount() != null ? Calculate.calculateCountToK(informationDto.getCommentCount()) : "0");
        tvPraise.setText(informationDto.getLikeCount() != null ? Calculate.calculateCountToK(informationDto.getLikeCount()) : "0");
    }

    @Override
    protected int getResId() {
        return R.layout.viewholder_popular_information;
    }

    @OnClick(R.id.relative_layout_group)
    public void onClick(View view) {
        // The item is read from the adapter at the holder's current position.
        InformationDto informationDto = (InformationDto) adapter.getItem(position);
        Intent intent = new Intent(context, InformationDetailActivity.class);
        intent.putExtra("informationId", String.valueOf(informationDto.getId()));
        context.startActivity(intent);
    }
}
