/*
 * Lists University class names, each with a marker icon. The type given to the constructor picks
 * the row layout, "1" for the headline layout and anything else for the art exam layout. It also
 * picks the icon used when getIssetZhao is not "1". setData swaps in a new list and calls
 * notifyDataSetChanged, so getCount and getView read the new list on the next refresh.
 */
package com.ixrotra.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrotra.R;
import com.ixrotra.bean.University;

import java.util.List;

public class UniversityAdapterUniversityThrough extends BaseAdapter {

    private String type;
    private Context context;
    private List<University> universityList;

    public UniversityAdapterUniversityThrough(Context context, List<University> universityList, String type) {
        this.context = context;
        this.universityList = universityList;
        this.type = type;
    }

    @Override
    public int getCount() {
        return universityList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the University at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The type is fixed for the adapter's life, so recycled views always have the layout
        // matching it; both layouts must contain university_textview and imageView_zhao.
        if (convertView == null) {
            if ("1".equals(type)) {
                convertView = LayoutInflater.from(context).inflate(R.layout.universityitem_headline, null);
            } else {
                convertView = LayoutInflater.from(context).inflate(R.layout.universityitem_artexamclass, null);
            }
        }
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        if (viewHolder == null) {
            viewHolder = new ViewHolder();
            //标题显示
            viewHolder.university_textview = (TextView) convertView.findViewById(R.id.university_textview);
            //找板标记
            viewHolder.imageView_zhao = (ImageView) convertView.findViewById(R.id.imageView_zhao);
            convertView.setTag(viewHolder);
        }
        if (universityList.size() > 0) {
            viewHolder.university_textview.setText(universityList.get(position).getClassName());
            //根据类型和判断
            if ("1".equals(type)) {
                // getIssetZhao "1" gives artexamazhao for either type. Any other value, null
                // included because "1".equals(null) is false, gives university_jing for type "1"
                // and yicicon2x otherwise.
                if ("1".equals(universityList.get(position).getIssetZhao())) {
                    viewHolder.imageView_zhao.setImageResource(R.mipmap.artexamazhao);
                } else {
                    viewHolder.imageView_zhao.setImageResource(R.mipmap.university_jing);
                }
            } else {
                if ("1".equals(universityList.get(position).getIssetZhao())) {
                    viewHolder.imageView_zhao.setImageResource(R.mipmap.artexamazhao);
                } else {
                    viewHolder.imageView_zhao.setImageResource(R.mipmap.yicicon2x);
                }
            }
        }

        return convertView;
    }

    /**
     * Replaces the list by reference; the adapter reads the caller's list from then on.
     */
    public void setData(List<University> universityList) {
        this.universityList = universityList;
        notifyDataSetChanged();

    }

    class ViewHolder {
        TextView university_textview;
        ImageView imageView_zhao;
    }
}
