/*
 * Shows each Bitmap in the list as a square, center-cropped 80dp ImageView in list order; setData
 * swaps the whole list and redraws the grid.
 */
package com.ixrotra.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.List;

/**
 * 提问页已选图片的九宫格：每格一张缩略图，按选入的顺序。
 */
public class GridViewAdapterEditQuestionActivity extends BaseAdapter {
    private Context context;
    /**
     * Must not be null, since getCount calls size on it directly.
     */
    private List<Bitmap> list;

    public GridViewAdapterEditQuestionActivity(Context context, List<Bitmap> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Keeps the caller's list reference rather than a copy, then asks the grid to redraw.
     */
    public void setData(List<Bitmap> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only if it is already an ImageView; otherwise a new one is
        // made.
        ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        // Converts 80dp to pixels; at density 2.0 that is 160 px a side. It is recomputed on every
        // bind.
        int size = (int) (80 * context.getResources().getDisplayMetrics().density);
        imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageBitmap(list.get(position));
        return imageView;
    }
}
