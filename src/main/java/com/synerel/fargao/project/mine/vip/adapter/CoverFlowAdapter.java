/*
 * Supplies ChannelBean items to a cover-flow widget through ICoverFlowAdapter. getView inflates or
 * reuses an item view and tags it with a Holder. getData then reads that tag to load the channel
 * image, so it depends on a view that came from getView.
 */
package com.synerel.fargao.project.mine.vip.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.img.coverflow.widget.ICoverFlowAdapter;
import com.synerel.fargao.project.main.home.util.MyBitmapImageViewTarget;
import com.synerel.fargao.project.mine.vip.bean.ChannelBean;
import com.ixrotra.R;

import java.util.List;

public class CoverFlowAdapter implements ICoverFlowAdapter {
    private Context context;
    private List<ChannelBean> mArray;

    public CoverFlowAdapter(Context context, List<ChannelBean> array) {
        this.context = context;
        this.mArray = array;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return mArray == null ? 0 : mArray.size();
    }

    @Override
    public Object getItem(int position) {
        return mArray.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes when the list changes.
        return position;
    }

    /**
     * Get the view to display
     *
     * @param position the position
     * @param view     reusable view
     * @param parent   parent view group
     * @return return a view
     */
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        Holder h;
        // Only a fresh view gets a new Holder; a reused view's tag must already hold one.
        if (view == null) {
            h = new Holder();
            view = View.inflate(context, R.layout.coverflow_item_view, null);
            h.ivChannelImg = (ImageView) view.findViewById(R.id.iv_channelImg);
        } else {
            h = (Holder) view.getTag();
        }
        view.setTag(h);
        return view;
    }

    @Override
    public void getData(View view, int position) {
        Holder h = (Holder) view.getTag();
        ChannelBean bean = mArray.get(position);
        // The img string is parsed as an integer and passed to Glide as a resource id. A
        // non-numeric value throws NumberFormatException.
        Glide.with(context).load(Integer.valueOf(bean.getImg())).asBitmap().centerCrop().into(new MyBitmapImageViewTarget(h.ivChannelImg));
    }

    public static class Holder {
        public TextView tv;
        ImageView ivChannelImg;
    }
}
