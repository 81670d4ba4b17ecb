/*
 * Shows recommended teachers, one row each, with a photo fetched through the Volley ImageLoader
 * from VolleyUtils.getLoader and text for name and school. Every getView inflates a new row and
 * starts a new image request. The normallogo image serves as both the placeholder and the error
 * image.
 */
package com.ixrotra.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.ixrotra.R;
import com.ixrotra.bean.TeacherRecommand;
import com.ixrotra.utils.VolleyUtils;

import java.util.List;

public class TearcherRecommandAdapter extends BaseAdapter {

    private List<TeacherRecommand> list;
    private Context context;

    public TearcherRecommandAdapter(Context context, List<TeacherRecommand> list) {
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
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.tearche_recommand_item, parent, false);
        ImageView icon = (ImageView) view.findViewById(R.id.tearcher_icon);
        // Volley's getImageListener shows the default image right away, replaces it with the
        // fetched bitmap on success, and shows the same logo on error.
        VolleyUtils.getLoader(context).get(list.get(position).getPhoto(), ImageLoader.getImageListener(icon, R.mipmap.normallogo, R.mipmap.normallogo));
        //姓名
        TextView name = (TextView) view.findViewById(R.id.tearcher_name);
        // Each row re-reads its item from the list by position rather than keeping a holder, since
        // the view is built fresh on every call.
        name.setText(list.get(position).getName());
        TextView school = (TextView) view.findViewById(R.id.tearcher_school);
        school.setText(list.get(position).getSchool());
        return view;
    }
}
