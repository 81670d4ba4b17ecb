/*
 * Shows recommended teachers, one row per TeacherRecommand with photo, name, school and summary.
 * Rows are reused through a ViewHolder kept in the view tag, so every bind sets all four views.
 */
package com.ixrotra.adapter;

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

/**
 * 老师推荐 主页
 */

public class NewTearcherRecommandAdapter extends BaseAdapter {

    private Context context;
    private List<TeacherRecommand>list;
    public NewTearcherRecommandAdapter(Context context, List<TeacherRecommand>list){
        this.context = context;
        this.list=list;

    }
    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // All rows report id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView==null){
            convertView= LayoutInflater.from(context).inflate(R.layout.new_tearche_recommand_item,parent,false);
        }
        // The holder is built once per inflated view and found through the tag when the row is
        // reused, which saves the findViewById lookups.
        ViewHolder holder= (ViewHolder) convertView.getTag();
        if (holder==null){
            holder=new ViewHolder();
            holder.tearcher_icon= (ImageView) convertView.findViewById(R.id.tearcher_icon);
            holder.teacher_name= (TextView) convertView.findViewById(R.id.teacher_name);
            holder.teacher_school= (TextView) convertView.findViewById(R.id.teacher_school);
            holder.techer_introduce= (TextView) convertView.findViewById(R.id.techer_introduce);
            convertView.setTag(holder);
        }

        // The item is read by position from the list held by reference, so the position must be
        // below the list's current size.
        final TeacherRecommand teacherRecommand=list.get(position);

        String name = teacherRecommand.getName();
        String school = teacherRecommand.getSchool();
        String overview = teacherRecommand.getOverview();
        String photo = teacherRecommand.getPhoto();

        holder.teacher_name.setText(name);
        // A null school clears the text, so a recycled row does not keep the previous
        // teacher's school.
        if(school != null) {
            holder.teacher_school.setText(school);
        } else {
            holder.teacher_school.setText("");
        }
        holder.techer_introduce.setText(overview);
        // Picasso loads the photo with the application context and shows the default logo while it
        // loads; calling into on a reused view cancels the earlier load into it.
        Picasso.with(context.getApplicationContext()).load(photo).placeholder(R.mipmap.normallogo).into(holder.tearcher_icon);
        return convertView;
    }


    class ViewHolder{

        ImageView tearcher_icon;
        TextView teacher_name;
        TextView teacher_school;
        TextView techer_introduce;

    }


}
