/*
 * Binds Courses items into study rows showing a name, a validity line, an expiry state, a circular
 * progress value and a background image loaded with Picasso. The constructor formats today's date
 * once as a yyyy-MM-dd string. Each getView parses the course validity and that string into two
 * shared Calendar fields and compares them; a course dated before today shows the renew image and
 * button and disables the start button. The start and renew buttons share one caller-supplied
 * listener and carry the row position as their tag. The formatter and both calendars are reused by
 * every call, so binds must not overlap.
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
import com.ixrotra.bean.Courses;
import com.ixrotra.widgets.RateTextCircularProgressBar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class StudyAdapter extends BaseAdapter {

    private Context context;
    private List<Courses> datas;
    private View.OnClickListener onClickListener;
    // 当前日期对象
    private final Calendar todayCal;
    // 获取格式化工具对象, 也可以传递format
    private final SimpleDateFormat formatter ;
    // 系统当前日期的字符串转换
    private final String today;
    // 日期对象
    private final Calendar validityCal;

    public StudyAdapter(Context context, List<Courses> data, View.OnClickListener onClickListener) {
        this.context = context;
        this.datas = data;
        this.onClickListener = onClickListener;

        formatter = new SimpleDateFormat("yyyy-MM-dd");// 获取格式化工具对象, 也可以传递format
        // Today is captured once, so every bind through this adapter compares against the day the
        // adapter was built, not the day of the bind.
        today = formatter.format(new Date(System.currentTimeMillis()));
        // Reused for every row: each getView overwrites it with that course's validity date.
        validityCal = Calendar.getInstance();// 日期对象
        todayCal = Calendar.getInstance();// 当前日期对象
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_study, parent, false);
        }
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        if (viewHolder == null) {
            viewHolder = new ViewHolder();
            viewHolder.back = (ImageView) convertView.findViewById(R.id.study_course_back);
            viewHolder.study_renew = (ImageView) convertView.findViewById(R.id.study_renew);
            viewHolder.study_course_name = (TextView) convertView.findViewById(R.id.study_course_name);
            viewHolder.study_course_xufei = (TextView) convertView.findViewById(R.id.study_course_xufei);
            viewHolder.study_course_time = (TextView) convertView.findViewById(R.id.study_course_time);
            viewHolder.study_course_startstudye = (TextView) convertView.findViewById(R.id.study_course_startstudye);
            viewHolder.study_course_mock_exam = (TextView) convertView.findViewById(R.id.study_course_mock_exam);
            viewHolder.progressBar = (RateTextCircularProgressBar) convertView.findViewById(R.id.rate_progress_bar);
            convertView.setTag(viewHolder);
        }
        //设置数据
        viewHolder.study_course_name.setText(datas.get(position).getCourse_name());
         // The validity string is shown as-is and is also parsed with the same yyyy-MM-dd pattern
         // as formatter.
         String course_validity = datas.get(position).getCourse_validity();
            viewHolder.study_course_time.setText("有效期至：" + course_validity);
        //判断是否过期
        String today = this.today;
        try {
            // On a ParseException the message is printed, and the calendars keep the values from
            // the previous bind, which the comparison below then uses.
            validityCal.setTime(formatter.parse(course_validity));// 课程的过期日期
            // Parsing the formatted today string back gives midnight of today, the same time of
            // day as the parsed validity date, so the comparison is by date only.
            todayCal.setTime(formatter.parse(today));// 今天的日期
        } catch (ParseException e) {
            System.err.println("格式不正确");
        }
        // Only a validity date strictly earlier than today counts as expired; for a course whose
        // validity is today, compareTo returns 0 and the course stays usable.
        if (validityCal.compareTo(todayCal) < 0) {

            viewHolder.study_renew.setVisibility(View.VISIBLE);
            viewHolder.study_course_xufei.setVisibility(View.VISIBLE);
            //禁用组件
            viewHolder.study_course_startstudye.setEnabled(false);
            viewHolder.study_course_xufei.setEnabled(true);
            //过期的东西
        } else {
//                    未过期的东西
            viewHolder.study_renew.setVisibility(View.GONE);
            viewHolder.study_course_xufei.setVisibility(View.GONE);
            viewHolder.study_course_startstudye.setEnabled(true);
            viewHolder.study_course_xufei.setEnabled(true);
        }
        //设置点击事件
        viewHolder.study_course_startstudye.setOnClickListener(onClickListener);
        viewHolder.study_course_xufei.setOnClickListener(onClickListener);
        // The position tags let the shared listener find the course that was pressed; the mock
        // exam view is tagged the same way.
        viewHolder.study_course_startstudye.setTag(position);
        viewHolder.study_course_xufei.setTag(position);
        viewHolder.study_course_mock_exam.setTag(position);
        //设置进度条
        viewHolder.progressBar.setMax(100);
        viewHolder.progressBar.getCircularProgressBar().setCircleWidth(2);
        // Integer.parseInt throws NumberFormatException for a null or non-numeric progress string.
        int progress = Integer.parseInt(datas.get(position).getCourse_progress());
        viewHolder.progressBar.setProgress(progress);
        //设置背景
        Picasso.with(context).load(datas.get(position).getCourse_url()).into(viewHolder.back);
        return convertView;
    }

    class ViewHolder {

        ImageView back, study_renew;
        TextView study_course_name, study_course_time, study_course_startstudye, study_course_xufei, study_course_mock_exam;
        RateTextCircularProgressBar progressBar;


    }
}
