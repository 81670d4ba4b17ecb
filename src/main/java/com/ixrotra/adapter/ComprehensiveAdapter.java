/*
 * Binds a list of Comprehensive items to rows of R.layout.study_comprehensive_item, each showing a
 * name, a test action and a letter grade. getView reuses recycled rows through a ViewHolder kept
 * in the row's tag. It enables or greys out the test action from the enabled flag and maps the
 * evaluation code to a grade label. One click listener from the caller is shared by every row's
 * test action, and the row's position is stored in that view's tag so the listener can tell which
 * item was tapped.
 */
package com.ixrotra.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixrotra.R;
import com.ixrotra.bean.Comprehensive;

import java.util.List;

/**
 * 综合训练的Adapter
 */
public class ComprehensiveAdapter extends BaseAdapter {
    /**
     * Held as given, not copied, and read live by getCount and getView, so the caller must call
     * notifyDataSetChanged after changing the list.
     */
    private List<Comprehensive> datas;
    private Context context;
    private View.OnClickListener onClickListener;

    public ComprehensiveAdapter(List<Comprehensive> datas, Context context, View.OnClickListener onClickListener) {
        this.datas = datas;
        this.context = context;
        this.onClickListener = onClickListener;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int i) {
        return datas.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.study_comprehensive_item, viewGroup, false);
        }
        // The holder is cached in the row's tag, so the three findViewById lookups run once per
        // inflated row instead of on every bind.
        ViewHolder viewHolder = (ViewHolder) view.getTag();
        if (viewHolder == null) {
            viewHolder = new ViewHolder();
            viewHolder.study_comepre_name = (TextView) view.findViewById(R.id.study_comepre_name);
            viewHolder.study_comepre_if_test = (TextView) view.findViewById(R.id.study_comepre_if_test);
            viewHolder.study_type = (TextView) view.findViewById(R.id.study_type);
            view.setTag(viewHolder);
        }
        Comprehensive comprehensive = datas.get(i);

        // Both codes are compared by calling equals on the string itself, so neither may be null
        // for any item.
        String course_type_theme_evaluation = comprehensive.getCourse_type_theme_evaluation();
        String course_type_theme_enabled = comprehensive.getCourse_type_theme_enabled();
        viewHolder.study_comepre_if_test.setOnClickListener(onClickListener);
        // The position goes on the test view's own tag, separate from the row view's tag that
        // holds the holder; the shared listener reads it back to find the item.
        viewHolder.study_comepre_if_test.setTag(i);
        // Only the exact string "1" enables the test action; any other value disables it and takes
        // its text colour from the my_color state list.
        if (course_type_theme_enabled.equals("1")) {
            viewHolder.study_comepre_if_test.setEnabled(true);
            viewHolder.study_comepre_if_test.setTextColor(Color.BLACK);

        } else {
            viewHolder.study_comepre_if_test.setEnabled(false);
            ColorStateList csl = context.getResources().getColorStateList(R.color.my_color);
            viewHolder.study_comepre_if_test.setTextColor(csl);

        }

        // recycled rows may have been hidden by a previous "0" evaluation
        viewHolder.study_type.setVisibility(View.VISIBLE);
        // Codes "1" to "9" map in order to A+, A, A-, B+, B, B-, C+, C, C-, so "5" becomes B; any
        // code outside "0" to "9", such as "10", falls through to D.
        if (course_type_theme_evaluation.equals("0")) {
            viewHolder.study_type.setVisibility(View.GONE);
        } else if (course_type_theme_evaluation.equals("1")) {
            viewHolder.study_type.setText("A+");
        } else if (course_type_theme_evaluation.equals("2")) {
            viewHolder.study_type.setText("A");
        } else if (course_type_theme_evaluation.equals("3")) {
            viewHolder.study_type.setText("A-");
        } else if (course_type_theme_evaluation.equals("4")) {
            viewHolder.study_type.setText("B+");
        } else if (course_type_theme_evaluation.equals("5")) {
            viewHolder.study_type.setText("B");
        } else if (course_type_theme_evaluation.equals("6")) {
            viewHolder.study_type.setText("B-");
        } else if (course_type_theme_evaluation.equals("7")) {
            viewHolder.study_type.setText("C+");
        } else if (course_type_theme_evaluation.equals("8")) {
            viewHolder.study_type.setText("C");
        } else if (course_type_theme_evaluation.equals("9")) {
            viewHolder.study_type.setText("C-");
        } else {
            viewHolder.study_type.setText("D");
        }

        viewHolder.study_comepre_name.setText(comprehensive.getCourse_type_theme_name());

        return view;
    }

    class ViewHolder {
        TextView study_comepre_name, study_comepre_if_test, study_type;
    }
}
