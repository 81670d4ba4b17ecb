/*
 * Lists course items as rows showing a photo, a name, a summary and a view count line. Rows are
 * recycled through a ViewHolder stored in the view's tag, so getView looks up the views only once
 * for each inflated row. setData then rebinds every field, including the click listener, on each
 * call. Tapping a row opens CourseDetailActivity with that course's id and the fixed tag
 * ArtTraining.
 */
package com.synerel.fargao.project.course.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.synerel.fargao.project.course.activity.CourseDetailActivity;
import com.ixrotra.R;
import com.ixrotra.bean.CourseMusic;
import com.ixrotra.utils.GlideUtil;

import java.util.List;

public class CourseMusicAdapter extends BaseAdapter {
    private Context mContext;
    private List<CourseMusic> courseSubjectList;
    private String updateLearnPName;

    public CourseMusicAdapter(Context context, List<CourseMusic> courseSubjectList, String cName) {
        this.mContext = context;
        this.courseSubjectList = courseSubjectList;
        this.updateLearnPName = cName;
    }

    @Override
    public int getCount() {
        // A null or empty list reports zero rows, so getView and getItem are not called when there
        // is no data.
        return courseSubjectList == null || courseSubjectList.size() == 0 ? 0 : courseSubjectList.size();
    }

    @Override
    public Object getItem(int position) {
        return courseSubjectList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_course_music_layout, null);
            holder.imageView = (ImageView) convertView.findViewById(R.id.iv_course_music);
            holder.title = (TextView) convertView.findViewById(R.id.tv_course_music);
            holder.content = (TextView) convertView.findViewById(R.id.tv_course_content);
            holder.tvCourseCenterLearn = (TextView) convertView.findViewById(R.id.tv_course_center_learn);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        setData(convertView, holder, position);
        return convertView;
    }

    private void setData(View convertView, ViewHolder holder, int position) {

        // getItem returns Object, so the cast depends on the list holding only CourseMusic
        // entries, which the field's type ensures.
        final CourseMusic courseMusic = (CourseMusic) getItem(position);
        holder.title.setText(courseMusic.getName());
        holder.content.setText(courseMusic.getSummany());
        // The count is followed by a fixed suffix, so a count of 12 is shown as 12人学过.
        holder.tvCourseCenterLearn.setText(courseMusic.getViewCount() + "人学过");
        // A count above zero gets the blue colour and a count of zero or below gets the grey one.
        // Both branches are needed because recycled rows keep the colour from their last bind.
        if (courseMusic.getViewCount() > 0) {
            holder.tvCourseCenterLearn.setTextColor(Color.parseColor("#3A95F6"));
        } else {
            holder.tvCourseCenterLearn.setTextColor(Color.parseColor("#b4b4b4"));
        }
        GlideUtil.normLoadImage(mContext, courseMusic.getPhoto(), holder.imageView);
        // The listener is replaced on each bind and captures this row's final courseMusic, so a
        // recycled view opens the course it currently shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CourseDetailActivity.start(mContext, courseMusic.getId(), "ArtTraining");
            }
        });
    }

    /**
     * Holds the four views found once for each inflated row. getView stores it as the row's tag
     * and reads it back for recycled rows.
     */
    class ViewHolder {
        ImageView imageView;
        TextView title;
        TextView content;
        TextView tvCourseCenterLearn;
    }

}
