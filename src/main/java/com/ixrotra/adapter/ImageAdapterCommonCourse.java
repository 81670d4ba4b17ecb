/*
 * Feeds a Gallery that repeats a fixed image set with no end. getCount reports Integer.MAX_VALUE,
 * and each position maps to a drawable id by position modulo the array length.
 */
package com.ixrotra.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

/**
 * 必考科目的循环画廊：位置无限大，第 position 项显示 imageIds[position % imageIds.length]，
 * 所以画廊从中间某个位置开始时两个方向都能一直滑。
 */
@SuppressWarnings("deprecation")
public class ImageAdapterCommonCourse extends BaseAdapter {
    private Context context;
    private Integer[] imageIds;

    public ImageAdapterCommonCourse(Context context, Integer[] imageIds) {
        this.context = context;
        this.imageIds = imageIds;
    }

    @Override
    public int getCount() {
        // Not the array size: with three images, positions 0, 3 and 6 all show imageIds[0].
        return Integer.MAX_VALUE;
    }

    @Override
    public Object getItem(int position) {
        // imageIds must not be empty, or the modulo divides by zero and throws
        // ArithmeticException.
        return imageIds[position % imageIds.length];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled view only when it is an ImageView.
        ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        imageView.setImageResource(imageIds[position % imageIds.length]);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setAdjustViewBounds(true);
        // Gallery.LayoutParams are used because the parent is a Gallery. The width wraps the
        // scaled image, and the height fills the gallery.
        imageView.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return imageView;
    }
}
