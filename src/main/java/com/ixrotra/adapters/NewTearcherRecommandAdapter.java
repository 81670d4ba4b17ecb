/*
 * Binds a list of TeacherRecommand entries to rows that show each teacher's photo, name, school
 * and overview. Rows are recycled through convertView, with a ViewHolder kept in the view tag, so
 * each bind overwrites every field. Picasso loads the photo and shows normallogo while it loads.
 */
package com.ixrotra.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.ixrotra.R;
import com.ixrotra.bean.TeacherRecommand;

import java.util.List;

public class NewTearcherRecommandAdapter extends BaseAdapter {
    private Context context;
    private List<TeacherRecommand> list;

    public NewTearcherRecommandAdapter(Context context, List<TeacherRecommand> list) {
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
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.new_tearche_recommand_item, parent, false);
        }
        // A view reused through convertView already carries its holder, so findViewById runs only
        // for newly inflated views.
        ViewHolder holder = (ViewHolder) view.getTag();
        if (holder == null) {
            holder = new ViewHolder();
            holder.tearcher_icon = (ImageView) view.findViewById(R.id.tearcher_icon);
            holder.teacher_name = (TextView) view.findViewById(R.id.teacher_name);
            holder.teacher_school = (TextView) view.findViewById(R.id.teacher_school);
            holder.techer_introduce = (TextView) view.findViewById(R.id.techer_introduce);
            view.setTag(holder);
        }
        TeacherRecommand recommand = list.get(position);
        String name = recommand.getName();
        String school = recommand.getSchool();
        String overview = recommand.getOverview();
        String photo = recommand.getPhoto();
        holder.teacher_name.setText(name);
        // A null school is written as an empty string, so a recycled row does not keep the
        // previous teacher's school.
        if (school != null) {
            holder.teacher_school.setText(school);
        } else {
            holder.teacher_school.setText("");
        }
        holder.techer_introduce.setText(overview);
        // Picasso uses the application context; loading into a reused ImageView replaces the
        // earlier row's request for that view.
        Picasso.with(context.getApplicationContext()).load(photo).placeholder(R.mipmap.normallogo).into(holder.tearcher_icon);
        return view;
    }

    class ViewHolder {
        ImageView tearcher_icon;
        TextView teacher_name, teacher_school, techer_introduce;
    }
}
