/*
 * Shows one image block of an information article at full screen width, with a height that keeps
 * the picture's proportions. refresh records the item in currentItem and asks GlideUtil for the
 * bitmap. When the bitmap arrives, the callback ignores it if the holder has since been bound to a
 * different item. Otherwise it sets the view height from the bitmap's size and then loads the same
 * URL into the view through loadGif.
 */
package com.synerel.fargao.project.information.viewholder;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.example.gaoyuan.gylibrary.widget.nim.common.adapter.TViewHolder;
import com.example.gaoyuan.gylibrary.widget.nim.common.util.sys.ScreenUtil;
import com.ixrotra.R;
import com.ixrotra.bean.InformationDetail;
import com.ixrotra.utils.GlideUtil;

import pl.droidsonroids.gif.GifImageView;

public class InformationDetailImageViewHolder extends TViewHolder {

    @BindView(R.id.imageview_InformationDetailItem)
    ImageView imageViewInformationDetailItem;
    @BindView(R.id.gif_image)
    GifImageView gifImage;

    /**
     * The item most recently bound. Asynchronous callbacks compare against it, so they do not
     * resize a holder that now shows another item.
     */
    private InformationDetail currentItem;

    @Override
    protected int getResId() {
        return R.layout.informationdetail_imageviewitem;
    }

    @Override
    protected void inflate() {
        ButterKnife.bind(this, view);
    }

    @Override
    protected void refresh(Object item) {
        final InformationDetail informationDetail = (InformationDetail) item;
        currentItem = informationDetail;
        final ImageView finalImageView = imageViewInformationDetailItem;
        GlideUtil.glideGetBitmap(context, informationDetail.getContent(), new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                // Reference comparison: a result for an item this holder no longer shows is
                // dropped.
                if (currentItem != informationDetail) {
                    return;
                }
                /*
                 *   bitmap就是返回来的位图
                 */
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                // Multiplies before dividing to keep precision in integer maths. For example, on a
                // 1080px screen a 800×600 bitmap gives 1080 × 600 / 800 = 810 pixels.
                int newHeight = (ScreenUtil.screenWidth * height) / width;
                ViewGroup.LayoutParams layoutParams = finalImageView.getLayoutParams();
                layoutParams.height = newHeight;
                finalImageView.setLayoutParams(layoutParams);
                // The height is set first, so the image drawn by loadGif fills a view that already
                // has the right proportions.
                GlideUtil.loadGif(context, informationDetail.getContent(), finalImageView);
            }
        });
    }
}
