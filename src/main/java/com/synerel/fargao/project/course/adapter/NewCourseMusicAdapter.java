/*
 * Lists course items as rows with a photo, a name, a summary and a learn count. It works with
 * static fields on MainCourseFragment to raise a row's learn count after that row's detail screen
 * is opened. A click stores this adapter's list name and the row position in those static fields,
 * then starts NewCourseDetailActivity. Later, updateLearnPosition checks that the stored name
 * matches this adapter and that UPDATE_LEARN_FLAG is true. It then increments that row's view
 * count, refreshes the list and resets the static fields, so calling it while the flag is false
 * does nothing.
 */
package com.synerel.fargao.project.course.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.synerel.fargao.project.course.activity.NewCourseDetailActivity;
import com.synerel.fargao.project.course.fragment.MainCourseFragment;
import com.ixrotra.R;
import com.ixrotra.bean.CourseMusic;
import com.ixrotra.utils.GlideUtil;

import java.util.List;

public class NewCourseMusicAdapter extends BaseAdapter {
    private Context mContext;
    private List<CourseMusic> courseSubjectList;
    /**
     * Names the list this adapter shows. It is compared with MainCourseFragment.UPDATE_LEARN_NAME
     * so that only the adapter whose row was clicked applies the increment.
     */
    private String updateLearnPName;

    public NewCourseMusicAdapter(Context context, List<CourseMusic> courseSubjectList, String cName) {
        this.mContext = context;
        this.courseSubjectList = courseSubjectList;
        this.updateLearnPName = cName;
    }

    @Override
    public int getCount() {
        return  (courseSubjectList == null || courseSubjectList.isEmpty())?0:courseSubjectList.size();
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_new_course_music_layout, null);
            holder.imageView = (ImageView) convertView.findViewById(R.id.iv_course_music);
            holder.title = (TextView) convertView.findViewById(R.id.tv_course_music);
            holder.content = (TextView) convertView.findViewById(R.id.tv_course_content);
            holder.tvCourseCenterLearn = (TextView) convertView.findViewById(R.id.tv_course_center_learn);
            // This field holds only the learn-count view of the most recently inflated row, and
            // each newly inflated row overwrites it.
            tvCourseCenterLearn = holder.tvCourseCenterLearn;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        setData(convertView, holder, position);
        return convertView;
    }

    /**
     * Overwritten on every bind with the name of the item just bound.
     */
    private String courseDetailName ;

    private void setData(View convertView, ViewHolder holder, int position) {

        final CourseMusic courseMusic = (CourseMusic) getItem(position);
        courseDetailName = courseMusic.getName();
        holder.title.setText(courseMusic.getName());
        holder.content.setText(courseMusic.getSummany());
        // The count is followed by a fixed suffix, so a view count of 5 is shown as 5人学过.
        holder.tvCourseCenterLearn.setText(courseMusic.getViewCount() + "人学过");
        // Both colour branches are set because recycled rows keep the colour from their previous
        // bind.
        if (courseMusic.getViewCount() > 0) {
            holder.tvCourseCenterLearn.setTextColor(Color.parseColor("#3A95F6"));
        } else {
            holder.tvCourseCenterLearn.setTextColor(Color.parseColor("#b4b4b4"));
        }
        GlideUtil.normLoadImage(mContext, courseMusic.getPhoto(), holder.imageView);
        // A new listener is created on each bind with this row's item and position, so a recycled
        // view reports the course and position it currently shows.
        convertView.setOnClickListener( new CourseMusicOnClickListener(courseMusic, position));
    }

    /**
     * Carries the item and position captured at bind time to the click, where the position is
     * later used by updateLearnPosition to find the row.
     */
    private class CourseMusicOnClickListener implements View.OnClickListener {
        CourseMusic courseMusic = null;
        int position;

        public CourseMusicOnClickListener(CourseMusic cm, int position) {
            this.courseMusic = cm;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // remember the clicked item so its learn count can be bumped on return
            MainCourseFragment.UPDATE_LEARN_NAME = updateLearnPName;
            MainCourseFragment.UPDATE_LEARN_POSITION = position;

            new Intent();
            // Opens the detail screen with the course id and the course name.
            NewCourseDetailActivity.start(mContext, courseMusic.getId(), courseMusic.getName());
        }
    }

    /**
     * Needs UPDATE_LEARN_NAME to be non-null, because equals is called on it, and the stored
     * position to be a valid index into this adapter's list. For example, tapping the third row
     * stores position 2. If the flag is true, item 2's count goes from 5 to 6, and after
     * notifyDataSetChanged that row shows 6人学过 in the blue colour.
     */
    public void updateLearnPosition() {
        if (MainCourseFragment.UPDATE_LEARN_NAME.equals(updateLearnPName)
                && MainCourseFragment.UPDATE_LEARN_FLAG) {
            CourseMusic courseMusic = courseSubjectList.get(MainCourseFragment.UPDATE_LEARN_POSITION);
            courseMusic.setViewCount(courseMusic.getViewCount() + 1);
            notifyDataSetChanged();
            // Resetting the position to -1 and the flag to false makes a second call do nothing
            // until the flag is set to true again.
            MainCourseFragment.UPDATE_LEARN_POSITION = -1;
            MainCourseFragment.UPDATE_LEARN_FLAG = false;
        }

    }
    private TextView tvCourseCenterLearn = null;
    /**
     * Holds the four views found once for each inflated row, stored as the row's tag so recycled
     * rows can skip the lookups.
     */
    class ViewHolder {
        ImageView imageView;
        TextView title;
        TextView content;
        TextView tvCourseCenterLearn;
    }
}
