/*
 * Feeds a list of Home items to a cover-flow widget through the ICoverFlowAdapter interface.
 * getView() only inflates or reuses the row and stores its Holder as the view tag. getData() later
 * reads that tag to load the item's image with Glide and set the caption, so a view must pass
 * through getView() before getData().
 */
package com.synerel.fargao.project.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.img.coverflow.widget.ICoverFlowAdapter;
import com.synerel.fargao.project.main.home.bean.Home;
import com.ixrotra.R;

import java.util.List;

public class CoverFlowAdapter implements ICoverFlowAdapter {
    //上下文对象
    private Context context;
    private List<Home> mArray;

    public CoverFlowAdapter(Context context, List<Home> array) {
        this.context = context;
        mArray = array;
    }

    @Override
    public int getCount() {
        // A null list reports zero items.
        return mArray == null ? 0 : mArray.size();
    }

    @Override
    public Object getItem(int position) {
        return mArray.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids follow list order, not item identity.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            holder = new Holder();
            convertView = View.inflate(context, R.layout.moudle_item_coverflow, null);
            holder.ivCourse = convertView.findViewById(R.id.iv_course);

            holder.textView = convertView.findViewById(R.id.textView);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // Setting the tag in both branches means getData()'s cast finds a Holder on new and
        // recycled views alike.
        convertView.setTag(holder);
        return convertView;
    }

    @Override
    public void getData(View convertView, int position) {
        Holder holder = (Holder) convertView.getTag();
        Home home = mArray.get(position);

        Glide.with(context)
                .load(home.getImgUrl())
                .into(holder.ivCourse);
        holder.textView.setText("appFeaturesCourseDetail=" + 32);
    }

    /**
     * Caches the two child views so getData() avoids a findViewById lookup on every bind.
     */
    public static class Holder {
        public ImageView ivCourse;
        public TextView textView;
    }

}
