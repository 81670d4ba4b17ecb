/*
 * Pages through a fixed list of ImageViews one to one. Each position adds its own view and removes
 * it again when the pager drops the page, so the page count equals the list size.
 */
package com.ixrotra.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * @see 图片viewpage的适配器
 */
public class BannerAdapter extends PagerAdapter {

    private List<ImageView> mListViews;

    public BannerAdapter(List<ImageView> mListViews){
        this.mListViews = mListViews;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(mListViews.get(position));

    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Index 0 puts the view first among the container's children.
        container.addView(mListViews.get(position), 0);

        return mListViews.get(position);
    }

    @Override
    public int getCount()
    {
        return mListViews.size();
    };

    @Override
    public boolean isViewFromObject(View arg0, Object arg1)
    {
        return arg0 == arg1;
    };
}
