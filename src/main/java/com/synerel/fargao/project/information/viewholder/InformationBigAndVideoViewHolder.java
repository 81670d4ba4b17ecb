/*
 * Fills one row of an information list according to the item's style: text only, one wide cover
 * image, a video cover with a play button, or a strip of small images. The first picture URL
 * serves as the cover for the big and video styles. The multi-image style builds one ImageView per
 * URL inside llMoreImageView. A "hide" tag on the adapter disables the category button. A tap on
 * the content area opens the detail screen for the item's id, and a tap on the category button
 * opens the list for its informationType.
 */
package com.synerel.fargao.project.information.viewholder;

import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.gaoyuan.gylibrary.widget.nim.common.adapter.TViewHolder;
import com.example.gaoyuan.gylibrary.widget.nim.common.util.sys.ScreenUtil;
import com.google.common.base.Objects;
import com.google.common.base.Strings;
import com.synerel.fargao.project.appreciate.util.Calculate;
import com.synerel.fargao.project.information.activity.InformationDetailsActivity;
import com.synerel.fargao.project.information.activity.InformationListActivity;
import com.synerel.fargao.project.information.bean.Information;
import com.synerel.fargao.project.information.enums.InformationListEnum;
import com.synerel.fargao.project.wegit.util.ViewUtil;
import com.ixrotra.R;
import com.ixrotra.utils.GlideUtil;

import java.util.List;

/**
 * function:大图和视频 viewholder
 */


public class InformationBigAndVideoViewHolder extends TViewHolder {

    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.iv_big_image)
    ImageView ivBigImage;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.iv_recommended)
    ImageView ivRecommended;
    @BindView(R.id.ll_content_right)
    LinearLayout llContentRight;
    @BindView(R.id.ll_more_image_view)
    LinearLayout llMoreImageView;
    @BindView(R.id.tv_right_btn)
    TextView tvRightBtn;
    @BindView(R.id.frame_image_group)
    FrameLayout frameImageGroup;
    @BindView(R.id.iv_play_btn)
    ImageView ivPlayBtn;

    @Override
    protected int getResId() {
        return R.layout.fragment_information_new;
    }

    @Override
    protected void inflate() {
        ButterKnife.bind(this, view);
    }

    @Override
    protected void refresh(Object item) {
        Information information = (Information) item;
        // Stays null when the picture list is missing or empty, so the cover branches below skip
        // loading and leave only the grey placeholder.
        String imageUrl = null;
        if (information.getPicture() != null && !information.getPicture().isEmpty()) {
            imageUrl = information.getPicture().get(0);
        }
        // Objects.equal accepts a null tag. Only the literal "hide" greys out and disables the
        // category button.
        if (Objects.equal((String) adapter.getTag(), "hide")) {
            tvRightBtn.setEnabled(false);
            tvRightBtn.setTextColor(Color.parseColor("#9a9a9a"));
        }
        // An unrecognised style falls through to the last branch, which hides all three image
        // areas and shows only text.
        if (information.getStyle() == InformationListEnum.TEXT.getType()) {
            ivBigImage.setVisibility(View.GONE);
            ivPlayBtn.setVisibility(View.GONE);
            llMoreImageView.setVisibility(View.GONE);
        } else if (information.getStyle() == InformationListEnum.BIG.getType()) {
            ivBigImage.setVisibility(View.VISIBLE);
            ivPlayBtn.setVisibility(View.GONE);
            llMoreImageView.setVisibility(View.GONE);
            // The width passed in is the screen width less 20dp. For example, on a 1080px screen
            // at density 3 that is 1080 − 60 = 1020 pixels.
            ViewUtil.setViewParams16b9(ivBigImage, (ScreenUtil.screenWidth - ScreenUtil.dip2px(20)));
            // Sets a grey placeholder first, so a reused row does not keep showing the previous
            // item's image while the new one loads.
            ivBigImage.setImageResource(R.color.gray4);
            if (!Strings.isNullOrEmpty(imageUrl)) {
                // Stores the row position on the view under glide_image_tag_id; the same position
                // is also passed to the loader.
                ivBigImage.setTag(R.id.glide_image_tag_id, position);
                GlideUtil.glide2Bitmap(context, imageUrl, ivBigImage, position);
            }
        } else if (information.getStyle() == InformationListEnum.VIDEO.getType()) {
            // Same as the big-image branch except that the play button is shown over the cover.
            ivBigImage.setVisibility(View.VISIBLE);
            ivPlayBtn.setVisibility(View.VISIBLE);
            llMoreImageView.setVisibility(View.GONE);
            ViewUtil.setViewParams16b9(ivBigImage, (ScreenUtil.screenWidth - ScreenUtil.dip2px(20)));
            ivBigImage.setImageResource(R.color.gray4);
            if (!Strings.isNullOrEmpty(imageUrl)) {
                ivBigImage.setTag(R.id.glide_image_tag_id, position);
                GlideUtil.glide2Bitmap(context, imageUrl, ivBigImage, position);
            }
        } else if (information.getStyle() == InformationListEnum.MORE_IMAGE.getType()) {
            ivBigImage.setVisibility(View.GONE);
            ivPlayBtn.setVisibility(View.GONE);
            llMoreImageView.setVisibility(View.VISIBLE);
            initMoreImage(information);
        } else {
            ivBigImage.setVisibility(View.GONE);
            ivPlayBtn.setVisibility(View.GONE);
            llMoreImageView.setVisibility(View.GONE);
        }
        tvContent.setText(information.getListTitle());
        // The comment count is formatted by Calculate.calculateCountToK before it is displayed.
        tvComment.setText(Calculate.calculateCountToK(information.getCommentCount()));
        String rightBtnText = "";
        // The label is set only when both the type and its name exist. Otherwise the empty string
        // clears text left over from a reused row.
        if (information.getInformationType() != null && information.getInformationTypeName() != null) {
            rightBtnText = information.getInformationTypeName();
        }

        tvRightBtn.setText(rightBtnText);
    }

    private void initMoreImage(Information information) {
        // Old thumbnails are removed first because the holder is reused across items; without
        // this, images from earlier rows would pile up.
        llMoreImageView.removeAllViews();
        llMoreImageView.setVisibility(View.VISIBLE);
        List<String> imageList = information.getPicture();
        if (imageList != null && !imageList.isEmpty()) {
            // One view is built per URL, with no upper limit, all added to the same horizontal
            // container.
            for (int i = 0; i < imageList.size(); i++) {
                ImageView imageView = createImageView();
                imageView.setTag(R.id.glide_image_tag_id, position);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                GlideUtil.glide2Bitmap(context, imageList.get(i), imageView, position);
            }
        }
    }

    private ImageView createImageView() {
        ImageView imageView = new ImageView(context);
        // The view is added before its layout params are read. getLayoutParams returns null until
        // a parent assigns params, and LinearLayout assigns LinearLayout.LayoutParams, which makes
        // the cast below valid.
        llMoreImageView.addView(imageView);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        params.rightMargin = (int) (1f * ViewUtil.getDeviceRealPixel());
        imageView.setLayoutParams(params);
        // Sizes each thumbnail with screenAdaptation, passing the values 120 and 64.
        ViewUtil.screenAdaptation(imageView, 120f, 64f);
        return imageView;
    }

    @OnClick({R.id.ll_content_right, R.id.tv_right_btn})
    public void onClick(View view) {
        // Reads the item from the adapter at the current position instead of keeping a reference
        // from refresh, so the click always matches the row's present data.
        Information information = (Information) adapter.getItem(position);
        switch (view.getId()) {
            case R.id.ll_content_right:
                if (information.getId() != null) {
                    InformationDetailsActivity.start(context, String.valueOf(information.getId()));
                }
                break;
            case R.id.tv_right_btn:
                // String.valueOf turns a null informationType into the text "null" before it is
                // passed to the list screen.
                InformationListActivity.start(context, String.valueOf(information.getInformationType()));
                break;
        }
    }
}
