/*
 * Row view that shows one fixed notice image. refresh ignores its item and has Picasso load the
 * imageUrl field into the bound ImageView each time the row is refreshed.
 */
package com.synerel.fargao.project.mine.user.userinfo.viewholder;

import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.gaoyuan.gylibrary.widget.nim.common.adapter.TViewHolder;
import com.squareup.picasso.Picasso;
import com.ixrotra.R;

public class StudyCommunicationNoticeImageViewHolder extends TViewHolder {

    private String imageUrl = "http://media.example/images%2Fother%2FlearningExchange.jpg";

    @BindView(R.id.image_study_communication_notice)
    ImageView imageStudyCommunicationNotice;

    @Override
    protected void inflate() {
        ButterKnife.bind(this, view);
    }

    @Override
    protected void refresh(Object item) {
        // Uses the inherited context; because the item is unused, every row of this type shows the
        // same picture.
        Picasso.with(context).load(imageUrl).into(imageStudyCommunicationNotice);
    }

    @Override
    protected int getResId() {
        return R.layout.viewholder_study_communication_notice_image_layout;
    }
}
