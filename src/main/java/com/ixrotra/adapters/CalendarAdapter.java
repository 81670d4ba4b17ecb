/*
 * Shows one month as a grid of day cells. At construction it works out three things: how many
 * empty cells come before day 1, the month's length, and which day to draw as today, if any. The
 * grid then has those blank cells followed by one cell per day. getItem returns null for a blank
 * and the day number otherwise.
 */
package com.ixrotra.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixrotra.R;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 日历的月视图（7 列，星期日在前）：当月第一天之前留空格，之后一格一天。
 * 显示的月份是当前年月（year_c, month_c）再加 jumpYear 年 jumpMonth 月；
 * signDays 里的日子（登录过的日子）蓝底白字，其余日子里今天的数字用红色。
 */
public class CalendarAdapter extends BaseAdapter {
    private Context context;
    private Resources res;
    private List<Integer> signDays;
    /**
     * Count of empty leading cells: 0 when the month starts on Sunday, up to 6 when it starts on
     * Saturday.
     */
    private int blank;
    private int daysOfMonth;
    /**
     * Set to -1 when another month is shown, so no day number can match it.
     */
    private int today;

    public CalendarAdapter(Context context, Resources res, Date date, int jumpMonth, int jumpYear,
                           int year_c, int month_c, int day_c, List<Integer> signDays) {
        this.context = context;
        this.res = res;
        this.signDays = signDays;
        Calendar calendar = Calendar.getInstance();
        // Only the time of day survives from this date; the next call overwrites year, month and
        // day.
        calendar.setTime(date);
        // month_c is 1-based while Calendar months are 0-based, hence the minus one. The day is
        // fixed at 1 so adding months cannot spill into the following month the way the 31st
        // would.
        calendar.set(year_c + jumpYear, month_c - 1, 1);
        // add carries across years. month_c 11 with jumpMonth 3 goes November → February of the
        // next year, and a negative jumpMonth steps back.
        calendar.add(Calendar.MONTH, jumpMonth);
        // DAY_OF_WEEK runs from SUNDAY = 1 to SATURDAY = 7, so a month starting on a Wednesday (4)
        // gets 3 blanks.
        blank = calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        // Counts the real length of the shown month, so a leap-year February gives 29.
        daysOfMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // 今天只在显示当月时标出
        today = jumpMonth == 0 && jumpYear == 0 ? day_c : -1;
    }

    @Override
    public int getCount() {
        // Example: 3 blanks plus 30 days gives 33 cells; trailing cells of the last week are not
        // added.
        return blank + daysOfMonth;
    }

    @Override
    public Object getItem(int position) {
        // With 3 blanks, positions 0 to 2 return null and position 3 returns day 1.
        return position < blank ? null : position - blank + 1;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(0, 16, 0, 16);
        // Background and text colors are reset on every bind because cells are reused across
        // positions and months.
        textView.setBackgroundColor(0);
        if (position < blank) {
            textView.setText("");
            return textView;
        }
        int day = position - blank + 1;
        textView.setText(String.valueOf(day));
        // The int day is boxed to Integer, so contains compares by value against the
        // List<Integer>. A signed day takes precedence over the today color.
        if (signDays.contains(day)) {
            textView.setBackgroundColor(res.getColor(R.color.color_5BA7FF));
            textView.setTextColor(res.getColor(android.R.color.white));
        } else {
            textView.setTextColor(res.getColor(day == today ? R.color.red : R.color.blacktext2));
        }
        return textView;
    }
}
