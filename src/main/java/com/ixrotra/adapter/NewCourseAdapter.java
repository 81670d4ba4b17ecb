/*
 * Binds course entries to rows that show a cover image, a bought marker, a level badge and, for
 * courses that are not packages, the name and price. getView inflates a row only when none is
 * recycled and creates a ViewHolder whenever the view's tag lacks one. It then sets the row's
 * views from the entry at that position.
 */
package com.ixrotra.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixrotra.R;
import com.ixrotra.bean.NewCourseCenter;

import java.util.List;

/**
 * 新的课程页面的adapter
 */
public class NewCourseAdapter extends BaseAdapter {

    class ViewHolder {
        ImageView new_course_status, studyIcon, new_study_primary;

        TextView pacName;
        TextView pacPrice;
    }

    private Context context;
    private List<NewCourseCenter> list;

    public NewCourseAdapter(Context context, List<NewCourseCenter> list) {
        super();
        this.context = context;
        this.list = list;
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
        // Ids are not used; every row reports 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The tag is read on every call, and a holder is made whenever it is missing, so a
        // recycled view without a tag still gets one.
        if (convertView == null)
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.fragment_new_course_adapter_item, parent, false);
        ViewHolder holder = (ViewHolder) convertView.getTag();
        if (holder == null) {
            holder = new ViewHolder();
            holder.studyIcon = (ImageView) convertView.findViewById(R.id.studyIcon);
            holder.new_course_status = (ImageView) convertView.findViewById(R.id.new_course_status);
            holder.pacName = (TextView) convertView.findViewById(R.id.pacName);
            holder.new_study_primary = (ImageView) convertView.findViewById(R.id.new_study_primary);
            holder.pacPrice = (TextView) convertView.findViewById(R.id.pacPrice);
            convertView.setTag(holder);
        }

        NewCourseCenter store = list.get(position);
        // 是否购买
        if ("0".equals(store.getBuyStatus()) || store.getBuyStatus() == null) {
            holder.new_course_status.setVisibility(View.GONE);
        } else {
            holder.new_course_status.setVisibility(View.VISIBLE);
        }

        String s = store.getDegreeName();
        // Maps the level name to its badge image. Other names clear the image.
        if ("入门".equals(s)) {
            holder.new_study_primary.setImageResource(R.mipmap.rumen);
        }else if ("初级".equals(s)){
            holder.new_study_primary.setImageResource(R.mipmap.chuji);
        }else if ("中级".equals(s)){
            holder.new_study_primary.setImageResource(R.mipmap.zhongji);
        }else if ("高级".equals(s)){
            holder.new_study_primary.setImageResource(R.mipmap.gaoji);
        }else {
            holder.new_study_primary.setImageDrawable(null);
        }

        // Names containing "套餐" are packages, so name, price and level badge are hidden. This
        // branch sets the badge's visibility for every row; outside packages it is hidden only
        // for "视唱" courses.
        if (store.getName().contains("套餐")) {
            holder.pacName.setVisibility(View.GONE);
            holder.pacPrice.setVisibility(View.GONE);
            holder.new_study_primary.setVisibility(View.GONE);
        } else {
            holder.pacName.setVisibility(View.VISIBLE);
            holder.pacPrice.setVisibility(View.VISIBLE);
            holder.new_study_primary.setVisibility("视唱".equals(store.getClaName()) ? View.GONE : View.VISIBLE);

            holder.pacName.setText(store.getName());
            // The price is prefixed with the yuan sign, and a null price shows as the word null.
            holder.pacPrice.setText("¥" + store.getPrice()+"");
        }

        // The photo is preferred; when it is null or empty, the picture field is loaded instead,
        // with the same placeholder shown while it loads.
        String photo = store.getPhoto();
        String picture = store.getPicture();
        if (photo != null && !photo.equals("")) {
            Glide.with(context).load(photo)
                    .placeholder(R.mipmap.stanceimg)
                    .into(holder.studyIcon);
        } else {
            Glide.with(context).load(picture)
                    .placeholder(R.mipmap.stanceimg)
                    .into(holder.studyIcon);
        }
        return convertView;
    }
}
