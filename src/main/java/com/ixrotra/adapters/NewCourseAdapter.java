/*
 * Binds course entries to rows that show a cover image, a purchased marker, a level badge, the
 * name and the price. getView reuses rows through a ViewHolder kept in the view's tag. It then
 * sets each view from the entry, because recycled rows keep the previous entry's state. Package
 * entries drop the name, price and badge.
 */
package com.ixrotra.adapters;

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

public class NewCourseAdapter extends BaseAdapter {

    private Context context;
    private List<NewCourseCenter> list;
    public NewCourseAdapter(Context context,List<NewCourseCenter> list) {
        this.context=context;
        this.list=list;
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
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {

            convertView = LayoutInflater.from(context).inflate(R.layout.fragment_new_course_adapter_item, parent, false);
        }
        // Reads the holder from the tag for any view, so a supplied view without a holder still
        // gets one built and attached.
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        if (viewHolder == null) {
            viewHolder = new ViewHolder();
            viewHolder.studyIcon = (ImageView) convertView.findViewById(R.id.studyIcon);
            viewHolder.new_course_status = (ImageView) convertView.findViewById(R.id.new_course_status);
            viewHolder.pacName = (TextView) convertView.findViewById(R.id.pacName);
            viewHolder.new_study_primary = (ImageView) convertView.findViewById(R.id.new_study_primary);
            viewHolder.pacPrice = (TextView) convertView.findViewById(R.id.pacPrice);
            convertView.setTag(viewHolder);
        }


        NewCourseCenter bean = list.get(position);
        // Any non-null buy status other than "0" shows the purchased marker; null or "0" hides it.
        if (!"0".equals(bean.getBuyStatus()) && bean.getBuyStatus() != null) {
            viewHolder.new_course_status.setVisibility(View.VISIBLE);//课程是否已经购买
        }else{
            viewHolder.new_course_status.setVisibility(View.GONE);
        }
        // Level names not listed here clear the badge image.
        String degreeName = bean.getDegreeName();
        if ("入门".equals(degreeName)) {
            viewHolder.new_study_primary.setImageResource(R.mipmap.rumen);
        } else if ("初级".equals(degreeName)) {
            viewHolder.new_study_primary.setImageResource(R.mipmap.chuji);
        } else if ("中级".equals(degreeName)) {
            viewHolder.new_study_primary.setImageResource(R.mipmap.zhongji);
        } else if ("高级".equals(degreeName)) {
            viewHolder.new_study_primary.setImageResource(R.mipmap.gaoji);
        } else {
            viewHolder.new_study_primary.setImageDrawable(null);
        }

        // Package entries, whose name contains 套餐, hide name, price and badge; other entries hide
        // only the badge, and only for 视唱 courses. getName must not be null.
        if (bean.getName().contains("套餐")){
            viewHolder.pacName.setVisibility(View.GONE);
            viewHolder.pacPrice.setVisibility(View.GONE);
            viewHolder.new_study_primary.setVisibility(View.GONE);
        }else{
            viewHolder.pacName.setVisibility(View.VISIBLE);
            viewHolder.pacPrice.setVisibility(View.VISIBLE);
            viewHolder.new_study_primary.setVisibility("视唱".equals(bean.getClaName()) ? View.GONE : View.VISIBLE);
            viewHolder.pacName.setText(bean.getName());
            // The price shows as ¥ followed by getPrice's string form, for example 99 becomes ¥99.
            viewHolder.pacPrice.setText("¥"+bean.getPrice());
        }
        // Photo is preferred; a null or empty photo falls back to picture, and the placeholder
        // shows while either loads.
        String string = bean.getPhoto();
        String picture = bean.getPicture();
        if (string != null && !string.equals("")) {
            Glide.with(context).load(string).placeholder(R.mipmap.stanceimg).into(viewHolder.studyIcon);
        } else {
            Glide.with(context).load(picture).placeholder(R.mipmap.stanceimg).into(viewHolder.studyIcon);
        }

        return convertView;
    }

    /**
     * Keeps the row's child views in the convertView tag so recycled rows skip findViewById.
     */
    class ViewHolder {
        ImageView studyIcon;
        ImageView new_course_status;
        TextView pacName;
        ImageView new_study_primary;
        TextView pacPrice;
    }
}
