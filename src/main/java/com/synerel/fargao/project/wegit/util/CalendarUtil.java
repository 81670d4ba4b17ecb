/*
 * Static helpers that parse date strings with a caller-given or fixed SimpleDateFormat pattern and
 * read a field from the result, format epoch milliseconds, compare two day strings, and format the
 * current date. Each call builds its own formatter, so no state is shared between calls.
 */
package com.synerel.fargao.project.wegit.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class CalendarUtil {
    public static final String CALENDAR_FORMAT_PATTERN = "yyyy/MM/dd";
    public static final String CALENDAR_FORMAT_PATTERN_INFORMATION = "yyyy-MM-dd HH:mm:ss";


    // 获取月份
    public static String getMonth(String date, String pattern) {
        // A null date gives "-1", while a string the pattern cannot parse gives "" after the stack
        // trace is printed.
        if (date == null) {
            return "-1";
        }
        SimpleDateFormat sdft = new SimpleDateFormat(pattern);
        try {
            Date dd = sdft.parse(date);
            Calendar c = Calendar.getInstance();
            c.setTime(dd);
            // Calendar.MONTH is zero-based, so any March date yields "2".
            String month = String.valueOf(c.get(Calendar.MONTH));
            return month;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }


    // 获取日期是一个月中的哪一天
    public static String getDay(String date, String pattern) {
        if (date == null) {
            return "-1";
        }
        SimpleDateFormat sdft = new SimpleDateFormat(pattern);
        try {
            Date dd = sdft.parse(date);
            Calendar c = Calendar.getInstance();
            c.setTime(dd);
            // DAY_OF_MONTH is one-based, so the fifteenth yields "15".
            String day = String.valueOf(c.get(Calendar.DAY_OF_MONTH));
            return day;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    // 获取格式化时间
    public static String getFormatedDateTime(String pattern, long dateTime) {
        SimpleDateFormat sDateFormat = new SimpleDateFormat(pattern);
        // dateTime is taken as epoch milliseconds and rendered in the default time zone.
        return sDateFormat.format(new Date(dateTime + 0));
    }

    /**
     * 两个日期比较大小
     */
    public static int compareDate(String s1, String s2) {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // Any exception here, including from a null argument, falls through to return 0, the
            // same result as equal dates.
            Date dt1 = df.parse(s1);
            Date dt2 = df.parse(s2);
            if (dt1.getTime() > dt2.getTime()) {
                return 1;
            } else if (dt1.getTime() < dt2.getTime()) {
                return -1;
            } else {
                return 0;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return 0;
    }


    public static String getStringDate() {
        Date currentTime = new Date();
        // M and d are unpadded, so single-digit months and days appear without a leading zero.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-M-d");
        return formatter.format(currentTime);
    }

}
