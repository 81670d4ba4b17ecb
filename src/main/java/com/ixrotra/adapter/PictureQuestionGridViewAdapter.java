/*
 * Fills a grid with square thumbnails, one cell per picture URL in the array, each loaded with
 * Glide behind a placeholder image. An empty array gives an empty grid.
 */
package com.ixrotra.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ixrotra.R;

/**
 * 问答里的图片提问：每格一张网络图片的缩略图（点击由宿主列表处理，打开大图页）。
 */
public class PictureQuestionGridViewAdapter extends BaseAdapter {
    private Context context;
    private String[] picUrls;

    public PictureQuestionGridViewAdapter(Context context, String[] picUrls) {
        this.context = context;
        this.picUrls = picUrls;
    }

    @Override
    public int getCount() {
        return picUrls.length;
    }

    @Override
    public Object getItem(int position) {
        return picUrls[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The recycled cell is reused only when it is already an ImageView; otherwise a new one is
        // created.
        ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        // 80 dp converted to pixels, and the cast truncates. A density of 3.0 gives 240 px, 1.5
        // gives 120 px, and 2.625 gives 210 px.
        int size = (int) (80 * context.getResources().getDisplayMetrics().density);
        imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
        // CENTER_CROP fills the square and trims whichever side of the picture overflows.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(context).load(picUrls[position]).placeholder(R.mipmap.stanceimg).into(imageView);
        return imageView;
    }
}
