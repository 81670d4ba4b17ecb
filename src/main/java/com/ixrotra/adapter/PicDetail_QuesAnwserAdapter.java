/*
 * Pages through a list of image URLs, one full-screen ImageView per page in list order. Each image
 * is loaded with Glide and shows a placeholder until it arrives. instantiateItem builds the view,
 * adds it to the container and returns the view itself as the page key; destroyItem removes that
 * same view.
 */
package com.ixrotra.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ixrotra.R;

import java.util.ArrayList;

/**
 * 问答大图页：一张网络图片一页，按列表顺序。
 */
public class PicDetail_QuesAnwserAdapter extends PagerAdapter {
    private ArrayList<String> list;
    private Context context;

    public PicDetail_QuesAnwserAdapter(ArrayList<String> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key returned by instantiateItem is the ImageView itself, so identity comparison is
        // enough to match a view to its page.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        // FIT_CENTER scales the whole picture to fit the page without cropping.
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Glide.with(context).load(list.get(position)).placeholder(R.mipmap.stanceimg).into(imageView);
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Pairs with addView in instantiateItem. Without it, pages the pager drops would stay
        // attached to the container.
        container.removeView((View) object);
    }
}
