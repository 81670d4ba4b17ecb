/*
 * Fills a grid with HomeItem images, each loaded from its URL by Glide; tapping an image opens its
 * Android link.
 */
package com.ixrotra.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.synerel.fargao.project.main.IntentAllActivityHelper;
import com.ixrotra.R;
import com.ixrotra.bean.HomeItem;

import java.util.List;

public class HomeItemModule2GridViewAdapter extends BaseAdapter {
    private List<HomeItem> homeItemList;
    private Context mContext;

    public HomeItemModule2GridViewAdapter(Context mContext, List<HomeItem> homeItemList) {
        this.mContext = mContext;
        this.homeItemList = homeItemList;
    }

    @Override
    public int getCount() {
        // A null or empty list gives zero cells, so getView and getItem are not asked for any row.
        return (homeItemList==null||homeItemList.isEmpty()) ? 0 : homeItemList.size();
    }

    @Override
    public Object getItem(int position) {
        return homeItemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getView(position,convertView,parent,true);
    }

    public View getView(int position, View convertView, ViewGroup parent, boolean fillIn) {
        // Inflates a new cell on every call with no parent, ignoring convertView.
        convertView = LayoutInflater.from(mContext).inflate(R.layout.item_gridview_main_home_modele2, null);
        ImageView imageView= (ImageView) convertView.findViewById(R.id.iv_main_home_modele2);
        final HomeItem homeItem= (HomeItem) getItem(position);
        // Shows the stanceimg placeholder until the image at getImgUrl() loads, then cross-fades
        // it in.
        Glide.with(mContext)
                .load(homeItem.getImgUrl())
                .placeholder(R.mipmap.stanceimg)
                .crossFade()
                .into(imageView);
        setOnClick(imageView, homeItem);
        return convertView;
    }

    /**
     * Attaches a click listener that passes the context and the item's Android link to
     * IntentAllActivityHelper.androidLink. homeItem is final so the listener can capture it.
     */
    private void setOnClick(ImageView iv, final HomeItem homeItem) {
         iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentAllActivityHelper.androidLink(mContext,homeItem.getAndroidLink());
            }
        });
    }
}
