/*
 * Static shortcuts over Glide's request builder for the app's image cases. They cover plain loads,
 * bitmap-only loads, a position-checked load for recycled list rows, bitmap delivery to a caller's
 * target, source-cached loads and clearing the memory cache. Each call starts from
 * Glide.with(context), so loads follow that context's lifecycle.
 */
package com.ixrotra.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.ixrotra.R;

/**
 * Glide 图片加载
 */
public class GlideUtil {

    /**
     * 加载网络图片到 ImageView
     */
    public static void normLoadImage(Context context, String url, ImageView imageView) {
        // ALL keeps both the downloaded source and the resized result in the disk cache.
        Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
    }

    /**
     * 加载本地图片资源到 ImageView
     */
    public static void normLoadImage(Context context, int resId, ImageView imageView) {
        Glide.with(context).load(resId).into(imageView);
    }

    /**
     * 以 Bitmap 加载到 ImageView, 不做渐变动画(CircleImageView 等只显示 Bitmap 的控件用)
     */
    public static void glide2Bitmap(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).asBitmap().into(imageView);
    }

    /**
     * 列表行用：同上, 但图片到达时 ImageView 的 glide_image_tag_id 标记已不是 position
     * (该行已被复用显示别的项) 就不显示
     */
    public static void glide2Bitmap(Context context, String url, final ImageView imageView, final int position) {
        // The caller must set glide_image_tag_id on the view to the row position before this call;
        // if that tag is missing, no bitmap is shown.
        Glide.with(context).load(url).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                Object tag = imageView.getTag(R.id.glide_image_tag_id);
                // position is boxed to Integer for equals, so the tag must be stored as an
                // Integer; a Long or String tag never matches.
                if (tag != null && tag.equals(position)) {
                    imageView.setImageBitmap(resource);
                }
            }
        });
    }

    /**
     * 加载为 Bitmap, 由 target 接收
     */
    public static void glideGetBitmap(Context context, String url, SimpleTarget<Bitmap> target) {
        Glide.with(context).load(url).asBitmap().into(target);
    }

    /**
     * 加载图片, 动图(GIF)照样会动; 不限于 GIF, 静态图(PNG/JPG)也显示
     */
    public static void loadGif(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageView);
    }

    /**
     * 释放图片内存缓存
     */
    public static void clearMemory(Context context) {
        Glide.get(context).clearMemory();
    }
}
