/*
 * Binds one grid cell to a MusicAppreciation item: refresh sizes the cover from the screen width,
 * loads its picture and shows its title, and a tap on the cell posts the item's id on RxBus as a
 * MusicAppreciationDetailFragmentEvent. The views are bound by ButterKnife in inflate against the
 * layout from getResId, so the fields must be set there before refresh or onClick touch them.
 */
package com.synerel.fargao.project.appreciate.viewholder;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.gaoyuan.gylibrary.widget.nim.common.adapter.TViewHolder;
import com.synerel.fargao.project.appreciate.bean.MusicAppreciation;
import com.synerel.fargao.project.appreciate.event.MusicAppreciationDetailFragmentEvent;
import com.ixrotra.R;
import com.ixrotra.utils.GlideUtil;
import com.ixrotra.utils.rx.RxBus;

public class SimilarToRecommendFragmentGridViewHolder extends TViewHolder {
    @BindView(R.id.iv_recommend_subject_img)
    ImageView ivRecommendSubjectImg;
    @BindView(R.id.tv_recommend_subject_title)
    TextView tvRecommendSubjectTitle;
    @BindView(R.id.relative_layout_group)
    RelativeLayout mRelativeLayoutGroup;


    @Override
    protected void inflate() {
        ButterKnife.bind(this, view);
    }

    @Override
    protected int getResId() {
        return R.layout.item_gridview_recommend_subject;
    }

    @Override
    protected void refresh(Object item) {
        // The cast throws ClassCastException if the adapter hands over anything other than a
        // MusicAppreciation.
        MusicAppreciation musicAppreciation = (MusicAppreciation) item;
        setItemParams(ivRecommendSubjectImg);
        // The row position is stored on the image view under glide_image_tag_id, and the same
        // position is passed to the load call below.
        ivRecommendSubjectImg.setTag(R.id.glide_image_tag_id, position);
        GlideUtil.glide2Bitmap(context, musicAppreciation.getPicPath(), ivRecommendSubjectImg, position);
        // A null title is shown as empty text.
        tvRecommendSubjectTitle.setText(musicAppreciation.getListTitle() != null ? musicAppreciation.getListTitle() : "");
    }

    /**
     * 按屏幕宽度设置封面图的宽高
     *
     * @param mCoverImg 封面图
     */
    private void setItemParams(ImageView mCoverImg) {
        // context must be an Activity here, otherwise this cast throws ClassCastException.
        int mWindowWidth = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
        // Two columns share the width after 17 pixels are taken off; for a 1080-pixel screen,
        // (1080 - 17) / 2 = 1063 / 2 = 531 by integer division.
        int mRelativeLayoutWidth = (mWindowWidth - 17) / 2;
        ViewGroup.LayoutParams layoutParams = mCoverImg.getLayoutParams();
        layoutParams.width = mRelativeLayoutWidth;
        // Width and height both use the pixel value, so 531 / 1.72 = 308.7 truncates to 308.
        layoutParams.height = (int) (mRelativeLayoutWidth / 1.72);
        mCoverImg.setLayoutParams(layoutParams);
    }


    @OnClick(R.id.relative_layout_group)
    public void onClick() {
        // The item is fetched again from the adapter by position at click time rather than kept
        // from refresh, so the click uses whatever item sits at that position now.
        MusicAppreciation musicAppreciation = (MusicAppreciation) adapter.getItem(position);
        RxBus.getInstance().post(new MusicAppreciationDetailFragmentEvent(musicAppreciation.getId()));
    }


}
