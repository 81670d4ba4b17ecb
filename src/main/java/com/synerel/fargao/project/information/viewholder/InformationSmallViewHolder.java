/*
 * Renders one news item in a compact row: title text, the first picture as a thumbnail over a grey
 * placeholder, a shortened comment count and a category label. An adapter tag of "hide" disables
 * the category label and greys it out. The item's style decides video or article behaviour: for
 * SMALL_VIDEO a play icon is shown and tapping the image plays the video full screen, otherwise
 * the image opens the details screen. Tapping the category label opens the list for that
 * information type.
 */
package com.synerel.fargao.project.information.viewholder;

import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.gaoyuan.gylibrary.widget.nim.common.adapter.TViewHolder;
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

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class InformationSmallViewHolder extends TViewHolder {

    @BindView(R.id.frame_image_group)
    FrameLayout frameImageGroup;
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.ll_content_right)
    RelativeLayout llContentRight;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.tv_right_btn)
    TextView tvRightBtn;
    @BindView(R.id.iv_play_btn)
    ImageView ivPlayBtn;

    @Override
    protected int getResId() {
        return R.layout.fragment_information_new_small_layout;
    }

    @Override
    protected void inflate() {
        ButterKnife.bind(this, view);
    }

    @Override
    protected void refresh(Object o) {
        Information item = (Information) o;

        // Objects.equal handles a null tag, but the cast still throws if the tag is not a String.
        if (Objects.equal((String) adapter.getTag(), "hide")) {
            tvRightBtn.setEnabled(false);
            tvRightBtn.setTextColor(Color.parseColor("#9a9a9a"));
        }
        tvContent.setText(item.getDetailTitle());
        // An empty value means "no picture": loading is skipped and the grey placeholder stays.
        String image_res = "";
        if (item.getPicture() != null && !item.getPicture().isEmpty()) {
            image_res = item.getPicture().get(0);
        }

        // The placeholder is set on every refresh, so a row with no picture shows grey instead of
        // whatever the view showed before.
        ivImage.setImageResource(R.color.gray4);
        if (!Strings.isNullOrEmpty(image_res)) {
            // The position is stored on the view under glide_image_tag_id and the same position is
            // handed to GlideUtil.
            ivImage.setTag(R.id.glide_image_tag_id, position);
            GlideUtil.glide2Bitmap(context, image_res, ivImage, position);
        }

        tvComment.setText(Calculate.calculateCountToK(item.getCommentCount()));

        String tag_name = "";
        // The label is filled only when both type and type name are present; otherwise it is
        // blank.
        if (item.getInformationType() != null && item.getInformationTypeName() != null) {
            tag_name = item.getInformationTypeName();
        }
        tvRightBtn.setText(tag_name);

        if (item.getStyle() == InformationListEnum.SMALL_VIDEO.getType()) {
            ivPlayBtn.setVisibility(View.VISIBLE);
        } else {
            ivPlayBtn.setVisibility(View.GONE);
        }

        // 等比例显示
        ViewUtil.screenAdaptation(ivImage, 112.0F, 64.0F);
    }

    @OnClick({R.id.ll_content_right, R.id.tv_right_btn, R.id.iv_image})
    public void onClick(View view) {
        // The item is looked up by position when tapped, not kept from refresh.
        Information item = (Information) getAdapter().getItem(position);
        switch (view.getId()) {
            case R.id.iv_image:
                if (item.getStyle() == InformationListEnum.SMALL_VIDEO.getType()) {
                    JCVideoPlayerStandard.startFullscreen(context, JCVideoPlayerStandard.class, item.getVideoUrl(), "");
                } else {
                    InformationDetailsActivity.start(context, String.valueOf(item.getId()));
                }
                break;
            case R.id.ll_content_right:
                // Unlike the image tap, this path skips navigation when the id is null.
                if (item.getId() != null) {
                    InformationDetailsActivity.start(context, String.valueOf(item.getId()));
                }
                break;
            case R.id.tv_right_btn:
                // The type is passed as a string, so a null type arrives as "null".
                InformationListActivity.start(context, String.valueOf(item.getInformationType()));
                break;
        }
    }
}
